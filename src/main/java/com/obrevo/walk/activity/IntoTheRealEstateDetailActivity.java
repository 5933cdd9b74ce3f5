/*
 * Keeps one Slot per required picture, each linking its image view, its delete key, its request
 * field and its uploaded address. Tapping a slot's image records the slot as mPickingSlot, asks
 * for camera and storage permission, and opens the album. The picked photo is uploaded to OSS in
 * onActivityResult, and only a successful upload stores the address and shows the picture.
 * Submitting checks that all thirteen slots are filled, builds a JSON body from the intent extras
 * and the slot addresses, and sends it; the server's answer arrives through the XCallBack methods.
 */
package com.obrevo.walk.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.LoginEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.oss.OssService;
import com.obrevo.walk.oss.STSGetter;
import com.obrevo.walk.oss.UICallback;
import com.obrevo.walk.oss.UIDispatcher;
import com.obrevo.walk.permission.LCPermissionUtils;
import com.obrevo.walk.util.SPUtil;
import com.valravel.paylibrary.util.LogUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.yanzhenjie.album.Album;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;

import java.util.List;
import java.util.UUID;

/**
 * 房产资料上传（入驻）：按“产权证明 / 我的合同”两页上传身份证、产权证及合同各页照片到 OSS，
 * 再连同上一页带来的房屋与业主信息（extras）经 DataInterface.UpdateHouseIamg 提交审核。
 * 每个图片位点击即从相册选一张，右上角的删除键清空该位。
 */
@ContentView(R.layout.activity_into_the_real_estate_detail)
public class IntoTheRealEstateDetailActivity extends BaseActivity implements HttpCenter.XCallBack {

    /**
     * Request code of the album screen, matched in onActivityResult.
     */
    private static final int REQUEST_SELECT_PHOTO = 1009;
    /**
     * Prefix joined with the object name to form the address saved for an uploaded picture.
     */
    private static final String OSS_URL = "https://sampleimg.oss.example/";

    TextView tvIdentifyingCode;
    ImageView ivIdCard;
    ImageView ivCardBack;
    ImageView iv_cover;
    ImageView act_setting_iv_back;
    ImageView iv_card_back_img_del;
    ImageView iv_card_front_img_del;
    ImageView iv_camera;
    TextView tv_head_front;
    ImageView iv_cover_img_del;
    ImageView iv_back_cover;
    ImageView iv_back_cover_img_del;
    ImageView iv_Agency_number;
    ImageView iv_Agency_number_img_del;
    ImageView iv_house_fangji_img_del;
    ImageView iv_house_fangji_futu;
    ImageView iv_house_fangji_futu_img_del;
    ImageView iv_the_contract_covers;
    ImageView iv_the_contract_covers_img_del;
    ImageView iv_the_contract_back_img_del;
    ImageView iv_house_msg;
    ImageView iv_house_msg_img_del;
    ImageView iv_house_fangji;
    ImageView iv_the_contract_back;
    ImageView iv_the_contract_house_msg;
    ImageView iv_the_contract_house_msg_img_del;
    ImageView iv_the_contract_house_username;
    ImageView iv_the_contract_house_username_img_del;
    ImageView iv_the_contract_house_sign_and_seal;
    ImageView iv_the_contract_house_sign_and_seal_img_del;
    ImageView iv_camera2;
    TextView tv_idcardback;
    LinearLayout llMyhouse;
    LinearLayout llMycontract;
    TextView tvMyhouse;
    TextView tvContract;
    LinearLayout llHouseContract;
    LinearLayout search02;

    /**
     * One picture slot: its image, delete key, the request field it fills and, once uploaded, the
     * picture's address.
     */
    private static class Slot {
        final ImageView image;
        final ImageView delete;
        final String key;
        final String title;
        final int placeholder;
        String url = "";

        Slot(ImageView image, ImageView delete, String key, String title, int placeholder) {
            this.image = image;
            this.delete = delete;
            this.key = key;
            this.title = title;
            this.placeholder = placeholder;
        }
    }

