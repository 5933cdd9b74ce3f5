/*
 * Takes a search keyword from either the keyboard's search action or the confirm button and stores
 * it through SPUtil. It then opens TourSearchResultActivity with the keyword and closes itself.
 * Past keywords appear as tappable chips in a flow layout. A tap on a chip opens the results for
 * that keyword and saves it again, and a confirm dialog can clear all history. The adapter is
 * created in doBusiness and onResume uses it, so doBusiness must run before the first resume.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.TourSearchHistoryAdapter;
import com.obrevo.walk.decoration.SpaceItemDecoration;
import com.obrevo.walk.manager.FlowLayoutManager;
import com.obrevo.walk.util.DensityUtil;
import com.obrevo.walk.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.search_background)
public class TourSearchActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.act_tour_search_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_tour_search_tv_confirm)
    private TextView mTVSearch;
    @ViewInject(R.id.act_select_tour_search_et_keyword)
    private EditText mETKeyword;
    @ViewInject(R.id.act_tour_search_ll_history)
    private RelativeLayout mRLSearchHistory;
    @ViewInject(R.id.act_select_tour_search_iv_delete_history)
    private ImageView mIVDeleteHistory;
    @ViewInject(R.id.act_tour_search_rv_history)
    private RecyclerView mRVHistory;

    /**
     * SPUtil's returned lists replace this field, so it does not always refer to the adapter's
     * current data.
     */
    private List<String> mHistoryList = new ArrayList<>();
    private TourSearchHistoryAdapter mTourSearchHistoryAdapter;


    @Override
    protected void doInit() {
        initListener();
    }

    private void initListener() {
        mIVBack.setOnClickListener(this);
        mTVSearch.setOnClickListener(this);
        mIVDeleteHistory.setOnClickListener(this);
        mETKeyword.setOnEditorActionListener(initEditorAction());
    }

    @Override
    protected void doBusiness() {
        initTourSearchHistory();
    }

    private TextView.OnEditorActionListener initEditorAction() {
        return (v, actionId, event) -> {
            // Reacts only to the search action and ignores empty text. Returning false leaves the
            // event unconsumed, so the default editor handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(mETKeyword.getText().toString())) {
                    mHistoryList = SPUtil.saveTourSearchHistory(TourSearchActivity.this, mETKeyword.getText().toString());
                    jumpSearchResult(mETKeyword.getText().toString());
                }
            }
            return false;
        };
    }

    private void initTourSearchHistory() {
        // Appends the stored keywords to the initial empty list, and that same list is handed to
        // the adapter.
        mHistoryList.addAll(SPUtil.getTourSearchHistory(this));
        mTourSearchHistoryAdapter = new TourSearchHistoryAdapter(R.layout.item_search_history_layout, mHistoryList);
        FlowLayoutManager manager = new FlowLayoutManager();
        mRVHistory.setLayoutManager(manager);
        mRVHistory.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(this, 5)));
        mRVHistory.setAdapter(mTourSearchHistoryAdapter);
        mTourSearchHistoryAdapter.setOnItemClickListener(initSearchHistoryClickListener());
    }

    private BaseQuickAdapter.OnItemClickListener initSearchHistoryClickListener() {

        return (adapter, view, position) -> {
            // Opens the results first and saves afterwards. finish() inside jumpSearchResult does
            // not stop this lambda, so the save still runs.
            String tag = mTourSearchHistoryAdapter.getData().get(position);
            jumpSearchResult(tag);
            SPUtil.saveTourSearchHistory(TourSearchActivity.this, tag);
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_tour_search_iv_back://返回
                finish();
                break;
            case R.id.act_tour_search_tv_confirm://确认
                confirmSearch();
                break;
            case R.id.act_select_tour_search_iv_delete_history://清空历史
                deleteSearchHistory();
                break;
        }
    }


    private void confirmSearch() {
        // Follows the same path as the keyboard search action: an empty keyword does nothing, and
        // a non-empty one is saved and then searched.
        if (!TextUtils.isEmpty(mETKeyword.getText().toString())) {
            mHistoryList = SPUtil.saveTourSearchHistory(TourSearchActivity.this, mETKeyword.getText().toString());
            jumpSearchResult(mETKeyword.getText().toString());
        }
    }


    private void deleteSearchHistory() {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .titleGravity(GravityEnum.CENTER)
                .content("确认要清空历史吗？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive((dialog1, which) -> {
                    // Passing null clears the stored keywords, and the returned list becomes the
                    // adapter's data.
                    mHistoryList = SPUtil.saveTourSearchHistory(this, null);
                    mTourSearchHistoryAdapter.setNewData(mHistoryList);
                    mTourSearchHistoryAdapter.notifyDataSetChanged();
                    mRLSearchHistory.setVisibility(View.GONE);
                })
                .build()
                .show();
    }

    private void jumpSearchResult(String destination) {
        Intent intent = new Intent(this, TourSearchResultActivity.class);
        intent.putExtra("keyWord", destination);
        startActivity(intent);
        // Passing 0 for both transitions turns off the animation, and finish() removes this screen
        // so Back skips it.
        overridePendingTransition(0, 0);
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Replaces the adapter data with a fresh read. A null or empty result hides the history
        // row.
        mHistoryList = SPUtil.getTourSearchHistory(this);
        if(mHistoryList != null && mHistoryList.size() > 0){
            mTourSearchHistoryAdapter.setNewData(mHistoryList);
            mTourSearchHistoryAdapter.notifyDataSetChanged();
            mRLSearchHistory.setVisibility(View.VISIBLE);
        }else{
            mRLSearchHistory.setVisibility(View.GONE);
        }

    }
}
