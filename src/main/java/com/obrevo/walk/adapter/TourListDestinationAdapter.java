/*
 * Binds search condition rows for the tour list. Each row shows only the name of its
 * DataBeanX.DataBean, and no selection or image state is kept.
 */
package com.obrevo.walk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.TourListDestinationEntity;

import java.util.List;

public class TourListDestinationAdapter extends BaseQuickAdapter<TourListDestinationEntity.DataBeanX.DataBean, BaseViewHolder> {
    public TourListDestinationAdapter(int layoutResId, List<TourListDestinationEntity.DataBeanX.DataBean> data) {
        super(layoutResId, data);

    }

    public TourListDestinationAdapter(List<TourListDestinationEntity.DataBeanX.DataBean> data) {
        super(data);
    }

    public TourListDestinationAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TourListDestinationEntity.DataBeanX.DataBean item) {
        // An exception while setting the name is printed, and the row keeps whatever text it
        // already had.
        try {
            helper.setText(R.id.item_tour_list_search_condition_tv_name,item.getName());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
