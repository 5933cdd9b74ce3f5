/*
 * Fills each hotel product row with name, optional description, cover image and price, and shows a
 * merchant badge unless the channel id is "sxtx". Price has two modes: a discount price beside a
 * grey, struck-through original price, or a single orange "from" price. The channel check runs
 * last and forces the single-price mode for a null or non-"sxtx" channel. Any exception in convert
 * is caught and printed, leaving that row partly bound.
 */
package com.obrevo.walk.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.ProductHotelEntity;
import com.obrevo.walk.util.ImageUtils;
import com.obrevo.walk.util.StringUtil;

import java.util.List;

public class HotelListAdapter extends BaseQuickAdapter<ProductHotelEntity.DataBean.ListBean, BaseViewHolder> {
    public HotelListAdapter(int layoutResId, @Nullable List<ProductHotelEntity.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    public HotelListAdapter(@Nullable List<ProductHotelEntity.DataBean.ListBean> data) {
        super(data);
    }

    public HotelListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductHotelEntity.DataBean.ListBean item) {
        try {
            helper.setText(R.id.item_hotel_list_tv_title, item.getName());
            // The description view is hidden when the text is null or empty, so a recycled row
            // never shows the previous hotel's description.
            if (item.getHotelDescribe() != null && item.getHotelDescribe().length() > 0) {
                helper.getView(R.id.item_hotel_list_tv_location).setVisibility(View.VISIBLE);
                helper.setText(R.id.item_hotel_list_tv_location, item.getHotelDescribe());
            } else {
                helper.getView(R.id.item_hotel_list_tv_location).setVisibility(View.GONE);
            }

            TextView tvPrice = helper.getView(R.id.item_hotel_list_tv_price);
            ImageUtils.loadImageUrlWithTag(item.getPicPath(), helper.getView(R.id.item_hotel_list_iv_image), R.mipmap.default_home_banner, R.mipmap.default_home_banner, "HotelAdapter");


            // When StringUtil.greaterThanZero accepts the discount price, e.g. discount "199" with
            // price "299", the row shows ¥199 in the discount block and 原价:¥299 struck through in
            // grey.
            if (StringUtil.greaterThanZero(item.getDiscountPrice())) {
                helper.getView(R.id.item_hotel_list_ll_discount_price).setVisibility(View.VISIBLE);
                helper.setText(R.id.item_hotel_list_tv_discount_price, "¥" + item.getDiscountPrice());
                tvPrice.setText("原价:¥" + item.getPrice());
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvPrice.setTextColor(Color.parseColor("#ffb1b1b1"));
            } else {
                helper.getView(R.id.item_hotel_list_ll_discount_price).setVisibility(View.GONE);
                tvPrice.setVisibility(View.VISIBLE);
                // Only the strike-through bit is cleared and the other paint flags are kept; this
                // removes the strike left on a view recycled from a discount row.
                tvPrice.setPaintFlags(tvPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                tvPrice.setTextColor(Color.parseColor("#ffff6b12"));
                tvPrice.setText("¥" + item.getPrice() + "起");
            }

            // With channel "sxtx" the price mode chosen above stands and the badge is hidden; a
            // null or other channel shows the badge and repeats the single-price setup, so a
            // discount appears only for "sxtx".
            if (item.getChannelId() != null) {
                if ("sxtx".equals(item.getChannelId())) {
                    helper.getView(R.id.item_hotel_list_iv_merchant_alliance).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.item_hotel_list_iv_merchant_alliance).setVisibility(View.VISIBLE);
                    helper.getView(R.id.item_hotel_list_ll_discount_price).setVisibility(View.GONE);
                    tvPrice.setVisibility(View.VISIBLE);
                    tvPrice.setPaintFlags(tvPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    tvPrice.setTextColor(Color.parseColor("#ffff6b12"));
                    tvPrice.setText("¥" + item.getPrice() + "起");


                }
            } else {
                helper.getView(R.id.item_hotel_list_iv_merchant_alliance).setVisibility(View.VISIBLE);
                helper.getView(R.id.item_hotel_list_ll_discount_price).setVisibility(View.GONE);
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setPaintFlags(tvPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                tvPrice.setTextColor(Color.parseColor("#ffff6b12"));
                tvPrice.setText("¥" + item.getPrice() + "起");


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
