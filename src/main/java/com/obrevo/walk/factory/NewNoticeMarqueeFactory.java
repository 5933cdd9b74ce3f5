/*
 * Builds one marquee row per news notice, each from a freshly inflated layout. The marquee base
 * class calls generateMarqueeItemView for each item, which sets the title and shows a second
 * content line only when the item has a subtitle.
 */
package com.obrevo.walk.factory;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.NewsNoticeEntity;

public class NewNoticeMarqueeFactory extends MarqueeFactory<RelativeLayout, NewsNoticeEntity.DataBean> {

    public NewNoticeMarqueeFactory(Context context) {
        super(context);
    }

    @Override
    protected RelativeLayout generateMarqueeItemView(NewsNoticeEntity.DataBean data) {
        RelativeLayout mMarqueeView = (RelativeLayout) View.inflate(mContext, R.layout.item_new_notice_marquee_layout, null);
        TextView mTVTitle = mMarqueeView.findViewById(R.id.item_new_notice_marquee_layout_tv_title);
        TextView mTVContent = mMarqueeView.findViewById(R.id.item_new_notice_marquee_layout_tv_content);

        mTVTitle.setText(data.getTitle());

        // Visibility is set in both branches so the row does not depend on the layout's default;
        // GONE also removes the line's space, so a title-only notice shows a single line.
        if (data.getSubTitle() != null) {
            mTVContent.setText(data.getSubTitle());
            mTVContent.setVisibility(View.VISIBLE);
        } else {
            mTVContent.setVisibility(View.GONE);
        }

        return mMarqueeView;
    }
}
