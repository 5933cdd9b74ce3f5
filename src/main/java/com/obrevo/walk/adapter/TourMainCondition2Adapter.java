/*
 * Binds travel source options for the tour search panel, one row per TravelSourceBean showing its
 * name. Styling follows TourMainCondition1Adapter: a selected row takes the appTheme color and
 * shows the image on the right, and an unselected row uses a fixed color and hides it.
 */
package com.obrevo.walk.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.TourSearchConditionEntity;

import java.util.List;

public class TourMainCondition2Adapter extends BaseQuickAdapter<TourSearchConditionEntity.DataBean.TravelSourceBean, BaseViewHolder> {
    public TourMainCondition2Adapter(int layoutResId, List<TourSearchConditionEntity.DataBean.TravelSourceBean> data) {
        super(layoutResId, data);
    }

    public TourMainCondition2Adapter(List<TourSearchConditionEntity.DataBean.TravelSourceBean> data) {
        super(data);
    }

    public TourMainCondition2Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TourSearchConditionEntity.DataBean.TravelSourceBean item) {
        TextView tvName = helper.getView(R.id.item_tour_main_search_category2_tv_name);
        ImageView imageView = helper.getView(R.id.item_tour_main_search_category2_iv_right);
        // Both branches set color and visibility, because a recycled row may carry the opposite
        // state from the item it showed before. INVISIBLE keeps the image's width, so names stay
        // aligned.
        if (item.isSelected()) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.appTheme));
            imageView.setVisibility(View.VISIBLE);
        } else {
            tvName.setTextColor(Color.parseColor("#000000"));
            imageView.setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.item_tour_main_search_category2_tv_name, item.getName());
    }
}
