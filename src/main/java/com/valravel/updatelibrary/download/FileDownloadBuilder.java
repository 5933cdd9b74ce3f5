/*
 * Collects a url and a Callback, then create() works out the target file and returns a
 * DownloadThreadImpl that has not been started; the caller must call start(). setUrl must come
 * before create. The file name is the url's last path segment with the query removed, and APK
 * downloads always end in .apk.
 */
package com.valravel.updatelibrary.download;

import android.content.Context;
import android.os.Environment;

import com.valravel.updatelibrary.nozzle.Callback;

import java.io.File;

/**
 * Builds a DownloadThreadImpl that fetches url into the app's external files folder for the
 * file type (Download for APK).
 */
public class FileDownloadBuilder {

    public enum File_Type {
        APK
    }

    private final Context mContext;
    private final File_Type mFileType;
    private String mUrl;
    private Callback mCallback;

    public FileDownloadBuilder(Context context, File_Type fileType) {
        mContext = context.getApplicationContext();
        mFileType = fileType;
    }

    public FileDownloadBuilder setUrl(String url) {
        mUrl = url;
        return this;
    }

    public FileDownloadBuilder setDownloadCallback(Callback callback) {
        mCallback = callback;
        return this;
    }

    public DownloadThreadImpl create() {
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is unavailable, so the app's
        // internal files folder is used instead.
        if (dir == null) {
            dir = mContext.getFilesDir();
        }
        String name = lastSegment(mUrl);
        if (mFileType == File_Type.APK && !name.endsWith(".apk")) {
            name = name + ".apk";
        }
        return new DownloadThreadImpl(mUrl, new File(dir, name), mCallback);
    }

    /**
     * For example, .../app/v2.apk?sig=1 gives v2.apk. A url ending in / gives an empty segment,
     * which becomes download, and the APK type then turns that into download.apk.
     */
    private static String lastSegment(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.isEmpty() ? "download" : name;
    }
}
