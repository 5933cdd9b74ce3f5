/*
 * Lists the lifecycle states of a download task, each paired with a fixed integer.
 */
package com.obrevo.walk.download;

/**
 * 下载状态，value()为存入数据库的值
 */
public enum DownloadState {
    WAITING(0), STARTED(1), FINISHED(2), STOPPED(3), ERROR(4);

    private final int value;

    DownloadState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Reverse of value(); a number not listed, such as 7, returns STOPPED instead of throwing.
     */
    public static DownloadState valueOf(int value) {
        for (DownloadState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return STOPPED;
    }
}
