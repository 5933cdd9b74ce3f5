/*
 * Opens room-night records from the Member tab and checks the header totals and rows. It then
 * opens a record's detail and the rule page. A second test checks the empty notice when the stub
 * has no nights.
 */
package com.obrevo.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.obrevo.walk.activity.MemberNightValueActivity;
import com.obrevo.walk.activity.MemberValueDetailActivity;
import com.obrevo.walk.activity.NewMainActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

import stub.backend.BackendStub;

/** Room-night records and a record's detail. */
public class NightValueTest extends MemberScreensBase {

    private static final String RECORDS = "/sxtx/webapp/user/member/queryRoomNightRecord";

    @Test
    public void roomNightRecordsFromTheMemberTabOpenTheirDetail() {
        NewMainActivity main = openMemberTab();
        pause();
        // The tap starts the records screen, which following then builds from the started intent.
        main.findViewById(R.id.frag_member_center_ll_night_value).performClick();
        MemberNightValueActivity records = following(main, MemberNightValueActivity.class);
        waitForRequest(RECORDS);

        assertEquals("12", text(records, R.id.member_night_value_header_total_night));
        // 18 is the 30 nights that the rights screen lists for 铂金卡会员, less the 12 already stayed.
        assertEquals("距铂金卡会员还需18间夜", text(records, R.id.member_night_value_header_tv_alert));
        assertTrue(screen(records).containsAll(List.of("金卡会员", "入住杭州西溪度假酒店", "2026-11-28", "+2", "入住丽江古城精品民宿")));

        // Row 1 is the second record; its detail request carries that record's id and type.
        tapRow(records.findViewById(R.id.act_member_night_value_rv_list), 1, 0);
        MemberValueDetailActivity detail = following(records, MemberValueDetailActivity.class);
        JSONObject sent = waitForRequest("/sxtx/webapp/user/member/queryRecordDetail").json().optJSONObject("params");
        assertEquals("n-201", sent.optString("id"));
        assertEquals("2", sent.optString("type"));
        assertEquals("间夜详情", text(detail, R.id.act_member_value_tv_title));
        assertEquals("累计入住", text(detail, R.id.act_member_value_detail_tv_type));
        assertEquals("+2", text(detail, R.id.act_member_value_tv_value));
        assertTrue(screen(detail).containsAll(List.of("H20261128001", "入住间夜")));

        records.findViewById(R.id.act_member_night_value_tv_rule).performClick();
        // The rule link opens the web screen on the night growth rule page.
        assertEquals("https://app.example/newapp/night-growth-rule?comeFrom=app", openedUrl(records));
    }

    @Test
    public void noRoomNightsShowsTheEmptyNotice() {
        logIn();
        // The state is set after logging in but before the screen starts, so the first records
        // request comes back empty.
        BackendStub.setState("noNights", "1");
        MemberNightValueActivity records = open(MemberNightValueActivity.class, new Intent());
        waitForRequest(RECORDS);
        assertEquals(View.VISIBLE, records.findViewById(R.id.member_night_value_header_empty).getVisibility());
        // The total still reads 12 with no records, so it does not come from counting the rows.
        assertEquals("12", text(records, R.id.member_night_value_header_total_night));
    }
}
