/*
 * Lists hotel rights grouped into sections. Header rows show the section's header string, and
 * content rows show the wrapped right's image and name. Both the header layout and the content
 * layout must contain the same title view id.
 */
package com.obrevo.walk.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.HotelRightInfoEntity;
import com.obrevo.walk.entity.HotelRightSectionEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class HotelRightSectionAdapter extends BaseSectionQuickAdapter<HotelRightSectionEntity, BaseViewHolder> {


    public HotelRightSectionAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, HotelRightSectionEntity item) {
        helper.setText(R.id.item_hotel_right_info_tv_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelRightSectionEntity item) {
        // A null wrapped item or any binding error is caught and printed, leaving the row with
        // whatever it showed before.
        try {
            HotelRightInfoEntity.DataBean.ListsBean.HotelRightsBean entity = item.t;

            ImageUtils.loadImageUrl(entity.getImage(), helper.getView(R.id.item_hotel_right_info_iv_image), R.mipmap.default_service, R.mipmap.default_service);
            helper.setText(R.id.item_hotel_right_info_tv_title, entity.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
