/*
 * Shows the fourth tier of the member-level screen from a MemberCenterInfoEntity, matching the
 * current index against 3 and reading the level bounds at list position 3. Unlike the lower tiers,
 * the current-level view here only prints the total growth and has no progress bar. For any index
 * above 3, the total is compared directly with this level's lower bound. doInit wires three click
 * targets, and the setter needs the injected views to be bound first.
 */
package com.obrevo.walk.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrevo.walk.R;
import com.obrevo.walk.activity.GrowValueActivity;
import com.obrevo.walk.activity.HotelMainActivity;
import com.obrevo.walk.entity.MemberCenterInfoEntity;
import com.obrevo.walk.view.MarqueeTextView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Provides the view ids that the fields below bind to.
 */
@ContentView(R.layout.fragment_member_level4)
public class MemberLevel4Fragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.member_level4_rl_root)
    private RelativeLayout mRLRoot;
    @ViewInject(R.id.member_level4_rl_not_arrive_level4)
    private RelativeLayout mRLNotArriveLevel4;
    @ViewInject(R.id.frag_member_level4_tv_need_arrive_grow_value)
    private TextView mTVNeedArriveGrowValue;
    @ViewInject(R.id.frag_member_level4_tv_need_grow_value)
    private MarqueeTextView mTVNeedGrowValue;
    @ViewInject(R.id.member_level4_ll_grow_record)
    private LinearLayout mLLGrowRecord;
    @ViewInject(R.id.member_level4_tv_arrive_level4)
    private TextView mTVArriveLevel4;
    @ViewInject(R.id.member_level4_tv_add_grow_value)
    private TextView mTVAddGrowValue;
    @ViewInject(R.id.member_level4_tv_update_grow_value)
    private TextView mTVUpdateGrowValue;
    @ViewInject(R.id.member_level4_tv_increase_grow_value)
    private TextView mTVIncreaseGrowValue;
    private MemberCenterInfoEntity mMemberCenterInfoEntity;
    /**
     * Index 3 shows the current panel, and below 3 shows the not-reached panel. For any higher
     * index there is no separate check, so it goes straight to comparing total growth with the
     * position-3 lower bound.
     */
    public void setmMemberCenterInfoEntity(MemberCenterInfoEntity entity){
        mMemberCenterInfoEntity = entity;
        //此处对数据进行判断，逻辑
        if(mMemberCenterInfoEntity != null && mMemberCenterInfoEntity.getCurrentIndex() == 3) {
            mTVUpdateGrowValue.setText("当前成长值：" + mMemberCenterInfoEntity.getData().getTotalGrow());
            mRLRoot.setVisibility(View.VISIBLE);
        } else if (mMemberCenterInfoEntity.getCurrentIndex() < 3) {
            mRLNotArriveLevel4.setVisibility(View.VISIBLE);
            showNotArriveLevel();
        } else if(mMemberCenterInfoEntity.getData().getTotalGrow() - mMemberCenterInfoEntity.getData().getLevelBoundDTOs().get(3).getLevelDown() >= 0) {
            mTVArriveLevel4.setVisibility(View.VISIBLE);
            String text  = "需" + mMemberCenterInfoEntity.getData().getLevelBoundDTOs().get(3).getLevelDown() + "成长值";
            mTVArriveLevel4.setText(text);
        } else {
            mRLNotArriveLevel4.setVisibility(View.VISIBLE);
            showNotArriveLevel();
        }
    }
    /**
     * Computes the shortfall as the position-3 lower bound minus total growth. For example, 3000 −
     * 2400 = 600, shown both as growth value and as spending amount. From the last branch the
     * total is under the bound, so the result is at least 1.
     */
    private void showNotArriveLevel(){
        int needArriveGrowValue = mMemberCenterInfoEntity.getData().getLevelBoundDTOs().get(3).getLevelDown();
        int needGrowValue = mMemberCenterInfoEntity.getData().getLevelBoundDTOs().get(3).getLevelDown() - mMemberCenterInfoEntity.getData().getTotalGrow();
        mTVNeedArriveGrowValue.setText("成长值需达到" + needArriveGrowValue + "点");
        mTVNeedGrowValue.setText("还差" + needGrowValue + "成长值或订房消费" + needGrowValue + "元");
    }
    @Override
    protected void doInit() {
        initListener();
    }
    /**
     * Only these three views are wired, matching the cases in onClick.
     */
    private void initListener(){
        mLLGrowRecord.setOnClickListener(this);
        mTVIncreaseGrowValue.setOnClickListener(this);
        mTVAddGrowValue.setOnClickListener(this);
    }
    /**
     * Empty: all display logic runs in the setter.
     */
    @Override
    protected void doBusiness() {

    }

    @Override
    public void onClick(View view) {
        // The increase and add views open the same hotel screen through separate cases, and the
        // record row opens growth history.
        switch (view.getId()) {
            case R.id.member_level4_ll_grow_record:
                startActivity(new Intent(getActivity(), GrowValueActivity.class));
                break;
            case R.id.member_level4_tv_increase_grow_value:
                startActivity(new Intent(getActivity(), HotelMainActivity.class));
                break;
            case R.id.member_level4_tv_add_grow_value:
                startActivity(new Intent(getActivity(), HotelMainActivity.class));
                break;
            default:
                break;
        }
    }
}
