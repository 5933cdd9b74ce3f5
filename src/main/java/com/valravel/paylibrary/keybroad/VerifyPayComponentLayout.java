/*
 * Inflates the payment verification panel and ties its key panel, password dot row, SMS and voice
 * code countdown buttons and loading/success area into one view. Key presses from the
 * KeyPanelLayout come back to onKeyDown here. That method updates the PasswordLayout display and
 * then forwards the same key to the listener set through setKeyboardListener. Clicks on cancel and
 * on the two code buttons all go to one outer OnClickListener, which tells them apart by view id.
 * setLoading, setSuccess and setFail switch the panel between the input view and the
 * loading/success view.
 */
package com.valravel.paylibrary.keybroad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valravel.paylibrary.R;
import com.valravel.paylibrary.view.CountDownTextView;
import com.valravel.paylibrary.view.RoundRelativeLayout;
import com.valravel.paylibrary.view.trickView.TickAnimatorListener;
import com.valravel.paylibrary.view.trickView.TickView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 密码输入控件布局
 */
public class VerifyPayComponentLayout extends FrameLayout implements IKeyEventListener {

    private KeyPanelLayout mPasswordPanel;
    private PasswordLayout mPasswordInputLayout;
    private IKeyEventListener mKeyboardListener;
    private View mCancelButton;
    private TextView mMainTitle;
    private RoundRelativeLayout mRLRoot;
    private LinearLayout mRootLayout;
    private LinearLayout mLLLoadingAndSuccess;
    private ProgressBar mProgressBar;
    private TextView mTVProgress;
    private CountDownTextView mCTVSendSMSCode;
    private CountDownTextView mCTVSendVoiceCode;
    private TextView mSendPhone;
    private TickView mTickView;

    /**
     * VerifyPayKeyboard uses these two checks to refuse an SMS code request while the voice
     * countdown runs, and a voice code request while the SMS countdown runs.
     */
    public boolean isSMSCodeCounting(){
        return mCTVSendSMSCode.isCountDown();
    }
    public boolean isVoiceCodeCounting(){
        return mCTVSendVoiceCode.isCountDown();
    }

