/*
 * Binds sign-in day rows, each showing the experience reward, a check mark when the day is
 * selected, and a day number taken from the row's position. The count field is never read in the
 * code shown.
 */
package com.obrevo.walk.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.SignAndTaskEntity;

import java.util.List;

public class SignAdapter extends BaseQuickAdapter<SignAndTaskEntity.DataBean.SignInfoListBean, BaseViewHolder> {

    int count;
    int day;

    public SignAdapter(int layoutResId, @Nullable List<SignAndTaskEntity.DataBean.SignInfoListBean> data) {
        super(layoutResId, data);
    }

    public SignAdapter(@Nullable List<SignAndTaskEntity.DataBean.SignInfoListBean> data) {
        super(data);
    }

    public SignAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignAndTaskEntity.DataBean.SignInfoListBean item) {

        helper.setText(R.id.item_sign_day_tv_score, "+" + item.getExp());

        // A selected value of 1 shows the mark, and any other value hides it with GONE. Both
        // branches set visibility, so a recycled row does not keep the previous day's mark.
        if (item.getSelected() == 1) {

            helper.getView(R.id.item_sign_day_iv_sign).setVisibility(View.VISIBLE);
        } else
            helper.getView(R.id.item_sign_day_iv_sign).setVisibility(View.GONE);

        // day follows the row's position, so rebinding keeps the numbering.
        // Three rows read 1天, 2天, 3天.
        day = helper.getLayoutPosition() - getHeaderLayoutCount() + 1;
        // The leading unary plus keeps day an int, which then joins 天 through string
        // concatenation.
        helper.setText(R.id.item_sign_day_tv_day, + day + "天");
    }

    /**
     * convert assigns day afresh on every bind.
     */
    public void resetDay() {
        this.day = 0;
    }
}
