/*
 * Robolectric tests of NewMainActivity on first and later launches. A fresh launch shows the
 * consent dialog and the welcome guide, and the flags SPUtil keeps record the choices made there.
 * Once logged in, the web tabs start MainWebActivity with their URL and the member and mine tabs
 * show fragments. Logged out, those two tabs start the login screen instead. First-launch tests
 * use start, later launches use laterStart.
 */
package com.obrevo.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrevo.walk.activity.FirstLoginActivity;
import com.obrevo.walk.activity.MainWebActivity;
import com.obrevo.walk.activity.NewMainActivity;
import com.obrevo.walk.fragment.MemberCenterFragment;
import com.obrevo.walk.fragment.NewMyCenterFragment;
import com.obrevo.walk.util.SPUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The first launch, the guide and the main screen's tabs. */
public class LaunchTest extends AppTest {

    @Test
    public void firstLaunchAsksForConsentThenShowsTheGuide() {
        NewMainActivity main = start(NewMainActivity.class, new Intent());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("用户协议及隐私协议"));
        // Until the user agrees, the privacy flag stays false.
        assertFalse(SPUtil.getPrivacyFlag(main));

        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // A condition that is already true lets the click's queued work run before the flag and
        // the guide are checked.
        waitFor(() -> true);

        assertTrue(SPUtil.getPrivacyFlag(main));
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.act_new_main_ll_lead).getVisibility());

        // the last guide page closes the guide for good and checks for a newer version
        ViewPager pager = main.findViewById(R.id.viewPager_welcome);
        // The pager also keeps neighbouring pages as children, and child order is not page order,
        // so after moving to the last page every held child is clicked to be sure the last page
        // receives one.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        waitFor(() -> true);
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
        }
        waitForRequest("/sxtx/webapp/version/check");
        // The check is made only after the version request goes out, by which point the guide has
        // left the load flag false.
        assertFalse(SPUtil.getLoadFlag(main));
    }

    @Test
    public void tabsShowTheirPagesOnceLoggedIn() {
        logIn();
        NewMainActivity main = laterStart(new Intent());

        main.findViewById(R.id.act_new_main_bottom_navigation_ll_car).performClick();
        // idleFor runs work posted up to two seconds ahead, so the started web activity can be
        // read straight after.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(MainWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://travel.example/#/easy-travel?comeFrom=app", web.getStringExtra("url"));

        pause();
        main.findViewById(R.id.act_new_main_bottom_navigation_ll_mall).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The mall tab opens the same web activity with its own URL extra.
        assertEquals("https://market.example/#/?comeFrom=app", shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        main.findViewById(R.id.act_new_main_bottom_navigation_ll_member).performClick();
        waitFor(() -> true);
        // Member and mine are fragments inside the main activity, not new activities, so the check
        // looks for a visible fragment of that type.
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MemberCenterFragment && f.isVisible()));
        main.findViewById(R.id.act_new_main_bottom_navigation_ll_mine).performClick();
        waitFor(() -> true);
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof NewMyCenterFragment && f.isVisible()));
    }

    @Test
    public void laterLaunchShowsFiveTabsAndLoggedOutTabsAskForLogin() {
        NewMainActivity main = laterStart(new Intent());
        // Waiting for the home column request makes sure the home tab has loaded before the tabs
        // are inspected.
        waitForRequest("/sxtx/webapp/recommend/columnOne");

        for (int id : new int[]{R.id.act_new_main_bottom_navigation_ll_home, R.id.act_new_main_bottom_navigation_ll_mall,
                R.id.act_new_main_bottom_navigation_ll_member, R.id.act_new_main_bottom_navigation_ll_car,
                R.id.act_new_main_bottom_navigation_ll_mine}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        main.findViewById(R.id.act_new_main_bottom_navigation_ll_member).performClick();
        // Logged out, member and mine both start the login screen instead of showing their
        // fragment.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(FirstLoginActivity.class.getName(), login.getComponent().getClassName());

        main.findViewById(R.id.act_new_main_bottom_navigation_ll_mine).performClick();
        assertEquals(FirstLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
