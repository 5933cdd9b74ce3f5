/*
 * Binds travel type options for the tour search panel as text chips, one per TravelTypeBean. Each
 * chip's text color and background switch on the item's isSelected flag.
 */
package com.obrevo.walk.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.TourSearchConditionEntity;

import java.util.List;

public class TourMainCondition4Adapter extends BaseQuickAdapter<TourSearchConditionEntity.DataBean.TravelTypeBean, BaseViewHolder> {
    public TourMainCondition4Adapter(int layoutResId, List<TourSearchConditionEntity.DataBean.TravelTypeBean> data) {
        super(layoutResId, data);
    }

    public TourMainCondition4Adapter(List<TourSearchConditionEntity.DataBean.TravelTypeBean> data) {
        super(data);
    }

    public TourMainCondition4Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TourSearchConditionEntity.DataBean.TravelTypeBean item) {
        TextView tvName = helper.getView(R.id.item_tour_main_search_category4_tv_name);
        if (item.isSelected()) {
            // Unlike TourMainCondition3Adapter, a selected chip here uses a fixed text color
            // rather than appTheme, while the backgrounds are the same item_hotel_main_condition3
            // drawables. The else branch resets both, so a recycled chip loses its earlier
            // styling.
            tvName.setTextColor(Color.parseColor("#ffffff"));
            tvName.setBackgroundResource(R.drawable.item_hotel_main_condition3_selected_background);
        } else {
            tvName.setTextColor(Color.parseColor("#5a5a5a"));
            tvName.setBackgroundResource(R.drawable.item_hotel_main_condition3_background);
        }
        helper.setText(R.id.item_tour_main_search_category4_tv_name, item.getName());
    }

}
