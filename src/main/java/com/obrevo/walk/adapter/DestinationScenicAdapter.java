/*
 * Binds scenic-spot records into list rows: a name, a star rating parsed from a score string, the
 * raw score text, a sold count and a cover image. Parsing failures fall back to a fixed rating,
 * and any other binding error is printed and swallowed.
 */
package com.obrevo.walk.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.DestinationScenicEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class DestinationScenicAdapter extends BaseQuickAdapter<DestinationScenicEntity.DataBean, BaseViewHolder> {


    public DestinationScenicAdapter(int layoutResId, @Nullable List<DestinationScenicEntity.DataBean> data) {
        super(layoutResId, data);
    }

    public DestinationScenicAdapter(@Nullable List<DestinationScenicEntity.DataBean> data) {
        super(data);
    }

    public DestinationScenicAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DestinationScenicEntity.DataBean item) {
        try {

            helper.setText(R.id.item_destination_scenic_list_tv_title, item.getName());


            RatingBar rb = helper.getView(R.id.item_destination_scenic_list_rb_rating_bar);
            // The rating defaults to 2 when the score string cannot be parsed. For example, "4.5"
            // gives 4.5 stars, while null or "abc" makes parseFloat throw and keeps 2.
            float score = 2;
            try {
                score = Float.parseFloat(item.getScore());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This line sits outside the inner try, so the bar is always set, either to the parsed
            // value or to the fallback.
            rb.setRating(score);


            // The score string is shown exactly as received, even when the bar fell back to 2.
            helper.setText(R.id.item_destination_scenic_list_tv_rating_num, item.getScore());
            helper.setText(R.id.item_destination_scenic_list_tv_sold_num, "已售" + item.getTempSalesNum());

            // default_home_beautiful_season is passed for both fallback image arguments, with the
            // loader tag "SenicAdapter".
            ImageUtils.loadImageUrlWithTag(item.getCover()
                    , (ImageView) helper.getView(R.id.item_destination_scenic_list_iv_image),
                    R.mipmap.default_home_beautiful_season, R.mipmap.default_home_beautiful_season, "SenicAdapter");


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
