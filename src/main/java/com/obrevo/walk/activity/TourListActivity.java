/*
 * Shows a paged list of tour products for one city under a four-tab drop-down filter bar, and lets
 * the user pick another city from a destination fragment laid over the list. doInit builds the
 * views and listeners, then doBusiness sends three requests. Their results come back through
 * onSuccess, which dispatches them by request code to the product, filter-condition and
 * destination parsers. Every product request reads the same shared fields: sort, source, day and
 * type filters, city id and page number. So each filter change resets to page 1 and reloads, while
 * load-more raises the page and appends. The destination fragment reports a picked city or a close
 * request over EventBus, which is registered in doInit and unregistered in onDestroy.
 */
package com.obrevo.walk.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.TourMainCondition1Adapter;
import com.obrevo.walk.adapter.TourMainCondition2Adapter;
import com.obrevo.walk.adapter.TourMainCondition3Adapter;
import com.obrevo.walk.adapter.TourMainCondition4Adapter;
import com.obrevo.walk.adapter.TourMainProductListAdapter;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.entity.SearchCategoryEntity;
import com.obrevo.walk.entity.TourListDestinationEntity;
import com.obrevo.walk.entity.TourMainProductListEntity;
import com.obrevo.walk.entity.TourSearchConditionEntity;
import com.obrevo.walk.fragment.TourListDestinationFragment;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.NetworkUtils;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.DropDownMenu;
import com.obrevo.walk.view.ExceptionView;
import com.obrevo.walk.view.LoadMoreView;
import com.obrevo.walk.view.LoadingLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Tour 主页-搜索结果
 */
@ContentView(R.layout.activity_tour_list)
public class TourListActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {

    @ViewInject(R.id.act_tour_list_ddm_drop_down_menu)
    private DropDownMenu mDropDownMenu;
    @ViewInject(R.id.act_tour_main_tv_city_name)
    private TextView mTVCityName;
    @ViewInject(R.id.act_tour_list_iv_arrow)
    private ImageView mIVArrow;
    @ViewInject(R.id.act_tour_list_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_tour_list_ll_loading_layout)
    private LoadingLayout mLLParentLoadingLayout;
    @ViewInject(R.id.act_tour_list_rl_modal_background)
    private RelativeLayout mRLModalBackground;
    /**
     * Not injected: initDropDownMenu looks it up inside the inflated list content view, so it
     * stays null until that method has run.
     */
    private LoadingLayout mLoadingLayout;

    private TourListDestinationFragment mTourListDestinationFragment;

    /**
     * Tab titles, in the same order as the popup views that initDropDownMenu adds to mPopupViews;
     * DropDownMenu pairs them up by position.
     */
    private String[] mHeaders = {"价格排序", "出发地", "行程天数", "旅游类型"};

    private List<View> mPopupViews = new ArrayList<>();

    /**
     * Read from the launching intent and replaced when a type 10 notice arrives; mCityId is sent
     * with every product request.
     */
    private String mCityName;
    private String mCityId;

    /**
     * Backing lists handed to the four condition adapters. They are changed in place (addAll,
     * setSelected), so each change needs a notifyDataSetChanged on the matching adapter to show.
     */
    private List<SearchCategoryEntity.DataBean.SortTypeBean> mSortTypeList = new ArrayList<>();
    private List<TourSearchConditionEntity.DataBean.TravelSourceBean> mTourSourceList = new ArrayList<>();
    private List<TourSearchConditionEntity.DataBean.TravelDayBean> mTourDayList = new ArrayList<>();
    private List<TourSearchConditionEntity.DataBean.TravelTypeBean> mTourTypeList = new ArrayList<>();

    private TourMainCondition1Adapter mTourMainCondition1Adapter;
    private TourMainCondition2Adapter mTourMainCondition2Adapter;
    private TourMainCondition3Adapter mTourMainCondition3Adapter;
    private TourMainCondition4Adapter mTourMainCondition4Adapter;

    private RecyclerView mRVProductList;
    private TourMainProductListAdapter mTourMainProductListAdapter;

    /**
     * One-based page of the product list. Load-more raises it before a request, a reload sets it
     * back to 1, and onError steps it back after a failed load-more.
     */
    private int mPageNum = 1;

    /**
     * Filter values sent with each product request. Each starts as null, and the day and type
     * values return to null when confirmed with nothing selected.
     */
    private String mTourSort;
    private String mTourDay;
    private String mTourSource;
    private String mTourType;

