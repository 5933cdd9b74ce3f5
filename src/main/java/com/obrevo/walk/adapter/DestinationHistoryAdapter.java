/*
 * Lists previously viewed destinations as plain text rows, writing each entry's name into the
 * row's single text view. It uses the same entry type as DestinationAdapter but binds no image.
 */
package com.obrevo.walk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.DestinationEntity;

import java.util.List;

public class DestinationHistoryAdapter extends BaseQuickAdapter<DestinationEntity.DataBean.ListBean, BaseViewHolder> {
    public DestinationHistoryAdapter(int layoutResId, List<DestinationEntity.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    public DestinationHistoryAdapter(List<DestinationEntity.DataBean.ListBean> data) {
        super(data);
    }

    public DestinationHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DestinationEntity.DataBean.ListBean item) {
        helper.setText(R.id.item_tour_destination_history_layout_tv_name,item.getName());
    }
}
