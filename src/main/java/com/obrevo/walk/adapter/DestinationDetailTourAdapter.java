/*
 * Renders tour products on a destination detail page: a picture, the name, up to three optional
 * labels and the minimum price. Each label view is shown with its text when the label is non-null
 * and hidden otherwise. The whole bind runs inside one try block, so an exception stops binding at
 * that point and is only printed.
 */
package com.obrevo.walk.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.DestinationDetailTourEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class DestinationDetailTourAdapter extends BaseQuickAdapter<DestinationDetailTourEntity.DataBean.ProductsBean, BaseViewHolder> {
    public DestinationDetailTourAdapter(int layoutResId, List<DestinationDetailTourEntity.DataBean.ProductsBean> data) {
        super(layoutResId, data);
    }

    public DestinationDetailTourAdapter(List<DestinationDetailTourEntity.DataBean.ProductsBean> data) {
        super(data);
    }

    public DestinationDetailTourAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DestinationDetailTourEntity.DataBean.ProductsBean item) {
        try {
            // getPicList is passed directly as the image URL.
            ImageUtils.loadImageUrl(item.getPicList(), (android.widget.ImageView) helper.getView(R.id.item_tour_list_iv_image), R.mipmap.default_home_beautiful_season, R.mipmap.default_home_beautiful_season);
            helper.setText(R.id.item_tour_list_tv_title, item.getName());
            // Each label sets its visibility in both branches so recycled rows never show the
            // labels of a previous product.
            if (item.getLabel1() != null) {
                helper.getView(R.id.item_tour_list_tv_label1).setVisibility(View.VISIBLE);
                // The value is cast to String; a label of any other type throws
                // ClassCastException, ending this row's bind before the later labels and the
                // price.
                helper.setText(R.id.item_tour_list_tv_label1, (String) item.getLabel1());
            } else {
                helper.getView(R.id.item_tour_list_tv_label1).setVisibility(View.GONE);
            }
            if (item.getLabel2() != null) {
                helper.getView(R.id.item_tour_list_tv_label2).setVisibility(View.VISIBLE);
                helper.setText(R.id.item_tour_list_tv_label2, (String) item.getLabel2());
            } else {
                helper.getView(R.id.item_tour_list_tv_label2).setVisibility(View.GONE);
            }
            if (item.getLabel3() != null) {
                helper.getView(R.id.item_tour_list_tv_label3).setVisibility(View.VISIBLE);
                helper.setText(R.id.item_tour_list_tv_label3, (String) item.getLabel3());
            } else {
                helper.getView(R.id.item_tour_list_tv_label3).setVisibility(View.GONE);
            }
            // The price is set last, so it stays unset for this row whenever an earlier step
            // throws.
            helper.setText(R.id.item_tour_list_tv_price, item.getPriceMin());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
