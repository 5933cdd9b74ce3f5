// Stand-in for Cockroach (com.wanjian.cockroach): keeps the app running after uncaught exceptions.
package com.wanjian.cockroach;

import android.os.Looper;

/**
 * Uncaught exceptions of any thread go to the installed handler instead of ending the process.
 * When the main thread's exception ends its message loop, the loop is entered again on the same
 * thread, so the app keeps handling messages.
 */
public final class Cockroach {

    public interface ExceptionHandler {
        void handlerException(Thread thread, Throwable throwable);
    }

    private static ExceptionHandler sExceptionHandler;
    private static boolean sInstalled;

    private Cockroach() {
    }

    public static synchronized void install(ExceptionHandler exceptionHandler) {
        sExceptionHandler = exceptionHandler;
        if (sInstalled) {
            return;
        }
        sInstalled = true;
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            report(thread, throwable);
            if (thread == Looper.getMainLooper().getThread()) {
                while (true) {
                    try {
                        Looper.loop();
                    } catch (Throwable e) {
                        report(thread, e);
                    }
                }
            }
        });
    }

    private static void report(Thread thread, Throwable throwable) {
        if (sExceptionHandler != null) {
            sExceptionHandler.handlerException(thread, throwable);
        }
    }
}
