/*
 * Renders coin service shortcuts, each with a title and an image taken from a drawable resource id
 * on the entity. The three constructors forward layout and data to BaseQuickAdapter.
 */
package com.obrevo.walk.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.RSCoinServiceEntity;

import java.util.List;

public class RSCoinServiceAdapter extends BaseQuickAdapter<RSCoinServiceEntity, BaseViewHolder> {
    public RSCoinServiceAdapter(int layoutResId, @Nullable List<RSCoinServiceEntity> data) {
        super(layoutResId, data);
    }

    public RSCoinServiceAdapter(@Nullable List<RSCoinServiceEntity> data) {
        super(data);
    }

    public RSCoinServiceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RSCoinServiceEntity item) {
        helper.setText(R.id.item_content_rscoin_service_tv_text, item.getTitle());
        // The image comes from a local resource id, so binding loads nothing from the network.
        helper.setImageResource(R.id.item_content_rscoin_service_iv_image, item.getImageRes());
    }
}
