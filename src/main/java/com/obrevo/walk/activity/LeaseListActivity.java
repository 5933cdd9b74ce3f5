/*
 * Shows a list of leases for the hotel id passed in the starting intent. doInit reads that id,
 * puts the loading layout into its loading status and wires the back icon; doBusiness sends the
 * list request. The response arrives through the HttpCenter callbacks: onSuccess parses it and
 * fills the RecyclerView, while onError or a failed parse switches the layout to its error status.
 * From that status the reload listener sends the same request again.
 */
package com.obrevo.walk.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrevo.walk.R;
import com.obrevo.walk.adapter.LeaseAdapter;
import com.obrevo.walk.entity.LeaseEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.view.LoadingLayout;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_lease_list)
public class LeaseListActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {
    @ViewInject(R.id.act_lease_list_recycler_view)
    private RecyclerView               mRVLeaseList; //租约列表
    @ViewInject(R.id.act_lease_list_loading_layout)
    private LoadingLayout              mLLoadingLayout;
    @ViewInject(R.id.act_lease_list_iv_back)
    private ImageView                  mIVBack;
    private LeaseAdapter               mLeaseAdapter;
    /**
     * Read from the "hotelId" extra, so it is null when the extra is absent; every list request
     * passes it unchanged.
     */
    private String hotelId;

    @Override
    protected void doInit() {
        initParam();
        initLoadingLayout();
        initListener();
    }

    private void initListener() {
        mIVBack.setOnClickListener(this);
    }

    @Override
    protected void doBusiness() {
        // The request passes hotelId, which initParam sets in doInit; the reply comes back through
        // onSuccess or onError.
        DataInterface.getLeaseList(this, hotelId);
    }

    private void initParam() {
        hotelId = getIntent().getStringExtra("hotelId");
    }

    private void initLoadingLayout() {
        // Reloading sets the loading status again before resending, so the view leaves the error
        // status while the retry is pending.
        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // 4: loading
                mLLoadingLayout.setStatus(4);
                DataInterface.getLeaseList(LeaseListActivity.this, hotelId);
            }
        });
        // The screen starts in the loading status before any request is sent.
        mLLoadingLayout.setStatus(4);
    }


    @Override
    public void onSuccess(String s, int requestCode) {
        // Only request code 174 is handled; a success for any other code leaves the current status
        // as it is.
        switch (requestCode) {
            // lease list request
            case 174:
                parseLeaseList(s);
                break;
        }
    }

    /**
     * Any exception while parsing, including a null entity, lands in the catch and shows status 2,
     * the same view as onError. The adapter is only built, and status 0 only set, when errcode is
     * 10000; any other errcode shows status 2.
     */
    private void parseLeaseList(String leaseList) {
        try {
            LeaseEntity leaseEntity = JsonParserUtil.getSingleBean(leaseList, LeaseEntity.class);
            if (leaseEntity.getErrcode() == 10000) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                // A new adapter is built for each successful response, so a reload replaces the
                // earlier list.
                mLeaseAdapter = new LeaseAdapter(R.layout.item_lease_list, leaseEntity.getData());
                mRVLeaseList.setLayoutManager(linearLayoutManager);
                mRVLeaseList.setOverScrollMode(View.OVER_SCROLL_NEVER);
                mRVLeaseList.setAdapter(mLeaseAdapter);
                // 0: success
                mLLoadingLayout.setStatus(0);
            } else {
                // 2: error
                mLLoadingLayout.setStatus(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 2: error
            mLLoadingLayout.setStatus(2);
        }
    }


    /**
     * A cancelled request changes nothing, so the layout keeps its current status.
     */
    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onError(Throwable throwable, int requestCode) {
        // Every failure shows the error status whatever the request code, and the reload listener
        // can then retry.
        mLLoadingLayout.setStatus(2);
    }


    @Override
    public void onClick(View view) {
        // Only the back icon is handled; it closes the screen.
        switch (view.getId()){
            case R.id.act_lease_list_iv_back:
                finish();
                break;
        }
    }
}
