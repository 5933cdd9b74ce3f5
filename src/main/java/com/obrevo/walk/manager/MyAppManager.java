package com.obrevo.walk.manager;

import android.app.Activity;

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
        activityStack.add(activity);
    }
}
