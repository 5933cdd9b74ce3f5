/*
 * Hosts a login screen that switches between an SMS login fragment and a password login fragment
 * in one container, and starts third-party sign-in for QQ or WeChat through UMShareAPI. A
 * third-party sign-in passes the returned uid, name and icon URL to DataInterface.thirdLogin. The
 * reply comes back through the HttpCenter.XCallBack onSuccess with request code 13 and is handled
 * by parseThirdLogin. The identity fields are shared between the auth callback and that parser, so
 * an account that needs a phone binding can be forwarded to BindPhoneActivity. A successful login
 * saves the raw JSON, posts a MessageNotice on EventBus and closes the screen.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.valravel.paylibrary.util.ShapeLoadingDialog;
import com.valravel.updatelibrary.update.BaseDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.LoginEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.fragment.NormalLoginFragment;
import com.obrevo.walk.fragment.SMSLoginFragment;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.nozzle.OnAnimationViewClickListener;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.KeyboardUtil;
import com.obrevo.walk.util.SPUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.view.AnimationTextView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts both as the click listener registered in initListener and as the HTTP callback, so the
 * clicks it handles and the network replies all arrive at this one object.
 */
public class NewLoginActivity extends FragmentActivity implements View.OnClickListener, HttpCenter.XCallBack {
    //短信登陆文字
    private TextView mTVSMSLogin;
    //密码登陆文字
    private TextView mTVNormalLogin;
    //微信登陆
    private ImageView mIVWeiXin;
    //QQ登陆
    private ImageView mIVQQ;
    //短信登陆
    private RelativeLayout mLLSMSLogin;
    //密码登陆
    private RelativeLayout mLLNormalLogin;
    //密码登陆下面
    private ImageView mIVNormalBottomLine;
    //短信登陆下面
    private ImageView mIVSMSBottomLine;
    //注册
    private TextView mTVRegister;
    //返回
    private ImageView mIVBack;

    /**
     * Filled in authLogin's onComplete just before thirdLogin is sent; parseThirdLogin reads them
     * later when it forwards the identity to BindPhoneActivity.
     */
    private String mResourceId;
    private String mPortrait;
    private String mName;

    /**
     * Kept in a field so the click handlers inside showGiftDialog can cancel the dialog they
     * belong to.
     */
    private BaseDialog baseDialog;

    /**
     * Built lazily on the first showLoadingDialog and reused after that; hideLoadingDialog copes
     * with it still being null.
     */
    private ShapeLoadingDialog mShapeLoadingDialog;
    private Button mBtnBinderPhone;
    /**
     * Same value as the request code passed to startActivityForResult in parseThirdLogin.
     */
    public static final int REQUEST_BIND_PHONE = 0x0001;


