/*
 * Runs the hotel, switch-house, destination, tour, live broadcast and sign-up activity screens
 * against BackendStub, always in the same way: start an activity with the Intent its web-page
 * bridge handler would build, wait for its requests, let frames draw, then find texts and tap them
 * as a user would. BackendStub.reset() comes before each step whose request must be told apart
 * from earlier ones, so that firstSent reads that step's parameters. setState switches the stub's
 * answers for failure and already-done cases. The helpers at the end work on the live view tree,
 * so each check runs only after frame() or a wait has let layout happen.
 */
package com.obrevo.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrevo.walk.activity.BroadcastActivity;
import com.obrevo.walk.activity.HotelListActivity;
import com.obrevo.walk.activity.HotelMainActivity;
import com.obrevo.walk.activity.HotelMainCityListActivity;
import com.obrevo.walk.activity.MainWebActivity;
import com.obrevo.walk.activity.MyActivityDetailActivity;
import com.obrevo.walk.activity.MyActivityEvaluateActivity;
import com.obrevo.walk.activity.NewDestinationDetailActivity;
import com.obrevo.walk.activity.OneKeySwitchHouseListActivity;
import com.obrevo.walk.activity.TourListActivity;
import com.obrevo.walk.activity.TourMainActivity;
import com.obrevo.walk.activity.TourSearchActivity;
import com.obrevo.walk.fragment.DestinationTourFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stub.backend.BackendStub;

/** Hotels, switch-house hotels, destinations, tours, live broadcasts, my sign-up activities. */
public class HotelTourLiveTest extends AppTest {

    /** Hotels: hotel home with member prices, a sort filter, another city, the next page, a hotel's page. */
    @Test
    public void hotelMainShowsMemberPricesFiltersAndOpensAHotel() throws Exception {
        logIn();
        HotelMainActivity main = start(HotelMainActivity.class, new Intent());
        waitForRequest("/sxtx/webapp/recommend/listHotel");
        // Logged in, the home shows the member level; the logged-out list in the next test shows
        // no original price beside the price.
        assertTrue(texts(main.getWindow().getDecorView()).contains("金卡会员"));
        RecyclerView list = main.findViewById(R.id.act_hotel_main_rv_list);
        List<String> shown = texts(scrollTo(list, "杭州西溪度假酒店"));
        // The asserted member price is nine tenths of the original, 299.00 × 0.9 = 269.1; the
        // destination test's 179.1 has the same ratio to 199.
        assertTrue(shown.contains("¥269.1"));
        assertTrue(shown.contains("原价:¥299.00"));
        // Scrolling to the bottom must ask for page 2, and after that last page the list footer
        // says there is no more.
        scroll(list);
        waitFor(() -> params("/sxtx/webapp/recommend/listHotel").optInt("pageN") == 2);
        waitFor(() -> texts(list).contains("没有更多了"));

        // Cleared so that firstSent sees only the request the sort causes.
        BackendStub.reset();
        tap(main.getWindow().getDecorView(), "价格排序");
        tap(main.getWindow().getDecorView(), "价格从低到高");
        JSONObject sorted = firstSent("/sxtx/webapp/recommend/listHotel");
        assertEquals("2", sorted.getString("sortType"));
        // A new sort restarts paging at 1.
        assertEquals(1, sorted.getInt("pageN"));

        main.findViewById(R.id.act_hotel_main_date_select_tv_select_city).performClick();
        Activity cities = next(main);
        assertTrue(cities instanceof HotelMainCityListActivity);
        // The city list must have loaded before a city can be tapped.
        waitForRequest("/sxtx/webapp/house/listCity");
        BackendStub.reset();
        tap(cities.getWindow().getDecorView(), "杭州");
        JSONObject inCity = firstSent("/sxtx/webapp/recommend/listHotel");
        // Picking a city re-queries the home's hotel list with that city's id, and the home then
        // shows the city name.
        assertEquals("151", inCity.getString("cityId"));
        assertTrue(texts(main.getWindow().getDecorView()).contains("杭州"));

        tap(scrollTo(list, "丽江古城精品民宿"), "丽江古城精品民宿");
        // A hotel item opens MainWebActivity with the hotel's page as the url extra.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(MainWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.example/page/3", page.getStringExtra("url"));
    }

