/*
 * Feeds a banner carousel: onCreateHolder makes a full-size, center-cropped ImageView for each
 * page, and onBindView loads the entry's picture into it. updateData swaps the whole list in place
 * and redraws every page.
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

public class SojournHomeBannerAdapter extends BannerAdapter<HomeBannerEntity.DataBean.BannerListBean, SojournHomeBannerAdapter.CommonBannerHolder> {



    public SojournHomeBannerAdapter(List<HomeBannerEntity.DataBean.BannerListBean> listBeanList) {
        super(listBeanList);
    }

    public void updateData(List<HomeBannerEntity.DataBean.BannerListBean> data) {
        // The list held by BannerAdapter is cleared and refilled rather than replaced, so the
        // banner keeps the same list object.
        mDatas.clear();
        mDatas.addAll(data);

        // Sends one full refresh instead of per-item change events.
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

    /**
     * 绑定数据
     *
     * @param holder    holder
     * @param data      data
     * @param position  position
     * @param pageCount pageCount
     */
    @Override
    public void onBindView(CommonBannerHolder holder, HomeBannerEntity.DataBean.BannerListBean data, int position, int pageCount) {
        // The mall default picture fills both fallback arguments of the loader.
        ImageUtils.loadImageUrl(data.getImg(), holder.imageView, R.mipmap.default_mall, R.mipmap.default_mall);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class CommonBannerHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public CommonBannerHolder(@NonNull View view) {
            super(view);
            // The cast holds because onCreateHolder always passes an ImageView as the root view.
            imageView = (ImageView) view;  //强制类型转换
        }
    }
}
