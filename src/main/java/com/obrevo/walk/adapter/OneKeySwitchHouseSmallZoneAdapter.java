/*
 * Renders each city as a single text cell whose color marks selection: the theme color when the
 * item's selected flag is set, a second fixed color otherwise.
 */
package com.obrevo.walk.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.NewDestinationEntity;

import java.util.List;

public class OneKeySwitchHouseSmallZoneAdapter extends BaseQuickAdapter<NewDestinationEntity.DataBean.CityListBean, BaseViewHolder> {
    public OneKeySwitchHouseSmallZoneAdapter(int layoutResId, List<NewDestinationEntity.DataBean.CityListBean> data) {
        super(layoutResId, data);
    }

    public OneKeySwitchHouseSmallZoneAdapter(List<NewDestinationEntity.DataBean.CityListBean> data) {
        super(data);
    }

    public OneKeySwitchHouseSmallZoneAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewDestinationEntity.DataBean.CityListBean item) {
        helper.setText(R.id.item_small_zone_tv_text, item.getCityName());
        TextView textView = helper.getView(R.id.item_small_zone_tv_text);
        // Both branches set the color, because a recycled view would otherwise keep the highlight
        // of a previously bound selected city. Selection lives on the items, so the flags must
        // change and the rows be rebound for the highlight to move.
        if (item.isSelected()) {
            textView.setTextColor(mContext.getResources().getColor(R.color.appTheme));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_2a2a2a));
        }
    }
}
