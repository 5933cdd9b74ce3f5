/*
 * Runs a third-party login screen for a returning user: it shows the stored phone masked, one QQ
 * or WeChat button chosen by mThreeLoginType, and a countdown text that leads to other login
 * routes. A button tap shows a blocking loading dialog, authorizes through UMShareAPI, and sends
 * the returned uid with the platform tag to DataInterface.newThreeLogin. The reply comes back
 * through the HttpCenter.XCallBack methods under request code 122. It is parsed into one of four
 * outcomes: saved login and finish, phone binding, an error dialog, or a toast. setmThreeLoginType
 * must be called before doInit, which reads the type once.
 */
package com.obrevo.walk.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valravel.paylibrary.util.ShapeLoadingDialog;
import com.valravel.updatelibrary.update.BaseDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.obrevo.walk.R;
import com.obrevo.walk.activity.RelatedPhoneNoNumActivity;
import com.obrevo.walk.activity.SecondLoginActivity;
import com.obrevo.walk.entity.LoginEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.nozzle.OnAnimationViewClickListener;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.KeyboardUtil;
import com.obrevo.walk.util.SPUtil;
import com.obrevo.walk.util.StringUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.AnimationTextView;
import com.obrevo.walk.view.InnerCountDownTextView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_three_login)
public class ThreeLoginFragment extends BaseFragment implements View.OnClickListener, HttpCenter.XCallBack, InnerCountDownTextView.OnCountDownTextClickListener {

    /**
     * Values for setmThreeLoginType; the field defaults to 0, so QQ is shown unless WeChat is
     * chosen.
     */
    public static final int THREE_LOGIN_TYPE_QQ = 0;
    public static final int THREE_LOGIN_TYPE_WX = 1;

    @ViewInject(R.id.frag_three_login_rl_weixin_login)
    private RelativeLayout mWXLogin;
    @ViewInject(R.id.frag_three_login_rl_qq_login)
    private RelativeLayout mQQLogin;
    @ViewInject(R.id.frag_three_login_tv_phone)
    private TextView mTVPhone;
    @ViewInject(R.id.frag_three_login_count_down)
    private InnerCountDownTextView mInnerCountDownTextView;
    /**
     * Login error dialog, built anew on each showGiftDialog call and kept in a field so its click
     * handlers can cancel it.
     */
    private BaseDialog baseDialog;

    /**
     * Profile values from the last successful authorization, kept because an errcode 700 reply
     * passes them on to phone binding.
     */
    private String mResourceId;
    private String mName;
    private String mPortrait;
    /**
     * Platform tag "qq" or "wx", set in doInit; it is sent with the login request and decides
     * which login type is saved.
     */
    private String mThreeType;
    private int mThreeLoginType;
    private ShapeLoadingDialog mShapeLoadingDialog;

    public void setmThreeLoginType(int mThreeLoginType) {
        this.mThreeLoginType = mThreeLoginType;
    }

    // 一键操作的流程控制
    private int mCurrentOneKeyProcess;
    /**
     * mCurrentOneKeyProcess records which flow was started last: binding after an errcode 700
     * reply, or one-key login from a button tap or the countdown.
     */
    private static final int PROCESS_ONE_KEY_BIND = 1;  // 绑定手机号流程
    private static final int PROCESS_ONE_KEY_LOGIN = 2; // 一键操作流程

    @Override
    protected void doInit() {
        initListener();
        // 获取登录用户信息
        LoginEntity fakeLoginInfo = SPUtil.getFakeLoginInfo(getActivity());
        // 中间X代替
        if (fakeLoginInfo != null)
            mTVPhone.setText(StringUtil.hidePhone(fakeLoginInfo.getData().getPhone()));

        /*
         * 根据登录类型，判断该展示微信还是QQ
         */
        switch (mThreeLoginType) {
            // Shows exactly one platform button and records its tag; any other type value changes
            // neither visibility nor mThreeType, which then stays null.
            case THREE_LOGIN_TYPE_QQ:
                mQQLogin.setVisibility(View.VISIBLE);
                mWXLogin.setVisibility(View.GONE);
                mThreeType = "qq";
                break;
            case THREE_LOGIN_TYPE_WX:
                mQQLogin.setVisibility(View.GONE);
                mWXLogin.setVisibility(View.VISIBLE);
                mThreeType = "wx";
                break;
        }
    }

    @Override
    protected void doBusiness() {
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        mWXLogin.setOnClickListener(this);
        mQQLogin.setOnClickListener(this);
        mInnerCountDownTextView.setOnCountTextClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_three_login_rl_weixin_login://微信登录
                mCurrentOneKeyProcess = PROCESS_ONE_KEY_LOGIN;
                // WeChat is checked for installation first; without it a warning toast appears and
                // no dialog or request starts.
                if (UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                    // The loading dialog stays up until authorization fails or is cancelled, or
                    // until the login reply has been parsed or the login request fails.
                    showLoadingDialog();
                    authLogin(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtil.showWarning(getActivity(), "请先安装微信");
                }
                break;
            case R.id.frag_three_login_rl_qq_login://QQ登录
                // QQ goes straight to authorization without an install check.
                showLoadingDialog();
                authLogin(SHARE_MEDIA.QQ);
                break;

        }
    }


