/*
 * Shared base for the app's Robolectric tests. Once per class it installs URL handlers that
 * percent-encode non-ASCII characters and starts the backend stub. Before every test it clears
 * state that outlives a test in one JVM: event-bus subscribers, static login fields, xUtils'
 * application and tap timestamps. Subclasses start screens with start, laterStart or next, and
 * keep pace with the app's background work through waitFor and waitForRequest, which run the main
 * looper while polling.
 */
package com.obrevo.walk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrevo.walk.activity.BaseActivity;
import com.obrevo.walk.activity.CommonBaseActivity;
import com.obrevo.walk.activity.FirstLoginActivity;
import com.obrevo.walk.activity.NewMainActivity;
import com.obrevo.walk.application.MyApp;
import com.obrevo.walk.fragment.BaseFragment;
import com.obrevo.walk.util.CommonUtils;
import com.obrevo.walk.util.SPUtil;
import com.valravel.paylibrary.activity.PayTypeListActivity;
import com.welvarex.activity.NewAuthenticationActivity;
import com.squareup.picasso.PicassoProvider;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.BooleanSupplier;

import stub.backend.BackendStub;

/** Base of the app's tests: the backend stand-in runs, and each test starts logged out. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // The handlers are installed before the backend starts, so every request of the class goes
        // through them.
        encodeUrlsAsAndroidDoes();
        BackendStub.start();
    }

    /**
     * Android's HTTP stack percent-encodes characters that a URL may not hold raw (the app's GET helper
     * pastes Chinese values into the query); the JDK's sends them as they are. Done once per JVM.
     */
    private static void encodeUrlsAsAndroidDoes() throws Exception {
        // The JDK's own http and https handlers are read from the private field of two sample URLs
        // before the factory is set; the wrapper needs them to open the encoded URL.
        Field field = URL.class.getDeclaredField("handler");
        field.setAccessible(true);
        Map<String, URLStreamHandler> plain = new HashMap<>();
        plain.put("http", (URLStreamHandler) field.get(new URL("http://localhost/")));
        plain.put("https", (URLStreamHandler) field.get(new URL("https://localhost/")));
        try {
            // The factory returns null for any other protocol, which makes the JDK fall back to
            // its default handler.
            URL.setURLStreamHandlerFactory(protocol -> plain.containsKey(protocol) ? new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    return encoded(url).openConnection();
                }

                @Override
                protected URLConnection openConnection(URL url, Proxy proxy) throws IOException {
                    return encoded(url).openConnection(proxy);
                }

                // Only characters above 0x7e and the space are encoded; '%' and other ASCII pass
                // unchanged, so an already-encoded query isn't encoded twice. For example, a space
                // becomes %20 and 张 becomes its three UTF-8 bytes, %E5%BC%A0.
                private URL encoded(URL url) throws IOException {
                    StringBuilder spec = new StringBuilder();
                    for (char c : url.toString().toCharArray()) {
                        if (c > 0x7e || c == ' ') {
                            for (byte b : String.valueOf(c).getBytes(StandardCharsets.UTF_8)) {
                                // Masking gives the byte's unsigned value 0 to 255, so each byte
                                // prints as exactly two hex digits.
                                spec.append(String.format("%%%02X", b & 0xff));
                            }
                        } else {
                            spec.append(c);
                        }
                    }
                    // Passing the saved JDK handler explicitly bypasses the factory, so opening
                    // the new URL doesn't loop back into this wrapper.
                    return new URL(null, spec.toString(), plain.get(protocol));
                }
            } : null);
        } catch (Error alreadySet) {
            // an earlier test class of this JVM has set it
        }
    }

    @AfterClass
    public static void stopBackend() {
        BackendStub.stop();
    }

    @Before
    public void resetState() throws Exception {
        // One JVM runs every test: screens of earlier tests must not receive this test's notices.
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        // The subscribers are copied into a new list first, because unregister removes entries
        // from the very map being iterated.
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
        BackendStub.reset();
        // Clearing the static login fields makes each test start logged out, whatever an earlier
        // test logged in.
        MyApp.token = null;
        MyApp.userId = null;
        MyApp.phone = null;
        // A process has one Application; Robolectric makes one a test, and xUtils keeps the first it saw.
        Field xApp = x.Ext.class.getDeclaredField("app");
        xApp.setAccessible(true);
        xApp.set(null, app());
        // Taps of an earlier test don't count against this one's.
        forgetTaps();
        // The platform starts the manifest's content providers with the app; Robolectric does not.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.obrevo.walk.com.squareup.picasso");
    }

    protected static MyApp app() {
        return (MyApp) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, for up to 20 s. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time; the condition is checked before the deadline, so one
        // that already holds returns without any wait.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling the main looper runs callbacks that background work has posted, which is how
            // most conditions become true.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep lets background threads make progress between looper runs.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A final run drains tasks that were posted together with the change that made the
        // condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the backend stand-in has answered a request to the path and the app has handled it. */
    protected static BackendStub.Request waitForRequest(String path) {
        // The stub records a request when it answers, which can come before the app has processed
        // the response.
        waitFor(() -> BackendStub.last(path) != null);
        // Ten rounds of idling with 30 ms sleeps, about 300 ms in all, give the app's response
        // callbacks time to reach the main thread.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The request is read again, since another request to the same path may have arrived
        // during the idling.
        return BackendStub.last(path);
    }

    /** The test user of the backend stand-in's data (stubs/backend/data). */
    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD = "abc12345";

    /**
     * Logs in as the app does after consent: the login screen that WebUtils.jumpFirstLogin opens, with the
     * carrier one-key login (stand-in data: stubs/sdk/shanyan.properties) that gives the test user.
     */
    protected static FirstLoginActivity logIn() {
        // Consent and its initialisation happen only once; later calls skip them.
        if (!SPUtil.getPrivacyFlag(app())) {
            SPUtil.savePrivacyFlag(app());
            app().init4Privacy();
        }
        // The login screen is opened only after the one-key login is ready; opening it earlier
        // would use another login path.
        waitFor(() -> SPUtil.isCanUseOnkeyLogin(app()));
        FirstLoginActivity login = start(FirstLoginActivity.class, new Intent());
        // Clicking this view starts the one-key login; the test then polls until the login has
        // been stored.
        login.findViewById(R.id.act_nlogin_count_down).performClick();
        waitFor(() -> SPUtil.isLogin(login));
        return login;
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through creation up to resumed and visible, as a user launch
        // would.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /** The activity that the given one started last, created and resumed. */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started");
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The screens ignore a tap that follows the last one within 1 to 2 s of the wall clock, and keep
     * that time statically; this forgets it.
     */
    protected static void forgetTaps() {
        try {
            for (Class<?> type : new Class<?>[]{BaseActivity.class, CommonBaseActivity.class, BaseFragment.class,
                    CommonUtils.class, PayTypeListActivity.class, NewAuthenticationActivity.class}) {
                for (Field field : type.getDeclaredFields()) {
                    // The pattern covers lastClickTime, LastClickTime, mLastClickTime and
                    // mlastClickTime, and only long fields, which are written as static. A stored
                    // time of 0 puts the last tap far in the past, so the next tap counts.
                    if (field.getType() == long.class && field.getName().matches("m?[lL]astClickTime")) {
                        field.setAccessible(true);
                        field.setLong(null, 0);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** A user's pause between taps. */
    protected static void pause() {
        forgetTaps();
        // With a condition that holds at once, this just runs the main looper once.
        waitFor(() -> true);
    }

    /** A later start of the app (consent given, guide seen) from the launcher screen, with the given intent. */
    protected static NewMainActivity laterStart(Intent intent) {
        // Setting both flags makes the start skip the consent dialog and the guide.
        SPUtil.savePrivacyFlag(app());
        SPUtil.saveLoadFlag(app());
        return start(NewMainActivity.class, intent);
    }

    /** The first dialog on screen that the test looks for, or null: a start-up answer may show another dialog after it. */
    protected static Dialog shownDialog(Predicate<Dialog> wanted) {
        // Dialogs that were shown and then dismissed stay in the list, which is why isShowing is
        // checked as well.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && wanted.test(dialog)) {
                return dialog;
            }
        }
        return null;
    }

    /** The text of the latest toast. */
    protected static String toast() {
        // Texts inside the toast's view are joined with spaces; the method expects a toast to have
        // been shown.
        return String.join(" ", texts(ShadowToast.getLatestToast().getView()));
    }

    /** The text of a TextView of the activity. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Every text shown under a view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // An invisible or gone view hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; a view's own text comes before its children's, giving
        // depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
