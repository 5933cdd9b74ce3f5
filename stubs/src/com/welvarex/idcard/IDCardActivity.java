package com.welvarex.idcard;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the LinkFace ID-card scanning screen, which no registry serves. Recognition needs
 * the SDK engine and a token from its server, neither of which is here, so the screen closes at
 * once with RESULT_AUTH_FAILED; on success the real screen leaves its results in
 * LFIntentTransportData and closes with RESULT_SCAN_SUCCESS.
 */
public class IDCardActivity extends Activity {

    public static final int RESULT_SCAN_SUCCESS = 1;
    public static final int RESULT_AUTH_FAILED = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_AUTH_FAILED);
        finish();
    }
}
