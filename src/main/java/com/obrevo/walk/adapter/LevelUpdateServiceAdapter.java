/*
 * Shows the membership rights granted after a level change, one row per right with its logo and
 * name. The default service picture is passed as both fallback image arguments to the loader.
 */
package com.obrevo.walk.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.IsLevelChangeEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

import q.rorbin.badgeview.Badge;

public class LevelUpdateServiceAdapter extends BaseQuickAdapter<IsLevelChangeEntity.DataBean.UserMemberRightsDTOListBean, BaseViewHolder> {
    public LevelUpdateServiceAdapter(int layoutResId, @Nullable List<IsLevelChangeEntity.DataBean.UserMemberRightsDTOListBean> data) {
        super(layoutResId, data);
    }

    public LevelUpdateServiceAdapter(@Nullable List<IsLevelChangeEntity.DataBean.UserMemberRightsDTOListBean> data) {
        super(data);
    }

    public LevelUpdateServiceAdapter(int layoutResId) {
        super(layoutResId);
    }

    Badge badge;

    @Override
    protected void convert(BaseViewHolder helper, IsLevelChangeEntity.DataBean.UserMemberRightsDTOListBean item) {
        ImageUtils.loadImageUrl(item.getLogoPath(), helper.getView(R.id.item_level_update_service_iv_image), R.mipmap.default_service, R.mipmap.default_service);
        // No child click listener is registered here, so taps are handled only by whatever item
        // listener the screen sets.
        helper.setText(R.id.item_level_update_service_tv_title, item.getName());
    }
}
