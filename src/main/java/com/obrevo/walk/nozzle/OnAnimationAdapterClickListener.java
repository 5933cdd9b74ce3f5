/*
 * Callback contract for an animated item click that receives the BaseQuickAdapter, the clicked
 * view and the item's position.
 */
package com.obrevo.walk.nozzle;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * ================================================
 * 模拟 item 点击动效（ViewPager Item 点击对外公布的接口）
 * <p>
 */

public interface OnAnimationAdapterClickListener {
    void onAnimationClick(BaseQuickAdapter adapter, View view, int position);
}
