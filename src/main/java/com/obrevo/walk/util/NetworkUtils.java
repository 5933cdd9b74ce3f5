/*
 * Delegates the connectivity check to the utdid2 library's NetworkUtils, written fully qualified
 * because it shares this class's simple name.
 */
package com.obrevo.walk.util;

import android.content.Context;

/**
 * 网络状态
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return com.ta.utdid2.android.utils.NetworkUtils.isConnected(context);
    }
}
