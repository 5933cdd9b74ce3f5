/*
 * Binds scenic hotel entries to rows showing name, picture, address and a rights-price label.
 * Unlike the hotel list adapter in this package, the label is always written and never hidden, and
 * there is no exception handling, so every field reaches the view as returned.
 */
package com.obrevo.walk.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.OneKeySwitchHouseScenicHotelEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class OneKeySwitchHouseScenicHotelAdapter extends BaseQuickAdapter<OneKeySwitchHouseScenicHotelEntity.DataBean.ListBean, BaseViewHolder> {
    public OneKeySwitchHouseScenicHotelAdapter(int layoutResId, List<OneKeySwitchHouseScenicHotelEntity.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    public OneKeySwitchHouseScenicHotelAdapter(List<OneKeySwitchHouseScenicHotelEntity.DataBean.ListBean> data) {
        super(data);
    }

    public OneKeySwitchHouseScenicHotelAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OneKeySwitchHouseScenicHotelEntity.DataBean.ListBean item) {
        helper.setText(R.id.item_one_key_switch_house_scenic_hotel_tv_title,item.getName());
        ImageUtils.loadImageUrl(item.getPicPath(), (ImageView) helper.getView(R.id.item_one_key_switch_house_scenic_hotel_image), R.mipmap.default_home_banner, R.mipmap.default_home_banner);
        helper.setText(R.id.item_one_key_switch_house_scenic_hotel_tv_location,item.getAddress());
        // If the rights getter returns null, concatenation prints the word null in the label; a
        // value of 50 gives the fixed first line, then 50 followed by the suffix.
        helper.setText(R.id.item_one_key_switch_house_scenic_hotel_tv_rs_right,"盛行权\n"+ item.getRsRights()+"起");
    }

}
