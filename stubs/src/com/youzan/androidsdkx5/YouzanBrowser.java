// Stand-in for the YouZan shop SDK YouzanBrowser: an X5 web view; sync(token) sets the shop login
// cookie for the loaded page (and any page loaded after) and reloads it.
package com.youzan.androidsdkx5;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;
import com.youzan.androidsdk.YouzanToken;

public class YouzanBrowser extends WebView {

    private YouzanToken mToken;

    public YouzanBrowser(Context context) {
        super(context);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void sync(YouzanToken token) {
        mToken = token;
        String url = getUrl();
        if (url != null && setLoginCookie(url)) {
            reload();
        }
    }

    @Override
    public void loadUrl(String url) {
        setLoginCookie(url);
        super.loadUrl(url);
    }

    private boolean setLoginCookie(String url) {
        if (mToken == null || url == null) {
            return false;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, mToken.getCookieKey() + "=" + mToken.getCookieValue());
        cookieManager.flush();
        return true;
    }
}
