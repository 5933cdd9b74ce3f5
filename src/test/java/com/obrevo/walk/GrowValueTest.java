/*
 * Walks the member growth-value screens: the records list reached from the member tab, a record's
 * detail, the earning strategy and the month filter on the records. Each screen fills from its own
 * request, so every check on shown text waits for that path first. MemberScreensBase helpers open
 * screens and tap rows, and the expected texts and ids are those BackendStub answers with.
 */
package com.obrevo.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.obrevo.walk.activity.MemberGrowValueActivity;
import com.obrevo.walk.activity.MemberGrowValueStrategyActivity;
import com.obrevo.walk.activity.MemberValueDetailActivity;
import com.obrevo.walk.activity.NewMainActivity;
import com.welvarex.activity.NewAuthenticationActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

import stub.backend.BackendStub;

/** Growth value records, a record's detail and how to earn more. */
public class GrowValueTest extends MemberScreensBase {

    /**
     * Records request; a month filter shows in it as a startDate param, which is absent for all
     * dates.
     */
    private static final String RECORDS = "/sxtx/webapp/user/member/queryExpRecord";

    @Test
    public void growthRecordsFromTheMemberTabOpenTheirDetail() {
        NewMainActivity main = openMemberTab();
        pause();
        main.findViewById(R.id.frag_member_center_tv_grow_value).performClick();
        MemberGrowValueActivity records = following(main, MemberGrowValueActivity.class);
        waitForRequest(RECORDS);

        // The header shows the total, the level and the gap to the next level; each list row shows
        // a record's name, date and signed value.
        List<String> shown = screen(records);
        assertTrue(shown.containsAll(List.of("3200", "金卡会员", "距铂金卡会员还需4800成长值", "预订杭州西溪度假酒店", "2026-12-01", "+50", "每日签到", "+5")));

        tapRow(records.findViewById(R.id.act_member_grow_value_rv_list), 1, 0);
        MemberValueDetailActivity detail = following(records, MemberValueDetailActivity.class);
        // The detail request carries the tapped record's id, its type and its value of 50, which
        // the detail then shows as +50.
        JSONObject sent = waitForRequest("/sxtx/webapp/user/member/queryRecordDetail").json().optJSONObject("params");
        assertEquals("g-301", sent.optString("id"));
        assertEquals("1", sent.optString("type"));
        assertEquals(50, sent.optInt("exp"));
        assertEquals("成长值详情", text(detail, R.id.act_member_value_tv_title));
        assertEquals("+50", text(detail, R.id.act_member_value_tv_value));
        assertTrue(screen(detail).containsAll(List.of("订单号", "H20261201001", "获得成长值")));

        // The strategy link sits on the records header; in its task list the second row opens the
        // comment task page.
        records.findViewById(R.id.member_grow_value_header_tv_strategy).performClick();
        MemberGrowValueStrategyActivity strategy = following(records, MemberGrowValueStrategyActivity.class);
        waitForRequest("/sxtx/webapp/user/memberSign/queryMission");
        assertTrue(screen(strategy).containsAll(List.of("完善个人资料", "预订酒店", "转发会员日活动")));
        tapRow(strategy.findViewById(R.id.act_member_grow_value_strategy_rv_grow_task), 1, 0);
        assertEquals("https://h5.example/task/comment", openedUrl(strategy));
    }

    @Test
    public void aMonthWithoutRecordsShowsTheEmptyNotice() {
        logIn();
        MemberGrowValueActivity records = open(MemberGrowValueActivity.class, new Intent());
        waitForRequest(RECORDS);
        View empty = records.findViewById(R.id.member_grow_value_header_empty);
        // With all dates the first load has records, so the empty notice starts hidden.
        assertEquals(View.GONE, empty.getVisibility());

        records.findViewById(R.id.member_grow_value_header_tv_date).performClick();
        PopupWindow picker = shadowOf(app()).getLatestPopupWindow();
        picker.getContentView().findViewById(R.id.member_grow_value_bottom_layout_confirm).performClick();
        // Waiting until the latest records request carries startDate keeps the initial load from
        // passing for the filtered one; the negated check does the same for the all-dates reload.
        waitFor(() -> BackendStub.last(RECORDS).json().optJSONObject("params").has("startDate"));
        waitForRequest(RECORDS);
        String month = BackendStub.last(RECORDS).json().optJSONObject("params").optString("startDate");
        // startDate is yyyy-MM and the label drops leading zeros, so 2026-03 must read as 2026年3月.
        assertTrue(month, month.matches("20\\d\\d-\\d\\d"));
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue(!screen(records).contains("预订杭州西溪度假酒店"));
        String label = text(records, R.id.member_grow_value_header_tv_date);
        assertEquals(Integer.parseInt(month.substring(0, 4)) + "年" + Integer.parseInt(month.substring(5)) + "月", label);

        records.findViewById(R.id.member_grow_value_header_tv_date).performClick();
        // The picker popup is shown again, so its all-dates button is reached through the earlier
        // reference.
        picker.getContentView().findViewById(R.id.member_grow_value_bottom_layout_all_date).performClick();
        waitFor(() -> !BackendStub.last(RECORDS).json().optJSONObject("params").has("startDate"));
        waitForRequest(RECORDS);
        assertEquals("全部日期", text(records, R.id.member_grow_value_header_tv_date));
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void strategyTasksByState() {
        logIn();
        MemberGrowValueStrategyActivity strategy = open(MemberGrowValueStrategyActivity.class, new Intent());
        waitForRequest("/sxtx/webapp/user/memberSign/queryMission");
        // Newcomer tasks come in both states; the finished row starts nothing, while the open one
        // starts authentication for a result.
        RecyclerView noob = strategy.findViewById(R.id.act_member_grow_value_strategy_rv_noob_task);
        assertTrue(texts(noob).containsAll(List.of("去完成", "已完成")));
        tapRow(noob, 2, 0);
        assertEquals(null, shadowOf(strategy).getNextStartedActivity());
        tapRow(noob, 1, 0);
        assertEquals(NewAuthenticationActivity.class.getName(),
                shadowOf(strategy).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
