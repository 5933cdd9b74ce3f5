/*
 * Collects two identity-card photos for a hosting-trust change form, with a policy checkbox and
 * two tabs that show either a house panel or a contract panel. Tapping a card slot records the
 * slot in imageType, asks for camera and storage permission on API 23 and up, then opens the Album
 * picker for one picture. onActivityResult compresses each picked file with Luban and uploads it
 * to OSS on a new thread. The put callback then shows the stored image in the tapped slot and
 * keeps its URL and object key. initOSS must run before any pick, because the upload and its
 * callbacks use ossService and mUIDispatcher.
 */
package com.obrevo.walk.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.valravel.updatelibrary.util.LogUtil;
import com.obrevo.walk.R;
import com.obrevo.walk.oss.OssService;
import com.obrevo.walk.oss.STSGetter;
import com.obrevo.walk.oss.UICallback;
import com.obrevo.walk.oss.UIDispatcher;
import com.obrevo.walk.oss.UIProgressCallback;
import com.obrevo.walk.permission.LCPermissionUtils;
import com.obrevo.walk.util.SettingUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.util.ToastUtilDiv;
import com.obrevo.walk.view.AccurateHeightGridView;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xutils.view.annotation.ContentView;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@ContentView(R.layout.activity_trusteeship_change_second)
public class TrusteeshipChangeSecondActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Request code handed to Album.startAlbum; onActivityResult only handles results that carry
     * this same code.
     */
    private static final int REQUEST_SELECT_PHOTO = 1009;
    @BindView(R.id.act_setting_iv_back)
    ImageView actSettingIvBack;
    @BindView(R.id.tv_myhouse)
    TextView tvMyhouse;
    @BindView(R.id.tv_contract)
    TextView tvContract;
    @BindView(R.id.ll_mycontract)
    LinearLayout llMycontract;
    @BindView(R.id.ll_myhouse)
    LinearLayout llMyhouse;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_button_cancle)
    LinearLayout llButtonCancle;
    @BindView(R.id.search02)
    LinearLayout search02;
    @BindView(R.id.ll_house_contract)
    LinearLayout llHouseContract;
    @BindView(R.id.tv_commit_msg)
    TextView tvCommitMsg;
    @BindView(R.id.tv_demo_01)
    TextView tvDemo01;
    @BindView(R.id.tv_demo_02)
    TextView tvDemo02;
    @BindView(R.id.iv_protocol)
    ImageView ivProtocol;
    @BindView(R.id.ll_checked_policy)
    LinearLayout llCheckedPolicy;
    @BindView(R.id.iv_camera)
    ImageView iv_camera;
    @BindView(R.id.iv_camera2)
    ImageView iv_camera2;
    @BindView(R.id.tv_head_front)
    TextView tv_head_front;
    @BindView(R.id.tv_idcardback)
    TextView tv_idcardback;


    /**
     * 添加身份证 正面（人像面）照
     */
    @BindView(R.id.iv_id_card)
    ImageView ivIdCard;
    @BindView(R.id.iv_card_front_img_del)
    ImageView iv_card_front_img_del;


    /**
     * 添加身份证 背面（国徽面）照
     */
    @BindView(R.id.iv_card_back)
    ImageView ivCardBack;
    @BindView(R.id.iv_card_back_img_del)
    ImageView iv_card_back_img_del;


    /**
     * 上传产权证明图片（示意图）
     */
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_cover_img_del)
    ImageView ivCoverImgDel;


    /**
     * 添加租赁合同 封面照
     */
    @BindView(R.id.iv_the_contract_covers)
    ImageView ivTheContractCovers;
    @BindView(R.id.iv_the_contract_covers_img_del)
    ImageView ivTheContractCoversImgDel;


    /**
     * 上传综合物品图片（处理完成后）
     */
    @BindView(R.id.ahgv_processing_completion_photo)
    AccurateHeightGridView ahgvProcessingCompletionPhoto;//上传照片GridView
    @BindView(R.id.ll_other_asset)
    LinearLayout llOtherAsset;


    /**
     * Ticked state of the policy checkbox; the ll_checked_policy click flips it and tv_commit_msg
     * reads it.
     */
    boolean bIsChecked_policy = false;

    /**
     * Full image URL for the front card slot, set when an upload succeeds and set back to "" when
     * the slot's delete icon is tapped, so "" means no picture.
     */
    private String strUrlivIdCard = "";
    /**
     * Same as strUrlivIdCard, for the back (emblem side) card slot.
     */
    private String strUrlIvCardBack = "";
    /**
     * 上传图片到OSS服务器返回的文件地址
     */
    private String strUrlivIdCardPath, strUrlIvCardBackPath;
    private String mPicFileName;
    private UIDispatcher mUIDispatcher;
    private OssService ossService;
    /**
     * Compressed files from the latest picker result; rebuilt empty on each result and filled as
     * Luban finishes each file.
     */
    private List<File> compressFileList;
    /**
     * Set by the tap on a card slot before the picker opens, and read by getPutCallback when a
     * callback is made, to choose which slot the upload fills.
     */
    private String imageType;//标识变量 上传的是哪个图片

    @Override
    protected void doInit() {
        // Runs the OSS setup, which builds the main-looper dispatcher and the upload service used
        // by every later upload.
        initOSS();
    }

    @Override
    protected void doBusiness() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound view fields stay null until this call, so no click handler or callback can use
        // them before it runs; it follows super.onCreate so the layout views already exist.
        ButterKnife.bind(this);
        getWindow().setStatusBarColor(getResources().getColor(R.color.statusbar_back_color));
    }

    @OnClick({R.id.iv_card_back, R.id.iv_card_back_img_del, R.id.iv_id_card, R.id.iv_card_front_img_del,
            R.id.ll_checked_policy, R.id.tv_commit_msg, R.id.tv_demo_01, R.id.tv_demo_02, R.id.tv_myhouse, R.id.tv_contract})
    public void onViewClicked(View view) {
        // Each case handles one bound view id; ids not listed in @OnClick never reach this method.
        switch (view.getId()) {
            case R.id.tv_demo_01:
                new ToastUtilDiv(this, R.layout.toast_center_horizontal, "产权证明==》》查看上传示意图").show();
                break;
            case R.id.tv_demo_02:
                new ToastUtilDiv(this, R.layout.toast_center_horizontal, "我的合同===》》》查看上传示意图").show();

                break;
            case R.id.ll_checked_policy:
                // Flips the flag and swaps the checkbox icon to match, so the icon and
                // bIsChecked_policy always agree after a tap.
                if (bIsChecked_policy) {
                    //去掉选中
                    bIsChecked_policy = false;
                    ivProtocol.setImageDrawable(this.getResources().getDrawable(R.mipmap.icon_un_checked_protocol));
                } else {
                    bIsChecked_policy = true;
                    ivProtocol.setImageDrawable(this.getResources().getDrawable(R.mipmap.icon_checked_protocol));
                }
                break;
            case R.id.tv_commit_msg:
                // Shows a centered toast asking the user to read and tick the policy when the box
                // is not ticked.
                if (!bIsChecked_policy) {
                    new ToastUtilDiv(this, R.layout.toast_center_horizontal, "请阅读并勾选《民宿委托政策》").show();

                }
                break;


            case R.id.iv_id_card://添加身份证 正面（人像面）照
                // Must be set before the picker opens, because the put callback is made later in
                // onActivityResult and copies imageType at that point.
                imageType = "iv_id_card";
                try {
                    // Runtime permissions exist from API 23 on; on older devices they are granted
                    // at install, so the picker opens at once.
                    if (Build.VERSION.SDK_INT >= 23) {
                        // Request code 0 goes to LCPermissionUtils; onRequestPermissionsResult
                        // forwards the result there so one of the two listener methods gets
                        // called.
                        LCPermissionUtils.requestPermissions(TrusteeshipChangeSecondActivity.this, 0,
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                new LCPermissionUtils.OnPermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        // Passing 1 lets the user pick one picture for this slot.
                                        selectImage(1);
                                    }
                                    @Override
                                    public void onPermissionDenied(String[] deniedPermissions, boolean neverAskAgain) {
                                        // 提示用户开启权限
                                        showDeniedPermission(TrusteeshipChangeSecondActivity.this, "相机", "更换头像");
                                    }
                                });
                    } else {
                        selectImage(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.iv_card_front_img_del://删除身份证 正面（人像面）照
                // Clearing the URL and restoring the placeholder, camera icon and hint reverses
                // what the upload success branch for this slot does.
                strUrlivIdCard = "";
                iv_card_front_img_del.setVisibility(View.GONE);
                iv_camera.setVisibility(View.VISIBLE);
                tv_head_front.setVisibility(View.VISIBLE);
                ivIdCard.setImageDrawable(getResources().getDrawable(R.mipmap.iv_the_front_of_id_card));
                break;

            case R.id.iv_card_back://添加身份证 背面（国徽面）照
                // Same flow as the front slot; only the imageType value differs, so the upload
                // lands in the back slot.
                imageType = "iv_card_back";
                try {
                    if (Build.VERSION.SDK_INT >= 23) {
                        LCPermissionUtils.requestPermissions(TrusteeshipChangeSecondActivity.this, 0,
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                new LCPermissionUtils.OnPermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        selectImage(1);
                                    }
                                    @Override
                                    public void onPermissionDenied(String[] deniedPermissions, boolean neverAskAgain) {
                                        // 提示用户开启权限
                                        showDeniedPermission(TrusteeshipChangeSecondActivity.this, "相机", "更换头像");
                                    }
                                });
                    } else {
                        selectImage(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_card_back_img_del://删除身份证 背面（国徽面）照
                // Undoes the back-slot upload display: URL emptied, placeholder restored, delete
                // icon hidden and camera icon and hint shown again.
                strUrlIvCardBack = "";
                ivCardBack.setImageDrawable(getResources().getDrawable(R.mipmap.iv_back_of_id_card));
                iv_card_back_img_del.setVisibility(View.GONE);
                iv_camera2.setVisibility(View.VISIBLE);
                tv_idcardback.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_myhouse:
                // Tab switch: the tapped label goes bold and the other normal, the background
                // swaps, and only the house panel stays visible.
                llHouseContract.setBackground(getResources().getDrawable(R.mipmap.iv_update_01));
                tvContract.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvMyhouse.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                llMyhouse.setVisibility(View.VISIBLE);
                llMycontract.setVisibility(View.GONE);
                break;
            case R.id.tv_contract:
                // Mirror of the house tab: contract label bold, contract panel shown, house panel
                // hidden, so one panel is visible at a time.
                llHouseContract.setBackground(getResources().getDrawable(R.mipmap.iv_update));
                tvContract.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvMyhouse.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                llMyhouse.setVisibility(View.GONE);
                llMycontract.setVisibility(View.VISIBLE);

                break;
            default:
                break;
        }
    }

    /**
     * 从相册选择照片，本地图片库
     */
    private void selectImage(int size) {
        try {
            // Album returns the chosen paths through onActivityResult with REQUEST_SELECT_PHOTO;
            // size caps how many pictures may be chosen, and both colors come from colorAccent.
            Album.startAlbum(this, REQUEST_SELECT_PHOTO, size,
                    // 指定Toolbar的颜色, Color(int);
                    ContextCompat.getColor(this, R.color.colorAccent),
                    // 指定StatusBar的颜色, Color(int);
                    ContextCompat.getColor(this, R.color.colorAccent)
            );
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding here lets LCPermissionUtils call onPermissionGranted or onPermissionDenied on
        // the listener given in onViewClicked.
        LCPermissionUtils.onRequestPermissionsResult(TrusteeshipChangeSecondActivity.this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 询问用户是否去打开权限
     *
     * @param context
     * @param permissionName
     * @param content
     */
    private void showDeniedPermission(Context context, final String permissionName, final String content) {
        try {
            // The dialog can't be closed by tapping outside or pressing back, so the user must
            // pick one of the two buttons.
            new MaterialDialog.Builder(context)
                    .title("温馨提示")
                    .titleColorRes(R.color.color_333333)
                    .titleGravity(GravityEnum.CENTER)
                    .content("您拒绝了使用\"" + permissionName + "\"权限，" + content + "无法正常使用，请到设置中手动开启所需权限。")
                    .contentColor(Color.parseColor("#333333"))//内容文字颜色
                    .positiveText("现在去设置")//去设置按钮文字
                    .positiveColorRes(R.color.appTheme)
                    .backgroundColorRes(R.color.color_white)
                    .canceledOnTouchOutside(false)//点击空白区域是否取消弹窗
                    .cancelable(false)//是否可取消弹窗
                    .negativeText("暂不设置")//取消按钮文字
                    .negativeColor(Color.parseColor("#dddddd"))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            try {
                                // Opens this app's system settings page; if that throws, a toast
                                // tells the user to go there by hand instead.
                                SettingUtil.startAppSettings(TrusteeshipChangeSecondActivity.this);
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

    /**
     * 初始化oss
     */
    private void initOSS() {
        try {
            // 处理OSS请求返回结果的委托类，如果要在界面上操作，需要继承UIDispatcher

            mUIDispatcher = new UIDispatcher(Looper.getMainLooper());
            // One endpoint and one bucket serve every upload made by this screen.
            ossService = initOSS("https://oss-cn-beijing.aliyuncs.com", "sampleimg");
        } catch (Exception e) {
            e.getMessage();
        }

    }


    /**
     * 初始化Oss
     *
     * @param endpoint
     * @param bucket
     * @return
     */
    public OssService initOSS(String endpoint, String bucket) {
        // Stays null if any step below throws, so callers get null rather than an exception.
        OssService ossService = null;
        try {
            String stsServer = "https://sts.sample.example/aliOss/getTokenAPP";
            // Temporary credentials are fetched from the STS server address rather than kept in
            // the app; the OSS client asks this provider for them.
            STSGetter stsGetter = new STSGetter(stsServer);
            ClientConfiguration conf = new ClientConfiguration();
            // Both timeouts are 15 × 1000 = 15000 ms; at most 5 requests run at once and a failed
            // request is retried up to 2 times.
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(15 * 1000);
            conf.setMaxConcurrentRequest(5);
            conf.setMaxErrorRetry(2);
            OSS oss = new OSSClient(getApplicationContext(), endpoint, stsGetter, conf);
            ossService = new OssService(oss, bucket);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ossService;
    }

    /**
     * album 相册 回调、显示
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code falls through, leaving the screen and stored
        // URLs as they were.
        if (requestCode == REQUEST_SELECT_PHOTO && resultCode == RESULT_OK) {
            List<String> pathList = Album.parseResult(data);
            List<File> original = new ArrayList<>();
            // A new list per result, so files from an earlier pick are not counted again.
            compressFileList = new ArrayList<>();
            //将字符串集合转file集合
            for (int i = 0; i < pathList.size(); i++) {
                original.add(new File(pathList.get(i)));
            }
            for (final File dd : original) {   //压缩图片
                // Made per file and before compression ends, so it copies the imageType set by the
                // tap that opened this picker.
                final UICallback<PutObjectRequest, PutObjectResult> putCallback = getPutCallback();
                // Luban compresses each file on its own; a file that fails to compress reaches the
                // empty onError and no upload starts for it.
                Luban.with(this)
                        .load(dd)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                LogUtil.e("onStart");
                            }

                            /**
                             * 上传到OSS
                             * @param file
                             */
                            @Override
                            public void onSuccess(final File file) {
                                compressFileList.add(file);
                                new Thread() {
                                    @Override
                                    public void run() {
                                        try {
                                            // mPicFileName is one shared field; the success
                                            // callback takes the name from the request instead,
                                            // so each upload builds its own URL.
                                            mPicFileName = "jiesuanimg/user/" + UUID.randomUUID() + ".png";
                                            // Key has the form jiesuanimg/user/<random UUID>.png,
                                            // so every upload gets a distinct object name.
                                            ossService.asyncPutImage(mPicFileName, file.getPath(), putCallback, new ProgressCallbackFactory<PutObjectRequest>().get());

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

    }


    @Override
    public void onClick(View view) {

    }

    public UICallback<PutObjectRequest, PutObjectResult> getPutCallback() {

        // 注意：如果要在回调中使用ossService对象，注意ossService的初始化顺序，要保证ossService在回调触发前已初始化。

        final String uploadType = imageType;
        // Built on mUIDispatcher, so the Runnables passed to addCallback are meant to run with the
        // main looper.
        return new UICallback<PutObjectRequest, PutObjectResult>(mUIDispatcher) {
            @Override
            public void onSuccess(final PutObjectRequest request, PutObjectResult result) {
                // The screen update goes in as the first argument of addCallback; the second is
                // null because there is nothing to queue beside it.
                addCallback(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // imageType is captured when this callback is created, so it names
                            // the slot that was tapped. Only "iv_id_card" and
                            // "iv_card_back" update the screen; any other value just logs.
                            String picFileName = request.getObjectKey();
                            if (uploadType.equals("iv_id_card")) {
                                // The URL is the bucket's public address prefix plus the object
                                // key; the key alone goes into strUrlivIdCardPath.
                                strUrlivIdCard = "https://sampleimg.oss.example/" + picFileName;
                                strUrlivIdCardPath = picFileName;
                                // Glide shows the placeholder while loading and the same
                                // front-card image if loading fails, so the slot is never blank.
                                Glide.with(TrusteeshipChangeSecondActivity.this).load(strUrlivIdCard)
                                        .error(R.mipmap.iv_the_front_of_id_card)
                                        .placeholder(R.mipmap.iv_the_front_of_id_card).into(ivIdCard);
                                // Shows the delete icon and hides the camera icon and hint, the
                                // reverse of the front-slot delete case.
                                iv_card_front_img_del.setVisibility(View.VISIBLE);
                                iv_camera.setVisibility(View.GONE);
                                tv_head_front.setVisibility(View.GONE);
                            } else if (uploadType.equals("iv_card_back")) {
                                strUrlIvCardBack = "https://sampleimg.oss.example/" + picFileName;
                                strUrlIvCardBackPath = picFileName;
                                // Same display steps as the front slot, using the back-card
                                // placeholder.
                                Glide.with(TrusteeshipChangeSecondActivity.this).load(strUrlIvCardBack)
                                        .error(R.mipmap.iv_back_of_id_card)
                                        .placeholder(R.mipmap.iv_back_of_id_card).into(ivCardBack);
                                iv_card_back_img_del.setVisibility(View.VISIBLE);
                                iv_camera2.setVisibility(View.GONE);
                                tv_idcardback.setVisibility(View.GONE);
                            }
                            com.valravel.paylibrary.util.LogUtil.e("上传成功，通知结果：" + String.valueOf(request));

                        } catch (Exception e) {
                            e.printStackTrace();
                            com.valravel.paylibrary.util.LogUtil.e("上传失败，通知异常：" + e.getMessage());

                        }
                    }
                }, null);
                // The parent is still called after the screen update is queued.
                super.onSuccess(request, result);
            }

            @Override
            public void onFailure(final PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                try {
                    // 请求异常
                    String outputinfo = "";
                    // If both exceptions are present, the service text written below replaces the
                    // client text; if neither is, an empty string is logged.
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        clientException.printStackTrace();
                        outputinfo = clientException.toString();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                        outputinfo = serviceException.toString();
                    }
                    final String finalOutputinfo = new String(outputinfo);
                    // Here the Runnable is the second argument of addCallback, the reverse of
                    // onSuccess, which passes its Runnable first.
                    addCallback(null, new Runnable() {
                        @Override
                        public void run() {
                            Log.e("上传失败", finalOutputinfo);
                        }
                    });
                    com.valravel.paylibrary.util.LogUtil.e("上传失败，通知结果：" + finalOutputinfo);
                    super.onFailure(request, clientException, serviceException);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Inner class so each progress callback it makes can use the activity's mUIDispatcher.
     */
    private class ProgressCallbackFactory<T> {
        public UIProgressCallback<T> get() {
            return new UIProgressCallback<T>(mUIDispatcher) {
                @Override
                public void onProgress(T request, long currentSize, long totalSize) {
                    // 更新进度
                    final int progress = (int) (100 * currentSize / totalSize);
                    // Only logs the percentage; no view shows upload progress.
                    addCallback(new Runnable() {
                        @Override
                        public void run() {
                            com.valravel.paylibrary.util.LogUtil.e("上传进度: " + String.valueOf(progress) + "%");
                        }
                    });
                    super.onProgress(request, currentSize, totalSize);
                }
            };
        }
    }
}
