/*
 * Receives a RangeSeekBar's left and right values with a flag for whether the user caused the
 * change, plus touch start and stop events.
 */
package com.obrevo.walk.seekbar;

public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
