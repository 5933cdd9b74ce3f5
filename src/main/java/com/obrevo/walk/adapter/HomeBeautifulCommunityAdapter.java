/*
 * Binds community entries to cells. Each cell loads the community picture and shows its region
 * name over a half-transparent rectangle, or shows nothing there when the region is missing.
 */
package com.obrevo.walk.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.CommunityAndFunctionEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;


public class HomeBeautifulCommunityAdapter extends BaseQuickAdapter<CommunityAndFunctionEntity.DataBean.CommunityListBean, BaseViewHolder> {
    public HomeBeautifulCommunityAdapter(int layoutResId, @Nullable List<CommunityAndFunctionEntity.DataBean.CommunityListBean> data) {
        super(layoutResId, data);
    }

    public HomeBeautifulCommunityAdapter(@Nullable List<CommunityAndFunctionEntity.DataBean.CommunityListBean> data) {
        super(data);
    }

    public HomeBeautifulCommunityAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, CommunityAndFunctionEntity.DataBean.CommunityListBean item) {
        ImageUtils.loadImageUrl(item.getPicOssPath(), baseViewHolder.getView(R.id.item_new_home_beautiful_community_image), R.mipmap.default_home_banner, R.mipmap.default_home_banner);
        // Both branches set the background and the text because cells are recycled; without the
        // else branch, an empty-region cell would keep the previous cell's label and backdrop.
        // Null and the empty string count as missing, but a string of spaces still gets the
        // backdrop.
        if (item.getRegionName() != null && !item.getRegionName().equals("")) {
            baseViewHolder.getView(R.id.item_new_home_beautiful_community_region).setBackgroundResource(R.drawable.half_transparent_rect);
            baseViewHolder.setText(R.id.item_new_home_beautiful_community_region, item.getRegionName());
        } else {
            baseViewHolder.getView(R.id.item_new_home_beautiful_community_region).setBackgroundResource(0);
            baseViewHolder.setText(R.id.item_new_home_beautiful_community_region, "");
        }
    }
}
