// Stand-in for the Baidu mobile statistics SDK StatService (replaces the whole class): nothing is
// tracked or sent; every call is a no-op.
package com.baidu.mobstat;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class StatService {

    public static void setDebugOn(boolean debug) {
    }

    public static void autoTrace(Context context, boolean trackActivities, boolean trackFragments) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(Context context, String page) {
    }

    public static void onPageEnd(Context context, String page) {
    }

    public static void trackWebView(Context context, WebView webView, WebChromeClient chromeClient) {
    }

    public static void bindJSInterface(Context context, WebView webView, WebViewClient client) {
    }
}
