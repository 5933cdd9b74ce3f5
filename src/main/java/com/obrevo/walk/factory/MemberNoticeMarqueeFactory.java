/*
 * Builds one marquee row per member-center information entry, showing only the entry's title. Each
 * row comes from a freshly inflated layout, using the context kept by the marquee base class.
 */
package com.obrevo.walk.factory;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.MemberCenterEntity;

public class MemberNoticeMarqueeFactory extends MarqueeFactory<RelativeLayout, MemberCenterEntity.DataBean.InformationsBean> {

    public MemberNoticeMarqueeFactory(Context context) {
        super(context);
    }

    @Override
    protected RelativeLayout generateMarqueeItemView(MemberCenterEntity.DataBean.InformationsBean data) {
        RelativeLayout mMarqueeView = (RelativeLayout) View.inflate(mContext, R.layout.item_member_notice_marquee_layout, null);
        TextView mTVTitle = mMarqueeView.findViewById(R.id.item_new_notice_marquee_layout_tv_title);

        mTVTitle.setText(data.getInformationTitle());

        return mMarqueeView;
    }
}
