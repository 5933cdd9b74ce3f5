/*
 * Lists the blocks of a chosen project and opens ProjectThirdActivity for the block that was
 * tapped. doInit reads the project values from the intent, and doBusiness requests the block list.
 * onSuccess turns the reply's data array into strings and shows them in a ListView through an
 * ArrayAdapter. The tapped row's text becomes the block extra, and the project values are passed
 * on unchanged beside it.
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

@ContentView(R.layout.activity_project_child)
public class ProjectSecondActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Static handle to the most recently created instance, assigned in onCreate.
     */
    public static ProjectSecondActivity instanceSecond;
    @BindView(R.id.act_setting_iv_back)     ImageView       actSettingIvBack;
    @BindView(R.id.act_setting_ll_title)    LinearLayout    actSettingLlTitle;
    /**
     * The ListView that is shown on screen. onCreate looks it up, and onSuccess gives it the
     * adapter.
     */
    ListView list;
    private ListView lv_view_project;
    private String projectName;
    private String projectNameId;
    private String isnewflag;
    private String communityId;
    private String strtListData;
    private String[] strDataorg;

    @Override
    protected void doInit() {

        projectNameId = getIntent().getStringExtra("projectNameId");
        projectName = getIntent().getStringExtra("projectName");
        isnewflag = getIntent().getStringExtra("isnewflag");
        communityId = getIntent().getStringExtra("communityId");
        lv_view_project = new ListView(this);
    }

    @Override
    protected void doBusiness() {
      DataInterface.getActivityProjectHouse(this ,projectNameId , "block");

    }
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onSuccess(String result, int requestCode) {
        switch (requestCode) {
            case 234:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // data is read as text and parsed again, which works whether the field is a
                    // JSON array or a string holding one. A missing data field gives an empty
                    // string, which fails to parse and ends in the catch block.
                    String  status = jsonObject.optString("data");

                    JSONArray jsonArray = new JSONArray(status);
                    strDataorg = new String[jsonArray.length()];
                    // Each element is stored in its string form. For example, the number 3 becomes
                    // "3", and an object becomes its JSON text.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        strtListData = String.valueOf(jsonArray.get(i));
                        strDataorg[i] = strtListData;

                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse failure, break leaves the switch before the adapter is set, so
                    // the list keeps whatever it showed before.
                    break;
                }
                // Each simple_list_item_1 row is a single TextView, and onItemClick relies on that
                // when it casts the clicked view.
                ArrayAdapter adapter = new ArrayAdapter(ProjectSecondActivity.this, android.R.layout.simple_list_item_1, strDataorg);
                list.setAdapter(adapter);
                list.setOnItemClickListener(this);
                break;
        }

    }
    @Override
    public void onError(Throwable ex, int requestCode) {
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_child);
        ButterKnife.bind(this);
        // The lookup runs after setContentView, so the id is resolved in this screen's layout.
        list = (ListView) findViewById(R.id.lv_view_project);
        instanceSecond = this;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("projectNameId", projectNameId);
        // getText returns a CharSequence, so the block extra is stored as a CharSequence rather
        // than a String.
        intent.putExtra("block", ((TextView) view).getText());
        intent.putExtra("projectName", projectName);
        intent.putExtra("isnewflag", isnewflag);
        intent.putExtra("communityId", communityId);
        intent.setClass(ProjectSecondActivity.this,ProjectThirdActivity.class);
        // This screen stays on the back stack, unlike the room screen, which finishes itself after
        // a pick.
        startActivity(intent);
    }

    /**
     * Only the back arrow has a case, so clicks on the title row are ignored.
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
