/*
 * Binds each followed live stream to a card whose blocks depend on the stream state: status 1
 * shows the notice block with a start time, 2 shows the live block with a thumbnail and an
 * animated like view, and 3 shows the playback block and icon. After the state switch, the title,
 * anchor avatar and name, and a capped follower count are set the same way for every state. Cover
 * and avatar images are fetched through ImageUtils with default pictures as fallbacks.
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
 * 直播关注适配器
 */
public class BroadcastFollowAdapter extends BaseQuickAdapter<BroadcastFollowInfoEntity.DataBean.AttentionLiveListBean, BaseViewHolder> {

    /**
     * Values returned by getLiveStatus that pick which of the three card blocks is shown; any
     * other value matches no case, so the state-dependent views keep whatever visibility the
     * recycled row had.
     */
    private static final int FLAG_NOTICE = 1;
    private static final int FLAG_BROADCASTING = 2;
    private static final int FLAG_PLAYBACK = 3;

    public BroadcastFollowAdapter(int layoutResId, List<BroadcastFollowInfoEntity.DataBean.AttentionLiveListBean> data) {
        super(layoutResId, data);
    }

    public BroadcastFollowAdapter(List<BroadcastFollowInfoEntity.DataBean.AttentionLiveListBean> data) {
        super(data);
    }

    public BroadcastFollowAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BroadcastFollowInfoEntity.DataBean.AttentionLiveListBean item) {
        try {
            // Fetched before the switch because every branch sets its visibility: only the live
            // branch shows it and calls addFavor on it.
            LCLikeView lcLikeView = helper.getView(R.id.item_broadcast_follow_info_layout_like_view);
            ImageUtils.loadImageUrl(item.getCoverImg(), (ImageView) helper.getView(R.id.item_broadcast_follow_info_layout_iv_image), R.mipmap.default_mall, R.mipmap.default_mall);
            switch (item.getLiveStatus()) {
                case FLAG_NOTICE:
                    // Each case sets every state-dependent view explicitly, since rows are
                    // recycled and any view left untouched would keep the previous item's
                    // visibility.
                    helper.getView(R.id.item_broadcast_follow_info_layout_ll_broadcasting).setVisibility(View.GONE);
                    helper.getView(R.id.item_broadcast_follow_info_layout_ll_notice).setVisibility(View.VISIBLE);
                    helper.getView(R.id.item_broadcast_follow_info_layout_ll_playback).setVisibility(View.GONE);

                    // The start time is written and shown only for notices; for example, a start
                    // string of 20:00 is displayed as "20:00 开始".
                    helper.setText(R.id.item_broadcast_follow_info_layout_tv_notice_start_time, item.getStartDateStr() + " 开始");
                    helper.getView(R.id.item_broadcast_follow_info_layout_tv_notice_start_time).setVisibility(View.VISIBLE);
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
                    // addFavor runs on every bind of a live row, so it runs again whenever a live
                    // card is rebound, not just once per item.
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
            // These fields are set for all three states, after the switch, so a status that
            // matches no case still gets its title, anchor and count.
            helper.setText(R.id.item_broadcast_follow_info_layout_tv_title, item.getName());
            ImageUtils.loadImageUrl(item.getAnchorImg(), (ImageView) helper.getView(R.id.item_broadcast_info_layout_iv_mc_image), R.mipmap.mine_default_header, R.mipmap.mine_default_header);
            helper.setText(R.id.item_broadcast_info_layout_iv_mc_name, item.getAnchorName());
            // Counts of 1000 or more collapse to the fixed label "999+ 关注": 999 shows as "999 关注",
            // while 1000 and 12345 both show "999+ 关注".
            if (item.getAttentionCount() >= 1000) {
                helper.setText(R.id.item_broadcast_follow_info_layout_follow_count, "999+ 关注");
            } else {
                helper.setText(R.id.item_broadcast_follow_info_layout_follow_count, item.getAttentionCount() + " 关注");
            }
        } catch (Exception e) {
            // An exception skips the rest of this row and is only printed, so a failure before the
            // count step leaves text from the recycled item in place.
            e.printStackTrace();
        }
    }

}
