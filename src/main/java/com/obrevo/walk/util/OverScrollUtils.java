/*
 * Adds a bounce-back over-scroll effect to scrollable views through OverScrollDecoratorHelper,
 * with one overload per widget type. A single static flag gates every setup call, so after
 * closeReboundSupport later setups do nothing. The flag is read only at setup time, so views
 * already decorated keep the effect after it is switched off.
 */
package com.obrevo.walk.util;

import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * 开启界面所有带有滚动控件的回弹效果支持
 */
public class OverScrollUtils {


    /**
     * 竖直方向的滚动
     */
    public static final int ORIENTATION_VERTICAL =0;
    /**
     * 水平方向的滚动
     */
    public static final int ORIENTATION_HORIZONTAL=1;

    /**
     * Process-wide and true by default, so rebound stays on until closeReboundSupport is called.
     */
    private static boolean openSupportRebound = true;

    /**
     * 开启view的回弹
     */
    public static void openReboundSupport() {
        openSupportRebound = true;
    }

    /**
     * 关闭view的回弹
     */
    public static void closeReboundSupport() {
        openSupportRebound = false;
    }

    /**
     * 开启 ScrollView 回弹
     */
    public static void supportRebound(ScrollView scrollView) {
        if (openSupportRebound) {
            OverScrollDecoratorHelper.setUpOverScroll(scrollView);

        }

    }

    /**
     * 开启 GridView 回弹
     */
    public static void supportRebound(GridView gridView) {
        if (openSupportRebound) {
            OverScrollDecoratorHelper.setUpOverScroll(gridView);

        }
    }

    /**
     * 开启 ListView 回弹
     */
    public static void supportRebound(ListView listView) {
        if (openSupportRebound) {
            OverScrollDecoratorHelper.setUpOverScroll(listView);

        }

    }


    /**
     * 开启 ViewPager 回弹
     */
    public static void supportRebound(ViewPager viewPager) {
        if (openSupportRebound) {
            OverScrollDecoratorHelper.setUpOverScroll(viewPager);

        }
    }

    /**
     * 开启 HorizontalScrollView回弹
     */
    public static void supportRebound(HorizontalScrollView horizontalScrollView) {
        if (openSupportRebound) {
            OverScrollDecoratorHelper.setUpOverScroll(horizontalScrollView);

        }
    }

    /**
     * 开启RecyclerView 回弹
     *
     * @param orientation  RecyclerView 水平或者垂直的 Linearlayout 的排列方向是横向还是竖向，OverScrollDecoratorHelper.ORIENTATION_VERTICAL or OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL.
     */
    public static void supportRebound(RecyclerView recyclerView, int orientation) {
        // Unlike the other overloads, the scroll direction comes from the caller and has to match
        // the direction the RecyclerView's layout scrolls in.
        if (openSupportRebound) {
            OverScrollDecoratorHelper.setUpOverScroll(recyclerView, orientation);
        }
    }

    /**
     * 开启非scrollView的回弹效果
     *
     * @param view                        view应该具有可滚动性，否则不做任何效果
     * @param OverScrollStaticOrientation orientation为
     *                                    {@link OverScrollDecoratorHelper#ORIENTATION_VERTICAL} 或者
     *                                    {@link OverScrollDecoratorHelper#ORIENTATION_HORIZONTAL}
     */
    public static void supportStaticRebound(View view, int OverScrollStaticOrientation) {
        if (openSupportRebound) {
            // Static over-scroll gives the bounce to a view that does not scroll by itself, along
            // the given direction.
            OverScrollDecoratorHelper.setUpStaticOverScroll(view, OverScrollStaticOrientation);
        }
    }

}
