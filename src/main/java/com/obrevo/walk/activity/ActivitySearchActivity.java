/*
 * Search entry screen. It takes a keyword from the edit box, records it in the search history
 * stored by SPUtil, and opens ActivitySearchResultActivity, finishing itself. The history is shown
 * as chips through a TourSearchHistoryAdapter on a FlowLayoutManager. onResume reloads it from
 * SPUtil and hides the history section when it is empty. The keyboard search action, the confirm
 * button and taps on history items all go through jumpSearchResult; clearing the history first
 * asks for confirmation.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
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

@ContentView(R.layout.activity_search)
public class ActivitySearchActivity extends BaseActivity implements View.OnClickListener {

    //标题栏控件
    @ViewInject(R.id.act_activity_search_iv_back)
    private ImageView mIVBack;//返回上级按钮
    @ViewInject(R.id.act_activity_search_et_keyword)
    private EditText mETKeyword;//搜索关键字
    @ViewInject(R.id.act_activity_search_tv_confirm)
    private TextView mTVSearch;//搜索确认按钮
    //搜索历史
    @ViewInject(R.id.act_activity_search_ll_history)
    private RelativeLayout mRLSearchHistory;
    @ViewInject(R.id.act_activity_search_iv_delete_history)
    private ImageView mIVDeleteHistory;

    @ViewInject(R.id.act_activity_search_rv_history)
    private RecyclerView mRVHistory;

    //搜索历史相关变量
    private TourSearchHistoryAdapter mTourSearchHistoryAdapter;//搜索历史适配器
    /**
     * Replaced by the list SPUtil returns on each save or reload. The adapter only sees a new list
     * once setNewData is called.
     */
    private List<String> mHistoryList = new ArrayList<>();//搜索历史

    @Override
    protected void doInit() {
        initListener();
    }

    private void initListener() {
        mIVBack.setOnClickListener(this);
        mTVSearch.setOnClickListener(this);
        mIVDeleteHistory.setOnClickListener(this);

        //  聚焦键盘搜索
        mETKeyword.setOnEditorActionListener(initEditorAction());
    }

    @Override
    protected void doBusiness() {
        initTourSearchHistory();
    }

    /**
     * 设置键盘搜索
     *
     * @return
     */
    private TextView.OnEditorActionListener initEditorAction() {
        TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only the IME search action is handled. Returning false lets the edit box also
                // apply its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Only a zero-length keyword is rejected; a keyword of only spaces such as "
                    // " is still saved and searched.
                    if (!TextUtils.isEmpty(mETKeyword.getText().toString())) {
                        // saveActivitySearchHistory returns the updated history, which replaces
                        // mHistoryList before the screen is left.
                        mHistoryList = SPUtil.saveActivitySearchHistory(ActivitySearchActivity.this, mETKeyword.getText().toString());
                        jumpSearchResult(mETKeyword.getText().toString());
                    }
                }
                return false;
            }

        };
        return editorActionListener;
    }

    /**
     * 显示搜索历史,初始化适配器等
     */
    private void initTourSearchHistory() {
        //搜索历史
        mHistoryList.addAll(SPUtil.getActivitySearchHistory(this));
        // The adapter starts on the mHistoryList instance filled just above; onResume later swaps
        // in a freshly loaded list.
        mTourSearchHistoryAdapter = new TourSearchHistoryAdapter(R.layout.item_search_history_layout, mHistoryList);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        mRVHistory.setLayoutManager(flowLayoutManager);
        // Adds 5 dp of spacing, converted to pixels, between the history chips.
        mRVHistory.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(this, 5.0F)));
        mRVHistory.setAdapter(mTourSearchHistoryAdapter);
        mTourSearchHistoryAdapter.setOnItemClickListener(initSearchHistoryClickListener());
    }

    /**
     * 设置搜索历史点击事件
     *
     * @return
     */
    private BaseQuickAdapter.OnItemClickListener initSearchHistoryClickListener() {
        BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data, so the position matches the list last
                // given to setNewData.
                String data = (String) mTourSearchHistoryAdapter.getData().get(position);
                jumpSearchResult(data);
                // Saving moves the tapped keyword in the stored history; the returned list is not
                // used because this screen is already finishing.
                SPUtil.saveActivitySearchHistory(ActivitySearchActivity.this, data);
            }
        };
        return onItemClickListener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_activity_search_iv_back://返回上级
                finish();
                break;
            case R.id.act_activity_search_tv_confirm://搜索确认
                confirmSearch();
                break;
            case R.id.act_activity_search_iv_delete_history://清空历史
                deleteSearchHistory();
                break;
            default:
                break;
        }
    }

    /**
     * 进行搜索确认
     */
    private void confirmSearch() {
        if (!TextUtils.isEmpty(mETKeyword.getText().toString())) {
            mHistoryList = SPUtil.saveActivitySearchHistory(this, mETKeyword.getText().toString());
            jumpSearchResult(mETKeyword.getText().toString());
        }
    }

    /**
     * 清空搜索历史
     */
    private void deleteSearchHistory() {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .titleGravity(GravityEnum.CENTER)
                .content("确认要清空历史吗？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive((dialog, which) -> {
                    // Passing null to the save call clears the stored history, and the list it
                    // returns becomes the adapter's new data.
                    mHistoryList = SPUtil.saveActivitySearchHistory(ActivitySearchActivity.this, null);

                    //搜索历史
                    mTourSearchHistoryAdapter.setNewData(mHistoryList);
                    mTourSearchHistoryAdapter.notifyDataSetChanged();
                    mRLSearchHistory.setVisibility(View.GONE);
                }).build().show();
    }

    private void jumpSearchResult(String keyWord) {
        Intent intent = new Intent(this, ActivitySearchResultActivity.class);
        intent.putExtra("keyWord", keyWord);
        startActivity(intent);
        // Zero animation resources make the switch to the results screen show no transition, and
        // finish removes this screen from the back stack.
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //搜索历史
        mHistoryList = SPUtil.getActivitySearchHistory(this);
        // A null or empty history hides the whole section, including the delete button.
        if (mHistoryList != null && mHistoryList.size() > 0) {
            mTourSearchHistoryAdapter.setNewData(mHistoryList);
            mTourSearchHistoryAdapter.notifyDataSetChanged();
            mRLSearchHistory.setVisibility(View.VISIBLE);
        } else {
            mRLSearchHistory.setVisibility(View.GONE);
        }
    }
}
