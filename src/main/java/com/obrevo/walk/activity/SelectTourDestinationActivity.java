/*
 * Shows a screen for picking a tour destination: a vertical category list, a three-column grid of
 * cities for the chosen category, and a flow of previously picked cities read from preferences.
 * doInit wires the clicks and builds all three adapters with empty lists, and doBusiness then
 * requests the destination data. When the reply arrives, parseTourDestinationList loads the
 * categories, selects the first and shows its cities, and tapping a category swaps the grid
 * contents. Tapping a city in the grid or in the history opens the tour list with its name and id
 * and records it in the stored history, which onResume reloads.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.TourDestinationAdapter;
import com.obrevo.walk.adapter.TourDestinationHistoryAdapter;
import com.obrevo.walk.adapter.TourDestinationLabelAdapter;
import com.obrevo.walk.decoration.SpaceItemDecoration;
import com.obrevo.walk.entity.TourDestinationEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.manager.FlowLayoutManager;
import com.obrevo.walk.util.DensityUtil;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.SPUtil;
import com.valravel.paylibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Implements XCallBack so that requests made with this activity report back through onSuccess,
 * onError and onCancelled.
 */
@ContentView(R.layout.activity_select_tour_destination)
public class SelectTourDestinationActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {

    @ViewInject(R.id.act_select_tour_destination_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_select_tour_destination_tv_search)
    private TextView mTVSearch;
    @ViewInject(R.id.act_select_tour_destination_rl_history)
    private RelativeLayout mRLHistory;
    @ViewInject(R.id.act_select_tour_destination_rv_history)
    private RecyclerView mRVHistoryList;
    @ViewInject(R.id.act_select_tour_destination_iv_delete_history)
    private ImageView mIVDeleteHistory;
    @ViewInject(R.id.act_select_tour_destination_rv_label_list)
    private RecyclerView mRVLabelList;
    @ViewInject(R.id.act_select_tour_destination_rv_destination_list)
    private RecyclerView mRVDestinationList;

    /**
     * Holds the category rows; each item carries its own city list and a selected flag that the
     * category click handler sets.
     */
    private TourDestinationLabelAdapter mTourDestinationLabelAdapter;
    private TourDestinationAdapter mTourDestinationAdapter;
    private TourDestinationHistoryAdapter mTourDestinationHistoryAdapter;

    /**
     * Listeners are attached first, then the adapters; each adapter starts with an empty
     * ArrayList, so later setNewData and addData calls always have an adapter to work on.
     */
    @Override
    protected void doInit() {
        initListener();
        initTourDestinationHistoryAdapter();
        initDestinationLabelAdapter();
        initTourDestinationAdapter();
    }

    @Override
    protected void doBusiness() {
        // The reply comes back to onSuccess, where only request code 90 is parsed.
        DataInterface.getTourMainDestinationList(this);
    }

