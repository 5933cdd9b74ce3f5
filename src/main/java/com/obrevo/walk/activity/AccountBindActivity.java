/*
 * Shows the logged-in user's masked phone number and whether a WEIXIN account is bound, and lets
 * the user bind or unbind it. initData requests the list of bound third-party accounts, and
 * parseThreeAccountInfo keeps the "wx" entry in mBindInfoWX. That field decides whether a tap on
 * the WEIXIN row opens the unbind dialog or starts UMShareAPI authorization. The authorization
 * result becomes a bind request in processAuthLogin; confirming the dialog sends a delete request
 * from onUnbindAccount. After either reply, the bound list is fetched again so the row label
 * follows the server. A ShapeLoadingDialog covers authorization and is dismissed on auth error or
 * cancel, after the bind request is sent, on resume and on destroy.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valravel.paylibrary.util.ShapeLoadingDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.obrevo.walk.R;
import com.obrevo.walk.application.MyApp;
import com.obrevo.walk.entity.BindInfoEntity;
import com.obrevo.walk.entity.UnBindEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.KeyboardUtil;
import com.obrevo.walk.util.SPUtil;
import com.obrevo.walk.util.StringUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.util.ToastUtilDiv;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.AccountUnbindDialog;

import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 账户绑定Activity
 */
@ContentView(R.layout.activity_account_bind)
public class AccountBindActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack, AccountUnbindDialog.AccountUnbindDialogListener {
    //标题栏控件
    @ViewInject(R.id.act_account_bind_iv_back)
    private ImageView mIVBack;//返回上级按钮

    //微信控件
    @ViewInject(R.id.act_account_bind_rl_wx)
    private RelativeLayout mRLWX;//微信按钮
    @ViewInject(R.id.act_account_bind_tv_wx_state)
    private TextView mTVWXState;//微信绑定状态
    @ViewInject(R.id.act_account_bind_tv_phone)
    private TextView mTVBindPhone;//绑定手机号码

    //绑定微信信息
    private String mResourceId;
    private String mName;
    private String mPortrait;
    /**
     * Set to "wx" by goToBindWX before either binding or unbinding. onUnbindAccount switches on
     * it, and it is sent as the type in both requests.
     */
    private String mThreeType;

    /**
     * Intent action of the broadcast sent after a successful unbind, carrying the "IsRefrash"
     * extra.
     */
    private final String ACTION_NAME = "sendBroadcast";

    private ShapeLoadingDialog mShapeLoadingDialog;
    /**
     * Null means no WEIXIN binding is known. It is set by parseThreeAccountInfo and cleared after
     * a successful bind or unbind, until the list is fetched again.
     */
    private BindInfoEntity.DataBean mBindInfoWX;

    @Override
    protected void doInit() {
        initImmersionBar();
        initListener();
    }

    @Override
    protected void doBusiness() {
        initData();
    }

    private void initData() {
        // When not logged in, the user is sent to login and no request is made, so the WEIXIN
        // label keeps its layout default.
        if (SPUtil.isLogin(this)) {
            mTVBindPhone.setText(StringUtil.hidePhone(MyApp.phone));
            //查询微信绑定
            DataInterface.newGetBindedThree(this, MyApp.userId, MyApp.token);
        } else {
            WebUtils.JumpLogin(this);
        }
    }