    /**
     * Read by parseProductList to choose between replacing the list and appending to it. It starts
     * false, so the first response from doBusiness goes through the append branch into the empty
     * adapter.
     */
    private boolean mIsReloadData;

    private FragmentManager mFragmentManager;
    /**
     * Built once while the field is initialized; showHideFragment and receiveMessageNotice each
     * begin a fresh transaction before using it, so this first one is never committed.
     */
    private FragmentTransaction mFragmentTransaction = (mFragmentManager = getSupportFragmentManager()).beginTransaction();

    /**
     * Raw JSON of the last destination response with errcode 10000, kept as a string and handed to
     * the fragment on each toggle; null until such a response arrives.
     */
    private String mStrChinaDestination;

    /**
     * Copied from the intent and passed to the product adapter when the list is built.
     */
    private String mJumpFrom;

    @Override
    protected void doInit() {
        // Order matters: initData sets mJumpFrom before initDropDownMenu gives it to the adapter,
        // and initDropDownMenu assigns mLoadingLayout before initLoadingLayout uses it.
        initData();
        initDropDownMenu();
        initParentLoadingLayout();
        initLoadingLayout();
        initListener();
        initDestinationFragment();
        initEventBus();
    }

    private void initEventBus() {
        EventBus.getDefault().register(this);
    }

    private void initData() {
        mCityName = getIntent().getStringExtra("cityName");
        mCityId = getIntent().getStringExtra("cityId");

        mJumpFrom = getIntent().getStringExtra("jumpFrom");

        // The label keeps its layout text when the intent carries no city name.
        if (mCityName != null) {
            mTVCityName.setText(mCityName);
        }
    }

    private void initDestinationFragment() {
        mTourListDestinationFragment = new TourListDestinationFragment();
        // Replaces the manager already set while the fields were initialized with the value from
        // the same getter.
        mFragmentManager = getSupportFragmentManager();
    }

    private void initListener() {
        mTVCityName.setOnClickListener(this);
        mIVArrow.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
    }

    @Override
    protected void doBusiness() {
        // The three requests run independently and their answers can arrive in any order. The
        // first product request uses page 1, the null filters and the intent's city id.
        DataInterface.getTourListProductList(this, mPageNum, mTourDay, mTourType, mTourSource, mTourSort, mCityId);
        DataInterface.getChinaDestinationList(this);
        DataInterface.getTourSearchCondition(this);
    }

