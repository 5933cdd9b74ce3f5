/*
 * Binds recommended products into a list row: the name and price as text and the product image
 * loaded from its URL, with a mall placeholder resource passed for both fallback arguments of the
 * loader.
 */
package com.obrevo.walk.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.MoreRecommendEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class MoreRecommendProductAdapter extends BaseQuickAdapter<MoreRecommendEntity.DataBean.ProductBean, BaseViewHolder> {
    public MoreRecommendProductAdapter(int layoutResId, List<MoreRecommendEntity.DataBean.ProductBean> data) {
        super(layoutResId, data);
    }

    public MoreRecommendProductAdapter(List<MoreRecommendEntity.DataBean.ProductBean> data) {
        super(data);
    }

    public MoreRecommendProductAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreRecommendEntity.DataBean.ProductBean item) {
        helper.setText(R.id.item_more_recommend_product_tv_name, item.getName());
        helper.setText(R.id.item_more_recommend_product_tv_price, item.getPrice());
        // A local hotel icon is set before the URL load, so a recycled row does not start from the
        // previous product's picture.
        helper.setImageResource(R.id.item_more_recommend_product_image, R.mipmap.icon_hotel);
        ImageView ivUserHead = helper.getView(R.id.item_more_recommend_product_image);
        ImageUtils.loadImageUrl(item.getImg(), ivUserHead,
                R.mipmap.default_mall,
                R.mipmap.default_mall);
    }
}