    private static void scroll(RecyclerView list) {
        // Five steps of 1000 px, with a wait after each, so each load-more request can go out and
        // its page be bound before the next step.
        for (int i = 0; i < 5; i++) {
            list.scrollBy(0, 1000);
            waitFor(() -> true);
        }
    }

    /** Hotels from the web page's "hotelList": logged out the list asks no member price and shows plain prices; a city without hotels. */
    @Test
    public void hotelListFromWebPageWithoutLoginAndInACityWithoutHotels() throws Exception {
        // Started without logIn(), so no member request may be sent, and prices show as a plain
        // starting price with no original beside it.
        HotelListActivity hotels = start(HotelListActivity.class, city(HotelListActivity.class, "150", "成都"));
        JSONObject sent = waitForRequest("/sxtx/webapp/recommend/listHotel").json().getJSONObject("params");
        assertEquals("150", sent.getString("cityId"));
        assertEquals(null, BackendStub.last("/sxtx/webapp/user/member/getMemberInfo4Hotel"));
        List<String> shown = texts(scrollTo(hotels.findViewById(R.id.act_hotel_main_rv_list), "悦榕庄·三亚"));
        assertTrue(shown.contains("¥199.00起"));
        assertFalse(shown.contains("原价:¥199.00"));

        BackendStub.reset();
        // For this city id the stub has no hotels, so the list shows its empty text.
        HotelListActivity none = start(HotelListActivity.class, city(HotelListActivity.class, "999", "拉萨"));
        waitForRequest("/sxtx/webapp/recommend/listHotel");
        // The empty view is laid out only on a later frame, so the check needs frame() first.
        frame();
        assertTrue(texts(none.getWindow().getDecorView()).contains("没有相关内容"));
    }

    /** Hotels of a logged-in user whose member answer fails: the list is still asked for and shown. */
    @Test
    public void hotelListComesWhenTheMemberAnswerFails() {
        logIn();
        // Makes the member info answer fail; the list request must still follow it.
        BackendStub.setState("memberInfo", "fail");
        HotelListActivity hotels = start(HotelListActivity.class, city(HotelListActivity.class, "150", "成都"));
        waitForRequest("/sxtx/webapp/user/member/getMemberInfo4Hotel");
        waitForRequest("/sxtx/webapp/recommend/listHotel");
        assertTrue(texts(scrollTo(hotels.findViewById(R.id.act_hotel_main_rv_list), "悦榕庄·三亚")).contains("¥199.00起"));
    }

