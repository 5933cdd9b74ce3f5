// Stand-in for NotchScreenTool (com.smarx.notchlib): NotchScreenManager, reading the window's DisplayCutout.
package com.smarx.notchlib;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import java.util.ArrayList;

public class NotchScreenManager {
    private static final NotchScreenManager INSTANCE = new NotchScreenManager();

    private NotchScreenManager() {
    }

    public static NotchScreenManager getInstance() {
        return INSTANCE;
    }

    /**
     * Reports the display cutout of the activity's window. The insets exist once the decor view
     * is attached, so the answer comes after the next layout pass when called early in onCreate.
     */
    public void getNotchInfo(Activity activity, INotchScreen.NotchScreenCallback callback) {
        View decorView = activity.getWindow().getDecorView();
        decorView.post(() -> callback.onResult(readNotch(decorView)));
    }

    private static INotchScreen.NotchScreenInfo readNotch(View decorView) {
        INotchScreen.NotchScreenInfo info = new INotchScreen.NotchScreenInfo();
        info.notchRects = new ArrayList<>();
        // Below Android 9 this stub always reports no notch, unlike NotchScreenTool, which on
        // older systems also asks the vendor-specific notch interfaces of the device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = decorView.getRootWindowInsets();
            DisplayCutout cutout = insets != null ? insets.getDisplayCutout() : null;
            if (cutout != null) {
                for (Rect rect : cutout.getBoundingRects()) {
                    info.notchRects.add(new Rect(rect));
                }
            }
        }
        info.hasNotch = !info.notchRects.isEmpty();
        return info;
    }
}
