/*
 * A fragment for logging in with a phone number and a one-time code sent by SMS or voice. Its
 * views are created in onCreateView, so setPhone and the view fields work only after that;
 * getPhone guards against the field still being null. Watchers on the phone and code fields enable
 * the login and send buttons. Clicks call DataInterface with this fragment as the callback, and
 * onSuccess dispatches by type to a parser. A successful login saves the raw reply, posts a
 * MessageNotice on EventBus, hides the keyboard and finishes the host activity. The direction
 * field chooses the slide animation used for fragment transitions.
 */
package com.obrevo.walk.user;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;

import com.labo.kaji.fragmentanimations.MoveAnimation;
import com.obrevo.walk.R;
import com.obrevo.walk.watcher.AddSpaceTextWatcher;
import com.obrevo.walk.view.ClearEditText;
import com.obrevo.walk.view.CountDownButtonView;
import com.obrevo.walk.view.CountDownTextView;
import com.obrevo.walk.util.KeyboardUtil;
import com.obrevo.walk.entity.LoginEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.entity.SendSMSCodeEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.SPUtil;
import com.valravel.paylibrary.util.ToastUtil;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class SMSLoginFragment extends Fragment implements View.OnClickListener, HttpCenter.XCallBack {
    private ClearEditText mETPhone; // 请输入手机号
    private ClearEditText mETSMSCode; // 请输入短信验证码
    private CountDownButtonView mCDBSmsButton; // 收到短信验证码 倒计时View
    private CountDownTextView mCDTPhoneText; // 收到语音验证码 倒计时View
    private Button mLoginButton; // 登录按钮
    /**
     * The root view is inflated in initComponent and returned from onCreateView; every other view
     * field is found inside it.
     */
    private View mView; // 显示到view上

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init assigns mView, so it must run before the return.
        this.init(inflater, container);
        return mView;
    }

    private void init(LayoutInflater inflater, ViewGroup container) {
        this.initComponent(inflater, container);
        this.initListener();
    }

    /**
     * Ignores null or empty input; otherwise it sets the text and moves the cursor to its end. It
     * dereferences mETPhone, so calling it before onCreateView throws NullPointerException.
     */
    public void setPhone(String phone) {
        if (phone != null && !phone.equals("")) {
            this.mETPhone.setText(phone);
            this.mETPhone.setSelection(phone.length());
        }
    }

    public String getPhone() {
        if (this.mETPhone != null) {
            // Returns the displayed text with any spaces still in it; the "" branch covers calls
            // made before the view exists.
            return this.mETPhone.getText().toString();
        } else {
            return "";
        }
    }

    private void initComponent(LayoutInflater inflater, ViewGroup container) {
        this.mView = inflater.inflate(R.layout.fragment_smslogin, container, false);
        this.mCDBSmsButton = (CountDownButtonView) this.mView.findViewById(R.id.frag_sms_login_count_down_view);
        this.mCDTPhoneText = (CountDownTextView) this.mView.findViewById(R.id.frag_sms_login_tv_voice_code);
        this.mETSMSCode = (ClearEditText) this.mView.findViewById(R.id.frag_sms_login_cet_sms_code);
        this.mLoginButton = (Button) this.mView.findViewById(R.id.frag_sms_login_btn_login);
        this.mETPhone = (ClearEditText) this.mView.findViewById(R.id.frag_sms_login_cet_phone);

        // 登陆button禁用
        this.mLoginButton.setEnabled(false);
        // 将获取验证码按钮禁用
        this.mCDBSmsButton.setEnabled(false);
        this.mCDBSmsButton.setTextColor(Color.parseColor("#b1b1b1"));
        this.mCDTPhoneText.setEnabled(false);
        this.mCDTPhoneText.setTextColor(Color.parseColor("#b1b1b1"));
        // 设置输入框的空格信息
        AddSpaceTextWatcher addSpaceTextWatcher = new AddSpaceTextWatcher(this.mETPhone, 13);
        addSpaceTextWatcher.setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);

        this.mETSMSCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.toString() != null) {
                    // Login requires a phone text of at least 13 characters and a code of at least
                    // 6. For example, phone 13 and code 5 keeps the button disabled. This watcher
                    // never changes the send buttons.
                    if (mETPhone.getText().toString().length() >= 13
                            && s.toString().length() >= 6) {
                        mLoginButton.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                        mLoginButton.setEnabled(true);
                    } else {
                        mLoginButton.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                        mLoginButton.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        this.mETPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.toString() != null) {
                    if (mETSMSCode.getText().toString().length() >= 6
                            && s.toString().length() >= 13) {
                        mLoginButton.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                        mLoginButton.setEnabled(true);
                    } else {
                        mLoginButton.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                        mLoginButton.setEnabled(false);
                        // Send buttons change only when neither countdown is running, and only
                        // when the login condition fails. Unlike ResetPhoneActivity, this check
                        // uses at least 13 rather than exactly 13.
                        if (!mCDBSmsButton.isCountDown() && !mCDTPhoneText.isCountDown()) {
                            if (s.toString().length() >= 13) {// 手机号为11位
                                mCDBSmsButton.setEnabled(true);
                                mCDBSmsButton.setTextColor(Color.parseColor("#1bb2cd"));
                                mCDTPhoneText.setEnabled(true);
                                mCDTPhoneText.setTextColor(Color.parseColor("#1bb2cd"));
                            } else {
                                mCDBSmsButton.setTextColor(Color.parseColor("#b1b1b1"));
                                mCDBSmsButton.setEnabled(false);
                                mCDTPhoneText.setTextColor(Color.parseColor("#b1b1b1"));
                                mCDTPhoneText.setEnabled(false);
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initListener() {
        this.mLoginButton.setOnClickListener(this);
        this.mCDBSmsButton.setOnClickListener(this);
        this.mCDTPhoneText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_sms_login_btn_login:
                // A length of exactly 13 and digits-only content after removing spaces are
                // required; the code is sent as typed and is not checked here.
                if (this.mETPhone.getText().length() == 13) {
                    if (isNumeric(this.mETPhone.getText().toString())){
                        DataInterface.userSMSLogin(this, this.mETPhone.getText().toString().replace(" ", ""), this.mETSMSCode.getText().toString());
                    }else{
                        ToastUtil.showWarning(this.getActivity(), "手机号不正确");
                    }
                } else {
                    ToastUtil.showWarning(this.getActivity(), "手机号不正确");
                }
                break;
            case R.id.frag_sms_login_count_down_view:
                // A running voice countdown blocks SMS sending; break exits before the number is
                // validated.
                if (this.mCDTPhoneText.isCountDown()) {
                    ToastUtil.showWarning(this.getActivity(), "请等待接收语音验证码");
                    break;
                }
                if (this.mETPhone.getText().length() == 13) { // 输入的电话位数正确
                    if (isNumeric(this.mETPhone.getText().toString())) { // 手机号正确
                        // The countdown starts before the request, so it runs even if sending
                        // fails.
                        this.mCDBSmsButton.countDown();
                        // The third argument is 2 here, where ResetPhoneActivity passes 3; the
                        // last argument is 1 for SMS and 2 for voice.
                        DataInterface.sendSMSCode(this, this.mETPhone.getText().toString().replace(" ", ""), 2, 1);
                    } else {
                        ToastUtil.showWarning(this.getActivity(), "手机号不正确");
                    }
                } else {
                    ToastUtil.showWarning(this.getActivity(), "手机号不正确");
                }

                break;
            case R.id.frag_sms_login_tv_voice_code:
                if (this.mCDBSmsButton.isCountDown()) {
                    ToastUtil.showWarning(this.getActivity(), "请等待接收短信验证码");
                    break;
                }
                if (this.mETPhone.getText().length() == 13) { // 输入的电话位数正确
                    if (isNumeric(this.mETPhone.getText().toString())) { // 手机号正确
                        this.mCDTPhoneText.countDown();
                        DataInterface.sendSMSCode(this, this.mETPhone.getText().toString().replace(" ", ""), 2, 2);
                    } else {
                        ToastUtil.showWarning(this.getActivity(), "手机号不正确");
                    }
                } else {
                    ToastUtil.showWarning(this.getActivity(), "手机号不正确");
                }
                break;
            default:
                break;
        }
    }

    /*------------------------------------- 对http结果进行解析实现 ------------------------------------------------------*/
    private void parseUserSMSLogin(String jObject) {
        // A null reply does nothing. Any exception while parsing, saving or finishing is printed
        // and swallowed by the outer catch.
        if (jObject != null) {
            try {
                LoginEntity loginEntity = JsonParserUtil.getSingleBean(jObject, LoginEntity.class);
                if (loginEntity.getErrcode() == 10000) {
                    // Saves the whole raw JSON reply, not the parsed entity.
                    SPUtil.saveLoginInfo(getActivity(), jObject);

                    // Wraps the LoginEntity in a MessageNotice created with 0 and posts it to
                    // EventBus subscribers before the host activity finishes.
                    MessageNotice messageNotice = new MessageNotice(0);
                    messageNotice.setData(loginEntity);
                    EventBus.getDefault().post(messageNotice);

                    // Hiding the keyboard has its own try, so a failure there still lets finish
                    // run.
                    try {
                        KeyboardUtil.hideSoftInput(getActivity());
                    } catch(Exception e) {
                        e.printStackTrace();
                    }

                    // Finishes the host activity, not just this fragment; if getActivity() is
                    // null, the outer catch swallows the exception.
                    getActivity().finish();
                } else {
                    ToastUtil.showError(this.getActivity(), loginEntity.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void parseSendSMSCode(String jObject) {
        try {
            SendSMSCodeEntity smsCodeEntity = JsonParserUtil.getSingleBean(jObject, SendSMSCodeEntity.class);
            if (smsCodeEntity.getErrcode() == 10000) { // 送发成功
                ToastUtil.showSuccess(this.getActivity(), "验证码发送成功");
            } else {
                ToastUtil.showError(this.getActivity(), smsCodeEntity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes spaces, then requires the remaining string to match [0-9]*, so an empty or all-space
     * string returns true and null returns false. For example, "123 4567 8901" gives true.
     */
    public static boolean isNumeric(String str) {
        if (str != null) {
            str = str.replace(" ", "");
            Pattern pattern = Pattern.compile("[0-9]*");
            return pattern.matcher(str).matches();
        } else {
            return false;
        }
    }

    @Override
    public void onSuccess(String result, int type) {
        // Only types 11 and 12 are handled; other types are ignored.
        switch (type) {
            case 11: // 短信验证码登录
                parseUserSMSLogin(result);
                break;
            case 12: // 发送验证码
                parseSendSMSCode(result);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(Throwable ex, int type) {

    }

    @Override
    public void onCancelled(int type) {

    }

    /*------------------------------------- fragmentation实现左右切换动画 -----------------------------------------------*/
    public static final int DIRECTION_LEFT_IN_LEFT_OUT = 0; // 向左进，向左出
    public static final int DIRECTION_LEFT_IN_RIGHT_OUT = 1; // 向左进，向右出
    public static final int DIRECTION_RIGHT_IN_RIGHT_OUT = 2; // 向右进，向右出
    public static final int DIRECTION_RIGHT_IN_LEFT_OUT = 3; // 向右进，向左出

    /**
     * Defaults to left in, left out; set it with setDirection before the transition that calls
     * onCreateAnimation.
     */
    private int direction = DIRECTION_LEFT_IN_LEFT_OUT;

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Each case maps every "left" in the constant's label to argument 3 and every "right" to
        // 4, choosing by enter, with 500L as the duration. For example, LEFT_IN_RIGHT_OUT uses 3
        // when entering and 4 when leaving. An unknown direction returns null, the same value
        // Fragment's own onCreateAnimation returns.
        switch (direction) {
            case DIRECTION_LEFT_IN_LEFT_OUT:
                if (enter) {
                    return MoveAnimation.create(3, enter, 500L);
                } else {
                    return MoveAnimation.create(3, enter, 500L);
                }
            case DIRECTION_LEFT_IN_RIGHT_OUT:
                if (enter) {
                    return MoveAnimation.create(3, enter, 500L);
                } else {
                    return MoveAnimation.create(4, enter, 500L);
                }
            case DIRECTION_RIGHT_IN_LEFT_OUT:
                if (enter) {
                    return MoveAnimation.create(4, enter, 500L);
                } else {
                    return MoveAnimation.create(3, enter, 500L);
                }
            case DIRECTION_RIGHT_IN_RIGHT_OUT:
                if (enter) {
                    return MoveAnimation.create(4, enter, 500L);
                } else {
                    return MoveAnimation.create(4, enter, 500L);
                }
            default:
                break;
        }
        return null;
    }

    /**
     * 设置切换动画方向
     *
     * @param direction 方向
     */
    public void setDirection(int direction) {
        // There is no range check; any value other than 0 to 3 falls through to the null result in
        // onCreateAnimation.
        this.direction = direction;
    }
}
