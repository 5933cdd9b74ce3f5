/*
 * Binds RS coin use records into rows of one of two layouts, chosen by the type passed at
 * construction. Type 1 fills a detail layout with the date, the amount and an optional explanation
 * block. Any other type fills a list layout with the time, amount, source and end-time fields. The
 * layout id given to the constructor has to contain the view ids that the chosen branch sets.
 */
package com.obrevo.walk.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.RSUseRecordsEntity;

import java.util.List;

public class UseRecordsAdapter extends BaseQuickAdapter<RSUseRecordsEntity.DataBean.ListBean, BaseViewHolder> {
    /**
     * 1 selects the detail binding; every other value selects the list binding.
     */
    private int type;

    public UseRecordsAdapter(int layoutResId, List<RSUseRecordsEntity.DataBean.ListBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, RSUseRecordsEntity.DataBean.ListBean item) {
        try {
            if (type == 1) {
                helper.setText(R.id.details_use_tv_dissipate, item.getRsCoinDate());
                helper.setText(R.id.details_use_tv_money, item.getRsCoinAmount());
                LinearLayout details_use_ll_explain = helper.getView(R.id.details_use_ll_explain);
                // Only a null content hides the block; an empty string still shows it. GONE also
                // removes the space the block takes up.
                if (item.getRsCoinContant() != null) {
                    details_use_ll_explain.setVisibility(View.VISIBLE);
                    helper.setText(R.id.details_use_tv_store, item.getRsCoinContant());
                } else {
                    details_use_ll_explain.setVisibility(View.GONE);
                }
            } else {
                helper.setText(R.id.fragment_details_tv_time_item, item.getRsCoinDate());
                helper.setText(R.id.fragment_details_tv_money_item, item.getRsCoinAmount());
                // In this branch the content text fills the source field, so a null content leaves
                // that field holding a null text, with no view hidden.
                helper.setText(R.id.frgment_details_tv_source_method_item, item.getRsCoinContant());
                helper.setText(R.id.fragment_details_tv_term_item, item.getEndTime());
            }
        } catch (Exception e) {
            // Any exception during binding is printed and swallowed, so a bad item can leave its
            // row partly filled instead of breaking the list.
            e.printStackTrace();
        }
    }
}
