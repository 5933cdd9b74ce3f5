/*
 * Fills each project row with the item's name, using the layout passed to the constructor. It
 * registers the row container as a child-click target, so taps reach whatever item-child listener
 * the host sets on this BaseQuickAdapter.
 */
package com.obrevo.walk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.ActivityProjectEntity;

import java.util.List;

public class ProjectAdapter extends BaseQuickAdapter<ActivityProjectEntity.DataBean, BaseViewHolder> {

    private String source;
    public ProjectAdapter(int layoutResId, List<ActivityProjectEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityProjectEntity.DataBean item) {
        helper.addOnClickListener(R.id.ll_type_report_item);
        helper.setText(R.id.tv_type_name_item, item.getName());
    }
}
