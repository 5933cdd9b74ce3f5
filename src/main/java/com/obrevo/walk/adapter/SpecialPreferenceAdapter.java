/*
 * Binds special-preference mall products: name, origin, sell price, sale count, a struck-through
 * market price and the first small picture. Both prices pass through StringUtil.formatAmount. Any
 * exception is printed, and the row stays partly bound.
 */
package com.obrevo.walk.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.ProductMallEntity;
import com.obrevo.walk.util.ImageUtils;
import com.obrevo.walk.util.StringUtil;

import java.util.List;

public class SpecialPreferenceAdapter extends BaseQuickAdapter<ProductMallEntity.DataBean.ContentBean, BaseViewHolder> {

    public SpecialPreferenceAdapter(int layoutResId, @Nullable List<ProductMallEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    public SpecialPreferenceAdapter(@Nullable List<ProductMallEntity.DataBean.ContentBean> data) {
        super(data);
    }

    public SpecialPreferenceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductMallEntity.DataBean.ContentBean item) {
        try {
            helper.setText(R.id.frag_special_preference_list_tv_title, item.getProductName());

            helper.setText(R.id.frag_special_preference_list_tv_location, item.getPlaceOfOrginName());
            // The sell price is formatted before display, in the same way as the market price
            // below.
            helper.setText(R.id.frag_special_preference_list_tv_price, StringUtil.formatAmount(item.getSellPrice()));
            // The sale count is shown after the prefix 销量.
            helper.setText(R.id.frag_special_preference_list_tv_sell_num, "销量" + item.getSaleNumber());
            helper.setText(R.id.frag_special_preference_list_tv_market_price,
                    StringUtil.formatAmount(item.getMarketPrice()));

            ((TextView) helper.getView(R.id.frag_special_preference_list_tv_market_price)).setPaintFlags(Paint
                    .STRIKE_THRU_TEXT_FLAG);

            // The image view is fetched once, so both the default branch and the load branch use
            // it.
            ImageView ivImage = helper.getView(R.id.frag_special_preference_list_iv_image);

            // Only the first small picture is used. A null or empty list shows the default
            // picture instead.
            List<?> pathList = item.getSmallPicPathList();
            if (pathList == null || pathList.isEmpty()) {
                // Setting the default picture directly also clears any picture left over from a
                // recycled row.
                ivImage.setImageResource(R.mipmap.default_mall);
                // Ends convert early, and only the image load is skipped.
                return;
            }
            // The element is cast to String; a non-String element throws ClassCastException, which
            // is caught below and leaves the previous image.
            ImageUtils.loadImageUrl((String) pathList.get(0), ivImage, R.mipmap.default_mall,
                    R.mipmap.default_mall);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
