/*
 * Shows outgoing rights records. For each row, convert writes the service type, rights date and
 * amount into three text views. The three constructors forward layout and list unchanged to
 * BaseQuickAdapter.
 */
package com.obrevo.walk.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.RSRightOutEntity;

import java.util.List;

public class RSRightOutAdapter extends BaseQuickAdapter<RSRightOutEntity.DataBean.ListBean, BaseViewHolder> {

    public RSRightOutAdapter(int layoutResId, @Nullable List<RSRightOutEntity.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    public RSRightOutAdapter(@Nullable List<RSRightOutEntity.DataBean.ListBean> data) {
        super(data);
    }

    public RSRightOutAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RSRightOutEntity.DataBean.ListBean item) {
        // Any exception is printed and swallowed, so a failing row stays partly updated.
        try {
            helper.setText(R.id.item_rs_right_out_layout_tv_content, item.getServiceType());
            helper.setText(R.id.item_rs_right_out_layout_tv_date, item.getRightsDate());
            helper.setText(R.id.item_rs_right_out_layout_tv_amount, item.getRightsAmount());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
