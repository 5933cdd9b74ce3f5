/*
 * Binds tour records into list rows: an image, a name, up to three optional tag labels and a
 * price. Each label's view is shown with its text when the record has that label, and hidden
 * otherwise. The whole binding is wrapped so an exception is printed instead of stopping the list.
 */
package com.obrevo.walk.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.DestinationTourEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class DestinationTourAdapter extends BaseQuickAdapter<DestinationTourEntity.DataBean, BaseViewHolder> {


    public DestinationTourAdapter(int layoutResId, @Nullable List<DestinationTourEntity.DataBean> data) {
        super(layoutResId, data);
    }

    public DestinationTourAdapter(@Nullable List<DestinationTourEntity.DataBean> data) {
        super(data);
    }

    public DestinationTourAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DestinationTourEntity.DataBean item) {
        // If any step throws, the remaining views of the row keep whatever the recycled holder
        // last showed.
        try {

            // The image loads first, with default_home_beautiful_season for both fallback
            // arguments and the tag "TourAdapter".
            ImageUtils.loadImageUrlWithTag(item.getImg()
                    , (ImageView) helper.getView(R.id.item_destination_tour_list_iv_image),
                    R.mipmap.default_home_beautiful_season, R.mipmap.default_home_beautiful_season, "TourAdapter");

            helper.setText(R.id.item_destination_tour_list_tv_title, item.getName());


            // Visibility is set in both branches because a reused holder keeps the previous row's
            // state. Only null hides a label, so an empty string still leaves a visible blank
            // label.
            if (item.getLabel1() != null) {
                helper.getView(R.id.item_destination_tour_list_tv_label1).setVisibility(View.VISIBLE);
                helper.setText(R.id.item_destination_tour_list_tv_label1, item.getLabel1());
            } else {
                helper.getView(R.id.item_destination_tour_list_tv_label1).setVisibility(View.GONE);
            }

            // Same rule as the first label: non-null text shows the view, null sets it GONE so it
            // takes no space.
            if (item.getLabel2() != null) {
                helper.getView(R.id.item_destination_tour_list_tv_label2).setVisibility(View.VISIBLE);
                helper.setText(R.id.item_destination_tour_list_tv_label2, item.getLabel2());
            } else {
                helper.getView(R.id.item_destination_tour_list_tv_label2).setVisibility(View.GONE);
            }

            // Third label, handled like the other two. A row with all three labels null shows only
            // the image, name and price.
            if (item.getLabel3() != null) {
                helper.getView(R.id.item_destination_tour_list_tv_label3).setVisibility(View.VISIBLE);
                helper.setText(R.id.item_destination_tour_list_tv_label3, item.getLabel3());
            } else {
                helper.getView(R.id.item_destination_tour_list_tv_label3).setVisibility(View.GONE);
            }

            // The price is set last, so an exception from any label step leaves it unset for this
            // row.
            helper.setText(R.id.item_destination_tour_list_tv_price, item.getPrice());


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
