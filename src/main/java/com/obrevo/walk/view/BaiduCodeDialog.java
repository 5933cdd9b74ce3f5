/*
 * Bottom-anchored, full-width dialog with an on-screen keypad for a six-digit code. Digit taps
 * append to mPassWord and fill six TextView slots in order. The delete key removes the last digit,
 * and the get-code button calls OnClickGetBaiduCodeListener. Once six digits are entered, a
 * background thread dismisses the dialog and passes the code to InputCompleteListener. Title,
 * alert text and button text are read once in onCreate, so set them before the dialog is first
 * shown.
 */
package com.obrevo.walk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrevo.walk.R;
import com.obrevo.walk.util.CommonUtils;

import java.util.ArrayList;

public class BaiduCodeDialog extends Dialog implements View.OnClickListener {
    /**
     * Slot i shows digit i of mPassWord, so the order of insertion in initView matters.
     */
    private ArrayList<TextView> mPwdImgs = new ArrayList<TextView>();
    private Button mNum1, mNum2, mNum3, mNum4, mNum5, mNum6, mNum7, mNum8, mNum9, mNum0;
    /**
     * The digits entered so far. inputPwd keeps it at six characters or fewer.
     */
    private String mPassWord = "";
    private LinearLayout mDelPwd;
    private TextView mPwdImg1;
    private TextView mPwdImg2;
    private TextView mPwdImg3;
    private TextView mPwdImg4;
    private TextView mPwdImg5;
    private TextView mPwdImg6;
    private RelativeLayout mBack;
    private TextView mAlertInfo;

    private int mPwdCountNum;
    private String mBaiduCode = "";
    private String mTitle;
    private TextView mAlertTitle;
    private String mAlert;
    private CountDownButton mCountDownButton;
    private String mButtonText;
    private OnClickGetBaiduCodeListener mClickGetBaiduCodeListener;
    private TextView mTv;
    private InputCompleteListener mInputCompleteListener;

    public BaiduCodeDialog(Context context) {
        super(context, R.style.SercurityDialogTheme);
    }

    public void setOnClickGetBaiduCodeListener(OnClickGetBaiduCodeListener clickGetBaiduCodeListener) {
        this.mClickGetBaiduCodeListener = clickGetBaiduCodeListener;
    }

