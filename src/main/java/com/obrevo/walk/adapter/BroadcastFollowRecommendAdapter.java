/*
 * Binds recommended live streams on the follow page using the same card view ids as the
 * followed-stream list, so one item layout serves both lists. The stream status chooses among the
 * notice block with start time, the live block with thumbnail and animated like view, and the
 * playback block with its icon. Title, anchor avatar and name, and a follower count capped at
 * "999+" are then filled for every state, with image loading and fallbacks handled by ImageUtils.
 */
package com.obrevo.walk.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.BroadcastFollowInfoEntity;
import com.obrevo.walk.util.ImageUtils;
import com.obrevo.walk.view.like.LCLikeView;

import java.util.List;

/**
 * 直播关注推荐适配器
 */
public class BroadcastFollowRecommendAdapter extends BaseQuickAdapter<BroadcastFollowInfoEntity.DataBean.RecommendLiveListBean, BaseViewHolder> {

    /**
     * Status codes compared with getLiveStatus; they match the ones in the followed-stream
     * adapter, and a status outside 1 to 3 leaves the block visibilities from the recycled row
     * unchanged.
     */
    private static final int FLAG_NOTICE = 1;
    private static final int FLAG_BROADCASTING = 2;
    private static final int FLAG_PLAYBACK = 3;

    public BroadcastFollowRecommendAdapter(int layoutResId, List<BroadcastFollowInfoEntity.DataBean.RecommendLiveListBean> data) {
        super(layoutResId, data);
    }

    public BroadcastFollowRecommendAdapter(List<BroadcastFollowInfoEntity.DataBean.RecommendLiveListBean> data) {
        super(data);
    }

    public BroadcastFollowRecommendAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BroadcastFollowInfoEntity.DataBean.RecommendLiveListBean item) {
        try {
            // Looked up once because all three branches set its visibility, and the live branch
            // also starts its animation.
            LCLikeView lcLikeView = helper.getView(R.id.item_broadcast_follow_info_layout_like_view);
            ImageUtils.loadImageUrl(item.getCoverImg(), (ImageView) helper.getView(R.id.item_broadcast_follow_info_layout_iv_image), R.mipmap.default_mall, R.mipmap.default_mall);
            switch (item.getLiveStatus()) {
                case FLAG_NOTICE:
                    // Each branch sets all three blocks and all three per-state views, since a
                    // recycled card would otherwise show leftovers from a different state.
                    helper.getView(R.id.item_broadcast_follow_info_layout_ll_broadcasting).setVisibility(View.GONE);
                    helper.getView(R.id.item_broadcast_follow_info_layout_ll_notice).setVisibility(View.VISIBLE);
                    helper.getView(R.id.item_broadcast_follow_info_layout_ll_playback).setVisibility(View.GONE);

                    helper.getView(R.id.item_broadcast_follow_info_layout_tv_notice_start_time).setVisibility(View.VISIBLE);
                    // Only notices carry a start time; a start string of 19:30, for example, shows
                    // as "19:30 开始". Here the view is made visible before its text is set, but
                    // both happen in the same bind.
                    helper.setText(R.id.item_broadcast_follow_info_layout_tv_notice_start_time, item.getStartDateStr() + " 开始");
                    helper.getView(R.id.item_broadcast_follow_info_layout_iv_thumb).setVisibility(View.GONE);
                    helper.getView(R.id.item_broadcast_follow_info_layout_iv_playback).setVisibility(View.GONE);
                    lcLikeView.setVisibility(View.GONE);
                    break;
                case FLAG_BROADCASTING:
                    helper.getView(R.id.item_broadcast_follow_info_layout_ll_broadcasting).setVisibility(View.VISIBLE);
                    helper.getView(R.id.item_broadcast_follow_info_layout_ll_notice).setVisibility(View.GONE);
                    helper.getView(R.id.item_broadcast_follow_info_layout_ll_playback).setVisibility(View.GONE);

                    helper.getView(R.id.item_broadcast_follow_info_layout_tv_notice_start_time).setVisibility(View.GONE);
                    helper.getView(R.id.item_broadcast_follow_info_layout_iv_thumb).setVisibility(View.VISIBLE);
                    helper.getView(R.id.item_broadcast_follow_info_layout_iv_playback).setVisibility(View.GONE);
                    lcLikeView.setVisibility(View.VISIBLE);
                    // addFavor is called on each bind of a live card rather than once per item, so
                    // scrolling a live row back into view calls it again.
                    lcLikeView.addFavor();
                    break;
                case FLAG_PLAYBACK:
                    helper.getView(R.id.item_broadcast_follow_info_layout_ll_broadcasting).setVisibility(View.GONE);
                    helper.getView(R.id.item_broadcast_follow_info_layout_ll_notice).setVisibility(View.GONE);
                    helper.getView(R.id.item_broadcast_follow_info_layout_ll_playback).setVisibility(View.VISIBLE);

                    helper.getView(R.id.item_broadcast_follow_info_layout_tv_notice_start_time).setVisibility(View.GONE);
                    helper.getView(R.id.item_broadcast_follow_info_layout_iv_thumb).setVisibility(View.GONE);
                    helper.getView(R.id.item_broadcast_follow_info_layout_iv_playback).setVisibility(View.VISIBLE);
                    lcLikeView.setVisibility(View.GONE);
                    break;
            }

            // Shared fields are written after the switch so they are filled whatever the status,
            // including values that match no case.
            helper.setText(R.id.item_broadcast_follow_info_layout_tv_title, item.getName());
            ImageUtils.loadImageUrl(item.getAnchorImg(), (ImageView) helper.getView(R.id.item_broadcast_info_layout_iv_mc_image), R.mipmap.mine_default_header, R.mipmap.mine_default_header);
            helper.setText(R.id.item_broadcast_info_layout_iv_mc_name, item.getAnchorName());
            // The follower count is capped for display: 999 reads "999 关注", and any count of 1000
            // or more reads "999+ 关注".
            if (item.getAttentionCount() >= 1000) {
                helper.setText(R.id.item_broadcast_follow_info_layout_follow_count, "999+ 关注");
            } else {
                helper.setText(R.id.item_broadcast_follow_info_layout_follow_count, item.getAttentionCount() + " 关注");
            }
        } catch (Exception e) {
            // Exceptions are caught and printed, so a failing row stops binding partway without
            // affecting other rows.
            e.printStackTrace();
        }
    }

}
