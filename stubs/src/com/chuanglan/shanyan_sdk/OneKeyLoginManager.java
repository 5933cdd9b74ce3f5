// Stand-in for the Shanyan (carrier one-key login) SDK OneKeyLoginManager. The carrier service is not
// reached from here: what it answers (result codes, result texts, the login token) is read from
// stubs/sdk/shanyan.properties and reported through the listeners the app registers, on the main thread.
// Without that file every call answers with code -1. No carrier auth page is shown.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import java.util.Properties;

import stub.sdk.SettingsFile;

public class OneKeyLoginManager {

    private static final String TAG = "OneKeyLoginManager";
    private static final String DATA_FILE = "stubs/sdk/shanyan.properties";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private boolean mDebug;
    private String mAppId;
    private ShanYanUIConfig mUIConfig;
    private ActionListener mActionListener;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    public void init(Context context, String appId, InitListener listener) {
        mAppId = appId;
        final Properties data = load();
        final int code = code(data, "init");
        final String result = data.getProperty("init.result", "");
        log("init " + appId + ": " + code);
        new Handler(Looper.getMainLooper()).post(() -> listener.getInitStatus(code, result));
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        final Properties data = mAppId == null ? new Properties() : load();
        final int code = code(data, "phoneInfo");
        final String result = data.getProperty("phoneInfo.result", mAppId == null ? "not initialised" : "");
        log("getPhoneInfo: " + code);
        new Handler(Looper.getMainLooper()).post(() -> listener.getPhoneInfoStatus(code, result));
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        mUIConfig = config;
    }

    public void openLoginAuth(boolean finishOnLogin, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        // Without init or a theme config the file is not read and both steps answer -1; the login
        // result, when login.code is set, follows the open result at once, whereas the SDK opens
        // its auth page and waits for the user's tap.
        final Properties data = mAppId == null || mUIConfig == null ? new Properties() : load();
        final int openCode = code(data, "openAuth");
        final String openResult = data.getProperty("openAuth.result", "");
        log("openLoginAuth: " + openCode);
        new Handler(Looper.getMainLooper()).post(() -> {
            openListener.getOpenLoginAuthStatus(openCode, openResult);
            if (data.getProperty("login.code") != null) {
                loginListener.getOneKeyLoginStatus(code(data, "login"), data.getProperty("login.result", ""));
            }
        });
    }

    public void setActionListener(ActionListener listener) {
        // Kept but never called here; the SDK reports actions on its auth page through this
        // listener.
        mActionListener = listener;
    }

    /**
     * Only logs here; the SDK closes its auth page.
     */
    public void finishAuthActivity() {
        log("finishAuthActivity");
    }

    /**
     * "CMCC", "CUCC" or "CTCC" from the SIM operator code (MCC+MNC), else "UNKNOWN".
     */
    public String getOperatorType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        if (operator != null) {
            switch (operator) {
                case "46000": case "46002": case "46004": case "46007": case "46008":
                    return "CMCC";
                case "46001": case "46006": case "46009":
                    return "CUCC";
                case "46003": case "46005": case "46011":
                    return "CTCC";
            }
        }
        return "UNKNOWN";
    }

    private static int code(Properties data, String step) {
        try {
            return Integer.parseInt(data.getProperty(step + ".code", "-1").trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private Properties load() {
        return SettingsFile.load(DATA_FILE);
    }

    private void log(String msg) {
        if (mDebug) {
            Log.d(TAG, msg);
        }
    }
}
