/*
 * Contract for hearing when a TickView's animation starts or finishes; the nested adapter has
 * empty bodies, so a listener overrides only the event it needs.
 */
package com.valravel.paylibrary.view.trickView;

/**
 * Start and end of a TickView's check animation.
 */
public interface TickAnimatorListener {

    void onAnimationStart(TickView tickView);

    void onAnimationEnd(TickView tickView);

    abstract class TickAnimatorListenerAdapter implements TickAnimatorListener {

        @Override
        public void onAnimationStart(TickView tickView) {
        }

        @Override
        public void onAnimationEnd(TickView tickView) {
        }
    }
}
