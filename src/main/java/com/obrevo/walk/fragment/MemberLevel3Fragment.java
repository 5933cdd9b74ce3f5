/*
 * Renders the third tier of the member-level screen from a MemberCenterInfoEntity, matching the
 * member's current index against 2 and reading the level bounds at list position 2. A single call
 * to setmMemberCenterInfoEntity decides what to show: the current-level panel with a progress bar,
 * a panel stating how much growth is still missing, or text giving the threshold of a passed
 * level. doInit only registers click handlers. The setter relies on the injected views already
 * being bound, so it must be called after that.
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
import com.obrevo.walk.view.HorizontalProgressBar;
import com.obrevo.walk.view.MarqueeTextView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Every view id bound by the fields below comes from this layout.
 */
@ContentView(R.layout.fragment_member_level3)
public class MemberLevel3Fragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.member_level3_rl_root)
    private RelativeLayout mRLRoot;
    @ViewInject(R.id.member_level3_rl_not_arrive_level3)
    private RelativeLayout mRLNotArriveLevel3;
    @ViewInject(R.id.frag_member_level3_tv_need_arrive_grow_value)
    private TextView mTVNeedArriveGrowValue;
    @ViewInject(R.id.frag_member_level3_tv_need_grow_value)
    private MarqueeTextView mTVNeedGrowValue;
    @ViewInject(R.id.member_level3_ll_grow_record)
    private LinearLayout mLLGrowRecord;
    @ViewInject(R.id.member_level3_tv_arrive_level3)
    private TextView mTVArriveLevel3;
    @ViewInject(R.id.member_level3_tv_add_grow_value)
    private TextView mTVAddGrowValue;
    @ViewInject(R.id.member_level3_tv_update_grow_value)
    private TextView mTVUpdateGrowValue;
    @ViewInject(R.id.member_level3_tv_increase_grow_value)
    private TextView mTVIncreaseGrowValue;
    @ViewInject(R.id.frag_member_level3_horizontal_progress_Bar)
    private HorizontalProgressBar mHPBProgressBar;
    @ViewInject(R.id.member_level3_tv_min_value)
    private TextView mTVMinValue;
    @ViewInject(R.id.member_level3_tv_max_value)
    private TextView mTVMaxValue;
    private MemberCenterInfoEntity mMemberCenterInfoEntity;
    /**
     * Branches on getCurrentIndex: 2 is this level, below 2 is not reached, and above 3 compares
     * total growth with the position-2 lower bound. Index 3 falls to the final branch. Each branch
     * only makes views visible.
     */
    public void setmMemberCenterInfoEntity(MemberCenterInfoEntity entity){
        mMemberCenterInfoEntity = entity;
        //此处逻辑处理
        if(mMemberCenterInfoEntity != null && mMemberCenterInfoEntity.getCurrentIndex() == 2) {
            initProgressBar();
            mRLRoot.setVisibility(View.VISIBLE);
        } else if (mMemberCenterInfoEntity.getCurrentIndex() < 2) {
            mRLNotArriveLevel3.setVisibility(View.VISIBLE);
            showNotArriveLevel();
        } else if (mMemberCenterInfoEntity.getCurrentIndex() > 3) { //超出了3是vip用户
            // A total equal to the bound counts as reached. For example, bound 1000 and total 1000
            // give 0, so the threshold text is shown.
            if (mMemberCenterInfoEntity.getData().getTotalGrow() - mMemberCenterInfoEntity.getData().getLevelBoundDTOs().get(2).getLevelDown() >= 0) { //超过下限值
                mTVArriveLevel3.setVisibility(View.VISIBLE);
                String text  = "需" + mMemberCenterInfoEntity.getData().getLevelBoundDTOs().get(2).getLevelDown() + "成长值";
                mTVArriveLevel3.setText(text);
            } else {
                mRLNotArriveLevel3.setVisibility(View.VISIBLE);
                showNotArriveLevel();
            }
        }else {
            mTVArriveLevel3.setVisibility(View.VISIBLE);
            String text  = "需" + mMemberCenterInfoEntity.getData().getLevelBoundDTOs().get(2).getLevelDown() + "成长值";
            mTVArriveLevel3.setText(text);
        }
    }

    /**
     * The shortfall is the position-2 lower bound minus total growth. For example, 1000 − 650 =
     * 350, and the same 350 is shown as both growth value and spending amount. From the above-3
     * branch this is always positive, since that branch calls here only when the total is under
     * the bound.
     */
    private void showNotArriveLevel(){
        int needArriveGrowValue = mMemberCenterInfoEntity.getData().getLevelBoundDTOs().get(2).getLevelDown();
        int needGrowValue = mMemberCenterInfoEntity.getData().getLevelBoundDTOs().get(2).getLevelDown() - mMemberCenterInfoEntity.getData().getTotalGrow();
        mTVNeedArriveGrowValue.setText("成长值需达到" + needArriveGrowValue + "点");
        mTVNeedGrowValue.setText("还差" + needGrowValue + "成长值或订房消费" + needGrowValue + "元");
    }
    @Override
    protected void doInit() {
        initListener();
    }
    /**
     * Registers exactly the three views that onClick switches on.
     */
    private void initListener(){
        mLLGrowRecord.setOnClickListener(this);
        mTVAddGrowValue.setOnClickListener(this);
        mTVIncreaseGrowValue.setOnClickListener(this);
    }
    /**
     * Left empty: all content is driven by the setter.
     */
    @Override
    protected void doBusiness() {

    }

    @Override
    public void onClick(View view) {
        // The add and increase views both open the hotel screen, and the record row opens growth
        // history.
        switch (view.getId()) {
            case R.id.member_level3_ll_grow_record:
                startActivity(new Intent(getActivity(), GrowValueActivity.class));
                break;
            case R.id.member_level3_tv_add_grow_value:
            case R.id.member_level3_tv_increase_grow_value:
                startActivity(new Intent(getActivity(), HotelMainActivity.class));
                break;
            default:
                break;
        }
    }
    /**
     * Sets the bar's maximum to the level's upper bound and its start offset to the lower bound,
     * then animates toward total growth. For example, bounds 1000 and 3000 with total 1800 put the
     * target inside that range. The labels echo both bounds.
     */
    private void initProgressBar() {
        mHPBProgressBar.setMaxValue(mMemberCenterInfoEntity.getData().getLevelBoundDTOs().get(2).getLevelUp());
        mHPBProgressBar.setOffsetStart(mMemberCenterInfoEntity.getData().getLevelBoundDTOs().get(2).getLevelDown());
        mTVMinValue.setText(mMemberCenterInfoEntity.getData().getLevelBoundDTOs().get(2).getLevelDown() + "");
        mTVMaxValue.setText(mMemberCenterInfoEntity.getData().getLevelBoundDTOs().get(2).getLevelUp() + "");
        // The chained listener does nothing with progress updates.
        mHPBProgressBar.setProgressWithAnimation(mMemberCenterInfoEntity.getData().getTotalGrow()).setProgressListener(new HorizontalProgressBar.ProgressListener() {
            @Override
            public void currentProgressListener(float progress) {
            }
        });
        mHPBProgressBar.startProgressAnimation();
        // Uses the server-provided getLevelUpLimit rather than a value derived from the bounds.
        mTVUpdateGrowValue.setText("距离升级还差" + mMemberCenterInfoEntity.getData().getLevelUpLimit() + "成长值");
    }
}
