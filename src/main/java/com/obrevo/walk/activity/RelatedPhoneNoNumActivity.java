/*
 * Runs the phone-binding step for a sign-in that arrives with third-party account extras but no
 * phone number. Once a formatted number is typed, the button fetches an encrypted picture captcha
 * and shows it in a dialog. The typed captcha plus the stored captcha token are sent with the
 * number to request a code. A successful reply opens InputCodeActivity with the number and the
 * forwarded extras. HTTP replies come back through the XCallBack methods, sorted by tag, and a
 * MessageNotice of type 0 on the EventBus closes the screen.
 */
package com.obrevo.walk.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valravel.paylibrary.util.ShapeLoadingDialog;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.GetCodeSendCodeVerifyEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.entity.VerifyCodeEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.DESUtil;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.KeyboardUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.view.ClearEditText;
import com.obrevo.walk.view.verifyEditText.VerifyEditText;
import com.obrevo.walk.watcher.AddSpaceTextWatcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Serves as its own click listener and HTTP callback, so every request started here reports back
 * through onSuccess or onError.
 */
@ContentView(R.layout.activity_related_phone_no_num)
public class RelatedPhoneNoNumActivity extends BaseActivity implements View.OnClickListener,
        HttpCenter.XCallBack{

    @ViewInject(R.id.act_related_phone_no_num_ll_back)
    private LinearLayout mLLBack;
    @ViewInject(R.id.act_nlogin_rl_get_code)
    private RelativeLayout mRLGetCode;
    /**
     * Phone input whose text includes the spaces added by AddSpaceTextWatcher, so length checks
     * count them; spaces are stripped only when the number is sent.
     */
    @ViewInject(R.id.act_related_phone_with_num_cet_phone)
    private ClearEditText mCETPhone;

    /**
     * Built on first use by showLoadingDialog and reused afterwards.
     */
    private ShapeLoadingDialog mShapeLoadingDialog;
    /**
     * Replaced on every refresh tap; it spins until a new captcha image arrives while the dialog
     * is open.
     */
    private ObjectAnimator mRotateAnimator;
    /**
     * Image view inside the current captcha dialog, kept so a refreshed image can replace the old
     * one without opening a new dialog.
     */
    private ImageView mIVCodeImage;
    private MaterialDialog mMaterialDialog;

    /**
     * Token taken from the captcha-image reply and sent back unchanged with the typed code in
     * sendVerifyCode.
     */
    private String mCaptcha;
    /**
     * Text the user typed into the captcha dialog; null until the first input is complete.
     */
    private String mCheckCode;

    /**
     * Extras read in initData and passed on unchanged to InputCodeActivity after a successful code
     * request.
     */
    private String mResourceId;
    private String mName;
    private String mPortrait;
    private String mThreeType;

    @Override
    protected void doInit() {
        initImmersionBar();
        initData();
        initListener();
        // Registration is paired with the unregister in onDestroy so receiveMessageNotice can
        // close this screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void doBusiness() {

    }

    private void initData() {
        Intent intent = getIntent();
        mResourceId = intent.getStringExtra("resourceId");
        mName = intent.getStringExtra("name");
        mPortrait = intent.getStringExtra("portrait");
        mThreeType = intent.getStringExtra("threeType");
    }

    private void initListener() {
        mRLGetCode.setOnClickListener(this);
        mLLBack.setOnClickListener(this);

        // The button starts disabled and only the phone watcher turns it on.
        mRLGetCode.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
        mRLGetCode.setEnabled(false);

        new AddSpaceTextWatcher(mCETPhone, 13).setSpaceType(AddSpaceTextWatcher.SpaceType
                .mobilePhoneNumberType);
        mCETPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Thirteen characters of formatted text enable the button and anything shorter
                // disables it again, so deleting a digit immediately blocks the request.
                if(s != null && s.toString().length() >= 13){
                    mRLGetCode.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                    mRLGetCode.setEnabled(true);
                }else {
                    mRLGetCode.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                    mRLGetCode.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.act_related_phone_no_num_ll_back:
                finish();
                break;
            case R.id.act_nlogin_rl_get_code:
                // The button is only enabled at 13 characters, so this check passes for any click
                // that reaches it; shorter text shows a warning toast instead.
                if(mCETPhone.getText() != null && mCETPhone.getText().toString().length() >= 11){
                    DataInterface.getCodeSendVerifyCode(this);
                }else {
                    ToastUtil.showWarning(this, "手机号码格式不正确");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds and shows the captcha dialog for the decoded image, wiring a refresh icon that asks
     * for a new image and an input that fires the code request once complete.
     */
    private void showCode(final Bitmap bm) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.user_code_layout, null);
        final VerifyEditText verifyEditText = (VerifyEditText) v.findViewById(R.id
                .act_input_code_ve_code);
        final ImageView refreshCode = v.findViewById(R.id.user_code_layout_iv_refresh_code);

        mIVCodeImage = v.findViewById(R.id.user_code_layout_iv_code);
        mIVCodeImage.setImageBitmap(bm);

        refreshCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A repeat count of -1 spins the icon without end; it stops only in
                // parseGetCodeSendVerifyCode when the new image is shown in the open dialog.
                mRotateAnimator = ObjectAnimator.ofFloat(refreshCode, "rotation",
                        new float[]{0.0F, 360.0F});
                mRotateAnimator.setDuration(200);
                mRotateAnimator.setRepeatCount(-1);
                mRotateAnimator.start();
                // The reply arrives under tag 175, where the open dialog is detected and only its
                // image is swapped.
                DataInterface.getCodeSendVerifyCode(RelatedPhoneNoNumActivity.this);
            }
        });

        verifyEditText.setInputCompleteListener(new VerifyEditText.inputCompleteListener() {

            @Override
            public void inputComplete(VerifyEditText editText, String text) {
                // mMaterialDialog is assigned further down before the dialog is shown, so it is
                // set by the time input can complete.
                mCheckCode = text;
                KeyboardUtil.hideSoftInput(RelatedPhoneNoNumActivity.this, verifyEditText);
                // The dialog is closed before the request, so a later captcha reply finds no open
                // dialog and builds a new one.
                mMaterialDialog.dismiss();
                //获取验证码
                showLoadingDialog();
                sendVerifyCode(1, 1);
            }

            @Override
            public void inputContent(String content) {

            }
        });

        // Touching outside does not close the dialog, but the back key still cancels it.
        mMaterialDialog = builder.title("请输入验证码")
                .titleColor(Color.parseColor("#2a2a2a"))
                .titleGravity(GravityEnum.CENTER)
                .customView(v, true)
                .backgroundColorRes(R.color.color_white)
                .canceledOnTouchOutside(false)
                .cancelable(true)
                .show();

        KeyboardUtil.showSoftInput(RelatedPhoneNoNumActivity.this);
    }

    private void showLoadingDialog(){
        if(mShapeLoadingDialog == null){
            mShapeLoadingDialog = new ShapeLoadingDialog.Builder(this)
                    .build();
            // Not cancelable, so the user cannot dismiss it while a code request is in flight.
            mShapeLoadingDialog.setCancelable(false);
        }
        mShapeLoadingDialog.show();
    }

    private void hideLoadingDialog(){
        try {
            if(mShapeLoadingDialog != null){
                // Any exception thrown by dismiss is printed and swallowed, so callers can hide
                // the dialog without a guard.
                mShapeLoadingDialog.dismiss();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Requires non-empty text of at least 13 characters before requesting a code; otherwise a
     * warning toast is shown.
     */
    private void getCode(){
        if(mCETPhone.getText() != null
                && !"".equals(mCETPhone.getText().toString())
                && mCETPhone.getText().toString().length() >= 13){
            //获取验证码
            sendVerifyCode(1, 1);
        }else {
            ToastUtil.showWarning(this, "请填写正确的手机号码");
        }

    }

    private void sendVerifyCode(int msgType, int sendType){
        // Removes every space from the number, e.g. "138 0013 8000" becomes "13800138000", and
        // sends it with the typed code and the stored captcha token.
        DataInterface.newGetCode(this, mCETPhone.getText().toString().replaceAll(
                " ", ""), msgType, sendType, mCheckCode, mCaptcha);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice){
        switch (messageNotice.getType()){
            // Type 0 closes this screen and every other type is ignored; the MAIN thread mode lets
            // finish be called from any poster.
            case 0:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the bus from delivering notices to, or
        // holding on to, a finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onSuccess(String json, int tag) {
        // Tag 120 replies are parsed as a code request result after the loading dialog is hidden;
        // tag 175 replies carry a captcha image, and other tags are ignored.
        switch (tag){
            case 120:
                hideLoadingDialog();
                parseVerifyCode(json);
                break;
            case 175:
                parseGetCodeSendVerifyCode(json);
                break;
            default:
                break;
        }
    }

    private void parseGetCodeSendVerifyCode(String json){
        try {
            GetCodeSendCodeVerifyEntity body = JsonParserUtil.getSingleBean(json,
                    GetCodeSendCodeVerifyEntity.class);
            // Errcode 10000 counts as success; any parse or decode failure falls into the catch,
            // is only printed, and leaves the screen as it was.
            if (body.getErrcode() == 10000) {
                mCaptcha = body.getData().getCaptcha();
                String key = "YOUR_DES_KEY";
                // The check code is DES-decrypted first and then Base64-decoded, so the image
                // bytes come only from both steps in that order.
                String originData = DESUtil.decrypt(key, body.getData().getCheckCode());
                byte[] decodeCodeImage = Base64.decode(originData, Base64.DEFAULT);
                Bitmap codeImage = BitmapFactory.decodeByteArray(decodeCodeImage, 0, decodeCodeImage.length);
                // While the captcha dialog is open, the image is swapped in place and the refresh
                // spin is stopped; otherwise a new dialog is built.
                if(mMaterialDialog != null && mIVCodeImage != null && mMaterialDialog.isShowing()){
                    mIVCodeImage.setImageBitmap(codeImage);
                    if(mRotateAnimator != null && mRotateAnimator.isRunning()){
                        mRotateAnimator.cancel();
                    }
                }else {
                    showCode(codeImage);
                }

            } else if(body.getErrcode() == 8272){
                //重新获取验证码
                sendVerifyCode(1, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseVerifyCode(String json){
        try {
            VerifyCodeEntity body = JsonParserUtil.getSingleBean(json, VerifyCodeEntity.class);
            // On errcode 10000 the stripped number and the third-party extras go to
            // InputCodeActivity with source set to 1; any other code shows the server's message.
            if (body.getErrcode() == 10000) {
                Intent intent = new Intent(this, InputCodeActivity.class);
                intent.putExtra("phone", mCETPhone.getText().toString().replaceAll(" ",""));
                intent.putExtra("resourceId", mResourceId);
                intent.putExtra("name", mName);
                intent.putExtra("portrait", mPortrait);
                intent.putExtra("threeType", mThreeType);
                intent.putExtra("source", 1);
                startActivity(intent);
                ToastUtil.showSuccess(this, "验证码发送成功");
            } else {
                ToastUtil.showError(this, body.getMessage());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable arg0, int tag) {
        // Any failed request only hides the loading dialog, whatever its tag.
        hideLoadingDialog();
    }

    @Override
    public void onCancelled(int tag) {

    }
}
