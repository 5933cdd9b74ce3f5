/*
 * Pages a fixed list of ImageViews in a ViewPager, using each view object itself as its page key.
 * Views are attached to the container when a page is created and detached when it is destroyed;
 * they are never created or inflated here.
 */
package com.obrevo.walk.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 引导页
 */
public class GuidePagerAdapter extends PagerAdapter {

    private final List<ImageView> mViewList;

    public GuidePagerAdapter(List<ImageView> viewList) {
        this.mViewList = viewList;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViewList.get(position);
        // The same ImageView must not already sit in another parent, or addView throws;
        // destroyItem's removeView keeps this true across re-creation.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
