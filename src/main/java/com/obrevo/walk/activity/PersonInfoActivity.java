/*
 * Shows the signed-in user's profile screen: avatar, name, masked phone and ID card, and real-name
 * status. It lets the user change the avatar or open the phone-change, authentication, address and
 * account-binding pages. Every DataInterface call that takes this activity answers into onSuccess
 * with an integer flag, and the switch there parses the JSON and either updates views or starts
 * the next request. The avatar path runs a permission request, the Album picker, Luban compression
 * and an OSS upload on a background thread, then sends an HTTP notice of the new object key; the
 * reply refreshes the avatar and broadcasts it over EventBus. Fields such as mHadAuth,
 * mCheckAuthenticationEntity, strPhoneNo, userid and bStatus are written by responses and read by
 * click handlers, so a click that comes before its response sees the default value.
 */
package com.obrevo.walk.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.valravel.paylibrary.entity.CheckAuthenticationEntity;
import com.valravel.paylibrary.entity.CheckUpdatePhoneNoEntity;
import com.valravel.paylibrary.util.LogUtil;
import com.valravel.updatelibrary.update.BaseDialog;
import com.obrevo.walk.R;
import com.obrevo.walk.application.MyApp;
import com.obrevo.walk.entity.LoginEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.entity.MyPropertyEntity;
import com.obrevo.walk.entity.NoticeImageChangeEntity;
import com.obrevo.walk.entity.PersonInfoEntity;
import com.obrevo.walk.entity.PropertyUserInfoEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.oss.OssService;
import com.obrevo.walk.oss.STSGetter;
import com.obrevo.walk.oss.UICallback;
import com.obrevo.walk.oss.UIDispatcher;
import com.obrevo.walk.oss.UIProgressCallback;
import com.obrevo.walk.permission.LCPermissionUtils;
import com.obrevo.walk.util.ImageUtils;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.LogOutUtil;
import com.obrevo.walk.util.SPUtil;
import com.obrevo.walk.util.SettingUtil;
import com.obrevo.walk.util.StringUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.CircleImageView;
import com.obrevo.walk.view.LoadingLayout;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements XCallBack so that requests passing this activity answer into onSuccess, onError and
 * onCancelled by flag. Implements OnClickListener so initListener can register the activity itself
 * on every clickable view.
 */
@ContentView(R.layout.activity_person_info)
public class PersonInfoActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {

    /**
     * Passed to Album.startAlbum; onActivityResult matches on it to start compression and upload,
     * and it is distinct from 10017, the other code handled there.
     */
    private static final int REQUEST_SELECT_PHOTO = 1009;
    @ViewInject(R.id.act_person_info_iv_back)
    private ImageView mLLBack;

    @ViewInject(R.id.act_person_info_iv_head_image)
    private CircleImageView mCIVHeaderImage;

    @ViewInject(R.id.act_person_info_rl_modify_phone)
    private RelativeLayout mRLModifyPhone;

    @ViewInject(R.id.act_person_info_tv_name)
    private TextView mTVName;

    @ViewInject(R.id.act_person_info_iv_certification)
    private ImageView mIVCertification;


    @ViewInject(R.id.act_person_info_tv_identify_card)
    private TextView mTVIdCard;

    @ViewInject(R.id.act_person_info_rl_certification)
    private RelativeLayout mRLCertificate;

    @ViewInject(R.id.act_person_info_rl_address)
    private RelativeLayout mRLAddress;

    @ViewInject(R.id.act_person_info_rl_bind)
    private RelativeLayout mRLAccountBind;

    /**
     * Status 4 is set before loading, 0 after the user-info or authentication parse ends, and 2
     * when the flag 78 request fails; its reload button sends both requests again.
     */
    @ViewInject(R.id.act_person_info_loading_layout)
    private LoadingLayout mLoadingLayout;

    @ViewInject(R.id.act_person_info_tv_phone)
    private TextView mTVPhone;

    @ViewInject(R.id.act_person_info_tv_certification)
    private TextView mTVCertification;

    @ViewInject(R.id.act_person_info_tv_certification_state)
    private TextView mTVCertificationState;

    /**
     * Receives files from Luban success callbacks; it is recreated on each picker result, so it
     * holds only files from the latest selection.
     */
    private List<File>              compressFileList;
    /**
     * Stays null if building the OSS client throws; an upload then fails inside the upload
     * thread's try/catch.
     */
    private OssService              ossService;
    /**
     * Built on the main looper and handed to every upload and progress callback; it is null if
     * initOSS() throws before assigning it.
     */
    private UIDispatcher            mUIDispatcher;
    // 是否已经实名认证
    private boolean                 mHadAuth;

