/*
 * Base for the app's activities. onCreate runs the xUtils view injection, sets up the status and
 * navigation bars with ImmersionBar, then calls the subclass hooks doInit and doBusiness in that
 * order. Because injection comes first, subclasses can use their @ViewInject fields in both hooks.
 * The class also provides static click throttles that share one timestamp, pauses Baidu statistics
 * in onStop when MyApp.privacyFlag is set, and hides the soft keyboard when the activity finishes.
 */
package com.obrevo.walk.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import com.baidu.mobstat.StatService;
import com.gyf.immersionbar.ImmersionBar;
import com.obrevo.walk.R;
import com.obrevo.walk.application.MyApp;

import org.xutils.x;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Shared by every subclass and by both throttle methods, so a click allowed by one method
     * restarts the window of the other.
     */
    private static long lastClickTime;
    private InputMethodManager mInputMethodManager;
    protected ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        initX();
        initStatusBar();
        doInit();
        doBusiness();
    }

    /**
     * 初始化Xutils
     **/
    private void initX() {
        //Xutils注入注解框架
        x.view().inject(this);
    }

    private void initStatusBar() {
        initImmersionBar();
    }

    /**
     * 双击方法
     *
     * @return 结果
     */
    public static boolean isClickAllowed() {
        // Example: a call 500 ms after the last allowed one gives timeD 500, is refused and leaves
        // lastClickTime unchanged; a call 1000 ms after it is allowed and becomes the new
        // reference. A timeD of 0 or less is also allowed.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return false;
        }

        lastClickTime = time;
        return true;

    }
    public static boolean isRequestClickAllowed() {
        // Same rule as isClickAllowed but with a 1200 ms window.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1200) {
            return false;
        }
        lastClickTime = time;
        return true;
    }

    protected abstract void doBusiness();

    protected abstract void doInit();


    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    protected void onStop() {
        super.onStop();
        // Statistics are used only once MyApp.privacyFlag is set.
        if (MyApp.privacyFlag) {
            StatService.onPause(this);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the keyboard for the view that currently has focus, if there is one.
        hideSoftKeyBoard();
    }
    /**
     * Protected, so subclasses can override the bar setup; any exception is logged and the
     * activity carries on without it.
     */
    protected void initImmersionBar() {
        try {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.statusBarDarkFont(true, 0.2f);
            mImmersionBar.statusBarDarkFont(true);
            mImmersionBar.navigationBarEnable(true);
            mImmersionBar.navigationBarColor(R.color.white);
            mImmersionBar.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏软盘
     */
    public void hideSoftKeyBoard() {
        try {
            View view = getCurrentFocus();
            // The manager is fetched on first use and cached until onDestroy clears it.
            if (mInputMethodManager == null) {
                mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            if (view != null && mInputMethodManager != null)
                mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mInputMethodManager = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }




}
