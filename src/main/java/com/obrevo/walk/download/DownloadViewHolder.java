/*
 * Base type for UI objects that receive one download's events from DownloadManager. update swaps
 * in the saved DownloadInfo before the request starts, and the abstract callbacks then arrive in
 * the order the xUtils request fires them.
 */
package com.obrevo.walk.download;

import android.view.View;

import org.xutils.common.Callback;

import java.io.File;

/**
 * 接收一个下载任务进度与结果的界面对象
 */
public abstract class DownloadViewHolder {

    protected View view;
    protected DownloadInfo downloadInfo;

    public DownloadViewHolder(View view, DownloadInfo downloadInfo) {
        this.view = view;
        this.downloadInfo = downloadInfo;
    }

    /**
     * DownloadManager calls this with the saved record, which can be a different object from the
     * constructor's when an existing row is reused.
     */
    public void update(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public abstract void onWaiting();

    public abstract void onStarted();

    public abstract void onLoading(long total, long current);

    public abstract void onSuccess(File result);

    public abstract void onError(Throwable ex, boolean isOnCallback);

    public abstract void onCancelled(Callback.CancelledException cex);
}
