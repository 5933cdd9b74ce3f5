/*
 * Binds each service entry to a tile holding its title and an icon image, with the default service
 * drawable shown while loading and on failure; the three constructors forward their layout and
 * data to BaseQuickAdapter.
 */
package com.obrevo.walk.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.ServiceEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class DestinationDetailServiceAdapter extends BaseQuickAdapter<ServiceEntity, BaseViewHolder> {
    public DestinationDetailServiceAdapter(int layoutResId, List<ServiceEntity> data) {
        super(layoutResId, data);
    }

    public DestinationDetailServiceAdapter(List<ServiceEntity> data) {
        super(data);
    }

    public DestinationDetailServiceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceEntity item) {
        helper.setText(R.id.item_content_service_tv_text,item.getTitle());
        ImageUtils.loadImageUrl(item.getImageUrl(),
                (android.widget.ImageView) helper.getView(R.id.item_content_service_iv_image), R.mipmap.default_service, R.mipmap.default_service);
    }
}
