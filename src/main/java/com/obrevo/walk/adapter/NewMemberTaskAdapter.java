/*
 * Binds a list of new-member tasks, each showing a title, a description and one action button
 * whose look depends on the task status. A click on the button reaches the host as a child click
 * only for unfinished tasks. The divider under a row is hidden for the last task so the list ends
 * without a trailing line.
 */
package com.obrevo.walk.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.SignAndTaskEntity;

import java.util.List;

public class NewMemberTaskAdapter extends BaseQuickAdapter<SignAndTaskEntity.DataBean.NoobMissionListBean, BaseViewHolder> {
    public NewMemberTaskAdapter(int layoutResId, List<SignAndTaskEntity.DataBean.NoobMissionListBean> data) {
        super(layoutResId, data);
    }

    public NewMemberTaskAdapter(List<SignAndTaskEntity.DataBean.NoobMissionListBean> data) {
        super(data);
    }

    public NewMemberTaskAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignAndTaskEntity.DataBean.NoobMissionListBean item) {
        helper.setText(R.id.item_new_member_tv_title, item.getExpMissionName());
        helper.setText(R.id.item_new_member_tv_description, item.getMissionDetail());
        // Status 1 marks the task done: the button is disabled, greyed and labelled 已完成. Any other
        // status enables the button in gold with 去完成 and registers it for child clicks. Both
        // branches set the enabled state, colour and background, so a recycled row never keeps the
        // other state.
        if (item.getStatus() == 1) {
            helper.getView(R.id.item_new_member_task_tv_do).setEnabled(false);
            helper.setText(R.id.item_new_member_task_tv_do, "已完成");
            ((TextView) helper.getView(R.id.item_new_member_task_tv_do)).setTextColor(0xFFCCCCCC);
            helper.getView(R.id.item_new_member_task_tv_do).setBackgroundResource(R.drawable.member_level1_had_updated_background);
        } else {
            helper.getView(R.id.item_new_member_task_tv_do).setEnabled(true);
            helper.setText(R.id.item_new_member_task_tv_do, "去完成")
                    .addOnClickListener(R.id.item_new_member_task_tv_do);
            ((TextView) helper.getView(R.id.item_new_member_task_tv_do)).setTextColor(0xFFD0A35F);
            helper.getView(R.id.item_new_member_task_tv_do).setBackgroundResource(R.drawable.member_level1_update_background);

        }

        // Compares the row's adapter position with the last data index. With three tasks, position
        // 2 hides its divider and positions 0 and 1 show theirs.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.getView(R.id.item_new_member_task_divide).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.item_new_member_task_divide).setVisibility(View.VISIBLE);
        }
    }
}
