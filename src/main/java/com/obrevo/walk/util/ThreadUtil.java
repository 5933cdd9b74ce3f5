/*
 * Lazily creates one shared pool of three threads for background work; synchronized makes
 * concurrent first callers get the same pool, and nothing here shuts it down.
 */
package com.obrevo.walk.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池
 */
public class ThreadUtil {

    private static ExecutorService threadPollProxy;

    public static synchronized ExecutorService getThreadPollProxy() {
        if (threadPollProxy == null) {
            threadPollProxy = Executors.newFixedThreadPool(3);
        }
        return threadPollProxy;
    }
}
