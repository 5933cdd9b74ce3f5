/*
 * Receives hot-patch progress callbacks from the Robust library and only writes them to the
 * Android log under one tag. It changes no state and has no say in whether a patch is fetched or
 * applied.
 */
package com.obrevo.walk.hotfix;

import android.util.Log;

import com.meituan.robust.Patch;
import com.meituan.robust.RobustCallBack;

import java.util.List;

/**
 * 热修复补丁执行结果，记录日志
 */
public class RobustCallBackSample implements RobustCallBack {

    private static final String TAG = "robust";

    /**
     * Only the success flag and whether the list came from the network are logged, not the patches
     * themselves.
     */
    @Override
    public void onPatchListFetched(boolean result, boolean isNet, List<Patch> patches) {
        Log.i(TAG, "onPatchListFetched result: " + result + " isNet: " + isNet);
    }

    @Override
    public void onPatchFetched(boolean result, boolean isNet, Patch patch) {
        Log.i(TAG, "onPatchFetched result: " + result + " isNet: " + isNet);
    }

    @Override
    public void onPatchApplied(boolean result, Patch patch) {
        Log.i(TAG, "onPatchApplied result: " + result);
    }

    @Override
    public void logNotify(String log, String where) {
        Log.i(TAG, "logNotify log: " + log + " where: " + where);
    }

    @Override
    public void exceptionNotify(Throwable throwable, String where) {
        // Exceptions are logged at error level with their stack trace; all other events are logged
        // at info level.
        Log.e(TAG, "exceptionNotify where: " + where, throwable);
    }
}
