package com.obrevo.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.obrevo.walk.activity.CommonBaseActivity;
import com.obrevo.walk.activity.MainWebActivity;
import com.obrevo.walk.activity.NewMainActivity;
import com.obrevo.walk.activity.RSCoinAreaNewActivity;
import com.obrevo.walk.activity.YouZanWebActivity;
import com.obrevo.walk.util.SPUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import stub.backend.BackendStub;

/** Issue 14, job 49: web pages in MainWebActivity and the messages their bridge carries between page and app. */
public class Issue14WebBridgeTest extends AppTest {

    private static final String PAGE = "https://h5.example/activity/index.html";

    /** Opens a page as a push link does (the launcher's "url" extra) and lets it finish loading. */
    private static MainWebActivity openPage() {
        SPUtil.savePrivacyFlag(app());
        SPUtil.saveLoadFlag(app());
        NewMainActivity main = start(NewMainActivity.class, new Intent().putExtra("url", PAGE));
        Activity web = next(main);
        assertTrue(web instanceof MainWebActivity);
        WebView webView = web.findViewById(R.id.web_main);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, PAGE);
        waitFor(() -> true);
        return (MainWebActivity) web;
    }

    private static ShadowWebView web(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.web_main));
    }

    /** Sends a message as the page's bridge script does, through the interface it calls. */
    private static String send(Activity activity, String message) throws Exception {
        Field last = CommonBaseActivity.class.getDeclaredField("mLastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        Object bridge = web(activity).getJavascriptInterface("WVJBInterface");
        Method notice = bridge.getClass().getMethod("notice", String.class);
        notice.setAccessible(true);
        notice.invoke(bridge, message);
        waitFor(() -> true);
        return web(activity).getLastEvaluatedJavascript();
    }

    /** The message that the JS the app last evaluated hands to the page. */
    private static JSONObject toPage(String js) throws Exception {
        String prefix = "WebViewJavascriptBridge._handleMessageFromJava(";
        assertTrue(js, js.startsWith(prefix));
        return new JSONObject((String) new JSONObject("{\"m\":" + js.substring(prefix.length(), js.length() - 2) + "}").get("m"));
    }

    private static void tap(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tap(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    @Test
    public void pageGetsLoginInfoAndSharesThroughTheBridge() throws Exception {
        logIn();
        MainWebActivity activity = openPage();
        assertTrue(web(activity).getLastEvaluatedJavascript().contains("WebViewJavascriptBridgeReady"));

        JSONObject reply = toPage(send(activity, "{\"handlerName\":\"getUserToken\",\"callbackId\":\"js_cb_1\"}"));
        assertEquals("js_cb_1", reply.getString("responseId"));
        assertEquals("tok-10086", reply.getString("responseData"));

        JSONObject info = toPage(send(activity, "{\"handlerName\":\"getUserInfo\",\"data\":null}"));
        assertEquals("getUserInfo", info.getString("handlerName"));
        assertEquals("tok-10086", info.getJSONObject("data").getString("token"));
        assertEquals("0", info.getJSONObject("data").getString("device"));

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(weChat);
        send(activity, "{\"handlerName\":\"shareInfo\",\"data\":{\"url\":\"https://h5.example/a\",\"title\":\"春季出游\",\"pic\":\"https://static.example/img/sample.png\",\"subTitle\":\"限时\",\"informationId\":\"77\"}}");
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(texts(share.getWindow().getDecorView()).contains("微信好友"));
        tap(share.getWindow().getDecorView(), "微信好友");
        assertEquals("77", waitForRequest("/sxtx/webapp/user/member/forwardTaskForExp").json().getString("informationId"));

        send(activity, "{\"handlerName\":\"callPhone\",\"data\":{\"phone\":\"4000000000\"}}");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        send(activity, "{\"handlerName\":\"rsbArea\"}");
        assertTrue(next(activity) instanceof RSCoinAreaNewActivity);
    }

    @Test
    public void handlersIgnoreBadDataAndLoggedOutJumps() throws Exception {
        MainWebActivity activity = openPage();
        send(activity, "{\"handlerName\":\"callPhone\",\"data\":{\"tel\":\"4000000000\"}}");
        send(activity, "{\"handlerName\":\"rsbArea\"}");
        assertNull(shadowOf(activity).getNextStartedActivity());

        send(activity, "{\"handlerName\":\"toPayOrder\",\"data\":{\"from\":\"hotel\"}}");
        assertEquals("支付参数异常", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        JSONObject reply = toPage(send(activity, "{\"handlerName\":\"getUserToken\",\"callbackId\":\"js_cb_2\"}"));
        assertEquals("js_cb_2", reply.getString("responseId"));
        assertTrue(reply.isNull("responseData"));

        activity.navigatTo("104.06", "30.67", "春熙路", "");
        assertEquals("请先安装高德/百度地图/腾讯地图", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageOpensOtherPagesAndTheShopOrders() throws Exception {
        MainWebActivity activity = openPage();
        send(activity, "{\"handlerName\":\"openView\",\"data\":{\"type\":1008,\"url\":\"https://h5.example/b.html\",\"isHideHead\":\"1\",\"needClose\":1}}");
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.example/b.html", page.getStringExtra("url"));
        assertEquals("1", page.getStringExtra("hasHeader"));
        assertTrue(activity.isFinishing());

        send(activity, "{\"handlerName\":\"preferredOrder\"}");
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(YouZanWebActivity.class.getName(), shop.getComponent().getClassName());
        assertTrue(shop.getStringExtra("url").startsWith("https://shop.example/wsctrade/order/list"));
    }
}
