/*
 * Renders the growth-value task list. Each row shows the task name, its detail text, a divider and
 * a status button. The button's label, text color and outline background switch between a to-do
 * look and a done look based on the task status.
 */
package com.obrevo.walk.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.TaskListEntity;

import java.util.List;

public class MemberTaskAdapter extends BaseQuickAdapter<TaskListEntity, BaseViewHolder> {
    public MemberTaskAdapter(int layoutResId, List<TaskListEntity> data) {
        super(layoutResId, data);
    }

    public MemberTaskAdapter(List<TaskListEntity> data) {
        super(data);
    }

    public MemberTaskAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, TaskListEntity item) {
        helper.setText(R.id.act_member_grow_value_strategy_tv_title, item.getExpMissionName());
        helper.setText(R.id.act_member_grow_value_strategy_tv_content, item.getMissionDetail());
        // The divider is hidden only when the adapter position equals the size minus one, so with
        // 4 tasks position 3 has none and the other positions show it.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.getView(R.id.act_member_grow_value_strategy_divider).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.act_member_grow_value_strategy_divider).setVisibility(View.VISIBLE);
        }
        TextView mTvFinish = helper.getView(R.id.act_member_grow_value_strategy_tv_finish);
        // Status 0 shows "去完成" (go complete) with the colored outline background. Any nonzero
        // status shows "已完成" (completed) in grey text on the grey outline.
        if (item.getStatus() == 0) {
            helper.setText(R.id.act_member_grow_value_strategy_tv_finish, "去完成");
            mTvFinish.setTextColor(mContext.getResources().getColor(R.color.au));
            mTvFinish.setBackgroundResource(R.drawable.member_center_line_round_background);
        } else {
            helper.setText(R.id.act_member_grow_value_strategy_tv_finish, "已完成");
            mTvFinish.setTextColor(mContext.getResources().getColor(R.color.color_d2d2d2));
            mTvFinish.setBackgroundResource(R.drawable.member_center_line_grey_round_background);
        }
    }

}
