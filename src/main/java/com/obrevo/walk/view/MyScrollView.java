/*
 * Forwards scroll position changes and whether a finger is down to one optional listener. Touch
 * handling is always passed on to ScrollView, so scrolling itself is unchanged.
 */
package com.obrevo.walk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;


/**
 * 回调滚动位置和触摸状态的ScrollView
 */
public class MyScrollView extends ScrollView {

    private OnScrollListener mOnScrollListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.mOnScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.scroll(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mOnScrollListener != null) {
            int action = ev.getActionMasked();
            // DOWN and every MOVE report true, so onTouch(true) fires many times during a drag. UP
            // or CANCEL reports false once.
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                mOnScrollListener.onTouch(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mOnScrollListener.onTouch(false);
            }
        }
        // Runs in every case, after the listener, so the listener never blocks scrolling.
        return super.onTouchEvent(ev);
    }

    /**
     * Only scroll must be implemented; onTouch has an empty default.
     */
    public interface OnScrollListener {
        void scroll(int l, int t, int oldl, int oldt);

        /**
         * @param isTouch 手指是否在屏幕上
         */
        default void onTouch(boolean isTouch) {
        }
    }
}
