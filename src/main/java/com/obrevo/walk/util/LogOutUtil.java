/*
 * Runs the local sign-out steps in a fixed order: stored login and member data are cleared, an
 * EventBus MessageNotice is posted, two more stored values are reset, and only then is the login
 * screen opened.
 */
package com.obrevo.walk.util;

import android.app.Activity;

import com.obrevo.walk.entity.MessageNotice;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录失效时退出登录：清空本地登录信息，通知各页面，并跳转登录
 */
public class LogOutUtil {

    public static void logOut(Activity activity) {
        // Any exception stops the remaining steps and is only printed, so a failure before
        // WebUtils.JumpLogin leaves the user on the current screen.
        try {
            SPUtil.clearloginInfo(activity);
            SPUtil.clearMemberAndDiscount(activity);
            EventBus.getDefault().post(new MessageNotice(2));
            SPUtil.saveShowDownloadMiFanApp(activity, false);
            SPUtil.clearUnReadUdeskMessageCount(activity);
            WebUtils.JumpLogin(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logOutAndFinsh(Activity activity) {
        logOut(activity);
        // finish always runs, because logOut catches every exception.
        activity.finish();
    }
}
