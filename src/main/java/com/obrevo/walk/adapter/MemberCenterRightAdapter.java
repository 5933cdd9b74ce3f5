/*
 * Binds member-right entries to list rows through BaseQuickAdapter's convert callback, which the
 * library calls for each row as it is shown. Each row gets the entry's image, its name as the
 * title, and a lock overlay whose visibility follows the entry's lock status.
 */
package com.obrevo.walk.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.MemberCenterEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class MemberCenterRightAdapter extends BaseQuickAdapter<MemberCenterEntity.DataBean.MemberInfoBean.MemberRightsNewsBean, BaseViewHolder> {
    public MemberCenterRightAdapter(int layoutResId, List<MemberCenterEntity.DataBean.MemberInfoBean.MemberRightsNewsBean> data) {
        super(layoutResId, data);
    }

    public MemberCenterRightAdapter(List<MemberCenterEntity.DataBean.MemberInfoBean.MemberRightsNewsBean> data) {
        super(data);
    }

    public MemberCenterRightAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, MemberCenterEntity.DataBean.MemberInfoBean.MemberRightsNewsBean item) {
        // The same default mipmap is passed as both the loading and the failure image, so a
        // missing or broken image URL still leaves a right icon in the row.
        ImageUtils.loadImageUrl(item.getImage(), (ImageView) helper.getView(R.id.item_member_center_right_list_iv_image), R.mipmap.member_right_default, R.mipmap.member_right_default);
        helper.setText(R.id.item_member_center_right_list_tv_title, item.getName());
        ImageView imageView = (ImageView) helper.getView(R.id.item_member_center_right_list_iv_image);
        // Only lock status 1 shows the cover and the lock icon, and any other value, such as 0,
        // hides both with GONE. Both branches set both views because a recycled row may still hold
        // the previous item's lock state.
        if (item.getLockStatus() == 1) {
            helper.getView(R.id.item_member_right_iv_lock_cover).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_member_right_iv_lock).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_member_right_iv_lock_cover).setVisibility(View.GONE);
            helper.getView(R.id.item_member_right_iv_lock).setVisibility(View.GONE);
        }
    }

}
