/*
 * Renders one city per row in a selectable list, styling the row from the item's selected flag.
 * The selected row gets theme-colored text, a visible marker line and a white background; every
 * other row gets dark gray text, an invisible line and a light gray background.
 */
package com.obrevo.walk.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.CityAndHotelInfoEntity;

import java.util.List;

public class CityInfoAdapter extends BaseQuickAdapter<CityAndHotelInfoEntity.DataBean.CitiesBean, BaseViewHolder> {
    public CityInfoAdapter(int layoutResId, List<CityAndHotelInfoEntity.DataBean.CitiesBean> data) {
        super(layoutResId, data);
    }


    public CityInfoAdapter(List<CityAndHotelInfoEntity.DataBean.CitiesBean> data) {
        super(data);
    }

    public CityInfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityAndHotelInfoEntity.DataBean.CitiesBean item) {
        TextView textView = helper.getView(R.id.item_city_info_layout_tv_city_name);
        helper.setText(R.id.item_city_info_layout_tv_city_name, item.getName());

        // Both branches set text color, line visibility and background, so a recycled row never
        // keeps the styling of its previous city.
        if (item.isSelected()) {
            textView.setTextColor(mContext.getResources().getColor(R.color.appTheme));
            helper.getView(R.id.item_city_info_layout_iv_line).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_city_info_layout_ll_city_name).setBackgroundResource(R.color.white);
        } else {
            textView.setTextColor(Color.parseColor("#2a2a2a"));
            // INVISIBLE rather than GONE keeps the line's space, so the row layout does not shift
            // when selection changes.
            helper.getView(R.id.item_city_info_layout_iv_line).setVisibility(View.INVISIBLE);
            helper.getView(R.id.item_city_info_layout_ll_city_name).setBackgroundResource(R.color.color_f1f1f1);
        }

    }
}
