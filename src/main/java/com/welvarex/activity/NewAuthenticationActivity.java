/*
 * Runs a two-stage identity check. The user confirms a name and an 18-character ID number. In src
 * 13 mode these are first verified by a server call. Then a face liveness check runs, and its
 * first three frames are sent as Base64 together with the name and ID for final authentication.
 * Intent extras pick the starting mode: src 13 lets the fields be typed or edited (with valid
 * prefilled values, only one of the two may change), src 14 locks the prefilled values and skips
 * the ID-card request, and any other value closes the screen. Server replies arrive through the
 * HttpCenter.XCallBack methods, where the method code picks the parser, while liveness failures
 * are routed through mHandler; setState switches between the info, success and fail panels and the
 * loading overlay.
 */
package com.welvarex.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.welvarex.card.R;
import com.welvarex.entity.AuthUserIdCardEntity;
import com.welvarex.entity.AuthenticationEntity;
import com.welvarex.http.DataInterface;
import com.welvarex.http.HttpCenter;
import com.valravel.paylibrary.permission.LCPermissionUtils;
import com.obrevo.walk.activity.WebViewActivity;
import com.welvarex.sdk.bean.LivenessFrame;
import com.welvarex.utils.JsonParserUtil;
import com.welvarex.utils.LivenessUtils;
import com.welvarex.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

/**
 * One instance acts as the click listener for every tappable view and as the HttpCenter callback,
 * so it is passed as both throughout.
 */
public class NewAuthenticationActivity extends FragmentActivity implements View.OnClickListener, HttpCenter.XCallBack {
    /**
     * Privacy notice under the form; processSuccessProtocol hard-codes offsets 25 to 36, which run
     * from the opening 《 to the end of this 36-character string, so any edit to the text must move
     * both span offsets.
     */
    private static final String TEXT = "示例平台保证您的信息安全，信息\n仅用于身份验证详见《 示例平台隐私协议》";
    /**
     * Panel states accepted by setState; any other value only hides the loading overlay.
     */
    private static final int STATUS_SUCCESS = 1;
    private static final int STATUS_FAIL = 2;
    private static final int STATUS_INFO = 3;
    /**
     * Used as the result code, not a request code, in setResult when authentication succeeds,
     * alongside the extra authenticationSuccess set to success.
     */
    public static final int REQUEST_AUTH = 10017;
    public static final int CODE_PROPERTY_AUTHENTICATION = 1;
    public static final int CODE_NORMAL_AUTHENTICATION = 2;
    /**
     * Values of the src extra read in initData: 13 means editable entry plus a server ID-card
     * check before liveness, 14 means locked prefilled values and liveness straight away. Any
     * other src, including the -1 default, makes processUserInfo finish the activity.
     */
    public static final int CODE_NOT_DONE_AUTHENTICATION = 13;
    public static final int CODE_DONE_NAME_ID_AUTHENTICATION = 14;

    /**
     * Static, so the 2-second debounce in isClickAllowed is shared by every instance of this
     * activity in the process.
     */
    private static long mLastClickTime;
    private ImageView mIVBack;
    private LinearLayout mLLoading;
    private RelativeLayout mRLAuthInfo;
    private RelativeLayout mRLAuthSuccess;
    private LinearLayout mLLAuthFail;
    private TextView mBtnAuthSuccessBack;
    private TextView mBtnAuthFailRepeatConfirm;
    private TextView mBtnAuthInfoLiveness;
    private TextView mTVAuthFailReason;
    private TextView mTVAuthFailCallPhone;
    private ClearEditText mCETAuthInfoIdNum;
    private ClearEditText mCETAuthInfoName;
    private TextView mTVLoadingText;
    /**
     * Base64 strings of the frames from the latest successful liveness run; onLiveSuccess refills
     * it and onHackSuccess reads it, needing at least three entries.
     */
    private List<String> mLivenessImageList;
    private String mUserId;
    private String mToken;
    private int mSrc;
    /**
     * 1 when src 13 arrived with both name and ID prefilled, 2 for the other accepted modes; on
     * failure setState shows mLLPropertyAlert only when it is 1.
     */
    private int mAuthSrc;
    /**
     * Prefilled values from the intent; besides filling the fields, they are the reference values
     * the TextWatchers compare edits against.
     */
    private String mUserName;
    private String mUserIdNum;
    private String mUserPhone;

