/*
 * Shows the record list for one member value, either growth value or nights stayed, chosen by an
 * intent extra. doInit reads the type, id and value from the intent, sets the title, label and
 * icon, and requests records through DataInterface with type code "1" or "2". The HTTP callback
 * for method 228 fills the adapter and sets the loading layout's status. The layout's reload
 * listener repeats the same request.
 */
package com.obrevo.walk.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrevo.walk.R;
import com.obrevo.walk.adapter.MemberValueRecordAdapter;
import com.obrevo.walk.entity.ValueRecordDetailEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.view.LoadingLayout;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_member_value_detail)
public class MemberValueDetailActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {

    /**
     * All setup runs in doInit, and nothing is done here.
     */
    @Override
    protected void doBusiness() {

    }

    @ViewInject(R.id.act_member_value_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_member_value_tv_title)
    private TextView mTVTitle;
    @ViewInject(R.id.act_member_value_detail_iv_image)
    private ImageView mIVTypeImage;
    @ViewInject(R.id.act_member_value_detail_tv_type)
    private TextView mTVTypeName;
    @ViewInject(R.id.act_member_value_tv_value)
    private TextView mTVValue;
    @ViewInject(R.id.act_member_value_rv_list)
    private RecyclerView mRVDetailList;
    @ViewInject(R.id.act_member_value_loading_layout)
    private LoadingLayout mLoadingLayout;

    private MemberValueRecordAdapter mMemberValueRecordAdapter;

    /**
     * Holds TYPE_GROW_VALUE or TYPE_NIGHT_VALUE; any other value leaves title, label and icon
     * unset and sends no request, on start or on reload.
     */
    private int mValueType;
    /**
     * Intent extra keys that callers set; a missing int extra defaults to 0, so a missing type is
     * treated as growth value.
     */
    public static final String VALUE_TYPE = "value_type";
    public static final String VALUE_ID = "value_id";
    public static final String MEMBER_VALUE = "member_value";
    public static final int TYPE_GROW_VALUE = 0;
    public static final int TYPE_NIGHT_VALUE = 1;
    private String mValueId;
    private int mMemberValue;
    @Override
    protected void doInit() {
        // initData fills the id, value and type fields that the reload listener later reuses.
        initData();
        initAdapter();
        initListener();
        initLoadingLayout();
    }

    private void initLoadingLayout () {
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Status 4 is set before the request is sent again with the same id, value and
                // type code as the first one.
                mLoadingLayout.setStatus(4);
                switch (mValueType) {
                    case TYPE_GROW_VALUE:
                        DataInterface.getValueRecordDetail(MemberValueDetailActivity.this,mValueId,mMemberValue,"1");
                        break;
                    case TYPE_NIGHT_VALUE:
                        DataInterface.getValueRecordDetail(MemberValueDetailActivity.this,mValueId,mMemberValue,"2");
                        break;
                }
            }
        });
    }

    private void initAdapter() {
        // The list starts empty; rows arrive only through parseValueRecord.
        mMemberValueRecordAdapter = new MemberValueRecordAdapter(R.layout.item_value_record_layout,new ArrayList<>());
        mRVDetailList.setLayoutManager(new LinearLayoutManager(this));
        mRVDetailList.setAdapter(mMemberValueRecordAdapter);
    }

    private void initData() {
        mValueType = getIntent().getIntExtra(VALUE_TYPE,0);
        mValueId = getIntent().getStringExtra(VALUE_ID);
        mMemberValue = getIntent().getIntExtra(MEMBER_VALUE,0);
        switch (mValueType) {
            case TYPE_GROW_VALUE:
                mTVTitle.setText("成长值详情");
                mTVTypeName.setText("成长值");
                mIVTypeImage.setImageResource(R.mipmap.grow_detail);
                // The type code passed here must match the one used on reload, "1" for growth and
                // "2" for nights.
                DataInterface.getValueRecordDetail(this,mValueId,mMemberValue,"1");
                break;
            case TYPE_NIGHT_VALUE:
                mTVTitle.setText("间夜详情");
                mTVTypeName.setText("累计入住");
                mIVTypeImage.setImageResource(R.mipmap.night_detail);
                DataInterface.getValueRecordDetail(this,mValueId,mMemberValue,"2");
                break;
        }
        // Only positive values get a plus sign: 15 shows "+15", while 0 shows "0" and -3 shows
        // "-3".
        mTVValue.setText(mMemberValue > 0 ? "+"+mMemberValue : mMemberValue+"");
    }

    private void initListener() {
        mIVBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered, so only its id is handled.
        switch (view.getId()) {
            case R.id.act_member_value_iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(String response, int method) {
        // Only method 228 is handled; responses for other codes are ignored.
        switch (method) {
            case 228:
                parseValueRecord(response);
                break;
        }
    }

    private void parseValueRecord(String response) {
        try {
            ValueRecordDetailEntity memberValueRecordDetailEntity = JsonParserUtil.getSingleBean(response,ValueRecordDetailEntity.class);
            // Errcode 10000 replaces the adapter's rows with the detail list and sets status 0;
            // any other code sets status 2. A parse exception is only printed, leaving the status
            // unchanged.
            if (memberValueRecordDetailEntity.getErrcode() == 10000) {
                mMemberValueRecordAdapter.setNewData(memberValueRecordDetailEntity.getData().getDetailList());
                mMemberValueRecordAdapter.notifyDataSetChanged();
                mLoadingLayout.setStatus(0);
            } else {
                mLoadingLayout.setStatus(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, int method) {
        switch (method) {
            case 228:
                // A failed request sets status 2, the same status as a rejected response.
                mLoadingLayout.setStatus(2);
                break;
        }
    }

    /**
     * Cancellation does nothing, so the loading layout keeps whatever status it had.
     */
    @Override
    public void onCancelled(int method) {

    }
}
