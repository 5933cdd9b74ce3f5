/*
 * Adds a short-lived heart text view at the bottom centre for each call, in one of five random
 * colors. It floats the heart upward with a random sideways drift while it fades out, and removes
 * it when the animation ends.
 */
package com.obrevo.walk.view.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * 直播点赞：addFavor()从底部飘出一颗渐隐的爱心
 */
public class LCLikeView extends FrameLayout {

    private static final int[] COLORS = {0xFFFF5A5F, 0xFFFFB400, 0xFF00A699, 0xFFFC642D, 0xFF7B0051};
    private final Random mRandom = new Random();

    public LCLikeView(Context context) {
        super(context);
    }

    public LCLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFavor() {
        final TextView heart = new TextView(getContext());
        heart.setText("\u2764");
        heart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        heart.setTextColor(COLORS[mRandom.nextInt(COLORS.length)]);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Drift is between minus and plus half the width: a width of 400 gives -200..200. Before
        // layout, the width is 0 and there is no drift.
        float drift = (mRandom.nextFloat() - 0.5f) * getWidth();
        // Rises 80% of the container height over 1.5 seconds while alpha falls to 0.
        heart.animate()
                .translationY(-getHeight() * 0.8f)
                .translationX(drift)
                .alpha(0f)
                .setDuration(1500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Removing each heart at the end keeps repeated taps from piling up
                        // children.
                        removeView(heart);
                    }
                })
                .start();
    }
}
