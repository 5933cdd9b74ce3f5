/*
 * Hosts the second login screen: it swaps quick-login, password-login and third-party-login
 * fragments in one container and drives WeChat authorization, then handles the server's reply to
 * it. The screen starts in doInit, which picks the first fragment from the intent's LOGIN_TYPE
 * extra. After that, EventBus messages switch between the quick and password fragments and sync
 * the protocol checkbox. Tapping the WeChat icon asks UMShareAPI for the user's profile and sends
 * its uid to DataInterface.newThreeLogin. Replies with request code 13 or 122 are parsed in
 * parseThirdLogin, which saves the login, opens a phone-binding flow, shows an error dialog or
 * shows a toast, depending on errcode. mShapeLoadingDialog is shared across these steps and is
 * hidden at every exit point.
 */
package com.obrevo.walk.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valravel.paylibrary.util.ShapeLoadingDialog;
import com.valravel.updatelibrary.update.BaseDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.LoginEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.fragment.PasswordLoginFragment;
import com.obrevo.walk.fragment.QuickLoginFragment;
import com.obrevo.walk.fragment.ThreeLoginFragment;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.nozzle.OnAnimationViewClickListener;
import com.obrevo.walk.nozzle.OnAnimatorListener;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.KeyboardUtil;
import com.obrevo.walk.util.MaterialDialogUtil;
import com.obrevo.walk.util.SPUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.AnimationTextView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.second_login)
public class SecondLoginActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {

    /**
     * Intent extra key read by initData; a missing extra counts as 0 and opens the quick-login
     * fragment, and only 2 opens the third-party fragment.
     */
    public static final String LOGIN_TYPE = "loginType";

    // 第三方登录唯一标识
    private String mResourceId;
    /**
     * Filled from the authorization result, together with mPortrait, and forwarded unchanged to
     * the binding flow when the server answers with errcode 700.
     */
    private String mName;
    private String mPortrait;
    // 第三方登录类型，微信传wx
    private String mThreeType;

    /**
     * Assigned in doInit before initData, because every show*Fragment method opens a transaction
     * on it.
     */
    private FragmentManager fragmentManager;

    /**
     * Created lazily on the first showLoadingDialog call and reused afterwards; hideLoadingDialog
     * tolerates it still being null.
     */
    private ShapeLoadingDialog mShapeLoadingDialog;

    /**
     * The fragments are created on first use and kept, so switching back and forth reuses the same
     * instances and their typed phone number.
     */
    private QuickLoginFragment mQuickLoginFragment;
    private PasswordLoginFragment mPasswordLoginFragment;
    /**
     * Stays null unless the screen opened with login type 2; receiveMessageNotice checks this to
     * block quick/password switching.
     */
    private ThreeLoginFragment mThreeLoginFragment;

    // 登录方式
    private int mLoginType;

    private BaseDialog baseDialog;

    @ViewInject(R.id.second_login_ll_back)
    private LinearLayout mLLBack;

    @ViewInject(R.id.second_login_tv_user_private)
    private TextView mTVPrivate;

    @ViewInject(R.id.second_login_tv_user_agreement)
    private TextView mTVAgreement;

    @ViewInject(R.id.second_login_check_box)
    private CheckBox mCheckBox;

    @ViewInject(R.id.second_login_iv_wx)
    private ImageView mIVWX;

    @ViewInject(R.id.second_login_ll_three_login)
    private LinearLayout mLLThreeLogin;

    /**
     * The first fragment shown is committed without slide animations; every later switch between
     * quick and password login animates.
     */
    private boolean isFirstLogin = true;


    @Override
    protected void doBusiness() {

    }

    @Override
    protected void doInit() {
        fragmentManager = getSupportFragmentManager();
        // Paired with the unregister in onDestroy; must happen before any MessageNotice this
        // activity subscribes to is posted.
        EventBus.getDefault().register(this);
        initData();
        initListener();
    }

