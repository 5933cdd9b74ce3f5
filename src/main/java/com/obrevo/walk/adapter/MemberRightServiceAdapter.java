/*
 * Binds the rights of a membership level as service tiles, each with an image, a name and a lock
 * overlay. It matches the member-center right rows but reads a different entity type and uses its
 * own view ids, so the layouts of the two adapters cannot be swapped.
 */
package com.obrevo.walk.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.MemberRightDataEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class MemberRightServiceAdapter extends BaseQuickAdapter<MemberRightDataEntity.DataBean.AllMemberInfoBean.MemberRightsNewsBeanX, BaseViewHolder> {
    public MemberRightServiceAdapter(int layoutResId, List<MemberRightDataEntity.DataBean.AllMemberInfoBean.MemberRightsNewsBeanX> data) {
        super(layoutResId, data);
    }

    public MemberRightServiceAdapter(List<MemberRightDataEntity.DataBean.AllMemberInfoBean.MemberRightsNewsBeanX> data) {
        super(data);
    }

    public MemberRightServiceAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, MemberRightDataEntity.DataBean.AllMemberInfoBean.MemberRightsNewsBeanX item) {
        ImageUtils.loadImageUrl(item.getImage(), (ImageView) helper.getView(R.id.item_member_right_new_service_iv_image), R.mipmap.member_right_default, R.mipmap.member_right_default);
        helper.setText(R.id.item_member_right_new_service_tv_name, item.getName());
        // Lock status 1 shows both the dimming cover and the lock icon, and every other value
        // hides them with GONE. Setting both states on each bind keeps a recycled tile from
        // keeping a previous right's lock.
        if (item.getLockStatus() == 1) {
            helper.getView(R.id.item_member_right_new_service_iv_lock_cover).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_member_right_new_service_iv_lock).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_member_right_new_service_iv_lock_cover).setVisibility(View.GONE);
            helper.getView(R.id.item_member_right_new_service_iv_lock).setVisibility(View.GONE);
        }
    }

}
