/*
 * Binds the member cards the user already holds, each row showing a title, a name, a formatted end
 * date and a picture. Every field is rewritten on each bind, so recycled rows carry nothing over.
 */
package com.obrevo.walk.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.SMemberCardEntity;
import com.obrevo.walk.util.ImageUtils;
import com.obrevo.walk.util.StringUtil;

import java.util.List;

public class SMemberHadBuyCardAdapter extends BaseQuickAdapter<SMemberCardEntity.DataBean.UserMemberInfoBean, BaseViewHolder> {

    public SMemberHadBuyCardAdapter(int layoutResId, @Nullable List<SMemberCardEntity.DataBean.UserMemberInfoBean> data) {
        super(layoutResId, data);
    }

    public SMemberHadBuyCardAdapter(@Nullable List<SMemberCardEntity.DataBean.UserMemberInfoBean> data) {
        super(data);
    }

    public SMemberHadBuyCardAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SMemberCardEntity.DataBean.UserMemberInfoBean item) {

        // The item's title goes into the content view and its name into the title view.
        helper.setText(R.id.item_smember_had_buy_layout_tv_content, item.getTitle());
        helper.setText(R.id.item_smember_had_buy_layout_tv_title, item.getName());

        // The raw end date passes through StringUtil.getMemberEndDate before it is displayed.
        helper.setText(R.id.item_smember_had_buy_layout_tv_date, StringUtil.getMemberEndDate(item.getMemberenddate()));

        // The default banner picture fills both fallback arguments of the loader.
        ImageUtils.loadImageUrl(item.getImage(), (ImageView) helper.getView(R.id.item_smember_had_buy_layout_image),
                R.mipmap.default_home_banner,
                R.mipmap.default_home_banner);
    }
}