    // 身份证号
    private String                  mStrIdCard;
    // 姓名
    private String                  mStrRealName;
    // 图片名称
    private String                  mPicFileName;
    // 检测实名认证是否成功的实体类
    private CheckAuthenticationEntity mCheckAuthenticationEntity;

    /**
     * Set from user info only when a real name is present; sent to getUpdatePhoneUserInfo and as
     * the "userId" extra to ModifyPhoneActivity, so that extra is null before this arrives.
     */
    private String              userid;

    private List<MyPropertyEntity.DataBean.BindListBean> projectList = new ArrayList<MyPropertyEntity.DataBean.BindListBean>();

    private boolean         bCantUpdatePhone = false;
    /**
     * Becomes true once any entry of the flag 242 response has status 0, and then the modify-phone
     * row shows a dialog instead of opening ModifyPhoneActivity. Nothing here resets it, so it
     * stays true for the life of this instance.
     */
    private boolean         bStatus = false;

    //获取用户的数据
    private PropertyUserInfoEntity mPropertyUserInfoEntity;
    /**
     * Carries values between responses: strAccountId comes from the flag 216 branch, and strCode,
     * realName and realIdNo from the flag 236 branch, which sends all four to
     * checkAuthenticationHouseList.
     */
    private String strAccountId,strCode,realName,realIdNo,strMSg;
    /**
     * The unmasked phone, set only when user info has exactly 11 characters; it is sent as the
     * "UpdatePhoneNo" extra and is null otherwise.
     */
    private String strPhoneNo;

    /**
     * Kept in a field so the OK button's listener can cancel the same dialog instance.
     */
    private BaseDialog      baseDialog;
    private CheckUpdatePhoneNoEntity checkUpdatePhoneNoEntity;

    /**
     * Requests user info, wires the click listeners (which also registers with EventBus), and puts
     * the loading layout into status 4; onResume sends the user-info request again together with
     * the authentication check.
     */
    @Override
    protected void doInit() {
        // 获取用户信息
        DataInterface.getUserInfo(this);
        // 设置点击事件
        initListener();
        //初始化加载页面
        initLoadingLayout();
    }

