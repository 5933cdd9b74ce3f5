/*
 * Robolectric tests of what a launch of NewMainActivity does, against a stubbed backend whose
 * requests and scripted answers each test checks. They cover the splash ad and its click-through
 * and countdown, a splash surviving a screen turn, the account notices a logged-in start fetches,
 * the once-per-day real-name reminder, and how deep links and pushed URLs open pages. Deep links
 * and pushed addresses only open when they point into the app's domain.
 */
package com.obrevo.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.obrevo.walk.activity.MainWebActivity;
import com.obrevo.walk.activity.NewMainActivity;
import com.obrevo.walk.fragment.SplashFragment;
import com.obrevo.walk.util.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stub.backend.BackendStub;

/** The splash ad, the start-up account notices and deep links, from the launcher. */
public class StartTest extends AppTest {

    /** Taps the splash countdown and lets the exit animation run. */
    private static void skipSplash(NewMainActivity main) {
        // Tapping the countdown text ends the splash early. The main looper is then advanced a
        // second so the exit animation finishes, and the wait returns once the splash view has
        // left the layout.
        main.findViewById(R.id.frag_splash_tv_progress).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> main.findViewById(R.id.frag_splash_tv_progress) == null);
    }

    @Test
    public void laterStartShowsTheAdWhichOpensItsPage() {
        Glide.tearDown(); // no image cached by an earlier test
        // Loading the image fresh forces a real request for it, which is asserted next.
        NewMainActivity main = laterStart(new Intent());
        waitForRequest("/sxtx/webapp/index/getStartupPage");
        waitFor(() -> main.findViewById(R.id.frag_splash_tv_progress).getVisibility() == View.VISIBLE);
        assertNotNull(BackendStub.last("/img/sample.png"));

        // Tapping the ad image opens the ad's target. The stub's startup page points at an https
        // address, so it opens in MainWebActivity.
        main.findViewById(R.id.frag_splash_fl_background).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(MainWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.example/activity/winter", page.getStringExtra("url"));
        // The click is also reported to the count endpoint with the ad's id.
        assertEquals("501", waitForRequest("/sxtx/webapp/index/updateStartupPageCount").json().optJSONObject("params").optString("startupPageId"));

        skipSplash(main);
        // The version check starts only after the splash ends. The dialog shown then is the gift
        // prompt with a login entry.
        waitForRequest("/sxtx/webapp/version/check");
        Dialog gift = ShadowDialog.getLatestDialog();
        assertTrue(gift.isShowing());
        assertNotNull(gift.findViewById(R.id.layout_home_gift_tv_login));
        // The second-launch flag stays unset on this start.
        assertFalse(SPUtil.getSecondInFlag(main));
    }

    // a screen turned during the splash shows one splash, and when that one ends no splash is left over the home tab
    @Test
    public void splashTurnedDuringItsCountdownStillEnds() {
        // The privacy and load flags are set first so the directly built activity goes straight to
        // the splash countdown that the next wait expects.
        SPUtil.savePrivacyFlag(app());
        SPUtil.saveLoadFlag(app());
        ActivityController<NewMainActivity> controller = Robolectric.buildActivity(NewMainActivity.class, new Intent()).setup();
        waitFor(() -> controller.get().findViewById(R.id.frag_splash_tv_progress).getVisibility() == View.VISIBLE);
        // recreate rebuilds the activity as a screen turn does, and restored fragments may come
        // back alongside new ones. The wait then demands exactly one visible splash.
        controller.recreate();
        NewMainActivity main = controller.get();
        waitFor(() -> shownSplashes(main).size() == 1
                && shownSplashes(main).get(0).findViewById(R.id.frag_splash_tv_progress).getVisibility() == View.VISIBLE);
        shownSplashes(main).get(0).findViewById(R.id.frag_splash_tv_progress).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the skip no splash fragment may still have a shown view over the home tab.
        waitFor(() -> shownSplashes(main).isEmpty());
    }

    private static List<View> shownSplashes(NewMainActivity main) {
        // Keeps only splash fragments whose view exists and is actually shown, so a detached or
        // hidden splash is not counted.
        return main.getSupportFragmentManager().getFragments().stream().filter(fragment -> fragment instanceof SplashFragment)
                .map(Fragment::getView).filter(view -> view != null && view.isShown()).collect(Collectors.toList());
    }

    @Test
    public void adWithoutImageOpensNothing() {
        // The stub answers the startup page query with an ad that has no image.
        BackendStub.setState("startupPage", "noImage");
        NewMainActivity main = laterStart(new Intent());
        waitForRequest("/sxtx/webapp/index/getStartupPage");
        waitFor(() -> main.findViewById(R.id.frag_splash_tv_progress).getVisibility() == View.VISIBLE);

        main.findViewById(R.id.frag_splash_fl_background).performClick();
        // Without an image the click neither opens a page nor reports a view to the count
        // endpoint.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(BackendStub.last("/sxtx/webapp/index/updateStartupPageCount"));
    }

    @Test
    public void loggedInStartSendsPushIdAndRemindsOfRealName() {
        logIn();
        // The stub's real-name status 13 is the case whose reminder text is checked at the end of
        // this test.
        BackendStub.setState("realName", "13");
        NewMainActivity main = laterStart(new Intent());
        // A logged-in start asks whether the user's coins are expiring, and the stub's answer
        // makes the expiry badge visible.
        assertEquals("10086", waitForRequest("/sxtx/webapp/user/userapp/getExpireFlag").json().optJSONObject("params").optString("userId"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.act_main_iv_rscoin_over_date).getVisibility());
        // The push id is registered with the logged-in phone and user id while the splash is still
        // up.
        BackendStub.Request push = waitForRequest("/sxtx/mobile/message/updatePushId");
        assertEquals(PHONE, push.json().optJSONObject("params").optString("phone"));
        assertEquals("10086", push.json().optJSONObject("params").optString("userId"));

        skipSplash(main);
        // The coin expiry query and the real-name check both follow the end of the splash.
        waitForRequest("/sxtx/webapp/user/rscoin/querySoonToExpireRSBFixedNode");
        waitForRequest("/sxtx/webapp/user/realName/realNameV3/isCheckFace");
        // The reminder is found by its text anywhere in the dialog's views.
        waitFor(() -> shownDialog(dialog -> String.join("", texts(dialog.getWindow().getDecorView())).contains("盛行权、荣豆兑换需实名认证！")) != null);
    }

    @Test
    public void realNameReminderDependsOnCodeAndRunsOncePerDay() {
        logIn();
        // Status 14 leads to the face-check reminder instead of the 13 text.
        BackendStub.setState("realName", "14");
        NewMainActivity main = laterStart(new Intent());
        skipSplash(main);
        waitForRequest("/sxtx/webapp/user/realName/realNameV3/isCheckFace");
        // the answer may reach the screen after the request is logged
        Predicate<Dialog> faceCheck = dialog -> String.join("", texts(dialog.getWindow().getDecorView())).contains("缺少人脸校验");
        waitFor(() -> shownDialog(faceCheck) != null);
        Dialog reminder = shownDialog(faceCheck);
        reminder.dismiss();

        // checked within the last day: no check, no reminder
        BackendStub.reset();
        NewMainActivity again = start(NewMainActivity.class, new Intent());
        skipSplash(again);
        waitForRequest("/sxtx/webapp/user/rscoin/querySoonToExpireRSBFixedNode");
        assertNull(BackendStub.last("/sxtx/webapp/user/realName/realNameV3/isCheckFace"));

        // a verified user (code 12) gets no reminder
        app().getSharedPreferences(SPUtil.SP_AUTH_LAST_REQUEST_DATE, 0).edit().clear().commit();
        BackendStub.reset();
        NewMainActivity third = start(NewMainActivity.class, new Intent());
        skipSplash(third);
        waitForRequest("/sxtx/webapp/user/realName/realNameV3/isCheckFace");
        // The first reminder is still the latest dialog, so status 12 showed nothing new.
        assertSame(reminder, ShadowDialog.getLatestDialog());
    }

    @Test
    public void deepLinkOpensItsPage() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("walk://open/h5.example/page/1"));
        // The manifest must route the walk scheme to NewMainActivity, otherwise the later start
        // would test nothing a real link reaches.
        assertEquals(NewMainActivity.class.getName(),
                app().getPackageManager().queryIntentActivities(link.setPackage(app().getPackageName()), 0).get(0).activityInfo.name);
        NewMainActivity main = laterStart(link);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(MainWebActivity.class.getName(), page.getComponent().getClassName());
        // The text after "open/" becomes an http address opened in the web container.
        assertEquals("http://h5.example/page/1", page.getStringExtra("url"));

        // a link to an address outside the app's domain opens nothing
        NewMainActivity outside = laterStart(new Intent(Intent.ACTION_VIEW, Uri.parse("walk://open/outside.test/page/1")));
        // outside.test does not end with the app domain, so the link is dropped.
        assertNull(shadowOf(outside).getNextStartedActivity());
    }

    @Test
    public void pushedUrlOpensItsPageWithoutSplash() {
        // A "url" extra, as a push delivers it, opens the page at once.
        NewMainActivity main = laterStart(new Intent().putExtra("url", "https://h5.example/push/7"));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals("https://h5.example/push/7", page.getStringExtra("url"));
        waitForRequest("/sxtx/webapp/version/check");
        // The splash is skipped for a push, yet the version check still runs.
        assertNull(main.findViewById(R.id.frag_splash_tv_progress));

        // a link with no path opens nothing
        NewMainActivity bare = laterStart(new Intent(Intent.ACTION_VIEW, Uri.parse("walk://open/")));
        assertNull(shadowOf(bare).getNextStartedActivity());

        // nor does a pushed address outside the app's domain
        NewMainActivity outside = laterStart(new Intent().putExtra("url", "https://outside.test/push/7"));
        assertNull(shadowOf(outside).getNextStartedActivity());
    }
}
