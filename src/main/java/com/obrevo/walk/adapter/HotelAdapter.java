/*
 * Binds hotel list rows: a name, an optional description, a set of offer badges driven by integer
 * flags, a price area and a live-broadcast marker. Each flag is compared with 0 or 1 in turn, and
 * later steps can override earlier ones. In particular, the merchant-alliance step runs after the
 * discount-price step and can replace the price display that step set. A single outer try prints
 * any exception and leaves the rest of the row unbound.
 */
package com.obrevo.walk.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.ProductHotelEntity;
import com.obrevo.walk.util.ImageUtils;
import com.obrevo.walk.util.StringUtil;

import java.util.List;


public class HotelAdapter extends BaseQuickAdapter<ProductHotelEntity.DataBean.ListBean, BaseViewHolder> {
    public HotelAdapter(int layoutResId, @Nullable List<ProductHotelEntity.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    public HotelAdapter(@Nullable List<ProductHotelEntity.DataBean.ListBean> data) {
        super(data);
    }

    public HotelAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ProductHotelEntity.DataBean.ListBean item) {
        try {
            baseViewHolder.setText(R.id.item_hotel_list_tv_title, item.getName());
            if (item.getHotelDescribe() != null && item.getHotelDescribe().length() > 0) {
                baseViewHolder.getView(R.id.item_hotel_list_tv_location).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.item_hotel_list_tv_location, item.getHotelDescribe());
            } else {
                baseViewHolder.getView(R.id.item_hotel_list_tv_location).setVisibility(View.GONE);
            }
            TextView priceTextView = baseViewHolder.getView(R.id.item_hotel_list_tv_price);
            // With isRsRights 0, the rs_right icon appears only when getRsRights parses to a value
            // above 0: "5" shows it and "0" hides it. A null or non-numeric value throws inside
            // the inner try. That exception is caught locally, so the badge steps below still run,
            // and the icon's visibility is left as it was.
            if (item.getIsRsRights() == 0) {
                try {
                    double parseDouble = Double.parseDouble(item.getRsRights());
                    if (parseDouble > 0) {
                        baseViewHolder.getView(R.id.item_hotel_list_iv_rs_right).setVisibility(View.VISIBLE);
                    } else {
                        baseViewHolder.getView(R.id.item_hotel_list_iv_rs_right).setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                baseViewHolder.getView(R.id.item_hotel_list_iv_rs_right).setVisibility(View.GONE);
            }
            if (item.getIsDecRs() == 1) {
                baseViewHolder.getView(R.id.item_hotel_list_tv_rsq_dec).setVisibility(View.VISIBLE);
            } else {
                baseViewHolder.getView(R.id.item_hotel_list_tv_rsq_dec).setVisibility(View.GONE);
            }
            if (item.getIsRs() == 0) {
                baseViewHolder.getView(R.id.item_hotel_list_tv_rs).setVisibility(View.VISIBLE);
            } else {
                baseViewHolder.getView(R.id.item_hotel_list_tv_rs).setVisibility(View.GONE);
            }
            if (item.getIsMoreDaysReduce() == 1) {
                baseViewHolder.getView(R.id.item_hotel_list_tv_multi_day_dec).setVisibility(View.VISIBLE);
            } else {
                baseViewHolder.getView(R.id.item_hotel_list_tv_multi_day_dec).setVisibility(View.GONE);
            }
            if (item.getIsRsRights() == 0) {
                baseViewHolder.getView(R.id.item_hotel_list_tv_sx_right).setVisibility(View.VISIBLE);
            } else {
                baseViewHolder.getView(R.id.item_hotel_list_tv_sx_right).setVisibility(View.GONE);
            }
            // The label row shows when any of the three offer flags applies; for example,
            // isRsRights 1, isMoreDaysReduce 0 and isDecRs 1 still show it. Only in that case is a
            // click listener registered on the explain icon.
            if (item.getIsRsRights() == 0 || item.getIsMoreDaysReduce() == 1 || item.getIsDecRs() == 1) {
                baseViewHolder.getView(R.id.item_hotel_list_ll_label).setVisibility(View.VISIBLE);
                baseViewHolder.addOnClickListener(R.id.item_hotel_list_iv_explain);
            } else {
                baseViewHolder.getView(R.id.item_hotel_list_ll_label).setVisibility(View.GONE);
            }
            // With a positive discount, the discount row shows the reduced price, and the original
            // price is struck through as 原价:¥price. Here setPaintFlags sets the strike bit alone,
            // while the other branch clears only that bit and appends 起 after the price.
            if (StringUtil.greaterThanZero(item.getDiscountPrice())) {
                baseViewHolder.getView(R.id.item_hotel_list_ll_discount_price).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.item_hotel_list_tv_discount_price, "¥" + item.getDiscountPrice());
                priceTextView.setText("原价:¥" + item.getPrice());
                priceTextView.setVisibility(View.VISIBLE);
                priceTextView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                baseViewHolder.getView(R.id.item_hotel_list_ll_discount_price).setVisibility(View.GONE);
                priceTextView.setVisibility(View.VISIBLE);
                priceTextView.setPaintFlags(priceTextView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                priceTextView.setText("¥" + item.getPrice() + "起");
            }

            // Channel sxtx always hides the merchant-alliance badge. On any other channel,
            // isRsRights 0 hides it, and any other value shows it and rewrites the price area: the
            // discount row is hidden, the strikethrough is cleared, and the price shows in orange
            // as ¥price起. So for isRsRights 1 on another channel, a discount of 80 never appears
            // and only the base price is shown.
            if (item.getChannelId() != null && "sxtx".equals(item.getChannelId())) {
                baseViewHolder.getView(R.id.item_hotel_list_iv_merchant_alliance).setVisibility(View.GONE);
            } else {
                if (item.getIsRsRights() == 0) {
                    baseViewHolder.getView(R.id.item_hotel_list_iv_merchant_alliance).setVisibility(View.GONE);
                } else {
                    baseViewHolder.getView(R.id.item_hotel_list_iv_merchant_alliance).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.item_hotel_list_ll_discount_price).setVisibility(View.GONE);
                    priceTextView.setVisibility(View.VISIBLE);
                    priceTextView.setPaintFlags(priceTextView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                    priceTextView.setTextColor(Color.parseColor("#FFFF6B12"));
                    priceTextView.setText("¥" + item.getPrice() + "起");
                }
            }
            // Loads the picture with this adapter's name as a tag string, passed to ImageUtils
            // along with the usual fallback images.
            ImageUtils.loadImageUrlWithTag(item.getPicPath(), (ImageView) baseViewHolder.getView(R.id.item_hotel_list_iv_image), R.mipmap.default_home_banner, R.mipmap.default_home_banner, "HotelAdapter");

            // Only liveFlag 1 shows the broadcasting marker.
            if (item.getLiveFlag() == 1) {
                baseViewHolder.getView(R.id.item_hotel_list_ll_broadcasting).setVisibility(View.VISIBLE);
            } else {
                baseViewHolder.getView(R.id.item_hotel_list_ll_broadcasting).setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
