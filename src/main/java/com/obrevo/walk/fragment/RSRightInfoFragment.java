/*
 * Shows a WebView page in a fragment, with a close button that notifies an optional listener. The
 * xUtils ContentView and ViewInject annotations name the layout and the three views. doInit
 * configures the WebView and starts the load, and doBusiness wires the close click. Network images
 * are held back while the page loads and released once progress reaches 100. The fragment slides
 * in with a custom animation when it enters.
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

@ContentView(R.layout.fragment_rsright_info)
public class RSRightInfoFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.frag_rs_right_iv_back)
    private ImageView mIVClose;
    @ViewInject(R.id.frag_rs_right_ll_loading_layout)
    private LoadingLayout mLoadingLayout;
    @ViewInject(R.id.frag_rs_right_webview)
    private WebView mWebView;

    /**
     * Stays null until setOnRSRightInfoCloseListener is called, and while it is null a close tap
     * does nothing.
     */
    private OnRSRightInfoCloseListener mOnRSRightInfoCloseListener;
    public static RSRightInfoFragment newInstance() {
        RSRightInfoFragment instance = new RSRightInfoFragment();
        return instance;
    }

    @Override
    protected void doInit() {
        mWebView.getSettings().setJavaScriptEnabled(true);                // 支持js
        mWebView.getSettings().setLoadWithOverviewMode(true);            // 缩放至屏幕的大小
        mWebView.getSettings().setUseWideViewPort(true);                // 支持viewport
        mWebView.setScrollbarFadingEnabled(true);                // 设置是否淡入淡出
        // Every load bypasses the cache, so the page is fetched from the network each time the
        // fragment initialises.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setLoadsImagesAutomatically(true);    //支持自动加载图片
        mWebView.getSettings().setBlockNetworkImage(true);            //先不显示图片
        mWebView.getSettings().setAppCacheEnabled(false);                //不缓存
        // Once progress reaches 100, the images blocked above are allowed to load and the loading
        // layout is set to status 0.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress >= 100) {
                    mWebView.getSettings().setBlockNetworkImage(false);
                    mLoadingLayout.setStatus(0);
                }
            }
        });
        //允许http与https混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed content setting exists only from API 21, hence the version check around
            // it.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Loading starts only after every setting and the chrome client are in place, so the first
        // progress callbacks reach the handler above.
        mWebView.loadUrl("https://agreement-h5.example/rules.html");
    }

    @Override
    protected void doBusiness() {
        initListener();
    }

    private void initListener(){
        mIVClose.setOnClickListener(this);
    }


    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Only entering transitions use the slide-up animation; exits fall back to the superclass
        // result.
        if(enter){
            return AnimationUtils.loadAnimation(getActivity(),R.anim.fragment_down_up);
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }


    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, in initListener.
        switch (v.getId()){
            case R.id.frag_rs_right_iv_back:
                if(mOnRSRightInfoCloseListener != null)
                    mOnRSRightInfoCloseListener.onRSRightInfoClose();
                break;
        }
    }


    /**
     * Callback fired from onClick when the back image is tapped.
     */
    public interface OnRSRightInfoCloseListener{
        void onRSRightInfoClose();
    }

    public void setOnRSRightInfoCloseListener(OnRSRightInfoCloseListener onRSRightInfoCloseListener) {
        mOnRSRightInfoCloseListener = onRSRightInfoCloseListener;
    }
}
