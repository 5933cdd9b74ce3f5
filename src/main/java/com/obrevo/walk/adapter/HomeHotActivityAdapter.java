/*
 * Binds sign-up activities for the home page: image, name, an address line, a date range and a
 * popularity figure. The dates come from start and end timestamps formatted by DateUtil, and
 * popularity combines a base count with the actual count.
 */
package com.obrevo.walk.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.HotelMallTourRecommendEntity;
import com.obrevo.walk.util.DateUtil;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class HomeHotActivityAdapter extends BaseQuickAdapter<HotelMallTourRecommendEntity.DataBean.SignupActivityBean, BaseViewHolder> {
    public HomeHotActivityAdapter(int layoutResId, @Nullable List<HotelMallTourRecommendEntity.DataBean.SignupActivityBean> data) {
        super(layoutResId, data);
    }

    public HomeHotActivityAdapter(@Nullable List<HotelMallTourRecommendEntity.DataBean.SignupActivityBean> data) {
        super(data);
    }

    public HomeHotActivityAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, HotelMallTourRecommendEntity.DataBean.SignupActivityBean item) {
        ImageUtils.loadImageUrl(item.getHomePageImg(), baseViewHolder.getView(R.id.item_hot_activity_list_layout_civ_image), R.mipmap.default_home_banner, R.mipmap.default_home_banner);
        baseViewHolder.setText(R.id.item_hot_activity_list_layout_tv_name, item.getName());
        baseViewHolder.setText(R.id.item_hot_activity_list_layout_tv_address, "活动地址：" + item.getAddr());
        // Builds the line as the 活动时间： label plus the start, a spaced dash and the end. Both ends
        // are formatted by the same DateUtil method, so they share one format.
        baseViewHolder.setText(R.id.item_hot_activity_list_layout_tv_date, "活动时间：" + DateUtil.getMMDotDDTime(item.getStartDateTimeStamp()) + " - " + DateUtil.getMMDotDDTime(item.getEndDateTimeStamp()));
        // The parentheses group the two counts so they are evaluated before string concatenation.
        // Read left to right without them, the label plus a plus b would append each count to the
        // text on its own.
        baseViewHolder.setText(R.id.item_hot_activity_list_layout_tv_part_in, "人气值 " + (item.getPeopleBaseCount() + item.getPeopleCount()));
    }
}
