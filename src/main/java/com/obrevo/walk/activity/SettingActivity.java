/*
 * Settings screen linking to login and pay password reset, feedback in the app market, the user
 * agreement, the about page, privacy settings and the system notification settings, plus logout.
 * doInit decides which rows show: logout only when logged in, and the login-password row only when
 * CommonUtils.isAppAuditing is true. The notification toggle image reflects
 * NotificationSetUtil.isNotificationEnabled and is read again in onResume, because the setting
 * itself is changed in the system screen rather than here. Logout clears stored session data,
 * posts a MessageNotice on EventBus and closes this screen.
 */
package com.obrevo.walk.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.obrevo.walk.R;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.util.CommonUtils;
import com.obrevo.walk.util.NotificationSetUtil;
import com.obrevo.walk.util.SPUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.util.WebUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_setting)
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Last-read notification permission state; refreshed in doInit and onResume and used only to
     * pick the toggle image.
     */
    private boolean notificationSetUtilIsOpen;
    private ImageView iv_button_open_closed;
    private ImageView iv_button_open_sound_closed;
    public static WeakReference<SettingActivity> weak;
    /**
     * Assigned this activity in initLogoutUI, giving other code a static handle to it.
     */
    public static Activity instance;
    @ViewInject(R.id.act_setting_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_setting_rl_about_walk)
    private RelativeLayout mRLAboutWalk;
    @ViewInject(R.id.act_setting_rl_user_feedback)
    private RelativeLayout mRLFeedback;
    @ViewInject(R.id.act_setting_rl_user_protocol)
    private RelativeLayout mRLProtocol;
    @ViewInject(R.id.act_setting_rl_reset_login_password)
    private RelativeLayout mRLResetLoginPassword;
    @ViewInject(R.id.act_setting_rl_reset_pay_password)
    private RelativeLayout mRLResetPayPassword;
    @ViewInject(R.id.act_setting_ll_logout)
    private LinearLayout mLLLogout;
    @ViewInject(R.id.act_setting_tv_logout)
    private TextView mTVLogout;
    @ViewInject(R.id.act_setting_push_switch)
    private Switch mSwitch;
    @ViewInject(R.id.act_setting_rl_reset_set)
    private RelativeLayout mRLResetSet;

    @Override
    protected void doInit() {
        initLogoutUI();
        initListener();
        initResetPassword();

        // These two image views are looked up by id rather than injected; both send their clicks
        // to onClick.
        iv_button_open_closed = findViewById(R.id.iv_button_open_closed);
        iv_button_open_closed.setOnClickListener(this);
        iv_button_open_sound_closed = findViewById(R.id.iv_button_open_sound_closed);
        iv_button_open_sound_closed.setOnClickListener(this);
        notificationSetUtilIsOpen = NotificationSetUtil.isNotificationEnabled(this);


        // Shows the open or closed image only; tapping the view opens system settings instead of
        // toggling anything here.
        if (notificationSetUtilIsOpen) {
            iv_button_open_closed.setImageDrawable(getResources().getDrawable(R.drawable.iv_button_open));
        } else {
            iv_button_open_closed.setImageDrawable(getResources().getDrawable(R.drawable.iv_button_closed));
        }
    }

    @Override
    protected void doBusiness() {
    }

    private void initResetPassword() {
        // The login-password row is visible only while isAppAuditing returns true.
        if (CommonUtils.isAppAuditing(this)) {
            mRLResetLoginPassword.setVisibility(View.VISIBLE);
        } else {
            mRLResetLoginPassword.setVisibility(View.GONE);
        }
    }

    private void initLogoutUI() {
        instance = this;
        if (SPUtil.isLogin(this)) {
            mLLLogout.setVisibility(View.VISIBLE);
        } else {
            mLLLogout.setVisibility(View.GONE);
        }
    }

    //初始化视图监听事件
    private void initListener() {
        mRLResetLoginPassword.setOnClickListener(this);
        mRLResetPayPassword.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
        mRLFeedback.setOnClickListener(this);
        mRLProtocol.setOnClickListener(this);
        mRLAboutWalk.setOnClickListener(this);
        mTVLogout.setOnClickListener(this);


        mRLResetSet.setOnClickListener(this);
    }

    //重置登录密码
    private void resetLoginPassword() {
        Intent intent = new Intent(this, ResetLoginPasswordActivity.class);
        startActivity(intent);
    }

    //重置支付密码
    private void resetPayPassword() {
        // Without a login, the pay-password reset is replaced by a jump to the login screen.
        if (SPUtil.isLogin(this)) {
            startActivity(new Intent(this, ResetPayPasswordActivity.class));
        } else {
            WebUtils.JumpLogin(this);
        }
    }

    //用户反馈
    private void userFeedback() {
        try {
            // The market: URI opens this package's page in whatever store handles it; if none
            // does, startActivity throws ActivityNotFoundException, which the catch turns into a
            // toast.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } catch (Exception e) {
            ToastUtil.showNormal(this, "您的手机没有安装Android应用市场");
            e.printStackTrace();
        }
    }

    //用户协议
    private void userProtocol() {
        startActivity(new Intent(this, WebViewActivity.class));
    }

    //用户退出
    private void logout() {
        // Order: open login, clear stored login and member data, post MessageNotice(2) for
        // EventBus subscribers, reset the download-prompt flag, then finish. The unread count is
        // cleared in its own try, so a failure there is logged without reaching the outer catch.
        try {
            WebUtils.JumpLogin(this);
            SPUtil.clearloginInfo(this);
            SPUtil.clearMemberAndDiscount(this);
            EventBus.getDefault().post(new MessageNotice(2));
            SPUtil.saveShowDownloadMiFanApp(this, false);
            finish();

            try {
                SPUtil.clearUnReadUdeskMessageCount(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_setting_iv_back:
                finish();
                break;
            case R.id.act_setting_rl_reset_login_password:
                resetLoginPassword();
                break;
            case R.id.act_setting_rl_reset_pay_password:
                resetPayPassword();
                break;
            case R.id.act_setting_rl_user_feedback:
                userFeedback();
                break;
            case R.id.act_setting_rl_user_protocol:
                userProtocol();
                break;
            case R.id.act_setting_rl_about_walk:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.act_setting_tv_logout:
                // saveLoadLoadToAuthorFlag is set to true and the stored house JSON is emptied
                // before logout runs.
                SPUtil.saveLoadLoadToAuthorFlag(this, true);
                SPUtil.saveMyHouseJson(this, "");
                logout();
                break;
            case R.id.iv_button_open_closed:
                try {
                    Intent intent = new Intent();
                    // Picks the settings intent by API level: 26 and up use the platform
                    // app-notification action with the package extra; 21 to 25 use the same action
                    // string with app_package and app_uid extras; below 21 the app details page is
                    // used. The ranges don't overlap, so only one branch fills the intent; on API
                    // 23, for example, only the middle branch runs.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                    }

                    if (android.os.Build.VERSION.SDK_INT >= 21 && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("app_package", getPackageName());
                        intent.putExtra("app_uid", getApplicationInfo().uid);
                    }

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                    }

                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.act_setting_rl_reset_set:
                startActivity(new Intent(this, PrivacySettingActivity.class));
                break;
        }
    }

    //关闭设置页面
    public static void finishActivity() {
        // Does nothing unless weak holds a live activity.
        if (weak != null && weak.get() != null) {
            weak.get().finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 跳转到消息通知渠道设置
     */
    public void gotoNotificationSetting() {
        // Tries the notification channel page for the channel id "default"; if starting it throws,
        // it falls back to this app's details page.
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            intent.putExtra("android.provider.extra.CHANNEL_ID", "default");
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", "default");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the permission on every return, so a change made in system settings after
        // tapping the toggle shows up here.
        notificationSetUtilIsOpen = NotificationSetUtil.isNotificationEnabled(this);
        if (notificationSetUtilIsOpen) {
            iv_button_open_closed.setImageDrawable(getResources().getDrawable(R.drawable.iv_button_open));
        } else {
            iv_button_open_closed.setImageDrawable(getResources().getDrawable(R.drawable.iv_button_closed));
        }
    }
}
