/*
 * Signs users in through a third-party account on a login screen that also hosts switchable quick
 * and password login fragments. Tapping the WEIXIN icon checks that the app is installed, shows a
 * loading dialog and asks the Umeng share API for the profile; the uid is then sent with
 * DataInterface.newThreeLogin, and the reply comes back through onSuccess. A successful login
 * stores the reply, records login type 2 and posts a MessageNotice of type 0 on EventBus. Because
 * this activity also subscribes and finishes on type 0, posting that notice closes it too. Notices
 * of type 12 and 13 swap the fragments, and the EventBus registration in doInit is paired with
 * unregistration in onDestroy.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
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
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.nozzle.OnAnimationViewClickListener;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.KeyboardUtil;
import com.obrevo.walk.util.SPUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.view.AnimationTextView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.other_login)
public class OtherLoginActivity extends BaseActivity implements View.OnClickListener,
        HttpCenter.XCallBack {
    @ViewInject(R.id.other_login_iv_wx)
    private ImageView mIVWXLogin;

    @ViewInject(R.id.other_login_ll_back)
    private LinearLayout mLLBack;

    /**
     * Set to wx when sign-in starts and sent as the account type. The parsers compare it with wx
     * before saving login type 2, and showBindInfo uses it to label its message.
     */
    private String mThreeType;
    private ShapeLoadingDialog mShapeLoadingDialog;
    private FragmentManager fragmentManager;
    private QuickLoginFragment mQuickLoginFragment;
    private PasswordLoginFragment mPasswordLoginFragment;
    private BaseDialog baseDialog;

    //三方参数
    private String mResourceId;
    /**
     * Profile values saved from the auth callback so they can be forwarded to the phone-linking
     * screen when the server answers with 700.
     */
    private String mName;
    private String mPortrait;

    /**
     * Lets the first fragment appear without animation; every later switch back to quick login
     * slides in from the left.
     */
    private boolean isFirstOpen = true;


    @Override
    protected void doInit() {
        initImmersionBar();
        initListener();
        // Must be assigned before showQuickLoginFragment, which begins its transaction on this
        // manager.
        fragmentManager = getSupportFragmentManager();
        showQuickLoginFragment();
        // Registration must be undone in onDestroy, or the bus keeps a reference to the finished
        // activity.
        EventBus.getDefault().register(this);
    }


    private void initListener() {
        mIVWXLogin.setOnClickListener(this);
        mLLBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.other_login_iv_wx:
                goToWXLogin();
                break;

            case R.id.other_login_ll_back:
                finish();
                break;
        }
    }


    private void goToWXLogin() {
        mThreeType = "wx";
        // The loading dialog is shown only after the install check passes. Every auth callback
        // hides it again, so a missing app never leaves a spinner up.
        if (UMShareAPI.get(OtherLoginActivity.this).isInstall(OtherLoginActivity.this, SHARE_MEDIA.WEIXIN)) {
            showLoadingDialog();
            authLogin(SHARE_MEDIA.WEIXIN);
        } else {
            ToastUtil.showWarning(OtherLoginActivity.this, "请先安装微信");
        }
    }


    private void authLogin(SHARE_MEDIA share_media) {
        UMShareAPI.get(this).getPlatformInfo(this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Keys uid, name and iconurl are read from the Umeng profile map; a missing key
                // yields null, which is sent and stored as is.
                mResourceId = map.get("uid");
                mName = map.get("name");
                mPortrait = map.get("iconurl");

                DataInterface.newThreeLogin(OtherLoginActivity.this, mResourceId, mThreeType);

                // The dialog is hidden as soon as the request is sent, before the server replies;
                // the parse methods hide it again in their finally blocks.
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


    private void showLoadingDialog() {
        // Built once on first use and reused for every later show.
        if (mShapeLoadingDialog == null) {
            mShapeLoadingDialog = new ShapeLoadingDialog.Builder(this)
                    .build();
        }
        mShapeLoadingDialog.show();
    }


    private void hideLoadingDialog() {
        // Any exception from dismissing is printed and ignored, so this can be called from
        // onResume, onDestroy and every callback without checking window state.
        try {
            if (mShapeLoadingDialog != null) {
                mShapeLoadingDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void showQuickLoginFragment() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Skips the slide animation only on the very first call, made from doInit.
        if (!isFirstOpen) {
            ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        isFirstOpen = false;
        // Each fragment is created once and kept. After the first add, later calls only hide and
        // show, so fragment state survives switching.
        if (mQuickLoginFragment == null) {
            mQuickLoginFragment = new QuickLoginFragment();
        }
        if (mPasswordLoginFragment != null) {
            ft.hide(mPasswordLoginFragment);
        }
        if (!mQuickLoginFragment.isAdded()) {
            ft.add(R.id.other_login_content, mQuickLoginFragment);
        } else {
            ft.show(mQuickLoginFragment);
        }
        // commitAllowingStateLoss lets the switch run even after the activity state is saved, at
        // the risk of the change being lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }


    private void showPasswordLoginFragment() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Password login always slides in from the right, mirroring the quick-login transition.
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        if (mPasswordLoginFragment == null) {
            mPasswordLoginFragment = new PasswordLoginFragment();
        }
        if (mQuickLoginFragment != null) {
            ft.hide(mQuickLoginFragment);
        }
        if (!mPasswordLoginFragment.isAdded()) {
            ft.add(R.id.other_login_content, mPasswordLoginFragment);
        } else {
            ft.show(mPasswordLoginFragment);
        }
        ft.commitAllowingStateLoss();
    }


    /**
     * Delivered on the main thread because the handlers run fragment transactions and finish().
     * Types other than 0, 12 and 13 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        switch (messageNotice.getType()) {
            case 0:
                finish();
                break;
            case 12:
                showQuickLoginFragment();
                break;
            case 13:
                showPasswordLoginFragment();
                break;
        }
    }


    @Override
    public void onSuccess(String result, int mothed) {
        // Codes 13 and 122 share the login parser, 121 goes to the registration parser, and any
        // other code is ignored.
        switch (mothed) {
            case 13:
            case 122:
                parseThirdLogin(result);
                break;
            case 121:
                parseThirdRegisterLogin(result);
                break;
        }
    }

    @Override
    public void onError(Throwable ex, int mothed) {
        hideLoadingDialog();
    }

    @Override
    public void onCancelled(int mothed) {

    }


    /**
     * 解析第三方账号登录
     */
    private void parseThirdLogin(String json) {
        // A null reply skips the whole block, including the finally that hides the loading dialog.
        if (json != null) {
            try {
                final LoginEntity loginEntity = JsonParserUtil.getSingleBean(json, LoginEntity.class);
                // errcode 10000 means success here: the raw JSON is saved, type 0 is posted on the
                // bus, and login type 2 is saved only for wx.
                if (loginEntity.getErrcode() == 10000) {
                    SPUtil.saveLoginInfo(this, json);
                    MessageNotice messageNotice = new MessageNotice(0);
                    messageNotice.setData(loginEntity);
                    EventBus.getDefault().post(messageNotice);
                    KeyboardUtil.hideSoftInput(OtherLoginActivity.this);

                    //保存登录方式
                    if (mThreeType != null && "wx".equals(mThreeType)) {
                        SPUtil.saveLoginType(this, 2);
                    }

                } else if (loginEntity.getErrcode() == 700) {
                    // When SPUtil.isCanUseOnkeyLogin returns false, the saved profile values go to
                    // RelatedPhoneNoNumActivity. In either case the screen then finishes.
                    if(SPUtil.isCanUseOnkeyLogin(this)){
                        Map<String,String> map = new HashMap<>();
                        map.put("resourceId", mResourceId);
                        map.put("name", mName);
                        map.put("portrait", mPortrait);
                        map.put("threeType", mThreeType);

                    }else{
                        Intent intent = new Intent(OtherLoginActivity.this, RelatedPhoneNoNumActivity.class);
                        intent.putExtra("resourceId", mResourceId);
                        intent.putExtra("name", mName);
                        intent.putExtra("portrait", mPortrait);
                        intent.putExtra("threeType", mThreeType);
                        startActivity(intent);
                    }

                    finish();
                } else if (loginEntity.getErrcode() == 6004) {
                    // errcode 6004 opens the phone-help dialog instead of an error toast.
                    showGiftDialog();

                } else {
                    // Any other code shows the server's message as an error toast.
                    ToastUtil.showError(this, loginEntity.getMessage());
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs whether parsing succeeds, matches no code or throws, so the loading dialog
                // is closed on every non-null reply.
                hideLoadingDialog();
            }
        }
    }


    /**
     * 解析第三方登录注册接口
     */
    private void parseThirdRegisterLogin(String json) {
        if (json != null) {
            try {
                final LoginEntity loginEntity = JsonParserUtil.getSingleBean(json, LoginEntity.class);
                if (loginEntity.getErrcode() == 10000) {
                    // setResult(1) is called before finish, so a caller that started this screen
                    // for a result receives 1.
                    setResult(1);
                    SPUtil.saveLoginInfo(this, json);
                    MessageNotice messageNotice = new MessageNotice(0);
                    messageNotice.setData(loginEntity);
                    EventBus.getDefault().post(messageNotice);

                    //保存登录方式
                    if (mThreeType != null && "wx".equals(mThreeType)) {
                        SPUtil.saveLoginType(this, 2);
                    }

                    try {
                        KeyboardUtil.hideSoftInput(OtherLoginActivity.this);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    finish();

                }  else if (loginEntity.getErrcode() == 103) {
                    // errcode 103 shows the already-bound notice and keeps the screen open.
                    showBindInfo();
                } else {
                    ToastUtil.showError(this, loginEntity.getMessage());
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                hideLoadingDialog();
            }
        }
    }


    private void showBindInfo() {
        try {

            // Left empty for any type other than wx, so the message then names no account type.
            String accountType = "";
            if(mThreeType.equals("wx")){
                accountType = "微信";
            }

            // Neither an outside touch nor the back key dismisses this dialog; only its single
            // button does.
            MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .backgroundColorRes(R.color.color_ffffff)
                    .titleColorRes(R.color.color_333333)
                    .contentColorRes(R.color.color_555555)
                    .title("温馨提示")
                    .titleGravity(GravityEnum.CENTER)
                    .content("当前" + accountType + "账号已经被绑定关联盛行天下账号，无法重复绑定！")
                    .positiveText("确定")
                    .positiveColorRes(R.color.theme_color)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                        }
                    }).show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    @Override
    protected void onResume() {
        super.onResume();
        // Closes a loading dialog still showing when the user returns from another app without any
        // auth callback having fired.
        hideLoadingDialog();
    }

    @Override
    protected void doBusiness() {

    }


    @Override
    protected void onDestroy() {
        // Unregisters first so no notice arrives while the activity is being torn down.
        EventBus.getDefault().unregister(this);
        KeyboardUtil.hideSoftInput(this);
        hideLoadingDialog();
        super.onDestroy();
    }

    private void showGiftDialog() {
        try {
            // Shown for errcode 6004. The phone link dials the number from the code_tel_revalue
            // string resource, and both the close icon and the animated login view only cancel the
            // dialog.
            baseDialog = new BaseDialog(this, R.style.HomeAlertDialog, R.layout.dialog_login_error);
            ImageView mIVClose = (ImageView) baseDialog.findViewById(R.id.layout_home_gift_iv_close);
            TextView mTVLogin = (TextView) baseDialog.findViewById(R.id.tv_tel);
            mTVLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callPhone(getResources().getString(R.string.code_tel_revalue));
                }
            });
            AnimationTextView mATVLogin = (AnimationTextView) baseDialog.findViewById(R.id.layout_home_gift_tv_login);
            mATVLogin.setAnimationViewClickListener(new OnAnimationViewClickListener() {
                @Override
                public void onAnimationClick(View v) {
                    baseDialog.cancel();
                }
            });
            mIVClose.setOnClickListener(new View.OnClickListener() {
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
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }
}
