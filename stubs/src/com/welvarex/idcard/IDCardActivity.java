package com.welvarex.idcard;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import cn.welvarex.ocr.idcard.network.LFIDCard;

import com.welvarex.sdk.SdkSettings;
import com.welvarex.utils.LFIntentTransportData;

/**
 * Stand-in for the LinkFace ID-card scanning screen, which no registry serves. No camera or
 * recognition runs here: the screen closes at once as the SDK's does after a scan, with the result
 * code of stubs/sdk/liveness.properties (SdkSettings), RESULT_AUTH_FAILED when it was started without
 * a token. On RESULT_SCAN_SUCCESS it leaves the card's fields and picture in LFIntentTransportData,
 * as the real screen does.
 */
public class IDCardActivity extends Activity {

    public static final int RESULT_SCAN_SUCCESS = 1;
    public static final int RESULT_AUTH_FAILED = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int result = TextUtils.isEmpty(getIntent().getStringExtra("com.welvarex.card.token"))
                ? RESULT_AUTH_FAILED : Integer.parseInt(SdkSettings.get("idcard.result", String.valueOf(RESULT_AUTH_FAILED)));
        if (result == RESULT_SCAN_SUCCESS) {
            LFIntentTransportData data = LFIntentTransportData.getInstance();
            data.putData("com.welvarex.card.scanResult", new LFIDCard(SdkSettings.get("idcard.name", ""),
                    SdkSettings.get("idcard.number", ""), SdkSettings.get("idcard.address", ""),
                    SdkSettings.get("idcard.sex", ""), SdkSettings.get("idcard.nation", "")));
            if (getIntent().getBooleanExtra("com.welvarex.card.image", false)) {
                data.putData("com.welvarex.card.image", SdkSettings.file("idcard.image"));
            }
            if (getIntent().getBooleanExtra("key_standard_card_bitmap", false)) {
                data.putData("key_standard_card_bitmap", SdkSettings.file("idcard.image"));
            }
        }
        setResult(result);
        finish();
    }
}
