/*
 * Binds upcoming streams in the recommendation feed: cover image, capped follower count, title and
 * start time, plus a reservation button whose text and style show whether the entry is already
 * reserved. The button is registered as a child click target, so taps on it reach the adapter's
 * item-child click listener.
 */
package com.obrevo.walk.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.BroadcastRecommendInfoEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

/**
 * 预告适配器
 */
public class BroadcastRecommendNoticeAdapter extends BaseQuickAdapter<BroadcastRecommendInfoEntity.DataBean.NotStartedListBean, BaseViewHolder> {

    public BroadcastRecommendNoticeAdapter(int layoutResId, List<BroadcastRecommendInfoEntity.DataBean.NotStartedListBean> data) {
        super(layoutResId, data);
    }

    public BroadcastRecommendNoticeAdapter(List<BroadcastRecommendInfoEntity.DataBean.NotStartedListBean> data) {
        super(data);
    }

    public BroadcastRecommendNoticeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BroadcastRecommendInfoEntity.DataBean.NotStartedListBean item) {
        try {
            ImageUtils.loadImageUrl(item.getCoverImg(), (ImageView) helper.getView(R.id.item_broadcast_recommend_notice_layout_iv_image), R.mipmap.default_mall, R.mipmap.default_mall);
            // Counts of 1000 or more display as "999+ 关注"; for example, 999 shows "999 关注".
            if (item.getAttentionCount() >= 1000) {
                helper.setText(R.id.item_broadcast_recommend_notice_layout_tv_follow_count, "999+ 关注");
            } else {
                helper.setText(R.id.item_broadcast_recommend_notice_layout_tv_follow_count, item.getAttentionCount() + " 关注");
            }
            helper.setText(R.id.item_broadcast_recommend_notice_layout_tv_title, item.getName());
            // The start string gets the suffix " 开播"; for example, 20:00 becomes "20:00 开播".
            helper.setText(R.id.item_broadcast_recommend_notice_layout_tv_notice_time, item.getStartDateStr() + " 开播");
            TextView tvNotice = helper.getView(R.id.item_broadcast_recommend_notice_layout_tv_notice_or_cancel);
            // Any non-null getHasAttention counts as reserved whatever its value; only null gives
            // the plain "预约" button. Text, colour and background all change together so a recycled
            // button never mixes styles.
            if (item.getHasAttention() != null) {
                tvNotice.setText("已预约");
                tvNotice.setTextColor(mContext.getResources().getColor(R.color.appTheme));
                tvNotice.setBackgroundResource(R.drawable.theme_frame_circle_rect_background);
            } else {
                tvNotice.setText("预约");
                tvNotice.setTextColor(Color.parseColor("#ffffff"));
                tvNotice.setBackgroundResource(R.drawable.theme_circle_rect_background);
            }
            // Registering the id only routes taps on the button to the item-child click listener;
            // reserving and refreshing the row happen in that listener.
            helper.addOnClickListener(R.id.item_broadcast_recommend_notice_layout_tv_notice_or_cancel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
