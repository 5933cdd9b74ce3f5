/*
 * Binds a city hotel card with its name, picture, address and a two-line rights label. Each item
 * maps straight onto the views, with no branching.
 */
package com.obrevo.walk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.OneKeySwitchHouseCityHotelEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class OneKeySwitchHouseCityHotelAdapter extends BaseQuickAdapter<OneKeySwitchHouseCityHotelEntity.DataBean.ListBean, BaseViewHolder> {
    public OneKeySwitchHouseCityHotelAdapter(int layoutResId, List<OneKeySwitchHouseCityHotelEntity.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    public OneKeySwitchHouseCityHotelAdapter(List<OneKeySwitchHouseCityHotelEntity.DataBean.ListBean> data) {
        super(data);
    }

    public OneKeySwitchHouseCityHotelAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OneKeySwitchHouseCityHotelEntity.DataBean.ListBean item) {
        helper.setText(R.id.item_one_key_switch_house_city_hotel_tv_title,item.getName());
        ImageUtils.loadImageUrl(item.getPicPath(),helper.getView(R.id.item_one_key_switch_house_city_hotel_image),R.mipmap.default_home_banner,R.mipmap.default_home_banner);
        helper.setText(R.id.item_one_key_switch_house_city_hotel_tv_location,item.getAddress());
        // The label puts 盛行权 on the first line and the item's rights value followed by 起 on the
        // second. For example, a value of 200 reads 盛行权, then 200起.
        helper.setText(R.id.item_one_key_switch_house_city_hotel_tv_rs_right,"盛行权\n"+item.getRsRights()+"起");
    }
}
