/*
 * Started, never bound, service that runs one download at a time. onStartCommand starts a
 * FileDownloadBuilder download, and later starts are ignored while mDownloading is set. The
 * Callback runs on the main thread and updates a single notification under NOTIFICATION_ID.
 * afterDownload and errorDownload remove that notification, install or show a toast, and then call
 * finish(), which clears the flag and stops the service. START_NOT_STICKY means a killed process
 * does not restart the download.
 */
package com.valravel.updatelibrary.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.valravel.updatelibrary.download.DownloadThreadImpl;
import com.valravel.updatelibrary.download.FileDownloadBuilder;
import com.valravel.updatelibrary.nozzle.Callback;
import com.valravel.updatelibrary.util.InstallUtil;
import com.valravel.updatelibrary.util.LogUtil;

import java.io.File;

/**
 * Background download of a new version: extras "downUrl" (apk address) and "downName" (version
 * name). Shows the progress in a notification and opens the installer when the apk is complete.
 */
public class DownLoadService extends Service {

    /**
     * Channel id. On Android O and later the channel is created on every accepted start; creating
     * one that already exists leaves it unchanged.
     */
    private static final String CHANNEL_ID = "app_update";
    private static final int NOTIFICATION_ID = 0x7001;

    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * Set from an accepted start until finish(). It is only touched on the main thread, because
     * the Callback events are posted there.
     */
    private boolean mDownloading;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra("downUrl");
        // A start without a url is dropped and stops the service. While a download runs, every
        // further start, with or without a url, is ignored without stopping anything.
        if (url == null || mDownloading) {
            if (!mDownloading) {
                stopSelf(startId);
            }
            return START_NOT_STICKY;
        }
        mDownloading = true;
        String name = intent.getStringExtra("downName");
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance keeps the progress notification silent.
            mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "版本更新", NotificationManager.IMPORTANCE_LOW));
        }
        // setOnlyAlertOnce keeps the repeated progress notify calls from alerting again;
        // setOngoing keeps the user from swiping the notification away during the download.
        mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle("正在下载新版本" + (name == null ? "" : " " + name))
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setProgress(100, 0, false);
        new FileDownloadBuilder(this, FileDownloadBuilder.File_Type.APK).setUrl(url).setDownloadCallback(new Callback() {
            @Override
            public void beforeDownload(DownloadThreadImpl downloadThread) {
                mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
            }

            @Override
            public void updateDownload(DownloadThreadImpl downloadThread, float progress, boolean serverError) {
                // Progress arrives as a float percentage. For example, 42.0 sets the bar to 42 of
                // 100 and puts 42% in the text.
                mBuilder.setProgress(100, Math.round(progress), false).setContentText("已下载(" + Math.round(progress) + "%)");
                mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
            }

            @Override
            public void afterDownload(DownloadThreadImpl downloadThread, File file) {
                // The progress notification is removed before the installer opens. Exceptions from
                // installApk are caught and shown as a toast, so they never escape the callback.
                mNotificationManager.cancel(NOTIFICATION_ID);
                try {
                    InstallUtil.installApk(DownLoadService.this, file);
                } catch (Exception e) {
                    LogUtil.e("installApk: " + e.getMessage());
                    Toast.makeText(DownLoadService.this, "安装失败，请到应用市场下载安装", Toast.LENGTH_LONG).show();
                }
                finish();
            }

            @Override
            public void errorDownload(DownloadThreadImpl downloadThread) {
                mNotificationManager.cancel(NOTIFICATION_ID);
                Toast.makeText(DownLoadService.this, "下载失败，请到应用市场下载安装", Toast.LENGTH_LONG).show();
                finish();
            }
        }).create().start();
        return START_NOT_STICKY;
    }

    /**
     * Plain stopSelf ends the service whatever start ids arrived during the download.
     */
    private void finish() {
        mDownloading = false;
        stopSelf();
    }
}
