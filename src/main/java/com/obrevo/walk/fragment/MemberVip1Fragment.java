/*
 * Shows the first VIP tier of the member screen from a MemberCenterInfoEntity, matching the
 * current index against 4. It shows the current panel with total growth, a not-reached panel, or a
 * passed marker. No level bounds are read. doInit wires three click targets: one opens growth
 * history, and the other two open fixed web pages through WebUtils. The setter writes to injected
 * views, so it must follow view binding.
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

/**
 * This layout defines the view ids bound by the fields below.
 */
@ContentView(R.layout.fragment_member_vip1)
public class MemberVip1Fragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.member_vip1_rl_root)
    private RelativeLayout mRLRoot;
    @ViewInject(R.id.member_vip1_rl_not_arrive_vip1)
    private RelativeLayout mRlNotArriveVip1;
    @ViewInject(R.id.member_vip1_tv_grow_value)
    private TextView mTVGrowValue;
    @ViewInject(R.id.member_vip1_tv_one_key_add_us)
    private TextView mTVOneKeyAddUs;
    @ViewInject(R.id.member_vip1_ll_grow_record)
    private LinearLayout mLLGrowRecord;
    @ViewInject(R.id.member_vip1_tv_not_arrive_action)
    private TextView mTVNotArriveAction;
    @ViewInject(R.id.member_vip1_tv_arrive_vip1)
    private TextView mTVArriveVip1;
    private MemberCenterInfoEntity mMemberCenterInfoEntity;
    /**
     * Index 4 is this tier and shows the total growth. Below 4 only reveals the not-reached panel,
     * with no numbers filled in. Above 4 reveals the arrived view, whose text comes from the
     * layout since none is set here.
     */
    public void setmMemberCenterInfoEntity(MemberCenterInfoEntity entity){
        mMemberCenterInfoEntity = entity;
        //此处对逻辑进行处理
        if(mMemberCenterInfoEntity != null && mMemberCenterInfoEntity.getCurrentIndex() == 4) {
            mTVGrowValue.setText("当前成长值：" + mMemberCenterInfoEntity.getData().getTotalGrow());
            mRLRoot.setVisibility(View.VISIBLE);
        } else if (mMemberCenterInfoEntity.getCurrentIndex() < 4) {
            mRlNotArriveVip1.setVisibility(View.VISIBLE);
        } else {
            mTVArriveVip1.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void doInit() {
        initListener();
    }
    /**
     * Exactly the three views switched on in onClick are registered.
     */
    private void initListener(){
        mLLGrowRecord.setOnClickListener(this);
        mTVOneKeyAddUs.setOnClickListener(this);
        mTVNotArriveAction.setOnClickListener(this);
    }
    /**
     * No work: the setter drives all content.
     */
    @Override
    protected void doBusiness() {

    }

    @Override
    public void onClick(View view) {
        // The record row opens growth history. The other two views each pass a fixed address to
        // WebUtils.jumpUrl with a null last argument.
        switch (view.getId()) {
            case R.id.member_vip1_ll_grow_record:
                startActivity(new Intent(getActivity(), GrowValueActivity.class));
                break;
            case R.id.member_vip1_tv_one_key_add_us:
                //点击一键入驻
                WebUtils.jumpUrl(getActivity(), "https://template.partner.example/template/#/join-team?from=singlemessage&comeFrom=app", null);
                break;
            case R.id.member_vip1_tv_not_arrive_action:
                //点击合作民宿的url
                WebUtils.jumpUrl(getActivity(), "http://wx.partner.example/template/#/area?comeFrom=app", null);
                break;
            default:
                break;
        }
    }
}
