/*
 * A text view that counts down 60 seconds once countDown is called, showing the remaining seconds
 * each second, and then reads as a retry label. It re-enables itself when the count ends.
 * isCountDown lets callers skip a new request while a count is still running.
 */
package com.obrevo.walk.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 获取验证码：countDown()后显示60秒倒计时，结束后显示“重新获取”
 */
public class CountDownTextView extends AppCompatTextView {

    /**
     * Total countdown in milliseconds, ticked every 1000 ms.
     */
    private static final long TOTAL = 60 * 1000L;
    private CountDownTimer mTimer;
    private boolean mIsCountDown;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void countDown() {
        // Cancels a running timer so that repeated calls restart from 60 seconds instead of
        // running two timers that overwrite the text.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mIsCountDown = true;
        mTimer = new CountDownTimer(TOTAL, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 59001 ms gives 60 and 58500 ms gives 59.
                setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                mIsCountDown = false;
                setText("重新获取");
                // Only re-enabled here; any disabling is left to the caller.
                setEnabled(true);
            }
        };
        mTimer.start();
    }

    public boolean isCountDown() {
        return mIsCountDown;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelled on detach so ticks do not keep updating a view that has left the window.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
