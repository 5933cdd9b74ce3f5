/*
 * Handles phone-and-password login. Two text watchers enable the login button only when the phone
 * text is at least 11 characters long and the password at least 6. A tap on either field or the
 * button first passes a protocol gate held in mProtocolChecked, which can be set by the protocol
 * dialog, by setProtocolChecked or by a type-38 MessageNotice arriving on EventBus. A login
 * request returns through onSuccess under requestCode 125, and parsePasswordLogin then stores the
 * login and finishes the activity, or shows a dialog or a toast. The fragment registers with
 * EventBus in doInit and unregisters in onDestroy. mStrPhone carries the phone text back into the
 * field whenever the fragment is created or shown again.
 */
package com.obrevo.walk.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valravel.paylibrary.util.ShapeLoadingDialog;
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
import com.obrevo.walk.util.MaterialDialogUtil;
import com.obrevo.walk.util.NetworkUtils;
import com.obrevo.walk.util.SPUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.view.AnimationTextView;
import com.obrevo.walk.view.ClearEditText;
import com.obrevo.walk.user.PasswordEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_password_login)
public class PasswordLoginFragment extends BaseFragment implements View.OnClickListener,HttpCenter.XCallBack {
    @ViewInject(R.id.frag_password_login_tv_quick_login)
    private TextView mTVQuickLogin;
    @ViewInject(R.id.frag_password_login_tv_forget_password)
    private TextView mTVForgetPassword;
    @ViewInject(R.id.frag_password_login_ect_phone)
    private ClearEditText mCETPhone;
    @ViewInject(R.id.frag_password_login_pet_password)
    private PasswordEditText mPETPassword;
    @ViewInject(R.id.frag_password_login_rl_login)
    private RelativeLayout mRLLogin;
    /**
     * Gate for every field and button tap. It starts false, so the first tap opens the protocol
     * dialog unless the host or an event has already set it.
     */
    private boolean mProtocolChecked;
    private ShapeLoadingDialog mShapeLoadingDialog;
    /**
     * Last known phone text. The phone watcher keeps it current, and setmStrPhone can set it from
     * outside; doBusiness and onHiddenChanged copy it back into the field.
     */
    private String mStrPhone;
    /**
     * Held in a field so the anonymous listeners inside the dialog can cancel the same instance.
     */
    private BaseDialog baseDialog;

    public String getmStrPhone() {
        return mStrPhone;
    }

    public void setmStrPhone(String mStrPhone) {
        this.mStrPhone = mStrPhone;
    }

    @Override
    protected void doInit() {
        initListener();
        initEventBus();
    }

    private void initEventBus() {
        // This registration pairs with the unregister in onDestroy. It is what lets
        // onReceiveMessage get type-38 notices.
        EventBus.getDefault().register(this);
    }

    public void setProtocolChecked(boolean mProtocolChecked) {
        this.mProtocolChecked = mProtocolChecked;
    }

    @Override
    protected void doBusiness() {
        if (mStrPhone != null) {
            mCETPhone.setText(mStrPhone);
            // Puts the cursor after the last character; an 11-character string gives selection 11.
            mCETPhone.setSelection(mStrPhone.length());
        }
    }

    private void requestFocus(View view) {
        // Focusability is restored first because lostFocus turns it off, and requestFocus would
        // not take effect on a non-focusable view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        KeyboardUtil.showSoftInput(getActivity());
    }

    private void lostFocus(View view) {
        // Turning focusability off undoes requestFocus. To regain focus, the field has to go back
        // through onClick and requestFocus.
        view.setFocusable(false);
        view.clearFocus();
        KeyboardUtil.hideSoftInput(getActivity());
    }

