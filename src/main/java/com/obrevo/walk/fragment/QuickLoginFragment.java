/*
 * Runs the phone-number step of a code login: the user types a number, accepts the user protocol,
 * solves an image code, and is then sent to InputCodeActivity. Typing 11 or more characters
 * enables the send button. A tap first makes sure the protocol was accepted, then asks for an
 * image code. onSuccess sends reply 175 to parseGetCodeSendVerifyCode, which shows or refreshes
 * the code dialog, and reply 120 to parseVerifyCode, which opens the next screen. EventBus
 * messages of type 38 from elsewhere set the shared mProtocolChecked flag; the protocol dialog
 * posts type 39 when the user accepts.
 */
package com.obrevo.walk.fragment;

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
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valravel.paylibrary.util.ShapeLoadingDialog;
import com.obrevo.walk.R;
import com.obrevo.walk.activity.InputCodeActivity;
import com.obrevo.walk.entity.GetCodeSendCodeVerifyEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.entity.VerifyCodeEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.CommonUtils;
import com.obrevo.walk.util.DESUtil;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.KeyboardUtil;
import com.obrevo.walk.util.MaterialDialogUtil;
import com.obrevo.walk.util.NetworkUtils;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.view.ClearEditText;
import com.obrevo.walk.view.verifyEditText.VerifyEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_quick_login)
public class QuickLoginFragment extends BaseFragment implements View.OnClickListener, HttpCenter.XCallBack {

	@ViewInject(R.id.frag_quick_login_ect_phone)
	private ClearEditText mCETPhone;

	@ViewInject(R.id.frag_quick_login_tv_password_login)
	private TextView mTVQuickLogin;

	@ViewInject(R.id.frag_quick_login_rl_login_get_code)
	private RelativeLayout mRLQuickLogin;
	/**
	 * The image-code dialog. Whether it is showing decides if a new image replaces the current one
	 * or a new dialog is built.
	 */
	private MaterialDialog mMaterialDialog;
	/**
	 * The code the user typed in the dialog. sendVerifyCode sends it together with mCaptcha.
	 */
	private String mCheckCode;
	private String mCaptcha;
	private ImageView mIVCodeImage;
	private ShapeLoadingDialog mShapeLoadingDialog;
	/**
	 * Built on each refresh tap and cancelled when the refreshed image arrives.
	 */
	private ObjectAnimator mRotateAnimator;
	/**
	 * Follows the field through the text watcher. It is written back into the field when the
	 * fragment is shown again.
	 */
	private String mStrPhone;

	/**
	 * Gates both the send button and taps on the phone field. It is set by accepting the protocol
	 * dialog or by a type-38 message.
	 */
	private boolean mProtocolChecked;

	public String getmStrPhone() {
		return mStrPhone;
	}

	public void setmStrPhone(String mStrPhone) {
		this.mStrPhone = mStrPhone;
	}

	@Override
	protected void doInit() {

		// Views are set up first, then listeners, then the link visibility. EventBus registration
		// comes last and is undone in onDestroy.
		initComponent();

		initListener();

		initPasswordLogin();

		initEventBus();

	}

	private void initEventBus() {
		EventBus.getDefault().register(this);
	}

	private void initPasswordLogin() {

		// The password-login link is visible only when isAppAuditing returns true.
		if (!CommonUtils.isAppAuditing(getActivity())) {
			mTVQuickLogin.setVisibility(View.GONE);
		} else{
			mTVQuickLogin.setVisibility(View.VISIBLE);
		}
	}

	private void initComponent() {

		// The button starts disabled and greyed out until the text watcher sees 11 or more
		// characters.
		mRLQuickLogin.setBackgroundResource(R.drawable.nlogin_confirm_background_clicked);
		mRLQuickLogin.setEnabled(false);

	}

	@Override
	protected void doBusiness() {
		if (mStrPhone != null) {
			mCETPhone.setText(mStrPhone);
			mCETPhone.setSelection(mStrPhone.length());
		}
	}