    public void setOnInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.mInputCompleteListener = inputCompleteListener;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baidu_code_dialog);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Uses the full screen width with bottom gravity, so the keypad sits along the bottom
        // edge.
        params.width = screenWidth;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(params);
        initView();
        // initView must run first, because initListener attaches listeners to the views it finds.
        initListener();
    }

    public void setAlertInfo(String alert) {
        this.mAlert = alert;
    }

    public void setAlertTitle(String title) {
        this.mTitle = title;
    }

    public void setButtonText(String text) {
        this.mButtonText = text;
    }

    private void initListener() {
        mNum0.setOnClickListener(this);
        mNum1.setOnClickListener(this);
        mNum2.setOnClickListener(this);
        mNum3.setOnClickListener(this);
        mNum4.setOnClickListener(this);
        mNum5.setOnClickListener(this);
        mNum6.setOnClickListener(this);
        mNum7.setOnClickListener(this);
        mNum8.setOnClickListener(this);
        mNum9.setOnClickListener(this);
        mDelPwd.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mCountDownButton.setOnClickListener(this);
    }

    private void initView() {
        mNum0 = (Button) findViewById(R.id.baidu_code_button0);
        mNum1 = (Button) findViewById(R.id.baidu_code_button1);
        mNum2 = (Button) findViewById(R.id.baidu_code_button2);
        mNum3 = (Button) findViewById(R.id.baidu_code_button3);
        mNum4 = (Button) findViewById(R.id.baidu_code_button4);
        mNum5 = (Button) findViewById(R.id.baidu_code_button5);
        mNum6 = (Button) findViewById(R.id.baidu_code_button6);
        mNum7 = (Button) findViewById(R.id.baidu_code_button7);
        mNum8 = (Button) findViewById(R.id.baidu_code_button8);
        mNum9 = (Button) findViewById(R.id.baidu_code_button9);
        mCountDownButton = (CountDownButton) findViewById(R.id.baidu_code_get);
        // 初始化这0-9的下标

        int[] nums = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
        // Each button's label is its own digit, and inputPwd appends the label, so the text shown
        // is exactly what gets entered.
        mNum0.setText(String.valueOf(nums[0]));
        mNum1.setText(String.valueOf(nums[1]));
        mNum2.setText(String.valueOf(nums[2]));
        mNum3.setText(String.valueOf(nums[3]));
        mNum4.setText(String.valueOf(nums[4]));
        mNum5.setText(String.valueOf(nums[5]));
        mNum6.setText(String.valueOf(nums[6]));
        mNum7.setText(String.valueOf(nums[7]));
        mNum8.setText(String.valueOf(nums[8]));
        mNum9.setText(String.valueOf(nums[9]));
        mDelPwd = (LinearLayout) findViewById(R.id.baidu_code_button_del);

        mBack = (RelativeLayout) findViewById(R.id.ui_baidu_code_title_back);
        mAlertInfo = (TextView) findViewById(R.id.baidu_code_alert);

        mAlertTitle = (TextView) findViewById(R.id.ui_baidu_code_title);
        // Shows whatever the setters stored before onCreate. A later setter call does not update
        // these views.
        mAlertTitle.setText(mTitle);
        mAlertInfo.setText(mAlert);
        mCountDownButton.setText(mButtonText);

        mPwdImg1 = (TextView) findViewById(R.id.baidu_code_pwd_1);
        mPwdImg2 = (TextView) findViewById(R.id.baidu_code_pwd_2);
        mPwdImg3 = (TextView) findViewById(R.id.baidu_code_pwd_3);
        mPwdImg4 = (TextView) findViewById(R.id.baidu_code_pwd_4);
        mPwdImg5 = (TextView) findViewById(R.id.baidu_code_pwd_5);
        mPwdImg6 = (TextView) findViewById(R.id.baidu_code_pwd_6);
        mPwdImgs.add(mPwdImg1);
        mPwdImgs.add(mPwdImg2);
        mPwdImgs.add(mPwdImg3);
        mPwdImgs.add(mPwdImg4);
        mPwdImgs.add(mPwdImg5);
        mPwdImgs.add(mPwdImg6);
    }

    private void shuffleSort(int[] ts) {
        int len = ts.length;
        int index;
        for (int i = 0; i < len - 1; i++) {
            index = (int) (len * Math.random());
            swap(ts, i, index);
        }
    }

    private void swap(int[] ts, int i, int j) {
        if (i == j) {
            return;
        }
        // Swaps by addition and subtraction. The i == j guard matters because with a single slot
        // holding 3, the steps give 6, then 0, then 0, erasing the value.
        ts[i] += ts[j];
        ts[j] = ts[i] - ts[j];
        ts[i] -= ts[j];
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.baidu_code_button_del) {
            if (mPassWord.length() == 0) {
                return;
            }
            // With one digit left, substring(0, 0) yields the empty string.
            if (mPassWord.length() == 1) {
                mPassWord = mPassWord.substring(0, 0);
            } else {
                mPassWord = mPassWord.substring(0, mPassWord.length() - 1);
            }
            showPwdImages(mPassWord.length());

        } else if (v.getId() == R.id.ui_baidu_code_title_back) {
            if (this.isShowing()) {
                // hide keeps the dialog object and its entered digits, unlike dismiss.
                this.hide();
            }
        } else if (v.getId() == R.id.baidu_code_get) {
            // Called without a null check, so the listener must be set before this button can be
            // tapped.
            mClickGetBaiduCodeListener.onClickGetBaiduCode();
        } else {
            // Any other registered view is a digit button. Taps after the sixth digit are ignored
            // by inputPwd.
            inputPwd(v);
            char[] charArray = mPassWord.toCharArray();
            int length = charArray.length;
            for (int i = 0; i < length; i++) {
                mPwdImgs.get(i).setText(String.valueOf(charArray[i]));
            }
            showPwdImages(mPassWord.length());
        }
        // 输入满6位后，自动提交并隐藏输入框
        if (mPassWord.length() == 6) {
            if (!CommonUtils.isFastDoubleClick()) {
                new Thread() {
                    @Override
                    public void run() {
                        // Waits 100 ms off the UI thread before dismissing, then reports the code.
                        // A longer string would be cut to its first six characters.
                        SystemClock.sleep(100);
                        dismiss();
                        if (mInputCompleteListener != null) {
                            if (mPassWord.length() == 6) {
                                mInputCompleteListener.inputComplete(mPassWord);
                            } else if (mPassWord.length() > 6) {
                                String substring = mPassWord.substring(0, 6);
                                mInputCompleteListener.inputComplete(substring);
                            }
                        }
                    }
                }.start();
            }
        }
    }

    private void inputPwd(View v) {
        if (mPassWord.length() < 6) {
            mPassWord = mPassWord + ((Button) v).getText();
        }
    }

    private void showPwdImages(int length) {
        // Example: length 3 shows slots 0–2 and sets slots 3–5 to GONE.
        for (int i = 0; i < mPwdImgs.size(); i++) {
            if (i < length) {
                mPwdImgs.get(i).setVisibility(View.VISIBLE);
            } else {
                mPwdImgs.get(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }

    public interface OnClickGetBaiduCodeListener {
        void onClickGetBaiduCode();
    }

    public interface InputCompleteListener {
        void inputComplete(String text);
    }
}
