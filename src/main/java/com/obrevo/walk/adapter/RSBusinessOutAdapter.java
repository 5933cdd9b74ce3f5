/*
 * Shows outgoing business records. For each row, convert writes the creation time, amount and
 * service type into three text views. The three constructors forward layout and list unchanged to
 * BaseQuickAdapter.
 */
package com.obrevo.walk.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.RSBusinessRecordEntity;

import java.util.List;

public class RSBusinessOutAdapter extends BaseQuickAdapter<RSBusinessRecordEntity.DataBean.RdListBean, BaseViewHolder> {

    public RSBusinessOutAdapter(int layoutResId, @Nullable List<RSBusinessRecordEntity.DataBean.RdListBean> data) {
        super(layoutResId, data);
    }

    public RSBusinessOutAdapter(@Nullable List<RSBusinessRecordEntity.DataBean.RdListBean> data) {
        super(data);
    }

    public RSBusinessOutAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RSBusinessRecordEntity.DataBean.RdListBean item) {
        // Any exception while binding is printed and swallowed. The views set before the failure
        // keep their new text, and the rest keep the recycled row's values.
        try {
            helper.setText(R.id.item_rs_business_out_layout_tv_date, item.getCreateTime());
            helper.setText(R.id.item_rs_business_out_layout_tv_amount, item.getAmount());
            helper.setText(R.id.item_rs_business_out_layout_tv_title, item.getServiceType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
