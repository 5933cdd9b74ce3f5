/*
 * Renders activity-fee options as list rows: each row shows the entry's title, and its selected
 * flag switches the label between the theme colour with a visible right-hand mark and dark grey
 * with the mark gone.
 */
package com.obrevo.walk.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.ActivityFeeEntity;

import java.util.List;

/**
 * 活动费用适配器
 */
public class ActivityFeeAdapter extends BaseQuickAdapter<ActivityFeeEntity, BaseViewHolder> {

    public ActivityFeeAdapter(int layoutResId, List<ActivityFeeEntity> data) {
        super(layoutResId, data);
    }

    public ActivityFeeAdapter(List<ActivityFeeEntity> data) {
        super(data);
    }

    public ActivityFeeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityFeeEntity item) {
        TextView tvName = helper.getView(R.id.item_activity_fee_tv_name);
        helper.setText(R.id.item_activity_fee_tv_name, item.getTitle());
        // The else branch resets both the colour and the mark, since a recycled row keeps whatever
        // the previously bound fee set. Unlike the city rows, no try/catch wraps this binding, so
        // an exception here leaves convert.
        if (item.isSelected()) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.appTheme));
            helper.getView(R.id.item_activity_fee_iv_right).setVisibility(View.VISIBLE);
        } else {
            tvName.setTextColor(Color.parseColor("#2a2a2a"));
            helper.getView(R.id.item_activity_fee_iv_right).setVisibility(View.GONE);
        }
    }

}
