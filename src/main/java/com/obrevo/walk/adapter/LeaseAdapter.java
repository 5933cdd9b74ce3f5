/*
 * Binds rental listing rows with a picture, a name, up to three optional text labels and a minimum
 * price. Each label view is shown only when its value is non-null. Any exception during binding is
 * caught and printed.
 */
package com.obrevo.walk.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.LeaseEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class LeaseAdapter extends BaseQuickAdapter<LeaseEntity.DataBean, BaseViewHolder> {
    public LeaseAdapter(int layoutResId, @Nullable List<LeaseEntity.DataBean> data) {
        super(layoutResId, data);
    }

    public LeaseAdapter(@Nullable List<LeaseEntity.DataBean> data) {
        super(data);
    }

    public LeaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseEntity.DataBean item) {
        try {
            ImageUtils.loadImageUrlWithTag(item.getPicList(), helper.getView(R.id.item_lease_list_iv_image), R.mipmap.default_home_beautiful_season, R.mipmap.default_home_beautiful_season, "TourAdapter");
            helper.setText(R.id.item_lease_list_tv_title, item.getName());

            // Labels are loosely typed and cast to String; a non-String value throws
            // ClassCastException into the catch below, leaving the later labels and the price
            // unbound for that row.
            if (item.getLabel1() != null) {
                helper.getView(R.id.item_lease_list_tv_label1).setVisibility(View.VISIBLE);
                helper.setText(R.id.item_lease_list_tv_label1, (String) item.getLabel1());
            } else {
                // GONE frees the label's space; an empty string still counts as present and shows
                // an empty label.
                helper.getView(R.id.item_lease_list_tv_label1).setVisibility(View.GONE);
            }

            if (item.getLabel2() != null) {
                helper.getView(R.id.item_lease_list_tv_label2).setVisibility(View.VISIBLE);
                helper.setText(R.id.item_lease_list_tv_label2, (String) item.getLabel2());
            } else {
                helper.getView(R.id.item_lease_list_tv_label2).setVisibility(View.GONE);
            }

            if (item.getLabel3() != null) {
                helper.getView(R.id.item_lease_list_tv_label3).setVisibility(View.VISIBLE);
                helper.setText(R.id.item_lease_list_tv_label3, (String) item.getLabel3());
            } else {
                helper.getView(R.id.item_lease_list_tv_label3).setVisibility(View.GONE);
            }


            // The minimum price is shown exactly as given, with no currency sign or formatting
            // added.
            helper.setText(R.id.item_lease_list_tv_price, item.getPriceMin());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
