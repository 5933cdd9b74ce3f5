/*
 * Binds tour product rows in a RecyclerView list through BaseQuickAdapter, which calls convert for
 * each item whenever a row is shown or recycled. Each row gets a cover image, a title, up to three
 * optional labels and a minimum price, all read from ProductsBean. The adapter keeps no state of
 * its own.
 */
package com.obrevo.walk.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.ProductTourEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class TourAdapter extends BaseQuickAdapter<ProductTourEntity.DataBean.ProductsBean, BaseViewHolder> {

    public TourAdapter(int layoutResId, List<ProductTourEntity.DataBean.ProductsBean> data) {
        super(layoutResId, data);
    }

    public TourAdapter(List<ProductTourEntity.DataBean.ProductsBean> data) {
        super(data);
    }

    public TourAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Every view is set on every call, because a recycled row still holds the previous item's
     * values. Any exception is printed, and the remaining steps for that row are skipped.
     */
    @Override
    protected void convert(BaseViewHolder helper, ProductTourEntity.DataBean.ProductsBean item) {
        try {
            ImageUtils.loadImageUrlWithTag(item.getPicList(), (ImageView) helper.getView(R.id.item_tour_list_iv_image), R.mipmap.default_home_beautiful_season, R.mipmap.default_home_beautiful_season,"TourAdapter");
            helper.setText(R.id.item_tour_list_tv_title,item.getName());
            // A null label hides its view with GONE, so the row closes the gap. For example,
            // label1 "A" with label2 null shows only the first label. The next two blocks repeat
            // this for label2 and label3.
            if(item.getLabel1() != null){
                helper.getView(R.id.item_tour_list_tv_label1).setVisibility(View.VISIBLE);
                helper.setText(R.id.item_tour_list_tv_label1,(String) item.getLabel1());
            }else {
                helper.getView(R.id.item_tour_list_tv_label1).setVisibility(View.GONE);
            }
            if(item.getLabel2() != null){
                helper.getView(R.id.item_tour_list_tv_label2).setVisibility(View.VISIBLE);
                helper.setText(R.id.item_tour_list_tv_label2,(String) item.getLabel2());
            }else {
                helper.getView(R.id.item_tour_list_tv_label2).setVisibility(View.GONE);
            }
            if(item.getLabel3() != null){
                helper.getView(R.id.item_tour_list_tv_label3).setVisibility(View.VISIBLE);
                helper.setText(R.id.item_tour_list_tv_label3,(String) item.getLabel3());
            }else {
                helper.getView(R.id.item_tour_list_tv_label3).setVisibility(View.GONE);
            }
            helper.setText(R.id.item_tour_list_tv_price,item.getPriceMin());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
