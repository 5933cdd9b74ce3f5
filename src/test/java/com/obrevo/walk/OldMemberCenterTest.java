/*
 * Opens the older member center and the growth record through a web page's bridge calls, as the
 * page's script would. It covers a plain member and, with the stub's vip state, a vip member whose
 * center asks for regions instead of best-selling hotels.
 */
package com.obrevo.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.obrevo.walk.activity.GrowValueActivity;
import com.obrevo.walk.activity.HotelRightInfoActivity;
import com.obrevo.walk.activity.MainWebActivity;
import com.obrevo.walk.activity.MemberCenterActivity;

import org.junit.Test;

import java.util.List;

import stub.backend.BackendStub;

/** The older member center that web pages open through the bridge. */
public class OldMemberCenterTest extends MemberScreensBase {

    /**
     * The bridge calls are made on the web screen opened for this page.
     */
    private static final String PAGE = "https://h5.example/member/index.html";

    @Test
    public void memberCenterFromAWebPage() {
        logIn();
        MainWebActivity web = openPage(PAGE);
        callBridge(web, "memberCenter", null);
        MemberCenterActivity center = following(web, MemberCenterActivity.class);
        // The center sends three requests, and the screen is read only after all three.
        waitForRequest("/sxtx/webapp/user/member/findMemberCenter");
        waitForRequest("/sxtx/webapp/user/member/listMyTasks");
        waitForRequest("/sxtx/webapp/user/member/getBestSellHouse");

        // The level pager opens on item 1 for this member and on item 4 for the vip member.
        assertEquals(1, ((ViewPager) center.findViewById(R.id.member_center_vp_view_pager)).getCurrentItem());
        List<String> shown = screen(center);
        assertTrue(shown.containsAll(List.of("我的任务（1/3)", "完善个人资料", "已完成", "预订酒店", "去完成", "距离升级还差1200成长值",
                "积分累计", "酒店95折", "杭州西溪度假酒店")));

        // Taps the do button of the second task, which opens that task's page.
        tapRow(center.findViewById(R.id.member_center_rv_my_task), 1, R.id.item_member_center_task_tv_do);
        assertEquals("https://h5.example/task/hotel", openedUrl(center));
        tapRow(center.findViewById(R.id.member_center_rv_recommend_for_you), 0, 0);
        assertEquals("https://h5.example/hotel/2001", openedUrl(center));
        center.findViewById(R.id.member_center_tv_more_hotel_right).performClick();
        following(center, HotelRightInfoActivity.class);

        // The web screen is still open, so a second bridge call on it starts the growth record
        // screen.
        callBridge(web, "growValue", null);
        GrowValueActivity grow = following(web, GrowValueActivity.class);
        waitForRequest("/sxtx/webapp/user/member/growthRecord");
        assertTrue(screen(grow).containsAll(List.of("预订杭州西溪度假酒店", "2026-12-01 00:00", "+50", "完善个人资料", "+20", "没有更多了")));
    }

    @Test
    public void vipMembersSeeTheirCardAndRegions() {
        logIn();
        BackendStub.setState("vip", "1");
        MainWebActivity web = openPage(PAGE);
        callBridge(web, "memberCenter", null);
        MemberCenterActivity center = following(web, MemberCenterActivity.class);
        waitForRequest("/sxtx/webapp/regionProject/getRegionList");
        assertEquals(4, ((ViewPager) center.findViewById(R.id.member_center_vp_view_pager)).getCurrentItem());
        assertEquals("当前成长值：26000", text(center, R.id.member_vip1_tv_grow_value));
        assertTrue(screen(center).containsAll(List.of("免费早餐", "悦榕庄·三亚")));
        // The vip center never asks for best-selling hotels.
        assertEquals(null, BackendStub.last("/sxtx/webapp/user/member/getBestSellHouse"));

        tapRow(center.findViewById(R.id.member_center_rv_my_task), 2, R.id.item_member_center_task_tv_do);
        // The third task's button finishes the center instead of opening a page.
        assertTrue(center.isFinishing());
    }
}
