/*
 * Binds a holiday hotel card with its name, picture, address and a two-line rights label, using
 * the same layout pattern as the city hotel adapter but with its own view ids.
 */
package com.obrevo.walk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.OneKeySwitchHouseHolidayHotelEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class OneKeySwitchHouseHolidayHotelAdapter extends BaseQuickAdapter<OneKeySwitchHouseHolidayHotelEntity.DataBean.ListBean, BaseViewHolder> {
    public OneKeySwitchHouseHolidayHotelAdapter(int layoutResId, List<OneKeySwitchHouseHolidayHotelEntity.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    public OneKeySwitchHouseHolidayHotelAdapter(List<OneKeySwitchHouseHolidayHotelEntity.DataBean.ListBean> data) {
        super(data);
    }

    public OneKeySwitchHouseHolidayHotelAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OneKeySwitchHouseHolidayHotelEntity.DataBean.ListBean item) {
        helper.setText(R.id.item_one_key_switch_house_holiday_hotel_tv_title,item.getName());
        ImageUtils.loadImageUrl(item.getPicPath(),helper.getView(R.id.item_one_key_switch_house_holiday_hotel_image),R.mipmap.default_home_banner,R.mipmap.default_home_banner);
        helper.setText(R.id.item_one_key_switch_house_holiday_hotel_tv_location,item.getAddress());
        // A newline splits the label: 盛行权 sits above the rights value, which is followed by 起. For
        // example, 150 shows as 150起 on the second line.
        helper.setText(R.id.item_one_key_switch_house_holiday_hotel_tv_rs_right,"盛行权\n"+item.getRsRights()+"起");
    }
}
