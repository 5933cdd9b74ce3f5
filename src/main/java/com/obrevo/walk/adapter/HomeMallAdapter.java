/*
 * Binds mall products to home-page cells. Each cell shows the product name, a yuan-prefixed sell
 * price and the product image, with a mall default picture for the loading fallbacks.
 */
package com.obrevo.walk.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.HotelMallTourRecommendEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;


public class HomeMallAdapter extends BaseQuickAdapter<HotelMallTourRecommendEntity.DataBean.MallBean, BaseViewHolder> {
    int index = 0;

    public HomeMallAdapter(int layoutResId) {
        super(layoutResId);
    }

    public HomeMallAdapter(int layoutResId, @Nullable List<HotelMallTourRecommendEntity.DataBean.MallBean> data) {
        super(layoutResId, data);
    }

    public HomeMallAdapter(@Nullable List<HotelMallTourRecommendEntity.DataBean.MallBean> data) {
        super(data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, HotelMallTourRecommendEntity.DataBean.MallBean item) {
        baseViewHolder.setText(R.id.item_new_home_mall_tv_text, item.getProductName());
        // The price is the ¥ sign followed by whatever text the sell price converts to, with no
        // rounding or formatting here, so 12.5 shows as ¥12.5.
        baseViewHolder.setText(R.id.item_new_home_mall_tv_price, "¥" + item.getSellPrice());
        ImageUtils.loadImageUrl(item.getImg(), baseViewHolder.getView(R.id.item_new_home_mall_iv_image), R.mipmap.default_mall, R.mipmap.default_mall);
    }
}
