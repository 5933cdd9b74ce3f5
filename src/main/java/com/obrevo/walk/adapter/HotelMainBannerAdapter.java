/*
 * Feeds banner items to a carousel, where each page is a full-size ImageView built in code that
 * stretches the item's image to fill the page. updateData swaps the whole list in place and then
 * redraws every page.
 */
package com.obrevo.walk.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrevo.walk.entity.BannerEntity;
import com.obrevo.walk.util.ImageUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HotelMainBannerAdapter extends BannerAdapter<BannerEntity.DataBean, HotelMainBannerAdapter.CommonBannerHolder> {

    public HotelMainBannerAdapter(List<BannerEntity.DataBean> bannerBeanList) {
        super(bannerBeanList);
    }

    /**
     * The base adapter's own list is cleared and refilled rather than replaced, so the carousel
     * keeps using the same list object after the update.
     */
    public void updateData(List<BannerEntity.DataBean> list) {
        //清数据
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public HotelMainBannerAdapter.CommonBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        ViewGroup.LayoutParams layoutParams =  new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        return new CommonBannerHolder(imageView);

    }
    @Override
    public void onBindView(HotelMainBannerAdapter.CommonBannerHolder holder, BannerEntity.DataBean data, int position, int size) {
        ImageUtils.simpleLoadBannerImageUrl(data.getImg(), holder.imageView);
    }

    /**
     * The holder keeps its root view cast to ImageView; the cast holds because onCreateHolder only
     * creates ImageViews.
     */
    class CommonBannerHolder extends RecyclerView.ViewHolder{
        public ImageView imageView;

        public CommonBannerHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView)itemView;
        }
    }


}
