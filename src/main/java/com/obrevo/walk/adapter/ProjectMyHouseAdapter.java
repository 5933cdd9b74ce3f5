/*
 * Renders each bound property as a row with a combined address and an authentication badge chosen
 * from the item's audit status. convert first writes the address, then takes one branch per
 * status. Values -1, -2, -3 and 0 show the pending badge with a red hint. Value 1 shows the
 * authenticated badge, the default-house marker from the active flag, and the audit time when one
 * is present. Rows are recycled, so a view that a branch does not set keeps the state an earlier
 * item left. Any other status changes none of the five views.
 */
package com.obrevo.walk.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.MyPropertyEntity;

import java.util.List;

public class ProjectMyHouseAdapter extends BaseQuickAdapter<MyPropertyEntity.DataBean.BindListBean, BaseViewHolder> {

    private String source;
    public ProjectMyHouseAdapter(int layoutResId, List<MyPropertyEntity.DataBean.BindListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPropertyEntity.DataBean.BindListBean item) {
        helper.addOnClickListener(R.id.ll_view);
        // The pieces are joined as city, a middle dot, the community name, then block-unit-room
        // with hyphens. For example city "A", community "B", block 3, unit 2 and room 101 give
        // "A·B3-2-101".
        helper.setText(R.id.tv_addres, item.getCity()+"·"+item.getCommunityName()+item.getBlock()+"-"+item.getUnit()+"-"+item.getRoom());

        TextView tvDefaultHouse = (TextView) helper.getView(R.id.tv_default_house);
        TextView tvAuthenticatedMsg = (TextView) helper.getView(R.id.tv_authenticated_msg);
        TextView tvAuthenticatedTime = (TextView) helper.getView(R.id.tv_authenticated_time);
        TextView tvAuthenticated = (TextView) helper.getView(R.id.tv_authenticated);
        TextView tvAuthenticatedWait = (TextView) helper.getView(R.id.tv_authenticated_wait);


        // The -1 and -2 branches differ only in the hint text. Neither sets the hint's visibility,
        // while -3 and 0 force the hint visible.
        if (item.getAuditStatus()==-1) {
            //待认证
            tvDefaultHouse.setVisibility(View.GONE);
            tvAuthenticated.setVisibility(View.GONE);
            tvAuthenticatedWait.setVisibility(View.VISIBLE);
            tvAuthenticatedWait.setText("待认证");
            tvAuthenticatedMsg.setText("需要业主本人进行实名认证");
            tvAuthenticatedMsg.setTextColor(Color.parseColor("#EF4034"));
            tvAuthenticatedTime.setVisibility(View.GONE);

        }
        else if (item.getAuditStatus()==-2) {
            tvAuthenticated.setVisibility(View.GONE);
            tvAuthenticatedWait.setVisibility(View.VISIBLE);
            tvAuthenticatedWait.setText("待认证");
            tvDefaultHouse.setVisibility(View.GONE);
            tvAuthenticatedMsg.setText("账号实名信息与业主信息不一致");
            tvAuthenticatedMsg.setTextColor(Color.parseColor("#EF4034"));
            tvAuthenticatedTime.setVisibility(View.GONE);

        }
        else if (item.getAuditStatus()==-3) {
            tvAuthenticated.setVisibility(View.GONE);
            tvAuthenticatedWait.setVisibility(View.VISIBLE);
            tvAuthenticatedWait.setText("补充房产资料");
            tvAuthenticatedMsg.setText("需要补充房产证明信息");
            tvAuthenticatedMsg.setTextColor(Color.parseColor("#EF4034"));
            tvAuthenticatedTime.setVisibility(View.GONE);
            tvAuthenticatedMsg.setVisibility(View.VISIBLE);
            tvDefaultHouse.setVisibility(View.GONE);

        }
        else if (item.getAuditStatus()==0) {
            //认证中
            tvAuthenticated.setVisibility(View.GONE);
            tvAuthenticatedWait.setVisibility(View.VISIBLE);
            tvAuthenticatedWait.setText("认证中");
            tvAuthenticatedMsg.setText("认证中请耐心等待");
            tvAuthenticatedMsg.setVisibility(View.VISIBLE);
            tvAuthenticatedMsg.setTextColor(Color.parseColor("#EF4034"));
            tvAuthenticatedTime.setVisibility(View.GONE);
            tvDefaultHouse.setVisibility(View.GONE);
        }
        else if (item.getAuditStatus()==1) {
            //已认证
            tvAuthenticated.setText("已认证");
            // An active value of 0 shows the default-house marker and 1 hides it. Any other value
            // leaves the marker as the recycled view had it.
            if (item.getActive() == 0) {
                tvDefaultHouse.setVisibility(View.VISIBLE);

            }else if (item.getActive() == 1){
                tvDefaultHouse.setVisibility(View.GONE);
            }

            tvAuthenticated.setVisibility(View.VISIBLE);
            tvAuthenticatedWait.setVisibility(View.GONE);
            // The time is shown and the hint hidden only for a non-null, non-empty audit time.
            // Otherwise both keep their earlier visibility.
            if (item.getAuditTime() != null && !item.getAuditTime().equals("")){
                tvAuthenticatedTime.setVisibility(View.VISIBLE);
                tvAuthenticatedTime.setText("认证时间："+item.getAuditTime());
                tvAuthenticatedMsg.setVisibility(View.GONE);
            }
        }
    }
}
