/*
 * Binds lease entries to grid cells: name text, a picture loaded by URL with one default drawable
 * for both fallbacks, and a price after a currency sign.
 */
package com.obrevo.walk.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.OneKeyTravelMallTravelLeaseEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class OneKeyTravelLeaseAdapter extends BaseQuickAdapter<OneKeyTravelMallTravelLeaseEntity.DataBean.LeaseListBean, BaseViewHolder> {
    public OneKeyTravelLeaseAdapter(int layoutResId, List<OneKeyTravelMallTravelLeaseEntity.DataBean.LeaseListBean> data) {
        super(layoutResId, data);
    }

    public OneKeyTravelLeaseAdapter(List<OneKeyTravelMallTravelLeaseEntity.DataBean.LeaseListBean> data) {
        super(data);
    }

    public OneKeyTravelLeaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OneKeyTravelMallTravelLeaseEntity.DataBean.LeaseListBean item) {
        helper.setText(R.id.item_one_key_travel_lease_tv_text, item.getName());
        ImageUtils.loadImageUrl(item.getImg(), (ImageView) helper.getView(R.id.item_one_key_travel_lease_iv_image), R.mipmap.default_mall, R.mipmap.default_mall);
        // The price is concatenated as returned, without rounding or formatting; 12.5 shows ¥12.5
        // and a null value shows ¥null.
        helper.setText(R.id.item_one_key_travel_lease_tv_price, "¥" + item.getPrice());
    }
}
