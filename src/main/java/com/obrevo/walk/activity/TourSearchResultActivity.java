/*
 * Shows products for a search keyword passed in the intent, with a four-column drop-down filter
 * (price sort, departure place, trip days, travel type) and a recommended list shown only when the
 * search returns nothing. doInit builds the views and adapters. doBusiness sends the condition,
 * search and recommendation requests, whose answers come back through onSuccess, onError and
 * onCancelled. Each filter choice stores its value in a field and reloads page 1 through
 * getTourMainProductList, which keeps one search in flight and queues at most one reload behind
 * it. Load-more bumps a page counter and undoes it when the request is dropped or fails.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.TourMainCondition1Adapter;
import com.obrevo.walk.adapter.TourMainCondition2Adapter;
import com.obrevo.walk.adapter.TourMainCondition3Adapter;
import com.obrevo.walk.adapter.TourMainCondition4Adapter;
import com.obrevo.walk.adapter.TourSearchResultAdapter;
import com.obrevo.walk.entity.SearchCategoryEntity;
import com.obrevo.walk.entity.TourMainProductListEntity;
import com.obrevo.walk.entity.TourSearchConditionEntity;
import com.obrevo.walk.entity.TourSearchResultEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.DropDownMenu;
import com.obrevo.walk.view.LoadMoreView;
import com.obrevo.walk.view.LoadingLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 旅游搜索关键字结果页面
 */
@ContentView(R.layout.activity_tour_search_result)
public class TourSearchResultActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {

    /**
     * Main search result list; its adapter starts empty and is filled by parseTourSearchResult.
     */
    @ViewInject(R.id.act_tour_search_result_rv_list)
    private RecyclerView mRVSearchResultList;

    //返回按钮
    @ViewInject(R.id.act_select_tour_destination_iv_back)
    private ImageView mIVBack;

    //搜索关键字
    @ViewInject(R.id.act_select_tour_result_tv_search)
    private TextView mTVSearch;
    /**
     * Read once from the intent extra "keyWord" in initGetData and sent unchanged with every
     * search request; it is null if the extra is missing.
     */
    private String mKeyWord;

    //下拉菜单
    @ViewInject(R.id.act_tour_search_result_menu)
    private DropDownMenu mDropDownMenu;

    //loading
    @ViewInject(R.id.act_tour_search_result_loading_layout)
    private LoadingLayout mLLoadingLayout;

    //结果列表的适配器
    private TourSearchResultAdapter mTourSearchResultAdapter;

    //推荐列表adapter
    private TourSearchResultAdapter mTourRecommendAdapter;
    /**
     * Recommended products; parseTourSearchResult makes this list visible only when the search
     * list is empty and hides it otherwise.
     */
    @ViewInject(R.id.act_tour_search_result_rv_recommend_list)
    private RecyclerView mRVRecommendList;

    //condition adapter
    private TourMainCondition1Adapter mTourMainCondition1Adapter;
    private TourMainCondition2Adapter mTourMainCondition2Adapter;
    private TourMainCondition3Adapter mTourMainCondition3Adapter;
    private TourMainCondition4Adapter mTourMainCondition4Adapter;

    //下拉菜单标题栏
    private String[] mHeaders = {"价格排序", "出发地", "行程天数", "旅游类型"};

    //第一列数据
    private List<SearchCategoryEntity.DataBean.SortTypeBean> mSortTypeList = new ArrayList<>();
    /**
     * Sort key of the chosen price option ("0", "1" or "2"); stays null until the user picks one,
     * so the first request sends no sort key.
     */
    private String mTourSort;

    //第二列数据，出发地
    private List<TourSearchConditionEntity.DataBean.TravelSourceBean> mTourSourceList = new ArrayList<>();
    /**
     * Id of the single chosen departure place, or null before any choice; this popup has no reset,
     * so once set it keeps filtering.
     */
    private String mTourSource;

    //行程天数
    private List<TourSearchConditionEntity.DataBean.TravelDayBean> mTourDayList = new ArrayList<>();
    /**
     * Comma-joined ids of the selected trip-day options, rebuilt on confirm; null when none are
     * selected. For example, ids 3 and 5 give "3,5".
     */
    private String mTourDay;

    //旅游类型
    private List<TourSearchConditionEntity.DataBean.TravelTypeBean> mTourTypeList = new ArrayList<>();
    /**
     * Same format as mTourDay, for travel types: comma-joined selected ids, or null when none are
     * selected.
     */
    private String mTourType;

