/*
 * Reuses TourMainProductListAdapter unchanged for search results. Rows bind the same way,
 * including the mJumpFrom money label and the live badge, and setJumpFrom is available here too.
 */
package com.obrevo.walk.adapter;

import com.obrevo.walk.entity.TourMainProductListEntity;

import java.util.List;

public class TourSearchResultAdapter extends TourMainProductListAdapter {
    public TourSearchResultAdapter(int layoutResId, List<TourMainProductListEntity.DataBean.ProductsBean> data) {
        super(layoutResId, data);
    }

    public TourSearchResultAdapter(List<TourMainProductListEntity.DataBean.ProductsBean> data) {
        super(data);
    }

    public TourSearchResultAdapter(int layoutResId) {
        super(layoutResId);
    }
}
