/*
 * Binds main-button entries to service cells. Each cell loads an icon from its stored URL, with a
 * service default image for the fallbacks, and sets its title. It extends the project's
 * RecyclerViewBaseAdapter and binds through convertView.
 */
package com.obrevo.walk.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.MainAndRecommendEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;


public class HomeServiceAdapter extends RecyclerViewBaseAdapter<MainAndRecommendEntity.DataBean.MainButtonBean, BaseViewHolder> {
    public HomeServiceAdapter(int layoutResId, @Nullable List<MainAndRecommendEntity.DataBean.MainButtonBean> data) {
        super(layoutResId, data);
    }

    public HomeServiceAdapter(@Nullable List<MainAndRecommendEntity.DataBean.MainButtonBean> data) {
        super(data);
    }

    public HomeServiceAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Sets only an image and a text, so no per-row visibility state needs resetting when cells are
     * recycled.
     */
    @Override
    void convertView(@NonNull BaseViewHolder baseViewHolder, MainAndRecommendEntity.DataBean.MainButtonBean item) {
        ImageUtils.loadImageUrl(item.getOssUrl(), (ImageView) baseViewHolder.getView(R.id.item_content_service_iv_image), R.mipmap.default_service, R.mipmap.default_service);
        baseViewHolder.setText(R.id.item_content_service_tv_text, item.getTitle());
    }
}