    private void initListener() {
        mIVBack.setOnClickListener(this);
        mRLWX.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_account_bind_iv_back:
                finishActivity();
                break;
            case R.id.act_account_bind_rl_wx:
                goToBindWX();
                break;
            default:
                break;
        }
    }

    /**
     * 关闭Activity
     */
    private void finishActivity() {
        finish();
    }

    /**
     * 跳转绑定微信
     */
    private void goToBindWX() {
        mThreeType = "wx";//绑定方式为微信
        // A known binding leads to the unbind dialog; otherwise authorization starts, which
        // requires the WEIXIN app to be installed.
        if (mBindInfoWX != null) {//用户已经绑定微信
            //解绑微信
            showBottomDialog();
        } else {//用户尚未绑定微信
            UMShareAPI umShareAPI = UMShareAPI.get(this);
            boolean isInstalledWeChat = umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN);
            if (isInstalledWeChat) {//用户安装了微信
                // The dialog is shown before authorization starts; authLogin's error and cancel
                // callbacks and processAuthLogin dismiss it.
                showLoadingDialog();
                authLogin(SHARE_MEDIA.WEIXIN);//进行授权
            } else {//用户没有安装微信
                ToastUtil.showWarning(this, "请先安装微信");
            }
        }
    }

    /**
     * 友盟三方登录
     *
     * @param share_media
     */
    private void authLogin(SHARE_MEDIA share_media) {
        // getPlatformInfo authorizes and returns the user's profile map. onComplete passes it on
        // unchanged, and onStart does nothing.
        UMShareAPI.get(this).getPlatformInfo(this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                //拉起授权
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                //授权完成
                processAuthLogin(platform, data);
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
     * 处理友盟登陆相关信息
     *
     * @param share_media
     * @param data
     */
    private void processAuthLogin(SHARE_MEDIA share_media, Map<String, String> data) {
        // Only WEIXIN is handled; any other platform leaves the loading dialog showing until
        // onResume or onDestroy.
        switch (share_media) {
            case WEIXIN: {//微信登录
                mTVWXState.setText("绑定中...");
                // Theme color and "绑定中..." mark a pending bind; parseThreeAccountInfo resets both
                // once the refreshed list arrives.
                mTVWXState.setTextColor(getResources().getColor(R.color.appTheme));

                // Keys of the map returned by UMShareAPI. A missing key gives null, which is
                // passed into the bind request as it is.
                mResourceId = data.get("uid");//资源id，微信
                mName = data.get("name");//名称
                mPortrait = data.get("iconurl");//头像地址
                //绑定微信进行请求
                DataInterface.newBindThree(this, null, mResourceId, mThreeType,
                        3, null, null, mName, mPortrait, MyApp.userId, MyApp.token);
                // The dialog is hidden as soon as the bind request is sent, not when its reply
                // arrives.
                hideLoadingDialog();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 显示加载框
     */
    private void showLoadingDialog() {
        // Built once and reused on later taps.
        if (mShapeLoadingDialog == null) {
            mShapeLoadingDialog = new ShapeLoadingDialog.Builder(this).build();
        }
        mShapeLoadingDialog.show();
    }

    /**
     * 隐藏加载框
     */
    private void hideLoadingDialog() {
        // Dismissal also runs from onResume and onDestroy; any exception it throws is only
        // printed.
        try {
            if (mShapeLoadingDialog != null) {
                mShapeLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String responseText, int requestCode) {
        // Request codes: 126 is the bound-account list, 130 is a bind and 127 is an unbind. The
        // bind and unbind handlers both end by requesting 126 again.
        switch (requestCode) {
            case 126://请求第三方登录查询
                parseThreeAccountInfo(responseText);
                break;
            case 130://绑定第三方账号
                parseBindThreeAccount(responseText);
                break;
            case 127://解绑第三方账号
                parseDeleteThreeAccount(responseText);
                break;
            default:
                break;
        }
    }

    /**
     * 解析第三方登录信息列表，找到对应微信信息，更新界面
     *
     * @param responseText
     */
    private void parseThreeAccountInfo(String responseText) {
        try {
            BindInfoEntity bindInfoEntity = JsonParserUtil.getSingleBean(responseText, BindInfoEntity.class);
            // For any other errcode the server message is shown and mBindInfoWX keeps its earlier
            // value.
            if (bindInfoEntity.getErrcode() == 10000) {
                List<BindInfoEntity.DataBean> data = bindInfoEntity.getData();//绑定信息列表
                // This loop only ever sets the field; if the list has no "wx" entry, the value
                // left by earlier code stays. If several "wx" entries exist, the last one wins.
                for (BindInfoEntity.DataBean dataBean : data) {
                    String threeType = dataBean.getThreeType();//第三方登录方式
                    // A null threeType throws inside the switch, so the catch below runs and later
                    // entries are not read.
                    switch (threeType) {
                        case "wx": {
                            this.mBindInfoWX = dataBean;
                            break;
                        }
                    }
                }
            } else {
                ToastUtil.showError(this, bindInfoEntity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        /**
         * 根据绑定信息更新UI
         */
        if (mBindInfoWX != null) {
            // Runs after parse failures too, so the label reflects whatever mBindInfoWX holds at
            // that point.
            mTVWXState.setText("已绑定");
        } else {
            mTVWXState.setText("未绑定");
        }
        // Restores the normal text color after the theme color set while binding.
        mTVWXState.setTextColor(Color.parseColor("#2a2a2a"));
    }


    /**
     * 解除第三方绑定
     *
     * @param responseText
     */
    private void parseDeleteThreeAccount(String responseText) {
        try {
            UnBindEntity unBindEntity = JsonParserUtil.getSingleBean(responseText, UnBindEntity.class);
            // On success the field is cleared before the list is fetched again, because
            // parseThreeAccountInfo never clears it by itself.
            if (unBindEntity.getErrcode() == 10000) {
                Intent intent = new Intent(ACTION_NAME);
                intent.putExtra("IsRefrash", "IsRefrash");
                sendBroadcast(intent);
                ToastUtilDiv toast = new ToastUtilDiv(AccountBindActivity.this, R.layout.toast_center_horizontal, "解绑成功");
                toast.show();
                mBindInfoWX = null;
            } else {
                ToastUtil.showError(this, unBindEntity.getMessage());
            }

            // The list is fetched again whether or not the unbind succeeded.
            if (SPUtil.isLogin(this)) {
                //重新加载第三方账号绑定信息
                DataInterface.newGetBindedThree(this, MyApp.userId, MyApp.token);
            } else {
                WebUtils.JumpLogin(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定第三方登录方式
     *
     * @param responseText
     */
    private void parseBindThreeAccount(String responseText) {
        try {
            BindInfoEntity bindInfoEntity = JsonParserUtil.getSingleBean(responseText, BindInfoEntity.class);
            if (bindInfoEntity.getErrcode() == 10000) {
                // On success the field is cleared; the 126 reply requested below sets it again
                // from the server list.
                mBindInfoWX = null;
                ToastUtil.showSuccess(this, "绑定成功");
            } else {
                ToastUtil.showError(this, bindInfoEntity.getMessage());
            }
            if (SPUtil.isLogin(this)) {
                //重新加载第三方账号绑定信息
                DataInterface.newGetBindedThree(this, MyApp.userId, MyApp.token);
            } else {
                WebUtils.JumpLogin(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors and cancellations of any request are ignored, so a failed bind leaves the "绑定中..."
     * label in place.
     */
    @Override
    public void onError(Throwable ex, int requestCode) {
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    /**
     * 显示解绑第三方账号窗口
     */
    private void showBottomDialog() {
        // The dialog calls onUnbindAccount on this activity when the user confirms.
        AccountUnbindDialog accountUnbindDialog = new AccountUnbindDialog();
        accountUnbindDialog.setAccountUnbindDialogListener(this);
        accountUnbindDialog.show(getSupportFragmentManager());
    }

    @Override
    public void onUnbindAccount() {
        // mBindInfoWX is non-null here, because the dialog is only opened when a binding is known.
        switch (mThreeType) {
            case "wx": {
                DataInterface.deleteThreeId(this, MyApp.userId, MyApp.token, mBindInfoWX.getThreeId(), mThreeType);
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Covers the case where the user comes back to this screen after a login or authorization
        // step.
        hideLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        // The keyboard and dialog are removed before super.onDestroy while the activity's window
        // still exists.
        KeyboardUtil.hideSoftInput(this);

        hideLoadingDialog();

        super.onDestroy();
    }
}
