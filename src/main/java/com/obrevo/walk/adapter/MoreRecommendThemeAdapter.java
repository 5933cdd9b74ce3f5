/*
 * Binds special-topic entries into a row: the topic name as text and its image loaded from a URL,
 * using the default banner resource for both fallback arguments of the loader.
 */
package com.obrevo.walk.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.MoreRecommendEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class MoreRecommendThemeAdapter extends BaseQuickAdapter<MoreRecommendEntity.DataBean.SpecialTopicBean, BaseViewHolder> {
    public MoreRecommendThemeAdapter(int layoutResId, List<MoreRecommendEntity.DataBean.SpecialTopicBean> data) {
        super(layoutResId, data);
    }

    public MoreRecommendThemeAdapter(List<MoreRecommendEntity.DataBean.SpecialTopicBean> data) {
        super(data);
    }

    public MoreRecommendThemeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreRecommendEntity.DataBean.SpecialTopicBean item) {
        helper.setText(R.id.item_more_recommend_theme_tv_name, item.getName());
        // The view is fetched by id on each bind, and no local image is set before the loader
        // call, so nothing resets a recycled row's previous picture beforehand.
        ImageView ivUserHead = helper.getView(R.id.item_more_recommend_theme_image);
        ImageUtils.loadImageUrl(item.getImg(), ivUserHead,
                R.mipmap.default_home_banner,
                R.mipmap.default_home_banner);
    }
}
