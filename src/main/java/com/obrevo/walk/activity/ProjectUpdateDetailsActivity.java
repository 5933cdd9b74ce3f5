/*
 * Shows the details of a bound house, with the owner's name, phone and ID number partly masked. It
 * lets the user start an update, which asks the server to check the phone and ID number first.
 * doInit and onCreate copy many intent extras into fields, and onResume formats some of them into
 * the bound views. A tap on the update button calls DataInterface.getPhoneIdCardNoState, and
 * onSuccess reads the reply code. Depending on the code it shows an error dialog or forwards all
 * details to one of two detail activities chosen by applyType.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valravel.updatelibrary.update.BaseDialog;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.ActivityCheckPhoneIdCardNoEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_project_detailsupdate)
public class ProjectUpdateDetailsActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {


    @BindView(R.id.act_setting_iv_back)
    ImageView actSettingIvBack;
    @BindView(R.id.act_setting_ll_title)
    LinearLayout actSettingLlTitle;
    private String applyType;
    private String communityName;
    private String room;
    private String userId;
    private String idNo;
    private String auditTime;
    private String mobile;
    private String active;
    private String ownerName;
    private String auditStatus;
    private String block;
    private String unit;
    private int backCode;
    private String backMsg;
    private String isnewflag;
    private String ownerId;
    private String communityId;
    private ActivityCheckPhoneIdCardNoEntity activityCheckPhoneIdCardNoEntity;
    /**
     * Static reference to the latest instance, set in onCreate.
     */
    public static ProjectUpdateDetailsActivity instance;
    private String houseId;
    /**
     * Held in a field so the dialog's OK listener can cancel it.
     */
    private BaseDialog baseDialog;

    @Override
    protected void doInit() {
        communityName = getIntent().getStringExtra("communityName");
        room = getIntent().getStringExtra("room");
        auditTime = getIntent().getStringExtra("auditTime");
        mobile = getIntent().getStringExtra("mobile");
        idNo = getIntent().getStringExtra("idNo");
        active = getIntent().getStringExtra("active");
        ownerName = getIntent().getStringExtra("ownerName");
        auditStatus = getIntent().getStringExtra("auditStatus");
        projectNameId = getIntent().getStringExtra("projectNameId");
        projectName = getIntent().getStringExtra("projectName");
        block = getIntent().getStringExtra("block");
        unit = getIntent().getStringExtra("unit");
        room = getIntent().getStringExtra("room");
        isnewflag = getIntent().getStringExtra("isnewflag");
        userId = getIntent().getStringExtra("userId");
        communityId = getIntent().getStringExtra("communityId");
        ownerMobile = getIntent().getStringExtra("ownerMobile");
        ownerIdNo = getIntent().getStringExtra("ownerIdNo");
        ownerId = getIntent().getStringExtra("ownerId");
        houseId = getIntent().getStringExtra("houseId");
        applyType = getIntent().getStringExtra("applyType");
    }

    @Override
    public void onSuccess(String result, int request_type) {
        // Only request type 240 is handled here.
        switch (request_type) {
            //校验手机号和身份证号接口

            case 240:
                try {
                    // Any exception while parsing or reading the entity, including a null result,
                    // is caught below and only printed, so no dialog or navigation happens.
                    activityCheckPhoneIdCardNoEntity = JsonParserUtil.getSingleBean(result, ActivityCheckPhoneIdCardNoEntity.class);
                    backCode = activityCheckPhoneIdCardNoEntity.getCode();
                    backMsg = activityCheckPhoneIdCardNoEntity.getMessage();
                    // Codes -1 and -3 show the same title and message, and -2 shows a different
                    // message. Codes other than these and 0 produce no visible result.
                    if (backCode == -1) {
                        showCommitErrorCommitDialog("存在相同身份证业主", "小区存在您相同身份证业主信息，请您联系400-123-4567，我们将协助您进行核对及解决处理");
                    } else if (backCode == -2) {
                        showCommitErrorCommitDialog("无法确认您的业主身份", "您的手机号在小区存在多个不同身份证信息，请您联系400-123-4567，我们将协助您进行核对及解决处理");
                    } else if (backCode == -3) {
                        showCommitErrorCommitDialog("存在相同身份证业主", "小区存在您相同身份证业主信息，请您联系400-123-4567，我们将协助您进行核对及解决处理");
                    } else if (backCode == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("applyType", applyType);
                        intent.putExtra("projectNameId", projectNameId);
                        intent.putExtra("projectName", projectName);
                        intent.putExtra("block", block);
                        intent.putExtra("unit", unit);
                        intent.putExtra("room", room);
                        // The flag is always sent as "isnewflagFalse", whatever value this screen
                        // received.
                        intent.putExtra("isnewflag", "isnewflagFalse");
                        intent.putExtra("userId", userId);
                        intent.putExtra("communityId", communityId);
                        // The owner phone and ID extras are filled from the mobile and idNo
                        // fields, not from the ownerMobile and ownerIdNo fields read in doInit.
                        intent.putExtra("ownerMobile", mobile);
                        intent.putExtra("ownerName", ownerName);
                        intent.putExtra("ownerIdNo", idNo);
                        intent.putExtra("houseId", houseId);
                        intent.putExtra("communityName", communityName);
                        intent.putExtra("auditTime", auditTime);
                        intent.putExtra("mobile", mobile);
                        intent.putExtra("idNo", idNo);
                        intent.putExtra("ownerName", ownerName);
                        intent.putExtra("auditStatus", auditStatus);
                        intent.putExtra("applyType", applyType);
                        intent.putExtra("ownerId", ownerId);
                        // applyType "2" opens IntoTheRealEstateBuluDetailActivity, and any other
                        // value opens IntoTheRealEstateDetailActivity. A null applyType throws
                        // here, the surrounding catch absorbs it, and nothing opens.
                        if (applyType.equals("2")) {
                            intent.setClass(ProjectUpdateDetailsActivity.this, IntoTheRealEstateBuluDetailActivity.class);
                        } else {
                            intent.setClass(ProjectUpdateDetailsActivity.this, IntoTheRealEstateDetailActivity.class);
                        }
                        startActivity(intent);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    public void onError(Throwable ex, int request_type) {


    }

    @Override
    public void onCancelled(int request_type) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void doBusiness() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        block = getIntent().getStringExtra("block");
        unit = getIntent().getStringExtra("unit");
        room = getIntent().getStringExtra("room");
        // tv_room is looked up by hand, as it has no binding annotation.
        tv_room = (TextView) findViewById(R.id.tv_room);
        instance = this;
        // The room label is set only when block is non-empty; block "3", unit "2", room "1501"
        // show as "3-2-1501".
        if (block != null && !block.equals("")) {
            tv_room.setText(block + "-" + unit + "-" + room);
        }
    }

    @OnClick({R.id.act_setting_iv_back, R.id.tv_update_housemsg})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_setting_iv_back:
                finish();
                break;
            case R.id.tv_update_housemsg:
                // Long.parseLong throws NumberFormatException on a null or non-numeric
                // communityId, and nothing here catches it.
                DataInterface.getPhoneIdCardNoState(this, Long.parseLong(communityId), mobile, idNo, houseId, ownerName);
                break;

        }
    }

    private TextView tv_room;

    @Override
    protected void onResume() {
        super.onResume();
        tvProjectValue.setText(communityName);
        // Keeps only the last character of the name. For example, "AB" becomes "*B" and "ABC"
        // becomes "**C". Names of any other length leave the view unchanged. A null ownerName
        // throws here.
        if (ownerName.length() == 2) {
            etHouseName.setText("*" + ownerName.substring(ownerName.length() - 1));
        } else if (ownerName.length() == 3) {
            etHouseName.setText("**" + ownerName.substring(ownerName.length() - 1));
        }
        // Keeps the first three characters and everything from index 7, so an 11-digit number such
        // as 13812345678 shows as 138****5678. A number shorter than 7 characters throws.
        etHouseTel.setText(mobile.substring(0, 3) + "****" + mobile.substring(7));
        // Keeps the first and last three characters around eleven stars, so "ABCDEFGHIJKLMNOPQR"
        // shows as "ABC***********PQR". A value shorter than 3 characters throws.
        etCardNo.setText(idNo.substring(0, 3) + "***********" + idNo.substring(idNo.length() - 3));
        // For audit status "-2" the name and phone labels are switched to applicant wording.
        if (auditStatus.equals("-2")) {
            tv_owner_name.setText("申请人姓名");
            tv_owner_Phone.setText("申请人电话");
        }
    }



    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_owner_name)
    TextView tv_owner_name;
    @BindView(R.id.tv_owner_Phone)
    TextView tv_owner_Phone;
    @BindView(R.id.tv_project_value)
    TextView tvProjectValue;
    @BindView(R.id.ll_check_project)
    LinearLayout llCheckProject;
    @BindView(R.id.ll_house_number)
    LinearLayout llHouseNumber;
    @BindView(R.id.tv_renzheng)
    TextView tvRenzheng;
    @BindView(R.id.tv_room_time)
    TextView tvRoomTime;
    @BindView(R.id.ll_house_number_time)
    LinearLayout llHouseNumberTime;
    @BindView(R.id.et_house_name)
    TextView etHouseName;
    @BindView(R.id.et_house_tel)
    TextView etHouseTel;
    @BindView(R.id.et_card_no)
    TextView etCardNo;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_update_unbind)
    TextView tvUpdateUnbind;
    @BindView(R.id.tv_update_bind)
    TextView tvUpdateBind;
    @BindView(R.id.ll_view_01)
    LinearLayout llView01;
    @BindView(R.id.tv_update_housemsg)
    TextView tvUpdateHousemsg;
    private String projectNameId;
    private String projectName;
    private String ownerMobile;
    private String ownerIdNo;

    /**
     * Builds the dialog from its own layout, fills in the title and message, and makes OK cancel
     * it. Failures are printed instead of being thrown.
     */
    private void showCommitErrorCommitDialog(String strTitle, String strMsg) {
        try {
            baseDialog = new BaseDialog(ProjectUpdateDetailsActivity.this, R.style.HomeAlertDialog, R.layout.dialog_commit_idcardno_checmsg);
            ((TextView) baseDialog.findViewById(R.id.tv_title)).setText(strTitle);
            ((TextView) baseDialog.findViewById(R.id.tv_dialog_msg)).setText(strMsg);
            ((TextView) baseDialog.findViewById(R.id.tv_ok)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseDialog.cancel();
                }
            });
            baseDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
