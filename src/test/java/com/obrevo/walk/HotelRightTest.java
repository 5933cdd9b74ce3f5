/*
 * Drives the hotel-rights screen from a logged-in member's web page. A bridge call with a hotel id
 * opens HotelRightInfoActivity, and its detail request must carry that id. The first test reads
 * the rights, opens one in a dialog, then uses the city and hotel picker to switch hotel, checking
 * that the detail is asked again for the new id and that the shown rights change. The second test
 * dismisses the picker and checks that nothing is reloaded.
 */
package com.obrevo.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.obrevo.walk.activity.HotelRightInfoActivity;
import com.obrevo.walk.activity.MainWebActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stub.backend.BackendStub;

/** A hotel's rights for the member's level, and switching hotel by city. */
public class HotelRightTest extends MemberScreensBase {

    /**
     * Both tests inspect or count requests to this path, so it must match the path the screen
     * posts to.
     */
    private static final String DETAIL = "/sxtx/webapp/user/hotelRights/getDetailByHotel";

    @Test
    public void hotelRightsFromAHotelPageAndAnotherCitysHotel() throws Exception {
        logIn();
        MainWebActivity web = openPage("https://h5.example/hotel/2001");
        callBridge(web, "hotelRight", new JSONObject().put("hotelId", "h-1"));
        HotelRightInfoActivity rights = following(web, HotelRightInfoActivity.class);
        // The detail request carries the id given to the bridge call, not anything taken from the
        // page URL.
        assertEquals("h-1", waitForRequest(DETAIL).json().optJSONObject("params").optString("hotelId"));
        // Also waiting for the experience summary means the texts below are read only after both
        // answers are in.
        waitForRequest("/sxtx/webapp/user/member/queryExpSummary");

        assertEquals("杭州西溪度假酒店", text(rights, R.id.act_hotel_right_info_tv_hotel_name));
        assertTrue(screen(rights).containsAll(List.of("尊敬的金卡会员", "金卡会员专享", "房型升级", "延迟退房", "通用权益", "免费停车")));
        // Taps position 2 of the rights list; the dialog it opens must describe the room upgrade
        // right.
        tapRow(rights.findViewById(R.id.act_hotel_right_info_right_list), 2, 0);
        Dialog right = ShadowDialog.getLatestDialog();
        assertTrue(texts(right.getWindow().getDecorView()).containsAll(List.of("房型升级", "视房态免费升级一级房型")));
        right.dismiss();

        rights.findViewById(R.id.act_hotel_right_info_tv_switch_hotel).performClick();
        waitForRequest("/sxtx/webapp/user/hotelRights/listHotelDetail");
        // The picker shows over this modal background, so its visibility tells whether the picker
        // is open.
        assertEquals(View.VISIBLE, rights.findViewById(R.id.act_hotel_right_info_rl_modal_background).getVisibility());
        assertTrue(screen(rights).containsAll(List.of("杭州", "丽江")));
        tapRow(rights.findViewById(R.id.frag_city_hotel_rv_city_info), 1, 0);
        // Picking position 1 of the city list must ask for that city's hotels by the city's id.
        assertEquals("c-2", waitForRequest("/sxtx/webapp/user/hotelRights/listHotel").json().optJSONObject("params").optString("cityId"));
        tapRow(rights.findViewById(R.id.frag_city_hotel_rv_hotel_info), 0, 0);
        // The earlier detail request for h-1 is still in the log, so this polls the last one until
        // it names h-2; waiting on the path alone would not tell the two apart.
        waitFor(() -> "h-2".equals(BackendStub.last(DETAIL).json().optJSONObject("params").optString("hotelId")));
        waitForRequest(DETAIL);

        assertEquals("丽江古城精品民宿", text(rights, R.id.act_hotel_right_info_tv_hotel_name));
        // Choosing a hotel also closes the picker.
        assertEquals(View.GONE, rights.findViewById(R.id.act_hotel_right_info_rl_modal_background).getVisibility());
        List<String> shown = screen(rights);
        assertTrue(shown.contains("欢迎茶点"));
        // A right of the first hotel must not linger once the list is replaced.
        assertTrue(!shown.contains("房型升级"));
    }

    @Test
    public void tappingOutsideThePickerKeepsTheHotel() throws Exception {
        logIn();
        MainWebActivity web = openPage("https://h5.example/hotel/2001");
        callBridge(web, "hotelRight", new JSONObject().put("hotelId", "h-1"));
        HotelRightInfoActivity rights = following(web, HotelRightInfoActivity.class);
        waitForRequest(DETAIL);
        rights.findViewById(R.id.act_hotel_right_info_tv_switch_hotel).performClick();
        waitForRequest("/sxtx/webapp/user/hotelRights/listHotelDetail");
        View outside = rights.findViewById(R.id.act_hotel_right_info_rl_modal_background);
        outside.performClick();
        // The condition is already met; the call only lets queued main-thread work run before the
        // checks.
        waitFor(() -> true);
        assertEquals(View.GONE, outside.getVisibility());
        assertTrue(!rights.findViewById(R.id.frag_city_hotel_rv_city_info).isShown());
        assertEquals("杭州西溪度假酒店", text(rights, R.id.act_hotel_right_info_tv_hotel_name));
        // Exactly one detail request: dismissing the picker must not reload the current hotel.
        assertEquals(1, BackendStub.requests().stream().filter(r -> r.path.equals(DETAIL)).count());
    }
}
