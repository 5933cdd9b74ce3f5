/*
 * Shows incoming business records. For each row, convert writes four fields into their own text
 * views: creation time, merchant name, amount and end date. The three constructors forward layout
 * and list unchanged to BaseQuickAdapter.
 */
package com.obrevo.walk.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.RSBusinessRecordEntity;

import java.util.List;

public class RSBusinessInAdapter extends BaseQuickAdapter<RSBusinessRecordEntity.DataBean.RdListBean, BaseViewHolder> {


    public RSBusinessInAdapter(int layoutResId, @Nullable List<RSBusinessRecordEntity.DataBean.RdListBean> data) {
        super(layoutResId, data);
    }

    public RSBusinessInAdapter(@Nullable List<RSBusinessRecordEntity.DataBean.RdListBean> data) {
        super(data);
    }

    public RSBusinessInAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RSBusinessRecordEntity.DataBean.RdListBean item) {
        // All four views are rewritten on every bind, so a recycled row never keeps values from
        // another record.
        helper.setText(R.id.item_rs_business_in_layout_start_date, item.getCreateTime());
        helper.setText(R.id.item_rs_business_in_layout_source, item.getMerchName());
        helper.setText(R.id.item_rs_business_in_layout_amount, item.getAmount());
        helper.setText(R.id.item_rs_business_in_layout_end_date, item.getEndDate());
    }
}
