/*
 * Opens the member rights screen from the Member tab and checks the current level card, a right's
 * dialog, the next level's upgrade panel, and the S card lists with the pages their taps open. A
 * second test starts the screen directly for a requested level, with the stub set to have no S
 * cards.
 */
package com.obrevo.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.obrevo.walk.activity.NewMainActivity;
import com.obrevo.walk.activity.NewMemberRightActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import stub.backend.BackendStub;

/** Member rights by level, and the S cards. */
public class MemberRightTest extends MemberScreensBase {

    @Test
    public void rightsFromTheMemberTab() {
        NewMainActivity main = openMemberTab();
        pause();
        main.findViewById(R.id.frag_member_center_tv_all_right).performClick();
        // following checks the class of the screen the tap started and builds that screen from the
        // same intent.
        NewMemberRightActivity rights = following(main, NewMemberRightActivity.class);
        waitForRequest("/sxtx/webapp/user/member/queryMemberRightsList");
        waitForRequest("/sxtx/webapp/user/member/querySMemberInfo");
        List<String> shown = screen(rights);
        assertTrue(shown.containsAll(List.of("会员权益", "盛行S卡", "金卡会员", "3200", "12", "有效期至2027.06.30",
                "还需4800成长值或入住18间夜升至铂金卡会员", "酒店9折", "延迟退房")));
        // The upgrade panel stays hidden while the card for the member's own level is shown.
        assertEquals(View.GONE, rights.findViewById(R.id.act_member_right_rl_upgrade_member).getVisibility());

        // Row 1 of the service list opens a dialog with that right's description.
        tapRow(rights.findViewById(R.id.act_member_right_rv_service_list), 1, 0);
        Dialog right = ShadowDialog.getLatestDialog();
        assertTrue(texts(right.getWindow().getDecorView()).containsAll(List.of("延迟退房", "入住合作酒店可延迟至14点退房")));
        right.dismiss();

        RecyclerView cards = rights.findViewById(R.id.act_member_right_rv_card_list);
        // Idling the main looper for three seconds lets the smooth scroll to position 3 finish.
        // The upgrade panel then shows that card's level and price.
        cards.smoothScrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("升级铂金卡会员", text(rights, R.id.act_member_right_tv_upgrade_title));
        assertEquals("¥399", text(rights, R.id.act_member_right_tv_upgrade_amount));
        assertTrue(screen(rights).containsAll(List.of("铂金卡会员", "成长值达到8000或成功预订30间夜", "免费早餐")));
        rights.findViewById(R.id.act_member_right_tv_upgrade).performClick();
        assertEquals("https://h5.example/member/buy?code=L4", openedUrl(rights));

        // The screen is laid out tall again so the S card lists further down have their rows
        // bound.
        shown = screen(rights);
        assertTrue(shown.containsAll(List.of("盛行S卡·度假", "有效期至2027.03.31", "盛行S卡·旅居", "四季旅居")));
        pause();
        tapRow(rights.findViewById(R.id.frag_smember_right_rv_all_card_list), 1, 0);
        assertEquals("https://h5.example/s-card?id=s-2", openedUrl(rights));
        pause();
        tapRow(rights.findViewById(R.id.frag_smember_right_header_rv_had_buy_list), 0, 0);
        assertEquals("https://h5.example/s-card?id=s-1", openedUrl(rights));
    }

    @Test
    public void aRequestedLevelWithoutSCardsShowsOnlyTheMemberTab() {
        logIn();
        // The state is set before the screen starts, so querySMemberInfo is answered with no S
        // cards.
        BackendStub.setState("noSCard", "1");
        // Started directly with memberId 4, and the upgrade title shows without any scrolling.
        NewMemberRightActivity rights = open(NewMemberRightActivity.class, new Intent().putExtra("memberId", 4));
        waitForRequest("/sxtx/webapp/user/member/querySMemberInfo");
        waitForRequest("/sxtx/webapp/user/member/queryMemberRightsList");
        // With no S cards, only the member rights tab is left.
        assertEquals(1, ((CommonTabLayout) rights.findViewById(R.id.act_new_member_right_tab_layout)).getTabCount());
        List<String> shown = screen(rights);
        assertTrue(shown.contains("会员权益"));
        assertTrue(!shown.contains("盛行S卡"));
        assertEquals("升级铂金卡会员", text(rights, R.id.act_member_right_tv_upgrade_title));
    }
}
