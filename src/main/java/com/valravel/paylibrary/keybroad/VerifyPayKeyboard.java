/*
 * Shows VerifyPayComponentLayout in a PopupWindow anchored to the bottom of the activity and
 * collects its key presses into a password buffer, which is handed to a callback once it is full.
 * Each digit is XOR-masked with a fixed char and pushed onto mPasswordStack. When the stack
 * reaches mPasswordLength, the joined string goes to IKeyBoardCallback.onInputComplete, either as
 * it is or unmasked and passed through an IKeyboardEncryptable. The cancel button and the back key
 * report onInputCancel, and taps on the code buttons report onSendSMSCode or onSendVoiceCode
 * unless the other code is still counting down. dismiss and clear reset the buffer, the dots and
 * the activity window's alpha together.
 */
package com.valravel.paylibrary.keybroad;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import com.valravel.paylibrary.R;
import com.valravel.paylibrary.util.ToastUtil;
import com.valravel.paylibrary.view.trickView.TickAnimatorListener;

import java.util.Stack;

/**
 * 密码输入控件
 */
public class VerifyPayKeyboard extends PopupWindow implements View.OnClickListener, IKeyEventListener, View.OnKeyListener {

    /**
     * setPasswordLength treats both bounds as exclusive, so only lengths 2 through 11 are ever
     * applied.
     */
    public static final int PASSWORD_MAX_LENGTH = 12;
    public static final int PASSWORD_MIN_LENGTH = 1;
    private int mPasswordLength = 6; // 默认密码输入长度
    private boolean mIsBackgroundBlur = false;//背景是否半透明
    private IKeyBoardCallback mKeyBoardCallback;
    private Activity mActivity;
    private IKeyboardEncryptable mEncryptable;
    private VerifyPayComponentLayout mWindowLayout;
    private final InputMethodManager mInputManager;
    /**
     * Holds one masked character per accepted key, oldest at index 0; its size never exceeds
     * mPasswordLength.
     */
    private Stack<String> mPasswordStack;

    /**
     * 构造函数
     * @param context
     */
    public VerifyPayKeyboard(Activity context, int passwordMode) {
        this(context, passwordMode, null);
    }

    /**
     * 构造函数
     * @param context
     */
    public VerifyPayKeyboard(Activity context, int passwordMode, IKeyboardEncryptable encryptable) {
        mActivity = context;
        mEncryptable = encryptable;
        mPasswordStack = new Stack<>();
        mWindowLayout = new VerifyPayComponentLayout(mActivity);
        mInputManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        setContentView(mWindowLayout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.keyboard_anim);
        // passwordMode goes through setPasswordLength's range check, so the 0 passed by the
        // one-argument constructor, or any value outside 2 to 11, keeps the default of 6.
        setPasswordLength(passwordMode);
        setFocusable(true);
        // Making both the popup and its content view focusable lets key events, including back,
        // reach the OnKeyListener registered below.
        mWindowLayout.setFocusable(true);
        mWindowLayout.setFocusableInTouchMode(true);
        // The layout hands cancel and code-button clicks and key presses back to this object,
        // which is how onClick and onKeyDown below receive them.
        mWindowLayout.setOnComponentClickListener(this);
        mWindowLayout.setKeyboardListener(this);
        mWindowLayout.setOnKeyListener(this);
    }

    /**
     * 构造函数
     * @param activity
     */
    public VerifyPayKeyboard(Activity activity) {
        this(activity, 0);
    }

    /**
     * 输入失败时调用，恢复输入界面
     * @param msg
     */
    public void setFail(String msg){
        mWindowLayout.setFail(msg);
    }

