package com.obrevo.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.obrevo.walk.activity.MainWebActivity;
import com.obrevo.walk.activity.NewMainActivity;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

/** Opens a web page from the launcher and talks to the app as the page's bridge script does. */
public abstract class WebPagesBase extends AppTest {

    protected static final String PAGE = "https://h5.example/activity/index.html";

    /** Opens a page as a push link does (the launcher's "url" extra) and lets it finish loading. */
    protected static MainWebActivity openPage() {
        NewMainActivity main = laterStart(new Intent().putExtra("url", PAGE));
        Activity web = next(main);
        assertTrue(web instanceof MainWebActivity);
        web.onWindowFocusChanged(true);
        WebView webView = web.findViewById(R.id.web_main);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, PAGE);
        waitFor(() -> true);
        return (MainWebActivity) web;
    }

    protected static ShadowWebView web(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.web_main));
    }

    /** Sends a message as the page's bridge script does, through the interface it calls on the WebView's bridge thread. */
    protected static String send(Activity activity, String message) throws Exception {
        forgetTaps();
        Object bridge = web(activity).getJavascriptInterface("WVJBInterface");
        Method notice = bridge.getClass().getMethod("notice", String.class);
        notice.setAccessible(true);
        Thread bridgeThread = new Thread(() -> {
            try {
                notice.invoke(bridge, message);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, "JavaBridge");
        bridgeThread.start();
        bridgeThread.join();
        waitFor(() -> true);
        return web(activity).getLastEvaluatedJavascript();
    }

    /** The message that the JS the app last evaluated hands to the page. */
    protected static JSONObject toPage(String js) throws Exception {
        String prefix = "WebViewJavascriptBridge._handleMessageFromJava(";
        assertTrue(js, js.startsWith(prefix));
        return new JSONObject((String) new JSONObject("{\"m\":" + js.substring(prefix.length(), js.length() - 2) + "}").get("m"));
    }

    protected static void tap(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tap(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
