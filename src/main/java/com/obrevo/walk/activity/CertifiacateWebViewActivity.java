/*
 * Hosts the certification web page in a WebView and bridges it to native code through a
 * WVJBWebViewClient subclass. onCreate sets the layout, then init fixes font scaling, styles the
 * status bar, configures the WebView with its bridge client, and finally loads the page and pushes
 * the stored login data to it under the "getUserInfo" handler. The page calls back into registered
 * handlers to read login data, close the page, open login, or report a successful verification. A
 * successful verification sets result 19500, finishes, and notifies the static CertificateListener
 * if one is set.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.gyf.immersionbar.ImmersionBar;
import com.jason.feick.util.MyJsonMap;
import com.obrevo.walk.MyActivity;
import com.obrevo.walk.R;
import com.obrevo.walk.application.MyApp;
import com.obrevo.walk.entity.LoginEntity;
import com.obrevo.walk.activity.NewLoginActivity;
import com.obrevo.walk.util.SPUtil;
import com.obrevo.walk.util.WVJBWebViewClient;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * 认证网页页面
 */
public class CertifiacateWebViewActivity extends MyActivity {

    private WebView mWebCertificate;
    /**
     * Static, so a listener set through CertificateListener(...) is shared by all instances and
     * outlives any one of them; it stays null until that setter runs, and verifySuccess checks for
     * null before using it.
     */
    private static CertificateListener mCertificateListener;
    /**
     * Bridge client created in initComponent and used by loadView, so initComponent must run
     * first.
     */
    private IWebViewClient mWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate_web_view);
        init();
    }

    /**
     * Order matters: initComponent creates the WebView and mWeb that loadView dereferences.
     */
    private void init() {
        keepFont();
        initStatus();
        initComponent();
        loadView();
    }


    /**
     * 适配当前页面文字不随系统字体改变而变化
     */
    private void keepFont() {
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        // Making scaledDensity equal to density makes sp sizes render like dp, so the user's
        // system font scale no longer enlarges text; this changes the activity's Resources metrics
        // in place.
        dm.scaledDensity = dm.density;
    }

    /**
     * 状态栏设置
     */
    private void initStatus() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    private void initComponent() {
        mWebCertificate = (WebView) findViewById(R.id.web_certificate);
        mWeb =  new IWebViewClient(mWebCertificate);
        mWebCertificate.setWebViewClient(mWeb);
        // Fixing text zoom at 100 percent does the same for web content, so the page ignores the
        // system font scale.
        mWebCertificate.getSettings().setTextZoom(100);
        // JavaScript is needed for the page's bridge calls; the DOM storage set below lets the
        // page use localStorage.
        mWebCertificate.getSettings().setJavaScriptEnabled(true);
        mWebCertificate.getSettings().setLoadWithOverviewMode(true);
        mWebCertificate.getSettings().setUseWideViewPort(true);
        mWebCertificate.setScrollbarFadingEnabled(true);
        mWebCertificate.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebCertificate.getSettings().setDomStorageEnabled(true);

    }
    private void loadView() {
        // The random suffix after "?" makes the URL differ on most loads; it ranges from 0 to
        // 9999998.
        String url = "https://h5.example/webapp-h5/#/baidupay?"+getRandom();
        mWebCertificate.loadUrl(url);
        // Sent right after loadUrl starts, so the page need not have finished loading; the payload
        // from getUserInf() may be an empty object or null.
        mWeb.callHandler("getUserInfo", getUserInf());
    }
    // 跳转url加一个随机数
    public int getRandom() {
        Random ran = new Random();
        return ran.nextInt(9999999);
    }

    /**
     * Static setter despite its capitalised name; passing null clears the listener.
     */
    public static void CertificateListener(CertificateListener mCertificateListener) {
        CertifiacateWebViewActivity.mCertificateListener = mCertificateListener;
    }

    public interface CertificateListener {
        void certificateSuccess();
    }

    @Override
    public void setData(int what, boolean success, MyJsonMap map, int errCount) {

    }

    /**
     * 用户登录信息
     */
    public JSONObject getUserInf() {
        // Returns an empty JSONObject when no login is stored, or one with device "0", userId,
        // token and phone otherwise; it returns null if anything throws, for example when
        // getData() is null.
        try {
            LoginEntity userInf = SPUtil.getLoginInfo(this);
            JSONObject object = new JSONObject();
            if(userInf!=null) {
                object.put("device", "0");
                object.put("userId", userInf.getData().getUserId());
                object.put("token", userInf.getData().getToken());
                object.put("phone", userInf.getData().getPhone());
            }
            return object;
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 功能描述 绑定交互
     */
    class IWebViewClient extends WVJBWebViewClient {
        public IWebViewClient(final WebView web) {
            // The handler given to super answers each request it receives with a fixed string;
            // which messages reach it depends on WVJBWebViewClient.
            super(web, new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    jsCallback.callback("Response for message from ObjC!");
                }
            });
            // Sent from the constructor, before initComponent attaches this client to the WebView
            // and before any page is loaded.
            this.callHandler("getNativeInfo",getUserInf());
            // 关闭当前页面
            this.registerHandler("closeCurrentPage", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    finish();
                }
            });
            this.registerHandler("getUserLoginMsg", new WVJBHandler() {
                @Override
                public void request(Object data, final WVJBResponseCallback callback) {
                    try {
                        // When no login is stored the callback is never invoked, so the page gets
                        // no reply; exceptions are only printed.
                        final LoginEntity loginInfo = SPUtil.getLoginInfo(CertifiacateWebViewActivity.this);
                        if (loginInfo != null) {
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("userId", loginInfo.getData().getUserId());
                            map.put("token", loginInfo.getData().getToken());
                            map.put("phone", loginInfo.getData().getPhone());
                            JSONObject jsonObject = new JSONObject(map);
                            callback.callback(jsonObject);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            this.registerHandler("verifySuccess", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    // Result code 19500 is set before finish so that the caller's onActivityResult
                    // receives it; the listener is notified after finish has been requested.
                    setResult(19500);
                    finish();
                    if(mCertificateListener!=null) {
                        mCertificateListener.certificateSuccess();
                    }
                }
            });
            this.registerHandler("getUserToken", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    // Replies with the token held statically in MyApp, not the one read through
                    // SPUtil.
                    jsCallback.callback(MyApp.token);
                }
            });
            this.registerHandler("userLogin", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        // The login screen opens only when the inherited isClickAllowed() check
                        // passes; the page gets no reply in either case.
                        if(isClickAllowed()) {
                            startActivity(new Intent(CertifiacateWebViewActivity.this, NewLoginActivity.class));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
