/*
 * Shows activity themes as selectable chips: the selected flag picks white text on the selected
 * background drawable or grey text on the normal one, and then the theme name is written into the
 * same TextView.
 */
package com.obrevo.walk.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.ActivityThemeEntity;

import java.util.List;

/**
 * 活动主题适配器
 */
public class ActivityThemeAdapter extends BaseQuickAdapter<ActivityThemeEntity.DataBean, BaseViewHolder> {

    public ActivityThemeAdapter(int layoutResId, List<ActivityThemeEntity.DataBean> data) {
        super(layoutResId, data);
    }

    public ActivityThemeAdapter(List<ActivityThemeEntity.DataBean> data) {
        super(data);
    }

    public ActivityThemeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityThemeEntity.DataBean item) {
        TextView tvName = helper.getView(R.id.item_activity_theme_tv_name);
        // Text colour and background are always set together in both branches, so a recycled chip
        // never mixes a selected background with unselected text colour or the reverse.
        if (item.isSelected()) {
            tvName.setTextColor(Color.parseColor("#ffffff"));
            tvName.setBackgroundResource(R.drawable.item_hotel_main_condition3_selected_background);
        } else {
            tvName.setTextColor(Color.parseColor("#5a5a5a"));
            tvName.setBackgroundResource(R.drawable.item_hotel_main_condition3_background);
        }
        helper.setText(R.id.item_activity_theme_tv_name, item.getName());
    }

}