    /**
     * 动态改变控件标题
     * @param message
     */
    public void setTitle(String message){
        try{
            if(mWindowLayout != null && mWindowLayout.getMainTitle() != null){
                mWindowLayout.getMainTitle().setText(message);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 设置是否交易成功
     * @param isSuccess
     */
    public void setSuccess(boolean isSuccess){
        mWindowLayout.setSuccess(isSuccess);
    }

    /**
     * 对✓添加动画监听
     * @param listener
     */
    public void addOnAnimatorListener(TickAnimatorListener.TickAnimatorListenerAdapter listener){
        mWindowLayout.addOnAnimatorListener(listener);
    }

    /**
     * 切换为 Rice 主题
     */
    public void setRiceTheme(){
        mWindowLayout.setRiceTheme();
    }

    /**
     * 设置是否将背景窗口设为半透明
     * @param isBlur
     */
    public void setIsBackgroundBlur(boolean isBlur){
        try{
            mIsBackgroundBlur = isBlur;
            // Passing false only records the flag and leaves the current alpha as it is.
            if(isBlur){
                // Dims the whole activity window behind the popup. clear() sets alpha back to 1.0,
                // and it runs on dismiss, setPasswordLength and setEncryptable, so the dimming
                // lasts only if this is called after those.
                WindowManager.LayoutParams mWlp = mActivity.getWindow().getAttributes();
                mWlp.alpha = 0.5f;
                mActivity.getWindow().setAttributes(mWlp);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 设置是否显示loading
     * @param isLoading
     */
    public void setLoading(boolean isLoading){
        mWindowLayout.setLoading(isLoading);
    }

    /**
     * 设置密码输入框长度
     * @param length
     */
    public void setPasswordLength(int length) {
        // For example, a length of 6 clears the buffer and resizes the dots, while 0, 1 or 12 is
        // ignored without clearing anything.
        if (length > PASSWORD_MIN_LENGTH && length < PASSWORD_MAX_LENGTH){
            clear();
            mPasswordLength = length;
            mWindowLayout.setPasswordLength(length);
        }
    }

    /**
     * 设置加密接口，当有新的加密接口给控件的时候，清空所有数据进行重置
     * @param encryptable
     */
    public void setEncryptable(IKeyboardEncryptable encryptable) {
        // Clearing first means masked characters gathered under the old encryptable are never
        // passed to the new one.
        clear();
        mEncryptable = encryptable;
    }

    /**
     * 设置回调并显示
     * @param keyBoardCallback
     */
    public void show(IKeyBoardCallback keyBoardCallback) {
        setPasswordCallback(keyBoardCallback);
        show();
    }

    /**
     * 设置回调
     * @param keyBoardCallback
     */
    public void setPasswordCallback(IKeyBoardCallback keyBoardCallback) {
        mKeyBoardCallback = keyBoardCallback;
    }

    /**
     * 显示
     */
    public void show() {
        View view = mActivity.findViewById(android.R.id.content);
        // Does nothing if the popup is already showing or if the content view has no window token
        // yet. The system soft keyboard is hidden first so it does not cover the bottom popup.
        if (!isShowing() && view != null && view.getWindowToken() != null){
            mInputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 清除
     */
    public void clear() {
        // Clears the buffer and the dots together so the stack size and the shown count stay in
        // step, then undoes any dimming from setIsBackgroundBlur.
        mPasswordStack.clear();
        mWindowLayout.clear();
        WindowManager.LayoutParams wlp = mActivity.getWindow().getAttributes();
        wlp.alpha = 1.0f;
        mActivity.getWindow().setAttributes(wlp);
    }

    /**
     * 关闭
     */
    @Override
    public void dismiss() {
        // Closing always wipes the entered digits, so a reopened popup starts empty.
        super.dismiss();
        clear();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.verify_password_input_cancel){
            // Cancel dismisses before it notifies, so the callback sees a popup that is already
            // closed and cleared.
            dismiss();
            if (mKeyBoardCallback != null) {
                mKeyBoardCallback.onInputCancel();
            }
        }else if(id == R.id.verify_password_tv_send_sms_code){
            // Neither tap starts its own countdown; the caller does that through smsCodeCountDown
            // or voiceCodeCountDown once the code has been requested.
            if(!mWindowLayout.isVoiceCodeCounting()) {
                if (mKeyBoardCallback != null) {
                    mKeyBoardCallback.onSendSMSCode();
                }
            }else{
                ToastUtil.showNormal(mActivity, Gravity.TOP,"请等待接收语音验证码！",0);
            }
        }else if(id == R.id.verify_password_tv_send_voice_code){
            if(!mWindowLayout.isSMSCodeCounting()) {
                if (mKeyBoardCallback != null) {
                    mKeyBoardCallback.onSendVoiceCode();
                }
            }else{
                ToastUtil.showNormal(mActivity, Gravity.TOP,"请等待接收短信验证码！",0);
            }
        }

    }

    @Override
    public void onKeyDown(int keyCode, String keyChar) {
        if (keyCode == KeyEvent.KEYCODE_DEL){
            // Delete on an empty buffer does nothing; the layout has already updated the dots
            // before this runs.
            if (!mPasswordStack.empty()) {
                mPasswordStack.pop();
            }
        }else{
            // With a length of 6, the sixth digit makes the size 6 and triggers onInputComplete.
            // Any further digit is not stored, but because the size is still 6 it triggers
            // onInputComplete again with the same value.
            if (mPasswordStack.size() < mPasswordLength) {
                mPasswordStack.push(InternalEncrypt.encryptKeyChar(keyChar));
            }
            if (mPasswordStack.size() >= mPasswordLength && mKeyBoardCallback != null) {
                mKeyBoardCallback.onInputComplete(getEncrypted());
            }
        }
    }

    /**
     * 获取加密字符串
     * @return
     */
    private Object getEncrypted() {
        StringBuilder encryptString = new StringBuilder();
        // Index 0 is the first key typed, so the joined string keeps the input order.
        for (int i = 0; i < mPasswordStack.size(); i++) {
            encryptString.append(mPasswordStack.get(i));
        }
        // With an encryptable, the masked characters are unmasked to the typed digits before
        // encrypt. Without one, the masked string itself is returned, and getDecryptedPassword is
        // needed to read it.
        if (mEncryptable != null) {
            return mEncryptable.encrypt(InternalEncrypt.decryptString(encryptString.toString()));
        } else {
            return encryptString.toString();
        }
    }

    /**
     * 获取解密后的密码
     * @return
     */
    public String getDecryptedPassword(Object mObjects) {
        // Mirrors getEncrypted, so the value should come from onInputComplete on this instance
        // under the same encryptable. Without an encryptable it must be the masked String, or the
        // cast throws ClassCastException.
        if (mEncryptable != null) {
            return mEncryptable.decrypt(mObjects);
        } else {
            return InternalEncrypt.decryptString((String) mObjects);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the down event acts, so one back press dismisses once; returning true consumes it
        // so the activity does not also handle back.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK){
            dismiss();
            if (mKeyBoardCallback != null) {
                mKeyBoardCallback.onInputCancel();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 开启短信验证码倒计时
     */
    public void smsCodeCountDown() {
        mWindowLayout.smsCodeCountDown();
    }

    /**
     * 开启语音验证码倒计时
     */
    public void voiceCodeCountDown() {
        mWindowLayout.voiceCodeCountDown();
    }

    /***
     * 设置显示向哪个手机发送密码
     * @param phone
     */
    public void setSendPhone(String phone){
        mWindowLayout.setSendPhone(phone);
    }

    private static class InternalEncrypt {

        /**
         * The same constant masks and unmasks, because XOR with it twice returns the original
         * char.
         */
        private static final char DEFAULT_XOR_CHAR = 17;

        public static String encryptKeyChar(String keyChar){
            // Only the first char of keyChar is masked and the rest is dropped; an empty keyChar
            // makes charAt throw.
            String encrypted = String.valueOf((char) (keyChar.charAt(0) ^ DEFAULT_XOR_CHAR));
            return encrypted;
        }

        /**
         * Applies the same XOR to every char of the joined string, undoing encryptKeyChar key by
         * key.
         */
        public static String decryptString(String encrypted) {
            final char[] encryptedChars = encrypted.toCharArray();
            for (int i = 0; i < encryptedChars.length; i++) {
                encryptedChars[i] = (char) (encryptedChars[i] ^ DEFAULT_XOR_CHAR);
            }
            return String.copyValueOf(encryptedChars);
        }
    }
}
