/*
 * Plays a 200 ms press effect that shrinks a view to 95% and back on both axes. The last
 * AnimatorSet is kept in a static field, so the next start or clearAnimation can drop its
 * listeners.
 */
package com.obrevo.walk.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 列表项点击的缩放回弹动画
 */
public class AnimationUtil {

    private static AnimatorSet sAnimatorSet;

    public static AnimatorSet startScaleAnimation(View view) {
        clearAnimation();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.95f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.95f, 1f);
        sAnimatorSet = new AnimatorSet();
        sAnimatorSet.playTogether(scaleX, scaleY);
        sAnimatorSet.setDuration(200);
        sAnimatorSet.start();
        return sAnimatorSet;
    }

    /**
     * 释放当前动画
     */
    public static void clearAnimation() {
        // Only the listeners are removed and the reference dropped. A running animation is not
        // cancelled and finishes its scale.
        if (sAnimatorSet != null) {
            sAnimatorSet.removeAllListeners();
            sAnimatorSet = null;
        }
    }
}
