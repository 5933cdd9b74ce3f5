/*
 * Renders coin-store product tiles with name, sell price and a thumbnail. The thumbnail goes
 * through ImageUtils.loadImageUrl with default_mall as both fallback images. The three
 * constructors pass layout and data through to BaseQuickAdapter.
 */
package com.obrevo.walk.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.RSCoinProductEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class RSCoinProductAdapter extends BaseQuickAdapter<RSCoinProductEntity.DataBean, BaseViewHolder> {
    public RSCoinProductAdapter(int layoutResId, @Nullable List<RSCoinProductEntity.DataBean> data) {
        super(layoutResId, data);
    }

    public RSCoinProductAdapter(@Nullable List<RSCoinProductEntity.DataBean> data) {
        super(data);
    }

    public RSCoinProductAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RSCoinProductEntity.DataBean item) {
        helper.setText(R.id.item_content_rscoin_product_tv_text, item.getProductName());
        helper.setText(R.id.item_content_rscoin_product_tv_price, item.getSellPrice());

        // Only the first thumbnail path is used. The guard covers a null list, an empty list and a
        // null first entry. In each of those cases an empty URL is passed instead, so the image
        // view is still handed to the loader with the same fallbacks.
        if (item.getSmallPicPathList() != null && !item.getSmallPicPathList().isEmpty() && item.getSmallPicPathList().get(0) != null) {
            ImageUtils.loadImageUrl(item.getSmallPicPathList().get(0), (ImageView) helper.getView(R.id.item_content_rscoin_product_iv_image), R.mipmap.default_mall, R.mipmap.default_mall);
        } else {
            ImageUtils.loadImageUrl("", (ImageView) helper.getView(R.id.item_content_rscoin_product_iv_image), R.mipmap.default_mall, R.mipmap.default_mall);
        }
    }
}
