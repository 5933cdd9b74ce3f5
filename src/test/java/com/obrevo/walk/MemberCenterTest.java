/*
 * Robolectric tests of the Member tab on the main screen, with its data driven by the memberCase
 * and sessionExpired states set in BackendStub. Each test opens the tab through openMemberTab from
 * MemberScreensBase, then checks the level card, the sign-in, the links and the level-change
 * popup. refetch makes the tab reload by leaving the app and coming back. It counts home requests
 * first so that only a new one ends the wait, which lets a test change stub state and then see the
 * effect.
 */
package com.obrevo.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.obrevo.walk.activity.FirstLoginActivity;
import com.obrevo.walk.activity.MemberGrowValueActivity;
import com.obrevo.walk.activity.MemberGrowValueStrategyActivity;
import com.obrevo.walk.activity.MemberNightValueActivity;
import com.obrevo.walk.activity.NewMainActivity;
import com.obrevo.walk.activity.NewMemberRightActivity;
import com.obrevo.walk.activity.SignActivity;
import com.obrevo.walk.util.SPUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stub.backend.BackendStub;

/** The Member tab of the main screen. */
public class MemberCenterTest extends MemberScreensBase {

    /**
     * The request that loads the member center; refetch counts it to detect a reload.
     */
    private static final String HOME = "/sxtx/webapp/user/member/queryMemberHomePageInfo";

    @Test
    public void memberTabShowsTheLevelCardAndSignsIn() {
        NewMainActivity main = openMemberTab();

        List<String> shown = texts(main.findViewById(R.id.act_new_main_content));
        assertEquals("金卡会员", text(main, R.id.frag_member_center_tv_level_title));
        assertEquals("3200", text(main, R.id.frag_member_center_tv_current_grow_value));
        assertEquals("/8000成长值", text(main, R.id.frag_member_center_tv_next_level_grow_value));
        assertEquals("12", text(main, R.id.frag_member_center_tv_current_night_value));
        assertEquals("/30间夜", text(main, R.id.frag_member_center_tv_next_level_night_value));
        // The alert follows from the card: 8000 - 3200 = 4800 growth value, or 30 - 12 = 18
        // nights, to the next level.
        assertEquals("还需4800成长值或入住18间夜升至铂金卡会员", text(main, R.id.frag_member_center_tv_upgrade_alert_info));
        assertEquals("有效期至2027.06.30", text(main, R.id.frag_member_center_tv_deadline_time));
        assertTrue(shown.containsAll(List.of("酒店9折", "延迟退房", "免费早餐", "您当前还未签到")));
        // Either notice text is accepted, as either may be the one on screen.
        assertTrue(shown.contains("会员日酒店8折") || shown.contains("新会员权益上线"));

        pause();
        main.findViewById(R.id.frag_member_center_tv_sign).performClick();
        waitForRequest("/sxtx/webapp/user/memberSign/sign");
        // The sign button's text changes only after the sign answer is handled, so it is polled
        // for.
        waitFor(() -> "已签到".equals(text(main, R.id.frag_member_center_tv_sign)));
        assertEquals("签到成功\n获得5成长值", toast());
        assertEquals("已连续签到4天", text(main, R.id.frag_member_center_tv_sign_day));
        // After signing, the button is disabled and the streak count is updated.
        assertFalse(main.findViewById(R.id.frag_member_center_tv_sign).isEnabled());

        // links and pages are parallel arrays: the view at index i must start the activity at
        // index i.
        int[] links = {R.id.frag_member_center_tv_sign_title, R.id.frag_member_center_ll_grow_value,
                R.id.frag_member_center_ll_night_value, R.id.frag_member_center_tv_all_right, R.id.frag_member_center_tv_task_center};
        Class<?>[] pages = {SignActivity.class, MemberGrowValueActivity.class, MemberNightValueActivity.class,
                NewMemberRightActivity.class, MemberGrowValueStrategyActivity.class};
        for (int i = 0; i < links.length; i++) {
            pause();
            main.findViewById(links[i]).performClick();
            assertEquals(pages[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        pause();
        main.findViewById(R.id.frag_member_center_all_notice).performClick();
        assertEquals("https://h5.example/news", openedUrl(main));
    }

    @Test
    public void levelChangesShowThePopupOnceAndTheHoldState() {
        // Set before the tab opens, so the first member-center answer is already the upgraded
        // case.
        BackendStub.setState("memberCase", "upgraded");
        NewMainActivity main = openMemberTab();
        waitForRequest("/sxtx/webapp/user/member/updatePopupInfo");
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals(List.of("恭喜您\n获得金卡会员", "成长值达到5000"), texts(popup.getWindow().getDecorView()).subList(0, 2));
        // Showing the popup reports it back with memberInfoType 1.
        assertEquals(1, BackendStub.last("/sxtx/webapp/user/member/updatePopupInfo").json().optJSONObject("params").optInt("memberInfoType"));
        assertEquals("8050", text(main, R.id.frag_member_center_tv_current_grow_value));
        assertEquals("还需0成长值或入住18间夜升至铂金卡会员", text(main, R.id.frag_member_center_tv_upgrade_alert_info));

        popup.dismiss();
        refetch(main);
        // After the reload the latest dialog is still the dismissed one, so the popup is shown
        // only once.
        assertSame(popup, ShadowDialog.getLatestDialog());

        BackendStub.setState("memberCase", "hold");
        refetch(main);
        // In the hold state the alert counts toward keeping the level instead of the next one.
        assertEquals("还需3800成长值或入住14间夜达到保级条件", text(main, R.id.frag_member_center_tv_upgrade_alert_info));
        assertEquals("3200", text(main, R.id.frag_member_center_tv_current_grow_value));

        BackendStub.setState("memberCase", "downgraded");
        refetch(main);
        assertEquals("保级失败，降为金卡会员", text(main, R.id.frag_member_center_tv_upgrade_alert_info));
        // After a downgrade the alert states the result and the progress area is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.frag_member_center_ll_progress).getVisibility());
    }

    @Test
    public void anExpiredSessionLogsOut() {
        NewMainActivity main = openMemberTab();
        // The expired session takes effect on the next member-center load, which logs out and
        // opens the login screen.
        BackendStub.setState("sessionExpired", "1");
        refetch(main);
        assertFalse(SPUtil.isLogin(main));
        assertEquals(FirstLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Leaves the app and comes back to the Member tab, which reloads the member center. */
    private static void refetch(NewMainActivity main) {
        // Counting before leaving lets the wait end only on a request made after coming back, not
        // on an earlier one.
        long before = BackendStub.requests().stream().filter(r -> r.path.equals(HOME)).count();
        pause();
        leaveAndReturn();
        waitFor(() -> BackendStub.requests().stream().filter(r -> r.path.equals(HOME)).count() > before);
        waitForRequest(HOME);
    }
}
