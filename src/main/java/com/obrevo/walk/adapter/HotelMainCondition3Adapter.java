/*
 * Renders house-type filter chips from the search categories, with selection swapping both the
 * text colour and the background drawable. The chip text is found by the same view id that the
 * sort-option row layout uses.
 */
package com.obrevo.walk.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.SearchCategoryEntity;

import java.util.List;

public class HotelMainCondition3Adapter extends BaseQuickAdapter<SearchCategoryEntity.DataBean.HouseTypeBean, BaseViewHolder> {
    public HotelMainCondition3Adapter(int layoutResId, @Nullable List<SearchCategoryEntity.DataBean.HouseTypeBean> data) {
        super(layoutResId, data);
    }

    public HotelMainCondition3Adapter(@Nullable List<SearchCategoryEntity.DataBean.HouseTypeBean> data) {
        super(data);
    }

    public HotelMainCondition3Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchCategoryEntity.DataBean.HouseTypeBean item) {
        TextView tv = helper.getView(R.id.item_hotel_main_search_category1_tv_name);
        // Colour and background are always set together in each branch, so a recycled chip cannot
        // show a selected background with unselected text.
        if(item.isSelected()){
            tv.setTextColor(mContext.getResources().getColor(R.color.au));
            tv.setBackgroundResource(R.drawable.item_hotel_main_condition3_selected_background);
        }else{
            tv.setTextColor(Color.parseColor("#5a5a5a"));
            tv.setBackgroundResource(R.drawable.item_hotel_main_condition3_background);
        }
        helper.setText(R.id.item_hotel_main_search_category1_tv_name, item.getName());
    }
}
