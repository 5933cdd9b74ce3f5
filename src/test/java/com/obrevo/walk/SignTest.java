/*
 * Checks the daily check-in screen, reached from the member tab or opened directly. The first test
 * reads the growth value and task lists, checks in, and waits for the button to turn into 已签到 and
 * be disabled. The second starts already signed in and taps each task's action button to see where
 * it leads. The third sets the stub to signed only after the page has loaded, so the screen offers
 * check-in but the server refuses it. Helpers such as openMemberTab, following, screen, tapRow and
 * openedUrl come from MemberScreensBase.
 */
package com.obrevo.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obrevo.walk.activity.NewMainActivity;
import com.obrevo.walk.activity.SignActivity;
import com.welvarex.activity.NewAuthenticationActivity;

import org.junit.Test;

import java.util.List;

import stub.backend.BackendStub;

/** The daily check-in screen. */
public class SignTest extends MemberScreensBase {

    private static final String PAGE = "/sxtx/webapp/user/memberSign/pageInfo";

    @Test
    public void checkInFromTheMemberTabGivesGrowthValue() {
        NewMainActivity main = openMemberTab();
        pause();
        main.findViewById(R.id.frag_member_center_tv_sign_title).performClick();
        // The check-in title on the member tab starts SignActivity, and following picks up that
        // started screen.
        SignActivity sign = following(main, SignActivity.class);
        waitForRequest(PAGE);

        List<String> shown = screen(sign);
        assertEquals("今日签到可获得5成长值", text(sign, R.id.act_sign_tv_current_grow_value));
        // The task lists show each reward and the 去完成 action beside the tasks.
        assertTrue(shown.containsAll(List.of("+5", "+11", "完善个人资料", "实名认证", "预订酒店", "转发会员日活动", "去完成")));

        sign.findViewById(R.id.sign_tv_sign_button).performClick();
        waitForRequest("/sxtx/webapp/user/memberSign/sign");
        // The request is logged before its answer reaches the screen, so the wait holds until the
        // button text has changed.
        waitFor(() -> "已签到".equals(text(sign, R.id.sign_tv_sign_button)));
        assertEquals("签到成功\n获得5成长值", toast());
        assertFalse(sign.findViewById(R.id.sign_tv_sign_button).isEnabled());
    }

    @Test
    public void signedTodayAndTaskItemsOpenTheirPages() {
        logIn();
        // The state is set before the screen opens, so the page info already reports today as
        // signed.
        BackendStub.setState("signedToday", "1");
        SignActivity sign = open(SignActivity.class, new Intent());
        waitForRequest(PAGE);
        assertEquals("已签到", text(sign, R.id.sign_tv_sign_button));
        assertFalse(sign.findViewById(R.id.sign_tv_sign_button).isEnabled());

        // Row 0 of the new-member tasks is the profile task, and its action opens that task's web
        // page.
        tapRow(sign.findViewById(R.id.sign_rv_new_member_task), 0, R.id.item_new_member_task_tv_do);
        assertEquals("https://h5.example/task/profile", openedUrl(sign));
        tapRow(sign.findViewById(R.id.sign_rv_forward_task), 0, R.id.item_grow_task_tv_do);
        assertEquals("https://h5.example/task/forward", openedUrl(sign));
        // Row 1 of the new-member tasks is real-name verification, which starts
        // NewAuthenticationActivity for a result rather than a web page.
        tapRow(sign.findViewById(R.id.sign_rv_new_member_task), 1, R.id.item_new_member_task_tv_do);
        assertEquals(NewAuthenticationActivity.class.getName(),
                shadowOf(sign).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // The first growth task's action only closes the check-in screen.
        tapRow(sign.findViewById(R.id.sign_rv_grow_task), 0, R.id.item_grow_task_tv_do);
        assertTrue(sign.isFinishing());
    }

    @Test
    public void aRefusedCheckInSaysSo() {
        logIn();
        SignActivity sign = open(SignActivity.class, new Intent());
        waitForRequest(PAGE);
        // The page was loaded as not yet signed. Changing the state afterwards makes only the sign
        // request fail.
        BackendStub.setState("signedToday", "1");
        sign.findViewById(R.id.sign_tv_sign_button).performClick();
        waitForRequest("/sxtx/webapp/user/memberSign/sign");
        // The toast text is trimmed before comparing because it may carry surrounding whitespace.
        assertEquals("签到失败", toast().trim());
    }
}
