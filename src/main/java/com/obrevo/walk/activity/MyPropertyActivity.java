/*
 * Shows the user's bound houses in a list, and lets them open one house's details or start adding
 * a house. doInit registers a receiver for a broadcast the activity sends itself, builds the
 * adapter over projectList, and fires DataInterface requests; replies arrive in onSuccess keyed by
 * request code. Code 216 leads to checkAuthenticationHouse, 236 leads to
 * checkAuthenticationHouseList, and 237 fills projectList. Values saved from earlier replies
 * (account id, authentication result, phone, user id) are read by later replies and by the
 * add-house button. Coming back to the activity sends the broadcast, which clears and reloads the
 * list.
 */
package com.obrevo.walk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valravel.paylibrary.entity.CheckAuthenticationEntity;
import com.valravel.updatelibrary.update.BaseDialog;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.MyHouseAdapter;
import com.obrevo.walk.adapter.ProjectMyHouseAdapter;
import com.obrevo.walk.entity.MyPropertyEntity;
import com.obrevo.walk.entity.PersonInfoEntity;
import com.obrevo.walk.entity.PropertyUserInfoEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.SPUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.ExceptionView;
import com.obrevo.walk.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_my_property)
public class MyPropertyActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {


    /**
     * These views are filled by ButterKnife.bind in onCreate; each id must exist in the layout, or
     * the binding throws while the activity is being created.
     */
    @BindView(R.id.act_setting_iv_back)
    ImageView actSettingIvBack;
    @BindView(R.id.tv_into_the_real_estate)
    TextView tvIntoTheRealEstate;
    @BindView(R.id.tv_to_see)
    TextView tvToSee;

    @BindView(R.id.ll_data_is_null)
    LinearLayout llDataIsNull;
    private ProjectMyHouseAdapter mProjectMyHouseAdapter;


    private MyHouseAdapter myHouseAdapter;
    private MyPropertyEntity myPropertyEntity;


    private BaseDialog baseDialog;


    private CheckAuthenticationEntity mCheckAuthenticationEntity;
    private PropertyUserInfoEntity mPropertyUserInfoEntity;
    /**
     * strAccountId comes from reply 216; strCode, realName and realIdNo come from reply 236. They
     * stay null until those replies are parsed.
     */
    private String strAccountId, strCode, realName, realIdNo;
    /**
     * Set from strCode in reply 236: 1 when the code is "12", otherwise 0. It is sent on with
     * checkAuthenticationHouseList.
     */
    private int strNewCode;
    private String strMSg;
    private RecyclerView recycle_view_project;
    /**
     * The action string must be the same for registerReceiver and for the Intent built in
     * onRestart, or reloads never arrive.
     */
    private final String ACTION_NAME = "sendBroadcast";
    private String phone;
    private String userId;
    private String personinfoMobile;
    /**
     * Kept as a field, so a click on a house whose auditStatus is neither -2 nor -3 sends the
     * value left by the previous click (0 before any).
     */
    private int applyType;

    /**
     * Listens for ACTION_NAME, which this activity broadcasts to itself from onRestart to reload
     * the list. Broadcasts from other apps are kept out: by the flag from API 33, before that by
     * the app's signature-level INTERNAL_BROADCAST permission.
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(ACTION_NAME);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroadcastReceiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED); // 注册
        } else {
            registerReceiver(mBroadcastReceiver, myIntentFilter, com.obrevo.walk.Manifest.permission.INTERNAL_BROADCAST, null); // 注册
        }
        System.out.println("广播注册");
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String isRefrash = intent.getStringExtra("IsRefrash");
            // The list is cleared on every delivery, even when the extra does not match. Only the
            // matching case requests fresh data.
            projectList.clear();
            if ("IsRefrash".equals(isRefrash)) {
                DataInterface.getPropertyUserCommunityInfo(MyPropertyActivity.this);
                DataInterface.getUserInfo(MyPropertyActivity.this);
                // Redraws the emptied list at once. Rows come back only when a later 237 reply
                // adds them, because that case appends with addAll.
                mProjectMyHouseAdapter.notifyDataSetChanged();
            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void parseMyActivityInfo(String strResult) {

    }

    @Override
    protected void doInit() {
        // The receiver and the adapter are set up before any request goes out, because onSuccess
        // for 237 uses recycle_view_project and mProjectMyHouseAdapter.
        registerBoradcastReceiver();
        initProject();
        DataInterface.checkIsOwner(this);
        DataInterface.getPropertyUserCommunityInfo(this);
        DataInterface.getUserInfo(this);


    }

    /**
     * Backs mProjectMyHouseAdapter directly, so clearing or appending here and then notifying the
     * adapter updates what is shown.
     */
    private List<MyPropertyEntity.DataBean.BindListBean> projectList = new ArrayList<MyPropertyEntity.DataBean.BindListBean>();

