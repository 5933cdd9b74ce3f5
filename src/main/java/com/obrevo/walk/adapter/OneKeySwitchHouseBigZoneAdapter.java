/*
 * Binds region names as selectable chips for a region picker. The item's isSelected() flag picks
 * both the background drawable and the text colour. Rows are built through the base class's
 * convertView hook instead of convert.
 */
package com.obrevo.walk.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.NewDestinationEntity;

import java.util.List;

public class OneKeySwitchHouseBigZoneAdapter extends RecyclerViewBaseAdapter<NewDestinationEntity.DataBean, BaseViewHolder> {
    public OneKeySwitchHouseBigZoneAdapter(int layoutResId, List<NewDestinationEntity.DataBean> data) {
        super(layoutResId, data);
    }

    public OneKeySwitchHouseBigZoneAdapter(List<NewDestinationEntity.DataBean> data) {
        super(data);
    }

    public OneKeySwitchHouseBigZoneAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    void convertView(BaseViewHolder helper, NewDestinationEntity.DataBean item) {
        helper.setText(R.id.item_big_zone_tv_text, item.getRegionName());
        TextView textView = helper.getView(R.id.item_big_zone_tv_text);
        // Both branches set the background and the colour, so a recycled chip never keeps its
        // earlier selection look: a selected chip gets white text and an unselected one gets dark
        // grey.
        if (item.isSelected()) {
            helper.getView(R.id.item_big_zone_ll_background).setBackgroundResource(R.drawable.item_big_zone_selected_background);
            textView.setTextColor(Color.parseColor("#ffffff"));
        } else {
            helper.getView(R.id.item_big_zone_ll_background).setBackgroundResource(R.drawable.item_big_zone_unselected_background);
            textView.setTextColor(Color.parseColor("#2a2a2a"));
        }
    }

    /**
     * Public entry that forwards the given time to the base class's setDurationTime.
     */
    public void setFastClickDurationTime(int time) {
        setDurationTime(time);
    }
}
