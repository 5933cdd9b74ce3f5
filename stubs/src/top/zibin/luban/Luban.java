// Stand-in for Luban (top.zibin.luban): compresses image files to smaller JPEGs off the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each loaded image is decoded with a power-of-two sample size that brings its longer side to at
 * most MAX_SIDE pixels, written as a JPEG into the app's cache dir, and reported to the listener.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context mContext;
    private final List<File> mFiles = new ArrayList<>();
    private OnCompressListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private Luban(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        mFiles.add(file);
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        mListener = listener;
        return this;
    }

    public void launch() {
        for (final File file : mFiles) {
            if (mListener != null) {
                // onStart runs at once on the calling thread, for every file before any is
                // compressed; Luban posts it through its main-thread handler as each file's turn
                // comes.
                mListener.onStart();
            }
            EXECUTOR.execute(() -> {
                try {
                    File result = compress(file);
                    mHandler.post(() -> {
                        if (mListener != null) {
                            mListener.onSuccess(result);
                        }
                    });
                } catch (Exception e) {
                    mHandler.post(() -> {
                        if (mListener != null) {
                            mListener.onError(e);
                        }
                    });
                }
            });
        }
    }

    /**
     * Every file is re-encoded however small, with no turn for its EXIF orientation; Luban by
     * default returns files of 100 KB or less unchanged and rotates JPEGs upright.
     */
    private File compress(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + file);
        }
        int longer = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (longer / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + file);
        }
        File dir = new File(mContext.getCacheDir(), "luban_disk_cache");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
