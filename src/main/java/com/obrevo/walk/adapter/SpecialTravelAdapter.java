/*
 * Binds tour products: picture, name, up to three optional labels, and a minimum price. Each label
 * view is shown with its text when the label is non-null and hidden with GONE otherwise. Binding
 * stops at the first exception, which is printed.
 */
package com.obrevo.walk.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.ProductTourEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class SpecialTravelAdapter extends BaseQuickAdapter<ProductTourEntity.DataBean.ProductsBean, BaseViewHolder> {

    public SpecialTravelAdapter(int layoutResId, @Nullable List<ProductTourEntity.DataBean.ProductsBean> data) {
        super(layoutResId, data);
    }

    public SpecialTravelAdapter(@Nullable List<ProductTourEntity.DataBean.ProductsBean> data) {
        super(data);
    }

    public SpecialTravelAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductTourEntity.DataBean.ProductsBean item) {
        try {
            ImageView ivImage = helper.getView(R.id.frag_special_travel_list_iv_image);
            // getPicList is passed as the picture URL, with the mall default picture in both
            // fallback slots.
            ImageUtils.loadImageUrl(item.getPicList(), ivImage, R.mipmap.default_mall, R.mipmap.default_mall);

            helper.setText(R.id.frag_special_travel_list_tv_title, item.getName());

            // Example: label1 "x" with label2 and label3 null shows only the first label. Every
            // branch sets visibility, so a recycled row drops labels left from the previous
            // product.
            if (item.getLabel1() != null) {
                helper.getView(R.id.frag_special_travel_list_tv_label1).setVisibility(View.VISIBLE);
                // Each label is cast to String; a non-String label throws ClassCastException,
                // which is caught below and leaves the later labels and the price unset for this
                // bind.
                helper.setText(R.id.frag_special_travel_list_tv_label1, (String) item.getLabel1());
            } else
                helper.getView(R.id.frag_special_travel_list_tv_label1).setVisibility(View.GONE);


            if (item.getLabel2() != null) {
                helper.getView(R.id.frag_special_travel_list_tv_label2).setVisibility(View.VISIBLE);
                helper.setText(R.id.frag_special_travel_list_tv_label2, (String) item.getLabel2());
            } else
                helper.getView(R.id.frag_special_travel_list_tv_label2).setVisibility(View.GONE);


            if (item.getLabel3() != null) {
                helper.getView(R.id.frag_special_travel_list_tv_label3).setVisibility(View.VISIBLE);
                helper.setText(R.id.frag_special_travel_list_tv_label3, (String) item.getLabel3());
            } else
                helper.getView(R.id.frag_special_travel_list_tv_label3).setVisibility(View.GONE);


            // The minimum price is shown exactly as the item returns it, with no formatting.
            helper.setText(R.id.frag_special_travel_list_tv_price, item.getPriceMin());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
