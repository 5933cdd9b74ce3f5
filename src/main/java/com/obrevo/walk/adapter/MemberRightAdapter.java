/*
 * Fills each member-right service tile with the right's name and logo image, using the default
 * service icon while loading and when the logo fails.
 */
package com.obrevo.walk.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.MemberRightEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

import q.rorbin.badgeview.Badge;

public class MemberRightAdapter extends BaseQuickAdapter<MemberRightEntity.DataBean.UserMemberRightsDTOListBean, BaseViewHolder> {
    Badge badge;

    public MemberRightAdapter(int layoutResId, List<MemberRightEntity.DataBean.UserMemberRightsDTOListBean> data) {
        super(layoutResId, data);
    }

    public MemberRightAdapter(List<MemberRightEntity.DataBean.UserMemberRightsDTOListBean> data) {
        super(data);
    }

    public MemberRightAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Both the title and the image view are overwritten on every bind, so a recycled tile keeps
     * nothing from the right it showed before.
     */
    @Override
    protected void convert(BaseViewHolder helper, MemberRightEntity.DataBean.UserMemberRightsDTOListBean item) {
        helper.setText(R.id.item_new_my_service_tv_title, item.getName());
        ImageUtils.loadImageUrl(item.getLogoPath(), (ImageView) helper.getView(R.id.item_new_my_service_iv_image), R.mipmap.default_service, R.mipmap.default_service);
    }
}
