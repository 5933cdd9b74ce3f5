/*
 * Hosts the login screen: two fragments, phone-plus-password and SMS, share one container, and the
 * tab rows switch between them. Switching sets the slide direction on both fragments before
 * committing, and copies the typed phone number across. QQ and WeChat buttons start a UMeng
 * platform authorization; its openid, name and avatar URL are sent to DataInterface.thirdLogin and
 * kept in fields. The reply reaches onSuccess, where parseThirdLogin either finishes the screen or
 * opens BindPhoneActivity with those fields. A progress HUD covers the authorization and is hidden
 * on every listener outcome and after parsing.
 */
package com.obrevo.walk.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.obrevo.walk.R;
import com.obrevo.walk.util.KeyboardUtil;
import com.obrevo.walk.entity.LoginEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.SPUtil;
import com.valravel.paylibrary.util.ToastUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewLoginActivity extends FragmentActivity implements View.OnClickListener, HttpCenter.XCallBack {

	/**
	 * Request code for BindPhoneActivity; onActivityResult also compares the returned result code
	 * against this value.
	 */
	public static final int REQUEST_BIND_PHONE = 1;

	private KProgressHUD mKProgressHUD;
	private ImageView mIVQQ;
	private ImageView mIVNormalBottomLine;
	private ImageView mIVSMSBottomLine;
	private TextView mTVNormalLogin;
	private TextView mTVSMSLogin;
	private ImageView mIVWeiXin;
	private ImageView mIVBack;
	private Button mBtnBinderPhone;

	/**
	 * Filled in by the authorization callback and read later by parseThirdLogin, which passes them
	 * to BindPhoneActivity.
	 */
	private String mResourceId;
	private String mName;
	private String mPortrait;

	private SMSLoginFragment mSMSLoginFragment;
	private NormalLoginFragment mNormalLoginFragment;
	private RelativeLayout mLLSMSLogin;
	private RelativeLayout mLLNormalLogin;

	//普通登录的Fragment管理类
	FragmentManager fragmentManagerNormal;
	//手机登录的Fragment管理类
	FragmentManager fragmentManagerSMS;
	private TextView mTVRegister;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_login);

		init();
	}

	/**
	 * Order matters: listeners need the views found by initComponent, and initFragment must run
	 * after setContentView so its container exists.
	 */
	private void init() {
		initStatusBar();
		initComponent();
		initListener();
		initFragment();
	}

	private void initComponent() {
		mTVSMSLogin = (TextView) findViewById(R.id.act_login_tv_sms_login);
		mTVNormalLogin = (TextView) findViewById(R.id.act_login_tv_normal_login);
		mIVWeiXin = (ImageView) findViewById(R.id.act_login_iv_wexin);
		mIVQQ = (ImageView) findViewById(R.id.act_login_iv_qq);

		mLLSMSLogin = (RelativeLayout) findViewById(R.id.act_login_rl_sms_login);
		mLLNormalLogin = (RelativeLayout) findViewById(R.id.act_login_rl_normal_login);

		mIVNormalBottomLine = (ImageView) findViewById(R.id.act_login_normal_bottom_line);
		mIVSMSBottomLine = (ImageView) findViewById(R.id.act_login_sms_bottom_line);

		mTVRegister = (TextView) findViewById(R.id.act_login_tv_register);
		mIVBack = (ImageView) findViewById(R.id.act_login_iv_back);

		mBtnBinderPhone = (Button) findViewById(R.id.act_bind_phone_btn_bind);
	}

	private void initListener() {
		mLLSMSLogin.setOnClickListener(this);
		mLLNormalLogin.setOnClickListener(this);
		mIVBack.setOnClickListener(this);

		mIVWeiXin.setOnClickListener(this);
		mIVQQ.setOnClickListener(this);

		mTVRegister.setOnClickListener(this);

		mBtnBinderPhone.setOnClickListener(this);
	}

	/**
	 * After the activity is recreated, the fragment manager already holds both fragments; they are
	 * reused so a second pair is not added to the container.
	 */
	private void initFragment() {
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			if (fragment.getClass() == SMSLoginFragment.class) {
				mSMSLoginFragment = (SMSLoginFragment) fragment;
			} else if (fragment.getClass() == NormalLoginFragment.class) {
				mNormalLoginFragment = (NormalLoginFragment) fragment;
			}
		}
		// If only one of the two fragments was restored, a fresh pair is created and added.
		if (mSMSLoginFragment != null && mNormalLoginFragment != null) {
			return;
		}

		// Direction -1 matches none of NormalLoginFragment's direction constants, so its
		// onCreateAnimation returns null for this first commit.
		mSMSLoginFragment = new SMSLoginFragment();
		mNormalLoginFragment = new NormalLoginFragment();

		// no animation for the initial display
		mSMSLoginFragment.setDirection(-1);
		mNormalLoginFragment.setDirection(-1);

		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

		// Both fragments live in the same container; SMS login starts visible and normal login
		// starts hidden, so neither is recreated when tabs switch.
		fragmentTransaction.add(R.id.act_login_ll_content, mSMSLoginFragment).show(mSMSLoginFragment);
		fragmentTransaction.add(R.id.act_login_ll_content, mNormalLoginFragment).hide(mNormalLoginFragment);
		fragmentTransaction.commitAllowingStateLoss();
	}

	private void initStatusBar() {
		ImmersionBar.with(this)
				.statusBarDarkFont(true, 0.2f)
				.init();
	}

	/**
	 * The listener's terminal callbacks each dismiss the loading dialog, so it never stays up
	 * after the platform returns.
	 */
	private void authLogin(SHARE_MEDIA shareMedia) {
		UMAuthListener umAuthListener = new UMAuthListener() {
			@Override
			public void onStart(SHARE_MEDIA share_media) {
			}

			@Override
			public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
				// These keys come from the UMeng platform-info map; a missing key gives null,
				// which is forwarded as is.
				mResourceId = map.get("openid");
				mName = map.get("name");
				mPortrait = map.get("iconurl");

				// The server reply arrives through this activity's XCallBack methods, not through
				// this listener.
				DataInterface.thirdLogin(NewLoginActivity.this, mResourceId, mName, mPortrait);

				hideLoadingDialog();
			}

			@Override
			public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
				hideLoadingDialog();

			}

			@Override
			public void onCancel(SHARE_MEDIA share_media, int i) {
				hideLoadingDialog();

			}
		};
		// Requires onActivityResult to forward results to UMShareAPI so this listener is called
		// back.
		UMShareAPI.get(this).getPlatformInfo(NewLoginActivity.this, shareMedia, umAuthListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.act_bind_phone_btn_bind:
				startActivity(new Intent(this, BindPhoneActivity.class));
				break;
			case R.id.act_login_iv_back:
				KeyboardUtil.hideSoftInput(this);
				finish();
				break;
			case R.id.act_login_iv_qq:
				showLoadingDialog();
				authLogin(SHARE_MEDIA.QQ);
				break;
			case R.id.act_login_iv_wexin:
				// Only WeChat is checked for installation; QQ authorization starts without that
				// check.
				if (UMShareAPI.get(NewLoginActivity.this).isInstall(NewLoginActivity.this, SHARE_MEDIA.WEIXIN)) {
					showLoadingDialog();
					authLogin(SHARE_MEDIA.WEIXIN);
				} else {
					ToastUtil.showWarning(this, "请先安装微信");
				}

				break;
			// The direction is set on both fragments before committing, because each one's
			// onCreateAnimation reads it during this transaction.
			case R.id.act_login_rl_normal_login:
				mSMSLoginFragment.setDirection(NormalLoginFragment.DIRECTION_LEFT_IN_LEFT_OUT);
				mNormalLoginFragment.setDirection(NormalLoginFragment.DIRECTION_LEFT_IN_LEFT_OUT);
				fragmentManagerNormal = getSupportFragmentManager();
				FragmentTransaction ft1 = fragmentManagerNormal.beginTransaction();
				ft1.show(mNormalLoginFragment).hide(mSMSLoginFragment).commitAllowingStateLoss();
				mTVNormalLogin.setTextColor(Color.parseColor("#1bb2cd"));
				mTVSMSLogin.setTextColor(Color.parseColor("#999999"));
				mLLNormalLogin.setBackgroundColor(Color.parseColor("#ffffff"));
				mLLSMSLogin.setBackgroundColor(Color.parseColor("#f6f6f6"));
				// The chosen tab's bottom line is hidden and the other tab's line is shown.
				mIVNormalBottomLine.setVisibility(View.INVISIBLE);
				mIVSMSBottomLine.setVisibility(View.VISIBLE);
				// Carries the number typed on the SMS tab over, so switching tabs keeps it.
				mNormalLoginFragment.setPhone(mSMSLoginFragment.getPhone());
				break;
			case R.id.act_login_rl_sms_login:
				mSMSLoginFragment.setDirection(NormalLoginFragment.DIRECTION_RIGHT_IN_RIGHT_OUT);
				mNormalLoginFragment.setDirection(NormalLoginFragment.DIRECTION_RIGHT_IN_RIGHT_OUT);
				fragmentManagerSMS = getSupportFragmentManager();
				FragmentTransaction ft2 = fragmentManagerSMS.beginTransaction();
				ft2.show(mSMSLoginFragment).hide(mNormalLoginFragment).commitAllowingStateLoss();
				mTVSMSLogin.setTextColor(Color.parseColor("#1bb2cd"));
				mTVNormalLogin.setTextColor(Color.parseColor("#999999"));
				mLLSMSLogin.setBackgroundColor(Color.parseColor("#ffffff"));
				mLLNormalLogin.setBackgroundColor(Color.parseColor("#f6f6f6"));
				mIVSMSBottomLine.setVisibility(View.INVISIBLE);
				mIVNormalBottomLine.setVisibility(View.VISIBLE);
				mSMSLoginFragment.setPhone(mNormalLoginFragment.getPhone());
				break;
			case R.id.act_login_tv_register:
				startActivity(new Intent(this, RegisterActivity.class));
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without this forwarding the UMeng authorization started in authLogin would not deliver
		// its result.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

		// Any result code equal to 1 closes the login screen as well, whichever request produced
		// it.
		if(resultCode == REQUEST_BIND_PHONE) {
			finish();
		}
	}

	/**
	 * The HUD is created once and reused; each call reapplies the style and shows it, and it is
	 * cancellable so the user can dismiss it.
	 */
	private void showLoadingDialog() {
		if(mKProgressHUD == null) {
			mKProgressHUD = KProgressHUD.create(this);
		}
		mKProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
				.setCancellable(true)
				.setAnimationSpeed(2)
				.setDimAmount(0.2f)
				.setCornerRadius(10)
				.show();
	}

	private void hideLoadingDialog() {
		if(mKProgressHUD != null) {
			mKProgressHUD.dismiss();
		}
	}

	/**
	 * A null reply is ignored, and the HUD is not hidden in that case.
	 */
	private void parseThirdLogin(String s) {
		if(s != null) {
			try {
				LoginEntity loginEntity = JsonParserUtil.getSingleBean(s, LoginEntity.class);
				// On 10000 the raw JSON is stored, a type-0 MessageNotice with the parsed entity
				// is posted on EventBus, the keyboard is hidden and the screen closes.
				if(loginEntity.getErrcode() == 10000) {
					SPUtil.saveLoginInfo(this, s);
					MessageNotice messageNotice = new MessageNotice(0);
					messageNotice.setData(loginEntity);
					EventBus.getDefault().post(messageNotice);

					KeyboardUtil.hideSoftInput(this);
					finish();
				} else if(loginEntity.getErrcode() == 26000) {
					Intent intent = new Intent(this, BindPhoneActivity.class);
					intent.putExtra("resourceId", mResourceId);
					intent.putExtra("name", mName);
					intent.putExtra("portrait", mPortrait);
					startActivityForResult(intent, REQUEST_BIND_PHONE);
				} else {
					// Any other code shows the server-supplied message.
					ToastUtil.showError(this, loginEntity.getMessage());
				}
			} catch (Exception e) {
				// A parse failure or null entity lands here and is only printed.
				e.printStackTrace();
			} finally {
				// Hides the HUD whether parsing succeeded, failed or threw.
				hideLoadingDialog();
			}
		}
	}

	@Override
	public void onError(Throwable throwable, int i) {

	}

	@Override
	public void onSuccess(String s, int i) {
		// Callback id 13 is routed to parseThirdLogin; other ids are ignored.
		switch (i) {
			case 13:
				parseThirdLogin(s);
				break;
			default:
				break;
		}
	}

	@Override
	public void onCancelled(int i) {

	}

	/**
	 * The keyboard is hidden before teardown so it does not stay open over the next screen.
	 */
	@Override
	protected void onDestroy() {
		KeyboardUtil.hideSoftInput(this);
		super.onDestroy();
	}

}
