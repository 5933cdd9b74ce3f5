// Stand-in for Fragment Animations (com.labo.kaji.fragmentanimations): MoveAnimation, a full-width or full-height slide.
package com.labo.kaji.fragmentanimations;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides a fragment's view in or out toward LEFT or RIGHT by the view's own width.
 */
public class MoveAnimation {
    public static final int LEFT = 3;
    public static final int RIGHT = 4;

    private MoveAnimation() {
    }

    /**
     * Entering views come from the side opposite the direction and stop at their place; leaving
     * views start at their place and go out toward the direction.
     */
    public static Animation create(int direction, boolean enter, long duration) {
        float dx = 0f;
        // Only LEFT and RIGHT move here, so any other direction gives an animation that stays in
        // place, unlike Fragment Animations, whose MoveAnimation also slides UP and DOWN.
        switch (direction) {
            case LEFT:
                dx = -1f;
                break;
            case RIGHT:
                dx = 1f;
                break;
        }
        float fromX = enter ? -dx : 0f;
        float toX = enter ? 0f : dx;
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(duration);
        return animation;
    }
}
