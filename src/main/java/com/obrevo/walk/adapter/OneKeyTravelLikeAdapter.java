/*
 * Declares a list adapter for liked entries with the usual three constructors, but its binding
 * writes nothing into the row.
 */
package com.obrevo.walk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.entity.OneKeyTravelLikeEntity;

import java.util.List;

public class OneKeyTravelLikeAdapter extends BaseQuickAdapter<OneKeyTravelLikeEntity, BaseViewHolder> {
    public OneKeyTravelLikeAdapter(int layoutResId, List<OneKeyTravelLikeEntity> data) {
        super(layoutResId, data);
    }

    public OneKeyTravelLikeAdapter(List<OneKeyTravelLikeEntity> data) {
        super(data);
    }

    public OneKeyTravelLikeAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Empty body: rows show the layout's default content whatever the item holds.
     */
    @Override
    protected void convert(BaseViewHolder helper, OneKeyTravelLikeEntity item) {

    }
}
