// Stand-in for the Meituan Robust hot-fix PatchManipulate: the app's steps to list, verify and fetch patches.
package com.meituan.robust;

import android.content.Context;

import java.util.List;

public abstract class PatchManipulate {

    protected abstract List<Patch> fetchPatchList(Context context);

    protected abstract boolean verifyPatch(Context context, Patch patch);

    protected abstract boolean ensurePatchExist(Patch patch);
}
