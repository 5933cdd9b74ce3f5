/*
 * Image view whose tap plays the shrink-and-restore animation from AnimationTextView, then passes
 * the click to an OnAnimationViewClickListener after the shrink ends.
 */
package com.obrevo.walk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.obrevo.walk.nozzle.OnAnimationViewClickListener;

/**
 * 点击时先缩放回弹，动画结束后回调点击
 */
public class AnimationImageView extends AppCompatImageView implements View.OnClickListener {

    private OnAnimationViewClickListener mListener;

    public AnimationImageView(Context context) {
        this(context, null);
    }

    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationViewClickListener(OnAnimationViewClickListener listener) {
        this.mListener = listener;
        // Setting the listener also makes this view its own click listener, which replaces any
        // OnClickListener set before.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Uses the same routine as AnimationTextView, so both views animate the same way.
        AnimationTextView.playClickAnimation(v, mListener);
    }
}
