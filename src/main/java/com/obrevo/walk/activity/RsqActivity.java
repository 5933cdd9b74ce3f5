/*
 * Shows the logged-in user's R-coin usage history as a paged list grouped under month headers.
 * doInit requests page 1, builds the RecyclerView with a PinnedHeaderItemDecoration and wires
 * scrolling and clicks; each response arrives through onSuccess at parseRSCoin. handleData inserts
 * a title item wherever the month changes, including at the boundary with records already shown,
 * and hands the result to the adapter. mPageNum is shared by the first load, load-more and the
 * reload handler, and parseRSCoin uses it to choose between showing the empty-state view and
 * stopping further loading.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tuacy.pinnedheader.PinnedHeaderItemDecoration;
import com.tuacy.pinnedheader.PinnedHeaderRecyclerView;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.RSCoinRecordAdapter;
import com.obrevo.walk.entity.RSCoinUseRecordEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.nozzle.OnLoadMoreListener;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.SPUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * R币使用记录
 */
@ContentView(R.layout.activity_rscoin_use_record)
public class RsqActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {

    @ViewInject(R.id.act_rscoin_use_record_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_rscoin_use_record_pv_list)
    private PinnedHeaderRecyclerView mRecyclerView;
    @ViewInject(R.id.act_rscoin_use_record_ll_loading_layout)
    private LoadingLayout mLoadingLayout;
    @ViewInject(R.id.act_rscoin_use_record_rl_no_record)
    private RelativeLayout mRLNoRecord;

    /**
     * Passed to the adapter at construction and used by handleData as the list whose last month is
     * compared with the next page; the reload handler clears it.
     */
    private List<RSCoinUseRecordEntity.DataBean.ItemBean> mUseRecordList = new ArrayList<>();

    private RSCoinRecordAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * Page counter starting at 1; it is incremented before each load-more request and reset to 1
     * on reload.
     */
    private int mPageNum = 1;

    @Override
    protected void doInit() {
        initLoadingLayout();
        // When the user is not logged in, this opens login and finishes the activity, but the rest
        // of doInit still runs.
        getRSCoinUseRecord();//获取R币使用记录
        initView();
        initData();
        initListener();
    }

    @Override
    protected void doBusiness() {

    }

    /**
     * 初始化LoadingLayout
     */
    private void initLoadingLayout() {
        mLoadingLayout.setOnReloadListener(v -> {
            // Resets paging and empties the list before requesting again, so the reloaded page 1
            // is not appended to old rows or merged into their month headers.
            mLoadingLayout.setStatus(4);
            mPageNum = 1;
            mUseRecordList.clear();
            mAdapter.notifyDataSetChanged();
            getRSCoinUseRecord();
        });
        mLoadingLayout.setStatus(4);
    }

    /**
     * 获取R币使用记录
     */
    private void getRSCoinUseRecord() {
        // Without a login the screen opens the login flow and closes instead of requesting; this
        // also applies to load-more calls.
        if (SPUtil.isLogin(RsqActivity.this)) {
            DataInterface.getRSCoinUseRecord(RsqActivity.this, mPageNum);
        } else {
            WebUtils.JumpLogin(RsqActivity.this);
            finish();
        }
    }

