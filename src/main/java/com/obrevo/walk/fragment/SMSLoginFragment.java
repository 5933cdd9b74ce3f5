/*
 * Lets a user sign in with a phone number and a one-time code. Two text watchers enable the login
 * button once the phone field reaches 13 characters and the code field reaches 6, and they switch
 * the text and voice code buttons on or off while neither countdown is running. onClick checks the
 * number, starts the matching countdown and calls DataInterface. Results come back through
 * onSuccess, which routes them by api id to the two parse methods. A 10000 login reply is stored,
 * posted on EventBus and closes the host activity, while 6004 opens a dialog that offers a phone
 * call.
 */
package com.obrevo.walk.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.labo.kaji.fragmentanimations.MoveAnimation;
import com.valravel.updatelibrary.update.BaseDialog;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.LoginEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.entity.SendSMSCodeEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.nozzle.OnAnimationViewClickListener;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.KeyboardUtil;
import com.obrevo.walk.util.SPUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.view.AnimationTextView;
import com.obrevo.walk.view.ClearEditText;
import com.obrevo.walk.view.CountDownButtonView;
import com.obrevo.walk.view.CountDownTextView;
import com.obrevo.walk.watcher.AddSpaceTextWatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as its own click listener and as the HttpCenter callback, so every request it starts
 * reports back to onSuccess, onError or onCancelled in this class.
 */
public class SMSLoginFragment extends Fragment implements View.OnClickListener, HttpCenter.XCallBack {
    private View mView;

    /**
     * Requests a text-message code; while its countdown runs, the voice code request is refused.
     */
    private CountDownButtonView mCDBSmsButton;
    /**
     * Requests a voice code; while its countdown runs, the text-message code request is refused.
     */
    private CountDownTextView mCDTPhoneText;
    private ClearEditText mETPhone, mETSMSCode;
    private Button mLoginButton;

    public static final int DIRECTION_LEFT_IN_LEFT_OUT = 0;
    //左进右出
    public static final int DIRECTION_LEFT_IN_RIGHT_OUT = 1;
    //右进右出
    public static final int DIRECTION_RIGHT_IN_RIGHT_OUT = 2;
    //右进左出
    public static final int DIRECTION_RIGHT_IN_LEFT_OUT = 3;
    /**
     * Read by onCreateAnimation on every transition, so setDirection must be called before the
     * fragment transaction runs.
     */
    private int direction = DIRECTION_LEFT_IN_LEFT_OUT;
    /**
     * Static, so one timestamp is shared by every instance; it starts at 0, which makes the first
     * isClickAllowed call pass.
     */
    private static long lastClickTime;

    /**
     * Kept in a field so the dialog's own click listeners can cancel it.
     */
    private BaseDialog baseDialog;

