/*
 * Phone-and-password login fragment. Two text watchers enable the login button only while the
 * phone field has at least 13 characters and the password at least 6. The login click requires
 * exactly 13 characters that are digits apart from spaces, then sends the space-stripped number;
 * onSuccess routes id 10 to parseUserNormalLogin, which saves the reply, posts a MessageNotice and
 * finishes the host activity. The host sets direction before each show or hide, and
 * onCreateAnimation turns it into a 500 ms move animation.
 */
package com.obrevo.walk.user;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.labo.kaji.fragmentanimations.MoveAnimation;
import com.obrevo.walk.R;
import com.obrevo.walk.watcher.AddSpaceTextWatcher;
import com.obrevo.walk.view.ClearEditText;
import com.obrevo.walk.util.KeyboardUtil;
import com.obrevo.walk.entity.LoginEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.SPUtil;
import com.valravel.paylibrary.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NormalLoginFragment extends Fragment implements View.OnClickListener, HttpCenter.XCallBack{

	/**
	 * Values accepted by setDirection; any other value makes onCreateAnimation return null.
	 */
	public static final int DIRECTION_LEFT_IN_LEFT_OUT = 0;
	public static final int DIRECTION_LEFT_IN_RIGHT_OUT = 1;
	public static final int DIRECTION_RIGHT_IN_RIGHT_OUT = 2;
	public static final int DIRECTION_RIGHT_IN_LEFT_OUT = 3;

	private View mView;

	private ClearEditText mCETPhone;

	private PasswordEditText mPETPassword;

	private Button mBtnLogin;

	private TextView mTVForgetLoginPassword;

	private int direction = 0;// 动画方向 左到左

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * The view is built fresh on each call and kept in mView.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		init(inflater, container);
		return mView;
	}

	/**
	 * Must be called only after the view exists and with a non-null phone, since phone.length()
	 * positions the cursor at the end of the text.
	 */
	public void setPhone(String phone) {
		if(phone != null && !phone.equals("")) {
			mCETPhone.setText(phone);
		}

		mCETPhone.setSelection(phone.length());
	}

	/**
	 * Returns an empty string before the view is created; otherwise the text includes any
	 * formatting spaces.
	 */
	public String getPhone() {
		if(mCETPhone != null) {
			return mCETPhone.getText().toString();
		} else {
			return "";
		}
	}

	private void init(LayoutInflater inflater, ViewGroup container) {
		initComponent(inflater, container);
		initListener();
	}

	private void initComponent(LayoutInflater inflater, ViewGroup container) {
		mView = inflater.inflate(R.layout.fragment_normallogin, container, false);

		mCETPhone = (ClearEditText) mView.findViewById(R.id.frag_normal_login_cet_phone);
		mPETPassword = (PasswordEditText) mView.findViewById(R.id.frag_normal_login_cet_passowrd);
		mBtnLogin = (Button) mView.findViewById(R.id.frag_normal_login_btn_login_button);
		mTVForgetLoginPassword = (TextView) mView.findViewById(R.id.frag_normal_login_tv_forget_login_password);

		// Starts disabled; only the two watchers below ever enable it.
		mBtnLogin.setEnabled(false);

		//设置手机号显示的格式
		AddSpaceTextWatcher mAddSpaceTextWatcher = new AddSpaceTextWatcher(mCETPhone, 13);
		// The watcher is attached through its constructor and limits the phone field to 13
		// characters.
		mAddSpaceTextWatcher.setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);

		mCETPhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Each watcher checks its own new text plus the other field's current text, so an
				// edit in either field re-evaluates the button; e.g. 13 phone characters with a
				// 5-character password keeps it disabled.
				if (charSequence != null && charSequence.toString().length() >= 13 && mPETPassword.getText().toString().length() >= 6) {
					//登录按钮可以点击
					mBtnLogin.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
					mBtnLogin.setEnabled(true);
				} else {
					mBtnLogin.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
					mBtnLogin.setEnabled(false);
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
		mPETPassword.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				if (charSequence != null && charSequence.toString().length() >= 6 && mCETPhone.getText().toString().length() >= 13) {
					//登录按钮可以点击
					mBtnLogin.setBackgroundResource(R.drawable.login_comfirm_button_clicked);
					mBtnLogin.setEnabled(true);
				} else {
					mBtnLogin.setBackgroundResource(R.drawable.login_comfirm_button_unclicked);
					mBtnLogin.setEnabled(false);
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});

		// Registered during view creation and unregistered in onDestroy.
		EventBus.getDefault().register(this);
	}

	private void initListener() {
		mTVForgetLoginPassword.setOnClickListener(this);
		mBtnLogin.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.frag_normal_login_tv_forget_login_password:
				startActivity(new Intent(getActivity(), ResetPhoneActivity.class));
				break;
			case R.id.frag_normal_login_btn_login_button:
				// A length of exactly 13 is required; e.g. "138 0013 8000" passes, and
				// "13800138000" without spaces fails the length check.
				if(mCETPhone.getText().length() == 13) {
					if(isNumeric(mCETPhone.getText().toString())) {
						// Spaces are stripped before sending, so the server receives only the
						// digits.
						DataInterface.userNormalLogin(this, mCETPhone.getText().toString().replace(" ", ""), mPETPassword.getText().toString());
					} else {
						ToastUtil.showWarning(getActivity(), "手机号不正确");
					}
				} else {
					ToastUtil.showWarning(getActivity(), "手机号不正确");
				}

				break;
			default:
				break;
		}
	}

	/**
	 * Spaces are removed before matching [0-9]*, so null returns false while an empty or all-space
	 * string returns true.
	 */
	public static boolean isNumeric(String path) {
		if(path != null) {
			path = path.replace(" ", "");
			Pattern p = Pattern.compile("[0-9]*");
			Matcher m = p.matcher(path);
			return m.matches();
		}

		return false;
	}

	/**
	 * Only reads the type and discards it; having a subscriber method lets EventBus.register
	 * accept this class.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void receiveMessageNotice(MessageNotice messageNotice) {
		messageNotice.getType();
	}

	private void parseUserNormalLogin(String s) {
		if(s != null) {
			try {
				LoginEntity loginEntity = JsonParserUtil.getSingleBean(s, LoginEntity.class);
				// Same success path as the host's third-party login: save raw JSON, post a type-0
				// notice with the entity, close the host activity.
				if(loginEntity.getErrcode() == 10000) {
					SPUtil.saveLoginInfo(getActivity(), s);
					MessageNotice messageNotice = new MessageNotice(0);
					messageNotice.setData(loginEntity);
					EventBus.getDefault().post(messageNotice);

					// Hiding the keyboard is guarded so that a failure there still lets the
					// activity finish.
					try {
						KeyboardUtil.hideSoftInput(getActivity());
					} catch (Exception e) {
						e.printStackTrace();
					}

					getActivity().finish();
				} else {
					// Non-success codes show the server's message; parse exceptions below are only
					// printed.
					ToastUtil.showError(getActivity(), loginEntity.getMessage());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onError(Throwable throwable, int i) {

	}

	@Override
	public void onSuccess(String s, int i) {
		// Callback id 10 is the normal-login reply; other ids are ignored.
		switch (i) {
			case 10:
				parseUserNormalLogin(s);
				break;
			default:
				break;
		}
	}

	@Override
	public void onCancelled(int i) {

	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

		// Codes 3 and 4 select MoveAnimation's two sliding directions; each case picks one for
		// entering and one for exiting, all over 500 ms.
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
			case DIRECTION_RIGHT_IN_RIGHT_OUT:
				if (enter) {
					return MoveAnimation.create(4, enter, 500L);
				} else {
					return MoveAnimation.create(4, enter, 500L);
				}
			case DIRECTION_RIGHT_IN_LEFT_OUT:
				if (enter) {
					return MoveAnimation.create(4, enter, 500L);
				} else {
					return MoveAnimation.create(3, enter, 500L);
				}
			default:
				break;
		}
		// Reached for the initial -1 direction, leaving the transaction without a custom
		// animation.
		return null;
	}

	/**
	 * Takes effect on the next transaction that shows or hides this fragment, so the host must
	 * call it before committing.
	 */
	public void setDirection(int direction) {
		this.direction = direction;
	}
}
