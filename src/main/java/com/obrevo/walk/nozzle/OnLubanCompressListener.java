/*
 * Implements Luban's compression callback with empty methods, so subclasses can override just the
 * start, success or error events they handle.
 */
package com.obrevo.walk.nozzle;

import java.io.File;

import top.zibin.luban.OnCompressListener;

public class OnLubanCompressListener implements OnCompressListener {
    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(File file) {

    }

    @Override
    public void onError(Throwable e) {

    }
}