    private void initListener() {
        mTVQuickLogin.setOnClickListener(this);
        mTVForgetPassword.setOnClickListener(this);
        mRLLogin.setOnClickListener(this);
        mCETPhone.setOnClickListener(this);
        mPETPassword.setOnClickListener(this);
        // The button starts disabled, with the inactive background, until a watcher sees both
        // lengths met.
        mRLLogin.setBackgroundResource(R.drawable.nlogin_confirm_background_clicked);
        mRLLogin.setEnabled(false);
        mCETPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each watcher checks its own new text and the other field's current text, so the
                // button state is right whichever field changes last. An 11-character phone with a
                // 5-character password leaves it disabled. Spaces count toward the lengths.
                if ((charSequence != null && charSequence.toString().length() >= 11) && mPETPassword.getText().toString().length() >= 6) {
                    mRLLogin.setBackgroundResource(R.drawable.button_background);
                    mRLLogin.setEnabled(true);
                } else {
                    mRLLogin.setBackgroundResource(R.drawable.nlogin_confirm_background_clicked);
                    mRLLogin.setEnabled(false);
                }
                // mStrPhone is refreshed on every change, and afterTextChanged then writes the
                // same text again.
                mStrPhone = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                mStrPhone = editable.toString();
            }
        });

        mPETPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if ((charSequence != null && charSequence.toString().length() >= 6) && mCETPhone.getText().toString().length() >= 11) {
                    mRLLogin.setBackgroundResource(R.drawable.button_background);
                    mRLLogin.setEnabled(true);
                } else {
                    mRLLogin.setBackgroundResource(R.drawable.nlogin_confirm_background_clicked);
                    mRLLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frag_password_login_ect_phone:
                // Until the protocol is accepted, the tap opens the protocol dialog. Accepting
                // dismisses it, sets the flag, posts a type-39 notice and then carries on with the
                // original action, which here is focusing the phone field.
                if (mProtocolChecked) {
                    requestFocus(mCETPhone);
                } else {
                    MaterialDialogUtil.showUserProtocol(getActivity(), new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                            mProtocolChecked = true;
                            EventBus.getDefault().post(new MessageNotice(39));
                            requestFocus(mCETPhone);
                        }
                    }, true);
                }
                break;
            case R.id.frag_password_login_pet_password:
                if (mProtocolChecked) {
                    requestFocus(mPETPassword);
                } else {
                    MaterialDialogUtil.showUserProtocol(getActivity(), new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                            mProtocolChecked = true;
                            EventBus.getDefault().post(new MessageNotice(39));
                            requestFocus(mPETPassword);
                        }
                    }, true);
                }
                break;
            case R.id.frag_password_login_tv_quick_login:
                goToQuickLogin();
                break;
            case R.id.frag_password_login_tv_forget_password:
                goToForgetLoginPassword();
                break;
            case R.id.frag_password_login_rl_login:
                // The login button uses the same gate; after acceptance, the dialog callback runs
                // goToPasswordLogin just as a direct tap would.
                if (mProtocolChecked) {
                    goToPasswordLogin();
                    hideLoadingDialog();
                } else {
                    MaterialDialogUtil.showUserProtocol(getActivity(), new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                            mProtocolChecked = true;
                            EventBus.getDefault().post(new MessageNotice(39));
                            goToPasswordLogin();
                            hideLoadingDialog();
                        }
                    }, true);
                }
                break;
        }
    }

    private void goToQuickLogin() {
        MessageNotice messageNotice = new MessageNotice(12);
        // The type-12 notice carries the current phone text in param1 for whichever subscriber
        // handles it.
        messageNotice.setParam1(mCETPhone.getText().toString());
        EventBus.getDefault().post(messageNotice);
    }

    private void goToForgetLoginPassword() {
        startActivity(new Intent(getContext(), ResetLoginPasswordActivity.class));
    }

    private void goToPasswordLogin() {
        // Both lengths are checked again on the raw text, so spaces count; spaces are removed only
        // from the phone number sent to the server.
        if (mCETPhone.getText() != null && mCETPhone.getText().toString().length() >= 11) {
            if (mPETPassword.getText() != null && mPETPassword.getText().toString().length() >= 6) {
                showLoadingDialog();
                // The answer arrives in onSuccess under requestCode 125.
                DataInterface.newPasswordLogin(this, mCETPhone.getText().toString().replace(" ", ""), mPETPassword.getText().toString());
            } else {
                ToastUtil.showWarning(getActivity(), "密码不能为空");
            }
        } else {
            ToastUtil.showWarning(getActivity(), "手机号码格式不正确");
        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Only requestCode 125 is parsed; other codes are ignored.
        switch (requestCode) {
            case 125:
                parsePasswordLogin(result);
                break;
        }
    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        // A toast is shown only when no network is available; any other request error shows
        // nothing.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtil.showError(getActivity(), "网络异常");
        }
    }

    private void parsePasswordLogin(String result) {
        // A null result is skipped entirely, and the finally block below then never runs.
        if (result != null) {
            try {
                LoginEntity loginEntity = JsonParserUtil.getSingleBean(result, LoginEntity.class);
                // For errcode 10000, the raw response is saved, login type 4 is stored, and the
                // parsed entity is posted as a type-0 notice before the activity is closed.
                // Errcode 6004 opens the dialog from showGiftDialog, and any other code shows the
                // server message in a toast.
                if (loginEntity.getErrcode() == 10000) {
                    SPUtil.saveLoginInfo(getActivity(), result);
                    MessageNotice messageNotice = new MessageNotice(0);
                    messageNotice.setData(loginEntity);
                    SPUtil.saveLoginType(getActivity(),4);
                    EventBus.getDefault().post(messageNotice);
                    // Hiding the keyboard has its own try, so a failure there cannot skip
                    // finishing the activity.
                    try {
                        KeyboardUtil.hideSoftInput(getActivity());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    getActivity().finish();
                } else if (loginEntity.getErrcode() == 6004) {
                    showGiftDialog();
                } else {
                    ToastUtil.showError(getActivity(), loginEntity.getMessage());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Runs for every non-null result, including a parse exception, so the loading
                // dialog is dismissed on every such path.
                hideLoadingDialog();
            }
        }
    }

    @Override
    public void onCancelled(int param) {

    }

    private void showLoadingDialog() {
        // The dialog is built once, on first use, and reused for later logins.
        if (mShapeLoadingDialog == null) {
            mShapeLoadingDialog = new ShapeLoadingDialog.Builder(getActivity()).build();
        }
        mShapeLoadingDialog.show();
    }

    private void hideLoadingDialog() {
        // Any exception from dismiss is printed and swallowed, so callers such as the finally
        // block never see it.
        try {
            if (mShapeLoadingDialog != null) {
                mShapeLoadingDialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, the field is refilled from mStrPhone, which
        // setmStrPhone may have changed while it was hidden.
        if (!hidden) {
            if (mStrPhone != null) {
                mCETPhone.setText(mStrPhone);
                mCETPhone.setSelection(mStrPhone.length());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageNotice messageNotice) {
        switch (messageNotice.getType()) {
            case 38:
                // Type-38 notices carry a boolean in their data; a false value also clears focus
                // from both fields and hides the keyboard.
                mProtocolChecked = (boolean) messageNotice.getData();
                if (!(boolean) messageNotice.getData()) {
                    lostFocus(mCETPhone);
                    lostFocus(mPETPassword);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here ends delivery of EventBus notices to this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void showGiftDialog() {
        try {
            // A new dialog is built from the layout on each call and replaces the previous
            // baseDialog reference. Any exception while finding views or showing it is printed,
            // and no dialog appears.
            baseDialog = new BaseDialog(getActivity(), R.style.HomeAlertDialog, R.layout.dialog_login_error);
            ImageView ivClose = baseDialog.findViewById(R.id.layout_home_gift_iv_close);
            TextView tvTel = baseDialog.findViewById(R.id.tv_tel);
            tvTel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The number comes from a string resource rather than from the server
                    // response.
                    callPhone(getResources().getString(R.string.code_tel_revalue));
                }
            });
            AnimationTextView animationTextView = baseDialog.findViewById(R.id.layout_home_gift_tv_login);
            animationTextView.setAnimationViewClickListener(new OnAnimationViewClickListener() {
                @Override
                public void onAnimationClick(View view) {
                    baseDialog.cancel();
                }
            });
            ivClose.setOnClickListener(new View.OnClickListener() {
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

    private void callPhone(String number) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        startActivity(intent);
    }
}