    /** Switch-house hotels from the web page's "moreHotel": switch-house hotels, a house-type filter, a name search, the last page, a hotel's page. */
    @Test
    public void switchHouseHotelsFilterSearchAndOpenAHotel() throws Exception {
        OneKeySwitchHouseListActivity hotels = start(OneKeySwitchHouseListActivity.class, new Intent());
        // This screen always asks for the list with rsRightsFlag 1, and its items show a right
        // cost in place of a money price.
        assertEquals(1, waitForRequest("/sxtx/webapp/recommend/listHotel").json().getJSONObject("params").getInt("rsRightsFlag"));
        RecyclerView list = hotels.findViewById(R.id.act_hotel_main_rv_list);
        assertTrue(texts(scrollTo(list, "悦榕庄·三亚")).contains("盛行权\n10起"));
        scroll(list);
        waitFor(() -> params("/sxtx/webapp/recommend/listHotel").optInt("pageN") == 2);
        waitFor(() -> texts(list).contains("没有更多了"));

        BackendStub.reset();
        View root = hotels.getWindow().getDecorView();
        tap(root, "酒店类型");
        tap(root, "民宿");
        tap(root, "确定");
        JSONObject filtered = firstSent("/sxtx/webapp/recommend/listHotel");
        // The house type picked in the filter is sent as a one-item list, and filtering restarts
        // at page 1.
        assertEquals("[\"1002\"]", filtered.getJSONArray("houseTypeList").toString());
        assertEquals(1, filtered.getInt("pageN"));

        BackendStub.reset();
        ((EditText) hotels.findViewById(R.id.hotel_condition_select_et_hotel_name)).setText("西溪");
        tap(root, "搜索");
        assertEquals("西溪", waitForRequest("/sxtx/webapp/recommend/listHotel").json().getJSONObject("params").getString("hotelName"));
        tap(scrollTo(list, "杭州西溪度假酒店"), "杭州西溪度假酒店");
        Intent page = shadowOf(hotels).getNextStartedActivity();
        assertEquals(MainWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.example/page/2", page.getStringExtra("url"));

        BackendStub.reset();
        ((EditText) hotels.findViewById(R.id.hotel_condition_select_et_hotel_name)).setText("无此酒店");
        tap(root, "搜索");
        waitForRequest("/sxtx/webapp/recommend/listHotel");
        frame();
        assertTrue(texts(list).contains("没有相关内容"));
    }

    /** Destination detail from the web page's "destinationDetail": hotels with member room prices, the hot hotels, tours, scenic spots, mall goods, a hotel's page. */
    @Test
    public void destinationDetailShowsHotelsAndLocalExperiences() {
        logIn();
        // Logged in, so the hotel block shows member room prices.
        NewDestinationDetailActivity city = start(NewDestinationDetailActivity.class, destination("150", "成都"));
        waitForRequest("/sxtx/webapp/changeHotel/getCityHotelProduct");
        frame();
        View root = city.getWindow().getDecorView();
        List<String> shown = texts(root);
        assertTrue(shown.contains("宽窄巷子精品酒店"));
        assertTrue(shown.contains("¥179.1"));
        assertTrue(shown.contains("亲子"));

        // Each tab shows its own block; sights and mall are requested on their first tap, and the
        // sights request carries the city's name rather than its id.
        tap(root, "热门酒店");
        frame();
        assertTrue(texts(root).contains("春熙路假日酒店"));
        tap(root, "景点");
        assertEquals("成都", waitForRequest("/sxtx/webapp/changeHouse/getCitySight").json().optJSONObject("params").optString("cityName"));
        frame();
        assertTrue(texts(root).contains("已售10"));
        tap(root, "商城");
        waitForRequest("/sxtx/webapp/changeHouse/getMallBestSell");
        frame();
        assertTrue(texts(root).contains("销量10"));

        // A hot hotel opens its own page in MainWebActivity.
        tap(root, "春熙路假日酒店");
        Intent page = shadowOf(city).getNextStartedActivity();
        assertEquals(MainWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.example/hotel/2003", page.getStringExtra("url"));
    }

    /** Destination detail: a city where nobody stays hides the hotel block. */
    @Test
    public void destinationWithoutHotelsHidesTheHotelBlock() {
        // Not logged in, and the stub has no hotels for this city.
        NewDestinationDetailActivity city = start(NewDestinationDetailActivity.class, destination("999", "拉萨"));
        waitForRequest("/sxtx/webapp/changeHouse/getCityHouseRecommend");
        // getCityHouseHot is asked twice for this city; waiting for both means the block's
        // visibility is checked after the last answer.
        waitFor(() -> BackendStub.requests().stream().filter(r -> r.path.equals("/sxtx/webapp/changeHouse/getCityHouseHot")).count() == 2);
        waitForRequest("/sxtx/webapp/changeHouse/getCityHouseHot");
        assertEquals(View.GONE, city.findViewById(R.id.act_new_destination_detail_rl_everyone_here).getVisibility());
        assertTrue(texts(city.getWindow().getDecorView()).contains("拉萨"));
    }

    /** Tours: tours home with a coupon claimed, a tour's page, a destination's tours, a search. */
    @Test
    public void toursClaimACouponPickADestinationAndSearch() throws Exception {
        logIn();
        TourMainActivity tours = start(TourMainActivity.class, new Intent());
        waitForRequest("/sxtx/webapp/index/loadDiscountPosition");
        waitForRequest("/sxtx/mobile/productTravel/list");
        frame();
        TextView coupon1 = tours.findViewById(R.id.act_tour_main_header_tv_coupon1_confirm);
        TextView coupon2 = tours.findViewById(R.id.act_tour_main_header_tv_coupon2_confirm);
        assertTrue(texts(tours.getWindow().getDecorView()).contains("旅游立减券"));
        // Coupon labels are written one character per line, so the expected strings put a line
        // break between characters; the second coupon arrives already all claimed.
        assertEquals("已\n领\n光", coupon2.getText().toString());
        coupon1.performClick();
        // The claim sends the coupon's id.
        assertEquals("1001", waitForRequest("/sxtx/webapp/user/discount/receiveCoupon").json().getJSONObject("params").getString("id"));
        assertEquals("领取成功，请注意查收", toast());
        assertEquals("已\n领\n取", coupon1.getText().toString());
        // A claimed coupon shows as claimed and can no longer be tapped.
        assertFalse(coupon1.isEnabled());

        tap(scrollTo(tours.findViewById(R.id.act_tour_main_rv_product_list), "悦榕庄·三亚"), "悦榕庄·三亚");
        // The tour's page URL carries the product id and a comeFrom flag.
        assertEquals("https://app.example/webapp-h5/#/travel/detail/1001/?comeFrom=app", shadowOf(tours).getNextStartedActivity().getStringExtra("url"));

        tours.findViewById(R.id.act_tour_main_header_tv_select_destination).performClick();
        Activity destinations = next(tours);
        waitForRequest("/sxtx/mobile/travelDestination/findAll");
        frame();
        // Cleared so that firstSent reads the list request of the chosen destination.
        BackendStub.reset();
        tap(destinations.findViewById(R.id.act_select_tour_destination_rv_destination_list), "杭州");
        Activity inCity = next(destinations);
        // The destination's id is sent as the list's cityId.
        assertEquals("1002", firstSent("/sxtx/mobile/productTravel/list").getString("cityId"));
        frame();
        assertTrue(texts(inCity.getWindow().getDecorView()).contains("杭州西溪度假酒店"));

        BackendStub.reset();
        tap(destinations.getWindow().getDecorView(), "搜索");
        Activity search = next(destinations);
        ((EditText) search.findViewById(R.id.act_select_tour_search_et_keyword)).setText("西溪");
        search.findViewById(R.id.act_tour_search_tv_confirm).performClick();
        Activity results = next(search);
        // Matched on the raw body text, so any request carrying the keyword satisfies it.
        waitFor(() -> BackendStub.requests().stream().anyMatch(r -> r.body.contains("\"searchWord\":\"西溪\"")));
        waitFor(() -> {
            // frame() runs inside the condition because the results are bound on a later frame
            // than the answer.
            frame();
            return texts(results.findViewById(R.id.act_tour_search_result_rv_list)).contains("杭州西溪度假酒店");
        });
        // With matches found, the recommendation list stays hidden; the next test shows the
        // opposite.
        assertEquals(View.GONE, results.findViewById(R.id.act_tour_search_result_rv_recommend_list).getVisibility());
    }

    /** Tours from the web page's "tourList": a city's tours, another domestic city, then an overseas one. */
    @Test
    public void tourListSwitchesDestinations() throws Exception {
        TourListActivity tours = start(TourListActivity.class, city(TourListActivity.class, "150", "成都"));
        assertEquals("150", waitForRequest("/sxtx/mobile/productTravel/list").json().getJSONObject("params").getString("cityId"));
        frame();
        View root = tours.getWindow().getDecorView();
        assertTrue(texts(root).contains("悦榕庄·三亚"));

        tours.findViewById(R.id.act_tour_main_tv_city_name).performClick();
        // Opening the city picker sends a request with type 1 in its body; the test waits for it
        // before tapping a city.
        waitFor(() -> BackendStub.requests().stream().anyMatch(r -> r.body.contains("\"type\":1")));
        frame();
        BackendStub.reset();
        tap(root, "杭州");
        assertEquals("151", firstSent("/sxtx/mobile/productTravel/list").getString("cityId"));
        // The header label follows the picked city.
        assertEquals("杭州", ((TextView) tours.findViewById(R.id.act_tour_main_tv_city_name)).getText().toString());

        tours.findViewById(R.id.act_tour_main_tv_city_name).performClick();
        frame();
        // Switches the picker to overseas cities; the extra frame lets their list draw before a
        // city is tapped.
        tap(root, "国外");
        frame();
        BackendStub.reset();
        tap(root, "曼谷");
        assertEquals("901", firstSent("/sxtx/mobile/productTravel/list").getString("cityId"));
    }

    /** Tours: a coupon claimed elsewhere meanwhile, shown as claimed on the next visit; an empty search and one that finds nothing. */
    @Test
    public void couponAlreadyClaimedAndSearchesThatFindNothing() throws Exception {
        logIn();
        TourMainActivity tours = start(TourMainActivity.class, new Intent());
        waitForRequest("/sxtx/webapp/index/loadDiscountPosition");
        // Set after the coupons have loaded, so the page still offers coupon 1001 but the claim
        // answer refuses it.
        BackendStub.setState("claimed1001", "1");
        TextView coupon1 = tours.findViewById(R.id.act_tour_main_header_tv_coupon1_confirm);
        coupon1.performClick();
        waitForRequest("/sxtx/webapp/user/discount/receiveCoupon");
        assertEquals("您已领取过该优惠券", toast());
        // The refused claim leaves the label unchanged; only a fresh load of the coupon positions
        // shows it as claimed.
        assertEquals("立\n即\n领\n取", coupon1.getText().toString());
        TourMainActivity again = start(TourMainActivity.class, new Intent());
        waitForRequest("/sxtx/webapp/index/loadDiscountPosition");
        waitFor(() -> "已\n领\n取".equals(((TextView) again.findViewById(R.id.act_tour_main_header_tv_coupon1_confirm)).getText().toString()));

        TourSearchActivity search = start(TourSearchActivity.class, new Intent());
        search.findViewById(R.id.act_tour_search_tv_confirm).performClick();
        // An empty keyword opens no results screen.
        assertEquals(null, shadowOf(search).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.act_select_tour_search_et_keyword)).setText("火星");
        search.findViewById(R.id.act_tour_search_tv_confirm).performClick();
        Activity results = next(search);
        waitForRequest("/sxtx/mobile/productTravel/list");
        frame();
        // No results: the list has no children, and the recommendation list is shown instead.
        assertEquals(0, ((RecyclerView) results.findViewById(R.id.act_tour_search_result_rv_list)).getChildCount());
        assertEquals(View.VISIBLE, results.findViewById(R.id.act_tour_search_result_rv_recommend_list).getVisibility());
        assertTrue(texts(results.findViewById(R.id.act_tour_search_result_rv_recommend_list)).contains("为您推荐"));
    }

    /** Live broadcasts from the web page's "broadcastHome": live and upcoming broadcasts, a reminder booked, the followed ones. */
    @Test
    public void broadcastsBookAReminderAndShowTheFollowedOnes() throws Exception {
        logIn();
        // Calendar permissions are granted before any reminder is booked.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        BroadcastActivity live = start(BroadcastActivity.class, broadcastHome());
        waitForRequest("/sxtx/webapp/live/listLive");
        frame();
        List<String> shown = texts(live.getWindow().getDecorView());
        assertTrue(shown.contains("三亚海景酒店直播"));
        assertTrue(shown.contains("2026-12-20 20:00 开播"));

        BackendStub.reset();
        View notice = scrollTo(live.findViewById(R.id.frag_broadcast_recommend_rv_notice), "西溪湿地民宿直播");
        tap(notice, "预约");
        JSONObject follow = waitForRequest("/sxtx/webapp/user/live/follow").json().getJSONObject("params");
        // The booking names the live by its id and sends follow as "1"; cancelling sends "0".
        assertEquals("2002", follow.getString("liveId"));
        assertEquals("1", follow.getString("follow"));
        assertEquals("预约成功", toast());
        // A successful booking reloads the live list, and only then does the item's button read as
        // booked.
        waitForRequest("/sxtx/webapp/live/listLive");
        frame();
        assertTrue(texts(scrollTo(live.findViewById(R.id.frag_broadcast_recommend_rv_notice), "西溪湿地民宿直播")).contains("已预约"));

        // The follow tab loads followed lives with its own request.
        tap(live.getWindow().getDecorView(), "关注");
        waitForRequest("/sxtx/webapp/live/listAttention");
        frame();
        assertTrue(texts(live.findViewById(R.id.frag_broadcast_follow_rv_list)).contains("西溪湿地民宿直播"));
    }

    /** Live broadcasts: cancelling a reminder; with nothing followed the follow tab recommends; a guest is sent to log in. */
    @Test
    public void broadcastReminderCancelledNothingFollowedAndGuest() throws Exception {
        BroadcastActivity guest = start(BroadcastActivity.class, broadcastHome());
        waitForRequest("/sxtx/webapp/live/listLive");
        frame();
        tap(scrollTo(guest.findViewById(R.id.frag_broadcast_recommend_rv_notice), "西溪湿地民宿直播"), "预约");
        // A guest tap sends no follow request and opens the login screen instead.
        assertEquals(null, BackendStub.last("/sxtx/webapp/user/live/follow"));
        assertTrue(shadowOf(guest).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));

        logIn();
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        // The stub reports live 2002 as followed, so its button starts as booked and a tap on it
        // cancels.
        BackendStub.setState("followedLive", "2002");
        BroadcastActivity live = start(BroadcastActivity.class, broadcastHome());
        waitForRequest("/sxtx/webapp/live/listLive");
        frame();
        tap(scrollTo(live.findViewById(R.id.frag_broadcast_recommend_rv_notice), "西溪湿地民宿直播"), "已预约");
        assertEquals("0", waitForRequest("/sxtx/webapp/user/live/follow").json().getJSONObject("params").getString("follow"));
        assertEquals("取消成功", toast());
        tap(live.getWindow().getDecorView(), "关注");
        waitForRequest("/sxtx/webapp/live/listAttention");
        frame();
        // After the cancel nothing is followed, so the follow list is hidden and the
        // recommendation list shows in its place.
        assertEquals(View.GONE, live.findViewById(R.id.frag_broadcast_follow_rv_list).getVisibility());
        assertTrue(texts(live.findViewById(R.id.frag_broadcast_follow_recommend_rv_list)).contains("三亚海景酒店直播"));
    }

