/*
 * Binds each recommended playback entry to one list row: cover image, title, anchor avatar and
 * name, and a follow-count label. BaseQuickAdapter calls convert for each row it shows, passing
 * the recycled holder and the entry at that position.
 */
package com.obrevo.walk.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.BroadcastRecommendPlaybackEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class BroadcastRecommendPalyBackAdapter extends BaseQuickAdapter<BroadcastRecommendPlaybackEntity.DataBean, BaseViewHolder> {


    public BroadcastRecommendPalyBackAdapter(int layoutResId, List<BroadcastRecommendPlaybackEntity.DataBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, BroadcastRecommendPlaybackEntity.DataBean item) {
        // Any exception while binding is caught and printed, so one bad entry does not stop the
        // list; fields set before the failure stay bound, and later ones keep their recycled
        // values.
        try {
            // The same drawable serves as placeholder while loading and as fallback on error.
            ImageUtils.loadImageUrl(item.getCoverImg(), (ImageView) helper.getView(R.id.item_broadcast_recommend_playback_layout_iv_image), R.mipmap.default_mall, R.mipmap.default_mall);
            helper.setText(R.id.item_broadcast_recommend_playback_layout_tv_title, item.getName());

            ImageUtils.loadImageUrl(item.getAnchorImg(), (ImageView) helper.getView(R.id.item_broadcast_recommend_playback_layout_iv_mc_image), R.mipmap.mine_default_header, R.mipmap.mine_default_header);
            helper.setText(R.id.item_broadcast_recommend_playback_layout_tv_mc_image, item.getAnchorName());

            // Counts of 1000 or more collapse to a fixed "999+" label; e.g. 999 shows "999 关注" and
            // 1000 shows "999+ 关注".
            if (item.getAttentionCount() >= 1000) {
                helper.setText(R.id.item_broadcast_recommend_playback_layout_tv_follow_count, "999+ 关注");
            } else {
                helper.setText(R.id.item_broadcast_recommend_playback_layout_tv_follow_count, item.getAttentionCount() + " 关注");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
