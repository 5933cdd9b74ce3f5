/*
 * Fills sojourn home recommendation rows with a title, a subtitle and a cover image. The first
 * picture field is the cover, and the home banner mipmap is the placeholder and error image.
 */
package com.obrevo.walk.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.SojournHomeRecommendEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class ModuleEveryoneWatchingAdapter extends BaseQuickAdapter<SojournHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean, BaseViewHolder> {
    public ModuleEveryoneWatchingAdapter(int layoutResId, List<SojournHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean> data) {
        super(layoutResId, data);
    }

    public ModuleEveryoneWatchingAdapter(List<SojournHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean> data) {
        super(data);
    }

    public ModuleEveryoneWatchingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SojournHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean item) {
        // All three views are rewritten on every bind, so a recycled row carries nothing over from
        // its previous item.
        helper.setText(R.id.item_sojourn_home_everyone_watching_title, item.getTitle());
        helper.setText(R.id.item_sojourn_home_everyone_watching_sub_title, item.getSubtitle());
        ImageUtils.loadImageUrl(item.getPic1(), (ImageView) helper.getView(R.id.item_sojourn_home_everyone_watching_image), R.mipmap.default_home_banner, R.mipmap.default_home_banner);
    }


}
