/*
 * Supplies the pages of an image carousel from banner entries. Each page is a full-size ImageView
 * created in code, and binding loads that entry's image URL into it, with one default image passed
 * for both fallback arguments. updateData swaps the whole list and redraws.
 */
package com.obrevo.walk.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrevo.walk.R;
import com.obrevo.walk.entity.HomeBannerEntity;
import com.obrevo.walk.util.ImageUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;


public class HomeBannerAdapter extends BannerAdapter<HomeBannerEntity.DataBean.BannerListBean, HomeBannerAdapter.CommonBannerHolder> {
    public HomeBannerAdapter(List<HomeBannerEntity.DataBean.BannerListBean> bannerBeans) {
        super(bannerBeans);
    }

    /**
     * Replaces the contents of the adapter's own list in place, so data must be non-null.
     * notifyDataSetChanged then rebinds every page.
     */
    public void updateData(List<HomeBannerEntity.DataBean.BannerListBean> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public CommonBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new CommonBannerHolder(imageView);
    }

    @Override
    public void onBindView(CommonBannerHolder holder, HomeBannerEntity.DataBean.BannerListBean data, int position, int size) {
        ImageUtils.loadImageUrl(data.getImg(), holder.imageView, R.mipmap.default_home, R.mipmap.default_home);
    }

    /**
     * The holder casts its root view to ImageView. This holds because onCreateHolder only ever
     * creates ImageView roots.
     */
    class CommonBannerHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public CommonBannerHolder(@NonNull View view) {
            super(view);
            imageView = (ImageView) view;
        }
    }
}
