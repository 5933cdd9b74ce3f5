/*
 * Robolectric tests of MainWebActivity's JavaScript bridge. Each sends a JSON message with a
 * handlerName, and optionally data or a callbackId, as a page would, then checks the reply sent
 * back to the page, the activity started, the dialog or toast shown, or the stored preferences.
 * Login data reaches a page only while it is logged in and the loaded address is inside the app's
 * domain. Handlers given the wrong keys or used while logged out start nothing.
 */
package com.obrevo.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.obrevo.walk.activity.MainWebActivity;
import com.obrevo.walk.activity.RSCoinAreaNewActivity;
import com.obrevo.walk.util.SPUtil;

import org.json.JSONObject;
import org.junit.Test;

/** Web pages in MainWebActivity and the messages their bridge carries between page and app. */
public class WebBridgeTest extends WebPagesBase {

    @Test
    public void pageGetsLoginInfoAndSharesThroughTheBridge() throws Exception {
        logIn();
        MainWebActivity activity = openPage();
        // Loading a page runs the script that signals the bridge is ready, which is the first
        // evaluated JavaScript.
        assertTrue(web(activity).getLastEvaluatedJavascript().contains("WebViewJavascriptBridgeReady"));

        // A message with a callbackId gets a reply carrying that id as responseId and the
        // logged-in token as its data.
        JSONObject reply = toPage(send(activity, "{\"handlerName\":\"getUserToken\",\"callbackId\":\"js_cb_1\"}"));
        assertEquals("js_cb_1", reply.getString("responseId"));
        assertEquals("tok-10086", reply.getString("responseData"));

        // Without a callbackId the reply comes back as a handler call named getUserInfo, with the
        // token and device "0" in its data.
        JSONObject info = toPage(send(activity, "{\"handlerName\":\"getUserInfo\",\"data\":null}"));
        assertEquals("getUserInfo", info.getString("handlerName"));
        assertEquals("tok-10086", info.getJSONObject("data").getString("token"));
        assertEquals("0", info.getJSONObject("data").getString("device"));

        // Registering a package with WeChat's name makes the share dialog offer WeChat targets.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(weChat);
        send(activity, "{\"handlerName\":\"shareInfo\",\"data\":{\"url\":\"https://h5.example/a\",\"title\":\"春季出游\",\"pic\":\"https://static.example/img/sample.png\",\"subTitle\":\"限时\",\"informationId\":\"77\"}}");
        Dialog share = shownDialog(dialog -> texts(dialog.getWindow().getDecorView()).contains("微信好友"));
        assertNotNull(share);
        tap(share.getWindow().getDecorView(), "微信好友");
        // Sharing to a WeChat friend reports the shared informationId to the backend task
        // endpoint.
        assertEquals("77", waitForRequest("/sxtx/webapp/user/member/forwardTaskForExp").json().getJSONObject("params").getString("informationId"));

        send(activity, "{\"handlerName\":\"callPhone\",\"data\":{\"phone\":\"4000000000\"}}");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The phone number is read from the "phone" key and opens the dialer, not a direct call.
        assertEquals("tel:4000000000", dial.getDataString());

        send(activity, "{\"handlerName\":\"rsbArea\"}");
        assertTrue(next(activity) instanceof RSCoinAreaNewActivity);
    }

    @Test
    public void handlersIgnoreBadDataAndLoggedOutJumps() throws Exception {
        MainWebActivity activity = openPage();
        // The number under "tel" instead of "phone" is ignored, and rsbArea opens nothing while
        // logged out. The single null check covers both sends.
        send(activity, "{\"handlerName\":\"callPhone\",\"data\":{\"tel\":\"4000000000\"}}");
        send(activity, "{\"handlerName\":\"rsbArea\"}");
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A pay order with only its origin is rejected by a toast, and no payment screen opens.
        send(activity, "{\"handlerName\":\"toPayOrder\",\"data\":{\"from\":\"hotel\"}}");
        assertEquals("支付参数异常", toast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        JSONObject reply = toPage(send(activity, "{\"handlerName\":\"getUserToken\",\"callbackId\":\"js_cb_2\"}"));
        assertEquals("js_cb_2", reply.getString("responseId"));
        // Logged out, the reply keeps the callback id but its data is null.
        assertTrue(reply.isNull("responseData"));

        // The call runs on a thread named like the WebView's bridge thread, as a page's call
        // would. Joining it before the wait makes the toast read afterwards be the one its failure
        // produced, since no map app is installed.
        Thread bridgeThread = new Thread(() -> activity.navigatTo("104.06", "30.67", "春熙路", ""), "JavaBridge");
        bridgeThread.start();
        bridgeThread.join();
        waitFor(() -> true);
        assertEquals("请先安装高德/百度地图/腾讯地图", toast());
    }

    @Test
    public void pageFromOutsideTheAppGetsNoLoginInfo() throws Exception {
        logIn();
        MainWebActivity activity = openPage();
        // Type 1010 loads the outside address in this same web view instead of starting a new
        // activity.
        send(activity, "{\"handlerName\":\"openView\",\"data\":{\"type\":1010,\"url\":\"https://outside.test/a.html\",\"isHideHead\":\"0\",\"needClose\":0}}");
        assertEquals("https://outside.test/a.html", web(activity).getLastLoadedUrl());

        // With an outside page loaded, both login queries reply with null data.
        assertTrue(toPage(send(activity, "{\"handlerName\":\"getUserToken\",\"callbackId\":\"js_cb_3\"}")).isNull("responseData"));
        assertTrue(toPage(send(activity, "{\"handlerName\":\"getUserInfo\",\"data\":null}")).isNull("data"));
        send(activity, "{\"handlerName\":\"updateLoginInfo\",\"data\":{\"key\":\"token\",\"value\":\"tok-outside\"}}");
        // The page's attempt to overwrite the token leaves the stored login info unchanged.
        assertFalse(app().getSharedPreferences("UserInfo", 0).getString("allUserInfo", "").contains("tok-outside"));
    }

    @Test
    public void pageLogOutForgetsTheMemberDiscount() throws Exception {
        logIn();
        // A discount is stored so the test can check that logging out from the page removes it
        // along with the login.
        SPUtil.saveMemberAndDiscount(app(), "{\"errcode\":10000,\"data\":{\"rights\":\"0.9\"}}");
        MainWebActivity activity = openPage();
        send(activity, "{\"handlerName\":\"exitLogin\"}");
        assertFalse(SPUtil.isLogin(app()));
        assertNull(SPUtil.getMemberAndDiscountString(app()));
    }

    @Test
    public void pageOpensAnotherPage() throws Exception {
        MainWebActivity activity = openPage();
        // Type 1008 starts a new web activity. isHideHead "1" is passed on as the hasHeader extra,
        // and needClose 1 finishes the current page.
        send(activity, "{\"handlerName\":\"openView\",\"data\":{\"type\":1008,\"url\":\"https://h5.example/b.html\",\"isHideHead\":\"1\",\"needClose\":1}}");
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.example/b.html", page.getStringExtra("url"));
        assertEquals("1", page.getStringExtra("hasHeader"));
        assertTrue(activity.isFinishing());
    }
}