    /** My sign-up activity from the web page's "activityStatusPage": a signed-up activity cancelled; an ended one evaluated. */
    @Test
    public void myActivityCancelledAndAnEndedOneEvaluated() throws Exception {
        logIn();
        // Order A1001 is a signed-up activity whose cancel needs only a confirm dialog.
        MyActivityDetailActivity signed = start(MyActivityDetailActivity.class, activityStatusPage("A1001"));
        waitForRequest("/sxtx/webapp/user/signupActivity/order/getOrderActivityDetail");
        List<String> shown = texts(signed.getWindow().getDecorView());
        assertTrue(shown.contains("已报名"));
        assertTrue(shown.contains("西湖徒步露营"));
        assertTrue(shown.contains("2026-12-20 至 2026-12-21"));
        tap(signed.getWindow().getDecorView(), "取消报名");
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确认取消报名？"));
        // Confirming sends the cancel with the order number.
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("A1001", waitForRequest("/sxtx/mobile/order/common/orderCancelNew").json().getJSONObject("params").getString("orderNo"));
        assertEquals("报名取消成功", toast());
        assertTrue(texts(signed.getWindow().getDecorView()).contains("您已取消本次活动"));
        // A cancelled activity hides the bottom bar, leaving no further action.
        assertEquals(View.GONE, signed.findViewById(R.id.act_activity_my_detail_card_bottom).getVisibility());

        // Order A1003 has ended and can be evaluated.
        MyActivityDetailActivity ended = start(MyActivityDetailActivity.class, activityStatusPage("A1003"));
        waitForRequest("/sxtx/webapp/user/signupActivity/order/getOrderActivityDetail");
        assertTrue(texts(ended.getWindow().getDecorView()).contains("已结束"));
        tap(ended.getWindow().getDecorView(), "评价活动");
        Activity evaluate = next(ended);
        ((RatingBar) evaluate.findViewById(R.id.act_my_evaluate_rating_bar)).setRating(4);
        ((EditText) evaluate.findViewById(R.id.act_my_evaluate_et_comment)).setText("风景很好");
        // The counter shows the comment's length out of 200: the comment has 4 characters.
        assertTrue(texts(evaluate.getWindow().getDecorView()).contains("4 / 200"));
        evaluate.findViewById(R.id.act_my_activity_detail_tv_commit).performClick();
        JSONObject sent = waitForRequest("/sxtx/webapp/user/signupActivity/evaluation/commitEvaluation").json().getJSONObject("params");
        assertEquals("3001", sent.getString("activityId"));
        assertEquals(4, sent.getInt("star"));
        assertEquals("风景很好", sent.getString("evaluation"));
        // A successful commit finishes the evaluate screen, and the ended activity behind it then
        // hides its bottom bar.
        assertTrue(evaluate.isFinishing());
        assertEquals("评价提交成功", toast());
        assertEquals(View.GONE, ended.findViewById(R.id.act_activity_my_detail_card_bottom).getVisibility());
    }

