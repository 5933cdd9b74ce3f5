/*
 * Runs the first login screen: a countdown entry, a link to other login methods, and WeChat login
 * through UMShareAPI, with the result turned into stored login state. A WeChat tap needs the
 * agreement checkbox ticked or the protocol dialog accepted. authLogin then fills mResourceId,
 * mName and mPortrait from the platform profile and calls DataInterface.newThreeLogin. Its reply
 * reaches onSuccess with request code 122 and is handled by parseThirdLogin. That method saves the
 * login and posts a MessageNotice of type 0, which this activity receives on the main thread and
 * answers by finishing, or it routes to phone binding, the gift dialog or one-key login. EventBus
 * registration in doInit is paired with unregistering in onDestroy.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.valravel.paylibrary.util.LogUtil;
import com.valravel.paylibrary.util.ShapeLoadingDialog;
import com.valravel.updatelibrary.update.BaseDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.LoginEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.nozzle.OnAnimationViewClickListener;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.KeyboardUtil;
import com.obrevo.walk.util.MaterialDialogUtil;
import com.obrevo.walk.util.SPUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.AnimationTextView;
import com.obrevo.walk.view.InnerCountDownTextView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * onSuccess and onError receive request replies keyed by request code, and mCDText taps arrive
 * through onCountingDown.
 */
