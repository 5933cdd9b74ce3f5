/*
 * Base for list adapters whose item taps play a scale animation and then reach a separate listener
 * through a shared time gate. Each constructor registers the adapter as its own item-click
 * listener. onItemClick starts the animation, and when it ends, isClickAllowed decides whether the
 * listener from setOnAnimationAdapterClickListener is called. Subclasses fill rows through
 * convertView, which convert forwards to.
 */
package com.obrevo.walk.adapter;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.nozzle.OnAnimationAdapterClickListener;
import com.obrevo.walk.nozzle.OnAnimatorListener;
import com.obrevo.walk.util.AnimationUtil;

import java.util.List;

public abstract class RecyclerViewBaseAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> implements BaseQuickAdapter.OnItemClickListener {

    private OnAnimationAdapterClickListener mOnAnimationAdapterClickListener;
    /**
     * Static, so the gate is shared by every instance, and a tap in one list can block a tap in
     * another list within the window.
     */
    private static long lastClickTime;
    private static int durationTime = 1000;

    public RecyclerViewBaseAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        setOnItemClickListener(this);
    }

    public RecyclerViewBaseAdapter(@Nullable List<T> data) {
        super(data);
        setOnItemClickListener(this);

    }

    public RecyclerViewBaseAdapter(int layoutResId) {
        super(layoutResId);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(K helper, T item) {
        convertView(helper, item);
    }


    /**
     * Package-private, so only subclasses in this package can implement it.
     */
    abstract void convertView(K helper, T item);


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AnimationUtil.startScaleAnimation(view).addListener(new OnAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // With no listener set, the gate is never consulted, so lastClickTime stays
                // unchanged.
                if (mOnAnimationAdapterClickListener != null) {
                    if (isClickAllowed()) {
                        mOnAnimationAdapterClickListener.onAnimationClick(adapter, view, position);
                    }
                }
                AnimationUtil.clearAnimation();
            }
        });
    }


    /**
     * 设置点击事件
     *
     * @param onAnimationAdapterClickListener
     */
    public void setOnAnimationAdapterClickListener(OnAnimationAdapterClickListener onAnimationAdapterClickListener) {
        mOnAnimationAdapterClickListener = onAnimationAdapterClickListener;
    }

    /**
     * 防止重复快速点击
     *
     * @return
     */
    public static boolean isClickAllowed() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        long interval = curClickTime - lastClickTime;
        // Example with 1000 ms: after a tap accepted at 5000, a tap at 5600 gives 600 and is
        // refused without moving lastClickTime, and a tap at 6200 gives 1200 and is accepted. A
        // zero or negative interval, such as after the clock is set back, is also accepted.
        if (interval <= 0 || interval >= durationTime) {
            lastClickTime = curClickTime;
            flag = true;
        }
        return flag;
    }

    /**
     * 设置防止重复快速点击时间，默认一秒
     *
     * @param durationTime
     */
    public static void setDurationTime(int durationTime) {
        // The field is static, so the new window applies to all instances at once.
        RecyclerViewBaseAdapter.durationTime = durationTime;
    }


}