    /**
     * 初始化布局
     */
    private void initView() {
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    /**
     * 设置监听
     */
    private void initListener() {
        mRecyclerView.addOnScrollListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is advanced before the request, so parseRSCoin treats the next
                // response as a later page.
                mAdapter.setLoadState(1);//设置正在加载状态
                mPageNum++;//设置页数
                getRSCoinUseRecord();
            }
        });
        mAdapter.setOnItemClickListener(new RSCoinRecordAdapter.OnItemClickListener() {
            @Override
            public void onClick(RSCoinUseRecordEntity.DataBean.ItemBean bean) {
                // Passes the record's order id, status and type name to the detail screen as
                // extras.
                Intent intent = new Intent(RsqActivity.this, RsqDetailActivity.class);
                intent.putExtra("orderId", bean.getOrder_id());
                intent.putExtra("status", bean.getStatus());
                intent.putExtra("typeName", bean.getType_name());
                startActivity(intent);
            }
        });
        mIVBack.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mAdapter = new RSCoinRecordAdapter(mUseRecordList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new PinnedHeaderItemDecoration());
    }

    /**
     * 数据处理：在月份变化处插入月份标题项
     */
    public List<RSCoinUseRecordEntity.DataBean.ItemBean> handleData(List<RSCoinUseRecordEntity.DataBean.ItemBean> list1,
                                                                    List<RSCoinUseRecordEntity.DataBean.ItemBean> list2) {
        List<Map<Integer, String>> list3 = new ArrayList<>();
        if (list2 != null && list2.size() > 0) {
            // With no earlier records, the new page always starts with a header for its first
            // month.
            if (list1 == null || list1.size() == 0 || list1.size() == 0) {
                list1 = new ArrayList<>();
                Map<Integer, String> map = new HashMap<>();
                map.put(0, list2.get(0).getTrans_month());
                list3.add(map);
            } else {
                // With earlier records, a header goes before the new page only when its first
                // month differs from the last month already shown.
                if (!list1.get(list1.size() - 1).getTrans_month().equals(list2.get(0).getTrans_month())) {
                    Map<Integer, String> map = new HashMap<>();
                    map.put(0, list2.get(0).getTrans_month());
                    list3.add(map);
                }
            }
            for (int i = 0; i < list2.size() - 1; i++) {
                try {
                    if (!(list2.get(i).getTrans_month().equals(list2.get(i + 1).getTrans_month()))) {
                        Map<Integer, String> map = new HashMap<>();
                        // Each key is the header's final index in list2 after the earlier headers
                        // are inserted: item position i+1 plus the number of headers queued before
                        // it. For example, months [A, A, B] with no earlier records give {0:A} and
                        // then {1+1+1=3:B}; inserting in order yields [header A, A, A, header B,
                        // B].
                        map.put(list3.size() + i + 1, list2.get(i + 1).getTrans_month());
                        list3.add(map);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Headers are inserted in the order they were queued, which is ascending index order, so
        // each precomputed key is still correct when it is used.
        for (int i = 0; i < list3.size(); i++) {
            Map<Integer, String> map = list3.get(i);
            Set<Integer> integerSet = map.keySet();
            for (int k : integerSet) {
                RSCoinUseRecordEntity.DataBean.ItemBean itemBean = new RSCoinUseRecordEntity.DataBean.ItemBean();
                itemBean.setTrans_month(map.get(k));
                itemBean.setMerch_name("标题");
                itemBean.setTitle(true);
                // Title items carry only the month, the text 标题 and the title flag; list2 is
                // modified in place and returned.
                list2.add(k, itemBean);
            }
        }
        return list2;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_rscoin_use_record_iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(String result, int reqType) {
        switch (reqType) {
            case 108:
                parseRSCoin(result);
                break;
        }
    }

    @Override
    public void onError(Throwable ex, int reqType) {
        // Any failed request gives the loading layout status 2; a completed parse sets status 0 in
        // parseRSCoin's finally block.
        mLoadingLayout.setStatus(2);
    }

    @Override
    public void onCancelled(int reqType) {

    }

    /**
     * 解析返回的R币使用记录
     * @param result JSON格式
     */
    private void parseRSCoin(String result) {
        try {
            RSCoinUseRecordEntity bean = JsonParserUtil.getSingleBean(result, RSCoinUseRecordEntity.class);
            if (bean.getData() != null && bean.getData().getItem() != null) {
                if (bean.getData().getItem().size() > 0) {
                    List<RSCoinUseRecordEntity.DataBean.ItemBean> dataList = bean.getData().getItem();
                    mAdapter.addData(handleData(mUseRecordList, dataList));
                    // When totalSize is 10 or less, loading is disabled after the first page that
                    // has items; for example, with a totalSize of 8 the load state becomes 3 at
                    // once, while with 25 loading stays enabled until an empty page arrives.
                    if (bean.getData().getTotalSize() <= 10) {
                        mAdapter.setLoadState(3);//禁用加载状态
                    }
                } else {
                    // An empty page means the empty state on page 1 and the end of the list on any
                    // later page.
                    if (mPageNum == 1) {
                        mRLNoRecord.setVisibility(View.VISIBLE);
                    } else {
                        mAdapter.setLoadState(3);//禁用加载状态
                    }
                }
            } else {
                if (mPageNum == 1) {
                    mRLNoRecord.setVisibility(View.VISIBLE);
                } else {
                    mAdapter.setLoadState(3);//禁用加载状态
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after a success, an empty result or a swallowed exception alike.
            mLoadingLayout.setStatus(0);
        }
    }
}
