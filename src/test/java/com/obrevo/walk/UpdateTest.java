/*
 * Checks the version update flow that starts once the splash closes. launchAndSkipSplash waits for
 * the second version check, the one that can show the update dialog, and updateDialog finds that
 * dialog by its update button. Stub states choose a normal offer, a forced update, a download link
 * that opens a web page, or no newer version. Without storage permission the update button goes
 * through PermissionActivity, and the grant or refusal is delivered by calling
 * onRequestPermissionsResult directly. The download service is built and run by hand, and finished
 * downloads are checked through the installer intent with the APK MIME type.
 */
package com.obrevo.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrevo.walk.activity.NewMainActivity;
import com.valravel.updatelibrary.activity.PermissionActivity;
import com.valravel.updatelibrary.service.DownLoadService;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import stub.backend.BackendStub;

/** After the splash the app checks for a new version, offers it and downloads it. */
public class UpdateTest extends AppTest {

    private static final String CHECK = "/sxtx/webapp/version/check";
    private static final String APK = "application/vnd.android.package-archive";

    /** Starts the app as on a later launch and skips the splash, which checks the version again. */
    private static NewMainActivity launchAndSkipSplash() {
        NewMainActivity main = laterStart(new Intent());
        waitForRequest("/sxtx/webapp/index/getStartupPage");
        main.findViewById(R.id.frag_splash_tv_progress).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One check is logged at start-up and another after the splash, so this waits for two.
        waitFor(() -> BackendStub.requests().stream().filter(r -> r.path.equals(CHECK)).count() >= 2);
        waitForRequest(CHECK);
        return main;
    }

    /** FileProvider keeps its roots in a static cache, which would still point at an earlier test's folders. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // The cache is emptied before each test so FileProvider rebuilds its roots from the
        // current test's folders when a download is shared.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static Dialog updateDialog() {
        return shownDialog(dialog -> dialog.findViewById(R.id.update_dialog_btn_update) != null);
    }

    @Test
    public void newVersionIsOfferedAndDownloadedAfterStoragePermission() {
        // A newer version makes the stub offer 2.1.0 with its notes and download URL.
        BackendStub.setState("newVersion", "2.1.0");
        NewMainActivity main = launchAndSkipSplash();
        Dialog dialog = updateDialog();
        assertNotNull(dialog);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("发现新版本 2.1.0"));
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("1. 酒店预订体验优化\n2. 修复已知问题"));
        // The close icon is visible because this update is optional.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.update_dialog_iv_close).getVisibility());

        dialog.findViewById(R.id.update_dialog_btn_update).performClick();
        Activity permission = next(main);
        assertTrue(permission instanceof PermissionActivity);
        // PermissionActivity asks the system for storage, which shows up as a started
        // REQUEST_PERMISSIONS intent.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app()).getNextStartedActivity().getAction());
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Request code 110 is the code the permission screen is answered with. After a grant the
        // screen finishes and the update dialog closes.
        permission.onRequestPermissionsResult(110, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(permission.isFinishing());
        assertFalse(dialog.isShowing());

        // The grant starts DownLoadService with the APK URL in the downUrl extra.
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), service.getComponent().getClassName());
        assertEquals("https://download.example/app/walk-2.1.0.apk", service.getStringExtra("downUrl"));
        // The started service is only recorded, so it is built and run here to perform the
        // download.
        Robolectric.buildService(DownLoadService.class, service).create().startCommand(0, 1);
        // The wait holds until the install screen is queued. That screen is the installer intent,
        // typed with the APK MIME type.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertNotNull(BackendStub.last("/app/walk-2.1.0.apk"));
        assertEquals(APK, shadowOf(app()).getNextStartedActivity().getType());
    }

    @Test
    public void forcedUpdateCannotBeClosedAndDownloadsInTheDialog() {
        BackendStub.setState("forceUpdate", true);
        // Permission is granted up front, so the forced update downloads inside the dialog without
        // PermissionActivity.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        launchAndSkipSplash();
        Dialog dialog = updateDialog();
        assertNotNull(dialog);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("1. 重要安全更新"));
        assertEquals(View.GONE, dialog.findViewById(R.id.update_dialog_iv_close).getVisibility());
        // Both halves of a back press are sent, and the forced dialog must still be showing
        // afterwards.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());

        TextView button = dialog.findViewById(R.id.update_dialog_btn_update);
        button.performClick();
        // When the download finishes, the button text changes to 立即安装 and the installer is
        // started. The dialog stays open.
        waitFor(() -> "立即安装".equals(button.getText().toString()));
        assertNotNull(BackendStub.last("/app/walk-2.1.0.apk"));
        assertEquals(APK, shadowOf(app()).getNextStartedActivity().getType());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void refusingStorageOffersSettingsOrExit() {
        BackendStub.setState("newVersion", "2.1.0");
        NewMainActivity main = launchAndSkipSplash();
        updateDialog().findViewById(R.id.update_dialog_btn_update).performClick();
        Activity permission = next(main);
        // A refusal finishes the permission screen and starts no download.
        permission.onRequestPermissionsResult(110, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(permission.isFinishing());
        assertNull(shadowOf(app()).getNextStartedService());
        // The refusal dialog explains that updating cannot work, offers 退出应用 as its negative
        // action, and cannot be cancelled.
        MaterialDialog denied = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(denied.getWindow().getDecorView()).toString().contains("应用更新升级无法正常使用"));
        assertEquals("退出应用", denied.getActionButton(DialogAction.NEGATIVE).getText().toString());
        assertFalse(shadowOf(denied).isCancelable());
    }

    @Test
    public void switchedDownloadSendsTheUserToTheDownloadPage() {
        // With switchDownload, the update button opens the download page in a viewer instead of
        // starting the service.
        BackendStub.setState("switchDownload", true);
        launchAndSkipSplash();
        updateDialog().findViewById(R.id.update_dialog_btn_update).performClick();
        Intent page = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://updates.example/app-download/?update=true", page.getDataString());
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void noDialogWhenTheAppIsNewest() {
        // By default the stub reports no newer version, so no update dialog appears.
        launchAndSkipSplash();
        assertNull(updateDialog());
    }
}
