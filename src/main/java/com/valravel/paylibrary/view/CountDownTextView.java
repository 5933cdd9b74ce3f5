/*
 * Turns the view into a resend button. countDown saves the current text and starts a
 * CountDownTimer that rewrites the text every second. When the timer finishes or the view
 * detaches, stop puts the saved text and clickability back. mIsCountDown is the shared flag that
 * blocks both restarts and clicks in the meantime.
 */
package com.valravel.paylibrary.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * "Send code" text: countDown() shows the seconds left ("59s后重发") for 60 s, ignores clicks
 * meanwhile and then restores the original text.
 */
public class CountDownTextView extends AppCompatTextView {

    private static final long COUNT_DOWN_MILLIS = 60 * 1000;

    private CountDownTimer mTimer;
    private CharSequence mNormalText;
    private boolean mIsCountDown;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isCountDown() {
        return mIsCountDown;
    }

    public void countDown() {
        // A second call while counting is ignored, so the saved text is never overwritten by a
        // countdown label.
        if (mIsCountDown) {
            return;
        }
        mIsCountDown = true;
        // The text is saved before the first tick replaces it, so stop can restore it.
        mNormalText = getText();
        setClickable(false);
        mTimer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 59 001 ms shows 60s and 58 999 ms shows 59s, so 0s never appears
                // before onFinish.
                setText((millisUntilFinished + 999) / 1000 + "s后重发");
            }

            @Override
            public void onFinish() {
                stop();
            }
        }.start();
    }

    private void stop() {
        mIsCountDown = false;
        setText(mNormalText);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // Blocks clicks while counting even if something sets the view clickable again.
        return !mIsCountDown && super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops ticks after the view leaves the window. stop puts the text back, so a
        // reattached view does not show a stale count.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            if (mIsCountDown) {
                stop();
            }
        }
        super.onDetachedFromWindow();
    }
}
