package com.welvarex.token;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.welvarex.sdk.SdkSettings;
import com.welvarex.token.presenter.LFObtainTokenCallback;

/**
 * Stand-in for the LinkFace OCR SDK's token manager, which no registry serves. The SDK server
 * that issues tokens is not part of this app: obtainToken answers on the main thread with the
 * token of stubs/sdk/liveness.properties (SdkSettings), or none (null) when it is empty.
 */
public class LFTokenManager {

    private static LFTokenManager mInstance;

    public static synchronized LFTokenManager getInstance() {
        if (mInstance == null) {
            mInstance = new LFTokenManager();
        }
        return mInstance;
    }

    public void obtainToken(Context context, String type, String appSecret, final LFObtainTokenCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    String token = SdkSettings.get("token", "");
                    callback.callback(token.isEmpty() ? null : token);
                }
            }
        });
    }
}
