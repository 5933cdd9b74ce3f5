/*
 * Binds destination entries into a tile: the name as text and the picture loaded from picUrl, with
 * the mall placeholder resource for both fallback arguments of the loader.
 */
package com.obrevo.walk.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.DestinationEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class NewDestinationAdapter extends BaseQuickAdapter<DestinationEntity.DataBean.ListBean, BaseViewHolder> {
    public NewDestinationAdapter(int layoutResId, List<DestinationEntity.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    public NewDestinationAdapter(List<DestinationEntity.DataBean.ListBean> data) {
        super(data);
    }

    public NewDestinationAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DestinationEntity.DataBean.ListBean item) {
        // Any exception during binding, such as the cast failing if the image id resolves to a
        // different view type, is printed and the tile is left partly bound.
        try {
            helper.setText(R.id.item_tour_destination_layout_tv_name, item.getName());
            ImageUtils.loadImageUrl(
                    item.getPicUrl(),
                    (ImageView) helper.getView(R.id.item_tour_destination_layout_iv_image),
                    R.mipmap.default_mall,
                    R.mipmap.default_mall
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
