/*
 * Shows the user agreement page in a WebView inside this activity, keeping its own heading until
 * the page reports a usable title. The back icon and the system back key share one path. Pages in
 * the WebView's history are stepped back first, and the activity closes only when none are left.
 * The WebView is destroyed before the activity's own teardown runs.
 */
package com.obrevo.walk.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrevo.walk.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 用户协议页：在 WebView 中打开用户协议，标题取自网页标题。
 */
@ContentView(R.layout.activity_web_view)
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    private static final String USER_AGREEMENT_URL = "https://agreement.example/agreement.html";

    @ViewInject(R.id.act_web_view_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_web_view_tv_title)
    private TextView mTVTitle;
    @ViewInject(R.id.act_web_view_web)
    private WebView mWebView;

    @Override
    protected void doInit() {
        mIVBack.setOnClickListener(this);
        // This is the default heading, and it stays if the page never reports an acceptable title.
        mTVTitle.setText("用户协议");
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Empty titles and titles starting with "http" are ignored, such as a URL reported
                // in place of a real title, so the heading set above stays.
                if (title != null && !title.isEmpty() && !title.startsWith("http")) {
                    mTVTitle.setText(title);
                }
            }
        });
    }

    @Override
    protected void doBusiness() {
        mWebView.loadUrl(USER_AGREEMENT_URL);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_web_view_iv_back) {
            // Routed through onBackPressed so the icon steps back through web history exactly like
            // the hardware back key.
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
