package com.obrevo.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.obrevo.walk.activity.MainWebActivity;
import com.obrevo.walk.activity.YouZanWebActivity;
import com.tencent.smtt.sdk.CookieManager;
import com.youzan.androidsdkx5.YouzanBrowser;

import org.junit.Test;

import stub.backend.BackendStub;

/** The YouZan shop, opened from a web page's order link, logged in with the app's user. */
public class YouZanTest extends WebPagesBase {

    private static final String ORDERS = "https://shop.example/wsctrade/order/list?kdt_id=YOUR_SHOP_ID&type=all";

    @Test
    public void shopOrdersOpenLoggedInWithThePhone() throws Exception {
        logIn();
        MainWebActivity page = openPage();
        send(page, "{\"handlerName\":\"preferredOrder\"}");
        Activity shop = next(page);
        assertTrue(shop instanceof YouZanWebActivity);

        BackendStub.Request auth = waitForRequest("/sxtx/webapp/user/youzan/importUser");
        assertEquals("tok-10086", auth.headers.get("Token").get(0));
        YouzanBrowser browser = shop.findViewById(R.id.view);
        assertEquals(ORDERS, browser.getUrl());
        waitFor(() -> String.valueOf(CookieManager.getInstance().getCookie(ORDERS)).contains("open_cookie_stub=YZ0001stubcookievalue"));

        shop.findViewById(R.id.iv_close).performClick();
        assertTrue(shop.isFinishing());
    }
}
