/*
 * Drives the main screen through a later start and checks how the app reacts to the remote
 * app.json answer. It covers two cases: a patch the answer advertises is downloaded and handed to
 * the hot-fix cache, and a configured proxy leads to a blocking dialog. Each launch waits for the
 * app.json request, so the app has acted on the answer before any assertion runs.
 */
package com.obrevo.walk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrevo.walk.activity.NewMainActivity;
import com.obrevo.walk.util.SPUtil;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import stub.backend.BackendStub;

/** The remote app config (app.json) brings a hot-fix patch and can ban proxies. */
public class AppConfigTest extends AppTest {

    private static NewMainActivity launch() {
        NewMainActivity main = laterStart(new Intent());
        waitForRequest("/sdk/app.json");
        return main;
    }

    private static MaterialDialog proxyDialog() {
        // Matches on the proxy-ban message anywhere in the dialog's visible views, so other
        // start-up dialogs are passed over.
        return (MaterialDialog) shownDialog(dialog -> dialog instanceof MaterialDialog
                && texts(dialog.getWindow().getDecorView()).toString().contains("禁止通过网络代理访问应用"));
    }

    @Test
    public void newerPatchIsDownloadedAndHandedToTheHotFix() throws Exception {
        BackendStub.setState("patchVersion", true);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        launch();
        File handedOver = new File(app().getCacheDir(), "robust/patch");
        // The download and hand-over run in the background; polling runs the main looper until the
        // file appears.
        waitFor(handedOver::isFile);
        // The handed-over file must equal the served patch byte for byte.
        assertArrayEquals(Files.readAllBytes(BackendStub.DATA.resolve("static.example/sdk/patch.jar")), Files.readAllBytes(handedOver.toPath()));
        assertTrue(SPUtil.getAppJson(app()).isPatchAble());
    }

    @Test
    public void proxyIsBannedOnlyWhenTheConfigSaysSo() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "9");
        try {
            launch();
            // Without notAllowProxy in the answer, a set proxy shows no ban, and without
            // patchVersion no patch is fetched.
            assertNull(proxyDialog());
            assertNull(BackendStub.last("/sdk/patch.jar"));

            // Clearing the recorded requests makes the second launch wait for a fresh app.json
            // request rather than return on the first one.
            BackendStub.reset();
            BackendStub.setState("notAllowProxy", true);
            launch();
            MaterialDialog dialog = proxyDialog();
            // The ban can't be dismissed: the dialog is not cancelable, and Back leaves it
            // showing.
            assertFalse(shadowOf(dialog).isCancelable());
            dialog.onBackPressed();
            assertTrue(dialog.isShowing());
            assertEquals("确定", dialog.getActionButton(DialogAction.POSITIVE).getText().toString());
        } finally {
            // System properties live for the whole JVM, so later tests would otherwise run with
            // the proxy set.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }
}
