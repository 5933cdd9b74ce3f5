/*
 * Shows one member-tier panel whose visible section depends on the member-center entity passed to
 * the setter. Taps on the grow-record row open the grow-value screen, and taps on the action label
 * open one of two web pages through WebUtils.
 */
package com.obrevo.walk.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrevo.walk.R;
import com.obrevo.walk.activity.GrowValueActivity;
import com.obrevo.walk.entity.MemberCenterInfoEntity;
import com.obrevo.walk.util.WebUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_member_vip2)
public class MemberVip2Fragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.member_vip2_rl_not_arrive_vip2)
    private RelativeLayout mRLNotArriveVip2;

    @ViewInject(R.id.member_vip2_tv_not_arrive_title)
    private TextView mTVNotArriveTitle;

    @ViewInject(R.id.member_vip2_tv_not_arrive_action)
    private TextView mTVNotArriveAction;

    @ViewInject(R.id.member_vip2_tv_grow_value)
    private TextView mTVGrowValue;

    @ViewInject(R.id.member_vip2_ll_grow_record)
    private LinearLayout mLLGrowRecord;

    @ViewInject(R.id.member_vip2_rl_root)
    private RelativeLayout mRLRoot;

    private MemberCenterInfoEntity mMemberCenterInfoEntity;

    /**
     * Stores the entity and writes straight into the injected views, so call it only once the
     * fragment's view exists.
     */
    public void setmMemberCenterInfoEntity(MemberCenterInfoEntity mMemberCenterInfoEntity) {
        this.mMemberCenterInfoEntity = mMemberCenterInfoEntity;

        // Index 5 reveals the root panel with the total grow value from getData().
        if(mMemberCenterInfoEntity != null && mMemberCenterInfoEntity.getCurrentIndex() == 5) {
            mTVGrowValue.setText("当前成长值：" + mMemberCenterInfoEntity.getData().getTotalGrow());

            mRLRoot.setVisibility(View.VISIBLE);
        } else if(mMemberCenterInfoEntity != null && mMemberCenterInfoEntity.getCurrentIndex() < 4){
            mRLNotArriveVip2.setVisibility(View.VISIBLE);

            mTVNotArriveTitle.setText("一处置业 四季旅居 盛行天下");
            mTVNotArriveAction.setText("一键看房");
        } else {
            mRLNotArriveVip2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void doInit() {
        // Listeners are attached here, after injection, because the fields are still null before
        // then.
        initListener();
    }

    private void initListener(){
        mLLGrowRecord.setOnClickListener(this);
        mTVNotArriveAction.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.member_vip2_ll_grow_record:
                startActivity(new Intent(getActivity(), GrowValueActivity.class));
                break;
            case R.id.member_vip2_tv_not_arrive_action:
                // The page is chosen from the label's current text, so it follows whatever the
                // setter last wrote there.
                if(mTVNotArriveAction.getText().toString().contains("入会")){
                    WebUtils.jumpUrl(getActivity(), "https://template.example/sx-template/#/join-team?from=singlemessage&comeFrom=app", null);
                } else{
                    WebUtils.jumpUrl(getActivity(), "http://area.example/sx-template/#/area?comeFrom=app", null);
                }
                break;
        }
    }

    @Override
    protected void doBusiness() {

    }
}