    public SMSLoginFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView is only assigned inside init, so init must run before the view is returned.
        init(inflater, container);
        return mView;
    }

    private void init(LayoutInflater inflater, ViewGroup container) {
        initComponent(inflater, container);
        initListener();
    }

    /**
     * mETPhone is dereferenced without a null check, so this may only be called after
     * onCreateView; null or empty input leaves the field unchanged.
     */
    public void setPhone(String phone) {
        if (phone != null && !phone.equals("")) {
            mETPhone.setText(phone);
            // Puts the cursor after the last character so further typing appends.
            mETPhone.setSelection(phone.length());
        }
    }

    /**
     * Returns the text as displayed, including any spaces, or an empty string before the view
     * exists.
     */
    public String getPhone() {
        if (mETPhone != null)
            return mETPhone.getText().toString();
        return "";
    }

    private void initComponent(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_smslogin, container, false);

        mCDBSmsButton = (CountDownButtonView) mView.findViewById(R.id.frag_sms_login_count_down_view);
        mCDTPhoneText = (CountDownTextView) mView.findViewById(R.id.frag_sms_login_tv_voice_code);
        mETSMSCode = (ClearEditText) mView.findViewById(R.id.frag_sms_login_cet_sms_code);
        mLoginButton = (Button) mView.findViewById(R.id.frag_sms_login_btn_login);
        mETPhone = (ClearEditText) mView.findViewById(R.id.frag_sms_login_cet_phone);

        // All three actions start disabled and grey; the watchers below enable them once the
        // inputs are long enough.
        mLoginButton.setEnabled(false);
        mCDBSmsButton.setEnabled(false);
        mCDBSmsButton.setTextColor(Color.parseColor("#b1b1b1"));

        mCDTPhoneText.setEnabled(false);
        mCDTPhoneText.setTextColor(Color.parseColor("#b1b1b1"));

        // The watcher is built for mETPhone with a limit of 13 and the mobile number spacing type;
        // the checks below therefore count the formatted text, and every request strips spaces
        // before sending.
        AddSpaceTextWatcher addSpaceTextWatcher = new AddSpaceTextWatcher(mETPhone
                , 13);
        addSpaceTextWatcher.setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);

        mETSMSCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.toString() != null) {
                    // Both fields need a watcher because either one may be edited last; each
                    // checks its own text against the other field's current length.
                    if (mETPhone.getText().toString().length() >= 13 && s.toString().length() >= 6) {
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

        mETPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.toString() != null) {
                    // Same rule as the code field's watcher, seen from the phone side: the phone
                    // needs 13 characters and the code at least 6.
                    if (mETSMSCode.getText().toString().length() >= 6 && s.toString().length() >= 13) {
                        mLoginButton.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                        mLoginButton.setEnabled(true);
                    } else {
                        mLoginButton.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                        mLoginButton.setEnabled(false);
                        // The code buttons are only toggled while no countdown runs, so editing
                        // the number during a countdown doesn't re-enable a button before its
                        // timer ends.
                        if (!mCDBSmsButton.isCountDown() && !mCDTPhoneText.isCountDown()) {
                            if (s.toString().length() >= 13) {
                                mCDBSmsButton.setEnabled(true);
                                mCDBSmsButton.setTextColor(getResources().getColor(R.color.appTheme));
                                mCDTPhoneText.setEnabled(true);
                                mCDTPhoneText.setTextColor(getResources().getColor(R.color.appTheme));
                            } else {
                                mCDBSmsButton.setTextColor(getResources().getColor(R.color.appTheme));
                                mCDBSmsButton.setEnabled(false);
                                mCDTPhoneText.setTextColor(getResources().getColor(R.color.appTheme));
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
        mLoginButton.setOnClickListener(this);
        mCDBSmsButton.setOnClickListener(this);
        mCDTPhoneText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The two code buttons run the same checks and differ only in which countdown starts and
        // in the last argument to sendSMSCode (1 for the text button, 2 for the voice button).
        switch (v.getId()) {
            case R.id.frag_sms_login_count_down_view:
                // Only one code channel may run at a time; pressing the text button during a voice
                // countdown just shows a warning.
                if (mCDTPhoneText.isCountDown()) {
                    ToastUtil.showWarning(getActivity(), "请等待接收语音验证码");
                } else if (mETPhone.getText().length() == 13) {
                    if (isNumeric(mETPhone.getText().toString())) {
                        // The countdown starts before the request is sent, and nothing stops it if
                        // the request fails.
                        mCDBSmsButton.countDown();
                        DataInterface.sendSMSCode(this, mETPhone.getText().toString().replace(" ", ""), 2, 1);
                    } else {
                        ToastUtil.showWarning(getActivity(), "手机号不正确");
                    }
                } else {
                    ToastUtil.showWarning(getActivity(), "手机号不正确");
                }
                break;
            case R.id.frag_sms_login_tv_voice_code:
                if (mCDBSmsButton.isCountDown()) {
                    ToastUtil.showWarning(getActivity(), "请等待接收短信验证码");
                } else if (mETPhone.getText().length() == 13) {
                    if (isNumeric(mETPhone.getText().toString())) {
                        mCDTPhoneText.countDown();
                        DataInterface.sendSMSCode(this, mETPhone.getText().toString().replace(" ", ""), 2, 2);
                    } else {
                        ToastUtil.showWarning(getActivity(), "手机号不正确");
                    }
                } else {
                    ToastUtil.showWarning(getActivity(), "手机号不正确");
                }
                break;
            case R.id.frag_sms_login_btn_login:
                if (mETPhone.getText().length() == 13) {
                    if (isNumeric(mETPhone.getText().toString())) {
                        // The code is sent exactly as typed; only the phone number has its spaces
                        // removed.
                        DataInterface.userSMSLogin(this, mETPhone.getText().toString().replace(" ", ""), mETSMSCode.getText().toString());
                    } else {
                        ToastUtil.showWarning(getActivity(), "手机号不正确");
                    }
                } else {
                    ToastUtil.showWarning(getActivity(), "手机号不正确");
                }
                break;
        }
    }

    private void parseUserSMSLogin(String result) {
        // A null result is ignored without any message to the user.
        if (result == null) {
            return;
        }
        try {
            LoginEntity loginEntity = JsonParserUtil.getSingleBean(result, LoginEntity.class);
            // On 10000 the raw JSON is kept through SPUtil, the parsed entity is posted to
            // EventBus in a MessageNotice built with 0, and the host activity closes; 6004 opens
            // the call dialog, and any other code shows the server's message.
            if (loginEntity.getErrcode() == 10000) {
                SPUtil.saveLoginInfo(getActivity(), result);
                MessageNotice messageNotice = new MessageNotice(0);
                messageNotice.setData(loginEntity);
                EventBus.getDefault().post(messageNotice);
                try {
                    // Wrapped in its own try so that a failure to hide the keyboard still lets the
                    // activity finish.
                    KeyboardUtil.hideSoftInput(getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getActivity().finish();
            } else if (loginEntity.getErrcode() == 6004) {
                showGiftDialog();
            } else {
                ToastUtil.showError(getActivity(), loginEntity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No null check here; a null or malformed result throws inside the try, and the exception is
     * printed without telling the user.
     */
    private void parseSendSMSCode(String result) {
        try {
            SendSMSCodeEntity sendSMSCodeEntity = JsonParserUtil.getSingleBean(
                    result, SendSMSCodeEntity.class);
            if (sendSMSCodeEntity.getErrcode() == 10000) {
                ToastUtil.showSuccess(getActivity(), "验证码发送成功");
            } else {
                ToastUtil.showError(getActivity(), sendSMSCodeEntity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Spaces are removed before matching, so "12 34" becomes "1234" and passes, while "12a4"
     * fails; because the pattern allows zero digits, an empty or all-space string also returns
     * true.
     */
    public static boolean isNumeric(String str) {
        if (str != null) {
            str = str.replace(" ", "");
            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher isNum = pattern.matcher(str);
            if (!isNum.matches()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onSuccess(String result, int api) {
        // Results are routed by api id: 12 goes to parseSendSMSCode and 11 to parseUserSMSLogin;
        // other ids are ignored.
        switch (api) {
            case 12:
                parseSendSMSCode(result);
                break;
            case 11:
                parseUserSMSLogin(result);
                break;
            default:
                break;
        }
    }

    /**
     * Failures and cancellations are ignored, so a countdown started in onClick keeps running and
     * no message is shown.
     */
    @Override
    public void onError(Throwable ex, int api) {

    }

    @Override
    public void onCancelled(int api) {

    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // direction picks the side for entering and leaving; every case uses a 500 ms move, and
        // the first and third cases use the same side both ways.
        switch (direction) {
            case DIRECTION_LEFT_IN_LEFT_OUT:
                if (enter) {
                    return MoveAnimation.create(MoveAnimation.LEFT, enter, 500);
                } else {
                    return MoveAnimation.create(MoveAnimation.LEFT, enter, 500);
                }
            case DIRECTION_LEFT_IN_RIGHT_OUT:
                if (enter) {
                    return MoveAnimation.create(MoveAnimation.LEFT, enter, 500);
                } else {
                    return MoveAnimation.create(MoveAnimation.RIGHT, enter, 500);
                }
            case DIRECTION_RIGHT_IN_RIGHT_OUT:
                if (enter) {
                    return MoveAnimation.create(MoveAnimation.RIGHT, enter, 500);
                } else {
                    return MoveAnimation.create(MoveAnimation.RIGHT, enter, 500);
                }
            case DIRECTION_RIGHT_IN_LEFT_OUT:
                if (enter) {
                    return MoveAnimation.create(MoveAnimation.RIGHT, enter, 500);
                } else {
                    return MoveAnimation.create(MoveAnimation.LEFT, enter, 500);
                }
            default:
                break;
        }
        // An unknown direction returns null, which makes the fragment manager fall back to
        // nextAnim or to no animation.
        return null;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * Refuses calls within 2000 ms of the last allowed one; with lastClickTime 10000, a call at
     * 11500 gives 1500 and is refused without updating, while a call at 12100 gives 2100, passes
     * and stores 12100; a gap of 0 or less also passes.
     */
    public static boolean isClickAllowed() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 2000) {
            return false;
        }
        lastClickTime = time;
        return true;
    }

    /**
     * Builds the dialog from its own layout; the phone text starts a call, and both the login text
     * and the close icon only cancel the dialog.
     */
    private void showGiftDialog() {
        try {
            baseDialog = new BaseDialog(getActivity(), R.style.HomeAlertDialog, R.layout.dialog_login_error);
            ImageView mIVClose = (ImageView) baseDialog.findViewById(R.id.layout_home_gift_iv_close);
            TextView mTVTel = (TextView) baseDialog.findViewById(R.id.tv_tel);
            mTVTel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The number comes from a string resource, not from the login response.
                    callPhone(getResources().getString(R.string.code_tel_revalue));
                }
            });
            AnimationTextView mATVLogin = (AnimationTextView) baseDialog.findViewById(R.id.layout_home_gift_tv_login);
            mATVLogin.setAnimationViewClickListener(new OnAnimationViewClickListener() {
                @Override
                public void onAnimationClick(View view) {
                    baseDialog.cancel();
                }
            });
            mIVClose.setOnClickListener(new View.OnClickListener() {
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

    /**
     * 打电话
     */
    private void callPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed; the user still has to place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }
}
