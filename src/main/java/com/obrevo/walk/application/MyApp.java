/*
 * Application entry point that sets up app-wide state and third-party SDKs. onCreate stores the
 * instance for getApp and reads the saved privacy-consent flag. It then runs the setup that does
 * not wait for consent (a kept WebView, xUtils, and hiding the hidden-API warning dialog) before
 * init4Privacy. init4Privacy sets up payment, push, crash reporting, analytics, device ids,
 * sharing, crash interception, one-key login and Youzan, but only once consent is stored. The
 * public static fields hold session and device values read across the app; only deviceCode and
 * imei are assigned in this class.
 */
package com.obrevo.walk.application;

import android.app.Application;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import cn.jiguang.api.utils.JCollectionAuth;

import com.baidu.mobstat.StatService;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.valravel.paylibrary.util.LogUtil;
import com.valravel.paylibrary.util.PayUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.wanjian.cockroach.Cockroach;
import com.obrevo.walk.util.DeviceUtils;
import com.obrevo.walk.util.SPUtil;
import com.youzan.androidsdk.InitConfig;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdkx5.YouZanSDKX5Adapter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import org.xutils.x;

public class MyApp extends Application {

    public static Map<String, Long> map;

    public static String merchantId;
    public static String userId;
    public static String nickName;
    public static String headImage;
    public static String token;
    /**
     * Filled from DeviceUtils.getUUID, and only after privacy consent.
     */
    public static String deviceCode;
    /**
     * Stays null if consent is missing or DeviceUtils.getIMEI throws.
     */
    public static String imei;
    public static String phone;
    public static String userName;
    public static String idCard;

    private WebView mWebView;


    /**
     * Set at the start of onCreate, so getApp returns null before that, including during
     * attachBaseContext.
     */
    public static MyApp mMyApp;

    /**
     * Read in onCreate and read again when init4Privacy gets past its consent check.
     */
    public static boolean privacyFlag;

    @Override
    public void onCreate() {
        super.onCreate();
        mMyApp = this;
        privacyFlag = SPUtil.getPrivacyFlag(getApplicationContext());
        init();
    }

    public static MyApp getApp() {
        return mMyApp;
    }

    /**
     * The first three steps run whatever the consent state; init4Privacy comes last, so the SDKs
     * start after xUtils is ready.
     */
    private void init() {
        initWebView();
        initUtils();
        closeAndroidPDialog();
        init4Privacy();
    }

    /**
     * 用户同意隐私政策后才初始化第三方 SDK
     */
    public void init4Privacy() {
        // With no stored consent nothing is set up. Since the method is public, it can be run
        // again after consent is saved to start the SDKs then.
        if (!SPUtil.getPrivacyFlag(getApplicationContext())) {
            return;
        }
        privacyFlag = SPUtil.getPrivacyFlag(getApplicationContext());
        initThirdSDK();
    }

    /**
     * initSyncPay, initJPush, initBugly, initBaidu, initUmengShare and initIMEI catch their own
     * exceptions. initDeviceCode, initCrashControl, initOneKeyLogin and initYouZan do not, so a
     * throw from one of those skips every step after it.
     */
    private void initThirdSDK() {
        initSyncPay();
        initJPush();
        initBugly();
        initBaidu();
        initDeviceCode();
        initUmengShare();
        initIMEI();
        initCrashControl();
        initOneKeyLogin();
        initYouZan();
    }


    private void initWebView() {
        if (mWebView == null) {
            try {
                // Below API 24 no WebView is created and mWebView stays null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Wrapping the app in a MutableContextWrapper lets the kept WebView's base
                    // context be swapped later through setBaseContext.
                    mWebView = new WebView(new MutableContextWrapper(this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void initOneKeyLogin() {
        OneKeyLoginManager.getInstance().setDebug(true);
        OneKeyLoginManager.getInstance().init(getApplicationContext(), "YOUR_SHANYAN_APP_ID", new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                //返回码
                LogUtil.e("预取号code=" + code + "result=" + result);
                // The init result code is stored so other code can later read whether one-key
                // login can be offered.
                SPUtil.saveIsCanUseOnkeyLogin(getApplicationContext(), code);
            }
        });
    }

    private void initDeviceCode() {
        deviceCode = DeviceUtils.getUUID(this);
    }

    private void initBaidu() {
        try {
            // 关闭调试
            StatService.setDebugOn(false);
            // 自动追踪Activity，以及自动使用Activity类名作为页面名称
            StatService.autoTrace(this, true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initUtils() {
        x.Ext.init(this);
        // 是否输出debug日志，开启debug会影响性能
        x.Ext.setDebug(false);
    }

    private void initBugly() {
        try {
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * android p 禁止弹窗
     */
    private void closeAndroidPDialog() {
        // 28 is Android P.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                Class aClass = Class.forName("android.content.pm.PackageParser$Package");
                Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
                declaredConstructor.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Gets the current ActivityThread by reflection and sets its
                // mHiddenApiWarningShown to true, so the platform acts as if the hidden-API
                // warning dialog had already been shown. Any reflection failure is printed and
                // ignored.
                Class cls = Class.forName("android.app.ActivityThread");
                Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
                declaredMethod.setAccessible(true);
                Object activityThread = declaredMethod.invoke(null);
                Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShown.setAccessible(true);
                mHiddenApiWarningShown.setBoolean(activityThread, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initJPush() {
        try {
            // Grants JPush's data-collection authorization, which is why this step runs only after
            // the consent check.
            JCollectionAuth.setAuth(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initSyncPay() {
        try {
            PayUtils.syncIsDebug(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initUmengShare() {
        try {
            Config.DEBUG = false;
            //分享模块
            UMShareAPI.get(this);
            {
                PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");

                PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so installing MultiDex here makes classes in the
        // secondary dex files loadable before any SDK setup runs.
        MultiDex.install(this);
    }

    private void initIMEI() {
        try {
            imei = DeviceUtils.getIMEI(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initCrashControl() {
        // Each exception handed to Cockroach is posted to the main looper and logged with its
        // thread under the AndroidRuntime tag. The inner catch stops a failed log call from
        // throwing again.
        Cockroach.install((thread, throwable) -> new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Log.e("AndroidRuntime", "--->CockroachException:" + thread + "<---", throwable);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }));
    }

    private void initYouZan() {
        // Debug output is turned off before init so the setting is already in place when the SDK
        // starts.
        YouzanSDK.isDebug(false);
        YouzanSDK.init(this, InitConfig.builder()
                .clientId("YOUR_YOUZAN_CLIENT_ID")
                .appkey("YOUR_YOUZAN_APP_KEY")
                .adapter(new YouZanSDKX5Adapter())
                //不需要有赞提示loading时传true
                .advanceHideX5Loading(Boolean.TRUE)
                .build()
        );
    }
}