    /** My sign-up activity: a paid cancel asks the reason; an evaluated activity offers no button; an empty evaluation is refused. */
    @Test
    public void myActivityPaidCancelEvaluatedAndEmptyEvaluation() throws Exception {
        logIn();
        // Order A1002 is paid, so cancelling asks for a reason in an input dialog; the reason is
        // sent as refundDesc.
        MyActivityDetailActivity paid = start(MyActivityDetailActivity.class, activityStatusPage("A1002"));
        waitForRequest("/sxtx/webapp/user/signupActivity/order/getOrderActivityDetail");
        tap(paid.getWindow().getDecorView(), "取消报名");
        MaterialDialog reason = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.item_input_content_layout_et_content)).setText("行程有变");
        reason.getActionButton(DialogAction.POSITIVE).performClick();
        JSONObject cancel = waitForRequest("/sxtx/mobile/order/common/orderCancelNew").json().getJSONObject("params");
        assertEquals("A1002", cancel.getString("orderNo"));
        assertEquals("行程有变", cancel.getString("refundDesc"));

        // Order A1004 is already evaluated: it shows as ended but has no bottom bar.
        MyActivityDetailActivity evaluated = start(MyActivityDetailActivity.class, activityStatusPage("A1004"));
        waitForRequest("/sxtx/webapp/user/signupActivity/order/getOrderActivityDetail");
        assertTrue(texts(evaluated.getWindow().getDecorView()).contains("已结束"));
        assertEquals(View.GONE, evaluated.findViewById(R.id.act_activity_my_detail_card_bottom).getVisibility());

        // Built by hand with only an activityId, as the evaluate screen needs no order.
        Intent intent = new Intent(app(), MyActivityEvaluateActivity.class);
        intent.putExtra("activityId", "3001");
        MyActivityEvaluateActivity evaluate = start(MyActivityEvaluateActivity.class, intent);
        evaluate.findViewById(R.id.act_my_activity_detail_tv_commit).performClick();
        // An empty comment is still posted, yet the screen shows the fill-in toast and stays open.
        waitForRequest("/sxtx/webapp/user/signupActivity/evaluation/commitEvaluation");
        assertEquals("请填写评价内容", toast());
        assertFalse(evaluate.isFinishing());
    }

    /** The Intent of MainWebActivity's "activityStatusPage" handler for {"orderNo": ...}. */
    private static Intent activityStatusPage(String orderNo) {
        Intent intent = new Intent(app(), MyActivityDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        return intent;
    }

    /** The Intent of MainWebActivity's "broadcastHome" handler for a call without data. */
    private static Intent broadcastHome() {
        Intent intent = new Intent(app(), BroadcastActivity.class);
        // Null extras are put explicitly, matching a call without data; the cast picks the String
        // overload of putExtra.
        intent.putExtra("type", (String) null);
        intent.putExtra("relationId", (String) null);
        return intent;
    }

    protected static String toast() {
        // Joins every text in the latest toast's view; ShadowToast.getLatestToast() gives null
        // before any toast, so calling this then throws.
        return String.join("", texts(ShadowToast.getLatestToast().getView())).trim();
    }

    /** Destination detail: the tour list that DestinationTourFragment.newInstance() gives, paged to its last page. */
    @Test
    public void destinationTourListPagesToItsEnd() {
        // A bare FragmentActivity hosts the fragment, so the fragment is run without a destination
        // screen around it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view and first request exist before the
        // wait.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, DestinationTourFragment.newInstance()).commitNow();
        waitForRequest("/sxtx/webapp/recommend/travel");
        RecyclerView list = host.findViewById(R.id.frag_tour_rv_list);
        tap(scrollTo(list, "杭州西溪度假酒店"), "杭州西溪度假酒店");
        assertEquals(MainWebActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        scroll(list);
        // This list pages with pageNum, not the pageN of the hotel lists.
        waitFor(() -> params("/sxtx/webapp/recommend/travel").optInt("pageNum") == 2);
        waitFor(() -> texts(list).contains("没有更多了"));
    }

    private static Intent destination(String cityId, String cityName) {
        Intent intent = city(NewDestinationDetailActivity.class, cityId, cityName);
        // The destination page is opened with isRsRights set to "1", as the bridge handler does.
        intent.putExtra("isRsRights", "1");
        return intent;
    }

    /** The Intent MainWebActivity's bridge handler builds for a page's {"cityId","cityName"}. */
    private static Intent city(Class<?> type, String cityId, String cityName) {
        Intent intent = new Intent(app(), type);
        intent.putExtra("cityId", cityId);
        intent.putExtra("cityName", cityName);
        return intent;
    }

    /** Waits for a request to the path; the params of the first one since the last reset. */
    private static JSONObject firstSent(String path) {
        // Waits first so the loop finds a match; the loop takes the oldest request to the path,
        // which after a reset is the one the last action caused.
        waitForRequest(path);
        for (BackendStub.Request request : BackendStub.requests()) {
            if (request.path.equals(path)) {
                return request.json().optJSONObject("params");
            }
        }
        throw new AssertionError(path);
    }

    /** The params of the last request to the path, empty before any. */
    private static JSONObject params(String path) {
        BackendStub.Request request = BackendStub.last(path);
        // Before any request an empty object is returned, so waitFor conditions can call optInt
        // without a null check and get 0.
        return request == null ? new JSONObject() : request.json().optJSONObject("params");
    }

    /** Scrolls the list from its top down until an item with the text is shown; returns that item. */
    private static View scrollTo(RecyclerView list, String text) {
        // Starts from position 0 so an item above the current scroll position is found too.
        list.scrollToPosition(0);
        frame();
        // At most 40 steps of 200 px; each pass checks every bound child, and the whole row is
        // returned rather than the matching text view, so callers can tap or read within that row.
        for (int i = 0; i < 40; i++) {
            for (int j = 0; j < list.getChildCount(); j++) {
                if (find(list.getChildAt(j), text) != null) {
                    return list.getChildAt(j);
                }
            }
            list.scrollBy(0, 200);
            waitFor(() -> true);
        }
        throw new AssertionError("not in the list: " + text);
    }

    /** Lets the next frames draw (layout runs on frames, which come with the clock). */
    private static void frame() {
        // Idles the main looper through 100 ms of clock, running the frame callbacks that do
        // layout and any posted work due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps the text as a user would: the nearest view that handles a click gets it. */
    private static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("not shown: " + text + " in " + texts(root));
        }
        // Climbs from the matched text to the first ancestor with a click listener, such as a row
        // whose root handles the tap, and stops at the view root.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (!view.hasOnClickListeners()) {
            throw new AssertionError("nothing handles a tap on " + text);
        }
        view.performClick();
        // The frame lets the click's effects draw before the caller checks them.
        frame();
    }

    private static View find(View view, String text) {
        // A view that is not VISIBLE is skipped with its whole subtree, so text that is present
        // but not shown never matches.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Whole-text match only: "杭州" does not match "杭州西溪度假酒店".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first in child order, so the first match found wins when a text appears
                // twice.
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
