/*
 * Supplies the pages of an advertisement carousel. Each page is an ImageView built in code, inset
 * horizontally and stretched to fill, and binding loads the entry's image with an advertisement
 * default for the fallbacks. updateData replaces the list in place and redraws all pages.
 */
package com.obrevo.walk.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrevo.walk.R;
import com.obrevo.walk.entity.BannerEntity;
import com.obrevo.walk.util.ImageUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;


public class HotelHomeAdvertisementAdapter extends BannerAdapter<BannerEntity.DataBean, HotelHomeAdvertisementAdapter.CommonBannerHolder> {
    public HotelHomeAdvertisementAdapter(List<BannerEntity.DataBean> bannerBeans) {
        super(bannerBeans);
    }

    public void updateData(List<BannerEntity.DataBean> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public CommonBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // setPadding takes pixels, so the inset of 30 on each side is not scaled by screen
        // density. FIT_XY then stretches the image into the remaining area without keeping its
        // aspect ratio.
        imageView.setPadding(30, 0, 30, 0);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new CommonBannerHolder(imageView);
    }

    @Override
    public void onBindView(CommonBannerHolder holder, BannerEntity.DataBean data, int position, int size) {
        ImageUtils.loadImageUrl(data.getImg(), holder.imageView, R.mipmap.default_advertisement, R.mipmap.default_advertisement);
    }

    /**
     * Casts its root view to ImageView, which is valid because onCreateHolder only creates
     * ImageView roots.
     */
    class CommonBannerHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public CommonBannerHolder(@NonNull View view) {
            super(view);
            imageView = (ImageView) view;
        }
    }
}
