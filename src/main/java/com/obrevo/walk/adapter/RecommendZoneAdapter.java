/*
 * Binds recommended-zone entries into rows, each showing the zone's stored picture and its region
 * name. The three constructors only forward their arguments to BaseQuickAdapter.
 */
package com.obrevo.walk.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.RecommendZoneEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class RecommendZoneAdapter extends BaseQuickAdapter<RecommendZoneEntity.DataBean, BaseViewHolder> {

    public RecommendZoneAdapter(int layoutResId, @Nullable List<RecommendZoneEntity.DataBean> data) {
        super(layoutResId, data);
    }

    public RecommendZoneAdapter(@Nullable List<RecommendZoneEntity.DataBean> data) {
        super(data);
    }

    public RecommendZoneAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Called for every bound row, and no state is kept between rows.
     */
    @Override
    protected void convert(BaseViewHolder helper, RecommendZoneEntity.DataBean item) {
        // The mall default picture fills both fallback arguments, so a missing or failing picture
        // path still leaves an image.
        ImageUtils.loadImageUrl(item.getPicOssPath(), (ImageView) helper.getView(R.id.item_recommend_zone_image), R.mipmap.default_mall,
                R.mipmap.default_mall);

        helper.setText(R.id.item_recommend_zone_tv_title, item.getRegionName());
    }
}
