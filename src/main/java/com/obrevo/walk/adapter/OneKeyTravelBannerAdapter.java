/*
 * Supplies banner pages for recommended activities: onCreateHolder inflates one page layout and
 * the holder looks up its four views once, then onBindView fills them per position with picture,
 * title, an activity date range and a page counter. The adapter keeps no state beyond the list
 * passed to the constructor.
 */
package com.obrevo.walk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrevo.walk.R;
import com.obrevo.walk.entity.OneKeyTravelRecommendActivityEntity;
import com.obrevo.walk.util.ImageUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class OneKeyTravelBannerAdapter extends BannerAdapter<OneKeyTravelRecommendActivityEntity.DataBean, OneKeyTravelBannerAdapter.BannerViewHolder> {

    public OneKeyTravelBannerAdapter(List<OneKeyTravelRecommendActivityEntity.DataBean> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        //绑定布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_key_travel_banner_item_layout, parent, false);
        // The holder resolves its child views once here, so each later bind only sets content.
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, OneKeyTravelRecommendActivityEntity.DataBean data, int position, int size) {
        ImageUtils.loadImageUrl(data.getPicPath(), holder.imageView, R.mipmap.default_home_banner, R.mipmap.default_home_banner);
        holder.title.setText(data.getTitle());
        // Start and end dates are inserted as returned, between a fixed prefix and a tilde
        // separator.
        holder.subTitle.setText("活动时间：" + data.getStartDate() + " ～ " + data.getEndDate());
        // Position is zero-based and the left-to-right + adds 1 while both operands are still
        // ints, giving a one-based counter; e.g. position 0 of 3 shows 1/3.
        holder.numIndicator.setText(position + 1 + "/" + size);


    }

    /**
     * Holds references to the page's image, title, subtitle and counter views so binding avoids
     * repeated lookups.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title;
        TextView subTitle;
        TextView numIndicator;

        public BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.one_key_travel_banner_item_layout_iv_image);
            title = view.findViewById(R.id.one_key_travel_banner_item_layout_tv_title);
            subTitle = view.findViewById(R.id.one_key_travel_banner_item_layout_tv_sub_title);
            numIndicator = view.findViewById(R.id.one_key_travel_banner_item_layout_tv_indicator);
        }
    }

}
