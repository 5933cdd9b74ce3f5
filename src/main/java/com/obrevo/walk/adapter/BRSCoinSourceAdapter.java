/*
 * Lists the sources of a coin balance, one row per entry, showing the amount and end date and
 * marking entries flagged as soon to expire.
 */
package com.obrevo.walk.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.RSCoinDetailEntity;

import java.util.List;

/**
 * 咔币来源
 */
public class BRSCoinSourceAdapter extends BaseQuickAdapter<RSCoinDetailEntity.DataBean.RsqListBean, BaseViewHolder> {

    public BRSCoinSourceAdapter(int layoutResId, List<RSCoinDetailEntity.DataBean.RsqListBean> data) {
        super(layoutResId, data);
    }

    public BRSCoinSourceAdapter(List<RSCoinDetailEntity.DataBean.RsqListBean> data) {
        super(data);
    }

    public BRSCoinSourceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RSCoinDetailEntity.DataBean.RsqListBean item) {
        // Prepending an empty string turns the amount into a String, so the text overload of
        // setText is used and the value is shown as written.
        helper.setText(R.id.item_brscoin_source_tv_amount, "" + item.getAmount());
        helper.setText(R.id.item_brscoin_source_tv_over_date, item.getEnd_date());
        // Only the exact string "T" shows the expiry icon; any other value, null included, hides
        // it, and calling equals on the literal keeps a null flag from throwing.
        if ("T".equals(item.getIs_soon_expire())) {
            helper.getView(R.id.item_brscoin_source_iv_over_date).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_brscoin_source_iv_over_date).setVisibility(View.GONE);
        }
    }

}
