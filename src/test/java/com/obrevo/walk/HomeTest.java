/*
 * Checks the home tab's holiday and sojourn columns, the my-trips list and a trip's detail by
 * driving the real screens and matching the requests BackendStub recorded. find, collectTappable
 * and indexOfDay walk view trees by text as a user sees them. find picks a labelled view, and
 * collectTappable lists clickable texts so that a calendar day can be tapped by its number.
 * BackendStub.setState picks other answers before a screen starts, for the empty, error and
 * expired cases. Started screens are read from Robolectric shadows, either as live activities with
 * next or as intents with getNextStartedActivity.
 */
package com.obrevo.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrevo.walk.activity.HotelMainActivity;
import com.obrevo.walk.activity.HotelMainCityListActivity;
import com.obrevo.walk.activity.LeaseListActivity;
import com.obrevo.walk.activity.NewMainActivity;
import com.obrevo.walk.activity.OneKeyTravelActivity;
import com.obrevo.walk.activity.OneKeyTravelDetailActivity;
import com.obrevo.walk.activity.RecommendActivityActivity;
import com.obrevo.walk.util.SPUtil;
import com.pridevio.hotelcalendar.activity.PeroidSelectedActivity;
import com.youth.banner.Banner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.xutils.x;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import stub.backend.BackendStub;

/** The home tab's holiday and sojourn columns, my trips and a trip's detail. */
public class HomeTest extends AppTest {

