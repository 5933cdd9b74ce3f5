/*
 * Phone-and-password login screen. Two text watchers enable the login button only while the phone
 * field holds at least 13 characters and the password at least 6. A click then validates the
 * phone, throttles repeat taps and sends the login request with spaces stripped. The answer
 * arrives through the XCallBack methods under request code 10: success saves the raw response,
 * posts a MessageNotice of type 0 carrying the entity and finishes the host activity, while code
 * 6004 opens a dialog with a dial link. The instance joins the default EventBus when its view is
 * built and leaves in onDestroy.
 */
package com.obrevo.walk.fragment;

import android.content.Intent;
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
import com.obrevo.walk.activity.ResetLoginPasswordActivity;
import com.obrevo.walk.entity.LoginEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.nozzle.OnAnimationViewClickListener;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.KeyboardUtil;
import com.obrevo.walk.util.SPUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.view.AnimationTextView;
import com.obrevo.walk.view.ClearEditText;
import com.obrevo.walk.user.PasswordEditText;
import com.obrevo.walk.watcher.AddSpaceTextWatcher;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 普通登录（手机号 + 密码）
 */
public class NormalLoginFragment extends Fragment implements View.OnClickListener, HttpCenter.XCallBack {
    /**
     * Phone input; its text may contain spaces, which both isNumeric and the login request remove
     * before using the digits.
     */
    private ClearEditText mCETPhone;
    private PasswordEditText mPETPassword;

    private TextView mTVForgetLoginPassword;
    private Button mBtnLogin;
    private View mView;

    /**
     * Kept as a field so the dialog's click listeners can cancel the same instance that was shown.
     */
    private BaseDialog baseDialog;

    /**
     * Modes read by onCreateAnimation; the first side named is used on enter and the second on
     * exit.
     */
    public static final int DIRECTION_LEFT_IN_LEFT_OUT = 0;
    public static final int DIRECTION_LEFT_IN_RIGHT_OUT = 1;
    public static final int DIRECTION_RIGHT_IN_RIGHT_OUT = 2;
    public static final int DIRECTION_RIGHT_IN_LEFT_OUT = 3;

    private int direction = DIRECTION_LEFT_IN_LEFT_OUT;

