/*
 * Launches the app the way the device launcher would, with the backend stub running. It prints the
 * texts of the first screen and of any dialog shown above it. It then draws both into a PNG, with
 * the dialog centred over a dimmed screen. Native graphics mode is needed so that drawing views
 * onto a Canvas produces real pixels.
 */
package com.obrevo.walk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The README's start command: starts the app from the manifest's launcher intent, with the backend
 * stand-in running, prints the texts of the first screen and saves a picture of it as
 * target/first-screen.png. Run with: mvn -q test -Dtest=StartApp (not part of the test run).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        // The launcher activity is looked up from the manifest's MAIN/LAUNCHER filter rather than
        // named in code, and the first match is used.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(launcher, 0);
        String name = found.get(0).activityInfo.name;
        launcher.setClassName(app(), name);
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), launcher).setup().get();
        // The first wait drains pending work. The sleep lets background answers arrive, and the
        // second wait runs what they posted.
        waitFor(() -> true);
        Thread.sleep(1500);
        waitFor(() -> true);
        System.out.println("Launcher: " + name);
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen texts: " + texts(root));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing is printed and drawn, and an older dismissed one is
        // ignored.
        View dialogView = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (dialogView != null) {
            System.out.println("Dialog texts: " + texts(dialogView));
        }
        // Bitmap.createBitmap rejects a width or height of zero, so both are kept at least 1 even
        // if the window was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The decor view may leave areas transparent, so a white fill gives the saved picture a
        // plain background.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        if (dialogView != null) {
            // A translucent black wash dims the screen under the dialog before the dialog is
            // drawn.
            canvas.drawColor(0x66000000);
            canvas.save();
            // The translation centres the dialog. For example, a 1080-wide screen with an 800-wide
            // dialog shifts it right by 140.
            canvas.translate((root.getWidth() - dialogView.getWidth()) / 2f, (root.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
            canvas.restore();
        }
        // The path is relative to the working directory, which is the project root under Maven.
        File out = new File("target/first-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Saved " + out.getAbsolutePath());
    }
}
