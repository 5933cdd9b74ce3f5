/*
 * Renders hotels on a destination detail page with name, address and picture, keeping both price
 * views hidden. A 盛行权 badge appears only when the item's flag is 0 and its rights value parses to
 * a number above zero. Errors are caught at two levels, so a bad rights value does not stop the
 * image from loading.
 */
package com.obrevo.walk.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.DestinationDetailHotelEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class DestinationDetailHotelAdapter extends BaseQuickAdapter<DestinationDetailHotelEntity.DataBean.ListBean, BaseViewHolder> {
    public DestinationDetailHotelAdapter(int layoutResId, List<DestinationDetailHotelEntity.DataBean.ListBean> data) {
        super(layoutResId, data);
    }


    public DestinationDetailHotelAdapter(List<DestinationDetailHotelEntity.DataBean.ListBean> data) {
        super(data);
    }

    public DestinationDetailHotelAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DestinationDetailHotelEntity.DataBean.ListBean item) {
        try {
            helper.setText(R.id.item_hotel_list_tv_title, item.getName());
            //酒店位置
            helper.setText(R.id.item_hotel_list_tv_location, item.getAddress());
            //隐藏价格信息
            helper.getView(R.id.item_hotel_list_layout_price).setVisibility(View.GONE);
            helper.getView(R.id.item_hotel_list_tv_price_raise).setVisibility(View.GONE);
            //盛行权
            if (item.getIsRsRights() == 0) {
                try {
                    // Rights arrive as a string and are parsed to compare; e.g. "128" shows
                    // "盛行权\n128起" on two lines, while "0" hides the badge.
                    if (Double.parseDouble(item.getRsRights()) > 0) {
                        helper.getView(R.id.item_hotel_list_tv_rs_right).setVisibility(View.VISIBLE);
                        helper.setText(R.id.item_hotel_list_tv_rs_right, "盛行权\n" + item.getRsRights() + "起");
                    } else {
                        helper.getView(R.id.item_hotel_list_tv_rs_right).setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // A value that fails to parse is caught here, so execution continues to the
                    // image load below.
                    e.printStackTrace();
                }
            } else {
                helper.getView(R.id.item_hotel_list_tv_rs_right).setVisibility(View.GONE);
            }
            // The default banner drawable covers both loading and failure.
            ImageUtils.loadImageUrl(item.getPicPath(), (android.widget.ImageView) helper.getView(R.id.item_hotel_list_iv_image), R.mipmap.default_home_banner, R.mipmap.default_home_banner);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
