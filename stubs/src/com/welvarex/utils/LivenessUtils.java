package com.welvarex.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.welvarex.sdk.bean.LivenessFrame;

import java.util.List;

/**
 * Stand-in for the LinkFace liveness SDK entry, which no registry serves. Without the SDK's face
 * detector no liveness check can run: startLiveness reports onLiveFail(CODE_ERROR_UNAVAILABLE)
 * on the main thread.
 */
public class LivenessUtils {

    public static final int CODE_ERROR_UNAVAILABLE = 1006;

    private static LivenessUtils mInstance;

    public interface OnLivenessListener {

        void onLiveSuccess(List<LivenessFrame> livenessImageList);

        void onLiveFail(int errorCode);

        void onHackSuccess();

        void onHackFail();
    }

    public static synchronized LivenessUtils getInstance() {
        if (mInstance == null) {
            mInstance = new LivenessUtils();
        }
        return mInstance;
    }

    /**
     * Fetches the SDK token ahead of a check; the stand-in has no SDK server and nothing to fetch.
     */
    public void requestToken() {
    }

    public void startLiveness(Activity activity, final OnLivenessListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLiveFail(CODE_ERROR_UNAVAILABLE);
                }
            }
        });
    }
}
