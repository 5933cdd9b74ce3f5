package com.obrevo.walk.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.NewDestinationHotelListEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

/**
 * Binds destination hotel entries into a list card: image, name, address and a yen-prefixed price,
 * then toggles promotion labels and a merchant badge from integer flags and the channel id. Each
 * flag sets visibility both ways on every bind because holders are recycled.
 */
public class NewDestinationHotelListAdapter extends BaseQuickAdapter<NewDestinationHotelListEntity.DataBean, BaseViewHolder> {
    public NewDestinationHotelListAdapter(int layoutResId, List<NewDestinationHotelListEntity.DataBean> data) {
        super(layoutResId, data);
    }

    public NewDestinationHotelListAdapter(List<NewDestinationHotelListEntity.DataBean> data) {
        super(data);
    }

    public NewDestinationHotelListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewDestinationHotelListEntity.DataBean item) {
        ImageView ivImage = helper.getView(R.id.item_new_destination_hotel_iv_image);
        ImageUtils.loadImageUrl(
                item.getPicPath(),
                ivImage,
                R.mipmap.default_home_banner,
                R.mipmap.default_home_banner
        );
        helper.setText(R.id.item_new_destination_hotel_tv_title, item.getName());
        helper.setText(R.id.item_new_destination_hotel_tv_location, item.getAddress());
        // The price gets a half-width yen sign prepended by string concatenation.
        helper.setText(R.id.item_new_destination_hotel_tv_price, "¥" + item.getPrice());

        // The flag senses differ: isRsRights and isRs show their label at 0, while isDecRs and
        // isMoreDaysReduce show theirs at 1.
        if (item.getIsRsRights() == 0) {
            helper.getView(R.id.item_new_destination_hotel_rs_right).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_new_destination_hotel_rs_right).setVisibility(View.GONE);
        }

        if (item.getIsDecRs() == 1) {
            helper.getView(R.id.item_new_destination_hotel_list_tv_rsq_dec).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_new_destination_hotel_list_tv_rsq_dec).setVisibility(View.GONE);
        }


        if (item.getIsRs() == 0) {
            helper.getView(R.id.item_new_destination_hotel_list_tv_rs_dec).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_new_destination_hotel_list_tv_rs_dec).setVisibility(View.GONE);
        }

        if (item.getIsMoreDaysReduce() == 1) {
            helper.getView(R.id.item_new_destination_hotel_tv_multi_day_dec).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_new_destination_hotel_tv_multi_day_dec).setVisibility(View.GONE);
        }

        // The label row is shown if isMoreDaysReduce == 1, isDecRs == 1 or isRsRights == 0 holds;
        // isRs does not take part. Only then is the explain icon registered as a child click,
        // delivered through the adapter's item child click listener.
        if (item.getIsMoreDaysReduce() == 1 || item.getIsDecRs() == 1 || item.getIsRsRights() == 0) {
            helper.getView(R.id.item_new_destination_hotel_ll_label).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.item_new_destination_hotel_list_iv_explain);
        } else {
            helper.getView(R.id.item_new_destination_hotel_ll_label).setVisibility(View.GONE);
        }

        // Only the channel id "sxtx" hides the merchant badge; null or any other value shows it.
        if (item.getChannelId() != null) {
            if ("sxtx".equals(item.getChannelId())) {
                helper.getView(R.id.item_new_destination_hotel_iv_merchant_alliance).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.item_new_destination_hotel_iv_merchant_alliance).setVisibility(View.VISIBLE);
            }
        } else {
            helper.getView(R.id.item_new_destination_hotel_iv_merchant_alliance).setVisibility(View.VISIBLE);
        }
    }

}
