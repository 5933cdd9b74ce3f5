// Stand-in for the UMeng share SDK ShareAction. The platform apps are not reached from here: share()
// reports onError when no platform or media is set or the platform's app is not installed, and
// otherwise onStart then onResult, on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private BaseMediaObject mMedia;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        mMedia = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        final SHARE_MEDIA platform = mPlatform;
        final UMShareListener listener = mListener;
        final String error = platform == null ? "no platform"
                : mMedia == null ? "no media"
                : !UMShareAPI.isAppInstalled(mActivity, platform) ? platform + " app not installed" : null;
        if (Config.DEBUG) {
            Log.d("ShareAction", "share " + (mMedia == null ? null : mMedia.toUrl()) + " to " + platform + (error == null ? "" : ": " + error));
        }
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                listener.onError(platform, new IllegalStateException(error));
            } else {
                listener.onStart(platform);
                listener.onResult(platform);
            }
        });
    }
}
