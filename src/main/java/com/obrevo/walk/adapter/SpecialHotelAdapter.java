/*
 * Binds special hotel entries: picture, name, address, price, and an alliance-merchant icon that
 * is hidden for one channel only. Any exception during binding is printed, and the rest of the row
 * stays as it was.
 */
package com.obrevo.walk.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.ProductHotelEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class SpecialHotelAdapter extends BaseQuickAdapter<ProductHotelEntity.DataBean.ListBean, BaseViewHolder> {

    public SpecialHotelAdapter(int layoutResId, @Nullable List<ProductHotelEntity.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    public SpecialHotelAdapter(@Nullable List<ProductHotelEntity.DataBean.ListBean> data) {
        super(data);
    }

    public SpecialHotelAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductHotelEntity.DataBean.ListBean item) {
        // Both visibility branches below set a value, so a recycled row never keeps the previous
        // hotel's icon state.
        try {
            ImageView ivImage = helper.getView(R.id.frag_special_hotel_list_iv_image);
            // The default banner picture fills both fallback arguments of the loader.
            ImageUtils.loadImageUrl(item.getPicPath(), ivImage, R.mipmap.default_home_banner,
                    R.mipmap.default_home_banner);

            helper.setText(R.id.frag_special_hotel_list_tv_title, item.getName());
            helper.setText(R.id.frag_special_hotel_list_tv_address, item.getAddress());
            // The price text is shown exactly as the item returns it, with no formatting.
            helper.setText(R.id.frag_special_hotel_list_tv_money, item.getPrice());

            //sxtx 渠道的酒店不显示联盟商家icon
            if(item.getChannelId() != null && "sxtx".equals(item.getChannelId()))
                helper.getView(R.id.frag_special_hotel_list_iv_merchant_alliance).setVisibility(View.GONE);
            else
                helper.getView(R.id.frag_special_hotel_list_iv_merchant_alliance).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
