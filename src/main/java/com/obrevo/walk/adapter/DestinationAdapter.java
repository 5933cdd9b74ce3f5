/*
 * Binds each destination entry to a cell showing its picture and name. The image loads through
 * ImageUtils.loadImageUrlWithTag with the adapter's name as the tag, and any exception during
 * binding is printed and swallowed so one bad entry does not stop the list.
 */
package com.obrevo.walk.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.DestinationEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class DestinationAdapter extends BaseQuickAdapter<DestinationEntity.DataBean.ListBean, BaseViewHolder> {
    public DestinationAdapter(int layoutResId, List<DestinationEntity.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    public DestinationAdapter(List<DestinationEntity.DataBean.ListBean> data) {
        super(data);
    }

    public DestinationAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DestinationEntity.DataBean.ListBean item) {
        try {
            // If the image call throws, the name below it is not set for this row.
            ImageUtils.loadImageUrlWithTag(item.getPicUrl(), (ImageView) helper.getView(R.id.image_view), R.mipmap.default_destination, R.mipmap.default_destination, "DestinationAdapter");
            helper.setText(R.id.text_view, item.getName());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