    //下拉菜单显示布局
    private List<View> mPopupViews = new ArrayList<>();

    //分页参数
    private int mPageNum = 1;

    /**
     * Read when the response is parsed, not when the request is sent. Only one search request is
     * in flight at a time, so it belongs to that request.
     */
    private boolean mIsReloadData;
    /**
     * True from the moment a search request is sent until finishSearchRequest or onCancelled
     * clears it; while true, further search calls are held back instead of sent.
     */
    private boolean mIsSearchLoading;
    /**
     * Set when a reload is asked for while a search is in flight; repeated requests collapse into
     * this one flag, so at most one reload waits.
     */
    private boolean mIsReloadPending;
    /**
     * Tells the recommendation parser whether the awaited answer is a first page; recommendation
     * requests have no in-flight guard, so a later call overwrites it.
     */
    private boolean mIsRecommendReloadData;

    /**
     * Page of recommended products; incremented on load-more and decremented again in onError when
     * that page fails.
     */
    private int mRecommendPageNum = 1;

    /**
     * 初始化点击事件
     */
    private void initListener() {
        // Both views go to onClick, which tells them apart by view id.
        mTVSearch.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
    }

    /**
     * 设置LoadingLayout
     */
    private void initLoadingLayout() {
        //重新加载的listener
        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            // Retry re-requests the conditions and the first search page, but not the
            // recommendations.
            @Override
            public void onReload(View v) {
                //1、显示loadding
                mLLoadingLayout.setStatus(4);

                //2、获取分类数据
                DataInterface.getTourSearchCondition(TourSearchResultActivity.this);

                //3、获取产品数据
                getTourMainProductList(true);
            }
        });
        //loading
        mLLoadingLayout.setStatus(4);
    }

    @Override
    protected void doInit() {
        //initview
        initLoadingLayout();
        // The keyword must be read before any search is sent, and the condition adapters created
        // in initDropDownMenu must exist before a condition response is parsed, because the parse
        // methods notify them.
        initGetData();
        initDropDownMenu();
        initSearchResultAdapter();
        initRecommendResultAdapter();

        //listener
        initListener();
    }

    private void initSearchResultAdapter() {
        // Starts with an empty list; results are appended with addData, or cleared through
        // getData() on reload.
        mTourSearchResultAdapter = new TourSearchResultAdapter(R.layout.item_tour_list, new ArrayList<TourMainProductListEntity.DataBean.ProductsBean>());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRVSearchResultList.setLayoutManager(linearLayoutManager);

        mRVSearchResultList.setAdapter(mTourSearchResultAdapter);

        //load more view
        mTourSearchResultAdapter.setLoadMoreView(new LoadMoreView());

        //listener
        mTourSearchResultAdapter.setOnItemClickListener(initSearchResultItemClickListener());
        // The page is bumped before the call; if a search is already in flight,
        // getTourMainProductList undoes it. For example, page 2 is loading, load-more makes it 3,
        // the call is blocked, and it goes back to 2.
        mTourSearchResultAdapter.setOnLoadMoreListener(() -> {
            //加载更多，数据+1获取数据
            mPageNum += 1;
            getTourMainProductList(false);
        }, mRVSearchResultList);
    }

    private void initRecommendResultAdapter() {
        mTourRecommendAdapter = new TourSearchResultAdapter(R.layout.item_tour_list, new ArrayList<TourMainProductListEntity.DataBean.ProductsBean>());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRVRecommendList.setLayoutManager(linearLayoutManager);

        mRVRecommendList.setAdapter(mTourRecommendAdapter);
        mRVRecommendList.setNestedScrollingEnabled(false);

        //load more view
        mTourRecommendAdapter.setLoadMoreView(new LoadMoreView());

        //listener
        mTourRecommendAdapter.setOnItemClickListener(initRecommendItemClickListener());

        //添加头部item
        View headerView = LayoutInflater.from(TourSearchResultActivity.this).inflate(R.layout.tour_recommend_header_layout, null);
        mTourRecommendAdapter.setHeaderView(headerView);

        // Same paging as the search list but with no in-flight check; a failed page is undone in
        // onError.
        mTourRecommendAdapter.setOnLoadMoreListener(() -> {
            //加载更多，数据+1获取数据
            mRecommendPageNum += 1;
            getTourRecommendProductList(false);
        }, mRVRecommendList);
    }

    private BaseQuickAdapter.OnItemClickListener initRecommendItemClickListener() {
        return (adapter, view, position) -> {
            // Opens the product's app redirect URL through WebUtils.jumpUrl, taking the bean at
            // the clicked position from the adapter's data.
            WebUtils.jumpUrl(TourSearchResultActivity.this, mTourRecommendAdapter.getData().get(position).getAppRedirectUrl(), null);
        };
    }

    private BaseQuickAdapter.OnItemClickListener initSearchResultItemClickListener() {
        return (adapter, view, position) -> {
            WebUtils.jumpUrl(TourSearchResultActivity.this, mTourSearchResultAdapter.getData().get(position).getAppRedirectUrl(), null);
        };
    }

    /**
     * 初始化下拉菜单,获取title
     */
    private void initDropDownMenu() {
        //条件view
        View conditionView1 = initConditionPrice();
        View conditionView2 = initConditionTourSource();
        View conditionView3 = initConditionTourDay();
        View conditionView4 = initConditionTourType();

        // The views are added in the same order as mHeaders: price, departure, days, type.
        mPopupViews.add(conditionView1);
        mPopupViews.add(conditionView2);
        mPopupViews.add(conditionView3);
        mPopupViews.add(conditionView4);

        // The menu's content view is a 0 by 0 TextView, so it takes no space; the result lists are
        // separate views of the activity layout.
        TextView contentView = new TextView(this);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        //隐藏关闭菜单回调
        mDropDownMenu.setDropDownMenu(Arrays.asList(mHeaders), mPopupViews, contentView);
        mDropDownMenu.setOnCloseDropDwonMenuListener(new DropDownMenu.OnCloseDropDownMenuListener() {
            @Override
            public void onCloseDropDownMenu() {

            }
        });

    }

    /**
     * 条件4
     */
    private View initConditionTourType() {
        // Travel-type popup: a three-column grid of multi-select items with confirm and reset
        // buttons. The adapter shares mTourTypeList, so filling that list fills the grid.
        View conditionView4 = LayoutInflater.from(this).inflate(R.layout.tour_main_search_category_4, null);

        RecyclerView rv = (RecyclerView) conditionView4.findViewById(R.id.tour_main_search_category_4_rv_condition);
        TextView tvConfirm = (TextView) conditionView4.findViewById(R.id.tour_main_search_category_4_tv_confirm_condition);
        TextView tvReset = (TextView) conditionView4.findViewById(R.id.tour_main_search_category_4_tv_reset_condition);

        mTourMainCondition4Adapter = new TourMainCondition4Adapter(R.layout.item_tour_main_search_category_4, mTourTypeList);
        rv.setAdapter(mTourMainCondition4Adapter);
        rv.setLayoutManager(new GridLayoutManager(this, 3));

        //listener
        mTourMainCondition4Adapter.setOnItemClickListener(initCondition4ClickListener());
        tvConfirm.setOnClickListener(initTypeConfirmClickListener());
        tvReset.setOnClickListener(initTypeResetClickListener());

        return conditionView4;
    }

    private BaseQuickAdapter.OnItemClickListener initCondition4ClickListener() {
        return (adapter, view, position) -> {
            // Toggles only the tapped item; nothing is sent until confirm is pressed.
            if (mTourTypeList.get(position).isSelected()) {
                mTourTypeList.get(position).setSelected(false);
            } else {
                mTourTypeList.get(position).setSelected(true);
            }

            mTourMainCondition4Adapter.notifyDataSetChanged();
        };
    }

    private View.OnClickListener initTypeConfirmClickListener() {
        return view -> {
            // Rebuilt from scratch on each confirm by appending each selected id plus a comma; the
            // trailing comma is cut off below.
            mTourType = "";
            for (TourSearchConditionEntity.DataBean.TravelTypeBean bean : mTourTypeList) {
                if (bean.isSelected()) {
                    mTourType += bean.getId() + ",";
                }
            }

            if (mTourType.length() > 0) {
                // For example, "2,7," becomes "2,7"; with nothing selected the empty string
                // becomes null, the same value as before any choice.
                mTourType = mTourType.substring(0, mTourType.length() - 1);
            } else {
                mTourType = null;
            }
            //关闭下拉菜单
            mDropDownMenu.closeMenu();
            //获取数据
            getTourMainProductList(true);
        };
    }

    private View.OnClickListener initTypeResetClickListener() {
        return view -> {
            //清空所有选择
            for (TourSearchConditionEntity.DataBean.TravelTypeBean bean : mTourTypeList) {
                // Reset only clears the checkmarks; mTourType and the loaded list stay as they are
                // until confirm is pressed.
                bean.setSelected(false);
            }
            mTourMainCondition4Adapter.notifyDataSetChanged();
        };
    }

    /**
     * 行程天数
     */
    private View initConditionTourDay() {
        // Trip-days popup, built like the travel-type one: a three-column multi-select grid over
        // mTourDayList with confirm and reset buttons.
        View conditionView3 = LayoutInflater.from(this).inflate(R.layout.tour_main_search_category_3, null);
        RecyclerView rv = (RecyclerView) conditionView3.findViewById(R.id.tour_main_search_category_3_rv_condition);
        TextView tvConfirm = (TextView) conditionView3.findViewById(R.id.tour_main_search_category_3_tv_confirm_condition);
        TextView tvReset = (TextView) conditionView3.findViewById(R.id.tour_main_search_category_3_tv_reset_condition);

        mTourMainCondition3Adapter = new TourMainCondition3Adapter(R.layout.item_tour_main_search_category_3, mTourDayList);
        rv.setAdapter(mTourMainCondition3Adapter);
        rv.setLayoutManager(new GridLayoutManager(this, 3));

        //listener
        mTourMainCondition3Adapter.setOnItemClickListener(initCondition3ItemListener());
        tvConfirm.setOnClickListener(initDayConfirmClickListener());
        tvReset.setOnClickListener(initResetCondition3ClickListener());
        return conditionView3;
    }

    private BaseQuickAdapter.OnItemClickListener initCondition3ItemListener() {
        return (adapter, view, position) -> {
            if (mTourDayList.get(position).isSelected()) {
                mTourDayList.get(position).setSelected(false);
            } else {
                mTourDayList.get(position).setSelected(true);
            }

            mTourMainCondition3Adapter.notifyDataSetChanged();
        };
    }

    private View.OnClickListener initDayConfirmClickListener() {
        return view -> {
            //多选，获取所有选中项
            mTourDay = "";
            for (TourSearchConditionEntity.DataBean.TravelDayBean bean : mTourDayList) {
                if (bean.isSelected()) {
                    mTourDay += bean.getId() + ",";
                }
            }

            if (mTourDay.length() > 0) {
                // Drops the trailing comma, so "1,4," becomes "1,4"; an empty selection gives
                // null.
                mTourDay = mTourDay.substring(0, mTourDay.length() - 1);
            } else {
                mTourDay = null;
            }
            //关闭下拉菜单
            mDropDownMenu.closeMenu();
            //获取数据
            getTourMainProductList(true);
        };
    }

    private View.OnClickListener initResetCondition3ClickListener() {
        return view -> {
            //清空所有选择
            for (TourSearchConditionEntity.DataBean.TravelDayBean bean : mTourDayList) {
                // As with travel type, reset leaves mTourDay untouched until confirm is pressed.
                bean.setSelected(false);
            }
            mTourMainCondition3Adapter.notifyDataSetChanged();
        };
    }

    private View initConditionTourSource() {
        // Departure popup: a single-select vertical list without confirm or reset, so a tap
        // applies at once.
        View conditionView2 = LayoutInflater.from(this).inflate(R.layout.tour_main_search_category_2, null);

        RecyclerView rv = (RecyclerView) conditionView2.findViewById(R.id.tour_main_search_category_2_rv_condition);

        mTourMainCondition2Adapter = new TourMainCondition2Adapter(R.layout.item_tour_main_search_category_2, mTourSourceList);
        rv.setAdapter(mTourMainCondition2Adapter);
        rv.setLayoutManager(new LinearLayoutManager(this));

        //listener
        mTourMainCondition2Adapter.setOnItemClickListener(initCondition2ItemClickListener());
        return conditionView2;
    }

    private BaseQuickAdapter.OnItemClickListener initCondition2ItemClickListener() {
        return (adapter, view, position) -> {
            //每条item设置位为false，选中对应项
            for (TourSearchConditionEntity.DataBean.TravelSourceBean bean : mTourSourceList) {
                // All items are cleared before the tapped one is set, so exactly one stays
                // selected.
                bean.setSelected(false);
            }
            mTourSourceList.get(position).setSelected(true);

            mTourMainCondition2Adapter.notifyDataSetChanged();

            //保留选中数据
            mTourSource = mTourSourceList.get(position).getId();

            //关闭下拉菜单
            mDropDownMenu.closeMenu();

            //重新获取数据，并且刷新
            getTourMainProductList(true);
        };
    }

    /**
     * 获取价格条件布局
     */
    private View initConditionPrice() {
        // Price-sort popup. Its three options are built here rather than fetched, with keys "0",
        // "1" and "2", and the first one is shown as selected.
        View conditionView1 = LayoutInflater.from(this).inflate(R.layout.tour_main_search_category_1, null);
        RecyclerView rv = (RecyclerView) conditionView1.findViewById(R.id.tour_main_search_category_1_rv_condition);

        //固定的排序选项
        SearchCategoryEntity.DataBean.SortTypeBean btn = new SearchCategoryEntity.DataBean.SortTypeBean();
        btn.setSelected(true);
        btn.setSortKey("0");
        btn.setSortValue("智能排序");
        mSortTypeList.add(btn);

        SearchCategoryEntity.DataBean.SortTypeBean btn2 = new SearchCategoryEntity.DataBean.SortTypeBean();
        btn2.setSelected(false);
        btn2.setSortKey("1");
        btn2.setSortValue("从低到高");
        mSortTypeList.add(btn2);

        SearchCategoryEntity.DataBean.SortTypeBean btn3 = new SearchCategoryEntity.DataBean.SortTypeBean();
        btn3.setSelected(false);
        btn3.setSortKey("2");
        btn3.setSortValue("从高到低");
        mSortTypeList.add(btn3);

        mTourMainCondition1Adapter = new TourMainCondition1Adapter(R.layout.item_tour_main_search_category_1, mSortTypeList);
        rv.setAdapter(mTourMainCondition1Adapter);
        rv.setLayoutManager(new LinearLayoutManager(this));

        //监听
        mTourMainCondition1Adapter.setOnItemClickListener(initCondition1ItemListener());
        conditionView1.setEnabled(false);
        return conditionView1;
    }

    private BaseQuickAdapter.OnItemClickListener initCondition1ItemListener() {
        return (adapter, view, position) -> {
            //每条item设置位为false，选中对应项
            for (SearchCategoryEntity.DataBean.SortTypeBean bean : mSortTypeList) {
                // Single-select like the departure list: clear all, select the tapped item, store
                // its key, close the menu and reload page 1.
                bean.setSelected(false);
            }
            mSortTypeList.get(position).setSelected(true);

            mTourMainCondition1Adapter.notifyDataSetChanged();

            //保留选中数据
            mTourSort = mSortTypeList.get(position).getSortKey();

            //关闭下拉菜单
            mDropDownMenu.closeMenu();

            //重新获取数据，并且刷新
            getTourMainProductList(true);
        };
    }

    /**
     * The condition, search and recommendation requests are sent one after another without
     * waiting; onSuccess tells their answers apart by request code.
     */
    @Override
    protected void doBusiness() {
        //获取筛选条件
        DataInterface.getTourSearchCondition(TourSearchResultActivity.this);
        //获取搜索结果数据
        getTourMainProductList(true);

        //获取推荐数据
        getTourRecommendProductList(true);
    }

    /**
     * Ends the search request in flight. A reload asked for meanwhile is sent now, and then the
     * answer that just came is not used: returns true in that case.
     */
    private boolean finishSearchRequest() {
        // Cleared first, so that the pending reload below is not itself blocked by the in-flight
        // guard.
        mIsSearchLoading = false;
        if (mIsReloadPending) {
            mIsReloadPending = false;
            // The queued reload uses the filters as they are now; the answer that just arrived was
            // made with older filters, so the caller drops it.
            getTourMainProductList(true);
            return true;
        }
        return false;
    }

    /**
     * 获取搜索结果产品数据
     */
    private void getTourMainProductList(boolean isReloadData) {
        // While a search is in flight, a reload is queued and a load-more is dropped with its page
        // increment undone.
        if (mIsSearchLoading) {
            if (isReloadData) {
                mIsReloadPending = true;
            } else {
                mPageNum -= 1;
            }
            return;
        }
        mIsSearchLoading = true;
        // Recorded only when the request is really sent, so the parser sees the kind of request
        // whose answer it is handling.
        mIsReloadData = isReloadData;
        if (isReloadData) {
            // A reload always restarts at page 1; a load-more uses the page the listener already
            // bumped.
            mPageNum = 1;
        }
        DataInterface.getTourSearchResult(this, mPageNum, mTourDay, mTourType, mTourSource, mTourSort, mKeyWord);
    }

    /**
     * 获取推荐产品数据
     */
    private void getTourRecommendProductList(boolean isReloadData) {
        mIsRecommendReloadData = isReloadData;
        if (isReloadData) {
            mRecommendPageNum = 1;
        }
        // Recommendations are fetched with only a page number; every filter argument is null.
        DataInterface.getTourListProductList(this, mRecommendPageNum, null, null, null, null, null);
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // 98 goes to condition parsing, 97 to recommendation parsing, and 179 to the search-result
        // path.
        switch (requestCode) {
            case 98:
                //解析筛选条件数据
                parseTourSearchCondition(result);
                break;
            case 97:
                //解析推荐产品数据
                parseTourRecommendResult(result);
                break;
            case 179:
                // The in-flight flag is cleared before parsing, so a parse exception cannot leave
                // the search blocked. If a reload was queued, this answer is stale and is skipped.
                if (finishSearchRequest()) {
                    break;
                }
                //解析搜索结果数据
                parseTourSearchResult(result);
                break;
            default:
                break;
        }
    }

    /**
     * 解析筛选条件数据
     */
    private void parseTourSearchCondition(String response) {
        try {
            TourSearchConditionEntity result = JsonParserUtil.getSingleBean(response, TourSearchConditionEntity.class);
            // Only errcode 10000 fills the lists; any other code, or an exception, leaves the
            // popups as they were.
            if (result.getErrcode() == 10000) {
                //出发地
                List<TourSearchConditionEntity.DataBean.TravelSourceBean> tourSourceList = result.getData().getTravel_source();
                parseTourMainConditionTourSource(tourSourceList);

                //行程天数
                List<TourSearchConditionEntity.DataBean.TravelDayBean> tourDayList = result.getData().getTravel_day();
                parseTourMainConditionTourDay(tourDayList);

                //旅游类型
                List<TourSearchConditionEntity.DataBean.TravelTypeBean> tourTypeList = result.getData().getTravel_type();
                parseTourMainConditionTourType(tourTypeList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析旅游类型
     */
    private void parseTourMainConditionTourType(List<TourSearchConditionEntity.DataBean.TravelTypeBean> tourTypeList) {
        try {
            // Refilled in place rather than replaced, because the adapter was built over this same
            // list object. Earlier selections are lost, since new beans replace the old ones.
            mTourTypeList.clear();
            mTourTypeList.addAll(tourTypeList);

            mTourMainCondition4Adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析行程天数
     */
    private void parseTourMainConditionTourDay(List<TourSearchConditionEntity.DataBean.TravelDayBean> tourDayList) {
        try {
            // Same in-place refill as the travel-type list, for the same reason.
            mTourDayList.clear();
            mTourDayList.addAll(tourDayList);

            mTourMainCondition3Adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析出发地
     */
    private void parseTourMainConditionTourSource(List<TourSearchConditionEntity.DataBean.TravelSourceBean> tourSourceList) {
        try {
            mTourSourceList.clear();
            mTourSourceList.addAll(tourSourceList);

            mTourMainCondition2Adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析推荐产品列表数据
     */
    private void parseTourRecommendResult(String response) {
        try {
            TourSearchResultEntity result = JsonParserUtil.getSingleBean(response, TourSearchResultEntity.class);
            if (result.getErrcode() == 10000) {
                // On a first page the products are appended and the flag is reset; an empty first
                // page does not call loadMoreEnd.
                if (mIsRecommendReloadData) {

                    //判断是否有数据
                    if (result.getData() != null && result.getData().getProducts().size() > 0) {
                        mTourRecommendAdapter.addData(result.getData().getProducts());
                        //设置加载完成
                        mTourRecommendAdapter.loadMoreComplete();
                    }

                    //刷新状态
                    mTourRecommendAdapter.notifyDataSetChanged();
                    mIsRecommendReloadData = false;
                } else {
                    //判断是否有数据
                    if (result.getData() != null && result.getData().getProducts().size() > 0) {
                        mTourRecommendAdapter.addData(result.getData().getProducts());
                        //设置加载完成
                        mTourRecommendAdapter.loadMoreComplete();

                        //刷新状态
                        mTourRecommendAdapter.notifyDataSetChanged();
                    } else {
                        //加载更多完成，没有数据
                        mTourRecommendAdapter.loadMoreEnd();
                    }
                }

                //判断Loading状态
                if (mTourRecommendAdapter.getData().size() <= 0 && mTourSearchResultAdapter.getData().size() <= 0) {
                    mLLoadingLayout.setStatus(1);
                }

            } else if (mTourSearchResultAdapter.getData().size() <= 0) {
                //加载失败
                mLLoadingLayout.setStatus(2);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void parseTourSearchResult(String response) {
        try {
            TourSearchResultEntity result = JsonParserUtil.getSingleBean(response, TourSearchResultEntity.class);
            if (result.getErrcode() == 10000) {
                // On reload the old items are cleared directly in the adapter's list;
                // notifyDataSetChanged below then redraws, even when the new page is empty.
                if (mIsReloadData) {
                    //清空所有数据
                    mTourSearchResultAdapter.getData().clear();

                    //判断是否有数据
                    if (result.getData() != null && result.getData().getProducts().size() > 0) {
                        mTourSearchResultAdapter.addData(result.getData().getProducts());
                        //设置加载完成
                        mTourSearchResultAdapter.loadMoreComplete();
                    }

                    //刷新状态
                    mTourSearchResultAdapter.notifyDataSetChanged();
                    mIsReloadData = false;
                } else {
                    //判断是否有数据
                    if (result.getData() != null && result.getData().getProducts().size() > 0) {
                        mTourSearchResultAdapter.addData(result.getData().getProducts());
                        //设置加载完成
                        mTourSearchResultAdapter.loadMoreComplete();

                        //刷新状态
                        mTourSearchResultAdapter.notifyDataSetChanged();
                    } else {
                        //加载更多完成，没有数据
                        mTourSearchResultAdapter.loadMoreEnd();
                    }
                }

                //判断Loading状态
                if (mTourSearchResultAdapter.getData().size() <= 0) {
                    mLLoadingLayout.setStatus(1);
                    mRVRecommendList.setVisibility(View.VISIBLE);
                } else {
                    mRVRecommendList.setVisibility(View.GONE);
                }

                mLLoadingLayout.setStatus(0);
            } else {
                //加载失败
                mLLoadingLayout.setStatus(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed first search shows the error view and a failed load-more shows the retry footer.
     * A failed condition request and cancellations change nothing on screen.
     */
    @Override
    public void onError(Throwable ex, int requestCode) {
        switch (requestCode) {
            case 97:
                // Only a failed load-more is undone; a failed first recommendation page changes
                // nothing on screen.
                if (!mIsRecommendReloadData) {
                    mRecommendPageNum -= 1;
                    mTourRecommendAdapter.loadMoreFail();
                }
                break;
            case 179:
                // Same order as in onSuccess: release the guard first, and drop this failure if a
                // queued reload has just been sent.
                if (finishSearchRequest()) {
                    break;
                }
                if (mIsReloadData) {
                    mLLoadingLayout.setStatus(2);
                } else {
                    // Undoes the page bump so the retry asks for the same page. For example, a
                    // failed page 3 goes back to 2, and the next load-more asks for 3 again.
                    mPageNum -= 1;
                    mTourSearchResultAdapter.loadMoreFail();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancelled(int requestCode) {
        // Clears both flags so later searches are not blocked; a queued reload is dropped, not
        // sent. Other request codes are ignored.
        if (requestCode == 179) {
            mIsSearchLoading = false;
            mIsReloadPending = false;
        }
    }

    /**
     * 获取搜索关键字
     */
    private void initGetData() {
        mKeyWord = getIntent().getStringExtra("keyWord");
        mTVSearch.setText(mKeyWord);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_select_tour_destination_iv_back:
                finish();
                break;
            case R.id.act_select_tour_result_tv_search:
                jumpSearchResult();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到搜索页面
     */
    private void jumpSearchResult() {
        // Opens the search page with no transition animation and finishes this screen, so it is
        // not left on the back stack.
        Intent intent = new Intent(TourSearchResultActivity.this, TourSearchActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }
}
