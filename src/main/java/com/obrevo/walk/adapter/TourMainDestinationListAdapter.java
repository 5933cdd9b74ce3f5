/*
 * Binds destination city rows for the tour main search panel, showing each city name. Each
 * CityListBean's isShow flag decides whether its row is visible, so hiding an entry only needs the
 * flag changed and a refresh, and the entry keeps its adapter position.
 */
package com.obrevo.walk.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.TourMainDestinationEntity;

import java.util.List;

public class TourMainDestinationListAdapter extends BaseQuickAdapter<TourMainDestinationEntity.DataBean.CityListBean, BaseViewHolder> {
    public TourMainDestinationListAdapter(int layoutResId, List<TourMainDestinationEntity.DataBean.CityListBean> data) {
        super(layoutResId, data);

    }

    public TourMainDestinationListAdapter(List<TourMainDestinationEntity.DataBean.CityListBean> data) {
        super(data);
    }

    public TourMainDestinationListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TourMainDestinationEntity.DataBean.CityListBean item) {
        TextView tvName = helper.getView(R.id.item_hotel_main_search_category1_tv_name);
        // GONE takes the item_hotel_main_search_category1 view out of layout. The visible branch
        // restores that view for recycled rows that were hidden before.
        if (item.isShow()){
            helper.getView(R.id.item_hotel_main_search_category1).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.item_hotel_main_search_category1).setVisibility(View.GONE);
        }
        helper.setText(R.id.item_hotel_main_search_category1_tv_name,item.getCityName());
    }

}