    private void initLoadingLayout() {
        // Status 4 is set on entry and again on every reload, so both the first load and retries
        // go through the same state.
        mLoadingLayout.setStatus(4);
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadingLayout.setStatus(4);
                // Sends the same pair of requests as onResume, so a failed first load can be
                // retried without leaving the screen.
                DataInterface.getUserInfo(PersonInfoActivity.this);
                DataInterface.checkAuthentication(PersonInfoActivity.this, null);
            }
        });
    }

    @Override
    protected void doBusiness() {
        // 初始化阿里云
        initOSS();
    }

    /**
     * 设置点击事件
     */
    private void initListener() {
        // 修改头像
        mCIVHeaderImage.setOnClickListener(this);
        // 返回
        mLLBack.setOnClickListener(this);
        // 修改手机号
        mRLModifyPhone.setOnClickListener(this);
        // 实名认证
        mRLCertificate.setOnClickListener(this);
        // 认证姓名
        mTVName.setOnClickListener(this);
        // 认证身份证
        mTVIdCard.setOnClickListener(this);
        // 添加常用地址
        mRLAddress.setOnClickListener(this);
        // 绑定账户
        mRLAccountBind.setOnClickListener(this);
        // Paired with unregister in onDestroy; receiveMessageNotice gets phone and authentication
        // change notices only while registered.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化阿里云图片上传
     */
    private void initOSS() {
        // Exceptions are swallowed, so if setup fails ossService or mUIDispatcher may stay null
        // and the screen still loads normally.
        try {
            mUIDispatcher = new UIDispatcher(Looper.getMainLooper());
            ossService = initOSS("https://oss-cn-beijing.aliyuncs.com", "exampleimg");
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * 创建阿里云OSS服务
     */
    public OssService initOSS(String endpoint, String bucket) {
        // Returns null if any step throws, because the local is still null when the catch returns
        // it.
        OssService ossService = null;
        try {
            // The OSS client asks this STSGetter for credentials from the token endpoint instead
            // of holding fixed keys.
            STSGetter stsGetter = new STSGetter("https://api.example/aliOss/getTokenAPP");
            ClientConfiguration conf = new ClientConfiguration();
            // Connection and socket timeouts are 15 × 1000 = 15000 ms; at most 5 requests run at
            // once and an error is retried up to 2 times.
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(15 * 1000);
            conf.setMaxConcurrentRequest(5);
            conf.setMaxErrorRetry(2);

            OSSClient oss = new OSSClient(getApplicationContext(), endpoint, stsGetter, conf);
            ossService = new OssService(oss, bucket);
            return ossService;
        } catch (Exception e) {
            e.printStackTrace();
            return ossService;
        }
    }

    /**
     * Builds the callback for one put. On success it hands addCallback a runnable that sends
     * mPicFileName to the server through noticeImageChange, whose reply is handled in the flag 79
     * branch. On failure it builds a message from whichever exception is non-null.
     */
    public UICallback<PutObjectRequest, PutObjectResult> getPutCallback() {
        return new UICallback<PutObjectRequest, PutObjectResult>(mUIDispatcher) {
            @Override
            public void onSuccess(final PutObjectRequest request, PutObjectResult result) {

                addCallback(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            SPUtil.getLoginInfo(PersonInfoActivity.this);
                            // 调用http接口把图片的名字更换
                            DataInterface.noticeImageChange(PersonInfoActivity.this, MyApp.phone, MyApp.userId, mPicFileName);
                            LogUtil.e("上传成功，通知结果：" + String.valueOf(request));
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.e("上传失败，通知异常：" + e.getMessage());
                        }
                    }
                }, null);

                super.onSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                try {
                    String errorMsg = "";
                    // Client exceptions cover local failures such as network errors; service
                    // exceptions carry the OSS error code, request id, host id and raw message,
                    // each logged on its own.
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        clientException.printStackTrace();
                        errorMsg = clientException.toString();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                        // When both exceptions are present, the service exception's text replaces
                        // the client one.
                        errorMsg = serviceException.toString();
                    }

                    // Copied into a final local so that the anonymous Runnable can capture it.
                    final String outputinfo = new String(errorMsg);
                    addCallback(null, new Runnable() {
                        @Override
                        public void run() {
                            Log.e("上传失败", outputinfo);
                        }
                    });
                    LogUtil.e("上传失败，通知结果：" + outputinfo);
                    // The base callback is called after logging; the whole body sits in a try so a
                    // logging failure cannot escape.
                    super.onFailure(request, clientException, serviceException);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Produces a UIProgressCallback bound to mUIDispatcher for each upload; onActivityResult uses
     * it as a raw type.
     */
    private class ProgressCallbackFactory<T> {
        public UIProgressCallback<T> get() {
            return new UIProgressCallback<T>(mUIDispatcher) {
                @Override
                public void onProgress(T request, long currentSize, long totalSize) {
                    // 计算当前进度。
                    final int progress = (int) (100 * currentSize / totalSize);
                    addCallback(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.e("上传进度: " + String.valueOf(progress) + "%");
                        }
                    });
                    super.onProgress(request, currentSize, totalSize);
                }
            };
        }
    }

    /**
     * 选择图片
     *
     * @param count 可选择的图片数量
     */
    private void selectImage(int count) {
        try {
            // The picker returns its result to onActivityResult under REQUEST_SELECT_PHOTO; both
            // colour arguments use colorAccent, and count limits how many images can be chosen.
            Album.startAlbum(PersonInfoActivity.this, REQUEST_SELECT_PHOTO, count,
                    ContextCompat.getColor(this, R.color.colorAccent),
                    ContextCompat.getColor(this, R.color.colorAccent));
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * 弹出设置权限框
     *
     * @param context        上下文
     * @param permissionName 权限名
     * @param roleName       受影响的功能名
     */
    private void showDeniedPermission(final Context context, String permissionName, String roleName) {
        try {
            // Back and touches outside the dialog are disabled, so the user must choose between
            // opening app settings and leaving it; if settings can't be opened, a toast asks the
            // user to do it by hand.
            new MaterialDialog.Builder(context)
                    .title("温馨提示")
                    .titleColorRes(R.color.color_333333)
                    .titleGravity(GravityEnum.CENTER)
                    .content("您拒绝了使用\"" + permissionName + "\"权限，" + roleName + "无法正常使用，请到设置中手动开启所需权限。")
                    .contentColor(Color.parseColor("#333333"))
                    .positiveText("现在去设置")
                    .positiveColorRes(R.color.appTheme)
                    .backgroundColorRes(R.color.color_white)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .negativeText("暂不设置")
                    .negativeColor(Color.parseColor("#dddddd"))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            try {
                                SettingUtil.startAppSettings(PersonInfoActivity.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.showInfo(context, "无法自动跳转，请手动设置");
                            }
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_person_info_iv_head_image:
                try {
                    // From API 23 the camera and external-storage permissions must be granted at
                    // runtime. The picker opens only on grant; otherwise the settings dialog
                    // explains that the avatar can't be changed. Below 23 the picker opens at
                    // once.
                    if (Build.VERSION.SDK_INT >= 23) {
                        LCPermissionUtils.requestPermissions(PersonInfoActivity.this, 0, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new LCPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                selectImage(1);
                            }

                            @Override
                            public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                                showDeniedPermission(PersonInfoActivity.this, "相机", "更换头像");
                            }
                        });
                    } else {
                        selectImage(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.act_person_info_iv_back:
                finish();
                break;
            case R.id.act_person_info_rl_bind:
                startActivity(new Intent(this, AccountBindActivity.class));
                break;
            case R.id.act_person_info_rl_address:
                // Address management opens as a web page through WebUtils, not as a native screen.
                WebUtils.jumpUrl(PersonInfoActivity.this, "https://market.example/#/address?comeFrom=app", null);
                break;
            case R.id.act_person_info_rl_certification:
                // Before authentication this row starts the authentication flow with the latest
                // check entity, which is null if no authentication response has arrived.
                // Afterwards it shows a dialog that points to customer service.
                if (!mHadAuth) {
                    WebUtils.jumpAuthentication(PersonInfoActivity.this, mCheckAuthenticationEntity);
                } else {
                    // 实名认证描述
                    showCustomServiceInfo();
                }
                break;
            case R.id.act_person_info_tv_identify_card:
                if (!mHadAuth) {
                    WebUtils.jumpAuthentication(PersonInfoActivity.this, mCheckAuthenticationEntity);
                }
                break;
            case R.id.act_person_info_tv_name:
                // The name opens authentication only when the user is unauthenticated and no real
                // name was loaded; the ID card row checks only the first of these.
                if (!mHadAuth && mStrRealName == null) {
                    WebUtils.jumpAuthentication(PersonInfoActivity.this, mCheckAuthenticationEntity);
                }
                break;
            case R.id.act_person_info_rl_modify_phone:
                // When bStatus is set, phone change is blocked with a dialog. Otherwise
                // ModifyPhoneActivity gets the raw phone and the user id, and each is null until a
                // user-info response has supplied it.
                if(bStatus) {
                    showErrorUpdatePhoneDialog();
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("UpdatePhoneNo", strPhoneNo);
                    intent.putExtra("userId", userid);
                    intent.setClass(PersonInfoActivity.this, ModifyPhoneActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onSuccess(String result, int flag) {
        // Each branch parses its JSON into an entity and catches its own exceptions, so a
        // malformed reply only prints a stack trace.
        switch (flag) {
            case 78:
                try {
                    PersonInfoEntity personInfoEntity = JsonParserUtil.getSingleBean(result, PersonInfoEntity.class);
                    // Errcode 10000 fills the views, 50001 logs out and finishes, and any other
                    // code shows the server message and closes the screen. The finally block sets
                    // loading status 0 even when parsing fails.
                    if (personInfoEntity.getErrcode() == 10000) {
                        if (personInfoEntity.getData() != null) {
                            // 设置头像图片
                            ImageUtils.loadImageUrl(personInfoEntity.getData().getPortrait(), mCIVHeaderImage, R.mipmap.default_head_image, R.mipmap.mine_default_header);
                            // 姓名不是空的话
                            if (personInfoEntity.getData().getRealName() != null && !personInfoEntity.getData().getRealName().equals("")) {

                                // Only a non-empty real name leads to the getUpdatePhoneUserInfo
                                // request, so bStatus can only be set for users whose name is
                                // filled in.
                                userid = personInfoEntity.getData().getUserId();
                                DataInterface.getUpdatePhoneUserInfo(PersonInfoActivity.this, userid);

                                mTVName.setText(personInfoEntity.getData().getRealName());
                                mStrRealName = personInfoEntity.getData().getRealName();
                                mTVName.setTextColor(Color.parseColor("#5a5a5a"));
                                mTVIdCard.setTextColor(Color.parseColor("#5a5a5a"));
                                // setFlags(0) clears every paint flag, including the underline set
                                // by the empty-name branch.
                                mTVIdCard.getPaint().setFlags(0);
                                mTVName.getPaint().setFlags(0);
                            } else {
                                // 姓名为空，显示去认证
                                mTVName.setText("去认证");
                                // The underline and theme colour mark the name as a link; clearing
                                // mStrRealName lets a tap on the name start authentication.
                                mTVName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                                mTVName.setTextColor(getResources().getColor(R.color.appTheme));
                                mStrRealName = null;
                            }
                            // 电话号码
                            if (personInfoEntity.getData().getPhone() != null) {
                                // The phone is used only when it has exactly 11 characters; any
                                // other length leaves both the view and strPhoneNo unchanged.
                                if (personInfoEntity.getData().getPhone().length() == 11) {
                                    strPhoneNo = personInfoEntity.getData().getPhone();
                                    mTVPhone.setText(StringUtil.hidePhone(personInfoEntity.getData().getPhone()));
                                }
                            }
                            // 身份证号码
                            if (personInfoEntity.getData().getIdCard() != null && personInfoEntity.getData().getIdCard().length() == 18) {
                                mTVIdCard.setText(StringUtil.hideIdCard(personInfoEntity.getData().getIdCard()));
                                // mStrIdCard holds the masked form, not the raw number; any length
                                // other than 18 clears it.
                                mStrIdCard = StringUtil.hideIdCard(personInfoEntity.getData().getIdCard());
                            } else {
                                mStrIdCard = null;
                            }
                        }
                    } else if (personInfoEntity.getErrcode() == 50001) {
                        LogOutUtil.logOutAndFinsh(PersonInfoActivity.this);
                    } else {
                        ToastUtil.showError(PersonInfoActivity.this, personInfoEntity.getMessage());
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    mLoadingLayout.setStatus(0);
                }
                break;
            case 79:
                try {
                    NoticeImageChangeEntity entity = JsonParserUtil.getSingleBean(result, NoticeImageChangeEntity.class);
                    // Code 0 means the new key was accepted. The returned data becomes the avatar
                    // in MyApp, in saved preferences and in this view, and a type-5 MessageNotice
                    // carries it to other subscribers.
                    if (entity.getCode() == 0) {
                        // 更换成功后，更新显示的头像和本地保存的头像
                        try {
                            MyApp.headImage = entity.getData();
                            SPUtil.updateHeadImage(PersonInfoActivity.this, MyApp.headImage);
                            ImageUtils.loadImageUrl(MyApp.headImage, mCIVHeaderImage, R.mipmap.default_head_image, R.mipmap.default_head_image);
                            // 发送一个通知，更换我的界面的数据
                            MessageNotice notice = new MessageNotice(5);
                            notice.setParam1(MyApp.headImage);
                            EventBus.getDefault().post(notice);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 131:
                parseIsAuthentication(result);
                break;
            case 236:
                try {
                    // Server code "12" maps to "1" and any other code to "0"; for example, "13"
                    // becomes "0". strAccountId must already be set by the flag 216 branch; if it
                    // is null the check throws, the catch skips the house-list request, and
                    // parseInt needs a numeric account id.
                    mCheckAuthenticationEntity = JsonParserUtil.getSingleBean(result, CheckAuthenticationEntity.class);
                    strCode = mCheckAuthenticationEntity.getData().getCode();
                    realName = mCheckAuthenticationEntity.getData().getData().getName();
                    realIdNo = mCheckAuthenticationEntity.getData().getData().getIdNum();

                    if(strCode.equals("12")){
                        strCode = "1";
                    }else{
                        strCode = "0";
                    }
                    strMSg = mCheckAuthenticationEntity.getData().getMsg();

                    if(!strAccountId.equals("") || !strAccountId.equals(null) || !strCode.equals("") || !strCode.equals(null)) {
                        DataInterface.checkAuthenticationHouseList(PersonInfoActivity.this, Integer.parseInt(strAccountId), Integer.parseInt(strCode),realName,realIdNo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 237:
                parseWorkTaskTypeBySource(result);
                break;
            case 216:
                try {
                    // Stores the account id that the flag 236 branch reads, then requests
                    // checkAuthenticationHouse.
                    mPropertyUserInfoEntity = JsonParserUtil.getSingleBean(result, PropertyUserInfoEntity.class);
                    strAccountId = mPropertyUserInfoEntity.getData().getAccountId();
                    DataInterface.checkAuthenticationHouse(PersonInfoActivity.this, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 242:
                try {
                    checkUpdatePhoneNoEntity = JsonParserUtil.getSingleBean(result, CheckUpdatePhoneNoEntity.class);
                    // Stops at the first entry with status 0 by setting i to the list size, so
                    // later entries are not checked; an empty list leaves bStatus unchanged.
                    for(int i = 0; i < checkUpdatePhoneNoEntity.getData().size(); i++) {
                        if(checkUpdatePhoneNoEntity.getData().get(i).getStatus() == 0) {
                            bStatus = true;
                            i = checkUpdatePhoneNoEntity.getData().size();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置认证相关的文本编辑情况
     *
     * @param result 结果
     */
    private void parseIsAuthentication(String result) {
        try {
            // Parses with the paylibrary JsonParserUtil. Code 12 marks the user authenticated.
            // Code 14 asks for face data and shows the masked ID from the response if it has 18
            // characters. Code 13 shows an underlined link on the ID card. Other codes change
            // nothing, and mHadAuth is only ever set to true here. A non-numeric code throws and
            // is only logged, and the loading layout still goes to status 0.
            mCheckAuthenticationEntity = com.valravel.paylibrary.util.JsonParserUtil.getSingleBean(result, CheckAuthenticationEntity.class);
            if (mCheckAuthenticationEntity.getErrcode() == 10000) {
                // 认证状态码
                int code = Integer.parseInt(mCheckAuthenticationEntity.getData().getCode());
                if (code == 12) {

                    mTVCertification.setText("已实名认证");

                    mTVCertificationState.setText("已认证");

                    mHadAuth = true;
                } else if (code == 13 || code == 14) {
                    if (code == 14) {

                        mTVCertificationState.setText("补充人脸信息");

                        // 从接口拿到身份证号
                        if (mCheckAuthenticationEntity.getData().getData().getIdNum() != null
                                && mCheckAuthenticationEntity.getData().getData().getIdNum().length() == 18) {
                            mTVIdCard.setText(StringUtil.hideIdCard(mCheckAuthenticationEntity.getData().getData().getIdNum()));
                            mStrIdCard = StringUtil.hideIdCard(mCheckAuthenticationEntity.getData().getData().getIdNum());
                            mTVName.setTextColor(Color.parseColor("#5a5a5a"));
                            mTVIdCard.setTextColor(Color.parseColor("#5a5a5a"));
                            mTVName.getPaint().setFlags(0);
                            mTVIdCard.getPaint().setFlags(0);
                        } else {
                            mStrIdCard = null;
                        }
                    } else {

                        mTVCertificationState.setText("未认证");

                        mTVIdCard.setText("去认证");
                        mTVIdCard.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                        mTVIdCard.setTextColor(getResources().getColor(R.color.appTheme));
                    }
                }
            } else if (mCheckAuthenticationEntity.getErrcode() == 50001) {
                LogOutUtil.logOutAndFinsh(PersonInfoActivity.this);
            } else {
                ToastUtil.showError(PersonInfoActivity.this, mCheckAuthenticationEntity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mLoadingLayout.setStatus(0);
        }
    }

    @Override
    public void onError(Throwable ex, int flag) {
        // Only user-info failures switch the loading layout to status 2, where the reload listener
        // can retry; other failures leave the screen as it is.
        if (flag == 78) {
            mLoadingLayout.setStatus(2);
        }
    }

    @Override
    public void onCancelled(int flag) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each chosen path is compressed by Luban. On success a new thread builds a random key
        // ending in .png under a fixed prefix and starts an async put with fresh upload and
        // progress callbacks. Compression errors are ignored.
        if (requestCode == REQUEST_SELECT_PHOTO) {
            if (resultCode == RESULT_OK) {
                List<String> pathList = Album.parseResult(data);
                List<File> imgfiles = new ArrayList<>();
                compressFileList = new ArrayList<>();
                for (int i = 0; i < pathList.size(); i++) {
                    imgfiles.add(new File(pathList.get(i)));
                }
                for (File mFile : imgfiles) {
                    Luban.with(this)
                            .load(mFile)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    com.valravel.updatelibrary.util.LogUtil.e("onStart");
                                }

                                @Override
                                public void onSuccess(final File file) {
                                    compressFileList.add(file);
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            try {
                                                // A fresh UUID per upload keeps object keys from
                                                // colliding; the field is read later by
                                                // getPutCallback's success runnable to report the
                                                // key.
                                                mPicFileName = "jiesuanimg/user/" + (UUID.randomUUID() + ".png");
                                                ossService.asyncPutImage(mPicFileName, file.getPath(),
                                                        getPutCallback(), new ProgressCallbackFactory().get());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }.start();
                                }

                                @Override
                                public void onError(Throwable e) {
                                }
                            }).launch();
                }
            }
        } else if (requestCode == 10017) {
            DataInterface.getUserInfo(PersonInfoActivity.this);
        }
    }

    /**
     * ThreadMode.MAIN delivers on the main thread so the views can be updated; both cases read the
     * saved login info instead of calling the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        switch (messageNotice.getType()) {
            // 实名认证成功
            case 8:
                LoginEntity loginEntity = SPUtil.getLoginInfo(PersonInfoActivity.this);
                if (loginEntity != null) {
                    // 姓名
                    mTVName.setText(loginEntity.getData().getRealName());
                    // 身份证号
                    mTVIdCard.setText(StringUtil.hideIdCard(loginEntity.getData().getIdCard()));
                    // 设置已认证
                    mTVCertification.setText("已实名认证");
                    // Disabling the row stops further clicks from opening authentication or the
                    // support dialog.
                    mRLCertificate.setEnabled(false);
                }
                break;
            // 修改手机号成功
            case 7:
                LoginEntity entity2 = SPUtil.getLoginInfo(PersonInfoActivity.this);
                if (entity2 != null) {
                    // 设置手机号
                    mTVPhone.setText(StringUtil.hidePhone(entity2.getData().getPhone()));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 实名认证描述
     */
    private void showCustomServiceInfo() {
        // Back and touches outside the dialog are disabled; the positive button dials the support
        // number held in code_tel_revalue.
        new MaterialDialog.Builder(PersonInfoActivity.this)
                .title("实名认证提醒")
                .titleColor(Color.parseColor("#2a2a2a"))
                .titleGravity(GravityEnum.CENTER)
                .positiveText("马上联系")
                .positiveColorRes(R.color.appTheme)
                .backgroundColorRes(R.color.color_white)
                .canceledOnTouchOutside(false)
                .contentColorRes(R.color.color_5a5a5a)
                .content("您已完成实名认证，如需修改请联系客服")
                .cancelable(false)
                .negativeText("取消")
                .negativeColorRes(R.color.color_5a5a5a)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        callPhone(getResources().getString(R.string.code_tel_revalue));
                    }
                })
                .show();
    }

    private void callPhone(String num) {
        // ACTION_DIAL opens the dialer with the number filled in and needs no call permission,
        // because the user places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + num);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, so edits made in launched pages
        // show up.
        DataInterface.getUserInfo(PersonInfoActivity.this);
        DataInterface.checkAuthentication(PersonInfoActivity.this, null);
    }

    @Override
    protected void onDestroy() {
        // Paired with the register in initListener; without it EventBus would keep a reference to
        // this destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the results to LCPermissionUtils so the request made on the avatar click can reach
        // its grant or deny listener.
        LCPermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void parseWorkTaskTypeBySource(String result) {
        // Sets bCantUpdatePhone when any bind entry has audit status -2; the loop keeps scanning
        // after a match.
        try {
            MyPropertyEntity mMyPropertyEntity = JsonParserUtil.getSingleBean(result, MyPropertyEntity.class);
            for (int i = 0 ; i < mMyPropertyEntity.getData().getBindList().size(); i++) {
                if(mMyPropertyEntity.getData().getBindList().get(i).getAuditStatus() == -2) {
                    bCantUpdatePhone = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更换手机号的弹窗
     */
    private void showErrorUpdatePhoneDialog() {
        try {
            // Uses the HomeAlertDialog style with the cant-update-phone layout; only its tv_ok
            // button is wired, and it cancels the dialog.
            baseDialog = new BaseDialog(this, R.style.HomeAlertDialog, R.layout.dialog_commit_cantupdatephone);
            TextView tvSure = (TextView) baseDialog.findViewById(R.id.tv_ok);
            tvSure.setOnClickListener(new View.OnClickListener() {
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
}
