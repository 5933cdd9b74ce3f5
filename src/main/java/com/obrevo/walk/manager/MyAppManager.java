/*
 * Lazily created singleton that keeps a static stack of activities. Each addActivity first drops
 * entries that are null, finishing or destroyed, and then pushes the new activity, so the stack
 * only grows through that call.
 */
package com.obrevo.walk.manager;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity栈管理
 */
public class MyAppManager {

    private static Stack<Activity> activityStack;
    private static MyAppManager instance;

    private MyAppManager() {
    }

    public static MyAppManager getAppManager() {
        if (instance == null) {
            instance = new MyAppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        removeDeadActivities();
        activityStack.add(activity);
    }

    /**
     * Uses the iterator's remove, so entries can be dropped while walking the stack without a
     * ConcurrentModificationException.
     */
    private void removeDeadActivities() {
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity a = it.next();
            if (a == null || a.isFinishing() || a.isDestroyed()) {
                it.remove();
            }
        }
    }
}
