/*
 * Screen where a signed-in user picks a community and a room, sees their verified name, phone and
 * ID number, and submits them for an ownership check. doInit reads the starting selection from the
 * launch intent, registers the broadcast receiver and asks for authentication and user info;
 * onResume repeats both requests and redraws the labels from fields the receiver last wrote.
 * Server answers arrive in onSuccess, dispatched by tag: user info fills the phone, authentication
 * fills name and ID, and the phone/ID status check either opens IntoTheRealEstateDetailActivity or
 * shows an error dialog. The fields are the state shared by the receiver, onResume, the click
 * handler and onSuccess.
 */
package com.obrevo.walk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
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
import com.obrevo.walk.entity.ActivityCheckPhoneIdCardNoEntity;
import com.obrevo.walk.entity.PersonInfoEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.ToastUtilDiv;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_into_the_real_estate)
public class IntoTheRealEstateActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {


    public static final int selectTypeOfReport = 1001;
    /**
     * Both static handles are set to the current instance in onCreate; each new instance
     * overwrites them and nothing in this class clears them.
     */
    public static IntoTheRealEstateActivity instanceclosed;
    private static IntoTheRealEstateActivity instanceIntoTheRealEstateActivity;
    @BindView(R.id.tv_room)
    TextView tvRoom;

    @BindView(R.id.act_setting_iv_back)
    ImageView actSettingIvBack;
    @BindView(R.id.tv_update_housemsg)
    TextView tvUpdateHousemsg;
    @BindView(R.id.tv_project_value)
    TextView tv_project_value;
    @BindView(R.id.ll_check_project)
    LinearLayout llCheckProject;
    @BindView(R.id.ll_house_number)
    LinearLayout llHouseNumber;
    @BindView(R.id.et_house_name)
    TextView etHouseName;
    @BindView(R.id.et_house_tel)
    TextView etHouseTel;
    @BindView(R.id.et_card_no)
    TextView etCardNo;
    /**
     * Selection and owner state: filled from launch extras in doInit, overwritten by the broadcast
     * receiver, redrawn by onResume and copied into the outgoing intents.
     */
    private String ownerId;
    private String projectName;
    private String block;
    private String unit;
    private String room;
    private String isnewflag;
    private String ownerName;
    private String ownerMobile;
    private String projectNameId;
    private String userId;
    private String ownerIdNo;
    private String communityId;
    private String houseId;
    /**
     * Name and ID number from the authentication response; they feed both the labels and the
     * phone/ID status request.
     */
    private String realName;
    private String realIdNo;
    /**
     * Phone from the user-info response, used instead of the ownerMobile launch extra for the
     * status request and the detail intent.
     */
    private String personinfoMobile;

    private CheckAuthenticationEntity mCheckAuthenticationEntity;
    private String phone;
    private String idNo;
    private BaseDialog baseDialog;
    private String isNewAdd;
    /**
     * Result of the phone/ID status check: -1, -2 and -3 show an error dialog, 0 opens the detail
     * screen, and any other value does nothing.
     */
    private int backCode;
    private String backMsg;
    private ActivityCheckPhoneIdCardNoEntity activityCheckPhoneIdCardNoEntity;
    /**
     * Project label text captured when the project picker opens, an empty string while the prompt
     * text is still showing, and later overwritten by the broadcast.
     */
    private String oldProjectName;

    /**
     * A broadcast must use this exact action to reach mBroadcastReceiver.
     */
    private final String ACTION_NAME = "sendBroadcast";

