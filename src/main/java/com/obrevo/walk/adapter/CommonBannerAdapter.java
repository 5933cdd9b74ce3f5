/*
 * Supplies full-size images to a youth Banner carousel from a list of banner entries.
 * onCreateHolder builds a bare ImageView per page, the holder keeps it, and onBindView loads the
 * entry's image URL into it. updateData swaps the contents of the inherited mDatas list in place
 * and refreshes all pages.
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

public class CommonBannerAdapter extends BannerAdapter<BannerEntity.DataBean, CommonBannerAdapter.CommonBannerHolder> {

    public CommonBannerAdapter(List<BannerEntity.DataBean> mDatas) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(mDatas);
    }

    /**
     * Clears and refills the existing list rather than replacing it, so the base adapter keeps
     * using the same list object.
     */
    public void updateData(List<BannerEntity.DataBean> data) {
        //更新数据
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public CommonBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new CommonBannerHolder(imageView);
    }

    @Override
    public void onBindView(CommonBannerHolder holder, BannerEntity.DataBean data, int position, int size) {
        // The banner drawable is both the loading placeholder and the error image when the URL
        // fails to load.
        ImageUtils.loadImageUrl(data.getImg(), holder.imageView, R.mipmap.default_home_banner, R.mipmap.default_home_banner);
    }

    class CommonBannerHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public CommonBannerHolder(@NonNull View view) {
            super(view);
            // The cast holds because onCreateHolder passes an ImageView as the item view.
            imageView = (ImageView) view;
        }
    }
}
