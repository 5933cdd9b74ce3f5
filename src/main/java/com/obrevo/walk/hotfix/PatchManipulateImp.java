/*
 * Supplies Robust's patch-loading hooks for a single fixed patch. fetchPatchList describes one
 * patch tied to the current APK hash, read from robust/patch.jar under the app's external files
 * directory, with PatchesInfoImpl named as its info class. ensurePatchExist always reports true.
 * verifyPatch copies the jar to robust/patch under the cache directory, which becomes the patch's
 * temp path.
 */
package com.obrevo.walk.hotfix;

import android.content.Context;
import android.util.Log;

import com.meituan.robust.Patch;
import com.meituan.robust.PatchManipulate;
import com.meituan.robust.RobustApkHashUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PatchManipulateImp extends PatchManipulate {

    @Override
    protected List<Patch> fetchPatchList(Context context) {

        //获取app当前hash
        String robustApkHash = RobustApkHashUtils.readRobustApkHash(context);
        Log.w("robust", "robustApkHash :" + robustApkHash);

        Patch patch = new Patch();
        patch.setName("patch");
        patch.setAppHash(robustApkHash);
        String patchLocalPath = context.getExternalFilesDir("").toString() + File.separator + "robust" + File.separator + "patch.jar";
        patch.setLocalPath(patchLocalPath);
        patch.setPatchesInfoImplClassFullName("com.obrevo.walk.hotfix.PatchesInfoImpl");

        List<Patch> patches = new ArrayList<>();
        patches.add(patch);
        return patches;
    }

    @Override
    protected boolean ensurePatchExist(Patch patch) {
        return true;
    }

    @Override
    protected boolean verifyPatch(Context context, Patch patch) {
        // The temp path is set before the copy, because copy writes to getTempPath().
        patch.setTempPath(context.getCacheDir().toString() + File.separator + "robust" + File.separator + "patch");
        try {
            copy(patch.getLocalPath(), patch.getTempPath());//copy to local patch path

        } catch (Exception e) {
            e.printStackTrace();
            // Any copy failure, including a missing source, is rethrown unchecked with the temp
            // path in the message, so verifyPatch never returns false.
            throw new RuntimeException("copy source patch to local patch error, no patch execute in path " + patch.getTempPath());
        }
        return true;
    }

    public void copy(String src, String des) throws IOException {
        File file2 = new File(des);
        // The source is checked before mkdirs, so a missing patch creates no directories.
        if (!new File(src).exists()) {
            throw new RuntimeException("source patch does not exist ");
        }
        //noinspection ResultOfMethodCallIgnored
        file2.getParentFile().mkdirs();
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(des);
            try {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                // Copies in 1024-byte chunks until read returns -1. The nested finally blocks
                // close the output, then the input, even if a write throws.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }

    }
}
