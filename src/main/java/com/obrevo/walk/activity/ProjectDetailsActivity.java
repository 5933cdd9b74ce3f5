/*
 * Shows one house binding's owner data and authentication status, and offers actions on it: make
 * it the default, unbind it, edit the house record, or start authentication again. The house
 * fields arrive as string extras read in doInit, which also sends two asynchronous requests. Their
 * replies come back through onSuccess, where the property account reply sends an authentication
 * check, and that reply may in turn send a house-list check. Each onResume redraws the screen from
 * the extras, choosing texts, masking and visibility by auditStatus. Clicks bound by ButterKnife
 * either call DataInterface, open a confirmation dialog, or pass the extras on to another screen.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valravel.paylibrary.entity.CheckAuthenticationEntity;
import com.valravel.updatelibrary.update.BaseDialog;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.DefaultEntity;
import com.obrevo.walk.entity.PersonInfoEntity;
import com.obrevo.walk.entity.PropertyUserInfoEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.WebUtils;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_project_details)
public class ProjectDetailsActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {
    /**
     * Points at the most recently created instance; it is assigned in onCreate and not cleared
     * anywhere in this class.
     */
    public static ProjectDetailsActivity instance;
    @BindView(R.id.act_setting_iv_back)
    ImageView actSettingIvBack;

    /**
     * Shared by both dialog methods; each call replaces the reference, and the button handlers
     * cancel whatever dialog the field holds at the moment of the tap.
     */
    private   BaseDialog baseDialog;

    /**
     * Raw string extras copied in doInit, null for any key the caller left out; onResume calls
     * methods on auditStatus, ownerName, mobile, idNo and active without null checks, so callers
     * must supply those five.
     */
    private String projectNameId, projectName, block, unit, room, communityId, mobile, idNo, ownerName, ownerId, houseId,
            active, communityName, applyType, id, auditStatus, auditTime, houseWechatId;

    @BindView(R.id.iv_default)
    ImageView iv_default;//是否为默认房产
    @BindView(R.id.ll_call_support)
    LinearLayout ll_call_support;//呼叫支持
    @BindView(R.id.et_house_name)
    TextView etHouseName;//姓名
    @BindView(R.id.et_house_tel)
    TextView etHouseTel;//手机号
    @BindView(R.id.et_card_no)
    TextView etCardNo;//身份证号码
    @BindView(R.id.tv_room)
    TextView tvRoom;//房间号
    @BindView(R.id.ll_check_project)
    LinearLayout llCheckProject;//选择小区

    @BindView(R.id.ll_iv_default)
    LinearLayout ll_iv_default;
    @BindView(R.id.ll_house_number)
    LinearLayout llHouseNumber;//房号
    @BindView(R.id.tv_project_value)
    TextView tv_project_value;
    @BindView(R.id.tv_room_time)
    TextView tv_room_time;

    @BindView(R.id.tv_update_housemsg)
    TextView tvUpdateHousemsg;
    @BindView(R.id.tv_update_unbind)
    TextView tv_update_unbind;
    @BindView(R.id.tv_update_bind)
    TextView tv_update_bind;
    @BindView(R.id.ll_view_01)
    LinearLayout ll_view_01;
    @BindView(R.id.tv_renzheng)
    TextView tv_renzheng;
    @BindView(R.id.tv_01)
    TextView tv_01;
    @BindView(R.id.tv_02)
    TextView tv_02;
    @BindView(R.id.tv_03)
    TextView tv_03;
    @BindView(R.id.tv_04)
    TextView tv_04;

    /**
     * Filled from the authentication-check reply in onSuccess and handed to
     * WebUtils.jumpAuthentication; it stays null until that reply has been parsed.
     */
    private CheckAuthenticationEntity mCheckAuthenticationEntity;

    @Override
    protected void doInit() {
        // Both requests are asynchronous; their replies reach onSuccess as codes 78 and 216, and
        // the 216 reply sends a further authentication request.
        DataInterface.getUserInfo(this);
        DataInterface.getPropertyUserCommunityInfo(this);

        // Keys here must match those the launching screen puts; getStringExtra returns null for a
        // missing key or a value that is not a String.
        communityId = getIntent().getStringExtra("communityId");
        houseId = getIntent().getStringExtra("houseId");
        houseWechatId = getIntent().getStringExtra("houseWechatId");
        ownerId = getIntent().getStringExtra("ownerId");
        projectNameId = getIntent().getStringExtra("projectNameId");
        block = getIntent().getStringExtra("block");
        unit = getIntent().getStringExtra("unit");
        projectName = getIntent().getStringExtra("projectName");
        room = getIntent().getStringExtra("room");
        auditStatus = getIntent().getStringExtra("auditStatus");
        communityName = getIntent().getStringExtra("communityName");
        auditTime = getIntent().getStringExtra("auditTime");
        mobile = getIntent().getStringExtra("mobile");
        idNo = getIntent().getStringExtra("idNo");
        active = getIntent().getStringExtra("active");
        ownerName = getIntent().getStringExtra("ownerName");
        applyType = getIntent().getStringExtra("applyType");
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void doBusiness() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        instance = this;
    }

    /**
     * The listed ids are raw resource integers, while the switch compares against R.id constants,
     * so a view reaches a case only if its id is both listed here and matched below.
     */
    @OnClick({2131297076, 2131299425, 2131298596, 2131298606, 2131297454, 2131297455, 2131297453, 2131299426,
            2131299424, 2131298595, 2131298505})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_setting_iv_back:
                finish();
                break;
            case R.id.iv_default:
                // Only sends the request; the icon changes later, when the 243 reply in onSuccess
                // reports code 0.
                DataInterface.setUpdateDefaultHouse(this, houseWechatId);
                break;
            case R.id.ll_call_support:
                // ACTION_DIAL opens the dialer with the number filled in instead of placing the
                // call, so no call permission is needed.
                callPhone("4000123456");

                break;
            case R.id.tv_update_unbind:
                showCommitUncindDialog();
                break;
            case R.id.tv_update_housemsg:
                Intent intentUpdateMsg = new Intent();
                intentUpdateMsg.putExtra("projectNameId", projectNameId);
                intentUpdateMsg.putExtra("projectName", projectName);
                intentUpdateMsg.putExtra("block", block);
                intentUpdateMsg.putExtra("unit", unit);

                intentUpdateMsg.putExtra("room", room);
                intentUpdateMsg.putExtra("isnewflag", "isnewflagFalse");
                intentUpdateMsg.putExtra("userId", userId);
                intentUpdateMsg.putExtra("communityId", communityId);
                intentUpdateMsg.putExtra("ownerMobile", mobile);
                intentUpdateMsg.putExtra("ownerName", ownerName);
                intentUpdateMsg.putExtra("ownerIdNo", idNo);
                intentUpdateMsg.putExtra("houseId", houseId);
                intentUpdateMsg.putExtra("communityName", communityName);
                intentUpdateMsg.putExtra("auditTime", auditTime);
                intentUpdateMsg.putExtra("mobile", mobile);
                intentUpdateMsg.putExtra("idNo", idNo);
                // Keys put twice keep their last value: ownerName ends as ownerName, and ownerIdNo
                // ends as the CharSequence shown in etCardNo, which onResume masks unless
                // auditStatus is "-3".
                intentUpdateMsg.putExtra("ownerName", ownerName);

                intentUpdateMsg.putExtra("auditStatus", auditStatus);
                intentUpdateMsg.putExtra("applyType", applyType);
                intentUpdateMsg.putExtra("ownerId", ownerId);
                intentUpdateMsg.putExtra("houseId", houseId);
                intentUpdateMsg.putExtra("ownerIdNo",etCardNo.getText());
                intentUpdateMsg.putExtra("id", id);
                intentUpdateMsg.setClass(this, IntoTheRealEstateBuluDetailActivity.class);
                startActivity(intentUpdateMsg);

                break;
            case R.id.tv_update_bind:

                // For "-1", onResume sets the status text to ask the owner to complete real-name
                // authentication, so this button opens the authentication page instead of the edit
                // screen.
                if (auditStatus.equals("-1")){
                    WebUtils.jumpAuthentication(this,mCheckAuthenticationEntity);
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("projectNameId", projectNameId);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("block", block);
                    intent.putExtra("unit", unit);
                    intent.putExtra("room", room);
                    intent.putExtra("isnewflag", "isnewflagFalse");
                    intent.putExtra("userId", userId);
                    intent.putExtra("communityId", communityId);
                    intent.putExtra("ownerMobile", mobile);
                    intent.putExtra("ownerIdNo", idNo);
                    intent.putExtra("houseId", houseId);
                    intent.putExtra("communityName", communityName);
                    intent.putExtra("auditTime", auditTime);
                    intent.putExtra("ownerName", ownerName);
                    intent.putExtra("auditStatus", auditStatus);
                    intent.putExtra("applyType", applyType);
                    intent.putExtra("ownerId", ownerId);
                    intent.putExtra("houseId", houseId);
                    intent.putExtra("ownerIdNo", etCardNo.getText());
                    // For "-2", onResume sets the status text to say the account's real-name data
                    // differs from the owner data, so mobile, ownerName and idNo come from the
                    // logged-in user reply (code 78) instead; these replace the ownerName put
                    // above and are null until that reply is parsed.
                    if (auditStatus.equals("-2")) {
                        intent.putExtra("mobile", strUserInfoPhone);
                        intent.putExtra("ownerName", strUserInfoRealName);
                        intent.putExtra("idNo", strUserInfoIdCard);
                    } else {
                        intent.putExtra("mobile", mobile);
                        intent.putExtra("ownerName", ownerName);
                        intent.putExtra("idNo", idNo);
                    }
                    intent.setClass(this, ProjectUpdateDetailsActivity.class);
                    startActivity(intent);
                }
                break;

        }
    }


    private void showCommitUncindDialog() {
        // The try covers only building and showing the dialog; the number parsing in the OK
        // handler runs later, when the button is tapped.
        try {
            baseDialog = new BaseDialog(this, R.style.HomeAlertDialog, R.layout.dialog_commit_unbindhouse);
            TextView   tv_ok = (TextView) baseDialog.findViewById(R.id.tv_ok);
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    // Both ids are parsed from the string extras at tap time; the dialog closes
                    // right after the request is sent, and the screen itself closes when the
                    // unbind reply arrives in onSuccess.
                    DataInterface.checkAuthenticationUnbind(ProjectDetailsActivity.this, Integer.parseInt(houseWechatId), Integer.parseInt(ownerId));
                    baseDialog.cancel();

                }
            });
            TextView tv_cancle = (TextView) baseDialog.findViewById(R.id.tv_cancle);
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    baseDialog.cancel();
                }
            });
            baseDialog.show();
        } catch (final Exception e) {
            e.printStackTrace();
        }

    }



    public static final int selectTypeOfReport = 1001;

    @Override
    protected void onResume() {
        super.onResume();
        // The project label is overwritten by communityName a few lines down, so what it finally
        // shows is communityName.
        if (projectName != null) {
            tv_project_value.setText(projectName);
        }
        // The room label is changed only when all three parts are present; block "3", unit "2" and
        // room "1101" give "3-2-1101".
        if (block != null && unit != null && room != null) {
            tvRoom.setText(block + "-" + unit + "-" + room);
        }


        tv_project_value.setText(communityName);
        // Status "-3" shows the owner data in full; every other status masks it below.
        if (auditStatus.equals("-3")) {
            etHouseName.setText(ownerName);
            etHouseTel.setText(mobile);
            etCardNo.setText(idNo);

        } else {
            // A two-character name keeps its last character after one star, e.g. "AB" becomes
            // "*B"; any other length gets two stars, e.g. "ABC" becomes "**C". An empty name makes
            // substring throw.
            if (ownerName.length()==2){
                etHouseName.setText("*"+ownerName.substring(ownerName.length() - 1));
            }else {
                etHouseName.setText("**"+ownerName.substring(ownerName.length() - 1));
            }
            // Keeps the first three and everything from index 7 onward, so "13800001111" becomes
            // "138****1111"; a mobile shorter than 7 characters makes substring throw.
            etHouseTel.setText(mobile.substring(0, 3) + "****" + mobile.substring(7));
            // Keeps the first and last three characters around eleven stars, so an 18-character id
            // shows as 17 characters; fewer than 3 characters make substring throw.
            etCardNo.setText(idNo.substring(0, 3) + "***********" + idNo.substring(idNo.length() - 3));
        }
        // active "0" draws the switch as on, the same icon the 243 reply sets after a successful
        // default change.
        if (active.equals("0")) {
            iv_default.setImageDrawable(getDrawable(R.drawable.iv_button_open));
        } else {
            iv_default.setImageDrawable(getDrawable(R.drawable.iv_button_closed));
        }

        //判断 是否隐藏默认选择
        if (auditStatus.equals("1") && active.equals("0")) {
            // The default switch row is hidden for a binding that is authenticated and already the
            // default; it is shown for an authenticated one that is not, and left as it is for
            // every other status.
            ll_iv_default.setVisibility(View.GONE);
        } else if (auditStatus.equals("1")) {
            ll_iv_default.setVisibility(View.VISIBLE);
        }


        // Only status "1" shows the audit time; each other handled status replaces it with a red
        // message, and an unlisted status leaves the text unchanged.
        if (auditStatus.equals("1")) {
            tv_room_time.setText(auditTime);
        } else if (auditStatus.equals("-1")) {
            ll_call_support.setVisibility(View.VISIBLE);

            tv_room_time.setText("需要业主本人进行实名认证");
            tv_room_time.setTextColor(Color.parseColor("#EF4034"));
            tv_update_bind.setText("业主实名认证");
        } else if (auditStatus.equals("-2")) {
            tv_room_time.setText("账号实名信息与业主信息不一致");
            tv_room_time.setTextColor(Color.parseColor("#EF4034"));
            ll_call_support.setVisibility(View.VISIBLE);
        } else if (auditStatus.equals("-3")) {
            tv_room_time.setText("需要补充房产证明");
            tv_room_time.setTextColor(Color.parseColor("#EF4034"));
            ll_call_support.setVisibility(View.VISIBLE);
        } else if (auditStatus.equals("0")) {
            tv_room_time.setText("认证中请耐心等待");
            tv_room_time.setTextColor(Color.parseColor("#EF4034"));
            ll_call_support.setVisibility(View.GONE);
            ll_iv_default.setVisibility(View.GONE);
            tv_03.setVisibility(View.VISIBLE);
            tv_04.setVisibility(View.VISIBLE);
        }

        // Runs after the chain above and overrides its visibility: for "-3" and "-1" the
        // call-support row ends hidden even though the chain showed it.
        if (auditStatus.equals("-3")) {
            tvUpdateHousemsg.setVisibility(View.VISIBLE);
            ll_view_01.setVisibility(View.GONE);
            ll_call_support.setVisibility(View.GONE);
            ll_iv_default.setVisibility(View.GONE);
            tv_01.setVisibility(View.GONE);
            tv_02.setVisibility(View.GONE);
        } else if (auditStatus.equals("-1") || auditStatus.equals("-2")) {
            tvUpdateHousemsg.setVisibility(View.GONE);
            ll_view_01.setVisibility(View.VISIBLE);
            ll_iv_default.setVisibility(View.GONE);
            ll_call_support.setVisibility(View.GONE);

        }


        //判断认证中房号隐藏
        if (auditStatus.equals("1") || auditStatus.equals("0")) {
            // Authenticated and pending bindings never show the ll_view_01 row or the first two
            // notes.
            ll_view_01.setVisibility(View.GONE);
            tv_01.setVisibility(View.GONE);
            tv_02.setVisibility(View.GONE);
        } else if (auditStatus.equals("1")) {
            ll_view_01.setVisibility(View.VISIBLE);
        }


        // Last step for "-2": it shows call support again after the block above hid it, renames
        // the bind button, and swaps the first two notes for the last two.
        if (auditStatus.equals("-2")) {
            ll_call_support.setVisibility(View.VISIBLE);
            tv_update_bind.setText("业主信息修改");
            tv_01.setVisibility(View.GONE);
            tv_02.setVisibility(View.GONE);
            tv_03.setVisibility(View.VISIBLE);
            tv_04.setVisibility(View.VISIBLE);

        }

    }

    private void callPhone(String strPhoneNumber) {
        //跳转到拨号界面，同时传递电话号码
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + strPhoneNumber));
        startActivity(dialIntent);
    }

    /**
     * Builds a second confirmation dialog whose OK button opens the authentication page with the
     * stored authentication entity; like the unbind dialog, it replaces the shared baseDialog
     * field.
     */
    private void showToAuthorDialog() {
        try {
            baseDialog = new BaseDialog(this, R.style.HomeAlertDialog, R.layout.dialog_commit_cant_add_house);
            TextView tv_cancle = (TextView) baseDialog.findViewById(R.id.tv_cancle);
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    baseDialog.cancel();
                }
            });
            TextView tv_ok = (TextView) baseDialog.findViewById(R.id.tv_ok);
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    WebUtils.jumpAuthentication(ProjectDetailsActivity.this, mCheckAuthenticationEntity);
                    baseDialog.cancel();
                }
            });

            baseDialog.show();
        } catch (final Exception e) {
            e.printStackTrace();
        }

    }

    private String personinfoMobile;
    private PropertyUserInfoEntity mPropertyUserInfoEntity;
    private DefaultEntity defaultEntity;
    @Override
    public void onSuccess(String results, int inputCode) {
        // inputCode identifies which DataInterface request the reply belongs to; a code not listed
        // here is ignored.
        switch (inputCode) {
            case 238://解绑房产
                finish();
                break;
            case 78://用户信息

                try {
                    PersonInfoEntity personInfoEntity = JsonParserUtil.getSingleBean(results, PersonInfoEntity.class);
                    personinfoMobile = personInfoEntity.getData().getPhone();

                    // userId is passed on by both edit intents in onViewClicked and is null there
                    // until this reply has been parsed.
                    userId = personInfoEntity.getData().getUserId();

                    strUserInfoPhone = personInfoEntity.getData().getPhone();
                    strUserInfoRealName = personInfoEntity.getData().getRealName();
                    strUserInfoIdCard = personInfoEntity.getData().getIdCard();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 216://物业账号信息

                try {
                    // The authentication check is sent only after strAccountId is set, so by the
                    // time its reply (236) arrives, the account id needed below is already stored.
                    mPropertyUserInfoEntity = JsonParserUtil.getSingleBean(results, PropertyUserInfoEntity.class);
                    strAccountId = mPropertyUserInfoEntity.getData().getAccountId();
                    DataInterface.checkAuthenticationHouse(ProjectDetailsActivity.this, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case 236://实名认证结果

                try {
                    mCheckAuthenticationEntity = JsonParserUtil.getSingleBean(results, CheckAuthenticationEntity.class);
                    strCode = mCheckAuthenticationEntity.getData().getCode();
                    realName = mCheckAuthenticationEntity.getData().getData().getName();
                    realIdNo = mCheckAuthenticationEntity.getData().getData().getIdNum();
                    // The service code is reduced to a flag for the list request: "12" becomes
                    // "1", and any other value becomes "0".
                    if (strCode.equals("12")) {
                        strCode = "1";
                    } else {
                        strCode = "0";
                    }
                    strMSg = mCheckAuthenticationEntity.getData().getMsg();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The house-list request needs both the account id from the 216 reply and the flag
                // above; Integer.parseInt expects both to be numeric strings.
                if (strAccountId != null && !strAccountId.equals("") && strCode != null && !strCode.equals("")) {
                    DataInterface.checkAuthenticationHouseList(ProjectDetailsActivity.this, Integer.parseInt(strAccountId), Integer.parseInt(strCode), realName, realIdNo);
                }


                break;

            case 243://设置默认房产
                try {
                    defaultEntity = JsonParserUtil.getSingleBean(results, DefaultEntity.class);
                    // A code of 0 broadcasts the refresh extra so that receivers listening for
                    // ACTION_NAME reload, and switches the icon to the default look; any other
                    // code leaves the screen unchanged.
                    if (defaultEntity.getCode() == 0) {
                        Intent intent = new Intent(ACTION_NAME);
                        intent.putExtra("IsRefrash", "IsRefrash");
                        sendBroadcast(intent);
                        iv_default.setImageDrawable(getDrawable(R.drawable.iv_button_open));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

        }
    }
    private String strUserInfoRealName;
    private String strUserInfoPhone;
    private String strUserInfoIdCard;
    private String userId;
    private String strAccountId;//accountId
    private String strCode;//code
    private String realName;//realName
    private String realIdNo;//realIdNo
    private String strMSg;
    private String roomNo;

    /**
     * Receivers must register for this exact action string to receive the refresh broadcast sent
     * after a default change.
     */
    private final String ACTION_NAME = "sendBroadcast";

    @Override
    public void onCancelled(int inputCode) {

    }

    @Override
    public void onError(Throwable arg0, int inputCode) {

    }

    @Override
    public void onClick(View v) {

    }

}
