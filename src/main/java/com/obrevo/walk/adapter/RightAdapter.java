/*
 * Lists a member card's rights as rows that show only each right's name. The class is
 * package-private; SMemberCardAdapter builds it and picks its row layout.
 */
package com.obrevo.walk.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.SMemberCardEntity;

import java.util.List;

class RightAdapter extends BaseQuickAdapter<SMemberCardEntity.DataBean.AllSInfoBean.MemberRightsNewsBean, BaseViewHolder> {

    public RightAdapter(int layoutResId, @Nullable List<SMemberCardEntity.DataBean.AllSInfoBean.MemberRightsNewsBean> data) {
        super(layoutResId, data);
    }

    public RightAdapter(@Nullable List<SMemberCardEntity.DataBean.AllSInfoBean.MemberRightsNewsBean> data) {
        super(data);
    }

    public RightAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SMemberCardEntity.DataBean.AllSInfoBean.MemberRightsNewsBean item) {
        // Only the name is bound, so everything else in the row comes from the layout chosen by
        // the caller.
        helper.setText(R.id.item_smember_card_right_title, item.getName());

    }
}