    /**
     * From API 33 (TIRAMISU) registration can take an export flag. RECEIVER_NOT_EXPORTED keeps
     * broadcasts from other apps out. Older versions take no flag, so there only senders holding
     * the app's signature-level INTERNAL_BROADCAST permission get through.
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(ACTION_NAME);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroadcastReceiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroadcastReceiver, myIntentFilter, com.obrevo.walk.Manifest.permission.INTERNAL_BROADCAST, null);
        }
        System.out.println("广播注册");
        //注册广播
    }

    @Override
    protected void doInit() {
        // Registered before the extras are read; selections that arrive later by broadcast replace
        // the launch values.
        registerBoradcastReceiver();

        // getStringExtra gives null for an absent extra; a null projectName leaves both labels
        // untouched in onResume, and a null or empty projectNameId blocks the room picker.
        projectNameId = getIntent().getStringExtra("projectNameId");
        block = getIntent().getStringExtra("block");
        unit = getIntent().getStringExtra("unit");
        projectName = getIntent().getStringExtra("projectName");
        room = getIntent().getStringExtra("room");
        isnewflag = getIntent().getStringExtra("isnewflag");
        ownerName = getIntent().getStringExtra("ownerName");
        ownerMobile = getIntent().getStringExtra("ownerMobile");
        userId = getIntent().getStringExtra("userId");
        ownerIdNo = getIntent().getStringExtra("ownerIdNo");
        communityId = getIntent().getStringExtra("communityId");
        houseId = getIntent().getStringExtra("houseId");
        ownerId = getIntent().getStringExtra("ownerId");
        //获取认证信息
        DataInterface.checkAuthenticationHouse(this, null);
        DataInterface.getUserInfo(this);

    }

    @Override
    protected void doBusiness() {

    }

    @Override
    public void onSuccess(String datas, int tag) {
        // Each handled tag parses inside its own try, so a malformed body only prints a stack
        // trace; unmatched tags fall through with no effect.
        switch (tag) {
            case 78:  //获取用户信息
                try {
                    PersonInfoEntity mPersonInfoEntity = JsonParserUtil.getSingleBean(datas, PersonInfoEntity.class);
                    personinfoMobile = mPersonInfoEntity.getData().getPhone();
                    // The server's userId replaces the one from the launch intent and is the one
                    // the detail intent carries.
                    userId = mPersonInfoEntity.getData().getUserId();
                    etHouseTel.setText(personinfoMobile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            //获取用户认证信息
            case 236:
                try {
                    mCheckAuthenticationEntity = JsonParserUtil.getSingleBean(datas, CheckAuthenticationEntity.class);
                    String authetiStatus = mCheckAuthenticationEntity.getData().getCode();
                    realName = mCheckAuthenticationEntity.getData().getData().getName();
                    realIdNo = mCheckAuthenticationEntity.getData().getData().getIdNum();

                    if (authetiStatus.equals("12")) {

                    } else {
                        String message = mCheckAuthenticationEntity.getData().getMsg();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // These run after the try, so if parsing failed the labels show whatever realName
                // and realIdNo held before.
                etHouseName.setText(realName);
                etCardNo.setText(realIdNo);
                break;
            case 240:  //获取手机号和身份证号的状态。
                try {
                    activityCheckPhoneIdCardNoEntity = JsonParserUtil.getSingleBean(datas, ActivityCheckPhoneIdCardNoEntity.class);
                    backCode = activityCheckPhoneIdCardNoEntity.getCode();
                    backMsg = activityCheckPhoneIdCardNoEntity.getMessage();
                    if (backCode == -1) {
                        showCommitErrorCommitDialog("存在相同身份证业主", "小区存在您相同身份证业主信息，请您联系400-000-0000，我们将协助您进行核对及解决处理");
                    } else if (backCode == -2) {
                        showCommitErrorCommitDialog("无法确认您的业主身份", "您的手机号在小区存在多个不同身份证信息，请您联系400-000-0000，我们将协助您进行核对及解决处理");
                    } else if (backCode == -3) {
                        showCommitErrorCommitDialog("无法确认您的业主身份", "您的手机号在小区存在多个不同身份证信息，请您联系400-000-0000，我们将协助您进行核对及解决处理");
                    } else if (backCode == 0) {
                        // Success forwards the whole selection plus the verified identity:
                        // ownerName and ownerIdNo are the label contents passed as CharSequence,
                        // ownerMobile is the user-info phone, and applyType is fixed to "1".
                        Intent intent = new Intent();
                        intent.putExtra("projectNameId", projectNameId);
                        intent.putExtra("projectName", projectName);
                        intent.putExtra("block", block);
                        intent.putExtra("unit", unit);
                        intent.putExtra("room", room);
                        intent.putExtra("isnewflag", isnewflag);
                        intent.putExtra("userId", userId);
                        intent.putExtra("communityId", communityId);
                        intent.putExtra("ownerMobile", personinfoMobile);
                        intent.putExtra("ownerName", etHouseName.getText());
                        intent.putExtra("ownerIdNo", etCardNo.getText());
                        intent.putExtra("houseId", houseId);
                        intent.putExtra("applyType", "1");
                        intent.putExtra("ownerId", ownerId);
                        intent.setClass(IntoTheRealEstateActivity.this, IntoTheRealEstateDetailActivity.class);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Failed or cancelled requests change nothing on screen; the labels keep what the last
     * successful response set.
     */
    @Override
    public void onError(Throwable ex, int tag) {

    }

