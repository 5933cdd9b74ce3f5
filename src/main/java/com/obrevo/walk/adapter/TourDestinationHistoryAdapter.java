/*
 * Binds destination cities as plain text rows, showing only the city name of each CityListBean.
 */
package com.obrevo.walk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.TourDestinationEntity;

import java.util.List;

public class TourDestinationHistoryAdapter extends BaseQuickAdapter<TourDestinationEntity.DataBean.CityListBean, BaseViewHolder> {
    public TourDestinationHistoryAdapter(int layoutResId, List<TourDestinationEntity.DataBean.CityListBean> data) {
        super(layoutResId, data);
    }

    public TourDestinationHistoryAdapter(List<TourDestinationEntity.DataBean.CityListBean> data) {
        super(data);
    }

    public TourDestinationHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Uses the same item type as TourDestinationAdapter, but binds only the name and loads no
     * image.
     */
    @Override
    protected void convert(BaseViewHolder helper, TourDestinationEntity.DataBean.CityListBean item) {
        helper.setText(R.id.item_tour_destination_history_layout_tv_name, item.getCityName());
    }
}
