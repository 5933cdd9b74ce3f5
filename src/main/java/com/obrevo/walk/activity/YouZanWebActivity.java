/*
 * Shows a Youzan web page inside a YouzanBrowser and logs the current user into Youzan for it.
 * onCreate sets the layout, hooks up the close button and a geolocation prompt handler, and sends
 * the phone sync request. It then starts the Youzan login and loads the URL from the url extra
 * without waiting for either callback. When the login succeeds, the token is synced into the
 * browser on the UI thread, and back presses step through the browser's history before leaving the
 * screen.
 */
package com.obrevo.walk.activity;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.obrevo.walk.R;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.permission.LCPermissionUtils;
import com.obrevo.walk.util.SPUtil;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.YzLoginCallback;
import com.youzan.androidsdkx5.YouzanBrowser;

public class YouZanWebActivity extends CommonBaseActivity implements View.OnClickListener {

    private final String TAG = "YouZanWebActivity";
    private YouzanBrowser mWebView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youzan_web);
        // The layout's R.id.view must be a YouzanBrowser; it is assigned before
        // initWebViewCallBack and yzLogin, which both use it.
        mWebView = findViewById(R.id.view);
        findViewById(R.id.iv_close).setOnClickListener(this);
        initWebViewCallBack();
        yzAuthPhone();
        yzLogin();
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * 同步手机号信息
     */
    private void yzAuthPhone(){
        // The request is sent with only a callback, and all three callback methods are empty, so
        // its result does not affect this screen.
        DataInterface.youZhanAuthPhone(new HttpCenter.XCallBack() {
            @Override
            public void onSuccess(String result, int requestCode) {

            }

            @Override
            public void onError(Throwable ex, int requestCode) {

            }

            @Override
            public void onCancelled(int requestCode) {

            }
        });
    }

    private void yzLogin() {

        // Uses the user id from the login info stored by SPUtil as the Youzan identity; the other
        // four arguments are passed as empty strings.
        YouzanSDK.yzlogin(SPUtil.getLoginInfo(YouZanWebActivity.this).getData().getUserId(), "", "", "", "", new YzLoginCallback() {
            @Override
            public void onSuccess(final YouzanToken youzanToken) {
                // The token is applied through mWebView.post, which runs the Runnable on the
                // view's UI thread whatever thread the callback arrived on.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "yzlogin onSuccess: ");
                        Log.d(TAG, "yzlogin onSuccess: " + youzanToken.getCookieKey());
                        Log.d(TAG, "yzlogin onSuccess: " + youzanToken.getYzOpenId());

                        mWebView.sync(youzanToken);
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                // A failed login is only logged; the page loaded in onCreate stays as it is
                // without the token.
                Log.d(TAG, "yzlogin onFail: " + msg);
            }
        });
    }

    private void initWebViewCallBack() {

        //获取定位的权限
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // Calls the base handler first, then asks for coarse location at runtime.
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                Log.d(TAG, "onGeolocationPermissionsShowPrompt: ");
                // Runtime permission requests exist from Android 6.0 (API 23) on; below that the
                // manifest grant applies, so no request is made.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
                    // Request code 5 identifies this request; both listener methods are empty, so
                    // a grant or denial changes nothing in this class.
                    LCPermissionUtils.requestPermissions(YouZanWebActivity.this, 5, permissions, new LCPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                        }

                        @Override
                        public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                        }
                    });
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the browser's own history and only closes the activity when there is no
        // earlier page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
