/*
 * Shows a destination picker made of a saved-history strip, a three-entry label list and a
 * three-column destination grid. doBusiness sends three requests, and onSuccess sends each reply
 * by its tag to a parser that appends rows to one of three in-memory lists (hot, domestic,
 * overseas). A label tap points the grid adapter at one of those lists, so rows appended later
 * appear after a refresh. History comes from SPUtil, is re-read in onResume, and is written back
 * whenever a destination is tapped. The parsers use mDestinationAdapter, so initDestinationAdapter
 * must run before any reply arrives.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.DestinationHistoryAdapter;
import com.obrevo.walk.adapter.DestinationLabelAdapter;
import com.obrevo.walk.adapter.NewDestinationAdapter;
import com.obrevo.walk.decoration.SpaceItemDecoration;
import com.obrevo.walk.entity.DestinationEntity;
import com.obrevo.walk.entity.DestinationLabelEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.entity.SojournHomeRecommendEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.manager.FlowLayoutManager;
import com.obrevo.walk.util.DensityUtil;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.SPUtil;
import com.obrevo.walk.view.LoadMoreWhitePaddingView;
import com.obrevo.walk.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_tour_more_destination)
public class TourMoreDestinationActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {

    @ViewInject(R.id.act_select_tour_destination_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_select_tour_destination_rl_history)
    private RelativeLayout mRLHistory;
    @ViewInject(R.id.act_select_tour_destination_iv_delete_history)
    private ImageView mIVDeleteHistory;
    @ViewInject(R.id.act_select_tour_destination_rv_history)
    private RecyclerView mRVHistoryList;
    @ViewInject(R.id.act_select_tour_destination_rv_label_list)
    private RecyclerView mRVLabelList;
    @ViewInject(R.id.act_select_tour_destination_rv_destination_list)
    private RecyclerView mRVDestinationList;
    @ViewInject(R.id.act_select_tour_destination_loading_layout)
    private LoadingLayout mLoadingLayout;

    /**
     * Nothing in this class changes this value, so every list request asks for page 1 with a page
     * size of 100.
     */
    private int mPageNum = 1;
    private DestinationHistoryAdapter mDestinationHistoryAdapter;
    private DestinationLabelAdapter mDestinationLabelAdapter;
    private NewDestinationAdapter mDestinationAdapter;

    /**
     * These lists are only appended to, never cleared here. The grid adapter shows exactly one of
     * them at a time, and the hot-list check in parseModuleDestination tells them apart by
     * reference.
     */
    private List<DestinationEntity.DataBean.ListBean> mChinaData = new ArrayList<>();
    private List<DestinationEntity.DataBean.ListBean> mOverSeaData = new ArrayList<>();
    private List<DestinationEntity.DataBean.ListBean> mHotData = new ArrayList<>();


    @Override
    protected void doInit() {
        // The listeners and adapters are created here, and the reply parsers and onResume depend
        // on those adapter fields being non-null.
        initListener();
        initLoadingLayout();
        initTourDestinationHistoryAdapter();
        initDestinationLabelAdapter();
        initDestinationAdapter();
        initEventBus();
    }

    private void initLoadingLayout() {
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Sets the loading layout to status 4, then re-sends all three requests.
                mLoadingLayout.setStatus(4);
                doBusiness();
            }
        });
    }

    private void initEventBus() {
        EventBus.getDefault().register(this);
    }

    private void initDestinationLabelAdapter() {
        List<DestinationLabelEntity> mLabelList = new ArrayList<>();
        // Each label's id string picks the backing list in the click switch below. Label "1"
        // starts selected, which matches the grid defaulting to the hot list in
        // parseModuleDestination.
        mLabelList.add(new DestinationLabelEntity("热门优选", "1", true));
        mLabelList.add(new DestinationLabelEntity("国内", "2", false));
        mLabelList.add(new DestinationLabelEntity("国外", "3", false));
        mDestinationLabelAdapter = new DestinationLabelAdapter(R.layout.item_destination_label_layout, mLabelList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRVLabelList.setLayoutManager(manager);
        mRVLabelList.setAdapter(mDestinationLabelAdapter);

        mDestinationLabelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag and then marks only the tapped label, so exactly one label
                // stays selected.
                for (int i = 0; i < mDestinationLabelAdapter.getData().size(); i++) {
                    mDestinationLabelAdapter.getData().get(i).setSelected(false);
                }
                mDestinationLabelAdapter.getData().get(position).setSelected(true);
                // An id other than "1", "2" or "3" leaves the grid's list unchanged, but the
                // selection flags are still updated.
                switch (mDestinationLabelAdapter.getData().get(position).getId()) {
                    case "1":
                        mDestinationAdapter.setNewData(mHotData);
                        break;
                    case "2":
                        mDestinationAdapter.setNewData(mChinaData);
                        break;
                    case "3":
                        mDestinationAdapter.setNewData(mOverSeaData);
                        break;
                }
                mDestinationLabelAdapter.notifyDataSetChanged();
                mDestinationAdapter.notifyDataSetChanged();
            }
        });
    }


    private void initDestinationAdapter() {
        mDestinationAdapter = new NewDestinationAdapter(R.layout.item_tour_destination_layout, new ArrayList<>());
        // Three columns, so 100 domestic rows form 34 grid rows, the last holding one item.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mRVDestinationList.setLayoutManager(manager);
        mRVDestinationList.setAdapter(mDestinationAdapter);
        mDestinationAdapter.setLoadMoreView(new LoadMoreWhitePaddingView());
        mDestinationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Reads the item from whichever list the grid currently shows.
                DestinationEntity.DataBean.ListBean currentData = mDestinationAdapter.getItem(position);
                Intent intent = new Intent(TourMoreDestinationActivity.this, NewDestinationDetailActivity.class);
                intent.putExtra("cityId", currentData.getId());
                intent.putExtra("cityName", currentData.getName());
                intent.putExtra("isRsRights", "1");
                intent.putExtra("province",currentData.getProvince());
                startActivity(intent);

                // Records the tapped destination through SPUtil. onResume reads the history again
                // when the user comes back from the detail screen.
                SPUtil.saveDestinationHistory(TourMoreDestinationActivity.this, mDestinationAdapter.getData().get(position));

            }
        });
    }

    @Override
    protected void doBusiness() {
        // The three requests are independent. Their replies can arrive in any order, and onSuccess
        // routes each one by its tag.
        DataInterface.getHomeRecommendInfo(this, "2");
        DataInterface.getChinaDestinationList(this, mPageNum, 100);
        DataInterface.getOverseaDestinationList(this, mPageNum, 100);
    }


    private void initListener() {
        mIVBack.setOnClickListener(this);
        mIVDeleteHistory.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_select_tour_destination_iv_back://返回
                finish();
                break;
            case R.id.act_select_tour_destination_iv_delete_history://删除历史
                deleteHistory();
                break;
            case R.id.act_select_tour_destination_tv_search://搜索目的地
                startActivity(new Intent(this, TourSearchActivity.class));
                break;
        }
    }

    private void deleteHistory() {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .titleGravity(GravityEnum.CENTER)
                .content("确认要清空历史吗？")
                .negativeText("取消")
                .negativeColorRes(R.color.color_878787)
                .positiveColorRes(R.color.au)
                .positiveText("确定")
                .onPositive((dialog1, which) -> {
                    // Passing null to saveDestinationHistory clears the stored history, and the
                    // list it returns becomes the strip's data.
                    List<DestinationEntity.DataBean.ListBean> mDestinationHistory = SPUtil.saveDestinationHistory(TourMoreDestinationActivity.this, null);
                    mDestinationHistoryAdapter.setNewData(mDestinationHistory);
                    mDestinationHistoryAdapter.notifyDataSetChanged();
                    mRLHistory.setVisibility(View.GONE);
                })
                .build()
                .show();
    }


    private void initTourDestinationHistoryAdapter() {
        // Reads the history first but applies it only after the adapter and its click listener
        // exist.
        List<DestinationEntity.DataBean.ListBean> mDestinationHistory = SPUtil.getDestinationHistory(this);
        mDestinationHistoryAdapter = new DestinationHistoryAdapter(R.layout.item_tour_destination_history_layout, new ArrayList());
        FlowLayoutManager manager = new FlowLayoutManager();
        mRVHistoryList.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(this, 4)));
        mRVHistoryList.setLayoutManager(manager);
        mRVHistoryList.setAdapter(mDestinationHistoryAdapter);

        mDestinationHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Same navigation as a grid tap, using the history item's fields.
                DestinationEntity.DataBean.ListBean currentData = mDestinationHistoryAdapter.getItem(position);
                Intent intent = new Intent(TourMoreDestinationActivity.this, NewDestinationDetailActivity.class);
                intent.putExtra("cityId", currentData.getId());
                intent.putExtra("cityName", currentData.getName());
                intent.putExtra("isRsRights", "1");
                intent.putExtra("province",currentData.getProvince());
                startActivity(intent);

                // Saves the tapped entry again through SPUtil.
                SPUtil.saveDestinationHistory(TourMoreDestinationActivity.this, mDestinationHistoryAdapter.getData().get(position));

            }
        });

        // Only a null result hides the history row, so a non-null list keeps the row visible.
        if (mDestinationHistory != null) {
            mDestinationHistoryAdapter.setNewData(mDestinationHistory);
            mRLHistory.setVisibility(View.VISIBLE);
        } else {
            mRLHistory.setVisibility(View.GONE);
        }
        mDestinationHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(String result, int tag) {
        // Tag 9 goes to the domestic parser, 204 to the overseas parser and 209 to the
        // recommendation parser. Any other tag is ignored.
        switch (tag) {
            case 9:
                parseChinaDestination(result);
                break;
            case 204:
                parseOverseasDestination(result);
                break;
            case 209:
                parseSojournRecommendInfo(result);
                break;
            default:
                break;
        }
    }


    private void parseSojournRecommendInfo(String result) {
        try {
            SojournHomeRecommendEntity sojournHomeRecommendEntity = JsonParserUtil.getSingleBean(result, SojournHomeRecommendEntity.class);
            // Only a reply with errcode 10000 is used, and only the column whose id is "7" feeds
            // the hot list.
            if (sojournHomeRecommendEntity.getErrcode() == 10000) {
                for (SojournHomeRecommendEntity.DataBean.ColumnDataListBean bean : sojournHomeRecommendEntity.getData().getColumnDataList()) {
                    if ("7".equals(bean.getId())) {
                        parseModuleDestination(bean);
                    }
                }
            }
            mLoadingLayout.setStatus(0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block sets status 0 on success and also when parsing throws, so a bad
            // reply still leaves the loading state.
            mLoadingLayout.setStatus(0);
        }
    }

    private void parseModuleDestination(SojournHomeRecommendEntity.DataBean.ColumnDataListBean bean) {
        // A null bean or an empty data list changes nothing and sends no refresh.
        if (bean != null && bean.getDataList().size() > 0) {
            for(int i = 0; i < bean.getDataList().size(); i ++){
                DestinationEntity.DataBean.ListBean entity = new DestinationEntity.DataBean.ListBean();
                // Maps the recommendation fields onto a ListBean: oneProductId becomes id, title
                // becomes name, pic1 becomes picUrl, and the redirect URL is copied as is.
                entity.setId(bean.getDataList().get(i).getOneProductId());
                entity.setName(bean.getDataList().get(i).getTitle());
                entity.setPicUrl(bean.getDataList().get(i).getPic1());
                entity.setAppRedirectUrl(bean.getDataList().get(i).getAppRedirectUrl());
                mHotData.add(entity);
            }
            // Switches the grid to the hot list unless the domestic or overseas tab is showing.
            if (mDestinationAdapter.getData() != mChinaData && mDestinationAdapter.getData() != mOverSeaData) {
                mDestinationAdapter.setNewData(mHotData);
            }
            // Refreshes even when another tab is shown. The new hot rows become visible when the
            // hot label is tapped.
            mDestinationAdapter.notifyDataSetChanged();
        }
    }

    private void parseChinaDestination(String response) {
        try {
            DestinationEntity entity = JsonParserUtil.getSingleBean(response, DestinationEntity.class);
            if (entity.getErrcode() == 10000) {
                // A non-empty page is appended to mChinaData, and the refresh shows it at once if
                // the domestic tab is active. An empty page calls loadMoreEnd instead. If errcode
                // is not 10000, nothing happens.
                if (entity.getData().getList().size() > 0) {
                    mChinaData.addAll(entity.getData().getList());
                    mDestinationAdapter.notifyDataSetChanged();
                    mDestinationAdapter.loadMoreComplete();
                } else {
                    mDestinationAdapter.loadMoreEnd();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void parseOverseasDestination(String response) {
        try {
            DestinationEntity entity = JsonParserUtil.getSingleBean(response, DestinationEntity.class);
            if (entity.getErrcode() == 10000) {
                // Same flow as the domestic parser, but rows are appended to mOverSeaData.
                if (entity.getData().getList().size() > 0) {
                    mOverSeaData.addAll(entity.getData().getList());
                    mDestinationAdapter.notifyDataSetChanged();
                    mDestinationAdapter.loadMoreComplete();
                } else {
                    mDestinationAdapter.loadMoreEnd();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures and cancellations change neither the lists nor the loading layout.
     */
    @Override
    public void onError(Throwable ex, int tag) {

    }

    @Override
    public void onCancelled(int tag) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the history on every resume, so entries added on the detail screen or by a tap
        // here appear on return.
        List<DestinationEntity.DataBean.ListBean> mDestinationHistory = SPUtil.getDestinationHistory(TourMoreDestinationActivity.this);
        if (mDestinationHistory != null) {
            mRLHistory.setVisibility(View.VISIBLE);
            mDestinationHistoryAdapter.setNewData(mDestinationHistory);
            mDestinationHistoryAdapter.notifyDataSetChanged();
        } else {
            mRLHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Sticky main-thread subscriber, so it also receives a MessageNotice posted before
     * registration. It reads only the type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveMessage(MessageNotice notice) {
        notice.getType();
    }


    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, pairing with the registration made in doInit.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
