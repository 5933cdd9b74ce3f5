/*
 * Shows the room list for a chosen project, block and unit, and passes the picked room on. doInit
 * reads the selection from the launching intent and sets up the RecyclerView. doBusiness requests
 * the rooms through DataInterface, and the HttpCenter callback parses the JSON reply into
 * projectList, the list the adapter displays. Tapping a child view of a row broadcasts the full
 * selection inside the app, opens IntoTheRealEstateActivity with it, and closes this screen. The
 * request uses projectNameId, block and unit, so they must be read from the intent before
 * doBusiness runs.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.ProjectFourthAdapter;
import com.obrevo.walk.entity.ActivityProjectRomListEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.view.ExceptionView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_project_fourth)
public class ProjectFourthActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {
    /**
     * Static handle to the most recently created instance. onCreate assigns it and nothing here
     * clears it.
     */
    public static ProjectFourthActivity instanceFourth;
    @BindView(R.id.act_setting_iv_back)     ImageView       actSettingIvBack;
    @BindView(R.id.act_setting_ll_title)    LinearLayout    actSettingLlTitle;

    private RecyclerView mRecyclerview_type_of_report;
    private RecyclerView recycle_view_project;
    private LinearLayoutManager mLayoutManager;

    /**
     * Created in the constructor so that it already exists when initProject passes it to the
     * adapter. setData appends to this same list object.
     */
    private List<ActivityProjectRomListEntity.DataBean> projectList;
    private ProjectFourthAdapter mProjectAdapter;
    private String projectName;
    private String block;
    private String unit;
    private String projectNameId;
    private String isnewflag;
    private String communityId;
    private String houseId;

    public ProjectFourthActivity() {
        projectList = new ArrayList<>();

    }

    @Override
    protected void doInit() {
        // A missing extra reads as null and is passed unchanged to the request and to the outgoing
        // intents.
        projectNameId = getIntent().getStringExtra("projectNameId");
        block = getIntent().getStringExtra("block");
        unit = getIntent().getStringExtra("unit");
        projectName = getIntent().getStringExtra("projectName");
        isnewflag = getIntent().getStringExtra("isnewflag");
        communityId = getIntent().getStringExtra("communityId");

        initProject();
    }

    private void initProject() {
        recycle_view_project = findViewById(R.id.recycle_view_project);
        mProjectAdapter = new ProjectFourthAdapter(R.layout.item_type_of_project, projectList);
        // The adapter shows this empty view while projectList has no rows, which covers the time
        // before a reply arrives and any reply that adds no rooms.
        mProjectAdapter.setEmptyView(ExceptionView.getExceptionView(this, R.mipmap.my_house_null, "没有小区~"));
        recycle_view_project.setLayoutManager(new LinearLayoutManager(this));
        recycle_view_project.setAdapter(mProjectAdapter);
        //item 点击事件
        mProjectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
               
                // setPackage limits the broadcast to this app. It carries the project, block,
                // unit, the room and its house and owner ids, and houseId is sent twice, as
                // houseIdValue and as houseId.
                Intent intent = new Intent(ACTION_NAME);
                intent.setPackage(getPackageName());
                intent.putExtra("projectName", projectName);
                intent.putExtra("projectNameId", projectNameId);
              
                intent.putExtra("block", block);
              
                intent.putExtra("unit", unit);
              
                intent.putExtra("houseIdValue", String.valueOf(projectList.get(position).getHouseId()));
                intent.putExtra("room", projectList.get(position).getRoom());
                intent.putExtra("isnewflag",isnewflag);
                intent.putExtra("communityId",communityId);
                intent.putExtra("ownerId", String.valueOf(projectList.get(position).getOwnerId()));
                intent.putExtra("houseId", String.valueOf(projectList.get(position).getHouseId()));
                sendBroadcast(intent);
               
                // This intent sends the same selection directly to IntoTheRealEstateActivity,
                // except projectNameId, which only the broadcast carries.
                Intent intent_user = new Intent();
              
                intent_user.putExtra("projectName", projectName);
                intent_user.putExtra("block", block);
                intent_user.putExtra("unit", unit);
                intent_user.putExtra("room", projectList.get(position).getRoom());
                intent_user.putExtra("isnewflag", isnewflag);
                intent_user.putExtra("communityId", communityId);
                intent_user.putExtra("houseId", String.valueOf(projectList.get(position).getHouseId()));
                intent_user.putExtra("ownerId",String.valueOf(projectList.get(position).getOwnerId()));
                intent_user.setClass(ProjectFourthActivity.this,IntoTheRealEstateActivity.class);
                startActivity(intent_user);
                // finish removes this screen, so going back from the next screen skips the room
                // list.
                finish();

            }

        });
    }
    /**
     * setData appends rather than replaces, so a second successful reply would add its rooms after
     * the first. loadMoreComplete resets the adapter's loading state before the refresh.
     */
    private void setData(ActivityProjectRomListEntity activityProjectRomListEntity) {
        projectList.addAll(activityProjectRomListEntity.getData());
        mProjectAdapter.loadMoreComplete();
        mProjectAdapter.notifyDataSetChanged();

    }
    /**
     * The action that any receiver of this broadcast must match. It is an instance field set at
     * construction, so it has its value before any click.
     */
    private final String ACTION_NAME = "sendBroadcast";

    @Override
    protected void doBusiness() {
        // The "room" argument selects the level being listed. The reply arrives in onSuccess.
        DataInterface.getActivityProjectRom(this ,projectNameId ,block , unit , "room");
    }
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onSuccess(String result, int requestCode) {

        // Only request code 234 is handled; replies with any other code are ignored.
        switch (requestCode) {
            case 234:
                parseWorkTaskTypeBySource(result);
                break;
        }

    }
    @Override
    public void onError(Throwable ex, int requestCode) {
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    /**
     * A reply whose code is not 0 leaves the list unchanged. Any parse failure is printed and
     * swallowed, so the user then sees the empty view.
     */
    private void parseWorkTaskTypeBySource(String result) {
        try {
            ActivityProjectRomListEntity activityProjectRomListEntity = JsonParserUtil.getSingleBean(result, ActivityProjectRomListEntity.class);
            if (activityProjectRomListEntity.getCode() == 0) {
                setData(activityProjectRomListEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks up the back arrow and the title row in the window, so the content
        // view must already be in place when it runs.
        ButterKnife.bind(this);
        instanceFourth = this;

    }
    /**
     * Both the back arrow and the title row are routed here, but only the back arrow has a case,
     * so tapping the title does nothing.
     */
    @OnClick({R.id.act_setting_iv_back, R.id.act_setting_ll_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_setting_iv_back:
                finish();
                break;
        }
    }

}
