/*
 * Binds a ranked list of hot hotels, showing a rank badge, the name, a picture, a struck-through
 * original price and a discounted price. The rank shown is derived from where the row sits in the
 * list, not from any field of the item.
 */
package com.obrevo.walk.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.OneKeySwitchHouseHotHotelEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class OneKeySwitchHouseHotHotelAdapter extends BaseQuickAdapter<OneKeySwitchHouseHotHotelEntity.DataBean, BaseViewHolder> {

    public OneKeySwitchHouseHotHotelAdapter(int layoutResId) {
        super(layoutResId);
    }

    public OneKeySwitchHouseHotHotelAdapter(int layoutResId, List<OneKeySwitchHouseHotHotelEntity.DataBean> data) {
        super(layoutResId, data);
    }

    public OneKeySwitchHouseHotHotelAdapter(List<OneKeySwitchHouseHotHotelEntity.DataBean> data) {
        super(data);
    }

    /**
     * This starts at 1 and is not used for the shown rank, which is taken from
     * the row's position in the list.
     */
    int rank = 1;

    @Override
    protected void convert(BaseViewHolder helper, OneKeySwitchHouseHotHotelEntity.DataBean item) {
        // Header rows are subtracted so numbering starts at 1 on the first data row. With one
        // header, the row at layout position 1 shows NO.1 and the row at position 3 shows NO.3.
        helper.setText(R.id.item_one_key_switch_house_hot_hotel_tv_rank, "NO." + (helper.getLayoutPosition() - getHeaderLayoutCount() + 1));
        helper.setText(R.id.item_one_key_switch_house_hot_hotel_tv_title, item.getName());
        ImageUtils.loadImageUrl(item.getPicPath(), helper.getView(R.id.item_one_key_switch_house_hot_hotel_iv_image), R.mipmap.default_mall, R.mipmap.default_mall);
        // The original price carries a 原价 prefix and is struck through on every bind, while the
        // discounted price below stays plain so it reads as the current price.
        helper.setText(R.id.item_one_key_switch_house_hot_hotel_tv_price, "原价：¥" + item.getPrice());
        ((TextView) helper.getView(R.id.item_one_key_switch_house_hot_hotel_tv_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.item_one_key_switch_house_hot_hotel_tv_discount_price, "¥" + item.getDisCountPrice());
    }
}
