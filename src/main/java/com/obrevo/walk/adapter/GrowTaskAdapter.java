/*
 * Binds growth-task records into rows with a title, a description, a status-dependent action
 * button and a divider. Completed tasks get a disabled grey button. Open tasks get an enabled gold
 * button registered for child clicks, so taps reach the adapter's child-click listener.
 */
package com.obrevo.walk.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.SignAndTaskEntity;

import java.util.List;

public class GrowTaskAdapter extends BaseQuickAdapter<SignAndTaskEntity.DataBean.GrowMissionListBean, BaseViewHolder> {


    public GrowTaskAdapter(int layoutResId, @Nullable List<SignAndTaskEntity.DataBean.GrowMissionListBean> data) {
        super(layoutResId, data);
    }

    public GrowTaskAdapter(@Nullable List<SignAndTaskEntity.DataBean.GrowMissionListBean> data) {
        super(data);
    }

    public GrowTaskAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignAndTaskEntity.DataBean.GrowMissionListBean item) {
        helper.setText(R.id.item_grow_task_tv_title, item.getExpMissionName());
        helper.setText(R.id.item_grow_task_tv_description, item.getMissionDetail());
        //1(完成),其他(未完成)
        if (item.getStatus() == 1) {
            // All button properties are set in both branches so a reused holder never keeps
            // another row's state.
            helper.getView(R.id.item_grow_task_tv_do).setEnabled(false);
            helper.setText(R.id.item_grow_task_tv_do, "已完成");
            ((TextView) helper.getView(R.id.item_grow_task_tv_do)).setTextColor(Color.LTGRAY);
            helper.getView(R.id.item_grow_task_tv_do).setBackgroundResource(R.drawable.member_level1_had_updated_background);
        } else {
            helper.getView(R.id.item_grow_task_tv_do).setEnabled(true);
            // Only the open-task branch registers the button for child clicks. Completed rows get
            // no registration.
            helper.setText(R.id.item_grow_task_tv_do, "去完成").addOnClickListener(R.id.item_grow_task_tv_do);
            ((TextView) helper.getView(R.id.item_grow_task_tv_do)).setTextColor(0xffd0a35f);
            helper.getView(R.id.item_grow_task_tv_do).setBackgroundResource(R.drawable.member_level1_update_background);
        }

        // Hides the divider only on the last row. For 4 items, position 3 matches size - 1.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.getView(R.id.item_grow_task_divide).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.item_grow_task_divide).setVisibility(View.VISIBLE);
        }

    }
}
