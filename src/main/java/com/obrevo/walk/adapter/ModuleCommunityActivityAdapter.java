/*
 * Binds each community-activity card on the sojourn home page to its cover image and title. The
 * default home banner mipmap is the cover image while loading and when the URL fails to load.
 */
package com.obrevo.walk.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.SojournHomeRecommendEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

/**
 * 社区活动适配器
 */
public class ModuleCommunityActivityAdapter extends BaseQuickAdapter<SojournHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean, BaseViewHolder> {
    public ModuleCommunityActivityAdapter(int layoutResId, List<SojournHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean> data) {
        super(layoutResId, data);
    }

    public ModuleCommunityActivityAdapter(List<SojournHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean> data) {
        super(data);
    }

    public ModuleCommunityActivityAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SojournHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean item) {
        // The banner default is passed as both the placeholder and the error resource, the same
        // pair the other sojourn home adapters here use.
        ImageUtils.loadImageUrl(item.getPic1(), (ImageView) helper.getView(R.id.item_sojourn_home_community_activity_iv_image), R.mipmap.default_home_banner, R.mipmap.default_home_banner);
        helper.setText(R.id.item_sojourn_home_community_activity_tv_title, item.getTitle());
    }
}
