package com.welvarex.token;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.welvarex.token.presenter.LFObtainTokenCallback;

/**
 * Stand-in for the LinkFace OCR SDK's token manager, which no registry serves. The SDK server
 * that issues tokens is not part of this app, so obtainToken answers on the main thread with no
 * token (null); the scanner stand-in needs none.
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
                    callback.callback(null);
                }
            }
        });
    }
}
