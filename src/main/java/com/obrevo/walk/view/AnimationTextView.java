/*
 * Text view whose tap plays a short scale animation before the click reaches its
 * OnAnimationViewClickListener. playClickAnimation is shared with AnimationImageView.
 */
package com.obrevo.walk.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.obrevo.walk.nozzle.OnAnimationViewClickListener;

/**
 * 点击时先缩放回弹，动画结束后回调点击
 */
public class AnimationTextView extends AppCompatTextView implements View.OnClickListener {

    private OnAnimationViewClickListener mListener;

    public AnimationTextView(Context context) {
        this(context, null);
    }

    public AnimationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationViewClickListener(OnAnimationViewClickListener listener) {
        this.mListener = listener;
        setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        playClickAnimation(v, mListener);
    }

    /**
     * Scales to 90% over 80 ms. When that ends, it scales back to 100% over 80 ms and calls the
     * listener at once, so the callback comes about 80 ms after the tap while the view is still
     * growing back.
     */
    static void playClickAnimation(final View v, final OnAnimationViewClickListener listener) {
        // Stops any running scale animation on the view before the new one starts.
        v.animate().cancel();
        v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(80).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is cleared so the restore step does not call onAnimationEnd again
                // and start a loop.
                v.animate().scaleX(1f).scaleY(1f).setDuration(80).setListener(null).start();
                if (listener != null) {
                    listener.onAnimationClick(v);
                }
            }
        }).start();
    }
}
