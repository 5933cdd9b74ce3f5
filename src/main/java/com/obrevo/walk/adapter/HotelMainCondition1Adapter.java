/*
 * Shows the sort options of a search category. The selected option gets the theme colour and a
 * visible right-side icon, while the others get black text and a hidden icon. Binding needs
 * nothing beyond each item's selected flag and sort value.
 */
package com.obrevo.walk.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.SearchCategoryEntity;

import java.util.List;

public class HotelMainCondition1Adapter extends BaseQuickAdapter<SearchCategoryEntity.DataBean.SortTypeBean, BaseViewHolder> {
    public HotelMainCondition1Adapter(int layoutResId, @Nullable List<SearchCategoryEntity.DataBean.SortTypeBean> data) {
        super(layoutResId, data);
    }

    public HotelMainCondition1Adapter(@Nullable List<SearchCategoryEntity.DataBean.SortTypeBean> data) {
        super(data);
    }

    public HotelMainCondition1Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchCategoryEntity.DataBean.SortTypeBean item) {
        TextView tv = helper.getView(R.id.item_hotel_main_search_category1_tv_name);
        ImageView iv = helper.getView(R.id.item_hotel_main_search_category1_iv_right);
        // Both branches reset colour and icon, because a recycled row may still carry the previous
        // item's selected look.
        if(item.isSelected()){
            tv.setTextColor(mContext.getResources().getColor(R.color.appTheme));
            iv.setVisibility(View.VISIBLE);
        }else{
            tv.setTextColor(Color.parseColor("#000000"));
            // INVISIBLE rather than GONE keeps the icon's space, so the text does not shift when
            // the selection moves to another row.
            iv.setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.item_hotel_main_search_category1_tv_name, item.getSortValue());


    }
}
