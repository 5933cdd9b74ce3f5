/*
 * Shows a BRSCoin balance header above a list of balance source entries. The balance comes from
 * the brscoin extra of the launching Intent. The rows come from a static list that
 * setBRSCoinDetail has to fill before the activity starts, because initRSCoinData hands that list
 * to the adapter during doInit. doBusiness is empty, so nothing is fetched here.
 */
package com.obrevo.walk.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.BRSCoinSourceAdapter;
import com.obrevo.walk.entity.RSCoinDetailEntity;
import com.obrevo.walk.view.LoadMoreView;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * BRSCoin详情
 */
@ContentView(R.layout.activity_brscoin_detail)
public class BRSCoinDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance and outlives each one; the next instance shows
     * whatever list setBRSCoinDetail stored last.
     */
    private static List<RSCoinDetailEntity.DataBean.RsqListBean> mBRSCoinSourceEntityList;
    private BRSCoinSourceAdapter mBRSCoinSourceAdapter;

    private String mStrBRSCoinBalance;

    @ViewInject(R.id.act_brscoin_detail_rv_list)
    private RecyclerView mRVBRScoin;
    @ViewInject(R.id.act_b_rscoin_iv_back)
    private ImageView mIVBack;

    private TextView mTVBRSCoinBalance;

    private View mRSCoinDetailHeader;

    @Override
    protected void doInit() {
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Order matters: the balance has to be read before the header sets its text, and the
        // header has to exist before initRSCoinData attaches it to the adapter.
        initParams();
        initBRSCoinDetailHeader();
        initRSCoinData();
        initListener();
    }

    /**
     * 初始化参数
     */
    private void initParams() {
        mStrBRSCoinBalance = getIntent().getStringExtra("brscoin");
    }

    /**
     * 设置BRSCoin数据
     *
     * @param brsCoinSourceEntityList BRSCoin来源实体
     */
    public static void setBRSCoinDetail(
            List<RSCoinDetailEntity.DataBean.RsqListBean> brsCoinSourceEntityList) {
        BRSCoinDetailActivity.mBRSCoinSourceEntityList = brsCoinSourceEntityList;
    }

    /**
     * 设置监听
     */
    private void initListener() {
        mIVBack.setOnClickListener(this);
    }

    /**
     * 初始化brscoin详情的头布局
     */
    private void initBRSCoinDetailHeader() {
        mRVBRScoin.setFocusable(false);
        // Inflated with a null parent and added to the list as the adapter header rather than
        // placed in the layout.
        mRSCoinDetailHeader = LayoutInflater.from(this).inflate(R.layout.act_brscoin_detail_header, null);
        mTVBRSCoinBalance = mRSCoinDetailHeader.findViewById(R.id.act_brscoin_detail_header_tv_amount);
        mTVBRSCoinBalance.setText(mStrBRSCoinBalance);
    }

    /**
     * 初始化RS币数据
     */
    private void initRSCoinData() {
        // The adapter receives the stored static list as it is, so the rows reflect the last
        // setBRSCoinDetail call.
        mBRSCoinSourceAdapter = new BRSCoinSourceAdapter(R.layout.item_brscoin_source, mBRSCoinSourceEntityList);
        mBRSCoinSourceAdapter.setHeaderView(mRSCoinDetailHeader);
        mBRSCoinSourceAdapter.setLoadMoreView(new LoadMoreView());
        mRVBRScoin.setHasFixedSize(true);
        mRVBRScoin.setLayoutManager(new LinearLayoutManager(this));
        mRVBRScoin.setNestedScrollingEnabled(false);
        // The item click listener is empty, so tapping a row does nothing.
        mBRSCoinSourceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mRVBRScoin.setAdapter(mBRSCoinSourceAdapter);
    }

    @Override
    protected void doBusiness() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back button is registered with this listener.
            case R.id.act_b_rscoin_iv_back:
                finishActivity();
                break;
        }
    }

    private void finishActivity() {
        finish();
    }
}
