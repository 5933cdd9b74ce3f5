package com.welvarex.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.welvarex.sdk.SdkSettings;
import com.welvarex.sdk.bean.LivenessFrame;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the LinkFace liveness SDK entry, which no registry serves. No face detector runs here:
 * startLiveness answers on the main thread as the SDK does once its check has run, as
 * stubs/sdk/liveness.properties says (SdkSettings): onLiveSuccess with the frames of a picture file,
 * then onHackSuccess or onHackFail; or onLiveFail with an error code (CODE_ERROR_UNAVAILABLE without
 * that file).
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
                if (listener == null) {
                    return;
                }
                String result = SdkSettings.get("liveness.result", String.valueOf(CODE_ERROR_UNAVAILABLE));
                if (!result.equals("success") && !result.equals("hackFail")) {
                    listener.onLiveFail(Integer.parseInt(result));
                    return;
                }
                List<LivenessFrame> frames = new ArrayList<>();
                for (int i = Integer.parseInt(SdkSettings.get("liveness.frames", "3")); i > 0; i--) {
                    frames.add(new LivenessFrame(SdkSettings.file("liveness.image")));
                }
                listener.onLiveSuccess(frames);
                if (result.equals("success")) {
                    listener.onHackSuccess();
                } else {
                    listener.onHackFail();
                }
            }
        });
    }
}
