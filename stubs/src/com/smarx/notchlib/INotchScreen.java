// Stand-in for NotchScreenTool (com.smarx.notchlib): INotchScreen with its callback and result types.
package com.smarx.notchlib;

import android.graphics.Rect;

import java.util.List;

public interface INotchScreen {

    interface NotchScreenCallback {
        void onResult(NotchScreenInfo notchScreenInfo);
    }

    class NotchScreenInfo {
        /** Whether the window's display has a cutout. */
        public boolean hasNotch;
        /** The cutout areas in window coordinates; empty when there is none. */
        public List<Rect> notchRects;
    }
}
