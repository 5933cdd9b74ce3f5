/*
 * Binds travel product entries from the shared mall and lease response to cells with name, a
 * picture loaded by URL using one default drawable for both fallbacks, and a price.
 */
package com.obrevo.walk.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.OneKeyTravelMallTravelLeaseEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class OneKeyTravelTourAdapter extends BaseQuickAdapter<OneKeyTravelMallTravelLeaseEntity.DataBean.TravelListBean, BaseViewHolder> {
    public OneKeyTravelTourAdapter(int layoutResId, List<OneKeyTravelMallTravelLeaseEntity.DataBean.TravelListBean> data) {
        super(layoutResId, data);
    }

    public OneKeyTravelTourAdapter(List<OneKeyTravelMallTravelLeaseEntity.DataBean.TravelListBean> data) {
        super(data);
    }

    public OneKeyTravelTourAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OneKeyTravelMallTravelLeaseEntity.DataBean.TravelListBean item) {
        helper.setText(R.id.item_one_key_travel_tour_tv_text, item.getName());
        ImageUtils.loadImageUrl(item.getImg(), (ImageView) helper.getView(R.id.item_one_key_travel_tour_iv_image), R.mipmap.default_mall, R.mipmap.default_mall);
        // Currency sign plus the raw price value with no formatting, so 120.0 prints as ¥120.0 and
        // null as ¥null.
        helper.setText(R.id.item_one_key_travel_tour_tv_price, "¥" + item.getPrice());
    }
}
