/*
 * Builds a filter menu: a row of equal-width tabs above a frame that stacks the page content, a
 * mask and the filter panels, with later children drawn on top. setDropDownMenu must be called
 * before anything else; it builds both rows and pairs tab i with popup view i by position. showTab
 * shows the matching panel and the mask over the content. closeMenu, called from the mask or from
 * a second tap on the open tab, hides them and tells the close listener. mCurrentTabPosition is
 * the only open/closed state, with -1 meaning closed.
 */
package com.obrevo.walk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 下拉筛选菜单：顶部一排标签，点击标签在内容上方展开对应的筛选视图
 */
public class DropDownMenu extends LinearLayout {

    private final LinearLayout mTabMenuView;
    private final FrameLayout mContainerView;
    /**
     * Null until setDropDownMenu runs; showTab returns early while it is null.
     */
    private FrameLayout mPopupMenuViews;
    private View mMaskView;
    /**
     * Index of the open panel, or -1 when the menu is closed.
     */
    private int mCurrentTabPosition = -1;
    private OnCloseDropDownMenuListener mOnCloseListener;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTabMenuView = new LinearLayout(context);
        mTabMenuView.setOrientation(HORIZONTAL);
        mTabMenuView.setBackgroundColor(Color.WHITE);
        addView(mTabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mContainerView = new FrameLayout(context);
        addView(mContainerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Clears both rows so the method can be called again to rebuild the menu.
        mTabMenuView.removeAllViews();
        mContainerView.removeAllViews();
        for (int i = 0; i < tabTexts.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(Color.parseColor("#333333"));
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            tab.setPadding(0, padding, 0, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(position);
                }
            });
            // Width 0 with weight 1 splits the row equally between the tabs.
            mTabMenuView.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Inserted at index 0 so it sits beneath the mask and the panels.
        mContainerView.addView(contentView, 0);

        mMaskView = new View(getContext());
        // Covers the content while a panel is open; tapping it closes the menu.
        mMaskView.setBackgroundColor(0x88888888);
        mMaskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        mMaskView.setVisibility(GONE);
        mContainerView.addView(mMaskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mPopupMenuViews = new FrameLayout(getContext());
        mPopupMenuViews.setVisibility(GONE);
        for (View popupView : popupViews) {
            // A view can have only one parent, so each popup is detached from any earlier
            // container before being added here.
            if (popupView.getParent() != null) {
                ((ViewGroup) popupView.getParent()).removeView(popupView);
            }
            popupView.setVisibility(GONE);
            mPopupMenuViews.addView(popupView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Added last, so the panels draw above both the mask and the content and hang from the top
        // of the container.
        mContainerView.addView(mPopupMenuViews, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 展开第position个筛选视图；已展开时收起
     */
    public void showTab(int position) {
        // A tab whose position has no matching popup view does nothing.
        if (mPopupMenuViews == null || position < 0 || position >= mPopupMenuViews.getChildCount()) {
            return;
        }
        if (mCurrentTabPosition == position) {
            closeMenu();
            return;
        }
        // Only the chosen panel is made visible; switching tabs does not go through closeMenu, so
        // the close listener is not called.
        for (int i = 0; i < mPopupMenuViews.getChildCount(); i++) {
            mPopupMenuViews.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        mPopupMenuViews.setVisibility(VISIBLE);
        mMaskView.setVisibility(VISIBLE);
        mCurrentTabPosition = position;
    }

    public void closeMenu() {
        // No-op when already closed, so the close listener fires only on a real close.
        if (mCurrentTabPosition == -1) {
            return;
        }
        // Hides the panel frame but leaves the child visibilities as they were; the next showTab
        // sets them again.
        mPopupMenuViews.setVisibility(GONE);
        mMaskView.setVisibility(GONE);
        mCurrentTabPosition = -1;
        if (mOnCloseListener != null) {
            mOnCloseListener.onCloseDropDownMenu();
        }
    }


    public void setOnCloseDropDwonMenuListener(OnCloseDropDownMenuListener listener) {
        this.mOnCloseListener = listener;
    }

    public interface OnCloseDropDownMenuListener {
        void onCloseDropDownMenu();
    }
}
