/*
 * Binds travel day options for the tour search panel as text chips, one per TravelDayBean, with no
 * image. A selected chip gets the appTheme text color and the selected background drawable. Every
 * other chip gets a fixed text color and the plain background, so the chip itself carries the
 * selection.
 */
package com.obrevo.walk.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.TourSearchConditionEntity;

import java.util.List;

public class TourMainCondition3Adapter extends BaseQuickAdapter<TourSearchConditionEntity.DataBean.TravelDayBean, BaseViewHolder> {
    public TourMainCondition3Adapter(int layoutResId, List<TourSearchConditionEntity.DataBean.TravelDayBean> data) {
        super(layoutResId, data);
    }

    public TourMainCondition3Adapter(List<TourSearchConditionEntity.DataBean.TravelDayBean> data) {
        super(data);
    }

    public TourMainCondition3Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TourSearchConditionEntity.DataBean.TravelDayBean item) {
        TextView tvName = helper.getView(R.id.item_tour_main_search_category3_tv_name);
        if (item.isSelected()) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.appTheme));
            // This background pair is the item_hotel_main_condition3 drawables, which
            // TourMainCondition4Adapter also uses, so changing them restyles both lists.
            tvName.setBackgroundResource(R.drawable.item_hotel_main_condition3_selected_background);
        } else {
            tvName.setTextColor(Color.parseColor("#5a5a5a"));
            tvName.setBackgroundResource(R.drawable.item_hotel_main_condition3_background);
        }
        helper.setText(R.id.item_tour_main_search_category3_tv_name, item.getName());
    }
}
