/*
 * Shows a fixed web page in a WebView behind a close button, entering with the fragment_down_up
 * animation. doInit configures the WebView and loads the page, keeping network images blocked
 * until progress reaches 100. At that point it unblocks them and sets the loading layout status to
 * 0. doBusiness attaches the click handler, and a tap on the close icon is forwarded to the
 * listener given through setOnCommonInfoCloseListener, if one is set.
 */
package com.obrevo.walk.fragment;

import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.obrevo.walk.R;
import com.obrevo.walk.view.LoadingLayout;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_common_info)
public class CommonInfoFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.frag_rs_right_iv_back)
    private ImageView mIVClose;
    @ViewInject(R.id.frag_rs_right_ll_loading_layout)
    private LoadingLayout mLoadingLayout;
    @ViewInject(R.id.frag_rs_right_webview)
    private WebView mWebView;
    private OnCommonInfoCloseListener mOnCommonInfoCloseListener;

    /**
     * Takes no arguments, because the page address is fixed in doInit.
     */
    public static CommonInfoFragment newInstance() {
        return new CommonInfoFragment();
    }

    @Override
    protected void doInit() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.setScrollbarFadingEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        // Images are held back while loading so text appears first. The progress callback lifts
        // the block once loading completes.
        mWebView.getSettings().setBlockNetworkImage(true);
        mWebView.getSettings().setAppCacheEnabled(false);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // Only progress of 100 unblocks images and sets status 0. Earlier values change
                // nothing.
                if (i >= 100) {
                    mWebView.getSettings().setBlockNetworkImage(false);
                    mLoadingLayout.setStatus(0);
                }
            }
        });
        // setMixedContentMode exists only from API 21, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView.loadUrl("https://agreement-h5.example/user_protocol.html");
    }

    @Override
    protected void doBusiness() {
        initListener();
    }

    private void initListener() {
        mIVClose.setOnClickListener(this);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Only entering uses the custom animation. Exit falls back to the default.
        if (enter) {
            return AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_down_up);
        } else {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_rs_right_iv_back:
                // Without a registered listener the close tap does nothing, and the fragment does
                // not remove itself.
                if (mOnCommonInfoCloseListener != null) {
                    mOnCommonInfoCloseListener.onCommonInfoClose();
                }
                break;
        }
    }

    public interface OnCommonInfoCloseListener {
        void onCommonInfoClose();
    }

    public void setOnCommonInfoCloseListener(OnCommonInfoCloseListener onCommonInfoCloseListener) {
        mOnCommonInfoCloseListener = onCommonInfoCloseListener;
    }
}
