/*
 * Adapter that answers all four animator callbacks with empty bodies, so a subclass overrides only
 * the ones it needs.
 */
package com.obrevo.walk.nozzle;

import android.animation.Animator;

/**
 * 动画监听，按需重写
 */
public abstract class OnAnimatorListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
