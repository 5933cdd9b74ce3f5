/*
 * Shows incoming rights records. For each row, convert writes the rights date, amount, content and
 * end time into four text views. The three constructors forward layout and list unchanged to
 * BaseQuickAdapter.
 */
package com.obrevo.walk.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.RSRightInEntity;

import java.util.List;

public class RSRightInAdapter extends BaseQuickAdapter<RSRightInEntity.DataBean.ListBean, BaseViewHolder> {

    public RSRightInAdapter(int layoutResId, @Nullable List<RSRightInEntity.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    public RSRightInAdapter(@Nullable List<RSRightInEntity.DataBean.ListBean> data) {
        super(data);
    }

    public RSRightInAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RSRightInEntity.DataBean.ListBean item) {
        // Any exception during binding is printed and swallowed. The views set before the failure
        // keep their new text, and the others keep the recycled row's values.
        try {
            helper.setText(R.id.item_rs_right_in_layout_tv_start_date, item.getRightsDate());
            helper.setText(R.id.item_rs_right_in_layout_tv_amount, item.getRightsAmount());
            helper.setText(R.id.item_rs_right_in_layout_tv_content, item.getRightsContant());
            helper.setText(R.id.item_rs_right_in_layout_tv_end_date, item.getEndTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
