/*
 * Binds a list of past search keywords, one plain String per row, into the keyword text view
 * exactly as given.
 */
package com.obrevo.walk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;

import java.util.List;

/**
 * 搜索历史RecyclerView的适配器
 */
public class TourSearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TourSearchHistoryAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    public TourSearchHistoryAdapter(List<String> data) {
        super(data);
    }

    public TourSearchHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Each row holds only the keyword text, so no other view state needs resetting when a row is
     * recycled.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_search_history_layout_tv_keyword, item);
    }


}
