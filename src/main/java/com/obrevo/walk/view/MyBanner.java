/*
 * Extends the banner library so it can cycle through Fragment pages held by a FragmentStateAdapter
 * set directly on its ViewPager2. When such an adapter is present, start runs its own
 * self-reposting Runnable instead of the library loop, and stop cancels both loops. setDelayTime
 * feeds both loops with the same interval.
 */
package com.obrevo.walk.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.youth.banner.Banner;

/**
 * 可直接放Fragment页面的Banner：setAdapter(FragmentStateAdapter)后自动轮播这些页面
 */
@SuppressWarnings("rawtypes")
public class MyBanner extends Banner {

    private long mDelayTime = 3000;
    /**
     * Moves one page forward and wraps around: with 3 pages, going past page 2 gives (2 + 1) % 3 =
     * 0. It then posts itself again, so the loop runs until stop removes it. A missing or empty
     * adapter ends the loop.
     */
    private final Runnable mLoopTask = new Runnable() {
        @Override
        public void run() {
            ViewPager2 pager = getViewPager2();
            if (pager.getAdapter() == null || pager.getAdapter().getItemCount() == 0) {
                return;
            }
            pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getItemCount());
            postDelayed(this, mDelayTime);
        }
    };

    public MyBanner(Context context) {
        super(context);
    }

    public MyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overridden only to return MyBanner, so chained calls keep this type.
     */
    @Override
    public MyBanner addBannerLifecycleObserver(LifecycleOwner owner) {
        super.addBannerLifecycleObserver(owner);
        return this;
    }

    /**
     * 轮播间隔(ms)
     */
    public MyBanner setDelayTime(long delayTime) {
        this.mDelayTime = delayTime;
        setLoopTime(delayTime);
        return this;
    }

    public void setAdapter(FragmentStateAdapter adapter) {
        getViewPager2().setAdapter(adapter);
    }

    @Override
    public Banner start() {
        if (getViewPager2().getAdapter() instanceof FragmentStateAdapter) {
            // Cancels a loop that is already scheduled, so calling start twice does not double the
            // speed.
            removeCallbacks(mLoopTask);
            postDelayed(mLoopTask, mDelayTime);
            return this;
        }
        return super.start();
    }

    @Override
    public Banner stop() {
        removeCallbacks(mLoopTask);
        return super.stop();
    }
}
