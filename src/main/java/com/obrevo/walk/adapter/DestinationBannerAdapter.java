/*
 * Feeds destination detail photos to a youth Banner carousel. Each page is a bare ImageView
 * created in onCreateHolder, wrapped by DestinationBannerHolder, and filled in onBindView from the
 * entry's path. updateData empties the inherited mDatas list, copies in the new entries and
 * redraws every page.
 */
package com.obrevo.walk.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrevo.walk.R;
import com.obrevo.walk.entity.DestinationDetailBannerEntity;
import com.obrevo.walk.util.ImageUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class DestinationBannerAdapter extends BannerAdapter<DestinationDetailBannerEntity.DataBeanX.DataBean, DestinationBannerAdapter.DestinationBannerHolder> {

    public DestinationBannerAdapter(List<DestinationDetailBannerEntity.DataBeanX.DataBean> mDatas) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(mDatas);
    }

    /**
     * Works on the list the base adapter already holds, so callers need not rebuild the adapter
     * when the photos change.
     */
    public void updateData(List<DestinationDetailBannerEntity.DataBeanX.DataBean> data) {
        //更新数据
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public DestinationBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP fills the page and trims whichever side overflows, so photos of any aspect
        // ratio cover it without distortion.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new DestinationBannerHolder(imageView);
    }

    @Override
    public void onBindView(DestinationBannerHolder holder, DestinationDetailBannerEntity.DataBeanX.DataBean data, int position, int size) {
        // The banner drawable is both the loading placeholder and the failure image.
        ImageUtils.loadImageUrl(data.getPath(), holder.imageView, R.mipmap.default_home_banner, R.mipmap.default_home_banner);
    }

    class DestinationBannerHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public DestinationBannerHolder(@NonNull View view) {
            super(view);
            // The cast holds because onCreateHolder creates each page as an ImageView.
            imageView = (ImageView) view;
        }
    }
}
