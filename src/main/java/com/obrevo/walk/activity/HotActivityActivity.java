/*
 * Runs a screen that lists activities in pages, with a header banner, three filter panels (city,
 * theme, fee) and a sticky filter menu that appears once the list scrolls past an in-list copy of
 * the filter row. Filter choices are held in fields (mSelectedCity, mThemeList, mFee) that
 * getMainActivityList sends, along with mPageNum, to DataInterface.getActivityInfo. All network
 * replies come back through onSuccess and onError, keyed by request code. mIsReloadData records
 * whether the latest list request should replace the adapter's data or append to it. A running
 * scroll total, mScrollY, drives the sticky menu, the colours of the title bar and the fast-scroll
 * button.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valravel.paylibrary.util.LogUtil;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.ActivityCityAdapter;
import com.obrevo.walk.adapter.ActivityFeeAdapter;
import com.obrevo.walk.adapter.ActivityThemeAdapter;
import com.obrevo.walk.adapter.CommonBannerAdapter;
import com.obrevo.walk.adapter.HotActivityAdapter;
import com.obrevo.walk.entity.ActivityCityEntity;
import com.obrevo.walk.entity.ActivityEntity;
import com.obrevo.walk.entity.ActivityFeeEntity;
import com.obrevo.walk.entity.ActivityThemeEntity;
import com.obrevo.walk.entity.BannerEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.manager.FlowLayoutManager;
import com.obrevo.walk.util.DensityUtil;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.DropDownMenu;
import com.obrevo.walk.view.ExceptionView;
import com.obrevo.walk.view.LoadMoreView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_hot_activity)
public class HotActivityActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {
    @ViewInject(R.id.act_hot_activity_drop_down_menu)
    private DropDownMenu mDropDownMenu;
    @ViewInject(R.id.act_hot_activity_rv_list)
    private RecyclerView mRVActivityList;
    @ViewInject(R.id.act_hot_activity_search_ll_keyword)
    private RelativeLayout mRLSearch;
    @ViewInject(R.id.act_hot_activity_ll_condition)
    private LinearLayout mLLCondition;
    @ViewInject(R.id.act_hot_activity_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_hot_activity_search_iv_find)
    private ImageView mIVSearch;
    @ViewInject(R.id.act_hot_activity_search_tv_keyword)
    private TextView mTVSearch;
    @ViewInject(R.id.act_hot_activity_rl_top_title)
    private RelativeLayout mRLTopTitle;
    @ViewInject(R.id.act_hot_activity_ll_top_title)
    private LinearLayout mLLTopTitle;
    @ViewInject(R.id.act_hot_activity_iv_fast_top)
    private ImageView mIVFastScroll;
    /**
     * Titles of the three drop-down tabs; their order matches the panels added to mPopupViews in
     * initDropDownMenu (city, theme, fee).
     */
    private String[] mHeaders = {"目的地", "活动主题", "活动费用"};
    private List<View> mPopupViews = new ArrayList<>();
    private ActivityCityAdapter mActivityCityAdapter;
    private ActivityThemeAdapter mActivityThemeAdapter;
    private ActivityFeeAdapter mActivityFeeAdapter;
    /**
     * Screen height in pixels, used as the fast-scroll threshold and as the base for the footer
     * height in autoSetPaddingBottom.
     */
    private int mHeight;
    private JSONArray mThemeList;
    private String mSelectedCity;
    private String mFee;
    /**
     * Page requested by the next list call; reset to 1 on every filter reload, raised before each
     * load-more and lowered again if that request fails.
     */
    private int mPageNum = 1;
    /**
     * Mode of the most recent list request, read by parseActivityInfo to choose between replacing
     * and appending, and by onError to decide whether to roll back the page.
     */
    private boolean mIsReloadData;
    private HotActivityAdapter mHotActivityAdapter;

    private View mHeaderView;
    private LinearLayout mLLConditionLoading;
    /**
     * Measured height of a single list row, taken once from a throwaway inflated row; the footer
     * sums assume every row has this height.
     */
    private int mIntItemViewHeight;
    private RelativeLayout mRLNoData;
    /**
     * Running total of vertical scroll deltas, so it tracks the list's offset from the top without
     * asking the layout manager.
     */
    private int mScrollY;
    private LinearLayout mLLTab1;
    private LinearLayout mLLTab2;
    private LinearLayout mLLTab3;
    private Banner mBanner;
    /**
     * In-list copy of the filter row inside the header; its position against mDropDownMenu decides
     * when the real menu is shown.
     */
    private LinearLayout mLLFakeCondition;


    /**
     * Order matters: initHeaderView must run before initActivityAdapter (which adds mHeaderView),
     * initScrollListener and initListener (which use views found in the header), and
     * initDropDownMenu creates the city, theme and fee adapters that the parse methods later fill.
     */
    @Override
    protected void doInit() {
        initNotch();
        initHeight();
        initHeaderView();
        initDropDownMenu();
        initActivityAdapter();
        initScrollListener();
        initListener();
    }

    /**
     * The target is position 0, which in this adapter is the header view.
     */
    private void fastScrollTop() {
        mRVActivityList.smoothScrollToPosition(0);
    }

    /**
     * Pushes the title bar below a display cutout when there is one, otherwise gives it a fixed
     * 28dp top margin.
     */
    private void initNotch() {
        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                if (notchScreenInfo.hasNotch) {
                    // Each notch rect overwrites the margin, so with several rects the last one's
                    // bottom edge wins.
                    for (Rect rect : notchScreenInfo.notchRects) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRLTopTitle.getLayoutParams();
                        layoutParams.topMargin = rect.bottom;
                        mRLTopTitle.setLayoutParams(layoutParams);
                    }
                } else if (!notchScreenInfo.hasNotch) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRLTopTitle.getLayoutParams();
                    layoutParams.topMargin = DensityUtil.dp2px(HotActivityActivity.this, 28f);
                    mRLTopTitle.setLayoutParams(layoutParams);
                }
            }
        });
    }

    private void initListener() {
        mLLTab1.setOnClickListener(this);
        mLLTab2.setOnClickListener(this);
        mLLTab3.setOnClickListener(this);
        mTVSearch.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
        mIVFastScroll.setOnClickListener(this);
    }

    /**
     * Starts four requests in parallel; their results arrive in onSuccess in any order. The list
     * call passes false, so the first page is appended to the empty adapter and no scroll reset or
     * loading row is triggered.
     */
    @Override
    protected void doBusiness() {
        DataInterface.getActivityBanner(this);
        getMainActivityList(false);
        DataInterface.getActivityCity(this);
        DataInterface.getActivityTheme(this);
    }


    /**
     * Display.getHeight is the older API for the display height in pixels.
     */
    private void initHeight() {
        mHeight = getWindowManager().getDefaultDisplay().getHeight();
    }

    /**
     * Wires the main list with a load-more footer and the inflated header as its first item.
     * Scrolling near the end raises mPageNum and requests the next page in append mode.
     */
    private void initActivityAdapter() {
        mHotActivityAdapter = new HotActivityAdapter(R.layout.item_activity_list_layout, new ArrayList<>());
        LoadMoreView loadMoreView = new LoadMoreView();
        mHotActivityAdapter.setLoadMoreView(loadMoreView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mHotActivityAdapter.addHeaderView(mHeaderView);
        mRVActivityList.setLayoutManager(linearLayoutManager);
        mRVActivityList.setAdapter(mHotActivityAdapter);
        mHotActivityAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPageNum++;
                getMainActivityList(false);
            }
        }, mRVActivityList);
        // Because the header occupies adapter position 0, BaseQuickAdapter passes a data-relative
        // position here, which indexes getData() directly to open the row's detail URL.
        mHotActivityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WebUtils.jumpUrl(HotActivityActivity.this, mHotActivityAdapter.getData().get(position).getH5DetailUrl(), null);
            }
        });
    }

    /**
     * Inflates the header (banner, fake filter row, tabs, no-data block, loading row) and keeps
     * references to the parts that later code changes.
     */
    private void initHeaderView() {
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.activity_hot_activity_header_layout, null);
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_activity_list_layout, null);
        // A view with no parent has no layout params from a container, so it is measured with
        // unspecified bounds to get its natural height.
        inflate.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mIntItemViewHeight = inflate.getMeasuredHeight();
        mBanner = mHeaderView.findViewById(R.id.act_hot_activity_header_layout_banner);
        mLLFakeCondition = mHeaderView.findViewById(R.id.act_hot_activity_header_ll_fake_condition);
        mLLTab1 = mHeaderView.findViewById(R.id.act_hot_activity_header_layout_ll_tab1);
        mLLTab2 = mHeaderView.findViewById(R.id.act_hot_activity_header_layout_ll_tab2);
        mLLTab3 = mHeaderView.findViewById(R.id.act_hot_activity_header_layout_ll_tab3);
        mRLNoData = mHeaderView.findViewById(R.id.act_hot_activity_header_layout_rl_no_data);
        mLLConditionLoading = mHeaderView.findViewById(R.id.act_hot_activity_header_ll_loading);
    }

    /**
     * Each scroll step updates mScrollY and switches the title bar between two looks. Example: if
     * the fake row's top is 600 and the menu's top is 150, the threshold is 450, so at mScrollY
     * 450 or more the real menu becomes visible and the bar turns white.
     */
    private void initScrollListener() {
        mRVActivityList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mScrollY += dy;
                // Both tops are layout positions within their parents, so the difference is the
                // scroll distance at which the fake row reaches the real menu's spot.
                if (mScrollY >= (mLLFakeCondition.getTop() - mDropDownMenu.getTop())) {
                    mDropDownMenu.setVisibility(View.VISIBLE);
                    mLLCondition.setBackgroundResource(R.color.white);
                    mIVBack.setColorFilter(Color.parseColor("#2a2a2a"));
                    mRLSearch.setBackgroundResource(R.drawable.search_background);
                    mIVSearch.setColorFilter(Color.parseColor("#b1b1b1"));
                    mTVSearch.setHintTextColor(Color.parseColor("#b1b1b1"));
                } else {
                    mDropDownMenu.setVisibility(View.INVISIBLE);
                    mLLCondition.setBackgroundResource(R.color.transparent);
                    mIVBack.setColorFilter(Color.parseColor("#ffffff"));
                    mRLSearch.setBackgroundResource(R.drawable.white_search_background);
                    mTVSearch.setHintTextColor(Color.parseColor("#b1b1b1"));
                    mIVSearch.setColorFilter(Color.parseColor("#b1b1b1"));
                }
                // Example: with mHeight 1920 the fast-scroll button shows once mScrollY exceeds
                // 960 and hides again at 960 or less.
                if (mScrollY > mHeight / 2) {
                    mIVFastScroll.setVisibility(View.VISIBLE);
                } else {
                    mIVFastScroll.setVisibility(View.GONE);
                }
                LogUtil.e(" mLLTopTitle.getBottom():" + mLLTopTitle.getY());
                LogUtil.e("mLLFakeCondition.getTop() :" + mLLFakeCondition.getY());
            }
        });
    }

    /**
     * Builds the three filter panels in the same order as mHeaders and hands them to the drop-down
     * menu.
     */
    private void initDropDownMenu() {
        View ConditionDestination = initConditionDestination();
        View ConditionTheme = initConditionTheme();
        View ConditionFee = initConditionFee();

        mPopupViews.add(ConditionDestination);
        mPopupViews.add(ConditionTheme);
        mPopupViews.add(ConditionFee);

        // The menu requires a content view, but the list lives in its own RecyclerView, so a
        // zero-sized TextView is passed.
        TextView contentView = new TextView(this);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        // init dropdownview
        mDropDownMenu.setDropDownMenu(Arrays.asList(mHeaders), mPopupViews, contentView);
        mDropDownMenu.setOnCloseDropDwonMenuListener(new DropDownMenu.OnCloseDropDownMenuListener() {
            @Override
            public void onCloseDropDownMenu() {

            }
        });
    }

    /**
     * Single-choice city panel in a vertical list; picking an item applies the filter at once.
     */
    private View initConditionDestination() {
        View view = LayoutInflater.from(this).inflate(R.layout.actvity_city_condition_layout, null);
        RecyclerView rvCity = (RecyclerView) view.findViewById(R.id.activity_city_condition_layout_rv_list);
        mActivityCityAdapter = new ActivityCityAdapter(R.layout.item_activity_city_layout, new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvCity.setLayoutManager(linearLayoutManager);
        rvCity.setAdapter(mActivityCityAdapter);
        mActivityCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                resetSelectedCity(position);
            }
        });
        return view;
    }

    /**
     * Clears every flag, marks only the picked city, stores its id as the filter, closes the menu
     * and reloads from page 1.
     */
    private void resetSelectedCity(int position) {
        for (int i = 0; i < mActivityCityAdapter.getData().size(); i++) {
            mActivityCityAdapter.getData().get(i).setSelected(false);
        }
        // The leading item added in parseActivityCity is given only a name and a selected flag,
        // with no id set there, so picking it stores whatever getId returns for it.
        mSelectedCity = mActivityCityAdapter.getData().get(position).getId();
        mActivityCityAdapter.getData().get(position).setSelected(true);
        mActivityCityAdapter.notifyDataSetChanged();
        mDropDownMenu.closeMenu();
        getMainActivityList(true);
    }

    /**
     * Multi-choice theme panel laid out with FlowLayoutManager. Taps only toggle flags; the filter
     * changes only when confirm is pressed.
     */
    private View initConditionTheme() {
        View view = LayoutInflater.from(this).inflate(R.layout.actvity_theme_condition_layout, null);
        RecyclerView rvCity = (RecyclerView) view.findViewById(R.id.activity_theme_condition_layout_rv_list);
        mActivityThemeAdapter = new ActivityThemeAdapter(R.layout.item_activity_theme_layout, new ArrayList<>());

        TextView tvReset = (TextView) view.findViewById(R.id.activity_theme_condition_layout_tv_reset);
        TextView tvConfirm = (TextView) view.findViewById(R.id.activity_theme_condition_layout_tv_confirm);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        rvCity.setLayoutManager(flowLayoutManager);
        rvCity.setAdapter(mActivityThemeAdapter);
        mActivityThemeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setSelectedTheme(position);
            }
        });
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetSelectedTheme();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmSelectedTheme();
            }
        });

        return view;
    }

    /**
     * Fee options are built locally, not fetched. The first option has a null value and starts
     * selected, so mFee begins as null, matching the initial request. The other two carry the
     * strings "1" and "0".
     */
    private View initConditionFee() {
        ActivityFeeEntity feeEntity;
        List<ActivityFeeEntity> fakeFeeData = new ArrayList<>();
        feeEntity = new ActivityFeeEntity();
        feeEntity.setTitle("全部");
        feeEntity.setValue(null);
        feeEntity.setSelected(true);
        fakeFeeData.add(feeEntity);
        feeEntity = new ActivityFeeEntity();
        feeEntity.setTitle("免费");
        feeEntity.setValue("1");
        fakeFeeData.add(feeEntity);
        feeEntity = new ActivityFeeEntity();
        feeEntity.setTitle("付费");
        feeEntity.setValue("0");
        fakeFeeData.add(feeEntity);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_fee_condition_layout, null);
        RecyclerView rvFee = (RecyclerView) view.findViewById(R.id.activity_fee_condition_layout_rv_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvFee.setLayoutManager(linearLayoutManager);
        mActivityFeeAdapter = new ActivityFeeAdapter(R.layout.item_activity_fee_layout, fakeFeeData);
        rvFee.setAdapter(mActivityFeeAdapter);
        mActivityFeeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                resetSelectedFee(position);
            }
        });
        return view;
    }

    /**
     * Same single-choice pattern as resetSelectedCity, storing the chosen option's value in mFee
     * and reloading from page 1.
     */
    private void resetSelectedFee(int position) {
        for (int i = 0; i < mActivityFeeAdapter.getData().size(); i++) {
            mActivityFeeAdapter.getData().get(i).setSelected(false);
        }
        mFee = mActivityFeeAdapter.getData().get(position).getValue();
        mActivityFeeAdapter.getData().get(position).setSelected(true);
        mActivityFeeAdapter.notifyDataSetChanged();
        mDropDownMenu.closeMenu();
        getMainActivityList(true);
    }


    /**
     * Flips the tapped theme's flag; nothing is sent until confirmSelectedTheme.
     */
    private void setSelectedTheme(int position) {
        if (mActivityThemeAdapter.getData().get(position).isSelected()) {
            mActivityThemeAdapter.getData().get(position).setSelected(false);
        } else {
            mActivityThemeAdapter.getData().get(position).setSelected(true);
        }
        mActivityThemeAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the on-screen choices only; mThemeList and the list stay as they were until confirm
     * is pressed.
     */
    private void resetSelectedTheme() {
        for (int i = 0; i < mActivityThemeAdapter.getData().size(); i++) {
            mActivityThemeAdapter.getData().get(i).setSelected(false);
        }
        mActivityThemeAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds mThemeList from scratch with the ids of all selected themes, so an empty array is
     * sent when none is selected. mThemeList stays null until this first runs.
     */
    private void confirmSelectedTheme() {
        mThemeList = new JSONArray();
        for (int i = 0; i < mActivityThemeAdapter.getData().size(); i++) {
            if (mActivityThemeAdapter.getData().get(i).isSelected()) {
                mThemeList.put(mActivityThemeAdapter.getData().get(i).getId());
            }
        }
        mDropDownMenu.closeMenu();
        getMainActivityList(true);
    }

    /**
     * Single entry point for list requests. A reload scrolls the list back to the sticky point,
     * shows the loading row and restarts paging at 1 before the request goes out.
     */
    private void getMainActivityList(boolean isReloadData) {
        mIsReloadData = isReloadData;
        if (isReloadData) {
            resetScrollY();
            resetLoading();
            mPageNum = 1;
        }

        DataInterface.getActivityInfo(this, mSelectedCity, mThemeList, mFee, mPageNum);

    }

    private void resetScrollY() {
        int i = (mLLFakeCondition.getTop() - mDropDownMenu.getTop());
        // Scrolls by the gap between the current offset and one pixel past the sticky threshold.
        // Example: threshold 450 and mScrollY 1200 gives scrollBy(0, -749), leaving the offset at
        // 451 so the real menu stays shown.
        mRVActivityList.scrollBy(0, (i + 1) - mScrollY);
    }

    private void resetLoading() {
        mLLConditionLoading.setVisibility(View.VISIBLE);
    }


    /**
     * Routes each reply by request code: 191 to the activity list, 193 to cities, 194 to themes
     * and 195 to the banner. Other codes are ignored.
     */
    @Override
    public void onSuccess(String result, int requestCode) {
        switch (requestCode) {
            case 191:
                parseActivityInfo(result);
                break;
            case 193:
                parseActivityCity(result);
                break;
            case 194:
                parseActivityTheme(result);
                break;
            case 195:
                parseBanner(result);
                break;
            default:
                break;
        }
    }

    /**
     * Only an errcode of 10000 fills the panel; any parse or null error is caught and printed,
     * leaving the panel as it was.
     */
    private void parseActivityCity(String result) {
        try {
            ActivityCityEntity activityCityEntity = JsonParserUtil.getSingleBean(result, ActivityCityEntity.class);
            if (activityCityEntity.getErrcode() == 10000) {
                // Adds a leading item, pre-selected, ahead of the server cities, so positions in
                // the adapter are shifted by one from the response.
                ActivityCityEntity.DataBean dataBean = new ActivityCityEntity.DataBean();
                dataBean.setName("全部");
                dataBean.setSelected(true);
                activityCityEntity.getData().add(0, dataBean);
                mActivityCityAdapter.setNewData(activityCityEntity.getData());
                mActivityCityAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the theme items wholesale, which also drops any earlier selection flags.
     */
    private void parseActivityTheme(String result) {
        try {
            ActivityThemeEntity activityThemeEntity = JsonParserUtil.getSingleBean(result, ActivityThemeEntity.class);
            if (activityThemeEntity.getErrcode() == 10000) {
                mActivityThemeAdapter.setNewData(activityThemeEntity.getData());
                mActivityThemeAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a list reply in replace or append mode, hides the loading row, then falls back to
     * the recommend list when the result is empty. Exceptions from any step, including null parts
     * of the reply, are caught and printed.
     */
    private void parseActivityInfo(String result) {
        try {
            ActivityEntity activityEntity = JsonParserUtil.getSingleBean(result, ActivityEntity.class);
            if (activityEntity.getErrcode() == 10000) {
                // In replace mode a null result list leaves the previous rows in place; only the
                // mode flag is cleared.
                if (mIsReloadData) {
                    if (activityEntity.getData().getResultList() != null) {
                        mHotActivityAdapter.setNewData(activityEntity.getData().getResultList());
                        mHotActivityAdapter.loadMoreComplete();
                    }
                    mHotActivityAdapter.notifyDataSetChanged();
                    mIsReloadData = false;
                } else {
                    // An empty or missing page in append mode ends paging via loadMoreEnd, so the
                    // load-more footer stops asking.
                    if (activityEntity.getData() != null && activityEntity.getData().getResultList() != null && activityEntity.getData().getResultList().size() > 0) {
                        mHotActivityAdapter.addData(activityEntity.getData().getResultList());
                        mHotActivityAdapter.notifyDataSetChanged();
                        mHotActivityAdapter.loadMoreComplete();
                    } else {
                        mHotActivityAdapter.loadMoreEnd();
                    }
                }
                mLLConditionLoading.setVisibility(View.GONE);
                // When the list holds no rows, the no-data block is shown and the recommend list
                // takes over the adapter with load-more disabled, so those rows never trigger
                // paging.
                if (mHotActivityAdapter.getData().size() <= 0) {
                    mRLNoData.setVisibility(View.VISIBLE);
                    mHotActivityAdapter.setNewData(activityEntity.getData().getRecommendList());
                    mHotActivityAdapter.notifyDataSetChanged();
                    mHotActivityAdapter.setEnableLoadMore(false);
                    if (activityEntity.getData().getRecommendList().size() > 0) {
                        autoSetPaddingBottom(false);
                    } else {
                        autoSetPaddingBottom(true);
                    }
                } else {
                    mRLNoData.setVisibility(View.GONE);
                    autoSetPaddingBottom(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds a footer that fills the space left below the rows, or removes it when the rows already
     * cover it. isNoRecommend picks an exception view instead of a blank spacer.
     */
    private void autoSetPaddingBottom(boolean isNoRecommend) {
        try {
            // Existing footers are removed first so repeated calls never stack footers; when the
            // computed gap is not positive the list ends up with none.
            mHotActivityAdapter.removeAllFooterView();
            // Gap = screen height minus the rows' total height minus the fake row's bottom plus
            // the fake row's offset from the condition bar plus 1dp. Example: 1920 − 300×2 − 900 +
            // (800 − 100 + 3) = 1123, so a footer is added; with six rows it is −77 and none is.
            int i = (mHeight - mIntItemViewHeight * mHotActivityAdapter.getData().size() - mLLFakeCondition.getBottom() + (mLLFakeCondition.getTop() - mLLCondition.getTop() + DensityUtil.dp2px(this, 1f)));
            if (i > 0) {
                View view = null;
                // With no recommend rows, the footer is the exception view, tall enough to cover
                // from the fake row down to the screen bottom plus the condition bar's height.
                if (isNoRecommend) {
                    view = ExceptionView.getExceptionView(this, R.mipmap.exception_no_record, "\u6ca1\u6709\u76f8\u5173\u5185\u5bb9", mHeight - mLLFakeCondition.getBottom() + (mLLFakeCondition.getTop() - mLLCondition.getTop()) + DensityUtil.dp2px(this, 1f) + (mLLCondition.getBottom() - mLLCondition.getTop()));
                } else {
                    view = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
                    TextView textId = view.findViewById(R.id.text_id);
                    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) textId.getLayoutParams();
                    // Here the spacer height is set on the inner TextView, removing the rows, the
                    // title bar's bottom and the fake row's height from the screen height.
                    layoutParams1.height = mHeight - mIntItemViewHeight * mHotActivityAdapter.getData().size() - mLLTopTitle.getBottom() - (mLLFakeCondition.getBottom() - mLLFakeCondition.getTop()) + DensityUtil.dp2px(this, 1f);
                    textId.setLayoutParams(layoutParams1);
                }
                mHotActivityAdapter.setFooterView(view);
                mHotActivityAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the banner only when the result parses with errcode 10000. A null result is skipped,
     * and any parse error is caught and printed.
     */
    private void parseBanner(String result) {
        if (result != null) {
            try {
                BannerEntity bannerEntity = JsonParserUtil.getSingleBean(result, BannerEntity.class);
                if (bannerEntity.getErrcode() == 10000) {
                    CommonBannerAdapter commonBannerAdapter = new CommonBannerAdapter(bannerEntity.getData());
                    // The lifecycle observer ties banner start and stop to this activity; the loop
                    // time is in milliseconds.
                    mBanner.addBannerLifecycleObserver(this)
                            .setLoopTime(5000)
                            .setIndicatorGravity(1)
                            .setIndicator(new CircleIndicator(this), true);
                    mBanner.setAdapter(commonBannerAdapter);
                    mBanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            // Banner items with a mini-program user name open that program with
                            // src; all others open src as a web page with the item's hasHeader
                            // value passed as a parameter.
                            if (bannerEntity.getData().get(position).getMiniprogramUserName() != null) {
                                WebUtils.openMiniProgram(HotActivityActivity.this, bannerEntity.getData().get(position).getMiniprogramUserName(), bannerEntity.getData().get(position).getSrc());
                            } else {
                                HashMap<String, String> params = new HashMap<>();
                                params.put("hasHeader", bannerEntity.getData().get(position).getHasHeader());
                                WebUtils.jumpUrl(HotActivityActivity.this, bannerEntity.getData().get(position).getSrc(), params);
                            }
                            // The click is reported for every banner tap, whichever branch opened
                            // it.
                            DataInterface.uploadBannerClickEvent(HotActivityActivity.this, bannerEntity.getData().get(position).getId());
                        }
                    });
                    mBanner.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    /**
     * Only list requests (code 191) are handled. Failures of the other requests leave their views
     * as they are.
     */
    @Override
    public void onError(Throwable ex, int requestCode) {
        if (requestCode == 191) {
            mLLConditionLoading.setVisibility(View.GONE);
            // On a failed load-more, the page number raised by onLoadMoreRequested is rolled back,
            // never below 1, so a retry asks for the same page. A failed reload only hides the
            // loading row.
            if (!mIsReloadData) {
                if (mPageNum > 1) {
                    mPageNum--;
                }
                mHotActivityAdapter.loadMoreFail();
            }
        }
    }


    /**
     * Header tabs open the matching filter panel after scrolling the list to the sticky point; the
     * other ids cover back, fast scroll and search.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_hot_activity_header_layout_ll_tab1:
                clickTab(0);
                break;
            case R.id.act_hot_activity_header_layout_ll_tab2:
                clickTab(1);
                break;
            case R.id.act_hot_activity_header_layout_ll_tab3:
                clickTab(2);
                break;
            case R.id.act_hot_activity_iv_back:
                finish();
                break;
            case R.id.act_hot_activity_iv_fast_top:
                fastScrollTop();
                break;
            case R.id.act_hot_activity_search_tv_keyword:
                goToSearch();
                break;
        }

    }

    /**
     * isClickAllowed gates the launch, so a tap it rejects starts nothing.
     */
    private void goToSearch() {
        if (isClickAllowed()) {
            startActivity(new Intent(this, ActivitySearchActivity.class));

        }
    }

    /**
     * The scroll must come first: the real menu stays invisible until the list passes the sticky
     * threshold, so opening a tab without it would expand a hidden menu.
     */
    private void clickTab(int position) {
        scrollSelectCondition();
        mDropDownMenu.showTab(position);
    }

    /**
     * Uses window coordinates of both rows rather than layout tops because they sit in different
     * parents.
     */
    private void scrollSelectCondition() {
        int[] location1 = new int[2];
        mLLFakeCondition.getLocationInWindow(location1);
        int i1 = location1[1];
        int i;
        int[] location = new int[2];
        mDropDownMenu.getLocationInWindow(location);
        i = location[1];
        // Scrolls by the gap between the fake row and the real menu plus one pixel, so the offset
        // lands just past the threshold in the scroll listener. Example: fake row at y 900 and
        // menu at y 250 scrolls by 651.
        mRVActivityList.scrollBy(0, i1 - i + 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
