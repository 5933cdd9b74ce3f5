/*
 * Binds vogue travel products into rows that show the product name and an image loaded through
 * ImageUtils.loadImageUrl from the item's URL. The same seasonal default mipmap is passed for both
 * of that call's fallback image arguments. The three constructors only forward to the matching
 * BaseQuickAdapter constructors.
 */
package com.obrevo.walk.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.VogueProductListEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class VogueProductListAdapter extends BaseQuickAdapter<VogueProductListEntity.DataBean, BaseViewHolder> {
    public VogueProductListAdapter(int layoutResId, List<VogueProductListEntity.DataBean> data) {
        super(layoutResId, data);
    }

    public VogueProductListAdapter(List<VogueProductListEntity.DataBean> data) {
        super(data);
    }

    public VogueProductListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, VogueProductListEntity.DataBean item) {
        try {
            helper.setText(R.id.item_content_service_tv_text, item.getTravelProductName());
            ImageUtils.loadImageUrl(item.getImg(),
                    (ImageView) helper.getView(R.id.item_content_service_iv_image),
                    R.mipmap.default_home_beautiful_season, R.mipmap.default_home_beautiful_season);
        } catch (Exception e) {
            // A failure while binding one row is printed and ignored, so that row may show stale
            // text or no image.
            e.printStackTrace();
        }
    }
}
