/*
 * Holds one card bitmap shared between activities; setting a new one recycles the previous bitmap
 * first, so old references must no longer be drawn.
 */
package com.welvarex.card;

import android.graphics.Bitmap;

public class LFGlobalVar {
    public static Bitmap sCardBitmap;

    public static void setCardBitmap(Bitmap cardBitmap) {
        releaseBitmap();
        sCardBitmap = cardBitmap;
    }

    public static void releaseBitmap() {
        if (sCardBitmap != null && !sCardBitmap.isRecycled()) {
            sCardBitmap.recycle();
            sCardBitmap = null;
        }
    }


}