    public VerifyPayComponentLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public VerifyPayComponentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public VerifyPayComponentLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * 板块初始化
     * @param context
     * @param attrs
     * @param defStyle
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        initViews(context);
    }

    private void initViews(Context context) {
        inflaterViews(context);
    }

    private void inflaterViews(Context context){
        // Inflating with this as the root attaches the layout directly under this FrameLayout, so
        // inflate is this view itself and each findViewById below searches the inflated tree.
        final View inflate = LayoutInflater.from(context).inflate(R.layout.verify_security_keyboard_layout, this);
        mRLRoot = inflate.findViewById(R.id.verify_password_input_rl_layout);
        mRLRoot.setCornerRadius(50);
        mRLRoot.setRoundMode(3);
        mRootLayout=inflate.findViewById(R.id.verify_password_input_root);
        mTickView = inflate.findViewById(R.id.verify_tick_view_accent);
        mProgressBar = inflate.findViewById(R.id.verify_loading_progress);
        mLLLoadingAndSuccess = inflate.findViewById(R.id.verify_loading_and_success);
        mTVProgress = inflate.findViewById(R.id.verify_password_input_tv_process);
        mPasswordInputLayout = inflate.findViewById(R.id.verify_password_input_layout);
        mPasswordPanel = inflate.findViewById(R.id.verify_password_key_panel);
        mCancelButton = inflate.findViewById(R.id.verify_password_input_cancel);
        mCTVSendSMSCode = inflate.findViewById(R.id.verify_password_tv_send_sms_code);
        mCTVSendVoiceCode = inflate.findViewById(R.id.verify_password_tv_send_voice_code);
        mMainTitle = inflate.findViewById(R.id.verify_password_input_main_title);
        mMainTitle.getPaint().setFakeBoldText(true);
        // Registering this as the key panel's listener routes every key press into onKeyDown
        // below; without it neither the dots nor the outer listener would see any input.
        mPasswordPanel.setKeyboardListener(this);
        mSendPhone = inflate.findViewById(R.id.verify_password_send_phone);
    }

    /**
     * A null phone falls back to a generic "code sent" message; otherwise the number is masked by
     * hidePhone before it is shown.
     */
    public void setSendPhone(String phone){
        if(phone!=null){
            mSendPhone.setText("短信验证码已发送至" + hidePhone(phone));
        }else{
            mSendPhone.setText("短信验证码已发送，请注意查收！");
        }
    }

    /**
     * Scans the whole string for 11-digit mobile numbers with the listed prefixes. Each match is
     * rewritten as its first three digits, four asterisks and its last four digits, and all other
     * text is copied unchanged through appendReplacement and appendTail. Input with no match comes
     * back as it was, and if the loop throws, the original input is returned.
     */
    public static String hidePhone(String phone){
        Pattern pattern = Pattern.compile("((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}");
        Matcher matcher = pattern.matcher(phone);
        StringBuffer sb = new StringBuffer();
        try{
            while(matcher.find()){
                // 获取匹配后的结果
                String replaceStr = matcher.group();
                // 将手机号中间4位替换成特殊符号
                matcher.appendReplacement(sb, replaceStr.substring(0, 3) + "****" + replaceStr.substring(7, replaceStr.length()));
            }
            // 最后把剩余的字符串追加到StringBuffer里
            matcher.appendTail(sb);
            return sb.toString();
        }catch(Exception e){
            return phone;
        }
    }

    public TextView getMainTitle(){
        return mMainTitle;
    }

    public void setLoading(boolean isLoading){
        if(isLoading){
            // INVISIBLE rather than GONE keeps the input area's space in the layout while loading;
            // on the way back, GONE removes the loading area's space.
            mRootLayout.setVisibility(View.INVISIBLE);
            mLLLoadingAndSuccess.setVisibility(View.VISIBLE);
            mTVProgress.setText("支付中");
        }else{
            mLLLoadingAndSuccess.setVisibility(View.GONE);
            mRootLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setSuccess(boolean isSuccess){
        // Expects setLoading(true) to have run first, since it only swaps the spinner for the tick
        // inside the loading area and never makes that area visible itself.
        mProgressBar.setVisibility(View.GONE);
        mTickView.setChecked(isSuccess);
        mTVProgress.setText("支付成功");
    }

    public void setFail(String message){
        // Undoes setLoading(true) by hiding the loading area and showing the input view again; the
        // entered dots are not cleared here.
        mLLLoadingAndSuccess.setVisibility(View.GONE);
        mRootLayout.setVisibility(View.VISIBLE);
    }

    public void addOnAnimatorListener(TickAnimatorListener.TickAnimatorListenerAdapter listener){
        // The listener is handed to the TickView's config; this layout keeps no reference of its
        // own.
        mTickView.getConfig().setTickAnimatorListener(listener);
    }

    public void setRiceTheme(){
        mCTVSendSMSCode.setTextColor(getResources().getColor(R.color.color_rice));
        mTickView.setCheckColor(R.color.color_rice);
        mProgressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.rice_pay_loading_progress));
    }

    /**
     * 设置控件点击事件监听
     * @param onClickListener
     */
    public void setOnComponentClickListener(OnClickListener onClickListener) {
        // A null listener is ignored, leaving any earlier handlers in place; the single listener
        // serves all three buttons, so it must switch on view id.
        if (onClickListener != null){
            mCancelButton.setOnClickListener(onClickListener);
            mCTVSendSMSCode.setOnClickListener(onClickListener);
            mCTVSendVoiceCode.setOnClickListener(onClickListener);
        }
    }

    /**
     * 清楚输入的所有数据。
     */
    public void clear() {
        // Only resets the dot display to zero; any password buffer held by the outer listener has
        // to be cleared separately.
        mPasswordInputLayout.setCurrentPasswordLength(0);
    }

    /**
     * 设置键盘事件监听
     * @param keyboardListener
     */
    public void setKeyboardListener(IKeyEventListener keyboardListener){
        this.mKeyboardListener = keyboardListener;
    }

    /**
     * 设置密码长度
     * @param length
     */
    public void setPasswordLength(int length) {
        mPasswordInputLayout.setPasswordLength(length);
    }

    /**
     * 按键事件发送回调
     * @param keyCode
     * @param keyChar
     */
    @Override
    public void onKeyDown(int keyCode, String keyChar) {
        // The display is updated before the outer listener runs, so the dots already show this key
        // when the listener sees it; non-delete keys pass keyChar through as typed.
        if (keyCode == KeyEvent.KEYCODE_DEL){
            mPasswordInputLayout.deletePasswordChar();
        } else {
            mPasswordInputLayout.addPasswordChar(keyChar);
        }
        if(mKeyboardListener != null){
            mKeyboardListener.onKeyDown(keyCode,keyChar);
        }
    }


    /**
     * 开启短信验证码倒计时
     */
    public void smsCodeCountDown() {
        // Starting a countdown is left to the caller once a code has been requested; the click
        // handling in VerifyPayKeyboard never calls these.
        mCTVSendSMSCode.countDown();
    }

    /**
     * 开启语音验证码倒计时
     */
    public void voiceCodeCountDown() {
        mCTVSendVoiceCode.countDown();
    }

}
