/*
 * Settings screen whose rows all send their clicks to onClick, which switches on the view id to
 * open another screen or a system page, or to log out. doInit shows the logout block only for a
 * logged-in user and shows the reset-login-password row only while CommonUtils.isAppAuditing is
 * true. It also sets the notification toggle image from NotificationSetUtil. onResume repeats that
 * check, so the image follows changes made in system settings. Logout clears the stored login and
 * member data, posts an EventBus event and finishes the activity. The toggle never changes the
 * setting itself; it only opens the system notification page.
 */
package com.obrevo.walk.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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

@ContentView(R.layout.activity_msg_setting)
public class MsgSettingActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.act_setting_iv_back)
    private ImageView mIVBack;

    @ViewInject(R.id.act_setting_rl_user_protocol)
    private RelativeLayout mRLProtocol;

    @ViewInject(R.id.act_setting_tv_logout)
    private TextView mTVLogout;

    @ViewInject(R.id.act_setting_rl_reset_set)
    private RelativeLayout mRLResetSet;

    @ViewInject(R.id.act_setting_rl_reset_login_password)
    private RelativeLayout mRLResetLoginPassword;

    @ViewInject(R.id.act_setting_rl_reset_pay_password)
    private RelativeLayout mRLResetPayPassword;

    @ViewInject(R.id.act_setting_ll_logout)
    private LinearLayout mLLLogout;

    @ViewInject(R.id.act_setting_rl_about_walk)
    private RelativeLayout mRLAboutWalk;

    @ViewInject(R.id.act_setting_push_switch)
    private Switch mSwitch;

    @ViewInject(R.id.iv_button_open_sound_closed)
    private RelativeLayout mRLFeedback;
    @ViewInject(R.id.act_setting_rl_user_feedback)
    private ImageView iv_button_open_sound_closed;

    /**
     * initLogoutUI sets this to the current activity, so code elsewhere can reach it through the
     * class.
     */
    public static Activity instance;

    /**
     * Found with findViewById in doInit rather than injected. onResume calls a method on it, so
     * doInit has to assign it before the first resume.
     */
    private ImageView iv_button_open_closed;

    protected void doBusiness() {


    }

    protected void doInit() {
        initLogoutUI();
        initListener();
        initResetPassword();
        iv_button_open_closed = (ImageView) findViewById(R.id.iv_button_open_closed);
        iv_button_open_closed.setOnClickListener(this);
        // The cached result picks the toggle image here and in onResume, and onClick reads it
        // later.
        notificationSetUtilIsOpen = NotificationSetUtil.isNotificationEnabled(this);
        if (notificationSetUtilIsOpen) {//如果开启
            iv_button_open_closed.setImageDrawable(getResources().getDrawable(R.drawable.iv_button_open));
        } else {
            iv_button_open_closed.setImageDrawable(getResources().getDrawable(R.drawable.iv_button_closed));
        }
    }

    private void initResetPassword() {
        //审核模式显示重置登录密码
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

    private void initListener() {
        mRLResetLoginPassword.setOnClickListener(this);
        mRLResetPayPassword.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
        mRLFeedback.setOnClickListener(this);
        mRLProtocol.setOnClickListener(this);
        mRLAboutWalk.setOnClickListener(this);
        mTVLogout.setOnClickListener(this);
        mRLResetSet.setOnClickListener(this);
        iv_button_open_sound_closed.setOnClickListener(this);
    }

    /**
     * 跳转到重置登录密码页面
     */
    private void resetLoginPassword() {
        startActivity(new Intent(this, ResetLoginPasswordActivity.class));
    }

    /**
     * 跳转到重置支付密码页面
     */
    private void resetPayPassword() {
        // A user who is not logged in is sent to the login flow instead of the pay password
        // screen.
        if (SPUtil.isLogin(this)) {
            startActivity(new Intent(this, ResetPayPasswordActivity.class));
        } else {
            WebUtils.JumpLogin(this);
        }
    }

    /**
     * 跳转到应用市场评分
     */
    private void userFeedback() {
        try {
            // The market: scheme asks an installed app store to open the listing for this app's
            // own package name.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The store opens in its own task, not on top of this activity's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showNormal(this, "您的手机没有安装Android应用市场");
            e.printStackTrace();
        }
    }

    /**
     * 跳转到用户协议
     */
    private void userProtocol() {
        startActivity(new Intent(this, WebViewActivity.class));
    }

    private void logout() {
        try {
            // The login screen is opened before stored data is cleared and before this screen
            // finishes. If any step in the outer try throws, the steps after it are skipped and
            // the error is only printed.
            WebUtils.JumpLogin(this);
            SPUtil.clearloginInfo(this);
            SPUtil.clearMemberAndDiscount(this);
            // Lets EventBus subscribers know, with a MessageNotice built from 2, after the login
            // and member data have been cleared.
            EventBus.getDefault().post(new MessageNotice(2));
            SPUtil.saveShowDownloadMiFanApp(this, false);//退出账号显示引导下载米粉弹窗开关
            finish();
            // Runs after finish(). Its own try means a failure here is printed without undoing the
            // steps above, which have already run.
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
            case R.id.act_setting_rl_about_walk:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.act_setting_rl_reset_login_password:
                resetLoginPassword();
                break;
            case R.id.act_setting_rl_user_feedback:
                userFeedback();
                break;
            case R.id.act_setting_rl_reset_pay_password:
                resetPayPassword();
                break;
            case R.id.act_setting_rl_user_protocol:
                userProtocol();
                break;
            // These two writes run before logout(), so they take effect even if a step inside
            // logout() throws.
            case R.id.act_setting_tv_logout:
                SPUtil.saveLoadLoadToAuthorFlag(this, true);//退出登录，刷新加载首次进入授权标志位
                SPUtil.saveMyHouseJson(this, "");//清楚缓存
                logout();
                break;

            case R.id.act_setting_rl_reset_set://隐私设置

                Intent intent = new Intent(this, PrivacySettingActivity.class);
                startActivity(intent);

                break;
            // The same system page opens whatever the cached state is. The toggle image changes
            // only when onResume reads the setting again after the user comes back.
            case R.id.iv_button_open_closed:
                if (notificationSetUtilIsOpen) {//如果开启
                    gotoNotificationSetting();
                } else {
                    gotoNotificationSetting();
                }

                break;

        }
    }

    public static WeakReference<MsgSettingActivity> weak;

    /**
     * Finishes the activity held by weak only when the reference is set and not yet cleared;
     * otherwise it does nothing.
     */
    public static void finishActivity() {
        if (weak != null && weak.get() != null) {
            weak.get().finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Asks for the notification page of the "default" channel of this package. It passes the
     * standard Settings extras, and also the "app_package" and "app_uid" string extras for
     * settings pages that read those keys.
     */
    public void gotoNotificationSetting() {
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, "default");
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", "default");
            startActivity(intent);
        } catch (Exception e) {
            // If no activity handles the channel action, startActivity throws, and the code falls
            // back to this app's details page in system settings.
            e.printStackTrace();
            Intent intent = new Intent();
            // 通知设置页打不开时跳转到应用详情页
            intent
                    .setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    /**
     * Last notification state read by doInit or onResume.
     */
    private boolean notificationSetUtilIsOpen;

    protected void onResume() {
        super.onResume();
        // Read again on every resume, so coming back from the page opened by
        // gotoNotificationSetting shows the current state.
        notificationSetUtilIsOpen = NotificationSetUtil.isNotificationEnabled(this);
        if (notificationSetUtilIsOpen) {//如果开启
            iv_button_open_closed.setImageDrawable(getResources().getDrawable(R.drawable.iv_button_open));
        } else {
            iv_button_open_closed.setImageDrawable(getResources().getDrawable(R.drawable.iv_button_closed));
        }
    }
}