    int space = 10;

    private void initProject() {
        recycle_view_project = (RecyclerView) findViewById(R.id.recycle_view_project);
        mProjectMyHouseAdapter = new ProjectMyHouseAdapter(R.layout.item_my_home_list, projectList);
        // Shown by the adapter while projectList is empty, for example between a refresh clear and
        // the next 237 reply.
        mProjectMyHouseAdapter.setEmptyView(ExceptionView.getExceptionView(this, R.mipmap.my_house_null, "努力为您加载名下相关房产信息"));
        recycle_view_project.setLayoutManager(new LinearLayoutManager(this));
        // space is 10 and passes through SpacesItemDecoration.px2dp before being used as the gap
        // between rows.
        recycle_view_project.addItemDecoration(new SpacesItemDecoration(SpacesItemDecoration.px2dp(space)));
        recycle_view_project.setAdapter(mProjectMyHouseAdapter);
        mProjectMyHouseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent mIntent = new Intent();
                // position indexes projectList, which is the adapter's own data, so both stay
                // in step.
                mIntent.putExtra("communityId", projectList.get(position).getCommunityId());
                mIntent.putExtra("houseId", projectList.get(position).getHouseId());
                // Numeric fields are turned into strings with + "", so the detail screen reads
                // them as String extras.
                mIntent.putExtra("houseWechatId", projectList.get(position).getHouseWechatId() + "");
                mIntent.putExtra("ownerId", projectList.get(position).getOwnerId());
                mIntent.putExtra("block", projectList.get(position).getBlock());
                mIntent.putExtra("unit", projectList.get(position).getUnit());
                mIntent.putExtra("room", projectList.get(position).getRoom());
                mIntent.putExtra("auditStatus", projectList.get(position).getAuditStatus() + "");
                mIntent.putExtra("communityName", projectList.get(position).getCommunityName());
                mIntent.putExtra("auditTime", projectList.get(position).getAuditTime());
                mIntent.putExtra("mobile", projectList.get(position).getMobile());
                mIntent.putExtra("idNo", projectList.get(position).getIdNo());
                mIntent.putExtra("active", projectList.get(position).getActive() + "");
                mIntent.putExtra("ownerName", projectList.get(position).getOwnerName());
                mIntent.putExtra("projectName", projectList.get(position).getCommunityName());
                mIntent.putExtra("id", projectList.get(position).getHouseOwnerApplyId());
                // auditStatus -2 gives applyType 0, and -3 gives 2; for example, a row with status
                // -3 opens details with applyType "2".
                if (projectList.get(position).getAuditStatus() == -2) {
                    applyType = 0;
                } else if (projectList.get(position).getAuditStatus() == -3) {
                    applyType = 2;

                }
                mIntent.putExtra("applyType", applyType + "");
                mIntent.setClass(MyPropertyActivity.this, ProjectDetailsActivity.class);
                startActivity(mIntent);
            }
        });

    }

    @Override
    protected void doBusiness() {

    }

    @Override
    public void onSuccess(String result, int requestCode) {
        switch (requestCode) {
            case 78://个人中心
                try {
                    // Keeps the phone and user id for the add-house intent. A parse failure is
                    // printed and leaves both values as they were.
                    PersonInfoEntity entity = JsonParserUtil.getSingleBean(result, PersonInfoEntity.class);
                    personinfoMobile = entity.getData().getPhone();
                    userId = entity.getData().getUserId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 216:
                try {
                    mPropertyUserInfoEntity = JsonParserUtil.getSingleBean(result, PropertyUserInfoEntity.class);
                    strAccountId = mPropertyUserInfoEntity.getData().getAccountId();
                    // Chains the next request, so the authentication check starts only after the
                    // account id from this reply has been stored.
                    DataInterface.checkAuthenticationHouse(this, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 236:
                try {
                    mCheckAuthenticationEntity = JsonParserUtil.getSingleBean(result, CheckAuthenticationEntity.class);
                    strCode = mCheckAuthenticationEntity.getData().getCode();
                    realName = mCheckAuthenticationEntity.getData().getData().getName();
                    realIdNo = mCheckAuthenticationEntity.getData().getData().getIdNum();
                    // A null code throws here and lands in the catch below, leaving strNewCode
                    // unchanged.
                    if (strCode.equals("12")) {
                        strNewCode = 1;
                    } else {
                        strNewCode = 0;
                    }
                    strMSg = mCheckAuthenticationEntity.getData().getMsg();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even when the parse above failed, using whatever account id and code
                // earlier replies left. Integer.parseInt throws outside the try if the account id
                // is not numeric.
                if (strAccountId != null && !strAccountId.equals("") && strCode != null && !strCode.equals("")) {
                    DataInterface.checkAuthenticationHouseList(this, Integer.parseInt(strAccountId), strNewCode, realName, realIdNo);
                }

                break;

            case 237:   //查询居民绑定列表
                try {
                    myPropertyEntity = JsonParserUtil.getSingleBean(result, MyPropertyEntity.class);
                    // The raw reply is saved before its bind list is checked, so an empty list is
                    // stored as well.
                    SPUtil.saveMyHouseJson(MyPropertyActivity.this, result);
                    // A null bind list throws here and is caught, which leaves the views as they
                    // were.
                    if (myPropertyEntity.getData().getBindList().size() > 0) {
                        recycle_view_project.setVisibility(View.VISIBLE);
                        llDataIsNull.setVisibility(View.GONE);
                        projectList.addAll(myPropertyEntity.getData().getBindList());
                        // Appends rather than replaces, so a duplicate 237 reply without a clear
                        // shows each house twice.
                        mProjectMyHouseAdapter.loadMoreComplete();
                        mProjectMyHouseAdapter.notifyDataSetChanged();
                    } else {
                        recycle_view_project.setVisibility(View.GONE);
                        llDataIsNull.setVisibility(View.VISIBLE);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    @Override
    public void onError(Throwable ex, int requestCode) {
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onClick(View v) {


    }

    @Override
    protected void onRestart() {

        super.onRestart();
        // The extra value must equal the literal checked in onReceive, or the receiver clears the
        // list without reloading.
        Intent sendIntent = new Intent(ACTION_NAME);
        sendIntent.putExtra("IsRefrash", "IsRefrash");
        sendBroadcast(sendIntent); //发送广播
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @OnClick({R.id.act_setting_iv_back, R.id.tv_into_the_real_estate, R.id.tv_to_see})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_setting_iv_back:
                finish();
                break;
            case R.id.tv_into_the_real_estate:
                // Nothing happens until response 236 has been parsed. A code other than "12" asks the
                // user to complete real-name authentication first; "12" opens the add-house screen
                // with the authenticated name and id number.
                if (mCheckAuthenticationEntity == null || mCheckAuthenticationEntity.getData() == null) {
                    break;
                }
                if (!"12".equals(mCheckAuthenticationEntity.getData().getCode())) {
                    showToAuthorDialog();

                } else {

                    Intent intent = new Intent();
                    // personinfoMobile and userId come from reply 78 and are null if that reply
                    // has not been parsed.
                    intent.putExtra("ownerName", realName);
                    intent.putExtra("ownerMobile", personinfoMobile);
                    intent.putExtra("userId", userId);
                    intent.putExtra("ownerIdNo", realIdNo);
                    intent.putExtra("isnewflag", "1");
                    // Passes the literal text "ownerId", not an id value.
                    intent.putExtra("ownerId", "ownerId");
                    intent.setClass(this, IntoTheRealEstateActivity.class);
                    startActivity(intent);

                }
                break;
            case R.id.tv_to_see:
                // Opens a fixed web page through WebUtils, with no extra data.
                WebUtils.jumpUrl(this, "https://template.example/sx-template/#/area?comeFrom=app", null);
                break;
        }
    }

    /**
     * 跳转实名认证
     */
    private void showToAuthorDialog() {

        try {
            // The dialog is built fresh on each call and kept in baseDialog, so the button
            // handlers can cancel it.
            baseDialog = new BaseDialog(this, R.style.HomeAlertDialog, R.layout.dialog_commit_cant_add_house);
            TextView tv_cancle = (TextView) baseDialog.findViewById(R.id.tv_cancle);
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    baseDialog.cancel();
                }
            });
            TextView tv_ok = (TextView) baseDialog.findViewById(R.id.tv_ok);
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the whole authentication reply to the authentication screen, then
                    // closes the dialog.
                    WebUtils.jumpAuthentication(MyPropertyActivity.this, mCheckAuthenticationEntity);
                    baseDialog.cancel();
                }
            });
            baseDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
