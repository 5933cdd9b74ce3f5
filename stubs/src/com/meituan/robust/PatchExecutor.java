// Stand-in for the Meituan Robust hot-fix PatchExecutor: runs the app's PatchManipulate steps
// (fetchPatchList, then ensurePatchExist and verifyPatch for each patch) on its own thread and reports
// each step to the RobustCallBack. Patch code is not loaded here: every patch is reported as not applied.
package com.meituan.robust;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class PatchExecutor extends Thread {

    private final Context context;
    private final PatchManipulate patchManipulate;
    private final RobustCallBack robustCallBack;

    public PatchExecutor(Context context, PatchManipulate patchManipulate, RobustCallBack robustCallBack) {
        super("PatchExecutor");
        this.context = context.getApplicationContext();
        this.patchManipulate = patchManipulate;
        this.robustCallBack = robustCallBack;
    }

    @Override
    public void run() {
        List<Patch> patches;
        try {
            patches = patchManipulate.fetchPatchList(context);
        } catch (Throwable t) {
            robustCallBack.exceptionNotify(t, "class:PatchExecutor method:fetchPatchList");
            robustCallBack.onPatchListFetched(false, false, Collections.<Patch>emptyList());
            return;
        }
        robustCallBack.onPatchListFetched(patches != null, false, patches);
        if (patches == null) {
            return;
        }
        for (Patch patch : patches) {
            boolean fetched;
            try {
                fetched = patchManipulate.ensurePatchExist(patch) && patchManipulate.verifyPatch(context, patch);
            } catch (Throwable t) {
                robustCallBack.exceptionNotify(t, "class:PatchExecutor method:fetchPatch");
                fetched = false;
            }
            robustCallBack.onPatchFetched(fetched, false, patch);
            if (fetched) {
                robustCallBack.logNotify("patch " + patch.getName() + " not loaded: no patch loader here", "class:PatchExecutor method:patch");
            }
            robustCallBack.onPatchApplied(false, patch);
        }
    }
}
