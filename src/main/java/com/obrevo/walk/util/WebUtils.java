/*
 * Routes the app to its screens. A URL or short key opens the web container or a native activity,
 * a mini-program name opens WeChat, and login or real-name verification start their own
 * activities. The static helpers use only the activity passed in. The one-key login and bind flows
 * run on the shared instance from getInstance, which keeps the activity it was last given. Those
 * flows style and open the one-key login SDK's authorization page and send a successful token to
 * the backend with this instance as the callback. onSuccess then stores the login, announces it on
 * EventBus and closes the authorization page.
 */
package com.obrevo.walk.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.obrevo.walk.activity.FirstLoginActivity;
import com.obrevo.walk.activity.HotelListActivity;
import com.obrevo.walk.activity.MainWebActivity;
import com.obrevo.walk.activity.MyActivityActivity;
import com.obrevo.walk.activity.NewMyRscoinActivity;
import com.obrevo.walk.activity.RelatedPhoneNoNumActivity;
import com.obrevo.walk.activity.RsqBusinessActivity;
import com.obrevo.walk.activity.SecondLoginActivity;
import com.obrevo.walk.activity.SxRightActivity;
import com.obrevo.walk.activity.TourListActivity;
import com.obrevo.walk.activity.YouZanWebActivity;
import com.obrevo.walk.application.MyApp;
import com.obrevo.walk.entity.LoginEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valravel.paylibrary.entity.CheckAuthenticationEntity;
import com.valravel.paylibrary.util.ToastUtil;
import com.welvarex.activity.NewAuthenticationActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.net.URI;
import java.util.Map;

/**
 * 页面跳转：H5、登录、小程序、有赞、实名认证
 */
public class WebUtils implements HttpCenter.XCallBack {

    /**
     * App id handed to the WeChat SDK when a mini program is launched.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    // 闪验：拉起授权页成功 / 一键登录取号成功
    private static final int SHANYAN_SUCCESS = 1000;
    // 闪验：用户关闭授权页
    private static final int SHANYAN_USER_CANCEL = 1011;
    /**
     * Request code for the real-name verification screen, so the calling activity can pick out its
     * result in onActivityResult.
     */
    private static final int REQUEST_AUTHENTICATION = 10017;
    // 本应用H5页面所在的域名
    private static final String APP_DOMAIN = ".example";

    /**
     * Single shared instance. It is the HTTP callback for one-key login, so its results come back
     * here.
     */
    private static WebUtils instance;
    /**
     * Activity used for toasts and for saving preferences in the login callbacks. It is replaced
     * on every getInstance call, so it is the most recent caller, not necessarily the activity
     * that opened the authorization page.
     */
    private Activity mActivity;

