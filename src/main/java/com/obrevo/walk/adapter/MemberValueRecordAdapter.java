/*
 * Lists the name and value pairs of one value-record detail, one pair per row. Both texts are set
 * straight from the bean with no formatting or sign handling.
 */
package com.obrevo.walk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.ValueRecordDetailEntity;

import java.util.List;

public class MemberValueRecordAdapter extends BaseQuickAdapter<ValueRecordDetailEntity.DataBean.DetailListBean, BaseViewHolder> {
    public MemberValueRecordAdapter(int layoutResId, List<ValueRecordDetailEntity.DataBean.DetailListBean> data) {
        super(layoutResId, data);
    }

    public MemberValueRecordAdapter(List<ValueRecordDetailEntity.DataBean.DetailListBean> data) {
        super(data);
    }

    public MemberValueRecordAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, ValueRecordDetailEntity.DataBean.DetailListBean item) {
        // Both fields are rewritten on every bind, so a recycled row never shows the previous
        // pair.
        helper.setText(R.id.item_value_record_layout_title, item.getName());
        helper.setText(R.id.item_value_record_layout_value, item.getValue());
    }

}
