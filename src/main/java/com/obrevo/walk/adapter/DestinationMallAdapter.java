/*
 * Binds one product record per list row: name, place of origin, selling price, sales count, a
 * crossed-out market price and a thumbnail. BaseQuickAdapter calls convert once for each visible
 * row, with the row's holder and its record.
 */
package com.obrevo.walk.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.DestinationMallEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class DestinationMallAdapter extends BaseQuickAdapter<DestinationMallEntity.DataBean, BaseViewHolder> {


    public DestinationMallAdapter(int layoutResId, @Nullable List<DestinationMallEntity.DataBean> data) {
        super(layoutResId, data);
    }

    public DestinationMallAdapter(@Nullable List<DestinationMallEntity.DataBean> data) {
        super(data);
    }

    public DestinationMallAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DestinationMallEntity.DataBean item) {
        // Any exception thrown while binding is printed and swallowed. A bad record then leaves
        // its row partly bound instead of stopping the list.
        try {

            helper.setText(R.id.item_destination_mall_list_tv_title, item.getProductName());
            helper.setText(R.id.item_destination_mall_list_tv_location, item.getPlaceOfOrginName());
            helper.setText(R.id.item_destination_mall_list_tv_price, item.getSellPrice());
            // The sale number is joined to a fixed text prefix by string concatenation, so any
            // value type displays.
            helper.setText(R.id.item_destination_mall_list_tv_sell_num, "销量" + item.getSaleNumber());
            helper.setText(R.id.item_destination_mall_list_tv_market_price, item.getMarketPrice());
            TextView tv = helper.getView(R.id.item_destination_mall_list_tv_market_price);
            // Setting the paint flags to the strike-through flag draws the market price crossed
            // out beside the selling price.
            tv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);


            // default_mall is passed for both fallback image arguments, and "MallAdapter" is the
            // tag handed to the loader.
            ImageUtils.loadImageUrlWithTag(item.getPicProductSmall()
                    , (ImageView) helper.getView(R.id.item_destination_mall_list_iv_image),
                    R.mipmap.default_mall, R.mipmap.default_mall, "MallAdapter");


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
