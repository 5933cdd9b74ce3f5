/*
 * Fills each region grid cell with the region's picture, loaded by URL with one default drawable
 * for both fallbacks, and with its name. Binding has no null or error handling, so values go to
 * the loader and text view exactly as the entity returns them.
 */
package com.obrevo.walk.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.RegionEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class OneKeySwitchHouseMoreZoneAdapter extends BaseQuickAdapter<RegionEntity.DataBean, BaseViewHolder> {
    public OneKeySwitchHouseMoreZoneAdapter(int layoutResId, List<RegionEntity.DataBean> data) {
        super(layoutResId, data);
    }

    public OneKeySwitchHouseMoreZoneAdapter(List<RegionEntity.DataBean> data) {
        super(data);
    }

    public OneKeySwitchHouseMoreZoneAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RegionEntity.DataBean item) {
        ImageUtils.loadImageUrl(item.getPicOssPath(), (ImageView) helper.getView(R.id.item_recommend_zone_image), R.mipmap.default_mall, R.mipmap.default_mall);
        helper.setText(R.id.item_recommend_zone_tv_title, item.getRegionName());
    }
}
