/*
 * Supplies empty doBusiness and doInit hooks for BaseActivity and a click throttle. The throttle
 * is shared by every caller in the process, because mLastClickTime is static.
 */
package com.obrevo.walk.activity;

// 基本活动（子类）
public class CommonBaseActivity extends BaseActivity {

    private static long mLastClickTime;

    @Override
    protected void doBusiness() {

    }

    @Override
    protected void doInit() {

    }

    // 两次点击间隔小于2秒时返回false，否则记录本次时间并返回true
    public static boolean isClickAllowed() {
        long time = System.currentTimeMillis();
        long timeDifference = time - mLastClickTime;
        // A difference of zero or below, as after the clock moves back, counts as allowed.
        if (0 < timeDifference && timeDifference < 2000) {
            return false;
        }
        mLastClickTime = time;
        return true;
    }
}
