/*
 * Binds destination city rows. Each row gets its city name as text, and its picture URL is loaded
 * into the row image through ImageUtils. The adapter keeps no state.
 */
package com.obrevo.walk.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.TourDestinationEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class TourDestinationAdapter extends BaseQuickAdapter<TourDestinationEntity.DataBean.CityListBean, BaseViewHolder> {
    public TourDestinationAdapter(int layoutResId, List<TourDestinationEntity.DataBean.CityListBean> data) {
        super(layoutResId, data);
    }

    public TourDestinationAdapter(List<TourDestinationEntity.DataBean.CityListBean> data) {
        super(data);
    }

    public TourDestinationAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TourDestinationEntity.DataBean.CityListBean item) {
        helper.setText(R.id.item_tour_destination_layout_tv_name,item.getCityName());
        // The default_mall drawable is passed for both drawable arguments, so the row falls back
        // to the same image whichever argument ImageUtils applies.
        ImageUtils.loadImageUrl(item.getPicUrl(), (ImageView) helper.getView(R.id.item_tour_destination_layout_iv_image), R.mipmap.default_mall, R.mipmap.default_mall);
    }
}
