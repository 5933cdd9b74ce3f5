/*
 * Binds travel type tiles, each with a name, a selected or unselected style, and an optional
 * picture loaded with Glide. Selection comes from each TravelTypeBean's isSelected flag, so the
 * caller changes flags and refreshes the adapter to restyle tiles.
 */
package com.obrevo.walk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.TourSearchConditionEntity;

import java.util.List;

public class TourMainLearnAdapter extends BaseQuickAdapter<TourSearchConditionEntity.DataBean.TravelTypeBean, BaseViewHolder> {
    public TourMainLearnAdapter(int layoutResId, List<TourSearchConditionEntity.DataBean.TravelTypeBean> data) {
        super(layoutResId, data);
    }

    public TourMainLearnAdapter(List<TourSearchConditionEntity.DataBean.TravelTypeBean> data) {
        super(data);
    }

    public TourMainLearnAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * The body is wrapped in a try, so an exception in any step is printed and the rest of that
     * tile is skipped rather than propagating.
     */
    @Override
    protected void convert(BaseViewHolder helper, TourSearchConditionEntity.DataBean.TravelTypeBean item) {
        try {
            TextView tvName = helper.getView(R.id.item_tour_main_learn_layout_name);
            tvName.setText(item.getName());
            if (item.isSelected()) {
                tvName.setTextColor(mContext.getResources().getColor(R.color.appTheme));
                helper.getView(R.id.item_tour_main_learn_layout_fl_name).setBackgroundResource(R.drawable.learn_selected_background);
            } else {
                tvName.setTextColor(mContext.getResources().getColor(R.color.color_2a2a2a));
                helper.getView(R.id.item_tour_main_learn_layout_fl_name).setBackgroundResource(R.drawable.learn_unselected_background);
            }
            // A null picPath makes the image INVISIBLE, which keeps its space so tiles with and
            // without pictures line up. A non-null path shows the view, and Glide loads the
            // picture into it using the adapter's mContext.
            if(item.getPicPath() != null){
                helper.getView(R.id.item_tour_main_learn_layout_iv_image).setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(item.getPicPath())
                               .into((ImageView) helper.getView(R.id.item_tour_main_learn_layout_iv_image));
            }else {
                helper.getView(R.id.item_tour_main_learn_layout_iv_image).setVisibility(View.INVISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
