/*
 * Binds member card offers: each row shows a picture, a name and a title, plus a nested horizontal
 * list of the card's rights. On every bind, convert builds a fresh layout manager and RightAdapter
 * for the inner list. It picks the inner row layout by how many rights the card has.
 */
package com.obrevo.walk.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.SMemberCardEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class SMemberCardAdapter extends BaseQuickAdapter<SMemberCardEntity.DataBean.AllSInfoBean, BaseViewHolder> {


    public SMemberCardAdapter(int layoutResId, @Nullable List<SMemberCardEntity.DataBean.AllSInfoBean> data) {
        super(layoutResId, data);
    }

    public SMemberCardAdapter(@Nullable List<SMemberCardEntity.DataBean.AllSInfoBean> data) {
        super(data);
    }

    public SMemberCardAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SMemberCardEntity.DataBean.AllSInfoBean item) {

        // The default banner picture fills both fallback arguments of the loader.
        ImageUtils.loadImageUrl(item.getImage(), (ImageView) helper.getView(R.id.item_smember_normal_card_iv_image),
                R.mipmap.default_home_banner,
                R.mipmap.default_home_banner);

        helper.setText(R.id.item_smember_normal_card_tv_title, item.getName());
        helper.setText(R.id.item_smember_normal_card_tv_content, item.getTitle());

        RecyclerView rvRightList = (RecyclerView) helper.getView(R.id.item_smember_normal_card_rv_right_list);
        // Returning false from canScrollHorizontally keeps the inner row from scrolling sideways,
        // even though it is laid out horizontally.
        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };

        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRightList.setLayoutManager(manager);
        // With nested scrolling off, the inner list takes no part in the scrolling of the outer
        // list.
        rvRightList.setNestedScrollingEnabled(false);

        List<SMemberCardEntity.DataBean.AllSInfoBean.MemberRightsNewsBean> memberRightsNews = item.getMemberRightsNews();

        RightAdapter rightAdapter;
        // Two or more rights use the multi-right row layout, while null, empty or one right use
        // the single-right layout. For example, three rights give item_smember_card_right_layout
        // and one right gives item_smember_card_single_right_layout.
        if(memberRightsNews != null && memberRightsNews.size() > 1)
            rightAdapter = new RightAdapter(R.layout.item_smember_card_right_layout, memberRightsNews);
        else
            rightAdapter = new RightAdapter(R.layout.item_smember_card_single_right_layout, memberRightsNews);
        // A new adapter is set on every bind, so a recycled row never keeps the previous card's
        // rights.
        rvRightList.setAdapter(rightAdapter);

    }
}
