/*
 * Fills each row with the item's room value, using the layout passed to the constructor. It
 * registers the row container as a child-click target, so taps reach the host's item-child
 * listener.
 */
package com.obrevo.walk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.ActivityProjectRomListEntity;

import java.util.List;

public class ProjectFourthAdapter extends BaseQuickAdapter<ActivityProjectRomListEntity.DataBean, BaseViewHolder> {

    private String source;
    public ProjectFourthAdapter(int layoutResId, List<ActivityProjectRomListEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityProjectRomListEntity.DataBean item) {
        // Uses the same container and text view ids as ProjectAdapter, so both adapters expect a
        // layout with those two ids.
        helper.addOnClickListener(R.id.ll_type_report_item);
        helper.setText(R.id.tv_type_name_item, item.getRoom());
    }
}
