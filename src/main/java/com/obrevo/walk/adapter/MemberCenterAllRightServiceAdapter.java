/*
 * Lists every right attached to a membership level in the member centre, one row per right showing
 * its logo and name. The constructors only hand layout and data to the base adapter, and binding
 * needs nothing beyond the item.
 */
package com.obrevo.walk.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.MemberCenterInfoEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class MemberCenterAllRightServiceAdapter extends BaseQuickAdapter<MemberCenterInfoEntity.DataBean.LevelBoundDTOsBean.RightsDTOListBean, BaseViewHolder> {
    public MemberCenterAllRightServiceAdapter(int layoutResId, @Nullable List<MemberCenterInfoEntity.DataBean.LevelBoundDTOsBean.RightsDTOListBean> data) {
        super(layoutResId, data);
    }

    public MemberCenterAllRightServiceAdapter(@Nullable List<MemberCenterInfoEntity.DataBean.LevelBoundDTOsBean.RightsDTOListBean> data) {
        super(data);
    }

    public MemberCenterAllRightServiceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberCenterInfoEntity.DataBean.LevelBoundDTOsBean.RightsDTOListBean item) {
        // The default service picture serves as both fallback images, matching the level-update
        // rights list, so both rights lists fall back to the same picture.
        ImageUtils.loadImageUrl(item.getLogoPath(), helper.getView(R.id.item_member_center_service_iv_image), R.mipmap.default_service, R.mipmap.default_service);
        helper.setText(R.id.item_member_center_service_tv_title, item.getName());
    }
}
