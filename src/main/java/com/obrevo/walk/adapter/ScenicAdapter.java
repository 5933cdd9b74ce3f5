/*
 * Binds scenic-spot entries: name, star rating, raw score text, sold count and cover picture. The
 * score is parsed for the rating bar with a fallback value, while the text view shows it unparsed.
 */
package com.obrevo.walk.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.ProductScenicEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class ScenicAdapter extends BaseQuickAdapter<ProductScenicEntity.DataBean.ContentBean, BaseViewHolder> {

    public ScenicAdapter(int layoutResId, @Nullable List<ProductScenicEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    public ScenicAdapter(@Nullable List<ProductScenicEntity.DataBean.ContentBean> data) {
        super(data);
    }

    public ScenicAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductScenicEntity.DataBean.ContentBean item) {
        // Any failure outside the score parse ends binding for this row, leaving the later views
        // with their earlier content.
        try {
            helper.setText(R.id.item_scenic_list_tv_title, item.getName());

            RatingBar ratingBar = (RatingBar) helper.getView(R.id.item_scenic_list_rb_rating_bar);
            // For example, "4.5" gives 4.5 stars. A null score makes parseFloat throw
            // NullPointerException and non-numeric text throws NumberFormatException; both are
            // caught here, leaving 2 stars.
            float  score = 2F;
            try {
                 score = Float.parseFloat(item.getScore());
            } catch (Exception e) {
                e.printStackTrace();
            }
            ratingBar.setRating(score);

            helper.setText(R.id.item_scenic_list_tv_rating_num, item.getScore());
            // The sold count is shown after the prefix 已售.
            helper.setText(R.id.item_senic_list_tv_sold_num, "已售" + item.getTempSalesNum());


            // The cover is loaded with the string tag SenicAdapter, and the seasonal default
            // picture fills both fallback arguments.
            ImageUtils.loadImageUrlWithTag(item.getCover(), (ImageView) helper.getView(R.id.item_senic_list_iv_image),
                    R.mipmap.default_home_beautiful_season,
                    R.mipmap.default_home_beautiful_season,
                    "SenicAdapter");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
