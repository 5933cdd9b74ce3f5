/*
 * Binds each UseRecordEntity to one list row through convert. It copies getMonetary,
 * getExpiryData, getDissipate and getStoreName into four TextViews, then strikes through the
 * original-price view.
 */
package com.obrevo.walk.adapter;

import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.UseRecordEntity;

import java.util.List;

public class PreferenceAdapter extends BaseQuickAdapter<UseRecordEntity, BaseViewHolder> {

    public PreferenceAdapter(int layoutResId, @Nullable List<UseRecordEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UseRecordEntity item) {

        helper.setText(R.id.frag_preference_tv_money, item.getMonetary());
        helper.setText(R.id.frag_preference_tv_sale_volume, item.getExpiryData());
        helper.setText(R.id.frag_preference_tv_describe, item.getDissipate());
        helper.setText(R.id.frag_preference_tv_producing_area, item.getStoreName());

        TextView origionPrice = helper.getView(R.id.frag_preference_tv_original_price);
        // setFlags replaces all paint flags with strike-through alone, rather than adding it. This
        // view's text is not set here, so it keeps what the layout gives.
        origionPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
