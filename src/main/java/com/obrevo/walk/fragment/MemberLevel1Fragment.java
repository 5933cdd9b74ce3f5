/*
 * Displays a member-level panel whose layout and views are bound through the xUtils @ContentView
 * and @ViewInject annotations. setmMemberCenterInfoEntity picks what to show from the current
 * index: index 0 reveals the current-level block and fills the progress bar from the first level
 * bound, and any other index reveals the next-level label. doInit wires the grow-record row and
 * the add-value text to onClick, which opens GrowValueActivity or HotelMainActivity. Views are
 * used directly, so the entity must be set only after injection has filled the fields.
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

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_member_level1)
public class MemberLevel1Fragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.frag_member_level1_horizontal_progress_Bar)
    private HorizontalProgressBar mHPBProgressBar;//进度条

    @ViewInject(R.id.member_level1_rl_current_level1)
    private RelativeLayout mRLCurrentLevel1;//当前等级
    @ViewInject(R.id.member_level1_tv_arrive_level1)
    private TextView mTVArriveLevel1;//即将到达等级
    @ViewInject(R.id.member_level1_tv_update_grow_value)
    private TextView mTVUpdateGrowValue;//升级所需成长值
    @ViewInject(R.id.member_level1_ll_grow_record)
    private LinearLayout mLLGrowRecord;//成长值

    @ViewInject(R.id.member_level1_tv_add_grow_value)
    private TextView mTVAddGrowValue;//如何增加成长值
    @ViewInject(R.id.member_level1_tv_min_value)
    private TextView mTVMinValue;//最小值
    @ViewInject(R.id.member_level1_tv_max_value)
    private TextView mTVMaxValue;//最大值

    /**
     * Kept only for initProgressBar, which reads its first level bound, total growth and level-up
     * limit.
     */
    private MemberCenterInfoEntity mMemberCenterInfoEntity;//数据

    /**
     * A null entity is stored, but nothing on screen changes.
     */
    public void setmMemberCenterInfoEntity(MemberCenterInfoEntity memberCenterInfoEntity) {
        this.mMemberCenterInfoEntity = memberCenterInfoEntity;
        if (mMemberCenterInfoEntity != null) {
            if (mMemberCenterInfoEntity.getCurrentIndex() == 0) {
                mRLCurrentLevel1.setVisibility(View.VISIBLE);//当前等级
                initProgressBar();//重点：进度条
            } else {
                // Any non-zero index, whether below 4 or not, makes mTVArriveLevel1 visible.
                if (mMemberCenterInfoEntity.getCurrentIndex() < 4) {
                    mTVArriveLevel1.setVisibility(View.VISIBLE);//即将达到等级1

                } else {
                    mTVArriveLevel1.setVisibility(View.VISIBLE);//即将达到等级1
                }
            }

        }
    }

    @Override
    protected void doBusiness() {

    }

    @Override
    protected void doInit() {
        initListener();
    }

    private void initListener() {
        mLLGrowRecord.setOnClickListener(this);
        mTVAddGrowValue.setOnClickListener(this);
    }

    /*配置进度条*/
    private void initProgressBar() {
        // Element 0 of levelBoundDTOs supplies both ends: levelUp as the bar's maximum and
        // levelDown as its start offset. An empty list throws here.
        mHPBProgressBar.setMaxValue(mMemberCenterInfoEntity.getData().getLevelBoundDTOs().get(0).getLevelUp());
        mHPBProgressBar.setOffsetStart(mMemberCenterInfoEntity.getData().getLevelBoundDTOs().get(0).getLevelDown());
        // Concatenating with an empty string turns each bound into a String, so setText shows the
        // number rather than taking an int as a resource id. For example, levelDown 0 and levelUp
        // 100 give the labels "0" and "100".
        mTVMinValue.setText(mMemberCenterInfoEntity.getData().getLevelBoundDTOs().get(0).getLevelDown() + "");
        mTVMaxValue.setText(mMemberCenterInfoEntity.getData().getLevelBoundDTOs().get(0).getLevelUp() + "");
        // The bar animates to totalGrow, e.g. 40 with the bounds above, and the attached progress
        // listener does nothing.
        mHPBProgressBar.setProgressWithAnimation(mMemberCenterInfoEntity.getData().getTotalGrow())
                .setProgressListener(new HorizontalProgressBar.ProgressListener() {
                    @Override
                    public void currentProgressListener(float currentValue) {
                    }
                });
        // Called after all values are set, so the animation runs with the final maximum, offset
        // and target.
        mHPBProgressBar.startProgressAnimation();
        // The remaining growth comes from getLevelUpLimit as given, not from the bounds above.
        mTVUpdateGrowValue.setText("距离升级还差" + mMemberCenterInfoEntity.getData().getLevelUpLimit() + "成长值");
    }

    @Override
    public void onClick(View v) {
        // The two cases match the two views registered in initListener; clicks from any other view
        // are ignored.
        switch (v.getId()) {
            case R.id.member_level1_ll_grow_record:
                startActivity(new Intent(getActivity(), GrowValueActivity.class));
                break;
            case R.id.member_level1_tv_add_grow_value:
                startActivity(new Intent(getActivity(), HotelMainActivity.class));
                break;
        }
    }
}
