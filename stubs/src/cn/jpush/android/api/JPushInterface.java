// Stand-in for the JPush SDK JPushInterface. No push service is reached from here: the registration id
// the service would have given is read from stubs/sdk/jpush.properties ("" without it, or before the
// user's consent through JCollectionAuth); the device id is the Android id.
package cn.jpush.android.api;

import android.content.Context;
import android.provider.Settings;

import cn.jiguang.api.utils.JCollectionAuth;

import stub.sdk.SettingsFile;

public class JPushInterface {

    private static final String DATA_FILE = "stubs/sdk/jpush.properties";

    public static String getRegistrationID(Context context) {
        if (!JCollectionAuth.getAuth(context)) {
            return "";
        }
        return SettingsFile.load(DATA_FILE).getProperty("registrationId", "");
    }

    public static String getUdid(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * Does nothing in this stub; the SDK records the page's resume for its statistics.
     */
    public static void onResume(Context context) {
    }
}