    /**
     * Static, so the two-second tap throttle in isClickAllowed is shared by every instance of this
     * fragment in the process.
     */
    private static long lastClickTime;      //记录上次点击的时间

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init both inflates the layout and wires the listeners, so mView is already set when it
        // is returned here.
        init(inflater, container);
        return mView;
    }

    /**
     * Must be called after onCreateView, since it writes to mCETPhone. A non-empty value replaces
     * the text and puts the cursor after it; an empty string keeps the current text and moves the
     * cursor to position 0; null does nothing.
     */
    public void setPhone(String phone){
        if(phone!=null && !phone.equals("")) {
            mCETPhone.setText(phone);
        }
        if(phone!=null) {
            mCETPhone.setSelection(phone.length());
        }
    }

    /**
     * Returns the raw field text with spaces included, or an empty string before the view has been
     * created.
     */
    public String getPhone(){
        if(mCETPhone!=null) {
            return mCETPhone.getText().toString();
        }else {
            return "";
        }
    }

    /**
     * 初始化
     *
     * @param inflater  布局加载器
     * @param container 父布局
     */
    private void init(LayoutInflater inflater, ViewGroup container) {
        initComponent(inflater, container);
        initListener();
    }

    /**
     * 初始化组件
     *
     * @param inflater  布局加载器
     * @param container 父布局
     */
    private void initComponent(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching, because the fragment manager adds the returned view to
        // container itself.
        mView = inflater.inflate(R.layout.fragment_normallogin, container, false);
        mCETPhone = mView.findViewById(R.id.frag_normal_login_cet_phone);
        mPETPassword = mView.findViewById(R.id.frag_normal_login_cet_passowrd);
        mBtnLogin = mView.findViewById(R.id.frag_normal_login_btn_login_button);
        mTVForgetLoginPassword = mView.findViewById(R.id.frag_normal_login_tv_forget_login_password);
        // Starts disabled; only the two watchers below turn it on, once both fields are long
        // enough.
        mBtnLogin.setEnabled(false);
        // Configured with a length of 13, the same length the watchers and onClick require of the
        // phone text.
        AddSpaceTextWatcher spaceTextWatcher = new AddSpaceTextWatcher(mCETPhone,13);
        spaceTextWatcher.setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);
        mCETPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher checks its own new text together with the other field's current
                // text, so typing in either field re-evaluates both rules; e.g. a 13-character
                // phone with a 5-character password stays disabled until a sixth password
                // character arrives.
                if (s != null && s.toString().length() >= 13 && mPETPassword.getText().toString().length() >= 6){
                    mBtnLogin.setBackgroundResource(R.drawable.nlogin_confirm_background);
                    mBtnLogin.setEnabled(true);
                }else {
                    mBtnLogin.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                    mBtnLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mPETPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirror of the phone check, run when the password changes; both minimums must
                // hold for the button to be enabled.
                if (s != null && s.toString().length() >= 6 && mCETPhone.getText().toString().length() >= 13){
                    mBtnLogin.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
                    mBtnLogin.setEnabled(true);
                }else {
                    mBtnLogin.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
                    mBtnLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Registered here when the view is built and unregistered in onDestroy, so posts on the
        // default bus reach this fragment only between those two points.
        EventBus.getDefault().register(this);
    }

    /**
     * 监听事件
     */
    private void initListener() {
        mTVForgetLoginPassword.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_normal_login_tv_forget_login_password:        //忘记登录密码
                startActivity(new Intent(getActivity(), ResetLoginPasswordActivity.class));
                break;
            case R.id.frag_normal_login_btn_login_button:        //登录按钮
                // Thirteen characters counting spaces; e.g. "123 4567 8901" passes and is sent as
                // "12345678901", while the same eleven digits typed without spaces fail this test
                // and show the warning.
                if (mCETPhone.getText().length() == 13) {
                    // Rejects letters or symbols; spaces are ignored by isNumeric.
                    if (isNumeric(mCETPhone.getText().toString())) {
                        // A second tap within two seconds is dropped, so one press cannot send
                        // duplicate login requests.
                        if (isClickAllowed()){
                            DataInterface.userNormalLogin(this, mCETPhone.getText().toString().replace(" ", ""), mPETPassword.getText().toString());
                        }
                    } else {
                            ToastUtil.showWarning(getActivity(), "手机号不正确");
                    }
                } else {
                    ToastUtil.showWarning(getActivity(), "手机号不正确");
                }
                break;
        }
    }


    /**
     * Removes spaces and then requires digits only. Null gives false, while an empty or all-space
     * string gives true because the pattern allows zero digits.
     */
    public static boolean isNumeric(String str) {
        boolean flag = false;
        if (str != null) {
            str = str.replace(" ", "");
            Pattern compile = Pattern.compile("[0-9]*");
            flag = compile.matcher(str).matches();
        }
        return flag;
    }


    /**
     * 通知事件
     *
     * @param notice 通知对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice notice) {
        notice.getType();
    }


    /**
     * Any exception raised while parsing or handling the result is caught and only printed, so the
     * screen stays as it was.
     */
    private void parseUserNormalLogin(String response) {
        if (response != null) {
            try {
                LoginEntity loginEntity = JsonParserUtil.getSingleBean(response, LoginEntity.class);
                if (loginEntity.getErrcode() == 10000) {
                    //存储登录信息
                    SPUtil.saveLoginInfo(getActivity(), response);
                    // Type 0 with the entity attached tells subscribers on the default bus that
                    // login succeeded; this fragment's own subscriber also receives it while
                    // registered.
                    MessageNotice messageNotice = new MessageNotice(0);
                    messageNotice.setData(loginEntity);
                    EventBus.getDefault().post(messageNotice);
                    // Wrapped separately so a failure while hiding the keyboard does not stop the
                    // activity from finishing.
                    try {
                        KeyboardUtil.hideSoftInput(getActivity());
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // Closes the whole host activity, not just this fragment.
                    getActivity().finish();
                }else if(loginEntity.getErrcode() == 6004){
                    // Code 6004 shows the dialog instead of a toast; every other non-success code
                    // shows the server's message.
                    showGiftDialog();
                }else {
                    ToastUtil.showError(getActivity(), loginEntity.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSuccess(String response, int method) {
        // Only request code 10 is handled; any other code is ignored.
        switch (method) {
            case 10:        //普通登录
                parseUserNormalLogin(response);
                break;
        }
    }

    @Override
    public void onError(Throwable e, int method) {

    }

    @Override
    public void onCancelled(int method) {

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    // MoveAnimation 方向：3 向左，4 向右
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation = null;
        // Each mode picks direction 3 or 4 separately for enter and exit; e.g.
        // DIRECTION_RIGHT_IN_LEFT_OUT enters with 4 and leaves with 3. Every slide lasts 500 ms.
        switch (direction) {
            case DIRECTION_LEFT_IN_LEFT_OUT:
                if (enter) {
                    return MoveAnimation.create(3, enter, 500);
                }
                return MoveAnimation.create(3, enter, 500);
            case DIRECTION_LEFT_IN_RIGHT_OUT:
                if (enter) {
                    return MoveAnimation.create(3, enter, 500);
                }
                return MoveAnimation.create(4, enter, 500);
            case DIRECTION_RIGHT_IN_RIGHT_OUT:
                if (enter) {
                    return MoveAnimation.create(4, enter, 500);
                }
                return MoveAnimation.create(4, enter, 500);

            case DIRECTION_RIGHT_IN_LEFT_OUT:
                if (enter) {
                    return MoveAnimation.create(4, enter, 500);
                }
                return MoveAnimation.create(3, enter, 500);
        }
        // Reached only for a direction value outside the four constants; null means no custom
        // animation is supplied.
        return animation;
    }

    /**
     * Takes effect on the next transition, because onCreateAnimation reads the field each time it
     * runs.
     */
    public void setDirection(int direction) {
        this.direction = direction;
    }


    /**
     * Allows a tap unless the last allowed tap was under 2000 ms ago; rejected taps do not move
     * lastClickTime. E.g. allowed at 1000, rejected at 2500 (gap 1500), allowed at 3000 (gap
     * 2000). A zero or negative gap, as after a clock change, is allowed.
     */
    public static boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if ( 0 < timeD && timeD< 2000) {
            return false;
        }
        lastClickTime = currentTime;
        return true;
    }

    /**
     * Builds the dialog from a layout: the phone text opens the dialer, and both the close icon
     * and the login text cancel it. If building or showing it throws, the error is printed and no
     * dialog appears.
     */
    private void showGiftDialog(){
        try {
            baseDialog = new BaseDialog(getActivity(),R.style.HomeAlertDialog, R.layout.dialog_login_error);
            ImageView imageView = baseDialog.findViewById(R.id.layout_home_gift_iv_close);
            TextView tel = baseDialog.findViewById(R.id.tv_tel);
            tel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callPhone(getResources().getString(R.string.code_tel_revalue));
                }
            });
            AnimationTextView tv_login = baseDialog.findViewById(R.id.layout_home_gift_tv_login);
            tv_login.setAnimationViewClickListener(new OnAnimationViewClickListener() {
                @Override
                public void onAnimationClick(View animationView) {
                    baseDialog.cancel();
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseDialog.cancel();
                }
            });

            baseDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call,
     * so no call permission is needed.
     */
    private void callPhone(String phoneNum){
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }
}
