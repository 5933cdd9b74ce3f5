/*
 * Adapts hotel rights items into sectioned list rows: the two-argument constructor builds a header
 * row with a title, the other a content row holding one rights item.
 */
package com.obrevo.walk.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class HotelRightSectionEntity extends SectionEntity<HotelRightInfoEntity.DataBean.ListsBean.HotelRightsBean> {
    public HotelRightSectionEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public HotelRightSectionEntity(HotelRightInfoEntity.DataBean.ListsBean.HotelRightsBean rightsListBean) {
        super(rightsListBean);
    }

}
