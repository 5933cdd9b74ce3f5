/*
 * Starts the member screens as the app does and closes them after each test. Each screen is built
 * by a Robolectric ActivityController kept in the static opened list, which closeScreens empties.
 * openMemberTab also keeps the launcher's controller, so leaveAndReturn works only after
 * openMemberTab has run. Screens that a tap starts are read off Robolectric's queue of started
 * intents. screen and tapRow lay views out on a tall area so lists bind their rows.
 */
package com.obrevo.walk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrevo.walk.activity.MainWebActivity;
import com.obrevo.walk.activity.NewMainActivity;
import com.obrevo.walk.util.SPUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendStub;

/** What the member screens' tests share: starting them as the app does, the Member tab, the web bridge. */
public abstract class MemberScreensBase extends AppTest {

    /**
     * Null until openMemberTab sets it.
     */
    private static ActivityController<NewMainActivity> mainController;
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void forgetLastTap() {
        pause();
    }

    /** Closes the screens a test opened, so that none of them answers the app's events in a later test. */
    @After
    public void closeScreens() {
        // Screens close from last opened to first, so a screen goes before the one that started
        // it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                // A controller whose activity the app already finished can throw here; it is
                // skipped so the rest still close.
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        opened.clear();
    }

    /** Starts a screen with the intent the app builds for it. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The screen the given one started last, opened. */
    protected static <T extends Activity> T following(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so a second call sees the next
        // intent or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Logs in, starts the launcher screen and opens its Member tab. */
    protected static NewMainActivity openMemberTab() {
        logIn();
        SPUtil.savePrivacyFlag(app());
        SPUtil.saveLoadFlag(app());
        mainController = Robolectric.buildActivity(NewMainActivity.class, new Intent()).setup();
        opened.add(mainController);
        NewMainActivity main = mainController.get();
        // The launcher's startup requests settle before the Member tab is tapped.
        settle();
        pause();
        main.findViewById(R.id.act_new_main_bottom_navigation_ll_member).performClick();
        waitForRequest("/sxtx/webapp/user/member/queryMemberHomePageInfo");
        return main;
    }

    /** Leaves the app for a moment and comes back, which resumes the screen shown. */
    protected static void leaveAndReturn() {
        mainController.pause().stop().restart().start().resume();
    }

    /** Waits until the app has sent no request for a moment and has handled the answers. */
    protected static void settle() {
        // seen starts at -1, below any request count, so the first check is never quiet. With
        // counts 3, 5, 5 on three checks, only the third returns true, after about 900 ms of
        // sleeps.
        int[] seen = {-1};
        waitFor(() -> {
            int now = BackendStub.requests().size();
            boolean quiet = now == seen[0];
            seen[0] = now;
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return quiet;
        });
    }

    /** The page the activity opened in the app's web screen. */
    protected static String openedUrl(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Returns null when nothing was started since the last read.
        return intent == null ? null : intent.getStringExtra("url");
    }

    /** Opens a page of the app's web screen, as WebUtils.jumpUrl does, and lets it finish loading. */
    protected static MainWebActivity openPage(String url) {
        MainWebActivity web = open(MainWebActivity.class, new Intent().putExtra("url", url));
        web.onWindowFocusChanged(true);
        WebView view = web.findViewById(R.id.web_main);
        // Robolectric's WebView loads no page, so onPageFinished is called by hand with the same
        // url.
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        // An always-true waitFor, used as one round of waiting before returning.
        waitFor(() -> true);
        return web;
    }

    /** Calls a handler of the app's bridge as the page's script does: a message to the JS interface it uses. */
    protected static void callBridge(MainWebActivity web, String handler, JSONObject data) {
        pause();
        try {
            // A null data is sent as JSON null, so the data key is always present.
            JSONObject message = new JSONObject().put("handlerName", handler).put("data", data == null ? JSONObject.NULL : data);
            Object bridge = shadowOf((WebView) web.findViewById(R.id.web_main)).getJavascriptInterface("WVJBInterface");
            // notice is found by reflection on the object's runtime class. Any failure becomes an
            // AssertionError, so the test fails without declaring checked exceptions.
            Method notice = bridge.getClass().getMethod("notice", String.class);
            notice.setAccessible(true);
            notice.invoke(bridge, message.toString());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        waitFor(() -> true);
    }

    /** Every text on the screen, laid out on a tall screen so that lists show all their rows. */
    protected static List<String> screen(Activity activity) {
        View root = activity.getWindow().getDecorView();
        tall(root);
        return texts(root);
    }

    private static void tall(View view) {
        // Exact specs of 480 by 4000 pixels give a list room to bind all its rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
    }

    /** Taps a list row, or the view with the given id inside it, as laid out on screen. */
    protected static void tapRow(RecyclerView list, int position, int childId) {
        tall(list);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, hence the
        // tall layout first. A childId of 0 taps the row itself.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        waitFor(() -> true);
    }
}
