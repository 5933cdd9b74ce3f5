/*
 * Lists a member's room-night records, each row showing the event description, the date and the
 * signed room-night change. Backgrounds are picked so the records read as one rounded card. A
 * single record is rounded all round; otherwise the first and last rows take the top and bottom
 * rounded shapes and the middle rows stay white.
 */
package com.obrevo.walk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.MemberNightValueEntity;

import java.util.List;

public class MemberNightValueAdapter extends BaseQuickAdapter<MemberNightValueEntity.DataBean.RoomNightsBean, BaseViewHolder> {
    public MemberNightValueAdapter(int layoutResId, List<MemberNightValueEntity.DataBean.RoomNightsBean> data) {
        super(layoutResId, data);
    }

    public MemberNightValueAdapter(List<MemberNightValueEntity.DataBean.RoomNightsBean> data) {
        super(data);
    }

    public MemberNightValueAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, MemberNightValueEntity.DataBean.RoomNightsBean item) {
        // The size-1 case is tested first so a lone row gets the fully rounded shape rather than
        // only the top one. After that, adapter position 1 counts as the first record and position
        // size as the last. With 3 records, position 1 gets the top shape, 2 stays white and 3
        // gets the bottom shape.
        if (getData().size() == 1) {
            helper.getView(R.id.item_member_night_value_layout_root).setBackgroundResource(R.drawable.member_value_round_background);
        } else {
            if (helper.getAdapterPosition() == 1) {
                helper.getView(R.id.item_member_night_value_layout_root).setBackgroundResource(R.drawable.member_value_top_round_background);
            } else {
                if (helper.getAdapterPosition() == getData().size()) {
                    helper.getView(R.id.item_member_night_value_layout_root).setBackgroundResource(R.drawable.member_value_bottom_round_background);
                } else {
                    helper.getView(R.id.item_member_night_value_layout_root).setBackgroundResource(R.color.white);
                }
            }
        }
        helper.setText(R.id.item_member_night_value_layout_title, item.getExpEventDescribe());
        helper.setText(R.id.item_member_night_value_layout_date, item.getCreateDate());
        try {
            // A positive count gains a plus sign, so 2 shows "+2", and other values print
            // unchanged. The catch falls back to the plain value.
            if (item.getRoomNight() > 0) {
                helper.setText(R.id.item_member_night_value_layout_money, "+" + item.getRoomNight());
            } else {
                helper.setText(R.id.item_member_night_value_layout_money, item.getRoomNight() + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            helper.setText(R.id.item_member_night_value_layout_money, item.getRoomNight() + "");
        }
    }

}
