/*
 * Runs one HTTP GET on its own thread and streams the body to disk, posting every Callback event
 * to the main looper. Events come in order: beforeDownload, then zero or more updateDownload, then
 * either afterDownload or errorDownload. A non-200 status sends a 0-progress update carrying
 * serverError just before errorDownload. The target file is deleted and replaced only after the
 * whole body has been written, so a download that fails while reading leaves any existing file
 * untouched.
 */
package com.valravel.updatelibrary.download;

import android.os.Handler;
import android.os.Looper;

import com.valravel.updatelibrary.nozzle.Callback;
import com.valravel.updatelibrary.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one url into file over HttpURLConnection (redirects followed) and reports to the
 * Callback on the main thread. The file is written to a ".tmp" sibling and renamed when complete.
 */
public class DownloadThreadImpl extends Thread {

    private final String mUrl;
    private final File mFile;
    private final Callback mCallback;
    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread built this
     * object.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    DownloadThreadImpl(String url, File file, Callback callback) {
        mUrl = url;
        mFile = file;
        mCallback = callback;
    }

    @Override
    public void run() {
        // Posted before any network work, so it precedes every other event in the handler queue.
        post(new Runnable() {
            @Override
            public void run() {
                mCallback.beforeDownload(DownloadThreadImpl.this);
            }
        });
        HttpURLConnection connection = null;
        File tmp = new File(mFile.getPath() + ".tmp");
        try {
            connection = (HttpURLConnection) new URL(mUrl).openConnection();
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(30 * 1000);
            connection.setInstanceFollowRedirects(true);
            // getResponseCode sends the request; with redirects followed, the code checked is that
            // of the response reached after them.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                // 5xx codes set serverError, so the callback can tell a server failure from, for
                // example, a 404; in both cases the download ends here.
                final boolean serverError = code >= 500;
                LogUtil.e("下载失败 " + mUrl + " HTTP " + code);
                post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.updateDownload(DownloadThreadImpl.this, 0, serverError);
                        mCallback.errorDownload(DownloadThreadImpl.this);
                    }
                });
                return;
            }
            // getContentLength gives -1 when the length is unknown. In that case total > 0 fails
            // and no progress is posted until the final 100.
            long total = connection.getContentLength();
            long done = 0;
            int lastPercent = -1;
            File dir = mFile.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // Worked in long, so done * 100 cannot overflow for large files; for
                        // example, 4096 of 8192 bytes gives 50. Only changed values are posted,
                        // and 100 is held back until the rename has worked.
                        final int percent = (int) (done * 100 / total);
                        if (percent != lastPercent && percent < 100) {
                            lastPercent = percent;
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    mCallback.updateDownload(DownloadThreadImpl.this, percent, false);
                                }
                            });
                        }
                    }
                }
            }
            // An older file is removed only now, after the complete body is on disk in the .tmp
            // file.
            if (mFile.exists()) {
                mFile.delete();
            }
            // renameTo reports failure by returning false, so the false becomes an exception that
            // reaches the error path and its .tmp cleanup.
            if (!tmp.renameTo(mFile)) {
                throw new java.io.IOException("rename " + tmp + " failed");
            }
            post(new Runnable() {
                @Override
                public void run() {
                    mCallback.updateDownload(DownloadThreadImpl.this, 100, false);
                    mCallback.afterDownload(DownloadThreadImpl.this, mFile);
                }
            });
        } catch (Exception e) {
            LogUtil.e("下载失败 " + mUrl + " " + e.getMessage());
            // Removes whatever part of the body was written, so no partial .tmp file is left
            // behind.
            tmp.delete();
            post(new Runnable() {
                @Override
                public void run() {
                    mCallback.errorDownload(DownloadThreadImpl.this);
                }
            });
        } finally {
            // Runs on every path, including the early return for a non-200 status.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * With no callback nothing is posted, but the download still runs and writes the file.
     */
    private void post(Runnable runnable) {
        if (mCallback != null) {
            mHandler.post(runnable);
        }
    }
}
