/*
 * Binds streams that are currently live in the recommendation feed. When an entry has products, a
 * MarqueeView cycles them through a BroadcastMarqueeFactory and the title is kept to one line;
 * with no products the marquee is hidden and the title may wrap to two lines. The anchor avatar
 * and name, the cover image and a capped follower count are set afterwards, and the like view is
 * animated on every bind.
 */
package com.obrevo.walk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gongwen.marqueen.MarqueeView;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.BroadcastRecommendInfoEntity;
import com.obrevo.walk.factory.BroadcastMarqueeFactory;
import com.obrevo.walk.util.ImageUtils;
import com.obrevo.walk.view.like.LCLikeView;

import java.util.List;

import org.xutils.x;

/**
 * 直播中适配器
 */
public class BroadcastRecommendBroadcastingAdapter extends BaseQuickAdapter<BroadcastRecommendInfoEntity.DataBean.LiveListBean, BaseViewHolder> {

    public BroadcastRecommendBroadcastingAdapter(int layoutResId, List<BroadcastRecommendInfoEntity.DataBean.LiveListBean> data) {
        super(layoutResId, data);
    }

    public BroadcastRecommendBroadcastingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BroadcastRecommendInfoEntity.DataBean.LiveListBean item) {
        try {
            LCLikeView lcLikeView = helper.getView(R.id.item_broadcast_recommend_broadcasting_layout_like);
            // addFavor runs on every bind with no status check, unlike the follow lists, where
            // only the live branch calls it.
            lcLikeView.addFavor();

            TextView tvTitle = helper.getView(R.id.item_broadcast_recommend_broadcasting_layout_title);
            MarqueeView marqueeView = helper.getView(R.id.marqueeView1);
            // An empty product list takes the else branch, which hides the marquee.
            if (item.getProductDTOS().size() > 0) {
                marqueeView.setVisibility(View.VISIBLE);
                // A new factory is built on each bind with the application context from x.app()
                // and given this item's products, replacing whatever factory the recycled marquee
                // held.
                BroadcastMarqueeFactory factory = new BroadcastMarqueeFactory(x.app());
                factory.setData(item.getProductDTOS());
                // 显示或隐藏时的动画
                marqueeView.setInAndOutAnim(R.anim.in_bottom, R.anim.out_top);
                marqueeView.setMarqueeFactory(factory);
                // Flipping starts only with two or more products; with exactly one product the
                // marquee is stopped, so a recycled view that was flipping does not keep animating
                // a single entry.
                if (item.getProductDTOS().size() > 1) {
                    marqueeView.startFlipping();
                } else {
                    marqueeView.stopFlipping();
                }
                // A one-line title leaves room for the marquee; without products the else branch
                // lets the title use up to two lines.
                tvTitle.setSingleLine(true);
            } else {
                marqueeView.setVisibility(View.GONE);
                tvTitle.setSingleLine(false);
                tvTitle.setMaxLines(2);
            }

            helper.setText(R.id.item_broadcast_recommend_broadcasting_layout_title, item.getName());
            ImageUtils.loadImageUrl(item.getAnchorImg(), (ImageView) helper.getView(R.id.item_broadcast_recommend_broadcasting_layout_head_image), R.mipmap.mine_default_header, R.mipmap.mine_default_header);
            helper.setText(R.id.item_broadcast_info_layout_iv_mc_name, item.getAnchorName());
            ImageUtils.loadImageUrl(item.getCoverImg(), (ImageView) helper.getView(R.id.item_broadcast_recommend_broadcasting_layout_image), R.mipmap.default_home_banner, R.mipmap.default_home_banner);
            // Counts of 1000 or more show as "999+ 关注", so 999 reads "999 关注" and 1500 reads "999+
            // 关注".
            if (item.getAttentionCount() >= 1000) {
                helper.setText(R.id.item_broadcast_recommend_broadcasting_layout_follow_count, "999+ 关注");
            } else {
                helper.setText(R.id.item_broadcast_recommend_broadcasting_layout_follow_count, item.getAttentionCount() + " 关注");
            }
        } catch (Exception e) {
            // An exception aborts the remaining steps for this row and is only printed.
            e.printStackTrace();
        }
    }

}