@ContentView(R.layout.activity_nlogin)
public class FirstLoginActivity extends BaseActivity implements View.OnClickListener,
        HttpCenter.XCallBack, InnerCountDownTextView.OnCountDownTextClickListener {

    //返回
    @ViewInject(R.id.act_nlogin_ll_back)
    private LinearLayout mLLBack;
    //其他方式登录
    @ViewInject(R.id.act_nlogin_tv_other_login)
    private TextView mTVOtherLogin;

    /**
     * When this box is unticked, a WeChat tap shows the protocol dialog first; accepting that
     * dialog ticks the box, so later taps skip it.
     */
    @ViewInject(R.id.act_nlogin_check_box)
    private CheckBox mCheckBox;

    @ViewInject(R.id.act_nlogin_tv_user_agreement)
    private TextView mTVUserAgreement;

    @ViewInject(R.id.act_nlogin_tv_user_private)
    private TextView mTVUserPrivate;

    //微信第三方登录
    @ViewInject(R.id.act_nlogin_rl_weixin_login)
    private RelativeLayout mRLWXLogin;
    //加载对话框
    private ShapeLoadingDialog mShapeLoadingDialog;
    //第三方类型
    private String mThreeType;
    //第三方唯一标识符获取的OPENID
    private String mResourceId;
    //第三方获取的名称
    private String mName;
    //第三方获取的头像
    private String mPortrait;
    //倒计时
    @ViewInject(R.id.act_nlogin_count_down)
    private InnerCountDownTextView mCDText;
    //绑定手机号
    public static final int REQUEST_BIND_PHONE = 1;

    /**
     * Holds the latest gift dialog so its close icon and animated button can cancel it; each
     * showGiftDialog call replaces it.
     */
    private BaseDialog baseDialog;

    @Override
    protected void doInit() {
        initImmersionBar();
        initListener();
        // While registered, a MessageNotice of type 0 finishes this screen, which is how a
        // successful login closes it.
        EventBus.getDefault().register(this);
        //获取判断数据的intent
        Intent intent = getIntent();
        // The gift dialog opens on entry only when the launching intent has the string extra
        // showDialog equal to "1"; a missing extra gives null and is skipped.
        if (intent != null && "1".equals(intent.getStringExtra("showDialog"))) {
            showGiftDialog();
        }
    }

    @Override
    protected void doBusiness() {
        // Pre-fetches phone info for one-key login; the result is only logged, and the one-key
        // paths below decide from SPUtil.isCanUseOnkeyLogin instead.
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                LogUtil.e("预取号code=" + code + "result=" + result);
            }
        });
    }

    private void initListener() {
        mTVOtherLogin.setOnClickListener(this);
        mRLWXLogin.setOnClickListener(this);
        mLLBack.setOnClickListener(this);
        mCDText.setOnCountTextClickListener(this);
        mTVUserAgreement.setOnClickListener(this);
        mTVUserPrivate.setOnClickListener(this);
    }

    /**
     * The loading dialog opens only when WeChat is installed; otherwise a toast warns and nothing
     * else runs, so no dialog is left open.
     */
    private void confirmWXLogin() {
        if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            showLoadingDialog();
            authLogin(SHARE_MEDIA.WEIXIN);
        } else {
            ToastUtil.showWarning(this, "请先安装微信");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_nlogin_ll_back: {
                finish();
            }
            break;
            case R.id.act_nlogin_tv_other_login: {
                startActivity(new Intent(this, SecondLoginActivity.class));
            }
            break;
            case R.id.act_nlogin_rl_weixin_login: {
                // The type is set before either branch, so parseThirdLogin sees "wx" whether login
                // starts now or after the protocol dialog.
                mThreeType = "wx";
                if (mCheckBox.isChecked()) {
                    confirmWXLogin();
                } else {
                    // Accepting starts the login and ticks the checkbox, so the next tap goes
                    // straight to confirmWXLogin.
                    MaterialDialogUtil.showUserProtocol(this, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                            confirmWXLogin();
                            mCheckBox.setChecked(true);
                        }
                    });
                }
            }
            break;
            case R.id.act_nlogin_tv_user_agreement: {
                // Both agreement links open through WebUtils.jumpUrl with hasHeader set to "1".
                HashMap<String, String> map = new HashMap<>();
                map.put("hasHeader", "1");
                WebUtils.jumpUrl(this, "https://agreement.example/agreement.html", map);
            }
            break;
            case R.id.act_nlogin_tv_user_private: {
                HashMap<String, String> map = new HashMap<>();
                map.put("hasHeader", "1");
                WebUtils.jumpUrl(this, "https://agreement.example/user_protocol.html", map);
            }
            break;
            default:
                break;
        }
    }

    /**
     * On completion the uid, name and iconurl entries become the id, name and portrait reused
     * later for phone binding, and the uid goes with mThreeType to the server login request.
     */
    private void authLogin(SHARE_MEDIA share_media) {
        UMShareAPI.get(this).getPlatformInfo(this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                mResourceId = map.get("uid");
                mName = map.get("name");
                mPortrait = map.get("iconurl");
                DataInterface.newThreeLogin(FirstLoginActivity.this, mResourceId, mThreeType);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // An auth failure closes the dialog and falls back to one-key login; a cancel only
                // closes the dialog.
                hideLoadingDialog();
                //跳转其他登录界面
                WebUtils.getInstance(FirstLoginActivity.this).jumpOneKeyLogin(FirstLoginActivity.this);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * Built lazily once and reused, so repeated calls show the same dialog instance.
     */
    private void showLoadingDialog() {
        if (mShapeLoadingDialog == null) {
            mShapeLoadingDialog = new ShapeLoadingDialog.Builder(FirstLoginActivity.this).build();
        }
        mShapeLoadingDialog.show();
    }

    private void hideLoadingDialog() {
        // Exceptions from dismissing are caught and printed, so callers such as onDestroy and
        // parseThirdLogin's finally block carry on.
        try {
            if (mShapeLoadingDialog != null) {
                mShapeLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Only request code 122 is parsed, by parseThirdLogin; other codes are ignored.
        switch (requestCode) {
            case 122: {
                parseThirdLogin(result);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        // Any failed request only closes the loading dialog and shows no message.
        hideLoadingDialog();
    }

    @Override
    public void onCancelled(int requestCode) {
    }

    /**
     * A null reply does nothing, not even closing the dialog; otherwise the finally block closes
     * it whichever branch runs, including when parsing throws.
     */
    private void parseThirdLogin(String json) {
        if (json != null) {
            try {
                LoginEntity loginEntity = JsonParserUtil.getSingleBean(json, LoginEntity.class);
                // errcode 10000 stores the raw JSON as login info, posts the entity in a type 0
                // notice (which also finishes this screen via receiveMessageNotice), and records
                // login type 2 for WeChat.
                if (loginEntity.getErrcode() == 10000) {
                    SPUtil.saveLoginInfo(this, json);
                    //传递
                    MessageNotice messageNotice = new MessageNotice(0);
                    messageNotice.setData(loginEntity);
                    EventBus.getDefault().post(messageNotice);
                    //保存登录方式
                    if (mThreeType != null && "wx".equals(mThreeType)) {
                        SPUtil.saveLoginType(this, 2);
                    }
                    KeyboardUtil.hideSoftInput(this);
                } else if (loginEntity.getErrcode() == 700) {
                    //首先判断是否可以用一键绑定
                    if (SPUtil.isCanUseOnkeyLogin(this)) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("resourceId", mResourceId);
                        map.put("name", mName);
                        map.put("portrait", mPortrait);
                        map.put("threeType", mThreeType);
                        // When one-key binding is usable, the stored third-party id, type, name
                        // and portrait are handed to jumpOneKeyBind.
                        WebUtils.getInstance(this).jumpOneKeyBind(this, mResourceId, mThreeType
                                , mName, mPortrait);
                    } else {
                        // Otherwise the same four values travel as extras to
                        // RelatedPhoneNoNumActivity, which is started for a result with
                        // REQUEST_BIND_PHONE.
                        Intent intent = new Intent(this, RelatedPhoneNoNumActivity.class);
                        intent.putExtra("resourceId", mResourceId);
                        intent.putExtra("name", mName);
                        intent.putExtra("portrait", mPortrait);
                        intent.putExtra("threeType", mThreeType);
                        startActivityForResult(intent, REQUEST_BIND_PHONE);
                    }

                } else if (loginEntity.getErrcode() == 6004) {
                    // errcode 6004 shows the same gift dialog as the showDialog launch extra.
                    showGiftDialog();
                } else {
                    // Any other errcode shows the server message and falls back to one-key login.
                    ToastUtil.showError(this, loginEntity.getMessage());
                    WebUtils.getInstance(this).jumpOneKeyLogin(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                hideLoadingDialog();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closing the dialog here stops the dialog shown before WeChat auth or one-key login from
        // staying up once the user is back on this screen.
        hideLoadingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI must get the activity result to deliver the auth outcome to the listener in
        // authLogin.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // A result code equal to REQUEST_BIND_PHONE (1) finishes this screen; any other result
        // keeps it open.
        switch (resultCode) {
            case REQUEST_BIND_PHONE: {
                finish();
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops later MessageNotice posts from reaching an activity being
        // destroyed.
        EventBus.getDefault().unregister(this);
        KeyboardUtil.hideSoftInput(this);
        hideLoadingDialog();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        // Type 0 matches the notice parseThirdLogin posts on login success, so this screen closes
        // after it; other types are ignored.
        switch (messageNotice.getType()) {
            case 0: {
                finish();
            }
            break;
            default:
                break;
        }
    }

    //点击登录
    @Override
    public void onCountingDown(boolean isOpenOne) {
        // When isOpenOne is true the flow goes straight to SecondLoginActivity. Otherwise one-key
        // login is tried when SPUtil allows it, with the loading dialog left up until onResume
        // closes it; if not allowed, SecondLoginActivity is used.
        if (isOpenOne) {
            startActivity(new Intent(this, SecondLoginActivity.class));
        } else {
            if (SPUtil.isCanUseOnkeyLogin(this)) {
                showLoadingDialog();
                WebUtils.getInstance(this).jumpOneKeyLogin(this);
            } else {
                startActivity(new Intent(this, SecondLoginActivity.class));
            }
        }
    }


    private void showGiftDialog() {
        try {
            // A new dialog is built on every call; any failure finding or wiring its views is
            // printed and the dialog is not shown.
            baseDialog = new BaseDialog(this, R.style.HomeAlertDialog, R.layout.dialog_login_error);
            ImageView ivClose = (ImageView) baseDialog.findViewById(R.id.layout_home_gift_iv_close);
            TextView tvTel = (TextView) baseDialog.findViewById(R.id.tv_tel);
            tvTel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The number comes from the code_tel_revalue string resource.
                    callPhone(getResources().getString(R.string.code_tel_revalue));
                }
            });
            AnimationTextView anim = (AnimationTextView) baseDialog.findViewById(R.id.layout_home_gift_tv_login);
            anim.setAnimationViewClickListener(new OnAnimationViewClickListener() {
                @Override
                public void onAnimationClick(View view) {
                    baseDialog.cancel();
                }
            });
            ivClose.setOnClickListener(new View.OnClickListener() {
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
        // The dial action only opens the dialer with the number filled in, so no call permission
        // is needed.
        Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone));
        startActivity(phoneIntent);
    }
}
