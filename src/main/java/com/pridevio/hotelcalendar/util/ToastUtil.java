/*
 * Forwards a context and message unchanged to LCToast's normal toast, adding no logic.
 */
package com.pridevio.hotelcalendar.util;

import android.content.Context;
import com.valravel.paylibrary.util.LCToast;

public class ToastUtil {
    public static void showNormal(Context mContext, String message) {
        LCToast.showNormalToast(mContext, message);
    }
}
