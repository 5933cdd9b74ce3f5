// Stand-in for the Meituan Robust hot-fix RobustApkHashUtils: the build hash written to the app's
// assets as "robust.apkhash" ("" when the asset is absent).
package com.meituan.robust;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class RobustApkHashUtils {

    public static String readRobustApkHash(Context context) {
        try (InputStream in = context.getAssets().open("robust.apkhash")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[256];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            return out.toString("UTF-8").trim();
        } catch (Exception e) {
            return "";
        }
    }
}
