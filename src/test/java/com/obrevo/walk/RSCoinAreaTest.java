/*
 * Checks the RS coin zone against the backend stub. openZone starts the zone and waits for the
 * four requests it always sends: limited-time offer, recommended travel, recommended hotels and
 * products. The balance request is sent only when someone is logged in, so tests that log in wait
 * for it separately. Stub states chosen before openZone select the missing, ended or empty cases.
 * Taps are checked through the activities the shadow records as started, and they are read in
 * order because getNextStartedActivity removes each one it returns.
 */
package com.obrevo.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obrevo.walk.activity.FirstLoginActivity;
import com.obrevo.walk.activity.HotelListActivity;
import com.obrevo.walk.activity.MainWebActivity;
import com.obrevo.walk.activity.NewMyRscoinActivity;
import com.obrevo.walk.activity.RSCoinAreaNewActivity;
import com.obrevo.walk.activity.TourListActivity;
import com.obrevo.walk.fragment.SpecialTravelFragment;

import org.junit.Test;

import java.util.List;

import stub.backend.BackendStub;

/** The RS coin zone, opened as MainWebActivity's "rsbArea" handler opens it. */
public class RSCoinAreaTest extends AppTest {

    /**
     * The user coin info request is not awaited here, because a logged-out zone never sends it.
     */
    private static RSCoinAreaNewActivity openZone() {
        RSCoinAreaNewActivity zone = start(RSCoinAreaNewActivity.class, new Intent());
        waitForRequest("/sxtx/webapp/limitTimeDiscount/getTimeLimitDiscountInfo");
        waitForRequest("/sxtx/webapp/recommend/travel");
        waitForRequest("/sxtx/webapp/recommend/listHotel");
        waitForRequest("/sxMarketApp/productForRSB/listPage");
        return zone;
    }

    @Test
    public void zoneShowsBalanceExpiryOfferAndProductTabs() throws Exception {
        logIn();
        RSCoinAreaNewActivity zone = openZone();
        // The balance and expiry texts come from this answer, so they are only read after it is
        // logged.
        waitForRequest("/sxtx/webapp/user/userapp/getUserRSCoinInfo");

        assertEquals("1200.00", text(zone, R.id.rs_coin_area_money));
        // The expiry line joins the expiring amount, the app's currency string and the formatted
        // date. For example, 120.00, the rs_money text and 将在2026年12月31日失效.
        assertEquals("120.00" + zone.getString(R.string.rs_money) + "将在2026年12月31日失效", text(zone, R.id.rs_coin_area_tv_invalid));
        // This status view stays hidden when logged in. In the logged-out test it is visible
        // instead.
        assertEquals(View.GONE, zone.findViewById(R.id.rs_coin_area_status).getVisibility());
        assertEquals("悦榕庄·三亚", text(zone, R.id.rs_coin_area_tv_preferential_title));
        assertEquals("199.00", text(zone, R.id.rs_coin_area_tv_decline_price));
        List<String> shown = texts(zone.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("精选推荐，品质出行"));
        assertTrue(shown.contains("杭州西溪度假酒店"));
        assertTrue(shown.contains("西湖龙井礼盒"));
        assertTrue(shown.contains("销量56"));
        // The hotel recommendation request asks for position 1.
        assertEquals(1, BackendStub.last("/sxtx/webapp/recommend/listHotel").json().getJSONObject("params").getInt("position"));

        zone.findViewById(R.id.rs_coin_area_tv_immediately_buy).performClick();
        // The offer's buy button opens MainWebActivity with the offer page URL from the stub.
        Intent offer = shadowOf(zone).getNextStartedActivity();
        assertEquals(MainWebActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals("https://h5.example/page/1", offer.getStringExtra("url"));
        // The hotel row sits inside the SpecialTravelFragment's own view, so the loop picks that
        // fragment out of the manager's pages and searches only its view.
        for (Fragment page : zone.getSupportFragmentManager().getFragments()) {
            if (page instanceof SpecialTravelFragment) {
                RecordRows.tapRow(page.getView(), "杭州西溪度假酒店");
            }
        }
        // The buy intent was already taken off the queue above, so this call returns the intent
        // started by the hotel row tap.
        assertEquals("https://h5.example/page/2", shadowOf(zone).getNextStartedActivity().getStringExtra("url"));
        zone.findViewById(R.id.rs_coin_area_tv_travel).performClick();
        Intent tours = shadowOf(zone).getNextStartedActivity();
        assertEquals(TourListActivity.class.getName(), tours.getComponent().getClassName());
        // The tour list is told it was opened from the zone through the jumpFrom extra.
        assertEquals("rszone", tours.getStringExtra("jumpFrom"));
        zone.findViewById(R.id.rs_coin_area_tourism_hotel).performClick();
        assertEquals(HotelListActivity.class.getName(), shadowOf(zone).getNextStartedActivity().getComponent().getClassName());
        zone.findViewById(R.id.rs_coin_area_ll_number).performClick();
        // The balance area opens the user's own RS coin screen, fetched with next because it is
        // started for real.
        assertTrue(next(zone) instanceof NewMyRscoinActivity);
    }

    @Test
    public void loggedOutZoneAsksForLoginAndHidesMissingOffer() throws Exception {
        // With no logIn, the zone stays logged out. The goods state also makes the offer answer
        // empty.
        BackendStub.setState("goods", "none");
        RSCoinAreaNewActivity zone = openZone();

        // A logged-out zone must never ask for the balance, so the log holds no such request.
        assertNull(BackendStub.last("/sxtx/webapp/user/userapp/getUserRSCoinInfo"));
        assertEquals(View.VISIBLE, zone.findViewById(R.id.rs_coin_area_status).getVisibility());
        assertEquals(View.GONE, zone.findViewById(R.id.rs_coin_area_ll_number).getVisibility());
        assertEquals(View.GONE, zone.findViewById(R.id.rs_coin_area_rl_limited_time_special).getVisibility());
        // Tapping the banner background while logged out leads to the first login screen.
        zone.findViewById(R.id.rs_coin_area_rl_background).performClick();
        assertEquals(FirstLoginActivity.class.getName(), shadowOf(zone).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void endedOfferCannotBeBoughtAndNoExpiryLineWithoutExpiringCoins() throws Exception {
        // An ended offer plus no expiring coins lets one test check both the disabled buy button
        // and the hidden expiry line.
        BackendStub.setState("goods", "ended");
        BackendStub.setState("expiring", "none");
        logIn();
        RSCoinAreaNewActivity zone = openZone();
        waitForRequest("/sxtx/webapp/user/userapp/getUserRSCoinInfo");

        assertEquals(View.GONE, zone.findViewById(R.id.rs_coin_area_tv_invalid).getVisibility());
        TextView buy = zone.findViewById(R.id.rs_coin_area_tv_immediately_buy);
        assertEquals("已过期", buy.getText().toString());
        assertFalse(buy.isEnabled());
    }

    @Test
    public void emptyPreferredListShowsNoContent() throws Exception {
        // An empty recommended-products answer shows the 没有相关内容 placeholder instead of any
        // product.
        BackendStub.setState("preferred", "none");
        RSCoinAreaNewActivity zone = openZone();
        List<String> shown = texts(zone.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("没有相关内容"));
        assertFalse(shown.contains("西湖龙井礼盒"));
    }
}
