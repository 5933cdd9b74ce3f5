/*
 * Binds hotel-info rows from a city-and-hotel response into a list, showing each hotel's name in
 * the theme colour when the item is flagged selected and in dark grey otherwise. The three
 * constructors only pass layout and data to the quick adapter base, which calls convert once for
 * each row it binds.
 */
package com.obrevo.walk.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.CityAndHotelInfoEntity;

import java.util.List;

public class HotelInfoAdapter extends BaseQuickAdapter<CityAndHotelInfoEntity.DataBean.HotelInfosBean, BaseViewHolder> {
    public HotelInfoAdapter(int layoutResId, @Nullable List<CityAndHotelInfoEntity.DataBean.HotelInfosBean> data) {
        super(layoutResId, data);
    }

    public HotelInfoAdapter(@Nullable List<CityAndHotelInfoEntity.DataBean.HotelInfosBean> data) {
        super(data);
    }

    public HotelInfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityAndHotelInfoEntity.DataBean.HotelInfosBean item) {
        TextView tv = helper.getView(R.id.item_hotel_info_list_tv_hotel_name);
        helper.setText(R.id.item_hotel_info_list_tv_hotel_name, item.getName());
        // Both branches set the colour because rows are recycled; without the else branch a reused
        // row would keep the theme colour of a previously selected hotel.
        if(item.isSelected()){
            tv.setTextColor(mContext.getResources().getColor(R.color.appTheme));
        }else{
            tv.setTextColor(Color.parseColor("#2a2a2a"));
        }
    }
}
