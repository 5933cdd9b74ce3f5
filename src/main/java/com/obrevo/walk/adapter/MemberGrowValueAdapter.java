/*
 * Shows a member's growth-value history, one row per record with its event description, creation
 * date and signed change in value. The row background is chosen from the adapter position, so one
 * row gets a bottom-rounded shape and the rest a plain white fill.
 */
package com.obrevo.walk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.MemberGrowValueEntity;

import java.util.List;

public class MemberGrowValueAdapter extends BaseQuickAdapter<MemberGrowValueEntity.DataBean.ExpListBean, BaseViewHolder> {
    public MemberGrowValueAdapter(int layoutResId, List<MemberGrowValueEntity.DataBean.ExpListBean> data) {
        super(layoutResId, data);
    }

    public MemberGrowValueAdapter(List<MemberGrowValueEntity.DataBean.ExpListBean> data) {
        super(data);
    }

    public MemberGrowValueAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, MemberGrowValueEntity.DataBean.ExpListBean item) {
        // An adapter position equal to the data size picks the bottom-rounded background. With 5
        // records that is position 5, and every other position gets white.
        if (helper.getAdapterPosition() == getData().size()) {
            helper.getView(R.id.item_member_grow_value_layout_root).setBackgroundResource(R.drawable.member_value_bottom_round_background);
        } else {
            helper.getView(R.id.item_member_grow_value_layout_root).setBackgroundResource(R.color.white);
        }
        helper.setText(R.id.item_member_grow_value_layout_title, item.getExpEventDescribe());
        helper.setText(R.id.item_grow_value_layout_date, item.getCreateDate());
        try {
            // Positive amounts get an explicit plus, so 20 shows "+20", while zero and negatives
            // print as they are, such as "0" or "-5". If formatting throws, the catch writes the
            // plain value.
            if (item.getExp() > 0) {
                helper.setText(R.id.item_member_grow_value_layout_money, "+" + item.getExp());
            } else {
                helper.setText(R.id.item_member_grow_value_layout_money, item.getExp() + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            helper.setText(R.id.item_member_grow_value_layout_money, item.getExp() + "");
        }
    }

}
