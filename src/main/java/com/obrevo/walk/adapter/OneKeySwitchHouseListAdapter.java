/*
 * Binds each hotel list entry to a row: the name and address go into two text views, a
 * rights-price label is shown or hidden depending on the entry's flag and parsed amount, and the
 * picture is loaded by URL with a tag. Any exception during binding is printed and swallowed, so
 * one bad entry leaves its row partly filled instead of breaking the list.
 */
package com.obrevo.walk.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.ProductHotelEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class OneKeySwitchHouseListAdapter  extends BaseQuickAdapter<ProductHotelEntity.DataBean.ListBean, BaseViewHolder> {
    public OneKeySwitchHouseListAdapter(int layoutResId, List<ProductHotelEntity.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    public OneKeySwitchHouseListAdapter(List<ProductHotelEntity.DataBean.ListBean> data) {
        super(data);
    }

    public OneKeySwitchHouseListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductHotelEntity.DataBean.ListBean item) {
        try {

            helper.setText(R.id.item_hotel_list_tv_title, item.getName());

            helper.setText(R.id.item_hotel_list_tv_location, item.getAddress());
            // The label appears only when the flag equals 0 and the rights string parses to a
            // number above zero; e.g. flag 0 with "88" shows the fixed first line, then 88 and the
            // suffix, while "0" or any nonzero flag hides it.
            if (item.getIsRsRights()==0){
                try{
                    // A null or non-numeric rights string throws here and is caught just below, so
                    // the label keeps whatever visibility the recycled row had from its previous
                    // binding.
                    if (Double.parseDouble(item.getRsRights())>0){
                        helper.getView(R.id.item_hotel_list_tv_rs_right).setVisibility(View.VISIBLE);
                        helper.setText(R.id.item_hotel_list_tv_rs_right,"盛行权\n"+ item.getRsRights()+"起");
                    }else {
                        helper.getView(R.id.item_hotel_list_tv_rs_right).setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else {
                helper.getView(R.id.item_hotel_list_tv_rs_right).setVisibility(View.GONE);
            }
            // The same default drawable serves as both fallback images.
            ImageUtils.loadImageUrlWithTag(item.getPicPath(), (ImageView) helper.getView(R.id.item_hotel_list_iv_image), R.mipmap.default_home_banner, R.mipmap.default_home_banner, "HotelAdapter");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
