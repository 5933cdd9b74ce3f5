/*
 * Turns each received broadcast into one of two listener calls, chosen by
 * NetworkUtils.isNetworkAvailable at that moment; the intent's contents are not read. With no
 * listener set, broadcasts are ignored.
 */
package com.obrevo.walk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obrevo.walk.util.NetworkUtils;

/**
 * 网络状态变化广播
 */
public class NetStateReceiver extends BroadcastReceiver {

    /**
     * Holds a single listener: setting another replaces it, and setting null turns notifications
     * off.
     */
    private OnNetStateChangeListener onNetStateChangeListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (onNetStateChangeListener == null) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable(context)) {
            onNetStateChangeListener.netAvailable();
        } else {
            onNetStateChangeListener.netUnAvailable();
        }
    }

    public void setOnNetStateChangeListener(OnNetStateChangeListener onNetStateChangeListener) {
        this.onNetStateChangeListener = onNetStateChangeListener;
    }

    public interface OnNetStateChangeListener {
        void netAvailable();

        void netUnAvailable();
    }
}
