/*
 * Supplies the layout and the ids of the loading, load-failed and load-ended child views to the
 * library's load-more footer base class, which switches between those views itself.
 */
package com.obrevo.walk.view;

import com.obrevo.walk.R;

/**
 * 列表加载更多的底部视图
 */
public class LoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.load_more_view;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
