/*
 * Starts HTTP file downloads through xUtils and keeps one database row per task, so repeating a
 * request with the same label and path reuses the earlier record. Each call writes WAITING first.
 * The request callback then moves the row to STARTED and finally to FINISHED, ERROR or STOPPED,
 * forwarding every event to the caller's DownloadViewHolder. A single instance shares one lazily
 * opened database handle, and startDownload is synchronized on that instance.
 */
package com.obrevo.walk.download;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.db.converter.ColumnConverterFactory;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

/**
 * 文件下载：任务记录存入数据库，下载过程回调给DownloadViewHolder
 */
public final class DownloadManager {

    static {
        // Runs when the class loads, so the enum column converter is registered before getDb can
        // open the table.
        ColumnConverterFactory.registerColumnConverter(DownloadState.class, new DownloadStateConverter());
    }

    /**
     * Marked volatile so the double-checked lock in getInstance cannot publish a partly built
     * instance.
     */
    private static volatile DownloadManager instance;
    private DbManager db;

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    private DbManager getDb() throws DbException {
        if (db == null) {
            // Opened on first use and then kept; the name "download" and version 1 select the
            // database that holds DownloadInfo rows.
            db = x.getDb(new DbManager.DaoConfig().setDbName("download").setDbVersion(1));
        }
        return db;
    }

    /**
     * 同一label、同一保存路径的任务复用原记录
     */
    public synchronized void startDownload(String url, String label, String savePath,
                                           boolean autoResume, boolean autoRename,
                                           final DownloadViewHolder viewHolder) throws DbException {
        // The path is made absolute before the lookup, so a relative name and its absolute form
        // match the same row; for example, "a.apk" with working directory /data becomes
        // /data/a.apk.
        String fileSavePath = new File(savePath).getAbsolutePath();
        // An earlier row for this label and path is reused whatever its state, including FINISHED,
        // and is reset to WAITING below.
        DownloadInfo info = getDb().selector(DownloadInfo.class)
                .where("label", "=", label)
                .and("fileSavePath", "=", fileSavePath)
                .findFirst();
        if (info == null) {
            info = new DownloadInfo();
            info.setLabel(label);
            info.setFileSavePath(fileSavePath);
        }
        // The url and both flags always take this call's values, so a reused record can point at a
        // new address.
        info.setUrl(url);
        info.setAutoResume(autoResume);
        info.setAutoRename(autoRename);
        info.setState(DownloadState.WAITING);
        // Inserts or updates before the request starts, so the table and the holder both see
        // WAITING first; a DbException here propagates and no request is made.
        getDb().saveOrUpdate(info);
        viewHolder.update(info);

        // Final alias for the anonymous callback, which changes this same object and saves it on
        // every state change.
        final DownloadInfo downloadInfo = info;
        RequestParams params = new RequestParams(url);
        params.setAutoResume(autoResume);
        params.setAutoRename(autoRename);
        params.setSaveFilePath(fileSavePath);
        // Asks xUtils to stop the request promptly on cancel; that path ends in onCancelled and
        // stores STOPPED.
        params.setCancelFast(true);
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
                viewHolder.onWaiting();
            }

            @Override
            public void onStarted() {
                save(downloadInfo, DownloadState.STARTED);
                viewHolder.onStarted();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Progress counts only while data is being received. The multiplication is done in
                // long before dividing, so large files do not overflow: total 2000 and current 500
                // give 500*100/2000 = 25. A total of 0 or less gives 0. Nothing is written to the
                // table here.
                if (isDownloading) {
                    downloadInfo.setFileLength(total);
                    downloadInfo.setProgress(total > 0 ? (int) (current * 100 / total) : 0);
                    viewHolder.onLoading(total, current);
                }
            }

            @Override
            public void onSuccess(File result) {
                // Set to 100 so a finished row never keeps the partial percentage from the last
                // onLoading call.
                downloadInfo.setProgress(100);
                save(downloadInfo, DownloadState.FINISHED);
                viewHolder.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                save(downloadInfo, DownloadState.ERROR);
                viewHolder.onError(ex, isOnCallback);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                save(downloadInfo, DownloadState.STOPPED);
                viewHolder.onCancelled(cex);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Shared by all state callbacks: it sets the state and writes the whole object back, including
     * in-memory progress. A database error is only printed, so the holder is still notified
     * afterwards.
     */
    private void save(DownloadInfo info, DownloadState state) {
        info.setState(state);
        try {
            getDb().update(info);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