    private Slot[] mSlots;
    private Slot mPickingSlot;
    private OssService mOssService;
    private UIDispatcher mUIDispatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Built right after ButterKnife.bind because each Slot copies the view references it is
        // given, so a view field still null here stays null in its slot. The array order is the
        // order in which commit reports missing pictures. Index 0 and 1, the two ID card sides,
        // also toggle the camera hints.
        mSlots = new Slot[]{
                new Slot(ivIdCard, iv_card_front_img_del, "picCardPositive", "身份证人像面", R.mipmap.iv_the_front_of_id_card),
                new Slot(ivCardBack, iv_card_back_img_del, "picCardBack", "身份证国徽面", R.mipmap.iv_back_of_id_card),
                new Slot(iv_cover, iv_cover_img_del, "picCertificateCover", "产权证封面", 0),
                new Slot(iv_back_cover, iv_back_cover_img_del, "picCertificateBackCover", "产权证封底", 0),
                new Slot(iv_Agency_number, iv_Agency_number_img_del, "picSealNum", "产权证编号页", 0),
                new Slot(iv_house_msg, iv_house_msg_img_del, "picHouseInfo", "房屋信息页", 0),
                new Slot(iv_house_fangji, iv_house_fangji_img_del, "picHousePostscript", "房籍页", 0),
                new Slot(iv_house_fangji_futu, iv_house_fangji_futu_img_del, "picHouseDrawings", "房籍附图页", 0),
                new Slot(iv_the_contract_covers, iv_the_contract_covers_img_del, "picContractCover", "合同封面", 0),
                new Slot(iv_the_contract_back, iv_the_contract_back_img_del, "picContractBackCover", "合同封底", 0),
                new Slot(iv_the_contract_house_msg, iv_the_contract_house_msg_img_del, "picHouseInfoPermit", "合同房屋信息页", 0),
                new Slot(iv_the_contract_house_username, iv_the_contract_house_username_img_del, "picHouseOwner", "合同业主姓名页", 0),
                new Slot(iv_the_contract_house_sign_and_seal, iv_the_contract_house_sign_and_seal_img_del, "picSealSign", "合同签字盖章页", 0),
        };
    }

    @Override
    protected void doInit() {
        // The dispatcher is built on the main looper and handed to each upload callback.
        mUIDispatcher = new UIDispatcher(Looper.getMainLooper());
        // If building the client throws, mOssService stays null, and onActivityResult answers a
        // picked photo with an upload-failure toast instead of uploading.
        try {
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(15 * 1000);
            // Connect and socket timeouts of 15 s, up to five requests at once, and two retries
            // per failed request.
            conf.setMaxConcurrentRequest(5);
            conf.setMaxErrorRetry(2);
            mOssService = new OssService(new OSSClient(getApplicationContext(), "https://oss-cn-beijing.aliyuncs.com",
                    new STSGetter("https://sts.sample.example/aliOss/getTokenAPP"), conf), "sampleimg");
        } catch (Exception e) {
            LogUtil.e("initOSS: " + e.getMessage());
        }
    }

    @Override
    protected void doBusiness() {
    }

    /**
     * Fixed ids are handled first. Any other view is matched by identity against each slot's
     * image, which opens the album, and against its delete key, which clears the slot.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.act_setting_iv_back) {
            finish();
        } else if (id == R.id.tv_commit) {
            commit();
        } else if (id == R.id.tv_myhouse) {
            showHousePage(true);
        } else if (id == R.id.tv_contract) {
            showHousePage(false);
        } else {
            for (final Slot slot : mSlots) {
                if (view == slot.image) {
                    pickImage(slot);
                    return;
                }
                if (view == slot.delete) {
                    clearSlot(slot);
                    return;
                }
            }
        }
    }

    /**
     * true shows the property certificate page (llMyhouse) with its tab in bold and the matching
     * tab background, and false shows the contract page. The two pages are never shown together.
     */
    private void showHousePage(boolean house) {
        llHouseContract.setBackground(ContextCompat.getDrawable(this, house ? R.mipmap.iv_update_01 : R.mipmap.iv_update));
        tvMyhouse.setTypeface(Typeface.defaultFromStyle(house ? Typeface.BOLD : Typeface.NORMAL));
        tvContract.setTypeface(Typeface.defaultFromStyle(house ? Typeface.NORMAL : Typeface.BOLD));
        llMyhouse.setVisibility(house ? View.VISIBLE : View.GONE);
        llMycontract.setVisibility(house ? View.GONE : View.VISIBLE);
    }

    private void pickImage(Slot slot) {
        // Set before the permission request, so the album result later fills this slot.
        mPickingSlot = slot;
        if (Build.VERSION.SDK_INT >= 23) {
            LCPermissionUtils.requestPermissions(this, 0,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new LCPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            startAlbum();
                        }

                        @Override
                        public void onPermissionDenied(String[] deniedPermissions, boolean neverAskAgain) {
                            // On refusal the album is not opened and the slot stays as it was.
                            LCPermissionUtils.showDeniedPermission(IntoTheRealEstateDetailActivity.this, "相机", "上传房产资料");
                        }
                    });
        } else {
            startAlbum();
        }
    }

    /**
     * The album returns through onActivityResult with REQUEST_SELECT_PHOTO.
     */
    private void startAlbum() {
        Album.startAlbum(this, REQUEST_SELECT_PHOTO, 1,
                ContextCompat.getColor(this, R.color.colorAccent), ContextCompat.getColor(this, R.color.colorAccent));
    }

    private void clearSlot(Slot slot) {
        // An empty url makes commit ask for this picture again.
        slot.url = "";
        slot.delete.setVisibility(View.GONE);
        // Only the ID card slots have a placeholder; the others are left blank.
        if (slot.placeholder != 0) {
            slot.image.setImageResource(slot.placeholder);
        } else {
            slot.image.setImageDrawable(null);
        }
        // Slots 0 and 1 show their camera icon and hint again, undoing what a successful upload
        // hid.
        if (slot == mSlots[0]) {
            iv_camera.setVisibility(View.VISIBLE);
            tv_head_front.setVisibility(View.VISIBLE);
        } else if (slot == mSlots[1]) {
            iv_camera2.setVisibility(View.VISIBLE);
            tv_idcardback.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the answer to LCPermissionUtils, which received the listener in pickImage.
        LCPermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or no recorded slot ends here without any change.
        if (requestCode != REQUEST_SELECT_PHOTO || resultCode != RESULT_OK || mPickingSlot == null) {
            return;
        }
        List<String> paths = Album.parseResult(data);
        if (paths == null || paths.isEmpty()) {
            return;
        }
        if (mOssService == null) {
            ToastUtil.showError(this, "图片上传失败");
            return;
        }
        // Only the first chosen path is used.
        upload(mPickingSlot, paths.get(0));
    }

    private void upload(final Slot slot, String path) {
        // Every upload gets a fresh random name under jiesuanimg/user/ with a .png suffix,
        // whatever the source format.
        final String objectName = "jiesuanimg/user/" + UUID.randomUUID() + ".png";
        UICallback<PutObjectRequest, PutObjectResult> callback = new UICallback<PutObjectRequest, PutObjectResult>(mUIDispatcher) {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                addCallback(new Runnable() {
                    @Override
                    public void run() {
                        // The address is stored only here, on success, so a failed or
                        // still-running upload leaves the slot empty for commit. The picture shown
                        // is loaded back from that address, not from the local file.
                        slot.url = OSS_URL + objectName;
                        Glide.with(IntoTheRealEstateDetailActivity.this).load(slot.url).into(slot.image);
                        slot.delete.setVisibility(View.VISIBLE);
                        if (slot == mSlots[0]) {
                            iv_camera.setVisibility(View.GONE);
                            tv_head_front.setVisibility(View.GONE);
                        } else if (slot == mSlots[1]) {
                            iv_camera2.setVisibility(View.GONE);
                            tv_idcardback.setVisibility(View.GONE);
                        }
                    }
                }, null);
                super.onSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Logs the service error when there is one, otherwise the client error.
                LogUtil.e("上传失败：" + (serviceException != null ? serviceException.toString() : String.valueOf(clientException)));
                addCallback(null, new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showError(IntoTheRealEstateDetailActivity.this, slot.title + "上传失败，请重试");
                    }
                });
                super.onFailure(request, clientException, serviceException);
            }
        };
        mOssService.asyncPutImage(objectName, path, callback, null);
    }

    /**
     * Reads an extra of any type as text and a missing one as empty; an int extra 12 gives "12".
     */
    private String extra(String key) {
        Object value = getIntent().getExtras() == null ? null : getIntent().getExtras().get(key);
        return value == null ? "" : value.toString();
    }

    private void commit() {
        // Stops at the first empty slot in mSlots order, warns, and switches to the page that
        // holds it. The page is found by whether the image's grandparent is llMyhouse, so this
        // depends on each image sitting exactly two levels inside its page.
        for (Slot slot : mSlots) {
            if (slot.url.isEmpty()) {
                ToastUtil.showWarning(this, "请上传" + slot.title);
                showHousePage(slot.image.getParent().getParent() == llMyhouse);
                return;
            }
        }
        String applicantPhone = extra("ownerMobile");
        LoginEntity loginInfo = SPUtil.getLoginInfo(this);
        // When the logged-in user's phone is stored, it replaces the owner's mobile as the
        // applicant phone; the owner's mobile still goes into phone.
        if (loginInfo != null && loginInfo.getData() != null && loginInfo.getData().getPhone() != null) {
            applicantPhone = loginInfo.getData().getPhone();
        }
        try {
            JSONObject json = new JSONObject();
            json.put("id", extra("id"));
            json.put("ownerId", extra("ownerId"));
            json.put("houseId", extra("houseId"));
            json.put("userId", extra("userId"));
            json.put("realnameFlag", "1");
            json.put("appName", extra("ownerName"));
            json.put("appPhone", applicantPhone);
            json.put("appIdNum", extra("ownerIdNo"));
            json.put("name", extra("ownerName"));
            json.put("phone", extra("ownerMobile"));
            json.put("idNum", extra("ownerIdNo"));
            json.put("applyType", extra("applyType"));
            // An empty community name falls back to the project name.
            json.put("communityName", extra("communityName").isEmpty() ? extra("projectName") : extra("communityName"));
            json.put("communityId", extra("communityId"));
            json.put("buildNo", extra("block"));
            json.put("unitNo", extra("unit"));
            json.put("roomNo", extra("room"));
            for (Slot slot : mSlots) {
                json.put(slot.key, slot.url);
            }
            // The submission is dropped silently when the click throttle refuses it, so a quick
            // second tap sends nothing.
            if (isClickAllowed()) {
                DataInterface.UpdateHouseIamg(this, json);
            }
        } catch (Exception e) {
            // A failure while building the body is logged and shown as incomplete house data.
            LogUtil.e("UpdateHouseIamg: " + e.getMessage());
            ToastUtil.showError(this, "房屋信息不完整，无法提交");
        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Only the answer to the submit request is handled here.
        if (requestCode != DataInterface.request_is_authentication_commit_change_house_mark) {
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            // Code 0 means success: a toast, then the screen closes. Otherwise the toast text
            // comes from message, then msg, then a fixed fallback, and a reply that is not JSON
            // also gets the fallback.
            if (json.optInt("code", -1) == 0) {
                ToastUtil.showSuccess(this, "提交成功，请等待审核");
                finish();
            } else {
                String message = json.optString("message", json.optString("msg"));
                ToastUtil.showError(this, message.isEmpty() ? "提交失败" : message);
            }
        } catch (Exception e) {
            ToastUtil.showError(this, "提交失败");
        }
    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        // Every request error gets the same network toast, whatever the request code.
        ToastUtil.showError(this, "网络异常，请检查网络");
    }

    @Override
    public void onCancelled(int requestCode) {
    }
}
