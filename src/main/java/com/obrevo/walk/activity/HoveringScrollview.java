/*
 * Extends ScrollView to report its vertical offset to one listener both while touched and while a
 * fling settles after release. Every touch event stores and reports scrollY; on ACTION_UP a
 * message is posted after 20 ms, and the handler re-posts every 6 ms while the offset still
 * changes. lastScrollY is shared by onTouchEvent and the handler, which compares against it to
 * detect when scrolling has stopped.
 */
package com.obrevo.walk.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Description:支持监听滑动的Scrollview
 */
public class HoveringScrollview extends ScrollView {
    private int lastScrollY;
    private OnScrollListener onScrollListener;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Example: released at 300, read 420 here, so it stores 420 and checks again in 6 ms;
            // reading 420 again stops polling, and the listener still gets 420, so the final
            // offset is reported at least once.
            int scrollY = HoveringScrollview.this.getScrollY();
            //此时的距离和记录下的距离不相等，在隔6毫秒给handler发送消息
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                handler.sendMessageDelayed(handler.obtainMessage(), 6);
            }
            //滑动监听回调
            if (onScrollListener != null) {
                onScrollListener.onScroll(scrollY);
            }
        }
    };

    public HoveringScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置滚动接口
     *
     * @param onScrollListener
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollListener != null) {
            // The offset is only recorded when a listener is set.
            lastScrollY = this.getScrollY();
            onScrollListener.onScroll(lastScrollY);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                handler.sendMessageDelayed(handler.obtainMessage(), 20);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 滚动的回调接口
     */
    public interface OnScrollListener {
        /**
         * 回调方法， 返回HoveringScrollview滑动的Y方向距离
         *
         * @param scrollY 已经滚动过的距离
         */
        void onScroll(int scrollY);
    }
}
