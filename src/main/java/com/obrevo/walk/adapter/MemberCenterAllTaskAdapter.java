/*
 * Binds member tasks with a title, a detail line and an action button whose look depends on the
 * task status. Status 1 shows a disabled, grey 已完成 button. Any other status shows an enabled 去完成
 * button, and its taps reach the adapter's child-click listener.
 */
package com.obrevo.walk.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.MemberCenterAllTaskEntity;

import java.util.List;

public class MemberCenterAllTaskAdapter extends BaseQuickAdapter<MemberCenterAllTaskEntity.DataBean.MissionListBean, BaseViewHolder> {
    public MemberCenterAllTaskAdapter(int layoutResId, @Nullable List<MemberCenterAllTaskEntity.DataBean.MissionListBean> data) {
        super(layoutResId, data);
    }

    public MemberCenterAllTaskAdapter(@Nullable List<MemberCenterAllTaskEntity.DataBean.MissionListBean> data) {
        super(data);
    }

    public MemberCenterAllTaskAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberCenterAllTaskEntity.DataBean.MissionListBean item) {
        helper.setText(R.id.item_member_center_task_tv_title, item.getExpMissionName());
        helper.setText(R.id.item_member_center_task_tv_content, item.getMissionDetail());
        // Each branch resets enabled state, text, colour and background, because a recycled row
        // would otherwise keep the other state's look.
        if (item.getStatus() == 1) {
            helper.getView(R.id.item_member_center_task_tv_do).setEnabled(false);
            helper.setText(R.id.item_member_center_task_tv_do, "已完成");
            TextView tv = helper.getView(R.id.item_member_center_task_tv_do);
            tv.setTextColor(Color.LTGRAY);
            // Disabling the button and making it unclickable keeps a completed task's button
            // inert.
            tv.setClickable(false);
            helper.getView(R.id.item_member_center_task_tv_do).setBackgroundResource(R.drawable.member_level1_had_updated_background);
        } else {
            helper.getView(R.id.item_member_center_task_tv_do).setEnabled(true);
            // addOnClickListener registers the button id with the holder, so a tap reaches the
            // adapter's child-click listener along with the row position.
            helper.setText(R.id.item_member_center_task_tv_do, "去完成").addOnClickListener(R.id.item_member_center_task_tv_do);
            ((TextView) helper.getView(R.id.item_member_center_task_tv_do)).setTextColor(0xffd0a35f);
            helper.getView(R.id.item_member_center_task_tv_do).setBackgroundResource(R.drawable.member_level1_update_background);
        }
    }
}