    private void initParentLoadingLayout() {
        mLLParentLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retrying from the parent layout resends all three requests with the current page
                // and filters, and status 4 is set again before they go out.
                mLLParentLoadingLayout.setStatus(4);

                DataInterface.getTourListProductList(TourListActivity.this, mPageNum, mTourDay, mTourType, mTourSource, mTourSort, mCityId);
                DataInterface.getChinaDestinationList(TourListActivity.this);
                DataInterface.getTourSearchCondition(TourListActivity.this);
            }
        });
        mLLParentLoadingLayout.setStatus(4);
    }

    private void initLoadingLayout() {
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // This inner layout retries only the product request; the condition and
                // destination data are left as they are.
                mLoadingLayout.setStatus(4);

                DataInterface.getTourListProductList(TourListActivity.this, mPageNum, mTourDay, mTourType, mTourSource, mTourSort, mCityId);
            }
        });
        mLoadingLayout.setStatus(4);
    }

    private void initDropDownMenu() {
        View conditionPriceView = initConditionPrice();
        View conditionTourSource = initConditionTourSource();
        View conditionTourDay = initConditionTourDay();
        View conditionTourType = initConditionTourType();

        mPopupViews.add(conditionPriceView);
        mPopupViews.add(conditionTourSource);
        mPopupViews.add(conditionTourDay);
        mPopupViews.add(conditionTourType);

        // Inflated without a parent, so explicit match-parent params are set before DropDownMenu
        // hosts it as the content under the tabs.
        View contentView = LayoutInflater.from(this).inflate(R.layout.tour_list_recycleview_content, null);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mRVProductList = (RecyclerView) contentView.findViewById(R.id.act_tour_list_rv_product_list);
        mLoadingLayout = (LoadingLayout) contentView.findViewById(R.id.act_tour_list_ll_loading);

        mTourMainProductListAdapter = new TourMainProductListAdapter(R.layout.item_tour_list, new ArrayList());
        // The adapter shows this view while its data list is empty, which covers a reload that
        // returns no products.
        mTourMainProductListAdapter.setEmptyView(ExceptionView.getExceptionView(this, R.mipmap.exception_no_record, "没有相关内容"));
        mTourMainProductListAdapter.openLoadAnimation();
        mTourMainProductListAdapter.setJumpFrom(mJumpFrom);
        mRVProductList.setAdapter(mTourMainProductListAdapter);
        mRVProductList.setLayoutManager(new LinearLayoutManager(this));

        mTourMainProductListAdapter.setLoadMoreView(new LoadMoreView());
        mTourMainProductListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's current list at click time rather than a captured one,
                // because reloads swap that list through setNewData.
                List<TourMainProductListEntity.DataBean.ProductsBean> datas = mTourMainProductListAdapter.getData();
                WebUtils.jumpUrl(TourListActivity.this, datas.get(position).getAppRedirectUrl(), null);
            }
        });

        // Binding to mRVProductList lets the adapter request the next page when the list scrolls
        // to its end. The page is raised first so the request asks for the following page, e.g. 1
        // to 2.
        mTourMainProductListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPageNum = mPageNum + 1;
                getTourMainProductList(false);
            }
        }, mRVProductList);

        mDropDownMenu.setDropDownMenu(Arrays.asList(mHeaders), mPopupViews, contentView);
        mDropDownMenu.setOnCloseDropDwonMenuListener(new DropDownMenu.OnCloseDropDownMenuListener() {
            @Override
            public void onCloseDropDownMenu() {

            }
        });
    }

    /**
     * Builds the sort tab from three fixed entries with keys "0", "1" and "2". The first is
     * preselected, and mTourSort stays null until the user taps one.
     */
    private View initConditionPrice() {
        View view = LayoutInflater.from(this).inflate(R.layout.tour_main_search_category_1, null);
        RecyclerView recyclerView = view.findViewById(R.id.tour_main_search_category_1_rv_condition);

        SearchCategoryEntity.DataBean.SortTypeBean sortTypeBean = new SearchCategoryEntity.DataBean.SortTypeBean();
        sortTypeBean.setSelected(true);
        sortTypeBean.setSortKey("0");
        sortTypeBean.setSortValue("智能排序");
        mSortTypeList.add(sortTypeBean);

        SearchCategoryEntity.DataBean.SortTypeBean sortTypeBean1 = new SearchCategoryEntity.DataBean.SortTypeBean();
        sortTypeBean1.setSelected(false);
        sortTypeBean1.setSortKey("1");
        sortTypeBean1.setSortValue("从低到高");
        mSortTypeList.add(sortTypeBean1);

        SearchCategoryEntity.DataBean.SortTypeBean sortTypeBean2 = new SearchCategoryEntity.DataBean.SortTypeBean();
        sortTypeBean2.setSelected(false);
        sortTypeBean2.setSortKey("2");
        sortTypeBean2.setSortValue("从高到低");
        mSortTypeList.add(sortTypeBean2);

        mTourMainCondition1Adapter = new TourMainCondition1Adapter(R.layout.item_tour_main_search_category_1, mSortTypeList);
        recyclerView.setAdapter(mTourMainCondition1Adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mTourMainCondition1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: every mark is cleared before the tapped one is set, so exactly
                // one sort entry is shown as selected.
                for (SearchCategoryEntity.DataBean.SortTypeBean bean : mSortTypeList) {
                    bean.setSelected(false);
                }

                mSortTypeList.get(position).setSelected(true);
                mTourMainCondition1Adapter.notifyDataSetChanged();

                mTourSort = mSortTypeList.get(position).getSortKey();
                mDropDownMenu.closeMenu();

                // A sort change reloads from page 1, so earlier pages built with the old order are
                // replaced rather than appended to.
                getTourMainProductList(true);
            }
        });

        view.setEnabled(false);
        return view;
    }

    /**
     * The source list starts empty and is filled by parseTourMainConditionTourSource once the
     * condition response arrives; until then this tab shows no rows.
     */
    private View initConditionTourSource() {
        View view = LayoutInflater.from(this).inflate(R.layout.tour_main_search_category_2, null);
        RecyclerView recyclerView = view.findViewById(R.id.tour_main_search_category_2_rv_condition);

        mTourMainCondition2Adapter = new TourMainCondition2Adapter(R.layout.item_tour_main_search_category_2, mTourSourceList);
        recyclerView.setAdapter(mTourMainCondition2Adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mTourMainCondition2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (TourSearchConditionEntity.DataBean.TravelSourceBean bean : mTourSourceList) {
                    bean.setSelected(false);
                }

                mTourSourceList.get(position).setSelected(true);
                mTourMainCondition2Adapter.notifyDataSetChanged();

                // Single choice like the sort tab: the tapped entry's id becomes the source filter
                // and the list reloads at once.
                mTourSource = mTourSourceList.get(position).getId();
                mDropDownMenu.closeMenu();

                getTourMainProductList(true);
            }
        });

        return view;
    }

    private View initConditionTourDay() {
        View view = LayoutInflater.from(this).inflate(R.layout.tour_main_search_category_3, null);
        RecyclerView recyclerView = view.findViewById(R.id.tour_main_search_category_3_rv_condition);
        TextView tvConfirm = view.findViewById(R.id.tour_main_search_category_3_tv_confirm_condition);
        TextView tvReset = view.findViewById(R.id.tour_main_search_category_3_tv_reset_condition);

        mTourMainCondition3Adapter = new TourMainCondition3Adapter(R.layout.item_tour_main_search_category_3, mTourDayList);
        recyclerView.setAdapter(mTourMainCondition3Adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        // Taps only toggle the mark on the tapped entry and send no request. Several days may be
        // marked, and the filter is built only when confirm is pressed.
        mTourMainCondition3Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mTourDayList.get(position).isSelected()) {
                    mTourDayList.get(position).setSelected(false);
                } else {
                    mTourDayList.get(position).setSelected(true);
                }

                mTourMainCondition3Adapter.notifyDataSetChanged();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the ids of all marked entries with commas. For example, marked ids 2 and 5
                // build "2,5,", and the trailing comma is cut to give "2,5". With nothing marked
                // the string stays empty and the filter becomes null.
                mTourDay = "";
                for (TourSearchConditionEntity.DataBean.TravelDayBean bean : mTourDayList) {
                    if (bean.isSelected()) {
                        mTourDay = mTourDay + bean.getId() + ",";
                    }
                }
                if (mTourDay.length() > 0) {
                    mTourDay = mTourDay.substring(0, mTourDay.length() - 1);
                } else {
                    mTourDay = null;
                }
                mDropDownMenu.closeMenu();

                getTourMainProductList(true);
            }
        });

        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only clears the marks; mTourDay keeps its last confirmed value and no
                // request is sent until confirm is pressed.
                for (TourSearchConditionEntity.DataBean.TravelDayBean bean : mTourDayList) {
                    bean.setSelected(false);
                }
                mTourMainCondition3Adapter.notifyDataSetChanged();
            }
        });

        return view;
    }

    private View initConditionTourType() {
        View view = LayoutInflater.from(this).inflate(R.layout.tour_main_search_category_4, null);
        RecyclerView recyclerView = view.findViewById(R.id.tour_main_search_category_4_rv_condition);
        TextView tvConfirm = view.findViewById(R.id.tour_main_search_category_4_tv_confirm_condition);
        TextView tvReset = view.findViewById(R.id.tour_main_search_category_4_tv_reset_condition);

        mTourMainCondition4Adapter = new TourMainCondition4Adapter(R.layout.item_tour_main_search_category_4, mTourTypeList);
        recyclerView.setAdapter(mTourMainCondition4Adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        // Works like the day tab: taps toggle marks, and only confirm turns them into a filter.
        mTourMainCondition4Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mTourTypeList.get(position).isSelected()) {
                    mTourTypeList.get(position).setSelected(false);
                } else {
                    mTourTypeList.get(position).setSelected(true);
                }

                mTourMainCondition4Adapter.notifyDataSetChanged();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same joining as the day filter: marked ids 3 and 7 give "3,7", and none marked
                // gives null.
                mTourType = "";
                for (TourSearchConditionEntity.DataBean.TravelTypeBean bean : mTourTypeList) {
                    if (bean.isSelected()) {
                        mTourType = mTourType + bean.getId() + ",";
                    }
                }
                if (mTourType.length() > 0) {
                    mTourType = mTourType.substring(0, mTourType.length() - 1);
                } else {
                    mTourType = null;
                }
                mDropDownMenu.closeMenu();

                getTourMainProductList(true);
            }
        });

        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the marks only; the confirmed mTourType and the shown products stay as
                // they are until the next confirm.
                for (TourSearchConditionEntity.DataBean.TravelTypeBean bean : mTourTypeList) {
                    bean.setSelected(false);
                }
                mTourMainCondition4Adapter.notifyDataSetChanged();
            }
        });

        return view;
    }

    /**
     * The flag is stored for parseProductList to read when the response arrives. Only a reload
     * forces page 1; otherwise the page that load-more already raised is requested.
     */
    private void getTourMainProductList(boolean isReloadData) {
        mIsReloadData = isReloadData;
        if (mIsReloadData) {
            mPageNum = 1;
        }
        DataInterface.getTourListProductList(this, mPageNum, mTourDay, mTourType, mTourSource, mTourSort, mCityId);
    }

    private void parseTourSearchCondition(String json) {
        try {
            TourSearchConditionEntity tourSearchConditionEntity = JsonParserUtil.getSingleBean(json, TourSearchConditionEntity.class);

            // Only errcode 10000 fills the three condition lists; any other code leaves those tabs
            // unchanged.
            if (tourSearchConditionEntity.getErrcode() == 10000) {
                parseTourMainConditionTourSource(tourSearchConditionEntity.getData().getTravel_source());
                parseTourMainConditionTourDay(tourSearchConditionEntity.getData().getTravel_day());
                parseTourMainConditionTourType(tourSearchConditionEntity.getData().getTravel_type());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseTourMainConditionTourType(List<TourSearchConditionEntity.DataBean.TravelTypeBean> data) {
        try {
            // Appends to the list the type adapter already holds, so notifying that adapter is
            // enough to show the new rows. A null list throws, and the exception is caught here.
            mTourTypeList.addAll(data);
            mTourMainCondition4Adapter.notifyDataSetChanged();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void parseTourMainConditionTourDay(List<TourSearchConditionEntity.DataBean.TravelDayBean> data) {
        try {
            // Same pattern for the day tab: the adapter's own backing list grows, then the adapter
            // is notified.
            mTourDayList.addAll(data);
            mTourMainCondition3Adapter.notifyDataSetChanged();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void parseTourMainConditionTourSource(List<TourSearchConditionEntity.DataBean.TravelSourceBean> data) {
        try {
            // Fills the source tab the same way; a failure here does not stop the day and type
            // tabs from being filled.
            mTourSourceList.addAll(data);
            mTourMainCondition2Adapter.notifyDataSetChanged();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void parseProductList(String json) {
        try {
            TourMainProductListEntity tourMainProductListEntity = JsonParserUtil.getSingleBean(json, TourMainProductListEntity.class);
            if (tourMainProductListEntity.getErrcode() == 10000) {
                // A reload replaces the list, with an empty list when it returns no products. The
                // flag is cleared either way, so later pages append.
                if (mIsReloadData) {
                    if (tourMainProductListEntity.getData().getProducts() != null && tourMainProductListEntity.getData().getProducts().size() > 0) {
                        mTourMainProductListAdapter.setNewData(tourMainProductListEntity.getData().getProducts());
                        mTourMainProductListAdapter.loadMoreComplete();
                        mTourMainProductListAdapter.notifyDataSetChanged();
                    } else {
                        mTourMainProductListAdapter.setNewData(new ArrayList<TourMainProductListEntity.DataBean.ProductsBean>());
                    }
                    mIsReloadData = false;
                } else {
                    // In the append branch an empty or missing page calls loadMoreEnd, which tells
                    // the adapter there is nothing more to load.
                    if (tourMainProductListEntity.getData().getProducts() != null && tourMainProductListEntity.getData().getProducts().size() > 0) {
                        mTourMainProductListAdapter.addData(tourMainProductListEntity.getData().getProducts());
                        mTourMainProductListAdapter.loadMoreComplete();
                        mTourMainProductListAdapter.notifyDataSetChanged();
                    } else {
                        mTourMainProductListAdapter.loadMoreEnd();
                    }
                }
            } else {
                // On a non-10000 code the message is shown and the load-more spinner is released.
                // mIsReloadData is left as it was, so the next response still counts as a reload.
                ToastUtil.showError(this, tourMainProductListEntity.getMessage());
                mTourMainProductListAdapter.loadMoreComplete();
            }

            // Both layouts are set to status 0 after any response that parses, whatever its
            // errcode. If parsing throws, these lines are skipped and the layouts keep their
            // earlier status.
            mLLParentLoadingLayout.setStatus(0);
            mLoadingLayout.setStatus(0);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Dispatches on the request code the callback supplies: 97 to the product list, 98 to the
        // filter conditions, 99 to the destination data. Other codes are ignored.
        switch (requestCode) {
            case 97:
                parseProductList(result);
                break;
            case 98:
                parseTourSearchCondition(result);
                break;
            case 99:
                parseDestination(result);
                break;
        }
    }

    private void parseDestination(String result) {
        try {
            TourListDestinationEntity tourListDestinationEntity = JsonParserUtil.getSingleBean(result, TourListDestinationEntity.class);
            if (tourListDestinationEntity.getErrcode() == 10000) {
                // The raw string is kept, not the parsed entity; the fragment receives this string
                // later through setChinaData.
                mStrChinaDestination = result;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        // Only a missing network switches the parent layout to status 2. Otherwise a failed
        // product request ends loading and steps a load-more page back; other errors leave every
        // layout in its current state.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            mLLParentLoadingLayout.setStatus(2);
        } else if (requestCode == 97) {
            // Rolls back the page that load-more raised, e.g. a failed request for page 3 sets it
            // to 2, so the next load-more asks for page 3 again. Reloads and page 1 are left
            // alone.
            if (!mIsReloadData && mPageNum > 1) {
                mPageNum = mPageNum - 1;
            }
            mTourMainProductListAdapter.loadMoreFail();
            mLLParentLoadingLayout.setStatus(0);
            mLoadingLayout.setStatus(0);
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_tour_main_tv_city_name:
            case R.id.act_tour_list_iv_arrow:
                showHideFragment();
                break;
            case R.id.act_tour_list_iv_back:
                finish();
                break;
        }
    }

    private void showHideFragment() {
        // A new transaction is needed on each toggle because a committed transaction cannot be
        // reused.
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // Hands over the latest destination JSON each time, so a response that arrives after the
        // first opening still reaches the fragment.
        mTourListDestinationFragment.setChinaData(mStrChinaDestination);
        // The fragment is added to the container on first use only; later calls just show or hide
        // it.
        if (!mTourListDestinationFragment.isAdded()) {
            mFragmentTransaction.add(R.id.act_tour_list_fl_content, mTourListDestinationFragment);
        }

        if (mTourListDestinationFragment.isVisible()) {
            mFragmentTransaction.hide(mTourListDestinationFragment);
            mRLModalBackground.setVisibility(View.GONE);
            mIVArrow.setImageResource(R.mipmap.icon_hotel_down_arrow);
        } else {
            // Closes any open filter popup before the destination overlay and its modal background
            // are shown, so the two panels never stay open together.
            mDropDownMenu.closeMenu();
            mFragmentTransaction.show(mTourListDestinationFragment);
            mRLModalBackground.setVisibility(View.VISIBLE);
            mIVArrow.setImageResource(R.mipmap.icon_hotel_up_arrow);
        }

        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved, at the cost of this change not being restored.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Delivered on the main thread, which the view and fragment changes below require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        switch (messageNotice.getType()) {
            // a city was picked in the destination fragment
            case 10:
                mCityId = messageNotice.getParam1();
                mCityName = messageNotice.getParam2();
                mTVCityName.setText(mCityName);

                // Closes the overlay the same way as the hide branch of showHideFragment, then
                // reloads from page 1 for the new city with the current filters kept.
                mFragmentTransaction = mFragmentManager.beginTransaction();
                mFragmentTransaction.hide(mTourListDestinationFragment);
                mRLModalBackground.setVisibility(View.GONE);
                mIVArrow.setImageResource(R.mipmap.icon_hotel_down_arrow);
                mFragmentTransaction.commitAllowingStateLoss();

                getTourMainProductList(true);
                break;
            // the destination fragment asks to be closed
            case 9:
                mFragmentTransaction = mFragmentManager.beginTransaction();
                mFragmentTransaction.hide(mTourListDestinationFragment);
                mRLModalBackground.setVisibility(View.GONE);
                mIVArrow.setImageResource(R.mipmap.icon_hotel_down_arrow);
                mFragmentTransaction.commitAllowingStateLoss();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initEventBus, so the bus no longer calls into this
        // finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
