package com.obrevo.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrevo.walk.activity.FirstLoginActivity;
import com.obrevo.walk.activity.NewMainActivity;
import com.obrevo.walk.util.SPUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Issue 2: the first launch, the guide and the main screen's tabs. */
public class LaunchTest extends AppTest {

    @Test
    public void firstLaunchAsksForConsentThenShowsTheGuide() {
        NewMainActivity main = start(NewMainActivity.class, new Intent());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("用户协议及隐私协议"));
        assertFalse(SPUtil.getPrivacyFlag(main));

        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> true);

        assertTrue(SPUtil.getPrivacyFlag(main));
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.act_new_main_ll_lead).getVisibility());
    }

    @Test
    public void laterLaunchShowsFiveTabsAndLoggedOutTabsAskForLogin() {
        SPUtil.savePrivacyFlag(app());
        SPUtil.saveLoadFlag(app());
        NewMainActivity main = start(NewMainActivity.class, new Intent());
        waitForRequest("/sxtx/webapp/recommend/columnOne");

        for (int id : new int[]{R.id.act_new_main_bottom_navigation_ll_home, R.id.act_new_main_bottom_navigation_ll_mall,
                R.id.act_new_main_bottom_navigation_ll_member, R.id.act_new_main_bottom_navigation_ll_car,
                R.id.act_new_main_bottom_navigation_ll_mine}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        main.findViewById(R.id.act_new_main_bottom_navigation_ll_member).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(FirstLoginActivity.class.getName(), login.getComponent().getClassName());

        main.findViewById(R.id.act_new_main_bottom_navigation_ll_mine).performClick();
        assertEquals(FirstLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
