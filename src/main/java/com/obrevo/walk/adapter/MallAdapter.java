/*
 * Binds mall product rows with name, origin, formatted sell and market prices, sales count and the
 * first small picture. The market price is always struck through, and any exception while binding
 * is caught and printed.
 */
package com.obrevo.walk.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.ProductMallEntity;
import com.obrevo.walk.util.ImageUtils;
import com.obrevo.walk.util.StringUtil;

import java.util.List;

public class MallAdapter extends BaseQuickAdapter<ProductMallEntity.DataBean.ContentBean, BaseViewHolder> {
    public MallAdapter(int layoutResId, @Nullable List<ProductMallEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    public MallAdapter(@Nullable List<ProductMallEntity.DataBean.ContentBean> data) {
        super(data);
    }

    public MallAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductMallEntity.DataBean.ContentBean item) {
        try {
            helper.setText(R.id.item_mall_list_tv_title, item.getProductName());
            helper.setText(R.id.item_mall_list_tv_location, item.getPlaceOfOrginName());
            // Both prices go through StringUtil.formatAmount, so their text format is decided
            // there and not in this adapter.
            helper.setText(R.id.item_mall_list_tv_price, StringUtil.formatAmount(item.getSellPrice()));
            helper.setText(R.id.item_mall_list_tv_sell_num, "销量" + item.getSaleNumber());
            helper.setText(R.id.item_mall_list_tv_market_price, StringUtil.formatAmount(item.getMarketPrice()));
            TextView textView = helper.getView(R.id.item_mall_list_tv_market_price);
            // Replacing the flags outright is enough here, since every row strikes through the
            // market price.
            textView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // A null or empty small-picture list shows the default picture instead. Elements must
            // be Strings.
            List<?> pathList = item.getSmallPicPathList();
            if (pathList == null || pathList.isEmpty()) {
                helper.setImageResource(R.id.item_mall_list_iv_image, R.mipmap.default_mall);
                // The early return skips only the URL load, which is the final step, so nothing
                // else is left unbound.
                return;
            }
            // Only the first path is used; a non-String first element throws ClassCastException,
            // which is caught below.
            ImageUtils.loadImageUrlWithTag((String) pathList.get(0), helper.getView(R.id.item_mall_list_iv_image), R.mipmap.default_mall, R.mipmap.default_mall, "MallAdapter");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
