/*
 * Lets a user ask a friend to pay an order. It reads the order and payer details from a JSON
 * "payInfo" extra, shows the amount, and takes the friend's phone number either typed in or picked
 * from contacts. Pressing send checks the number locally, then asks the server whether the number
 * belongs to a registered user who is not the payer. parseIsRegisterUser then starts the rice or
 * the walk friend-pay request, chosen by whether the order number starts with "8". A successful
 * pay reply notifies the static callback, opens FriendPayResultActivity with the returned share
 * URL and closes this screen.
 */
package com.valravel.paylibrary.friend;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.valravel.paylibrary.R;
import com.valravel.paylibrary.entity.FriendPayResultEntity;
import com.valravel.paylibrary.entity.IsRegisterUserEntity;
import com.valravel.paylibrary.http.DataInterface;
import com.valravel.paylibrary.http.HttpCenter;
import com.valravel.paylibrary.nozzle.PayResultCallBack;
import com.valravel.paylibrary.permission.LCPermissionUtils;
import com.valravel.paylibrary.util.ColorUtil;
import com.valravel.paylibrary.util.JsonParserUtil;
import com.valravel.paylibrary.util.LoadingUtil;
import com.valravel.paylibrary.util.LogUtil;
import com.valravel.paylibrary.util.ToastUtil;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代人好友支付
 */
public class FriendPayActivity extends AppCompatActivity implements View.OnClickListener, HttpCenter.XCallBack {
    /**
     * Session token and user id from payInfo, passed unchanged to both friend-pay requests.
     */
    private String mStrToken;
    private String mStrUserId;
    /**
     * Payer's own phone from payInfo.data; used to stop the payer naming themselves and sent with
     * the registration check.
     */
    private String mStrPhone;
    /**
     * Amount text from orderData, shown as it is; stays null if parsing failed before it was read.
     */
    private String mStrDecRsCountPay;
    /**
     * Order number; a leading "8" selects the rice styling here and the rice pay request later.
     */
    private String mStrOrderNo;
    private TextView mTVFriendPay;//代好友支付
    private ImageView mIVBack;//返回键
    private EditText mETPhone;//好友号码
    private TextView mTVPayMoney;//支付金额
    private ImageView mIVChoiceContact;//选择联系人
    private FrameLayout mFLBackground;

