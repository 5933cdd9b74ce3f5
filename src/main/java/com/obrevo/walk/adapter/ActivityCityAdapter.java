/*
 * Binds each activity-city entry to a list row: the name goes into the label, and the entry's
 * selected flag switches between a theme-coloured label with a visible right-hand mark and a dark
 * grey label with the mark removed.
 */
package com.obrevo.walk.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.ActivityCityEntity;

import java.util.List;

/**
 * 活动城市适配器
 */
public class ActivityCityAdapter extends BaseQuickAdapter<ActivityCityEntity.DataBean, BaseViewHolder> {

    public ActivityCityAdapter(int layoutResId, List<ActivityCityEntity.DataBean> data) {
        super(layoutResId, data);
    }

    public ActivityCityAdapter(List<ActivityCityEntity.DataBean> data) {
        super(data);
    }

    public ActivityCityAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityCityEntity.DataBean item) {
        try {
            TextView tvName = helper.getView(R.id.item_activity_city_tv_name);
            helper.setText(R.id.item_activity_city_tv_name, item.getName());
            // Both branches set the colour and the mark's visibility because rows are recycled,
            // and a row last bound to a selected city would otherwise keep the theme colour and
            // mark.
            if (item.isSelected()) {
                tvName.setTextColor(mContext.getResources().getColor(R.color.appTheme));
                helper.getView(R.id.item_activity_city_iv_right).setVisibility(View.VISIBLE);
            } else {
                tvName.setTextColor(Color.parseColor("#2a2a2a"));
                helper.getView(R.id.item_activity_city_iv_right).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception while binding is only printed, so a bad entry leaves its row partly
            // filled instead of stopping the list.
            e.printStackTrace();
        }
    }

}
