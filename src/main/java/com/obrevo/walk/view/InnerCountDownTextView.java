/*
 * A text view that, on each click, tells its listener whether this click fell inside a five-second
 * window opened by an earlier click. It registers itself as its own click listener, so an outside
 * setOnClickListener would replace this behaviour. The window is a flag cleared by a delayed task
 * on the main thread.
 */
package com.obrevo.walk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 登录按钮：点击后5秒内再次点击时回调true（改用其他方式登录），否则回调false
 */
public class InnerCountDownTextView extends AppCompatTextView implements View.OnClickListener {

    private static final long COUNT_DOWN = 5000L;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnCountDownTextClickListener mListener;
    /**
     * True from a click that opens the window until the delayed reset runs.
     */
    private boolean mCounting;

    public InnerCountDownTextView(Context context) {
        this(context, null);
    }

    public InnerCountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setOnCountTextClickListener(OnCountDownTextClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The state before this click is what is reported.
        boolean counting = mCounting;
        // Only a click outside the window opens a new one; clicks inside do not extend it. Clicks
        // at 0 s, 3 s and 6 s report false, true and false.
        if (!counting) {
            mCounting = true;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCounting = false;
                }
            }, COUNT_DOWN);
        }
        if (mListener != null) {
            mListener.onCountingDown(counting);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending reset so no task runs after the view leaves the window.
        mHandler.removeCallbacksAndMessages(null);
    }

    public interface OnCountDownTextClickListener {
        void onCountingDown(boolean isCountingDown);
    }
}