    private void initListener() {
        mIVWX.setOnClickListener(this);
        mLLBack.setOnClickListener(this);
        mTVPrivate.setOnClickListener(this);
        mTVAgreement.setOnClickListener(this);
        // Every checkbox change is broadcast as a type 38 notice carrying the new state, including
        // changes made in code by setChecked.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MessageNotice messageNotice = new MessageNotice(38);
                messageNotice.setData(isChecked);
                EventBus.getDefault().post(messageNotice);
            }
        });
    }

    private void initData() {

        mLoginType = getIntent().getIntExtra(SecondLoginActivity.LOGIN_TYPE, 0);

        // Cases 0, 3, 4 and default all show quick login, so only 2 leads to a different screen.
        switch (mLoginType) {
            case 0:
                showQuickLoginFragment();
                break;
            case 2:
                // 跳转微信登录
                showWXLoginFragment();
                break;
            case 3:
                showQuickLoginFragment();
                break;
            case 4:
                showQuickLoginFragment();
                break;
            default:
                showQuickLoginFragment();
                break;
        }
    }

    /**
     * Makes the third-party row visible first, then fades the WeChat icon in from alpha 0 to 1
     * over 1000 ms.
     */
    private void showAlphaAnimation() {
        mLLThreeLogin.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mIVWX, "alpha", 0.0f, 0.5f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator);
        animatorSet.setDuration(1000);
        animatorSet.start();
    }

    /**
     * Fades the icon out over 500 ms and removes the row from layout only when the animation ends,
     * so the fade stays visible.
     */
    private void hideAlphaAnimation() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mIVWX, "alpha", 1.0f, 0.5f, 0.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator);
        animatorSet.setDuration(500);
        animatorSet.addListener(new OnAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                mLLThreeLogin.setVisibility(View.GONE);
            }
        });
        animatorSet.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.second_login_ll_back:
                KeyboardUtil.hideSoftInput(this);
                finish();
                break;
            case R.id.second_login_iv_wx:
                // WeChat login needs the protocol box ticked; otherwise the protocol dialog is
                // shown, and confirming it starts WeChat login and ticks the box.
                if ( mCheckBox.isChecked() ) {
                    goToWX();
                } else {
                    MaterialDialogUtil.showUserProtocol(this, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                            goToWX();
                            // Ticking the box here also fires the checkbox listener, which posts a
                            // type 38 notice.
                            mCheckBox.setChecked(true);
                        }
                    });
                }
                break;
            case R.id.second_login_tv_user_private:
                goToPrivate();
                break;
            case R.id.second_login_tv_user_agreement:
                goToWebView();
                break;
            default:
                break;
        }
    }

    private void goToWX() {
        // Set before authorization so that parseThirdLogin can record login type 2 and pass "wx"
        // to the binding flow.
        mThreeType = "wx";
        boolean isInstallWX = UMShareAPI.get(this).isInstall(SecondLoginActivity.this, SHARE_MEDIA.WEIXIN);
        if (isInstallWX) {
            showLoadingDialog();
            authLogin(SHARE_MEDIA.WEIXIN);
        } else {
            // When WeChat is absent only a warning is shown; no loading dialog is opened.
            ToastUtil.showWarning(SecondLoginActivity.this, "请先安装微信");
        }
    }

    /**
     * 用户协议和隐私协议
     */
    private void goToPrivate() {
        HashMap<String, String> params = new HashMap<>();
        params.put("hasHeader", "1");
        String url = "https://docs.example/user_protocol.html";
        WebUtils.jumpUrl(SecondLoginActivity.this, url, params);
    }

    private void goToWebView() {
        Intent intent = new Intent(SecondLoginActivity.this, WebViewActivity.class);
        startActivity(intent);
    }

    /**
     * 授权登录
     */
    private void authLogin(SHARE_MEDIA shareMedia) {
        // UMShareAPI reports through this listener; onComplete reads the "uid", "name" and
        // "iconurl" keys from the returned profile map.
        UMShareAPI.get(this).getPlatformInfo(this, shareMedia, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                mResourceId = data.get("uid");
                mName = data.get("name");
                mPortrait = data.get("iconurl");
                // The uid and the type "wx" go to the server; the reply is handled in onSuccess.
                // The dialog is hidden right after sending, and parseThirdLogin hides it again in
                // its finally block.
                DataInterface.newThreeLogin(SecondLoginActivity.this, mResourceId, mThreeType);
                hideLoadingDialog();
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                hideLoadingDialog();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * 显示加载条
     */
    private void showLoadingDialog() {
        if (mShapeLoadingDialog == null) {
            mShapeLoadingDialog = new ShapeLoadingDialog.Builder(this)
                    .build();
        }
        mShapeLoadingDialog.show();
    }

    /**
     * 隐藏加载条
     */
    private void hideLoadingDialog() {
        // Any exception from dismiss is printed and swallowed, so callers such as onDestroy and
        // the auth callbacks carry on.
        try {
            if (mShapeLoadingDialog != null) {
                mShapeLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信登录
     */
    private void showWXLoginFragment() {
        // The quick/password row with the WeChat icon is not used alongside the third-party
        // fragment.
        mLLThreeLogin.setVisibility(View.GONE);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (mThreeLoginFragment == null) {
            mThreeLoginFragment = new ThreeLoginFragment();

        }
        // The type is set on every call, including when the fragment already exists.
        mThreeLoginFragment.setmThreeLoginType(1);
        if (!mThreeLoginFragment.isAdded()) {
            fragmentTransaction.add(R.id.second_login_content,
                    mThreeLoginFragment);
        } else {
            fragmentTransaction.show(mThreeLoginFragment);
        }
        // Unlike commit, commitAllowingStateLoss does not throw if the activity state is already
        // saved, but the change may be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 快速登录
     */
    private void showQuickLoginFragment() {
        // Quick login shows the WeChat row, while password login hides it.
        showAlphaAnimation();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if(!isFirstLogin){
            // Quick login slides in from the left, mirroring the right-side slide used for
            // password login.
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        isFirstLogin = false;
        if (mQuickLoginFragment == null) {
            mQuickLoginFragment = new QuickLoginFragment();
        }
        // Hides the other fragment in the same transaction, so only one login form is visible in
        // the container.
        if (mPasswordLoginFragment != null) {
            fragmentTransaction.hide(mPasswordLoginFragment);
        }
        if (!mQuickLoginFragment.isAdded()) {
            fragmentTransaction.add(R.id.second_login_content, mQuickLoginFragment);
        } else {
            fragmentTransaction.show(mQuickLoginFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
        // Copies the phone number typed on the password form into the quick form, so switching
        // keeps what the user entered.
        if (mPasswordLoginFragment != null) {
            mQuickLoginFragment.setmStrPhone(mPasswordLoginFragment.getmStrPhone());
        }
    }

    /**
     * 密码登录
     */
    private void showPasswordLoginFragment() {
        hideAlphaAnimation();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if(!isFirstLogin){
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        isFirstLogin = false;
        if (mPasswordLoginFragment == null) {
            mPasswordLoginFragment = new PasswordLoginFragment();
        }
        if (mQuickLoginFragment != null) {
            fragmentTransaction.hide(mQuickLoginFragment);
        }
        if (!mPasswordLoginFragment.isAdded()) {
            fragmentTransaction.add(R.id.second_login_content, mPasswordLoginFragment);
        } else {
            fragmentTransaction.show(mPasswordLoginFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
        if (mQuickLoginFragment != null) {
            // Carries the phone number and the protocol checkbox state over to the password form.
            mPasswordLoginFragment.setmStrPhone(mQuickLoginFragment.getmStrPhone());
            mPasswordLoginFragment.setProtocolChecked(mCheckBox.isChecked());
        }

    }

    /**
     * 通知接收事件
     *
     * @param messageNotice
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        switch (messageNotice.getType()) {
            case 0:
                // Type 0 is also what parseThirdLogin posts after a successful login, so this
                // activity closes itself once login succeeds.
                this.finish();
                break;
            case 12:
                // Types 12 and 13 switch forms only when the screen was not opened in third-party
                // mode.
                if (mThreeLoginFragment == null) {
                    showQuickLoginFragment();
                }
                break;
            case 13:
                if (mThreeLoginFragment == null) {
                    showPasswordLoginFragment();
                }
                break;
            case 39:
                // When this changes the state, it triggers the checkbox listener, which echoes a
                // type 38 notice.
                mCheckBox.setChecked(true);
                break;
            default:
                break;

        }

    }

    @Override
    public void onSuccess(String result, int requestCode) {
        switch (requestCode) {
            // Request codes 13 and 122 are both treated as third-party login replies.
            case 13:
            case 122:
                parseThirdLogin(result);
                break;
            default:
                break;
        }
    }

    /**
     * 第三方登录返回，解析结果
     *
     * @param result
     */
    private void parseThirdLogin(String result) {
        // A null reply is ignored, and the loading dialog is left for onResume or onDestroy to
        // hide.
        if (result != null) {
            try {
                // Parse failures, including a null entity, end in the catch below; the finally
                // block hides the loading dialog on every non-null path.
                LoginEntity entity = JsonParserUtil.getSingleBean(result, LoginEntity.class);
                if (entity.getErrcode() == 10000) {//登陆成功
                    // Errcode 10000 stores the raw JSON reply, then posts type 0 with the parsed
                    // entity so that subscribers, this activity included, react to the login.
                    SPUtil.saveLoginInfo(this, result);
                    MessageNotice messageNotice = new MessageNotice(0);
                    messageNotice.setData(entity);
                    EventBus.getDefault().post(messageNotice);
                    KeyboardUtil.hideSoftInput(this);
                    // The login type is recorded only for WeChat logins.
                    if (mThreeType != null) {
                        if ("wx".equals(mThreeType)) {
                            SPUtil.saveLoginType(this, 2);
                        }
                    }
                } else if (entity.getErrcode() == 700) {
                    // For errcode 700, the collected uid, name, portrait and type go to a binding
                    // step: one-key binding through WebUtils when SPUtil allows it, otherwise
                    // RelatedPhoneNoNumActivity with the same four values as extras.
                    if (SPUtil.isCanUseOnkeyLogin(this)) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("resourceId", mResourceId);
                        params.put("name", mName);
                        params.put("portrait", mPortrait);
                        params.put("threeType", mThreeType);
                        WebUtils.getInstance(this).jumpOneKeyBind(SecondLoginActivity.this, mResourceId, mThreeType,
                                mName, mPortrait);
                    } else {
                        Intent intent = new Intent(SecondLoginActivity.this, RelatedPhoneNoNumActivity.class);
                        intent.putExtra("resourceId", mResourceId);
                        intent.putExtra("name", mName);
                        intent.putExtra("portrait", mPortrait);
                        intent.putExtra("threeType", mThreeType);
                        // 跳转绑定页面
                        startActivity(intent);
                    }

                } else if (entity.getErrcode() == 6004) {
                    // Errcode 6004 opens the dialog_login_error dialog; any other code shows the
                    // server's message as an error toast.
                    showGiftDialog();
                } else {
                    ToastUtil.showError(this, entity.getMessage());
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // 返回之后隐藏加载条
                hideLoadingDialog();
            }
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onError(Throwable ex, int requestCode) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears a loading dialog still showing when the screen returns to the foreground, for
        // example after leaving for the authorization screen.
        hideLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        KeyboardUtil.hideSoftInput(this);
        hideLoadingDialog();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs the activity result forwarded to it so the listener registered in
        // authLogin receives its callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void showGiftDialog() {
        try {
            // A new dialog is built on each call; any failure while finding or wiring its views is
            // printed and no dialog appears.
            baseDialog = new BaseDialog(SecondLoginActivity.this, R.style.HomeAlertDialog, R.layout.dialog_login_error);

            ImageView mTVClose = baseDialog.findViewById(R.id.layout_home_gift_iv_close);
            TextView mTVTel = baseDialog.findViewById(R.id.tv_tel);
            mTVTel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The number comes from the code_tel_revalue string resource.
                    callPhone(getResources().getString(R.string.code_tel_revalue));
                }
            });
            AnimationTextView mTVLogin = baseDialog.findViewById(R.id.layout_home_gift_tv_login);
            mTVLogin.setAnimationViewClickListener(new OnAnimationViewClickListener() {
                @Override
                public void onAnimationClick(View view) {
                    // Both the login button and the close icon simply cancel the dialog.
                    baseDialog.cancel();
                }
            });
            mTVClose.setOnClickListener(new View.OnClickListener() {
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

    private void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in, without placing the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);

    }
}
