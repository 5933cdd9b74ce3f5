/*
 * Swaps only the layout, so load_more_white_padding_view must contain views with the same three
 * ids the parent class returns.
 */
package com.obrevo.walk.view;

import com.obrevo.walk.R;

/**
 * 白色背景、底部留白的加载更多视图
 */
public class LoadMoreWhitePaddingView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.load_more_white_padding_view;
    }
}
