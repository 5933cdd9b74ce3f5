/*
 * Adds up each scroll delta into running totals and passes them to a single optional listener. The
 * listener's methods all have empty defaults, so an implementer can override only what it needs.
 */
package com.obrevo.walk.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 回调累计滚动距离的RecyclerView
 */
public class MyRecycleView extends RecyclerView {

    private OnScrollListener mOnScrollListener;
    /**
     * Built only from dx and dy deltas; nothing in this class ever resets them.
     */
    private int mTotalX;
    private int mTotalY;

    public MyRecycleView(@NonNull Context context) {
        this(context, null);
    }

    public MyRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Registered in the constructor, so the totals count every scroll made after the view is
        // created.
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollStateChanged(newState);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Old totals are taken before adding. With mTotalY at 100 and dy 30, onScrolled
                // gets (0, 30, 0, 130) and onScrollChanged gets (0, 130, 0, 100).
                int oldX = mTotalX;
                int oldY = mTotalY;
                mTotalX += dx;
                mTotalY += dy;
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrolled(dx, dy, mTotalX, mTotalY);
                    mOnScrollListener.onScrollChanged(mTotalX, mTotalY, oldX, oldY);
                }
            }
        });
    }

    /**
     * Holds one listener; a second call replaces the first.
     */
    public void setOnScrollListener(OnScrollListener listener) {
        this.mOnScrollListener = listener;
    }

    public interface OnScrollListener {
        default void onScrollStateChanged(int newState) {
        }

        /**
         * @param scrollX 累计横向滚动距离
         * @param scrollY 累计纵向滚动距离
         */
        default void onScrolled(int dx, int dy, int scrollX, int scrollY) {
        }

        default void onScrollChanged(int x, int y, int oldX, int oldY) {
        }
    }
}
