/*
 * Shows the units of one building block as a tappable list and forwards the chosen unit to
 * ProjectFourthActivity. doInit copies the project id, block, project name, flag and community id
 * from the launching intent, and doBusiness requests the block's units through DataInterface. The
 * reply reaches onSuccess, which fills `list` with the returned strings. onSuccess depends on
 * `list` having already been looked up in onCreate. A row tap sends every copied extra, plus the
 * row's text as "unit", to the next screen.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrevo.walk.R;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_project_third)
public class ProjectThirdActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener, AdapterView.OnItemClickListener {
    @BindView(R.id.act_setting_iv_back)
    ImageView actSettingIvBack;
    @BindView(R.id.act_setting_ll_title)
    LinearLayout actSettingLlTitle;
    private ListView lv_view_project;
    private String strtListData;
    private String[] strDataorg;
    private String projectNameId;
    private String block;
    private String projectName;
    ListView list;
    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static ProjectThirdActivity instanceThird;
    private String isnewflag;
    private String communityId;

    @Override
    protected void doInit() {
        projectNameId = getIntent().getStringExtra("projectNameId");
        block = getIntent().getStringExtra("block");
        projectName = getIntent().getStringExtra("projectName");
        lv_view_project = new ListView(ProjectThirdActivity.this);
        isnewflag = getIntent().getStringExtra("isnewflag");
        communityId = getIntent().getStringExtra("communityId");
    }

    @Override
    protected void doBusiness() {
        // Passes "unit" as the level being queried for the given project and block; the response
        // arrives asynchronously in onSuccess.
        DataInterface.getActivityProjectUnit(this, projectNameId, block, "unit");
    }

    @Override
    public void onSuccess(String result, int request_type) {
        // Only request type 234 is handled; any other type is ignored.
        switch (request_type) {
            //楼栋单元查询接口
            case 234:
                try {
                    // The reply is an object whose "data" field holds a JSON array as text.
                    // optString yields "" when the field is missing, and parsing "" as an array
                    // throws JSONException. For example, data "[\"1\",\"2\"]" gives strDataorg
                    // {"1","2"}. String.valueOf turns any non-string element into its JSON text.
                    JSONObject jsonObjectData = new JSONObject(result);
                    String strInfoData = jsonObjectData.optString("data");
                    JSONArray jsonArray = new JSONArray(strInfoData);
                    strDataorg = new String[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        strtListData = String.valueOf(jsonArray.get(i));
                        strDataorg[i] = strtListData;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Leaving the case here skips the adapter step, so the list keeps whatever it
                    // showed before.
                    break;
                }
                // simple_list_item_1 makes each row a TextView, which onItemClick relies on when
                // it casts the clicked view.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(ProjectThirdActivity.this, android.R.layout.simple_list_item_1, strDataorg);
                list.setAdapter(adapter);
                list.setOnItemClickListener(this);
                break;

        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row text is the unit string from the server, read back from the view rather than
        // from strDataorg.
        CharSequence strdata = ((TextView) view).getText();
        Intent intent = new Intent();
        intent.putExtra("projectNameId", projectNameId);
        intent.putExtra("block", block);
        intent.putExtra("unit", strdata);
        intent.putExtra("projectName", projectName);
        intent.putExtra("isnewflag", isnewflag);
        intent.putExtra("communityId", communityId);
        intent.setClass(ProjectThirdActivity.this, ProjectFourthActivity.class);
        startActivity(intent);
    }

    @Override
    public void onError(Throwable ex, int request_type) {

    }

    @Override
    public void onCancelled(int request_type) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_third);
        ButterKnife.bind(this);
        list = (ListView) findViewById(R.id.lv_view_project);
        instanceThird = this;
    }

    @OnClick({R.id.act_setting_iv_back, R.id.act_setting_ll_title})
    public void onViewClicked(View view) {
        // Only the back button is acted on; a tap on the title layout falls through without
        // effect.
        switch (view.getId()) {
            case R.id.act_setting_iv_back:
                finish();
                break;

        }
    }
}