    /**
     * Static, so it is shared by every instance and outlives them; it must be set through
     * setPayResultCallBack before a pay succeeds, and when null a success is not reported.
     */
    private static PayResultCallBack mPayResultCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_pay);

        init();
    }


    private void init() {
        initStatusBar();

        // initData must run before initComponent, because the view setup reads the amount and
        // order number that it fills in.
        initData();

        initComponent();

        initListener();
    }

    private void initStatusBar() {
        /********************状态栏透明******************************/
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // A compatibility check to ensure we don't try to set a color
            // on a platform that doesn't support it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setNavigationBarColor(ColorUtil.navigationBarColor);
            }
        }
    }

    private void initData() {
        try {
            // payInfo is read as top-level token and userId, a data object with phone, and an
            // orderData object with decRsCountPay and orderNo.
            String strPayInfo = getIntent().getStringExtra("payInfo");

            JSONObject jsonObjectPayInfo = new JSONObject(strPayInfo);
            JSONObject jsonObjectOrderData = jsonObjectPayInfo.getJSONObject("orderData");
            JSONObject jsonObjectData = jsonObjectPayInfo.getJSONObject("data");

            mStrToken = jsonObjectPayInfo.getString("token");
            mStrUserId = jsonObjectPayInfo.getString("userId");
            mStrPhone = jsonObjectData.getString("phone");
            mStrDecRsCountPay = jsonObjectOrderData.getString("decRsCountPay");
            LogUtil.e("000222222" + strPayInfo);
            mStrOrderNo =  jsonObjectOrderData.getString("orderNo");

        } catch (JSONException e) {
            // A JSONException stops reading at the failing key, so the fields assigned after that
            // point stay null; e.g. a missing data.phone leaves token and userId set but phone,
            // amount and order number null.
            e.printStackTrace();
        }


    }


    private void initComponent() {
        mTVFriendPay = (TextView) findViewById(R.id.act_friend_pay_tv_send_friend_pay);
        mIVBack = (ImageView) findViewById(R.id.act_friend_pay_iv_back);
        mETPhone = (EditText) findViewById(R.id.act_friend_pay_et_phone);
        mTVPayMoney = (TextView) findViewById(R.id.act_friend_pay_tv_money);
        // Falls back to a placeholder when initData could not read the amount.
        mTVPayMoney.setText(mStrDecRsCountPay ==  null ? "暂无金额" : mStrDecRsCountPay);

        mIVChoiceContact = (ImageView) findViewById(R.id.act_friend_pay_choice_contact);
        mFLBackground = (FrameLayout) findViewById(R.id.act_friend_pay_fl_background);
        // Orders whose number starts with "8" get a different background, icon tint and button;
        // the null check covers a failed initData.
        if (mStrOrderNo != null && mStrOrderNo.startsWith("8")) {
            mFLBackground.setBackgroundResource(R.drawable.friend_pay_rice_background);
            mIVChoiceContact.setColorFilter(getResources().getColor(R.color.color_rice));
            mTVFriendPay.setBackgroundResource(R.drawable.friend_pay_btn_rice_confirm);
        }
    }


    private void initListener() {
        mTVFriendPay.setOnClickListener(this);
        mTVPayMoney.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
        mIVChoiceContact.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_friend_pay_tv_send_friend_pay) {
            // Local format check first, then the self-payment check against the payer's phone, and
            // only then the network call; e.g. "138-0000-0000" fails here because the hyphens
            // count toward the length and are not digits.
            if (isValidPhone(mETPhone.getText().toString())) {
                if (!mETPhone.getText().toString().equals(mStrPhone)) {
                    // The indicator shown here is hidden later by whichever response handler
                    // reports a failure, or by onError.
                    LoadingUtil.getInstance(this).showLoading();
                    // This activity is passed in, and onSuccess routes a type-13 response to
                    // parseIsRegisterUser.
                    DataInterface.isRegisterUser(this,mStrPhone, mETPhone.getText().toString());
                } else {
                    ToastUtil.showWarning(this,"自己不能帮兑自己");
                }
            } else {
                ToastUtil.showNormal(this,"手机号码不正确");
            }
        } else if (v.getId() == R.id.act_friend_pay_iv_back) {
            finish();
        } else if (v.getId() == R.id.act_friend_pay_choice_contact){
            // READ_CONTACTS needs a runtime grant only from Android M on, so older versions go
            // straight to the picker; a refusal shows the settings dialog instead of the picker.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                LCPermissionUtils.requestPermissions(this, 5, new String[]{Manifest.permission.READ_CONTACTS}, new LCPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        intentToContact();
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                        showDeniedPermission(FriendPayActivity.this, "联系人", "选择联系人");
                    }
                });
            } else {
                intentToContact();
            }
        }
    }


    /**
     * Shows a dialog that cannot be dismissed by touch or back, naming the refused permission and
     * the feature it blocks; the positive button opens this app's system details page so the user
     * can grant it by hand, and the negative button just closes the dialog.
     */
    private void showDeniedPermission(final Context mContext, String permissionName, String warm) {
        try {
            final Context context = mContext;
            new MaterialDialog.Builder(mContext)
                    .title("提示")
                    .titleColorRes(R.color.color_333333)
                    .content("您拒绝了使用\"" + permissionName + "\"权限，" + warm + "无法正常使用，请到设置中手动开启所需权限。")
                    .contentColor(Color.parseColor("#333333"))
                    .positiveText("现在去设置")
                    .positiveColorRes(R.color.theme_color)
                    .backgroundColorRes(R.color.color_ffffff)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .negativeText("暂不设置")
                    .negativeColor(Color.parseColor("#dddddd"))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            try {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.parse("package:" + context.getPackageName());
                                intent.setData(uri);
                                context.startActivity(intent);
                            } catch (Exception e) {
                                try {
                                    e.printStackTrace();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    ToastUtil.showInfo(mContext,"无法自动跳转，请手动设置");
                                }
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
     * Opens the system picker for phone-number rows; the chosen row's URI comes back to
     * onActivityResult under request code 48, which must match the check there.
     */
    private void intentToContact() {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.PICK");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setType("vnd.android.cursor.dir/phone_v2");
            startActivityForResult(intent, 48);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //验证手机格式
    private boolean isValidPhone(String strPhone) {
        // Accepts exactly 11 characters that are all digits, e.g. "13800000000" passes while
        // "1380000000" (10 long) and "1380000000a" fail; no prefix rules are checked.
        if (strPhone != null && strPhone.length() == 11) {
            if (isInteger(strPhone)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 正则：判断是否为整数
     *
     * @param str 传入的字符串
     * @return 是整数返回true, 否则返回false
     */
    public static boolean isInteger(String str) {
        // The * also lets zero digits match, so the empty string counts as an integer; the length
        // check in isValidPhone is what excludes it.
        Pattern pattern = Pattern.compile("[0-9]*");
        if (pattern.matcher(str).matches()) {
            return true;
        }
        return false;
    }

    //代他人支付成功的回调方法
    public static void setPayResultCallBack(PayResultCallBack payResultCallBack) {
        // Replaces any earlier callback; stored statically so it reaches whichever instance
        // completes the pay.
        mPayResultCallBack = payResultCallBack;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String phoneNumber = null;
        // Other request codes and a result without data are ignored.
        if (requestCode == 48 && data != null) {
            Uri uri = data.getData();
            ContentResolver contentResolver = getContentResolver();
            Cursor cursor = null;
            if (uri != null) {
                cursor = contentResolver.query(uri, new String[]{
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            }
            if (cursor != null) {
                // If the URI yields several rows, the loop keeps the last row's number.
                while (cursor.moveToNext()) {
                    String name = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    phoneNumber = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                cursor.close();
            }
            // 处理手机号，将符号和空格去掉
            if (phoneNumber!= null) {
                // Hyphens become spaces, then all spaces are removed, e.g. "138-0000 0000" becomes
                // "13800000000"; other characters such as a leading "+" remain and fail the
                // 11-digit check on send.
                phoneNumber= phoneNumber.replaceAll("-", " ");
                phoneNumber= phoneNumber.replaceAll(" ", "");
            }


            if (phoneNumber != null) {
                mETPhone.setText(phoneNumber);
                // Places the cursor after the filled-in number.
                mETPhone.setSelection(mETPhone.getText().toString().length());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to LCPermissionUtils, which was given the listener in onClick under
        // request code 5.
        LCPermissionUtils.onRequestPermissionsResult(this,requestCode,permissions,grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    //判断是否是注册用户
    private void parseIsRegisterUser(String strIsRegisterUser) {
        try {
            IsRegisterUserEntity isRegisterUserEntity = JsonParserUtil.getSingleBean(strIsRegisterUser,IsRegisterUserEntity.class);
            // Continues only when code is "0", the data says registered ("Y") and not the same
            // user ("N"); every other outcome hides the indicator and shows a warning.
            if ("0".equals(isRegisterUserEntity.getCode())) {
                if (isRegisterUserEntity.getData().getIsRegist().equals("Y")) {
                    if (isRegisterUserEntity.getData().getIsSame().equals("N")) {
                        // A leading "8" sends the rice request and any other order number sends
                        // the walk request; both read the friend's phone from the field as it is
                        // now, not as it was when send was pressed.
                        if (mStrOrderNo.startsWith("8")) {
                            DataInterface.riceFriendPay(this,mStrOrderNo, mETPhone.getText().toString(), mStrToken, mStrUserId);
                            LoadingUtil.getInstance(this).showLoading();
                        } else {
                            LoadingUtil.getInstance(this).hideLoading();
                            DataInterface.walkFriendPay(this, mStrOrderNo,mETPhone.getText().toString(), mStrToken, mStrUserId);
                        }
                    } else {
                        LoadingUtil.getInstance(this).hideLoading();
                        ToastUtil.showWarning(this,"自己不能帮兑自己");
                    }
                } else {
                    LoadingUtil.getInstance(this).hideLoading();
                    ToastUtil.showWarning(this,mETPhone.getText().toString() + " 用户未注册");
                }
            } else {
                LoadingUtil.getInstance(this).hideLoading();
                ToastUtil.showWarning(this,mETPhone.getText().toString() + " 用户未注册");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //代人走路币支付
    private void parseWalkFriendPay(String strWalkFriendPay) {
        try {
            FriendPayResultEntity friendPayResultEntity = JsonParserUtil.getSingleBean(strWalkFriendPay,FriendPayResultEntity.class);
            // Walk replies signal success with errcode 10000, while rice replies use code 0; on
            // success the callback runs before the result screen opens and this screen finishes.
            if (friendPayResultEntity.getErrcode() == 10000) {
                //发送一个回调
                if (mPayResultCallBack != null) {
                    mPayResultCallBack.paySuccess(friendPayResultEntity);
                }
                //跳转成功界面
                Intent intent = new Intent(FriendPayActivity.this,FriendPayResultActivity.class);
                intent.putExtra("url",friendPayResultEntity.getData().getUrl());
                startActivity(intent);
                finish();
            } else {
                LoadingUtil.getInstance(this).hideLoading();
                ToastUtil.showError(FriendPayActivity.this,friendPayResultEntity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //代人米粒币支付
    private void parseRiceFriendPay(String strRiceFriendPay) {
        try {
            FriendPayResultEntity friendPayResultEntity = JsonParserUtil.getSingleBean(strRiceFriendPay,FriendPayResultEntity.class);
            if (friendPayResultEntity.getCode() == 0) {
                //发送一个回调
                if (mPayResultCallBack != null) {
                    mPayResultCallBack.paySuccess(friendPayResultEntity);
                }
                //跳转成功界面
                Intent intent = new Intent(FriendPayActivity.this,FriendPayResultActivity.class);
                intent.putExtra("url",friendPayResultEntity.getData().getUrl());
                // Unlike the walk path, the order number is forwarded too, so the result screen
                // can apply the rice styling.
                intent.putExtra("orderNo",mStrOrderNo);
                startActivity(intent);
                finish();
            } else {
                LoadingUtil.getInstance(this).hideLoading();
                ToastUtil.showError(FriendPayActivity.this,friendPayResultEntity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onSuccess(String response, int requestType) {
        // Request types other than 13, 14 and 17 are ignored.
        switch (requestType) {
            //是不是注册用户
            case 13:
                parseIsRegisterUser(response);
                break;
            case 14:
                parseWalkFriendPay(response);
                break;
            case 17:
                parseRiceFriendPay(response);
                break;

        }
    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        // Any network error, whatever the request, clears the indicator and shows one generic
        // message.
        LoadingUtil.getInstance(this).hideLoading();
        ToastUtil.showError(FriendPayActivity.this,"网络或系统异常");
    }

    @Override
    public void onCancelled(int requestType) {

    }


    @Override
    public Resources getResources() {
        // Reset to defaults on every lookup, so values such as the system font scale do not change
        // this screen's resources; the reset is applied to the same Resources object that is
        // returned.
        Resources resources = super.getResources();
        Configuration newConfig = new Configuration();
        newConfig.setToDefaults();//设置默认
        resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        return resources;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


}
