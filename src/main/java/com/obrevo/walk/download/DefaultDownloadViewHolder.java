/*
 * Handles download callbacks without touching the UI. Only success and failure do anything, each
 * writing one line through LogUtil. The waiting, start, progress and cancel callbacks are left
 * empty.
 */
package com.obrevo.walk.download;

import android.view.View;

import com.valravel.paylibrary.util.LogUtil;

import java.io.File;

import org.xutils.common.Callback;

public class DefaultDownloadViewHolder extends DownloadViewHolder {
    /**
     * Passes the view and download record unchanged to the parent holder.
     */
    public DefaultDownloadViewHolder(View view, DownloadInfo mDownloadInfo) {
        super(view, mDownloadInfo);
    }

    @Override
    public void onWaiting() {

    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onLoading(long total, long current) {

    }

    @Override
    public void onSuccess(File result) {
        LogUtil.e("下载补丁成功");
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Logs the throwable's toString text, which gives its class name and message but not its
        // stack trace.
        LogUtil.e("下载补丁失败："+ex.toString());

    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }
}
