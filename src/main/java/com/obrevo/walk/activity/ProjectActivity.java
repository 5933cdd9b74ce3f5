/*
 * Shows a list of projects and lets the user pick one. doBusiness requests the list through
 * DataInterface, and this class receives the response as its HttpCenter.XCallBack. A response with
 * request code 233 is parsed into ActivityProjectEntity, added to projectList and shown through
 * ProjectAdapter. Tapping an item child sends an in-app broadcast with the chosen project, then
 * opens IntoTheRealEstateActivity with the same values. The views come from three sources: xUtils
 * sets the layout, findViewById finds the list, and ButterKnife binds the title bar views in
 * onCreate.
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
import com.obrevo.walk.adapter.ProjectAdapter;
import com.obrevo.walk.entity.ActivityProjectEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.view.ExceptionView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_project)
public class ProjectActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {


    private RecyclerView recycle_view_project;
    /**
     * Backs the adapter, and the click handler reads it by adapter position, so it must keep the
     * same items in the same order the adapter shows.
     */
    private List<ActivityProjectEntity.DataBean> projectList = new ArrayList<>();
    private ProjectAdapter mProjectAdapter;
    private String isnewflag;
    private String oldProjectName;
    /**
     * Action of the selection broadcast; a receiver must register for this exact string to get it.
     */
    private final String ACTION_NAME = "sendBroadcast";
    public static ProjectActivity instance;


    @Override
    protected void doInit() {


        initProject();

        // Both extras are null if the caller did not supply them. They are passed on unchanged on
        // every selection.
        isnewflag = getIntent().getStringExtra("isnewflag");
        oldProjectName = getIntent().getStringExtra("oldProjectName");

    }


    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerview_type_of_report;

    private void initProject() {

        recycle_view_project = findViewById(R.id.recycle_view_project);


        mProjectAdapter = new ProjectAdapter(R.layout.item_type_of_project, projectList);

        // The empty view shows while the list has no items, for example before the response
        // arrives or when it brings no data.
        mProjectAdapter.setEmptyView(ExceptionView.getExceptionView(ProjectActivity.this, R.mipmap.my_house_null, "没有小区~"));

        recycle_view_project.setLayoutManager(new LinearLayoutManager(ProjectActivity.this));
        recycle_view_project.setAdapter(mProjectAdapter);





        // Fires only for child views the adapter registers for child clicks, not for taps on the
        // whole row.
        mProjectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {


                    Intent sendIntent = new Intent(ACTION_NAME);
                    // Setting the package limits delivery to receivers inside this app.
                    sendIntent.setPackage(getPackageName());

                    sendIntent.putExtra("projectName", projectList.get(position).getName());
                    // The numeric id is sent as a String, so receivers must read it with
                    // getStringExtra.
                    sendIntent.putExtra("projectNameId", String.valueOf(projectList.get(position).getId()));
                    sendIntent.putExtra("isnewflag", isnewflag);
                    sendIntent.putExtra("communityId", projectList.get(position).getCommunityCode());
                    sendIntent.putExtra("oldProjectName", oldProjectName);

                    sendBroadcast(sendIntent);



                // The explicit intent opens the next screen with the same project values, except
                // oldProjectName, which only the broadcast carries.
                Intent sendtoIntent = new Intent();
                sendtoIntent.putExtra("projectName", projectList.get(position).getName());
                sendtoIntent.putExtra("projectNameId", String.valueOf(projectList.get(position).getId()));
                sendtoIntent.putExtra("isnewflag", isnewflag);
                sendtoIntent.putExtra("communityId", projectList.get(position).getCommunityCode());
                sendtoIntent.setClass(ProjectActivity.this, IntoTheRealEstateActivity.class);
                startActivity(sendtoIntent);

            }
        });
    }

    @Override
    protected void doBusiness() {
        // Sends the request asynchronously; the reply comes back through onSuccess, onError or
        // onCancelled.
        DataInterface.getActivityProject(ProjectActivity.this);
    }

    @Override
    public void onSuccess(String string, int position) {
        // Only request code 233 is handled; a success with any other code is ignored.
        switch (position) {
            case 233:
                parseWorkTaskTypeBySource(string);
                break;

        }
    }




    private void parseWorkTaskTypeBySource(String string) {
        try {
            // Any exception thrown while parsing or filling the list is caught and printed, and
            // the list stays as it was. This includes a null bean, or null data reaching setData.
            ActivityProjectEntity bean = JsonParserUtil.getSingleBean(string, ActivityProjectEntity.class);
            // Only code 0 leads to display; any other code is dropped without a message.
            if (bean.getCode() == 0) setData(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setData(ActivityProjectEntity bean) {

        // Items are appended, not replaced, so each successful response adds its rows after the
        // ones already shown.
        projectList.addAll(bean.getData());

        // Resets the adapter's load-more state before the full refresh that follows.
        mProjectAdapter.loadMoreComplete();
        mProjectAdapter.notifyDataSetChanged();
    }

    /**
     * Errors and cancellations are ignored, so the list stays as it was, and the empty view stays
     * while it has no items.
     */
    @Override
    public void onError(Throwable ex, int position) {

    }

    @Override
    public void onCancelled(int position) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the back button and title bar through ProjectActivity_ViewBinding; binding throws
        // if either view is missing from the window.
        ButterKnife.bind(this);
        instance = this;
    }

    @BindView(R.id.act_setting_iv_back)
    ImageView actSettingIvBack;
    @BindView(R.id.act_setting_ll_title)
    LinearLayout actSettingLlTitle;


    /**
     * Only the back button does anything; a title tap is received but has no effect.
     */
    @OnClick({R.id.act_setting_iv_back, R.id.act_setting_ll_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_setting_iv_back:
                finish();
                break;
            case R.id.act_setting_ll_title:

                break;
        }
    }

    @Override
    public void onClick(View v) {


    }
}