    private TextView mTVStep2;
    private TextView mTVStep3;
    private TextView mTVStep2Text;
    private TextView mTVStep3Text;
    private View mStep1ToStep2;
    private View mStep2ToStep3;
    private LinearLayout mLLPropertyAlert;

    private TextView mTVPrivateProtocol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are found before listeners and text are applied, and
        // processUserInfo fills the fields before processPropertyUserInfoModify attaches the
        // TextWatchers, so the prefill does not trigger the watchers' focus logic.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_authentication);
        initStatusBar();
        initData();
        initComponent();
        initListener();
        processSuccessProtocol();
        processUserInfo();
        processPropertyUserInfoModify();
        disableClick();

    }

    /**
     * Gives the four full-screen panels a click listener while disabled. A clickable view still
     * consumes touches when disabled, so taps on a panel do not reach views stacked beneath it,
     * and onClick has no branch for these ids, so nothing runs.
     */
    private void disableClick() {
        mRLAuthInfo.setEnabled(false);
        mRLAuthInfo.setOnClickListener(this);
        mRLAuthSuccess.setEnabled(false);
        mRLAuthSuccess.setOnClickListener(this);
        mLLAuthFail.setEnabled(false);
        mLLAuthFail.setOnClickListener(this);
        mLLoading.setEnabled(false);
        mLLoading.setOnClickListener(this);
    }

    private void initStatusBar() {
        // Dark status-bar text and a white navigation bar; the chained settings take effect when
        // init() is called.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
                .navigationBarEnable(true)//是否可以修改导航栏颜色，默认为true
                .navigationBarColor(R.color.white)
                .init();
    }

    /**
     * Missing string extras stay null and a missing src becomes -1, which later routes to the
     * toast-and-finish branch.
     */
    private void initData() {
        mUserId = getIntent().getStringExtra("userId");
        mToken = getIntent().getStringExtra("token");
        mSrc = getIntent().getIntExtra("src", -1);
        mUserName = getIntent().getStringExtra("userName");
        mUserIdNum = getIntent().getStringExtra("userIdNum");
        mUserPhone = getIntent().getStringExtra("phone");
    }

    /**
     * The info, success and fail panels all exist in the layout at once; setState later changes
     * only their visibility.
     */
    private void initComponent() {
        initCommonComponent();
        initAuthInfoComponent();
        initAuthSuccessComponent();
        initAuthFailComponent();
    }

    private void initCommonComponent() {
        mIVBack = findViewById(R.id.act_new_authentication_iv_back);
        mLLoading = findViewById(R.id.act_authentication_ll_auth_loading);
        mTVStep2 = findViewById(R.id.act_new_authentication_tv_auth_step2);
        mTVStep2Text = findViewById(R.id.act_new_authentication_tv_auth_step2_text);
        mStep1ToStep2 = findViewById(R.id.act_new_authentication_tv_auth_step1_to_step2);
        mTVStep3 = findViewById(R.id.act_new_authentication_tv_auth_step3);
        mTVStep3Text = findViewById(R.id.act_new_authentication_tv_auth_step3_text);
        mStep2ToStep3 = findViewById(R.id.act_new_authentication_tv_auth_step2_to_step3);
        mTVLoadingText = findViewById(R.id.loading_success_loading_text);
        mTVPrivateProtocol = findViewById(R.id.act_authentication_tv_auth_info_private_protocol);
    }

    private void initAuthInfoComponent() {
        mRLAuthInfo = findViewById(R.id.act_new_authentication_rl_auth_info);
        mCETAuthInfoName = findViewById(R.id.act_new_authentication_cet_auth_info_name);
        mCETAuthInfoIdNum = findViewById(R.id.act_new_authentication_cet_auth_info_id_num);

        mBtnAuthInfoLiveness = findViewById(R.id.act_new_authentication_btn_auth_info_liveness);
    }

    private void initAuthFailComponent() {
        mLLAuthFail = findViewById(R.id.act_new_authentication_ll_auth_fail);
        mBtnAuthFailRepeatConfirm = findViewById(R.id.act_new_authentication_btn_auth_fail_repeat_confirm);
        mTVAuthFailReason = findViewById(R.id.act_new_authentication_tv_auth_fail_reason);
        mTVAuthFailCallPhone = findViewById(R.id.act_new_authentication_tv_auth_fail_contact_phone);

        mLLPropertyAlert = findViewById(R.id.act_new_authentication_ll_property_alert);
    }

    private void initAuthSuccessComponent() {
        mRLAuthSuccess = findViewById(R.id.act_new_authentication_rl_auth_success);
        mBtnAuthSuccessBack = findViewById(R.id.act_authentication_btn_auth_success_back);
    }

    private void initListener() {
        mTVAuthFailCallPhone.setOnClickListener(this);
        mCETAuthInfoName.setOnClickListener(this);
        mCETAuthInfoIdNum.setOnClickListener(this);
        mBtnAuthInfoLiveness.setOnClickListener(this);
        mBtnAuthSuccessBack.setOnClickListener(this);
        mBtnAuthFailRepeatConfirm.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
    }

    /**
     * Colours the agreement title in TEXT and makes it a link; tapping it opens WebViewActivity
     * with no extras. LinkMovementMethod is what lets the ClickableSpan receive taps, and the
     * transparent highlight stops the text being shaded while pressed.
     */
    private void processSuccessProtocol() {
        SpannableStringBuilder spannableProtocol = new SpannableStringBuilder(TEXT);
        spannableProtocol.setSpan(new ForegroundColorSpan(x.app().getResources().getColor(R.color.appTheme)), 25, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableProtocol.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NewAuthenticationActivity.this, WebViewActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link in the ForegroundColorSpan colour but without the default
                // underline.
                ds.setUnderlineText(false);
            }
        }, 25, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTVPrivateProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        mTVPrivateProtocol.setText(spannableProtocol);
        mTVPrivateProtocol.setHighlightColor(Color.parseColor("#00000000"));
    }

    /**
     * Applies the entry mode from mSrc to the form. Example: src 13 with a two-character name and
     * an 18-character ID fills both fields, sets mAuthSrc to 1 and enables the liveness button.
     * Src 13 with either value missing leaves the fields empty and editable, with mAuthSrc 2. Src
     * -1 shows a toast and finishes.
     */
    private void processUserInfo() {
        if (mSrc == CODE_NOT_DONE_AUTHENTICATION) {
            // 业主未实名，存在标记。
            if (mUserName != null && mUserName.length() > 0 && mUserIdNum != null && mUserIdNum.length() > 0) {
                mCETAuthInfoName.setText(mUserName);
                mCETAuthInfoIdNum.setText(mUserIdNum);
                // Puts the cursor after the prefilled text and removes focus and the delete icon,
                // so the form opens with no active field.
                mCETAuthInfoName.setSelection(mUserName.length());
                mCETAuthInfoIdNum.setSelection(mUserIdNum.length());
                mCETAuthInfoName.clearFocus();
                mCETAuthInfoName.setSelected(false);
                mCETAuthInfoIdNum.clearFocus();
                mCETAuthInfoIdNum.setSelected(false);
                mCETAuthInfoName.hideDelete();
                mCETAuthInfoIdNum.hideDelete();
                mAuthSrc = 1;
            } else {
                // 业主未实名，且不存在标记。
                mCETAuthInfoName.setFocusable(true);
                mCETAuthInfoName.setFocusableInTouchMode(true);
                mCETAuthInfoIdNum.setFocusable(true);
                mCETAuthInfoIdNum.setFocusableInTouchMode(true);
                mAuthSrc = 2;
            }
        } else if (mSrc == CODE_DONE_NAME_ID_AUTHENTICATION) {
            // 已给出姓名和身份证号码，不可修改。
            mCETAuthInfoName.setText(mUserName);
            // Both fields are disabled so the text cannot change, and the step indicator already
            // shows step 2 because confirm will skip the ID-card request in this mode.
            mCETAuthInfoIdNum.setText(mUserIdNum);
            mCETAuthInfoName.setSelection(mUserName.length());
            mCETAuthInfoIdNum.setSelection(mUserIdNum.length());
            mCETAuthInfoName.setEnabled(false);
            mCETAuthInfoIdNum.setEnabled(false);
            changeStep1ToStep2("step1-step2");
            mAuthSrc = 2;
        } else {
            // finish() only schedules closing, so the lines after this if-chain still run on the
            // form.
            Toast.makeText(NewAuthenticationActivity.this, "信息获取失败", Toast.LENGTH_LONG).show();
            finish();
        }
        // Matches the liveness button to whatever the fields hold after the mode was applied.
        refreshAuthInfoButton();
        hideLoading();
    }

    /**
     * When valid reference values exist (name longer than 1 character, ID exactly 18), only one of
     * the two fields may differ from them. Example: editing the name away from mUserName makes the
     * ID field non-focusable; typing the name back to exactly mUserName restores it. Tapping the
     * frozen field then shows the notice in onClick.
     */
    private void processPropertyUserInfoModify() {
        mCETAuthInfoName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Re-evaluates the button on every keystroke in either field.
                refreshAuthInfoButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (mUserName != null && mUserName.length() > 1
                        && mUserIdNum != null && mUserIdNum.length() == 18) {
                    if (editable.toString().equals(mUserName)) {
                        mCETAuthInfoIdNum.setFocusable(true);
                        mCETAuthInfoIdNum.setFocusableInTouchMode(true);
                    } else {
                        // A non-focusable field cannot be typed into, but its click listener still
                        // fires and shows the only-one-may-change notice.
                        mCETAuthInfoIdNum.setFocusable(false);
                    }
                }
            }
        });

        mCETAuthInfoIdNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                refreshAuthInfoButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (mUserName != null && mUserName.length() > 1
                        && mUserIdNum != null && mUserIdNum.length() == 18) {
                    if (editable.toString().equals(mUserIdNum)) {
                        mCETAuthInfoName.setFocusable(true);
                        mCETAuthInfoName.setFocusableInTouchMode(true);
                    } else {
                        // Mirror of the name watcher: an ID that differs from mUserIdNum freezes
                        // the name field.
                        mCETAuthInfoName.setFocusable(false);
                    }
                }
            }
        });
    }

    /**
     * Enabled only when the name has at least 2 characters and the ID has exactly 18. Example: a
     * 3-character name with a 17-character ID keeps the button disabled with the unable
     * background; typing the 18th character enables it.
     */
    private void refreshAuthInfoButton() {
        if (mCETAuthInfoName.getText().toString().length() > 1 && mCETAuthInfoIdNum.getText().toString().length() == 18) {
            mBtnAuthInfoLiveness.setEnabled(true);
            mBtnAuthInfoLiveness.setBackgroundResource(R.drawable.auth_button_background);
        } else {
            mBtnAuthInfoLiveness.setEnabled(false);
            mBtnAuthInfoLiveness.setBackgroundResource(R.drawable.button_unable_background);
        }
    }

    @Override
    public void onClick(View view) {
        // Single dispatcher for the listeners set in initListener and disableClick, matched by
        // view id; ids without a branch do nothing.
        if (view.getId() == R.id.act_new_authentication_tv_auth_fail_contact_phone) {
            callPhone("4001234567");
        } else if (view.getId() == R.id.act_new_authentication_cet_auth_info_name) {
            // A field is non-focusable only after the other field has been changed, as set by the
            // watchers in processPropertyUserInfoModify.
            if (!mCETAuthInfoName.isFocusable()) {
                showInfo("姓名、身份证二者仅可改其一，如信息有误，请联系管家修改业主信息");
            }
        } else if (view.getId() == R.id.act_new_authentication_cet_auth_info_id_num) {
            if (!mCETAuthInfoIdNum.isFocusable()) {
                showInfo("姓名、身份证二者仅可改其一，如信息有误，请联系管家修改业主信息");
            }
        } else if (view.getId() == R.id.act_new_authentication_btn_auth_info_liveness) {
            // On API 23 and above the camera permission is requested at runtime before confirm,
            // and the isClickAllowed debounce applies only on this path. Older versions grant
            // permissions at install, so confirm runs directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                LCPermissionUtils.requestPermissions(this, 0, new String[]{Manifest.permission.CAMERA},
                        new LCPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                if (isClickAllowed()) {
                                    confirm();
                                }
                            }

                            @Override
                            public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                                // Offers to open this app's settings page so the camera permission
                                // can be granted there.
                                showDeniedPermission(NewAuthenticationActivity.this, "相机", "扫码支付");
                            }
                        });
            } else {
                confirm();
            }
        } else if (view.getId() == R.id.act_authentication_btn_auth_success_back) {
            finish();
        } else if (view.getId() == R.id.act_new_authentication_btn_auth_fail_repeat_confirm) {
            // Retry from the fail panel starts a new liveness run directly and does not repeat the
            // ID-card request, even in src 13.
            startLiveness();
        } else if (view.getId() == R.id.act_new_authentication_iv_back) {
            finish();
        }
    }

    private void showDeniedPermission(final Context context, String type, String intent) {
        try {
            // type and intent are inserted into the message as the permission name and the
            // affected feature. The dialog closes only through its buttons, not through back or
            // outside taps. A builder exception is printed and no dialog appears.
            new MaterialDialog.Builder(context)
                    .title("温馨提示")
                    .titleColorRes(R.color.color_333333)
                    .content("您拒绝了使用\"" + type + "\"权限，" + intent + "无法正常使用，请到设置中手动开启所需权限。")
                    .contentColor(Color.parseColor("#333333"))
                    .positiveText("现在去设置")
                    .positiveColorRes(R.color.appTheme)
                    .backgroundColorRes(R.color.color_white)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .negativeText("暂不设置")
                    .negativeColor(Color.parseColor("#dddddd"))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            try {
                                startAppSettings(NewAuthenticationActivity.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings(Context ctx) {
        // Opens the system details page for this package. Failures, such as no activity handling
        // the intent, are caught and printed.
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + ctx.getPackageName()));
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Debounce with a 2000 ms window. Example: an allowed click at 5000 stores 5000; a click at
     * 6500 gives 1500 and is refused without updating the stamp; a later click at 7100 gives 2100
     * and is allowed. A difference of zero or less, as when the clock moves back, is allowed and
     * resets the stamp.
     */
    public static boolean isClickAllowed() {
        long time = System.currentTimeMillis();
        long timeD = time - mLastClickTime;
        if (0 < timeD && timeD < 2000) {
            return false;
        }
        mLastClickTime = time;
        return true;
    }

    /**
     * In src 13 the on-screen name and ID, plus the phone extra, are sent to the server, and the
     * loading overlay stays up until onSuccess or onError; the other accepted mode starts liveness
     * directly.
     */
    private void confirm() {
        if (mSrc == CODE_NOT_DONE_AUTHENTICATION) {
            // 进行实名认证。
            showLoading();
            mTVLoadingText.setText("正在进行实名认证");
            DataInterface.authUserIDCardInfo(mUserId, mToken, NewAuthenticationActivity.this,
                    mCETAuthInfoIdNum.getText().toString(), mUserPhone, mCETAuthInfoName.getText().toString());
            // Dismisses the keyboard left open from typing in the fields.
            hideSoftKeyBoard();
        } else {
            // 进行活体校验。
            startLiveness();
        }
    }

    /**
     * Uses the window token of the focused view; when nothing has focus, no keyboard is hidden.
     */
    public void hideSoftKeyBoard() {
        try {
            View view = getCurrentFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            if (view != null && inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Centred notice with a single confirm button, used for field-lock hints and for server or
     * network error text.
     */
    private void showInfo(String content) {
        new MaterialDialog.Builder(NewAuthenticationActivity.this)
                .title("温馨提示")
                .titleColorRes(R.color.color_2a2a2a)
                .titleGravity(GravityEnum.CENTER)
                .content(content)
                .contentColorRes(R.color.color_2a2a2a)
                .positiveText("确定")
                .positiveColorRes(R.color.theme_color)
                .show();
    }

    /**
     * Shows the loading overlay with face-detection text and starts LivenessUtils. The code
     * expects onLiveSuccess to deliver frames before onHackSuccess, which then sends the first
     * three with the form values. Failures from either stage end on the fail panel, through
     * mHandler or directly.
     */
    private void startLiveness() {
        mTVLoadingText.setText("正在进行人脸识别检测");
        showLoading();
        LivenessUtils.getInstance().startLiveness(this, new LivenessUtils.OnLivenessListener() {
            @Override
            public void onLiveSuccess(List<LivenessFrame> list) {
                // The list is reused across retries but cleared first, so frames from an earlier
                // run never mix with new ones.
                if (mLivenessImageList == null) {
                    mLivenessImageList = new ArrayList<>();
                } else {
                    mLivenessImageList.clear();
                }
                for (LivenessFrame livenessFrame : list) {
                    // Base64.DEFAULT output contains line breaks every 76 characters and ends with
                    // a newline.
                    mLivenessImageList.add(byteToBase64(livenessFrame.getImage()));
                }
            }

            @Override
            public void onLiveFail(int errCode) {
                // Posts the code to mHandler, which turns it into a fail reason on the thread that
                // created the handler.
                mHandler.sendEmptyMessage(errCode);
            }

            @Override
            public void onHackSuccess() {
                // Fewer than three frames, including when onLiveSuccess never ran, shows the fail
                // panel instead of sending; frames beyond the third are not sent.
                if (mLivenessImageList != null && mLivenessImageList.size() >= 3) {
                    showLoading();
                    // Sends the current field text rather than mUserName and mUserIdNum, so edits
                    // made in src 13 are what the server receives.
                    DataInterface.doNewAuthentication(
                            mUserId,
                            mToken,
                            mCETAuthInfoName.getText().toString(),
                            mCETAuthInfoIdNum.getText().toString(),
                            mLivenessImageList.get(0),
                            mLivenessImageList.get(1),
                            mLivenessImageList.get(2),
                            NewAuthenticationActivity.this);
                } else {
                    setState(STATUS_FAIL);
                    mTVAuthFailReason.setText("缺失活体检测数据");
                }
            }

            @Override
            public void onHackFail() {
                // 1004 is the handler case that shows the HackFail message.
                mHandler.sendEmptyMessage(1004);
            }
        });
    }

    private String byteToBase64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    @Override
    public void onSuccess(String result, int method) {
        // Picks the parser by method code: 1 is read as the final authentication result and 2 as
        // the ID-card check. Other codes are ignored and leave the loading overlay visible.
        if (method == 1) {
            parseAuthenticationResult(result);
        } else if (method == 2) {
            parseAuthUserIdCard(result);
        }
    }

    /**
     * Success needs errcode 10000 and a data code that parses to 2003. Errcode 10000 with another
     * code shows data's msg as the failure reason; any other errcode shows the top-level message.
     * A parse error, null data or non-numeric code is caught and printed, and the screen is left
     * as it was.
     */
    private void parseAuthenticationResult(String result) {
        try {
            AuthenticationEntity authenticationEntity = JsonParserUtil.getSingleBean(result, AuthenticationEntity.class);
            if (authenticationEntity.getErrcode() == 10000) {
                if (Integer.parseInt(authenticationEntity.getData().getCode()) == 2003) {
                    setState(STATUS_SUCCESS);
                } else {
                    setState(STATUS_FAIL);
                    // The reason is set after setState has already made the fail panel visible.
                    mTVAuthFailReason.setText(authenticationEntity.getData().getMsg());
                }
            } else {
                hideLoading();
                setState(STATUS_FAIL);
                mTVAuthFailReason.setText(authenticationEntity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles two transitions by key: step1-step2 highlights step 2 and its connector, and
     * step2-step3 does the same for step 3; any other string changes nothing.
     */
    private void changeStep1ToStep2(String transformation) {
        switch (transformation) {
            case "step1-step2":
                mTVStep2.setBackgroundResource(R.drawable.circle_selected);
                mTVStep2Text.setTextColor(getResources().getColor(R.color.color_2a2a2a));
                mStep1ToStep2.setBackgroundResource(R.drawable.theme_dash_line);
                break;
            case "step2-step3":
                mTVStep3.setBackgroundResource(R.drawable.circle_selected);
                mTVStep3Text.setTextColor(getResources().getColor(R.color.color_2a2a2a));
                mStep2ToStep3.setBackgroundResource(R.drawable.theme_dash_line);
                break;
            default:
                break;
        }
    }

    /**
     * On errcode 10000 the indicator moves to step 2 and liveness starts at once, so the loading
     * overlay stays up and only its text changes. Any other errcode hides loading and shows the
     * server message in a dialog, leaving the form editable for another try. Parse failures are
     * only printed.
     */
    private void parseAuthUserIdCard(String result) {
        try {
            AuthUserIdCardEntity authUserIdCardEntity = JsonParserUtil.getSingleBean(result, AuthUserIdCardEntity.class);
            if (authUserIdCardEntity.getErrcode() == 10000) {
                changeStep1ToStep2("step1-step2");
                startLiveness();
            } else {
                hideLoading();
                showInfo(authUserIdCardEntity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, int method) {
        // Handles failures of both request types the same way: the exception message is shown and
        // loading hidden, leaving the current panel in place.
        showInfo("系统发生异常：" + ex.getMessage());
        hideLoading();
    }

    @Override
    public void onCancelled(int method) {

    }

    /**
     * Shows exactly one of the three panels for a known state and always hides the loading overlay
     * at the end, so callers that set a fail reason afterwards update a panel that is already
     * visible.
     */
    private void setState(int state) {
        switch (state) {
            case STATUS_SUCCESS:
                changeStep1ToStep2("step2-step3");
                mRLAuthInfo.setVisibility(View.GONE);
                mLLAuthFail.setVisibility(View.GONE);
                mRLAuthSuccess.setVisibility(View.VISIBLE);
                Intent intent = new Intent();
                intent.putExtra("authenticationSuccess", "success");
                // The result is recorded here, but the activity stays open until the success back
                // button or the back icon calls finish.
                setResult(REQUEST_AUTH, intent);
                break;
            case STATUS_FAIL:
                mLLAuthFail.setVisibility(View.VISIBLE);
                mRLAuthInfo.setVisibility(View.GONE);
                mRLAuthSuccess.setVisibility(View.GONE);
                if (mAuthSrc == 1) {
                    mLLPropertyAlert.setVisibility(View.VISIBLE);
                } else {
                    mLLPropertyAlert.setVisibility(View.GONE);
                }
                break;
            case STATUS_INFO:
                mRLAuthInfo.setVisibility(View.VISIBLE);
                mLLAuthFail.setVisibility(View.GONE);
                mRLAuthSuccess.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        hideLoading();
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
     * call permission is needed.
     */
    private void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    // 活体检测失败码对应的提示
    Handler mHandler = new Handler() {

        // The no-argument Handler binds to the looper of the thread that constructs the activity.
        // Each case first switches to the fail panel, then sets the reason; 1007 and 1008 share a
        // message, and any unlisted code gets the generic error text.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1009:
                    setState(NewAuthenticationActivity.STATUS_FAIL);
                    mTVAuthFailReason.setText("人脸检测超时，请保持面部在圆圈的中央");
                    break;
                case 1007:
                    setState(NewAuthenticationActivity.STATUS_FAIL);
                    mTVAuthFailReason.setText("人脸检测失败，请保持面部在圆圈的中央");
                    break;
                case 1008:
                    setState(NewAuthenticationActivity.STATUS_FAIL);
                    mTVAuthFailReason.setText("人脸检测失败，请保持面部在圆圈的中央");
                    break;
                case 1002:
                    setState(NewAuthenticationActivity.STATUS_FAIL);
                    mTVAuthFailReason.setText("人脸检测组件异常，请重试");
                    break;
                case 1006:
                    setState(NewAuthenticationActivity.STATUS_FAIL);
                    mTVAuthFailReason.setText("人脸检测发生异常错误");
                    break;
                case 1004:
                    setState(NewAuthenticationActivity.STATUS_FAIL);
                    mTVAuthFailReason.setText("HackFail检测失败，请重试");
                    break;
                default:
                    setState(NewAuthenticationActivity.STATUS_FAIL);
                    mTVAuthFailReason.setText("人脸检测发生异常错误");
                    break;
            }
        }
    };

    /**
     * The overlay covers the panels while a request or liveness run is in progress, and
     * disableClick makes it absorb taps.
     */
    private void showLoading() {
        mLLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        mLLoading.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwards the result to LCPermissionUtils, which made the camera request in onClick,
        // before the default handling.
        LCPermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
