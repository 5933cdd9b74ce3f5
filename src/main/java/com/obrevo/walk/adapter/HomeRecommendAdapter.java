/*
 * Binds mixed recommendation entries to home-page cells with an image, a name and, depending on
 * the category, a price.
 */
package com.obrevo.walk.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.MainRecommendEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;


public class HomeRecommendAdapter extends BaseQuickAdapter<MainRecommendEntity, BaseViewHolder> {
    public HomeRecommendAdapter(int layoutResId, @Nullable List<MainRecommendEntity> data) {
        super(layoutResId, data);
    }

    public HomeRecommendAdapter(@Nullable List<MainRecommendEntity> data) {
        super(data);
    }

    public HomeRecommendAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, MainRecommendEntity item) {
        ImageUtils.loadImageUrl(item.getImg(), (ImageView) baseViewHolder.getView(R.id.item_new_home_recommend_iv_image), R.mipmap.default_mall, R.mipmap.default_mall);
        baseViewHolder.setText(R.id.item_new_home_recommend_tv_text, item.getName());
        // Category 4 hides the price, and every other category shows ¥ plus the price. The VISIBLE
        // call in the else branch is needed because a recycled cell may have been hidden by a
        // category-4 item; for example, a category-2 item bound after a category-4 one would
        // otherwise show no price.
        if (item.getCategory() == 4) {
            baseViewHolder.getView(R.id.item_new_home_recommend_tv_price).setVisibility(View.GONE);
        } else {
            baseViewHolder.getView(R.id.item_new_home_recommend_tv_price).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.item_new_home_recommend_tv_price, "¥" + item.getPrice());
        }
    }
}
