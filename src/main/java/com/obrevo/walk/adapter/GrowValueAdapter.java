/*
 * Binds growth-value history records into rows with a description, a value and a formatted
 * creation time. Each row is bound independently from its own record.
 */
package com.obrevo.walk.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.GrowValueEntity;
import com.obrevo.walk.util.DateUtil;

import java.util.Date;
import java.util.List;

public class GrowValueAdapter extends BaseQuickAdapter<GrowValueEntity.DataBean.ContentBean, BaseViewHolder> {


    public GrowValueAdapter(int layoutResId, @Nullable List<GrowValueEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    public GrowValueAdapter(@Nullable List<GrowValueEntity.DataBean.ContentBean> data) {
        super(data);
    }

    public GrowValueAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GrowValueEntity.DataBean.ContentBean item) {
        helper.setText(R.id.item_layout_grow_value_tv_title, item.getDes());
        helper.setText(R.id.item_layout_grow_value_tv_value, item.getGrowValue());
        // new Date(long) reads createTime as milliseconds since the epoch before DateUtil formats
        // it down to minutes.
        helper.setText(R.id.item_layout_grow_value_tv_date, DateUtil.formatDateTimeMinutes(new Date(item.getCreateTime())));
    }
}