	private void initListener() {

		mTVQuickLogin.setOnClickListener(this);
		mRLQuickLogin.setOnClickListener(this);
		mCETPhone.setOnClickListener(this);

		mCETPhone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				if (s != null && s.toString() != null) {
					// The length counts every character, spaces included: 10 characters disable
					// the button and 11 enable it.
					if (s.toString().length() >= 11) {

						mRLQuickLogin.setBackgroundResource(R.drawable.button_background);
						mRLQuickLogin.setEnabled(true);

					} else {
						mRLQuickLogin.setBackgroundResource(R.drawable.nlogin_confirm_background_clicked);
						mRLQuickLogin.setEnabled(false);

					}
					mStrPhone = s.toString();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				mStrPhone = s.toString();
			}
		});

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

			case R.id.frag_quick_login_rl_login_get_code:
				// Without acceptance, the protocol dialog's confirm sets the flag, posts a type-39
				// notice and goes straight on to the request, so one tap is enough.
				if (mProtocolChecked) {
					confirmQuickLogin();
				} else {
					MaterialDialogUtil.showUserProtocol(getActivity(), new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(MaterialDialog dialog, DialogAction which) {
							dialog.dismiss();
							requestFocus(mCETPhone);
							mProtocolChecked = true;
							EventBus.getDefault().post(new MessageNotice(39));
							confirmQuickLogin();
						}
					}, true);

				}
				break;

			case R.id.frag_quick_login_ect_phone:
				if (mProtocolChecked) {

					requestFocus(mCETPhone);
				} else {
					MaterialDialogUtil.showUserProtocol(getActivity(), new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(MaterialDialog dialog, DialogAction which) {
							requestFocus(mCETPhone);
							mProtocolChecked = true;
							EventBus.getDefault().post(new MessageNotice(39));
							dialog.dismiss();
						}
					}, true);

				}
				break;

			case R.id.frag_quick_login_tv_password_login:
				// This fragment posts type 13 but reacts only to type 38.
				MessageNotice notice = new MessageNotice(13);
				EventBus.getDefault().post(notice);
				break;

			default:
				break;
		}
	}

	private void confirmQuickLogin() {

		// The check counts spaces, but the number sent later has them stripped. For example, "138
		// 0000 0000" is 13 characters and passes here, yet goes out as 11 digits.
		if (mCETPhone.getText() != null && mCETPhone.getText().toString().length() >= 11) {
			DataInterface.getCodeSendVerifyCode(this);
		} else {
			ToastUtil.showWarning(getActivity(), "手机号码格式不正确");
		}
	}

	private void requestFocus(View view) {
		// Restores focusability, because lostFocus turns it off.
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	private void lostFocus(View view) {
		view.setFocusable(false);
		view.clearFocus();
		KeyboardUtil.hideSoftInput(getActivity());
	}

	private void sendVerifyCode(int source, int type) {
		showLoadingDialog();
		// Sends the typed image code and the captcha saved from the last image reply.
		DataInterface.newGetCode(this, mCETPhone.getText().toString().replaceAll(" ", ""), source, type, mCheckCode, mCaptcha);
	}

	private void parseGetCodeSendVerifyCode(String content){

		try {
			GetCodeSendCodeVerifyEntity entity = JsonParserUtil.getSingleBean(content, GetCodeSendCodeVerifyEntity.class);

			if (entity.getErrcode() == 10000) {
				mCaptcha = entity.getData().getCaptcha();

				String key = "YOUR_DES_KEY";
				// The check code is DES-decrypted into Base64 text, decoded to bytes, then decoded
				// to a bitmap.
				String decrypt = DESUtil.decrypt(key, entity.getData().getCheckCode());
				byte[] decode = Base64.decode(decrypt, Base64.DEFAULT);
				Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);

				// If the dialog is open, this reply came from the refresh icon, so only the image
				// is swapped and the spin stops. Otherwise a new dialog is opened.
				if (mMaterialDialog != null && mIVCodeImage != null && mMaterialDialog.isShowing()) {

					mIVCodeImage.setImageBitmap(bitmap);
					if (mRotateAnimator != null && mRotateAnimator.isRunning()) {
						mRotateAnimator.cancel();
					}

				} else {
					showCode(bitmap);
				}
			} else if (entity.getErrcode() == 8272) { // 不再显示图形验证码，直接发送验证码
				// Uses the same source and type as the dialog path, sending whatever mCheckCode
				// and mCaptcha hold at that moment.
				sendVerifyCode(1, 2);
			}
		} catch (Exception e) {
			// Any parse, decrypt or decode failure is only logged. No dialog or toast appears.
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess(String result, int code) {

		switch (code) {
			// Reply 120 answers sendVerifyCode, and reply 175 answers an image-code request.
			case 120:
				hideLoadingDialog();
				parseVerifyCode(result);
				break;

			case 175:
				parseGetCodeSendVerifyCode(result);
				break;
			default:break;
		}
	}

	@Override
	public void onError(Throwable ex, int code) {
		hideLoadingDialog();
		// A toast appears only when the network is down. Other failures just close the loading
		// dialog.
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			ToastUtil.showError(getActivity(), "网络异常");
		}
	}

	@Override
	public void onCancelled(int code) {
	}

	private void parseVerifyCode(String result) {
		try {
			VerifyCodeEntity entity = JsonParserUtil.getSingleBean(result, VerifyCodeEntity.class);
			if (entity.getErrcode() == 10000) {
				Intent intent = new Intent(getActivity(), InputCodeActivity.class);
				// Spaces are stripped so the next screen gets the bare number.
				intent.putExtra("phone", mCETPhone.getText().toString().replaceAll(" ", ""));
				intent.putExtra("source", 2);
				startActivity(intent);
				// The toast shows only when errcode is 10000. Any other errcode shows the server's
				// message instead.
				ToastUtil.showSuccess(getActivity(), "验证码发送成功");
			} else {
				ToastUtil.showError(getActivity(), entity.getMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs even when parsing fails, so the loading dialog never stays up.
			hideLoadingDialog();
		}
	}

	private void showLoadingDialog() {

		// Built once on first use and reused afterwards. It cannot be cancelled, so it stays until
		// hideLoadingDialog closes it.
		if (mShapeLoadingDialog == null) {
			mShapeLoadingDialog = new ShapeLoadingDialog.Builder(getActivity()).build();
			mShapeLoadingDialog.setCancelable(false);
		}
		mShapeLoadingDialog.show();
	}

	private void hideLoadingDialog() {

		try {
			if (mShapeLoadingDialog != null) {
				mShapeLoadingDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showCode(Bitmap bitmap) {

		MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
		View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.user_code_layout, null);
		VerifyEditText verifyEditText = inflate.findViewById(R.id.act_input_code_ve_code);
		ImageView refreshCode = inflate.findViewById(R.id.user_code_layout_iv_refresh_code);
		// Kept in a field so a later refreshed image can be set on this same view.
		mIVCodeImage = inflate.findViewById(R.id.user_code_layout_iv_code);

		mIVCodeImage.setImageBitmap(bitmap);

		refreshCode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Spins the refresh icon 400 degrees over 200 ms with a bounce while a new image
				// is requested.
				mRotateAnimator = ObjectAnimator.ofFloat(refreshCode, "rotation", 0f, 400f);
				mRotateAnimator.setDuration(200);
				mRotateAnimator.setInterpolator(new BounceInterpolator());
				mRotateAnimator.start();

				DataInterface.getCodeSendVerifyCode(QuickLoginFragment.this);
			}
		});

		verifyEditText.setInputCompleteListener(new VerifyEditText.inputCompleteListener() {
			@Override
			public void inputComplete(VerifyEditText editText, String code) {

				// On a completed entry the code is saved, the keyboard and dialog are closed, and
				// the code is sent.
				mCheckCode = code;

				KeyboardUtil.hideSoftInput(getActivity(), verifyEditText);
				mMaterialDialog.dismiss();
				showLoadingDialog();
				sendVerifyCode(1, 2);
			}

			@Override
			public void inputContent(String content) {

			}
		});
		// Tapping outside does not close the dialog; the back key does.
		mMaterialDialog = builder.title("请输入验证码")
				.titleColor(Color.parseColor("#2a2a2a"))
				.titleGravity(GravityEnum.CENTER)
				.customView(inflate, true)
				.backgroundColorRes(R.color.color_white)
				.canceledOnTouchOutside(false)
				.cancelable(true)
				.build();

		mMaterialDialog.show();
		KeyboardUtil.showSoftInput(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		// Puts the saved number back and moves the cursor to its end.
		if (!hidden) {
			if (mStrPhone != null) {
				mCETPhone.setText(mStrPhone);
				mCETPhone.setSelection(mStrPhone.length());
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onReceiveMessage(MessageNotice notice) {
		// The notice data must be a Boolean here. Losing acceptance also drops focus and hides the
		// keyboard.
		if (notice.getType() == 38) {
			mProtocolChecked = (boolean) notice.getData();
			if (!mProtocolChecked) {
				lostFocus(mCETPhone);
			} else {
				requestFocus(mCETPhone);
			}
		}
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in doInit so that no messages reach a destroyed fragment.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