    /**
     * 三方授权登录
     *
     * @param shareMedia
     */
    private void authLogin(SHARE_MEDIA shareMedia) {
        UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), shareMedia, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Reads the "uid", "name" and "iconurl" keys from the authorization result; only
                // the uid and the platform tag go into the login request, whose reply arrives in
                // onSuccess.
                mResourceId = map.get("uid");
                mName = map.get("name");
                mPortrait = map.get("iconurl");
                DataInterface.newThreeLogin(ThreeLoginFragment.this, mResourceId, mThreeType);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // A failed or cancelled authorization only closes the loading dialog; no request
                // is made.
                hideLoadingDialog();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        switch (requestCode) {
            // 122 is the request code the login reply arrives under; other codes are ignored.
            case 122:
                parseThirdLogin(result);
                break;
        }
    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        // A failed login request closes the loading dialog.
        hideLoadingDialog();
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    /**
     * 解析登录接口
     *
     * @param result 服务器返回的值
     */
    private void parseThirdLogin(String result) {
        if (result != null) {
            try {
                // JsonParserUtil turns the raw reply into a LoginEntity, but on success the raw
                // string itself is what gets stored.
                final LoginEntity entity = JsonParserUtil.getSingleBean(result, LoginEntity.class);
                if (entity.getErrcode() == 10000) {//登录成功
                    // On errcode 10000 the raw reply is saved, the entity is posted to EventBus
                    // inside a MessageNotice built with 0, and the hosting activity finishes.
                    SPUtil.saveLoginInfo(getActivity(), result);
                    MessageNotice notice = new MessageNotice(0);
                    notice.setData(entity);
                    EventBus.getDefault().post(notice);//登录结果用eventbus发送出去

                    KeyboardUtil.hideSoftInput(getActivity());
                    // Login type is saved as 2 for "wx" and 1 for "qq"; a null tag saves nothing.
                    if (mThreeType != null && "wx".equals(mThreeType)) {
                        SPUtil.saveLoginType(getActivity(), 2);
                    } else if ("qq".equals(mThreeType)) {
                        SPUtil.saveLoginType(getActivity(), 1);
                    }
                    getActivity().finish();
                } else if (entity.getErrcode() == 700) {
                    // Errcode 700 leads to phone binding: the one-key binding flow when SPUtil
                    // allows it, otherwise RelatedPhoneNoNumActivity with the saved profile values
                    // as extras.
                    if (SPUtil.isCanUseOnkeyLogin(getActivity())) {
                        mCurrentOneKeyProcess = PROCESS_ONE_KEY_BIND;
                        WebUtils.getInstance(getActivity()).jumpOneKeyBind(getActivity(), mResourceId, mThreeType, mName, mPortrait);
                    } else {    // 跳转到 一键绑定手机号码界面的Activity里
                        Intent intent = new Intent(getActivity(), RelatedPhoneNoNumActivity.class);
                        intent.putExtra("resourceId", mResourceId);
                        intent.putExtra("name", mName);
                        intent.putExtra("portrait", mPortrait);
                        intent.putExtra("threeType", mThreeType);
                        startActivity(intent);
                    }
                } else if (entity.getErrcode() == 6004) {
                    // Errcode 6004 shows the login error dialog; any other code shows the server's
                    // message as an error toast.
                    showGiftDialog();
                } else {

                    ToastUtil.showError(getActivity(), entity.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The dialog closes for every non-null reply, including one whose parsing throws.
                hideLoadingDialog();
            }
        }
    }

    /**
     * 显示正在加载Dialog
     */
    private void showLoadingDialog() {
        // Built once and reused; not cancelable, so the user cannot dismiss it while a login is in
        // progress.
        if (mShapeLoadingDialog == null) {
            mShapeLoadingDialog = new ShapeLoadingDialog.Builder(getActivity())
                    .build();
            mShapeLoadingDialog.setCancelable(false);
        }
        mShapeLoadingDialog.show();
    }

    /**
     * 隐藏正在加载Dialog
     */
    private void hideLoadingDialog() {
        // Exceptions from dismiss are printed rather than thrown, so the callbacks that call this
        // do not fail here.
        try {
            if (mShapeLoadingDialog != null) {
                mShapeLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCountingDown(boolean toSecondLogin) {
        // true goes straight to SecondLoginActivity; false tries one-key login when SPUtil allows
        // it and otherwise falls back to SecondLoginActivity.
        if (toSecondLogin) {
            startActivity(new Intent(getActivity(), SecondLoginActivity.class));
        } else {
            if (SPUtil.isCanUseOnkeyLogin(getActivity())) {
                mCurrentOneKeyProcess = PROCESS_ONE_KEY_LOGIN;
                WebUtils.getInstance(getActivity()).jumpOneKeyLogin(getActivity());
            } else {
                startActivity(new Intent(getActivity(), SecondLoginActivity.class));
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    //==============================================================================================
    //显示登录异常弹框
    //==============================================================================================

    private void showGiftDialog() {
        try {
            // Any failure while building or wiring the dialog is printed, and no dialog appears.
            baseDialog = new BaseDialog(getActivity(), R.style.HomeAlertDialog, R.layout.dialog_login_error);

            ImageView des_imageView = baseDialog.findViewById(R.id.layout_home_gift_iv_close);
            TextView tel = baseDialog.findViewById(R.id.tv_tel);
            tel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The number to dial comes from the string resource code_tel_revalue.
                    callPhone(getResources().getString(R.string.code_tel_revalue));
                }
            });
            AnimationTextView login = baseDialog.findViewById(R.id.layout_home_gift_tv_login);
            login.setAnimationViewClickListener(new OnAnimationViewClickListener() {
                @Override
                public void onAnimationClick(View view) {
                    // Both the login text and the close icon only cancel the dialog.
                    baseDialog.cancel();

                }
            });
            des_imageView.setOnClickListener(new View.OnClickListener() {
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

    private void callPhone(String moblie) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + moblie);
        intent.setData(data);
        startActivity(intent);
    }
}
