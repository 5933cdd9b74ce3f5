// Stand-in for the YouZan shop SDK YouzanSDK. The shop service is not reached from here: the login
// answer (yzOpenId, cookieKey, cookieValue) is read from stubs/sdk/youzan.properties and reported to
// the YzLoginCallback on a worker thread. Before init, or without that answer, yzlogin fails.
package com.youzan.androidsdk;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

import stub.sdk.SettingsFile;

public class YouzanSDK {

    private static final String TAG = "YouzanSDK";
    private static final String DATA_FILE = "stubs/sdk/youzan.properties";
    private static boolean sDebug;
    private static InitConfig sConfig;

    public static void isDebug(boolean debug) {
        sDebug = debug;
    }

    public static void init(Context context, InitConfig config) {
        sConfig = config;
    }

    public static void yzlogin(final String userId, String avatar, String extra, String nickName, String gender, final YzLoginCallback callback) {
        new Thread(() -> {
            if (sConfig == null || sConfig.clientId == null) {
                callback.onFail("YouzanSDK not initialised");
                return;
            }
            Properties data = SettingsFile.load(DATA_FILE);
            String openId = data.getProperty("yzOpenId");
            if (openId == null) {
                callback.onFail("no login answer for " + userId);
                return;
            }
            if (sDebug) {
                Log.d(TAG, "yzlogin " + userId + " -> " + openId);
            }
            callback.onSuccess(new YouzanToken(openId, data.getProperty("cookieKey", ""), data.getProperty("cookieValue", "")));
        }, "yzlogin").start();
    }
}
