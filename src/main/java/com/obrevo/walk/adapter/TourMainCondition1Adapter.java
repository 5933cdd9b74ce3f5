/*
 * Binds sort options for the tour search panel, one row per SortTypeBean showing its sort value. A
 * row whose isSelected flag is true gets the appTheme text color and a visible image on the right.
 * Every other row gets a fixed text color and a hidden image, so the caller toggles flags and
 * refreshes the adapter to move the highlight.
 */
package com.obrevo.walk.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.SearchCategoryEntity;

import java.util.List;

public class TourMainCondition1Adapter extends BaseQuickAdapter<SearchCategoryEntity.DataBean.SortTypeBean, BaseViewHolder> {
    public TourMainCondition1Adapter(int layoutResId, List<SearchCategoryEntity.DataBean.SortTypeBean> data) {
        super(layoutResId, data);
    }

    public TourMainCondition1Adapter(List<SearchCategoryEntity.DataBean.SortTypeBean> data) {
        super(data);
    }

    public TourMainCondition1Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchCategoryEntity.DataBean.SortTypeBean item) {
        TextView tvName = helper.getView(R.id.item_tour_main_search_category1_tv_name);
        ImageView imageView = helper.getView(R.id.item_tour_main_search_category1_iv_right);
        if (item.isSelected()) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.appTheme));
            imageView.setVisibility(View.VISIBLE);
        } else {
            tvName.setTextColor(Color.parseColor("#000000"));
            // INVISIBLE keeps the image's space, so the text stays in the same place whether or
            // not the row is selected.
            imageView.setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.item_tour_main_search_category1_tv_name, item.getSortValue());
    }
}
