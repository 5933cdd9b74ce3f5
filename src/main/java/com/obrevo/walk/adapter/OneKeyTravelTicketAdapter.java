/*
 * Binds scenic ticket entries to rows with name, score text, sold count, a rating bar and a cover
 * image. The whole bind sits in one try block, so a failure at any step skips the remaining steps
 * for that row and is only printed.
 */
package com.obrevo.walk.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.OneKeyTravelTicketEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class OneKeyTravelTicketAdapter extends BaseQuickAdapter<OneKeyTravelTicketEntity.DataBean, BaseViewHolder> {
    public OneKeyTravelTicketAdapter(int layoutResId, List<OneKeyTravelTicketEntity.DataBean> data) {
        super(layoutResId, data);
    }

    public OneKeyTravelTicketAdapter(List<OneKeyTravelTicketEntity.DataBean> data) {
        super(data);
    }

    public OneKeyTravelTicketAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OneKeyTravelTicketEntity.DataBean item) {
        try {
            helper.setText(R.id.item_destination_scenic_list_tv_title, item.getName());
            // The score string is shown as is, before any parsing.
            helper.setText(R.id.item_destination_scenic_list_tv_rating_num, item.getScore());
            helper.setText(R.id.item_destination_scenic_list_tv_sold_num, "已售 " + item.getTempSalesNum());
            RatingBar ratingBar = (RatingBar) helper.getView(R.id.item_destination_scenic_list_rb_rating_bar);
            // The score is parsed again for the bar; "4.5" sets a rating of 4.5, shown as the
            // bar's step size allows, while an empty or non-numeric score throws and skips the
            // cover image below.
            ratingBar.setRating(Float.parseFloat(item.getScore()));
            ImageUtils.loadImageUrl(item.getCover(), (ImageView) helper.getView(R.id.item_destination_scenic_list_iv_image), R.mipmap.default_mall, R.mipmap.default_mall);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