    //短信登陆Fragment
    private SMSLoginFragment mSMSLoginFragment;
    //密码登陆的Fragment
    private NormalLoginFragment mNormalLoginFragment;
    //fragment的管理器
    FragmentManager fragmentManagerNormal;
    /**
     * Both are assigned the same support FragmentManager when a tab is clicked.
     */
    FragmentManager fragmentManagerSMS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        // Must run after setContentView, because initComponent looks its views up in the inflated
        // layout.
        init();
    }

    /**
     * 初始化相关的一些数据
     */
    private void init() {
        // Order matters: views are found before initListener attaches to them, and the fragments
        // are set up after both.
        initStatusBar();
        initComponent();
        initListener();
        initFragment();
    }

    /**
     * 初始化控件
     */
    private void initComponent() {
        mTVSMSLogin = findViewById(R.id.act_login_tv_sms_login);
        mTVNormalLogin = findViewById(R.id.act_login_tv_normal_login);
        mIVWeiXin = findViewById(R.id.act_login_iv_wexin);
        mIVQQ = findViewById(R.id.act_login_iv_qq);
        mLLSMSLogin = findViewById(R.id.act_login_rl_sms_login);
        mLLNormalLogin = findViewById(R.id.act_login_rl_normal_login);
        mIVNormalBottomLine = findViewById(R.id.act_login_normal_bottom_line);
        mIVSMSBottomLine = findViewById(R.id.act_login_sms_bottom_line);
        mTVRegister = findViewById(R.id.act_login_tv_register);
        mIVBack = findViewById(R.id.act_login_iv_back);
        mBtnBinderPhone =  findViewById(R.id.act_bind_phone_btn_bind);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        mLLSMSLogin.setOnClickListener(this);
        mLLNormalLogin.setOnClickListener(this);
        mIVBack.setOnClickListener(this);

        mIVWeiXin.setOnClickListener(this);
        mIVQQ.setOnClickListener(this);
        mTVRegister.setOnClickListener(this);
        mBtnBinderPhone.setOnClickListener(this);
    }

    /**
     * 初始化fragment
     */
    private void initFragment() {
        // After a configuration change or a restore, the manager may already hold restored
        // fragments; reusing them keeps a second copy from being added to the container.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SMSLoginFragment) {
                mSMSLoginFragment = (SMSLoginFragment) fragment;
            } else if (fragment instanceof NormalLoginFragment) {
                mNormalLoginFragment = (NormalLoginFragment) fragment;
            }
        }
        // New instances are created only when nothing was restored.
        if (mSMSLoginFragment == null) {
            mSMSLoginFragment = new SMSLoginFragment();
        }
        if (mNormalLoginFragment == null) {
            mNormalLoginFragment = new NormalLoginFragment();
        }

        // Both fragments get direction -1 for the first display, before any tab has been clicked.
        mSMSLoginFragment.setDirection(-1);
        mNormalLoginFragment.setDirection(-1);
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        // isAdded keeps a restored fragment from being added again, which FragmentTransaction
        // would reject with an exception.
        if (!mSMSLoginFragment.isAdded()) {
            fragmentManager.add(R.id.act_login_ll_content, mSMSLoginFragment);
        }
        // SMS login is the tab shown first. The password fragment is added but hidden, so later
        // switches only toggle visibility and each fragment keeps its input.
        fragmentManager.show(mSMSLoginFragment);
        if (!mNormalLoginFragment.isAdded()) {
            fragmentManager.add(R.id.act_login_ll_content, mNormalLoginFragment);
        }
        fragmentManager.hide(mNormalLoginFragment);
        // commitAllowingStateLoss does not throw if this runs after the state has been saved, but
        // the transaction may then be lost on restore.
        fragmentManager.commitAllowingStateLoss();
    }

    private void initStatusBar() {
        // Asks for dark status-bar icons; 0.2f is the alpha argument ImmersionBar takes with that
        // flag.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * Requests the user's profile from the chosen platform. The loading dialog the caller showed
     * is dismissed on complete, error and cancel, but not on start.
     */
    private void authLogin(final SHARE_MEDIA share_media) {
        UMShareAPI.get(this).getPlatformInfo(this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // The keys uid, name and iconurl are read from the profile map; a missing key
                // gives null, and that null is forwarded unchanged.
                mResourceId = map.get("uid");
                mName = map.get("name");
                mPortrait = map.get("iconurl");
                // The server reply arrives later in onSuccess with code 13; the dialog is hidden
                // right after the request is sent, not when the reply comes.
                DataInterface.thirdLogin(NewLoginActivity.this, mResourceId, mName, mPortrait);
                hideLoadingDialog();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                hideLoadingDialog();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_bind_phone_btn_bind:
                // Opens BindPhoneActivity without the third-party extras that the errcode 700 path
                // adds.
                Intent intent=new Intent(NewLoginActivity.this, BindPhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.act_login_iv_qq:
                // QQ sign-in starts without checking that the app is installed, unlike WeChat
                // below.
                showLoadingDialog();
                authLogin(SHARE_MEDIA.QQ);
                break;
            case R.id.act_login_iv_wexin:
                // WeChat sign-in runs only when UMShareAPI reports the app installed; otherwise a
                // warning toast is shown and no dialog appears.
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    showLoadingDialog();
                    authLogin(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtil.showWarning(this, "请先安装微信");
                }
                break;
            case R.id.act_login_iv_back:
                // The keyboard is hidden before finish so it does not stay over the screen
                // underneath.
                KeyboardUtil.hideSoftInput(this);
                finish();
                break;
            case R.id.act_login_rl_sms_login:
                // Switching to SMS: both fragments get direction 2, the visibility is swapped, and
                // the tab colours and underline images are restyled. The phone number typed in the
                // password tab is copied across, so it need not be typed again.
                mSMSLoginFragment.setDirection(2);
                mNormalLoginFragment.setDirection(2);
                fragmentManagerSMS = getSupportFragmentManager();
                fragmentManagerSMS.beginTransaction().show(mSMSLoginFragment).hide(mNormalLoginFragment).commitAllowingStateLoss();
                mTVSMSLogin.setTextColor(getResources().getColor(R.color.appTheme));
                mTVNormalLogin.setTextColor(Color.parseColor("#999999"));
                mLLSMSLogin.setBackgroundColor(Color.parseColor("#ffffff"));
                mLLNormalLogin.setBackgroundColor(Color.parseColor("#f6f6f6"));
                mIVSMSBottomLine.setVisibility(View.INVISIBLE);
                 mIVNormalBottomLine.setVisibility(View.VISIBLE);
                mSMSLoginFragment.setPhone(mNormalLoginFragment.getPhone());
                break;
            case R.id.act_login_rl_normal_login:
                // Switching to password login mirrors the SMS case with direction 0, and copies
                // the SMS tab's phone number into the password fragment.
                mSMSLoginFragment.setDirection(0);
                mNormalLoginFragment.setDirection(0);
                fragmentManagerNormal = getSupportFragmentManager();
                fragmentManagerNormal.beginTransaction().show(mNormalLoginFragment).hide(mSMSLoginFragment).commitAllowingStateLoss();
                mTVNormalLogin.setTextColor(getResources().getColor(R.color.appTheme));
                mTVSMSLogin.setTextColor(Color.parseColor("#999999"));
                mLLNormalLogin.setBackgroundColor(Color.parseColor("#ffffff"));
                mLLSMSLogin.setBackgroundColor(Color.parseColor("#f6f6f6"));
                mIVNormalBottomLine.setVisibility(View.INVISIBLE);
                mIVSMSBottomLine.setVisibility(View.VISIBLE);
                mNormalLoginFragment.setPhone(mSMSLoginFragment.getPhone());
                break;
            case R.id.act_login_tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // UMShareAPI has to receive the result, or the platform sign-in started in authLogin
        // cannot deliver its callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
        // The switch tests resultCode, so any started activity that returns 1 (the value of
        // REQUEST_BIND_PHONE) closes this login screen.
        switch (resultCode){
            case 0x0001:
                finish();
                break;
        }
    }

    private void showLoadingDialog() {
        // Built once and reused by later calls.
        if (mShapeLoadingDialog == null) {
            mShapeLoadingDialog = new ShapeLoadingDialog.Builder(this).build();
        }
        mShapeLoadingDialog.show();
    }
    private void hideLoadingDialog() {
        // Any exception from dismiss is caught and printed, so a late call from onDestroy or an
        // auth callback cannot crash the activity.
        try {
            if(mShapeLoadingDialog!=null) {
                mShapeLoadingDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void parseThirdLogin(String jsonString) {
        // A null reply is ignored. Parse failures, including a null bean, are caught and printed,
        // and the user sees no message.
        if (null != jsonString) {
            try {
                LoginEntity mLoginEntity = JsonParserUtil.getSingleBean(jsonString, LoginEntity.class);
                // Errcode 10000 is the success path: the raw JSON is stored through SPUtil, and a
                // MessageNotice with code 0 carrying the bean is posted on EventBus. The keyboard
                // is then hidden and the screen closes.
                if (mLoginEntity.getErrcode() == 10000) {
                    SPUtil.saveLoginInfo(this, jsonString);
                    /************EventBus发送通知*****************/
                    MessageNotice mEventBus = new MessageNotice(0);
                    mEventBus.setData(mLoginEntity);
                    EventBus.getDefault().post(mEventBus);

                    KeyboardUtil.hideSoftInput(NewLoginActivity.this);
                    finish();
                } else if (mLoginEntity.getErrcode() == 700) {
                    // 第三方账号未绑定手机号
                    Intent intent = new Intent(NewLoginActivity.this, BindPhoneActivity.class);
                    // Errcode 700 passes the stored third-party identity to BindPhoneActivity,
                    // started with request code 1; onActivityResult finishes this screen when that
                    // activity returns result code 1.
                    intent.putExtra("resourceId", mResourceId);
                    intent.putExtra("name", mName);
                    intent.putExtra("portrait", mPortrait);
                    startActivityForResult(intent,0x0001);
                } else if (mLoginEntity.getErrcode() == 6004) {
                    // Errcode 6004 shows the dialog with a dial option instead of a toast.
                    showGiftDialog();
                } else {
                    // Any other errcode shows the server's message as an error toast.
                    ToastUtil.showError(this, mLoginEntity.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Only replies tagged 13 are parsed, as third-party login results; other codes are
        // ignored.
        if (requestCode == 13) {
            parseThirdLogin(result);
        }
    }

    /**
     * Cancelled and failed requests need no cleanup here, because the loading dialog was already
     * hidden when the request was sent.
     */
    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onError(Throwable ex, int requestCode) {

    }

    @Override
    protected void onDestroy() {
        // The keyboard and the loading dialog are cleaned up before super.onDestroy, so the dialog
        // is not left attached to a destroyed activity.
        KeyboardUtil.hideSoftInput(this);
        hideLoadingDialog();
        super.onDestroy();
    }

    private void showGiftDialog() {
        try {
            // A new dialog is built on each call; failures from inflating it or finding its views
            // are caught and only printed.
            baseDialog = new BaseDialog(this, R.style.HomeAlertDialog, R.layout.dialog_login_error);
            ImageView giftIvClose = baseDialog.findViewById(R.id.layout_home_gift_iv_close);
            TextView mTvTel = baseDialog.findViewById(R.id.tv_tel);
            mTvTel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The number comes from a string resource and is passed to callPhone.
                    callPhone(getResources().getString(R.string.code_tel_revalue));
                }
            });
            AnimationTextView giftTvLogin = baseDialog.findViewById(R.id.layout_home_gift_tv_login);
            giftTvLogin.setAnimationViewClickListener(new OnAnimationViewClickListener() {
                @Override
                public void onAnimationClick(View view) {

                    // The animated button and the close icon both just cancel the dialog.
                    baseDialog.cancel();
                }
            });

            giftIvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseDialog.cancel();
                }
            });


            baseDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void callPhone(String tel) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent1 = new Intent(Intent.ACTION_DIAL);
        intent1.setData(Uri.parse("tel:" + tel));
        startActivity(intent1);
    }
}