    private WebUtils(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Creates the instance lazily on the first call. Every later call only swaps in the new
     * activity, so callers should fetch the instance again from the screen they are on before
     * starting a login flow.
     */
    public static WebUtils getInstance(Activity activity) {
        if (instance == null) {
            instance = new WebUtils(activity);
        }
        instance.mActivity = activity;
        return instance;
    }

    /**
     * 打开H5页面，params中的键值作为Intent extra（如hasHeader）；
     * 原生页面的短键（myrscoin、rsbusiness、rsright、hotel、tourList、myActivity）打开对应的原生页面
     */
    public static void jumpUrl(Activity activity, String url, Map<String, String> params) {
        // A null activity or a null or empty URL opens nothing. The guard also keeps the string
        // switch in nativePage from receiving null.
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        // A short key picks a native screen, for example "hotel" gives HotelListActivity. Any
        // other string, including a full https address, gives null and falls through to the web
        // container.
        Class<?> nativePage = nativePage(url);
        Intent intent = new Intent(activity, nativePage != null ? nativePage : MainWebActivity.class);
        // Only the web container gets the "url" extra. A native screen is opened by class alone.
        if (nativePage == null) {
            intent.putExtra("url", url);
        }
        // Each params entry becomes a string extra on either kind of target, so a key such as
        // hasHeader reaches the web page or the native screen unchanged.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        activity.startActivity(intent);
    }

    /**
     * 是否为本应用域名下的http(s)页面：只有这些页面可从桥接取得登录信息，外部传入的链接也只打开这些页面
     */
    public static boolean isAppPage(String url) {
        // new URI throws on malformed text, and throws NullPointerException on null. Both land in
        // the catch and count as not an app page.
        try {
            URI uri = new URI(url);
            String host = uri.getHost();
            return ("https".equals(uri.getScheme()) || "http".equals(uri.getScheme()))
                    && host != null && host.endsWith(APP_DOMAIN);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 短键对应的原生页面，与H5桥接的rongBean、rsbusiness、rsRight、hotelList、tourList相同；H5地址返回null
     */
    private static Class<?> nativePage(String key) {
        // Keys are matched case-sensitively, so "Hotel" or "tourlist" are treated as web
        // addresses.
        switch (key) {
            case "myrscoin":
                return NewMyRscoinActivity.class;
            case "rsbusiness":
                return RsqBusinessActivity.class;
            case "rsright":
                return SxRightActivity.class;
            case "hotel":
                return HotelListActivity.class;
            case "tourList":
                return TourListActivity.class;
            case "myActivity":
                return MyActivityActivity.class;
            default:
                return null;
        }
    }

    /**
     * 有小程序原始id时打开小程序，否则打开H5
     */
    public static void jumpAll(Activity activity, String miniProgramUserName, String miniProgramPath, String url) {
        // Same as the five-argument form with no extras.
        jumpAll(activity, miniProgramUserName, miniProgramPath, url, null);
    }

    public static void jumpAll(Activity activity, String miniProgramUserName, String miniProgramPath, String url, Map<String, String> params) {
        // A non-empty mini-program name wins: WeChat is launched, and both url and params are
        // ignored.
        if (!TextUtils.isEmpty(miniProgramUserName)) {
            openMiniProgram(activity, miniProgramUserName, miniProgramPath);
        } else {
            jumpUrl(activity, url, params);
        }
    }

    /**
     * 打开微信小程序（正式版）
     */
    public static void openMiniProgram(Activity activity, String userName, String path) {
        // A fresh API object is created for each launch with the app's WeChat id. The request goes
        // out through sendReq with no check of its result.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        // Always opens the released build of the mini program, never a trial or development build.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * Opens the given URL in the separate storefront web activity. The activity and URL are not
     * checked.
     */
    public static void jumpYouZanUrl(Activity activity, String url) {
        Intent intent = new Intent(activity, YouZanWebActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * Alias that leads to the same first login screen.
     */
    public static void JumpLogin(Activity activity) {
        jumpFirstLogin(activity);
    }

    public static void jumpFirstLogin(Activity activity) {
        // A null activity is ignored, so callers in teardown paths do not crash.
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, FirstLoginActivity.class));
    }

    /**
     * 实名认证，checkAuthenticationEntity为认证状态查询结果
     */
    public static void jumpAuthentication(Activity activity, CheckAuthenticationEntity checkAuthenticationEntity) {
        // Passes the current session's user id, token and phone from the application's static
        // fields, so these must be set before calling.
        Intent intent = new Intent(activity, NewAuthenticationActivity.class);
        intent.putExtra("userId", MyApp.userId);
        intent.putExtra("token", MyApp.token);
        intent.putExtra("phone", MyApp.phone);
        if (checkAuthenticationEntity != null && checkAuthenticationEntity.getData() != null) {
            try {
                // The status code from the query is sent as an int "src" extra only when it
                // parses. A non-numeric or null code is logged and the screen opens without "src".
                intent.putExtra("src", Integer.parseInt(checkAuthenticationEntity.getData().getCode()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Name and id number are prefilled only when the query returned a nested record.
            // Otherwise the screen starts empty.
            if (checkAuthenticationEntity.getData().getData() != null) {
                intent.putExtra("userName", checkAuthenticationEntity.getData().getData().getName());
                intent.putExtra("userIdNum", checkAuthenticationEntity.getData().getData().getIdNum());
            }
        }
        // Started for a result, so only the activity passed in receives REQUEST_AUTHENTICATION
        // back.
        activity.startActivityForResult(intent, REQUEST_AUTHENTICATION);
    }

    /**
     * 提示后去实名认证
     */
    public static void jumpAuthenticationAlert(final Activity activity, final CheckAuthenticationEntity checkAuthenticationEntity, String content) {
        // A modal prompt that the back key and outside taps cannot dismiss. Only the two buttons
        // close it, and only the positive one proceeds.
        new MaterialDialog.Builder(activity)
                .title("温馨提示")
                .titleColor(Color.parseColor("#333333"))
                .titleGravity(GravityEnum.CENTER)
                .content(content)
                .contentColor(Color.parseColor("#555555"))
                .positiveText("去认证")
                .negativeText("取消")
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Uses the activity and status captured when the dialog was built, not
                        // values read at click time.
                        jumpAuthentication(activity, checkAuthenticationEntity);
                    }
                })
                .show();
    }

    /**
     * 闪验一键登录；授权页拉起失败时进入其他方式登录
     */
    public void jumpOneKeyLogin(final Activity activity) {
        // The authorization page must be configured before it is opened. The config uses the
        // other-login type and carries no third-party account data.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCJSConfig(activity, ConfigUtils.TYPE_OTHER_LOGIN, null, null, null, null));
        // The first callback reports whether the page opened. Any code other than success,
        // including a cancel, sends the user to the manual login screen. The second callback
        // receives the phone-number token once the user confirms.
        OneKeyLoginManager.getInstance().openLoginAuth(false, (code, result) -> {
            if (code != SHANYAN_SUCCESS) {
                activity.startActivity(new Intent(activity, SecondLoginActivity.class));
            }
        }, (code, result) -> onOneKeyToken(code, result, null, null));
    }

    /**
     * 三方登录后一键绑定手机号；授权页拉起失败时进入手动绑定
     */
    public void jumpOneKeyBind(final Activity activity, final String resourceId, final String threeType, final String name, final String portrait) {
        // Configures the page for binding a phone to a third-party account, with that account's
        // id, type, name and avatar.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCJSConfig(activity, ConfigUtils.TYPE_OTHER_BIND_PHONE, resourceId, threeType, name, portrait));
        OneKeyLoginManager.getInstance().openLoginAuth(false, (code, result) -> {
            // If the page fails to open, the user goes to the manual binding screen, which gets
            // the same four account values as extras.
            if (code != SHANYAN_SUCCESS) {
                Intent intent = new Intent(activity, RelatedPhoneNoNumActivity.class);
                intent.putExtra("resourceId", resourceId);
                intent.putExtra("name", name);
                intent.putExtra("portrait", portrait);
                intent.putExtra("threeType", threeType);
                activity.startActivity(intent);
            }
        }, (code, result) -> onOneKeyToken(code, result, resourceId, threeType));
    }

    /**
     * threeId and threeType are null for a plain login and carry the third-party account when
     * binding.
     */
    private void onOneKeyToken(int code, String result, String threeId, String threeType) {
        if (code == SHANYAN_SUCCESS) {
            try {
                // On success the SDK result is JSON that is forwarded whole to the backend login
                // call, with this instance as the callback. Unparseable JSON is only logged, so
                // the user then sees no message.
                DataInterface.newV2OneKeyLogin(this, new JSONObject(result), threeId, threeType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (code != SHANYAN_USER_CANCEL) {
            ToastUtil.showError(mActivity, "一键登录失败，请使用其他方式登录");
        }
    }

    @Override
    public void onSuccess(String result, int channelMark) {
        try {
            // The response is parsed as a login record whatever channelMark is, since the one-key
            // login call is the only request made with this callback.
            LoginEntity loginEntity = JsonParserUtil.getSingleBean(result, LoginEntity.class);
            // Errcode 10000 means the backend accepted the login. Any other code shows the
            // server's message and leaves the authorization page open.
            if (loginEntity.getErrcode() == 10000) {
                // The raw response is stored as the login info, and the login type is recorded as
                // one-key.
                SPUtil.saveLoginInfo(mActivity, result);
                SPUtil.saveLoginType(mActivity, SPUtil.SP_LOGIN_TYPE_ONE_KEY);
                MessageNotice messageNotice = new MessageNotice(0);
                messageNotice.setData(loginEntity);
                // Listeners tell this event from other notices by its code 0 and read the login
                // record from its data.
                EventBus.getDefault().post(messageNotice);
                // Closing the SDK page comes last, so the login is stored and announced before the
                // user leaves it.
                OneKeyLoginManager.getInstance().finishAuthActivity();
            } else {
                ToastUtil.showError(mActivity, loginEntity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every transport failure shows the same generic network error toast, with no retry.
     */
    @Override
    public void onError(Throwable ex, int channelMark) {
        ToastUtil.showError(mActivity, "网络异常");
    }

    /**
     * A cancelled request is ignored.
     */
    @Override
    public void onCancelled(int channelMark) {
    }
}
