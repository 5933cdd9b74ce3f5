/*
 * Shows one broadcast type per row by writing its type name into the row's text view; the three
 * constructors only forward their layout and data choices to BaseQuickAdapter.
 */
package com.obrevo.walk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.BroadcastTypeEntity;

import java.util.List;

public class BroadcastTypeAdapter extends BaseQuickAdapter<BroadcastTypeEntity, BaseViewHolder> {

    public BroadcastTypeAdapter(int layoutResId, List<BroadcastTypeEntity> data) {
        super(layoutResId, data);
    }

    public BroadcastTypeAdapter(List<BroadcastTypeEntity> data) {
        super(data);
    }

    public BroadcastTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BroadcastTypeEntity item) {
        // Only the name is bound, so nothing else in the row layout changes between recycled rows.
        helper.setText(R.id.item_broadcast_type_layout_name,item.getTypeName());

    }
}