    /** The first shown view under root whose text (its first line) is the given one. */
    private static View find(View root, String text) {
        // A hidden view hides its whole subtree, because the search stops here before looking at
        // any children.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only the first line counts, so a label "杭州\n..." matches 杭州; the search is depth-first
        // in child order and gives null when nothing matches, which the callers' performClick
        // turns into a failure.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().split("\n")[0])) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The tappable texts under root, in layout order. */
    private static void collectTappable(View root, List<View> out) {
        // Unlike find, visibility is not checked, so days of every rendered month are collected.
        if (root instanceof TextView && root.hasOnClickListeners()) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collectTappable(((ViewGroup) root).getChildAt(i), out);
            }
        }
    }

    /**
     * Returns the first collected day, at index from or later, whose first text line is that day
     * of the month, and throws if there is none. Starting the check-out search after the check-in
     * index matters when numbers repeat across months: with check-in on the 31st and check-out on
     * the 2nd, the earlier 2 of the check-in month lies before from and is skipped, and the next
     * month's 2 is found.
     */
    private static int indexOfDay(List<View> days, Calendar day, int from) {
        for (int i = from; i < days.size(); i++) {
            if (((TextView) days.get(i)).getText().toString().split("\n")[0].equals(String.valueOf(day.get(Calendar.DAY_OF_MONTH)))) {
                return i;
            }
        }
        throw new AssertionError("day not shown: " + day.getTime());
    }

    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void holidayHomeShowsNearbyHotelAndPicksDatesAndCity() {
        logIn();
        // LocationUtil asks xUtils' application, which stays the first test's one
        Application located = x.app();
        // Permissions, the enabled GPS provider and the last known fix all go on that
        // application's location manager before the main screen starts, so the first lookup finds
        // them.
        shadowOf(located).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) located.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(109.5);
        here.setLatitude(18.2);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        NewMainActivity main = laterStart(new Intent());

        // With a fix, the nearby-hotel request carries it as lng and lat, compared within 0.001;
        // being logged in, the member info request follows and its rights of 0.9 are saved.
        JSONObject near = waitForRequest("/sxtx/webapp/recommend/getHotelDetailByLocation").json().optJSONObject("params");
        assertEquals(109.5, near.optDouble("lng"), 0.001);
        assertEquals(18.2, near.optDouble("lat"), 0.001);
        waitForRequest("/sxtx/webapp/user/member/getMemberInfo4Hotel");
        assertEquals("0.9", SPUtil.getMemberAndDiscount(main).getData().getRights());
        assertEquals("悦榕庄·三亚", text(main, R.id.frag_holiday_home_top_tv_hotel));
        assertEquals("三亚", text(main, R.id.frag_holiday_home_top_tv_city));
        // The banner is tapped only once it has an adapter, that is after its answer was applied.
        waitFor(() -> ((Banner) main.findViewById(R.id.frag_holiday_home_top_banner)).getAdapter() != null);
        main.findViewById(R.id.frag_holiday_home_top_banner_view).performClick();
        assertEquals("https://h5.example/banner/holiday-1", shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        // dates: tomorrow to three days later
        main.findViewById(R.id.frag_holiday_home_top_ll_in).performClick();
        Activity picker = next(main);
        assertEquals(PeroidSelectedActivity.class, picker.getClass());
        // Check-in is tomorrow and check-out two days later, so the interval reads 2 nights; both
        // dates show as MM月dd日, for example 03月05日.
        Calendar in = Calendar.getInstance();
        in.add(Calendar.DATE, 1);
        Calendar out = (Calendar) in.clone();
        out.add(Calendar.DATE, 2);
        List<View> days = new ArrayList<>();
        collectTappable(picker.getWindow().getDecorView(), days);
        int inAt = indexOfDay(days, in, 0);
        days.get(inAt).performClick();
        days.get(indexOfDay(days, out, inAt + 1)).performClick();
        // The picker finishes itself once both days are tapped, and the chosen dates then show on
        // the home page.
        waitFor(() -> picker.isFinishing());
        SimpleDateFormat md = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        assertEquals(md.format(in.getTime()), text(main, R.id.frag_holiday_home_top_tv_in_date));
        assertEquals(md.format(out.getTime()), text(main, R.id.frag_holiday_home_top_tv_out_date));
        assertEquals("共 2 晚", text(main, R.id.frag_holiday_home_top_tv_interval));

        // city: the list, then that city's hotels with the chosen dates
        main.findViewById(R.id.frag_holiday_home_top_tv_city).performClick();
        Activity cities = next(main);
        assertEquals(HotelMainCityListActivity.class, cities.getClass());
        waitForRequest("/sxtx/webapp/house/listCity");
        // Tapping a city starts the hotel list with that city's name and id 151 and the check-in
        // date as startDate in yyyy-MM-dd.
        find(cities.getWindow().getDecorView(), "杭州").performClick();
        Intent hotels = shadowOf(main).getNextStartedActivity();
        assertEquals(HotelMainActivity.class.getName(), hotels.getComponent().getClassName());
        assertEquals("杭州", hotels.getStringExtra("cityName"));
        assertEquals("151", hotels.getStringExtra("cityId"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(in.getTime()), hotels.getStringExtra("startDate"));

        // swipe down to the recommendations
        main.findViewById(R.id.frag_holiday_home_top_down_ll_guide).performClick();
        // The guide moves the pager to its second page, the recommendations, which shows the same
        // check-in date as MM-dd.
        waitFor(() -> ((ViewPager2) main.findViewById(R.id.frag_holiday_home_view_pager)).getCurrentItem() == 1);
        View bottom = main.findViewById(R.id.holiday_home_bottom_ll_content_root);
        assertTrue(texts(bottom).containsAll(Arrays.asList("为你推荐", "精彩直播", "热门活动", "精选旅游")));
        assertEquals(new SimpleDateFormat("MM-dd", Locale.CHINA).format(in.getTime()), text(main, R.id.frag_holiday_home_bottom_tv_in_date));
        // one night picked on this page goes with its hotel search
        main.findViewById(R.id.frag_holiday_home_bottom_top_rl_in_out_date).performClick();
        Activity bottomPicker = next(main);
        days.clear();
        collectTappable(bottomPicker.getWindow().getDecorView(), days);
        // The second picker gets the same day search, now for a one-night stay, so the hotel
        // search is sent an intervalDay of 1.
        inAt = indexOfDay(days, in, 0);
        days.get(inAt).performClick();
        Calendar nextDay = (Calendar) in.clone();
        nextDay.add(Calendar.DATE, 1);
        days.get(indexOfDay(days, nextDay, inAt + 1)).performClick();
        waitFor(() -> bottomPicker.isFinishing());
        main.findViewById(R.id.frag_holiday_home_bottom_tv_hotel).performClick();
        assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra("intervalDay"));
        find(bottom, "更多推荐").performClick();
        assertEquals("https://h5.example/recommend", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void holidayHomeLoggedOutHasNoMemberPriceAndAsksLocationPermissionForCities() {
        // Logged out, the default hotel is asked for instead of the nearby one, and no member info
        // is fetched.
        NewMainActivity main = laterStart(new Intent());
        waitForRequest("/sxtx/webapp/recommend/getDefaultHotel");
        assertEquals("悦榕庄·三亚", text(main, R.id.frag_holiday_home_top_tv_hotel));
        assertNull(BackendStub.last("/sxtx/webapp/user/member/getMemberInfo4Hotel"));
        assertNull(BackendStub.last("/sxtx/webapp/recommend/getHotelDetailByLocation"));

        main.findViewById(R.id.frag_holiday_home_top_tv_city).performClick();
        // Already-true conditions only let posted work run; the permission dialog shows, and after
        // the negative answer the city list is still started.
        waitFor(() -> true);
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("盛行天下所需权限"));
        ask.getActionButton(DialogAction.NEGATIVE).performClick();
        waitFor(() -> true);
        assertEquals(HotelMainCityListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sojournHomeShowsTripsAndDestinations() {
        NewMainActivity main = laterStart(new Intent());
        main.findViewById(R.id.frag_new_home_center_tv_sojourn).performClick();
        // The sojourn tab loads trips and travel recommendations, and the expected texts come from
        // both answers.
        waitForRequest("/sxtx/webapp/user/hotelAccompany/journeyList");
        waitForRequest("/sxtx/webapp/recommend/findTravelRecommendList");
        View sojourn = main.findViewById(R.id.frag_sojourn_home_ll_root);
        assertTrue(sojourn.isShown());
        assertTrue(texts(sojourn).containsAll(Arrays.asList("悦榕庄·三亚", "入离时间：12月20日 - 12月20日", "阳光沙滩，冬季避寒", "大理")));

        waitFor(() -> ((Banner) main.findViewById(R.id.frag_sojourn_home_banner)).getAdapter() != null);
        main.findViewById(R.id.frag_sojourn_home_banner_view).performClick();
        assertEquals("https://h5.example/banner/sojourn-1", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        RecyclerView destinations = main.findViewById(R.id.sojourn_home_destination_rv_list);
        // Destination row 1 opens its page; the more link opens the one-key travel screen.
        destinations.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("https://h5.example/destination/dali", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        main.findViewById(R.id.sojourn_home_travel_manager_tv_more).performClick();
        assertEquals(OneKeyTravelActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the view and checks that the tap starts no screen; screens started before it don't count. */
    private static void assertTapOpensNothing(Activity main, int id) {
        // getNextStartedActivity removes the intent it returns, so the loop drains intents started
        // earlier, such as during loading, and the check after the tap sees only what the tap
        // started.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // only what the tap starts counts
        }
        main.findViewById(id).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void holidayReserveWithoutADefaultHotelOpensNothing() {
        // With no default hotel in the answer, the reserve button starts nothing.
        BackendStub.setState("defaultHotel", "none");
        NewMainActivity main = laterStart(new Intent());
        waitForRequest("/sxtx/webapp/recommend/getDefaultHotel");
        assertTapOpensNothing(main, R.id.frag_holiday_home_top_btn_reserve);
    }

    @Test
    public void sojournBannerAfterAnErrorAnswerOpensNothing() {
        BackendStub.setState("bannerError", "1");
        NewMainActivity main = laterStart(new Intent());
        main.findViewById(R.id.frag_new_home_center_tv_sojourn).performClick();
        // The sojourn column's banner request is the one with columnOneId 2; waiting for it keeps
        // the holiday banner's request from being taken for the failed one.
        waitFor(() -> BackendStub.requests().stream().anyMatch(r -> r.path.equals("/sxtx/webapp/recommend/homePageBanner")
                && "2".equals(r.json().optJSONObject("params").optString("columnOneId"))));
        waitForRequest("/sxtx/webapp/recommend/homePageBanner");
        assertTapOpensNothing(main, R.id.frag_sojourn_home_banner_view);
    }

    @Test
    public void sojournHomeWithoutTripsHidesTheTripCards() {
        BackendStub.setState("trips", "none");
        NewMainActivity main = laterStart(new Intent());
        main.findViewById(R.id.frag_new_home_center_tv_sojourn).performClick();
        waitForRequest("/sxtx/webapp/user/hotelAccompany/journeyList");
        // With no trips the more link is hidden and no trip card text remains.
        assertFalse(main.findViewById(R.id.sojourn_home_travel_manager_tv_more).isShown());
        assertFalse(texts(main.findViewById(R.id.frag_sojourn_home_ll_root)).contains("悦榕庄·三亚"));
    }

    /** Logs in and opens my trips from the sojourn column, as a user does. */
    private static Activity openMyTrips() {
        // logIn runs before the main screen starts; the trips screen counts as ready once it has
        // asked for its label counts.
        logIn();
        NewMainActivity main = laterStart(new Intent());
        main.findViewById(R.id.frag_new_home_center_tv_sojourn).performClick();
        main.findViewById(R.id.sojourn_home_travel_manager_tv_more).performClick();
        Activity trips = next(main);
        waitForRequest("/sxtx/webapp/user/userapp/getStartUpLabelCount");
        return trips;
    }

    @Test
    public void myTripsListsTripsAndOpensThem() {
        Activity trips = openMyTrips();
        // The list asks for all trips with type -1; row 0 opens a web page, and row 2 opens the
        // trip detail for hotel 1003.
        assertEquals(-1, waitForRequest("/sxtx/webapp/user/hotelAccompany/journeyList").json().optJSONObject("params").optInt("type"));
        assertTrue(texts(trips.getWindow().getDecorView()).containsAll(Arrays.asList("悦榕庄·三亚", "杭州西溪度假酒店", "丽江古城精品民宿")));
        RecyclerView list = trips.findViewById(R.id.one_key_travel_has_route_rv_list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("https://h5.example/page/1", shadowOf(trips).getNextStartedActivity().getStringExtra("url"));
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = shadowOf(trips).getNextStartedActivity();
        assertEquals(OneKeyTravelDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1003", detail.getStringExtra("hotelId"));
    }

    @Test
    public void myTripsWithoutTripsOffersHotelBooking() {
        BackendStub.setState("trips", "none");
        Activity trips = openMyTrips();
        View book = trips.findViewById(R.id.frag_one_key_travel_no_route_tv_order_hotel);
        assertTrue(book.isShown());
        // With no trips the list view is absent from the layout, not just hidden.
        assertNull(trips.findViewById(R.id.one_key_travel_has_route_rv_list));
        book.performClick();
        assertEquals(HotelMainActivity.class.getName(), shadowOf(trips).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tripDetailShowsServicesAroundTheStay() {
        Activity trips = openMyTrips();
        waitForRequest("/sxtx/webapp/user/hotelAccompany/journeyList");
        ((RecyclerView) trips.findViewById(R.id.one_key_travel_has_route_rv_list)).findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity detail = next(trips);
        // The detail asks for the stay's products by the trip's hotel id, then for news and nearby
        // activities, which fill the title, the state and the service cards.
        assertEquals("1003", waitForRequest("/sxtx/webapp/hotelAccompany/product").json().optJSONObject("params").optString("hotelId"));
        waitForRequest("/sxtx/webapp/hotelAccompany/accompanyNewsList");
        waitForRequest("/sxtx/webapp/hotelAccompany/accompanyRecommendActivityList");
        assertEquals("丽江古城精品民宿", text(detail, R.id.one_key_travel_has_route_detail_tv_title));
        assertEquals("待入住", text(detail, R.id.one_key_travel_has_route_detail_tv_state));
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("海南椰子糖", "¥39", "杭州西溪度假酒店")));

        detail.findViewById(R.id.frag_one_key_travel_info_more).performClick();
        Activity news = next(detail);
        waitForRequest("/sxtx/webapp/hotelAccompany/accompanyNewsList");
        assertTrue(texts(news.getWindow().getDecorView()).contains("丽江古城精品民宿"));

        detail.findViewById(R.id.frag_surround_life_tv_more).performClick();
        Activity activities = next(detail);
        assertEquals(RecommendActivityActivity.class, activities.getClass());
        // The activities screen fills later, so the wait is on its text rather than on a request.
        waitFor(() -> texts(activities.getWindow().getDecorView()).contains("杭州西溪度假酒店"));

        // the lease shelf, scrolled to its end and dragged on to the left, opens the whole lease list
        detail.findViewById(R.id.one_key_travel_no_route_tv_lease).performClick();
        RecyclerView shelf = detail.findViewById(R.id.frag_one_key_travel_rv_mall_tour);
        // The shelf is scrolled to its last item, and the drag starts only once it can scroll no
        // further right, the state the pull-on gesture needs.
        shelf.scrollToPosition(shelf.getAdapter().getItemCount() - 1);
        waitFor(() -> !shelf.canScrollHorizontally(1));
        View drag = detail.findViewById(R.id.frag_surround_life_slfv);
        long t = SystemClock.uptimeMillis();
        // The drag starts 10 px from the right edge at mid height, moves 20 px left every 16 ms
        // for ten steps and lifts at 176 ms, 200 px left of its start. This local x hides the
        // xUtils class x within this method.
        float x = drag.getWidth() - 10, y = drag.getHeight() / 2f;
        drag.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            drag.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x - 20 * i, y, 0));
        }
        drag.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x - 200, y, 0));
        Activity lease = next(detail);
        assertEquals(LeaseListActivity.class, lease.getClass());
        // The lease list asks for the same hotel's leases, 1003.
        assertEquals("1003", waitForRequest("/sxtx/webapp/hotelAccompany/accompanyLeaseList").json().optJSONObject("params").optString("hotelId"));
        assertTrue(texts(lease.getWindow().getDecorView()).containsAll(Arrays.asList("悦榕庄·三亚", "199.00")));
    }

    @Test
    public void tripDetailHidesEmptyNewsAndLogsOutOnExpiredLogin() {
        logIn();
        Intent trip = new Intent().putExtra("hotelId", "1003").putExtra("hotelName", "丽江古城精品民宿")
                .putExtra("startDate", "2026-12-22").putExtra("endDate", "2026-12-23");
        // With no news, the community info block stays hidden.
        BackendStub.setState("news", "none");
        Activity detail = start(OneKeyTravelDetailActivity.class, trip);
        waitForRequest("/sxtx/webapp/hotelAccompany/accompanyNewsList");
        assertFalse(detail.findViewById(R.id.frag_one_key_travel_community_info).isShown());

        // BackendStub.reset runs before the expired-login state is set; a second detail from the
        // same intent gets that answer to its product request, which logs the user out and
        // finishes the screen.
        BackendStub.reset();
        BackendStub.setState("login", "expired");
        Activity expired = start(OneKeyTravelDetailActivity.class, trip);
        waitForRequest("/sxtx/webapp/hotelAccompany/product");
        assertFalse(SPUtil.isLogin(expired));
        assertTrue(expired.isFinishing());
    }
}