    //初始化视图监听事件
    private void initListener() {
        mIVBack.setOnClickListener(this);
        mTVSearch.setOnClickListener(this);
        mIVDeleteHistory.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_select_tour_destination_iv_back:
                finish();
                break;
            case R.id.act_select_tour_destination_iv_delete_history:
                deleteHistory();
                break;
            case R.id.act_select_tour_destination_tv_search:
                startActivity(new Intent(this, TourSearchActivity.class));
                break;
        }
    }

    //清空搜索历史
    private void deleteHistory() {
        // Only the positive button clears anything: passing null to saveTourDestinationHistory
        // overwrites the stored history, and the list it returns is pushed into the adapter before
        // the whole history block is hidden.
        new MaterialDialog.Builder(this).title("温馨提示").titleGravity(GravityEnum.CENTER).content("确认要清空历史吗？").negativeText("取消").positiveText("确定").onPositive((dialog, which) -> {
            List<TourDestinationEntity.DataBean.CityListBean> list = SPUtil.saveTourDestinationHistory(this, null);
            mTourDestinationHistoryAdapter.setNewData(list);
            mTourDestinationHistoryAdapter.notifyDataSetChanged();
            mRLHistory.setVisibility(View.GONE);
        }).build().show();
    }

    //初始化历史记录适配器
    private void initTourDestinationHistoryAdapter() {
        // Read before the adapter is built; null means there is no stored history, which hides the
        // history block below.
        List<TourDestinationEntity.DataBean.CityListBean> list = SPUtil.getTourDestinationHistory(this);

        mTourDestinationHistoryAdapter = new TourDestinationHistoryAdapter(R.layout.item_tour_destination_history_layout, new ArrayList<>());
        FlowLayoutManager mflowLayoutManager = new FlowLayoutManager();
        // Spacing of 4dp between history items, converted to pixels for the current screen
        // density.
        mRVHistoryList.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(this, 4F)));
        mRVHistoryList.setLayoutManager(mflowLayoutManager);
        mRVHistoryList.setAdapter(mTourDestinationHistoryAdapter);
        // The activity is started first, then the tapped history entry is saved again, so picking
        // a past city records it once more.
        mTourDestinationHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SelectTourDestinationActivity.this, TourListActivity.class);
                intent.putExtra("cityName", mTourDestinationHistoryAdapter.getData().get(position).getCityName());
                intent.putExtra("cityId", mTourDestinationHistoryAdapter.getData().get(position).getCityId());
                startActivity(intent);
                SPUtil.saveTourDestinationHistory(SelectTourDestinationActivity.this, mTourDestinationHistoryAdapter.getData().get(position));
            }
        });

        // A non-null but empty list still shows the history block; only null hides it.
        if (list != null) {
            mTourDestinationHistoryAdapter.setNewData(list);
            mRLHistory.setVisibility(View.VISIBLE);
        } else {
            mRLHistory.setVisibility(View.GONE);
        }
        mTourDestinationHistoryAdapter.notifyDataSetChanged();
    }

    //初始化目的地适配器
    private void initTourDestinationAdapter() {
        mTourDestinationAdapter = new TourDestinationAdapter(R.layout.item_tour_destination_layout, new ArrayList<>());
        // Cities are laid out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRVDestinationList.setLayoutManager(layoutManager);
        mRVDestinationList.setAdapter(mTourDestinationAdapter);
        // Same flow as the history list: open TourListActivity with the city's name and id, then
        // save that city to the history.
        mTourDestinationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SelectTourDestinationActivity.this, TourListActivity.class);
                intent.putExtra("cityName", mTourDestinationAdapter.getData().get(position).getCityName());
                intent.putExtra("cityId", mTourDestinationAdapter.getData().get(position).getCityId());
                startActivity(intent);
                SPUtil.saveTourDestinationHistory(SelectTourDestinationActivity.this, mTourDestinationAdapter.getData().get(position));
            }
        });
    }

    //初始化分类标签适配器
    private void initDestinationLabelAdapter() {
        mTourDestinationLabelAdapter = new TourDestinationLabelAdapter(R.layout.item_tour_destination_label_layout, new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRVLabelList.setLayoutManager(layoutManager);
        mRVLabelList.setAdapter(mTourDestinationLabelAdapter);
    }

    @Override
    public void onSuccess(String s, int i) {
        switch (i) {
            case 90: //获取首页地点
                parseTourDestinationList(s);
                break;
        }
    }

    //解析地点数据
    private void parseTourDestinationList(String response) {
        try {
            TourDestinationEntity tourDestinationEntity = JsonParserUtil.getSingleBean(response, TourDestinationEntity.class);
            // Only errcode 10000 fills the lists; any other code shows the server message as a
            // toast and leaves the lists empty.
            if (tourDestinationEntity.getErrcode() == 10000) {
                mTourDestinationLabelAdapter.addData(tourDestinationEntity.getData());
                // Tapping a category replaces the grid with that category's cities, clears every
                // selected flag, then sets only the tapped one, so exactly one category is marked;
                // for example, tapping position 2 of 5 leaves the flags false, false, true, false,
                // false.
                mTourDestinationLabelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        mTourDestinationAdapter.setNewData(mTourDestinationLabelAdapter.getItem(position).getCityList());
                        for (int i = 0; i < mTourDestinationLabelAdapter.getData().size(); i++) {
                            mTourDestinationLabelAdapter.getData().get(i).setSelected(false);
                        }
                        mTourDestinationLabelAdapter.getData().get(position).setSelected(true);
                        mTourDestinationLabelAdapter.notifyDataSetChanged();
                        mTourDestinationAdapter.notifyDataSetChanged();
                    }
                });
                // Preselects the first category and shows its cities. If the data list is empty,
                // get(0) throws, the catch below prints it, and both lists stay empty.
                mTourDestinationLabelAdapter.getData().get(0).setSelected(true);
                mTourDestinationAdapter.setNewData(mTourDestinationLabelAdapter.getItem(0).getCityList());
                mTourDestinationAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showInfo(this, tourDestinationEntity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<TourDestinationEntity.DataBean.CityListBean> list = SPUtil.getTourDestinationHistory(this);
        if (list != null) {
            mRLHistory.setVisibility(View.VISIBLE);
            mTourDestinationHistoryAdapter.setNewData(list);
            mTourDestinationHistoryAdapter.notifyDataSetChanged();
        } else {
            mRLHistory.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Throwable throwable, int i) {

    }

    @Override
    public void onCancelled(int i) {

    }
}
