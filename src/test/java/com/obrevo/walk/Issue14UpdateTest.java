package com.obrevo.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.obrevo.walk.activity.NewMainActivity;
import com.obrevo.walk.util.SPUtil;
import com.valravel.updatelibrary.activity.PermissionActivity;
import com.valravel.updatelibrary.service.DownLoadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stub.backend.BackendStub;

/** Issue 14, job 3: the app checks for a new version after the splash and downloads it. */
public class Issue14UpdateTest extends AppTest {

    private static final String CHECK = "/sxtx/webapp/version/check";

    /** Starts the app as on a later launch and skips the splash; returns the update dialog if one shows. */
    private static NewMainActivity launchAndSkipSplash() {
        SPUtil.savePrivacyFlag(app());
        SPUtil.saveLoadFlag(app());
        NewMainActivity main = start(NewMainActivity.class, new Intent());
        waitForRequest("/sxtx/webapp/index/getStartupPage");
        main.findViewById(R.id.frag_splash_tv_progress).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> BackendStub.requests().stream().filter(r -> r.path.equals(CHECK)).count() >= 2);
        waitForRequest(CHECK);
        return main;
    }

    @Test
    public void newVersionIsOfferedAndDownloaded() {
        BackendStub.setState("newVersion", "2.1.0");
        NewMainActivity main = launchAndSkipSplash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(texts(dialog.getWindow().getDecorView()).toString(), texts(dialog.getWindow().getDecorView()).contains("发现新版本 2.1.0"));
        dialog.findViewById(com.valravel.updatelibrary.R.id.update_dialog_btn_update).performClick();
        Activity permission = next(main);
        assertTrue(permission instanceof PermissionActivity);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permission.onRequestPermissionsResult(110, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(DownLoadService.class, service).create().startCommand(0, 1);
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
