// Stand-in for Luban (top.zibin.luban): OnCompressListener.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    /** On the main thread, before a file is compressed. */
    void onStart();

    /** On the main thread, with the compressed JPEG. */
    void onSuccess(File file);

    /** On the main thread, when the file could not be read or written. */
    void onError(Throwable e);
}
