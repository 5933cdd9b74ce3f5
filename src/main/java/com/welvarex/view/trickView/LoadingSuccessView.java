/*
 * Overlay layout that stacks a spinner, a TickView and a message and switches between them.
 * showLoading shows the spinner, showSuccess swaps in the tick and starts its animation, and the
 * TickView's end event is passed on to OnTickListener. TickView reports the end only for
 * animations that were not cancelled. So calling hideLoading or showLoading while the tick runs
 * means onTickFinish is never called for that run.
 */
package com.welvarex.view.trickView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valravel.paylibrary.view.trickView.TickAnimatorListener;
import com.valravel.paylibrary.view.trickView.TickView;

/**
 * Busy indicator with a message that can turn into a success tick: showLoading(msg) shows the
 * spinner, showSuccess(msg) draws the tick and calls OnTickListener.onTickFinish when it is done,
 * hideLoading() hides the view. It starts hidden.
 */
public class LoadingSuccessView extends LinearLayout {

    public interface OnTickListener {

        void onTickFinish();
    }

    private final ProgressBar mProgressBar;
    private final TickView mTickView;
    private final TextView mTVMessage;
    private OnTickListener mOnTickListener;

    public LoadingSuccessView(Context context) {
        this(context, null);
    }

    public LoadingSuccessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Clickable, so touches on the overlay are consumed instead of reaching the views beneath
        // it.
        setClickable(true);
        setBackgroundColor(Color.parseColor("#99000000"));
        // 56dp in pixels, used for both the spinner and the tick. For example, density 2 gives
        // 112px squares and a 28px gap above the message.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(size, size));
        mTickView = new TickView(context);
        addView(mTickView, new LayoutParams(size, size));
        mTVMessage = new TextView(context);
        mTVMessage.setTextColor(Color.WHITE);
        mTVMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTVMessage.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = size / 4;
        addView(mTVMessage, params);
        mTickView.getConfig().setTickAnimatorListener(new TickAnimatorListener.TickAnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(TickView tickView) {
                if (mOnTickListener != null) {
                    mOnTickListener.onTickFinish();
                }
            }
        });
        setVisibility(GONE);
    }

    public void setOnTickListener(OnTickListener onTickListener) {
        mOnTickListener = onTickListener;
    }

    public void showLoading(String message) {
        // Unchecking cancels a running tick and clears its drawing, so a later showSuccess starts
        // again from an empty ring.
        mTickView.setChecked(false);
        mTickView.setVisibility(GONE);
        mProgressBar.setVisibility(VISIBLE);
        mTVMessage.setText(message);
        setVisibility(VISIBLE);
    }

    public void showSuccess(String message) {
        mProgressBar.setVisibility(GONE);
        mTickView.setVisibility(VISIBLE);
        mTVMessage.setText(message);
        setVisibility(VISIBLE);
        // Checked last, once the tick is visible, so the animation runs while it can be seen; each
        // call starts a new run from 0.
        mTickView.setChecked(true);
    }

    public void hideLoading() {
        // Cancels a running tick, so onTickFinish does not fire for a hidden view.
        mTickView.setChecked(false);
        setVisibility(GONE);
    }
}