    @Override
    public void onCancelled(int tag) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate; ButterKnife's required lookups throw if the layout
        // holding these ids is not yet the content view.
        ButterKnife.bind(this);
        instanceclosed = this;
        instanceIntoTheRealEstateActivity = this;

    }


    /**
     * Clicks do not arrive here; the binding class routes them to onViewClicked.
     */
    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.act_setting_iv_back, R.id.tv_update_housemsg, R.id.ll_check_project, R.id.ll_house_number, R.id.et_house_name, R.id.et_house_tel, R.id.et_card_no})
    public void onViewClicked(View view) {
        // Four of the seven bound ids have a case; taps on the name, phone and ID labels reach
        // here and do nothing.
        switch (view.getId()) {
            case R.id.act_setting_iv_back:
                finish();
                break;
            case R.id.ll_check_project:
                Intent intent_outside = new Intent();
                // While the label still shows the prompt text, an empty oldProjectName is sent;
                // otherwise the current label text goes to ProjectActivity.
                if (tv_project_value.getText().equals("请选择小区")) {
                    oldProjectName = "";
                } else {
                    oldProjectName = tv_project_value.getText().toString();
                }
                intent_outside.putExtra("oldProjectName", oldProjectName);
                intent_outside.putExtra("isnewflag", isnewflag);
                intent_outside.setClass(IntoTheRealEstateActivity.this, ProjectActivity.class);
                startActivity(intent_outside);
                break;
            case R.id.ll_house_number:
                // The room picker needs a chosen project: a null or empty projectNameId shows a
                // toast instead of opening ProjectSecondActivity.
                if (projectNameId == null || projectNameId.equals("")) {
                    ToastUtilDiv toastUtilDiv = new ToastUtilDiv(IntoTheRealEstateActivity.this, R.layout.toast_center_horizontal, "请先选择小区");
                    toastUtilDiv.show();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("projectNameId", projectNameId);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("isnewflag", isnewflag);
                    intent.putExtra("communityId", communityId);
                    intent.setClass(IntoTheRealEstateActivity.this, ProjectSecondActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_update_housemsg:  //下一步
                // Both labels must have left their prompt text before the check is sent; the
                // project is tested first, so with neither chosen only the project toast appears.
                if (tv_project_value.getText().equals("请选择小区")) {
                    ToastUtilDiv toastUtilDiv = new ToastUtilDiv(IntoTheRealEstateActivity.this, R.layout.toast_center_horizontal, "请选择小区");
                    toastUtilDiv.show();
                } else if (tvRoom.getText().equals("请选择房间号")) {
                    ToastUtilDiv toastUtilDiv2 = new ToastUtilDiv(IntoTheRealEstateActivity.this, R.layout.toast_center_horizontal, "请选择房间号");
                    toastUtilDiv2.show();
                } else {
                    // communityId must hold a decimal long here, since Long.parseLong throws
                    // NumberFormatException on null or other text; the answer returns through
                    // onSuccess.
                    DataInterface.getPhoneIdCardNoState(IntoTheRealEstateActivity.this, Long.parseLong(communityId), personinfoMobile, realIdNo, houseId, realName);
                }

                break;
        }
    }

    /**
     * Shows the dialog_commit_checmsg layout with an OK button that cancels it; any exception
     * while building it is printed and no dialog appears.
     */
    private void showCommitErrorDialog() {
        try {
            baseDialog = new BaseDialog(IntoTheRealEstateActivity.this
                    , R.style.HomeAlertDialog
                    , R.layout.dialog_commit_checmsg);

            TextView btnConfirm = baseDialog.findViewById(R.id.tv_ok);

            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the baseDialog field at click time, so it cancels whichever dialog was
                    // built last.
                    baseDialog.cancel();
                }
            });
            baseDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the title and message views of the ID-card layout before showing it; onSuccess calls
     * it for codes -1 to -3.
     */
    private void showCommitErrorCommitDialog(String titlename, String msg) {
        try {
            baseDialog = new BaseDialog(IntoTheRealEstateActivity.this
                    , R.style.HomeAlertDialog
                    , R.layout.dialog_commit_idcardno_checmsg);

            TextView title = baseDialog.findViewById(R.id.tv_title);
            title.setText(titlename);
            TextView message = baseDialog.findViewById(R.id.tv_dialog_msg);
            message.setText(msg);
            TextView btnConfirm = baseDialog.findViewById(R.id.tv_ok);

            btnConfirm.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Same ID-card layout as showCommitErrorCommitDialog, but title and message are left as the
     * layout sets them.
     */
    private void showCommitErrorIdcardDialog() {
        try {
            baseDialog = new BaseDialog(IntoTheRealEstateActivity.this
                    , R.style.HomeAlertDialog
                    , R.layout.dialog_commit_idcardno_checmsg);

            TextView btnConfirm = baseDialog.findViewById(R.id.tv_ok);

            btnConfirm.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Same pattern with the phone layout, again leaving its texts as the layout defines them.
     */
    private void showCommitErrorPhoneDialog() {
        try {
            baseDialog = new BaseDialog(IntoTheRealEstateActivity.this
                    , R.style.HomeAlertDialog
                    , R.layout.dialog_commit_phone_checmsg);

            TextView btnConfirm = baseDialog.findViewById(R.id.tv_ok);

            btnConfirm.setOnClickListener(new View.OnClickListener() {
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

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取认证信息
        DataInterface.checkAuthenticationHouse(this, null);
        DataInterface.getUserInfo(this);
        // A non-null projectName means a project is known, from launch extras or a broadcast: the
        // room label may be reset to its prompt, the project label is redrawn in the selected
        // colour and the project picker is closed through its static instance.
        if (projectName != null) {
            if (oldProjectName != projectName) {
                tvRoom.setText("请选择房间号");
            }
            tv_project_value.setText(projectName);
            tv_project_value.setTextColor(Color.parseColor("#2A2A2A"));   // 选择后字体颜色
            ProjectActivity.instance.finish();
        }
        // The room label is rebuilt only when all four parts are set, e.g. block "3", unit "2",
        // room "1501" gives "3-2-1501"; running after the block above, a complete selection
        // replaces any prompt reset, then the second, third and fourth pickers are closed through
        // their static instances.
        if (projectName != null && block != null && unit != null && room != null) {
            tvRoom.setText(block + "-" + unit + "-" + room);
            tvRoom.setTextColor(Color.parseColor("#2A2A2A"));  // 选择后字体颜色
            ProjectSecondActivity.instanceSecond.finish();
            ProjectThirdActivity.instanceThird.finish();
            ProjectFourthActivity.instanceFourth.finish();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //接收选择的小区和房号
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            projectName = intent.getStringExtra("projectName");
            projectNameId = intent.getStringExtra("projectNameId");
            isnewflag = intent.getStringExtra("isnewflag");
            communityId = intent.getStringExtra("communityId");
            oldProjectName = intent.getStringExtra("oldProjectName");
            block = intent.getStringExtra("block");
            unit = intent.getStringExtra("unit");
            room = intent.getStringExtra("room");
            houseId = intent.getStringExtra("houseIdValue");
            ownerId = intent.getStringExtra("ownerId");
        }
    };

}
