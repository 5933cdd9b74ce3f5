/*
 * Binds activity list rows: head image, name, address, sign-up deadline and theme, plus a price
 * area that shows either an amount with its label or the free label. The whole bind sits in one
 * try, so an exception in any step is printed instead of propagating out of the bind.
 */
package com.obrevo.walk.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.ActivityEntity;
import com.obrevo.walk.util.DateUtil;
import com.obrevo.walk.util.ImageUtils;
import com.obrevo.walk.util.StringUtil;

import java.util.List;


public class HotActivityAdapter extends BaseQuickAdapter<ActivityEntity.DataBean.ResultListBean, BaseViewHolder> {
    public HotActivityAdapter(int layoutResId, @Nullable List<ActivityEntity.DataBean.ResultListBean> data) {
        super(layoutResId, data);
    }

    public HotActivityAdapter(@Nullable List<ActivityEntity.DataBean.ResultListBean> data) {
        super(data);
    }

    public HotActivityAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ActivityEntity.DataBean.ResultListBean item) {
        // The steps run in order, and a thrown exception skips all later ones. A row that fails at
        // the deadline, for example, leaves its theme and price views with whatever they held
        // before.
        try {
            ImageUtils.loadImageUrl(item.getHeadImg(), (ImageView) baseViewHolder.getView(R.id.item_activity_list_layout_iv_image), R.mipmap.default_mall, R.mipmap.default_mall);
            baseViewHolder.setText(R.id.item_activity_list_layout_tv_title, item.getName());
            baseViewHolder.setText(R.id.item_activity_list_layout_tv_address, "活动地址：" + item.getAddr());
            baseViewHolder.setText(R.id.item_activity_list_layout_tv_date, "报名截止：" + DateUtil.getYYMMDD(item.getDeadlineTimeStamp()));
            baseViewHolder.setText(R.id.item_activity_list_layout_tv_theme,item.getThemeName());
            // When StringUtil.greaterThanZero accepts the price, the amount label appears with the
            // price text. Otherwise the label is hidden and the amount reads 免费 (free). Both
            // branches set visibility because rows are recycled.
            if (StringUtil.greaterThanZero(item.getPrice())) {
                baseViewHolder.getView(R.id.item_activity_list_layout_tv_amount_label).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.item_activity_list_layout_tv_amount, "" + item.getPrice());
            } else {
                baseViewHolder.getView(R.id.item_activity_list_layout_tv_amount_label).setVisibility(View.GONE);
                baseViewHolder.setText(R.id.item_activity_list_layout_tv_amount, "免费");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
