// Stand-in for the UMeng share SDK UMShareAPI (WeChat/QQ authorisation). The platform apps are not
// reached from here: isInstall asks the package manager, and the user profile an authorisation answers
// with is read from stubs/sdk/umeng.properties (keys "<platform>.<field>", e.g. weixin.uid) and handed to
// UMAuthListener.onComplete on the main thread. A platform without keys (PlatformConfig) or without
// data in that file gets onError.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import stub.sdk.SettingsFile;

public class UMShareAPI {

    private static final String TAG = "UMShareAPI";
    private static final String DATA_FILE = "stubs/sdk/umeng.properties";
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI sInstance;


    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return isAppInstalled(activity, platform);
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> profile = PlatformConfig.isConfigured(platform) ? readProfile(platform) : new HashMap<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            if (profile.isEmpty()) {
                listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("no authorisation answer for " + platform));
            } else {
                listener.onComplete(platform, ACTION_GET_PROFILE, profile);
            }
        });
    }

    /**
     * In this stub this only logs, unlike the UMeng SDK, where it passes the platform app's answer
     * on to the waiting share or authorisation listener; here share() and getPlatformInfo call
     * their listeners themselves.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Config.DEBUG) {
            Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
        }
    }

    static boolean isAppInstalled(Context context, SHARE_MEDIA platform) {
        String pkg = platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE ? "com.tencent.mobileqq" : "com.tencent.mm";
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static Map<String, String> readProfile(SHARE_MEDIA platform) {
        Map<String, String> profile = new HashMap<>();
        Properties data = SettingsFile.load(DATA_FILE);
        String prefix = platform.name().toLowerCase(Locale.ROOT) + ".";
        for (String key : data.stringPropertyNames()) {
            if (key.startsWith(prefix)) {
                profile.put(key.substring(prefix.length()), data.getProperty(key));
            }
        }
        return profile;
    }
}
