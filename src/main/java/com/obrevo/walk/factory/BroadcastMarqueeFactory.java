/*
 * Turns each product entry of a broadcast recommendation into one marquee row. The marquee library
 * calls generateMarqueeItemView once per data item. The method inflates a fresh row, fills in the
 * product name, image and price, and returns it. The only state is the inflater built once from
 * the constructor's context.
 */
package com.obrevo.walk.factory;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.BroadcastRecommendInfoEntity;
import com.obrevo.walk.util.ImageUtils;
import com.obrevo.walk.view.CustomRoundImageView;

public class BroadcastMarqueeFactory extends MarqueeFactory<RelativeLayout, BroadcastRecommendInfoEntity.DataBean.LiveListBean.ProductDTOSBean> {

    private LayoutInflater mLayoutInflater;

    public BroadcastMarqueeFactory(Context context) {
        super(context);
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    protected RelativeLayout generateMarqueeItemView(BroadcastRecommendInfoEntity.DataBean.LiveListBean.ProductDTOSBean data) {
        // The row is inflated with a null parent, so the root's XML layout parameters are not
        // applied here and the marquee container sizes the row.
        RelativeLayout mMarqueeView = (RelativeLayout) mLayoutInflater.inflate(R.layout.item_broadcast_product_layout,null);

        CustomRoundImageView mIVGoodsImage = mMarqueeView.findViewById(R.id.item_broadcast_product_layout_image);
        TextView mTVGoodsName = mMarqueeView.findViewById(R.id.item_broadcast_product_layout_title);
        TextView mTVGoodsPrice = mMarqueeView.findViewById(R.id.item_broadcast_product_layout_price);

        mTVGoodsName.setText(data.getProductName());

        ImageUtils.loadImageUrl(data.getImg(), mIVGoodsImage,R.mipmap.default_mall,R.mipmap.default_mall);

        // A null price leaves the price text as the layout defines it; otherwise the yuan sign is
        // prefixed, so a price of 9.9 shows as ¥9.9.
        if (data.getPrice() != null) {
            mTVGoodsPrice.setText("¥" + data.getPrice());
        }

        return mMarqueeView;
    }
}
