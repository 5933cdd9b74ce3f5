/*
 * Shows a surround-life section built from three requests sent together: a recommended-activity
 * banner, one horizontal list that switches between mall, lease and tour tabs, and a vertical
 * ticket list. doInit wires listeners, layout managers, the default mall tab style and the loading
 * view, and doBusiness then sends the requests using the hotel id and city name set beforehand.
 * onSuccess routes each response by request id to a parser that builds adapters and toggles
 * visibility. For the tabbed list, the parser also records in mCurrentMore which page a left swipe
 * opens. Tab clicks reuse the adapters the parsers built, and onSwipeEnd reads mCurrentMore to
 * choose the destination.
 */
package com.obrevo.walk.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.walk.R;
import com.obrevo.walk.activity.HotelMainActivity;
import com.obrevo.walk.activity.LeaseListActivity;
import com.obrevo.walk.activity.RecommendActivityActivity;
import com.obrevo.walk.activity.TourMainActivity;
import com.obrevo.walk.adapter.OneKeyTravelBannerAdapter;
import com.obrevo.walk.adapter.OneKeyTravelLeaseAdapter;
import com.obrevo.walk.adapter.OneKeyTravelMallAdapter;
import com.obrevo.walk.adapter.OneKeyTravelTicketAdapter;
import com.obrevo.walk.adapter.OneKeyTravelTourAdapter;
import com.obrevo.walk.entity.OneKeyTravelMallTravelLeaseEntity;
import com.obrevo.walk.entity.OneKeyTravelRecommendActivityEntity;
import com.obrevo.walk.entity.OneKeyTravelTicketEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.LogOutUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.LoadingLayout;
import com.obrevo.walk.view.swipeLeft.SwipeLeftView;
import com.obrevo.walk.view.swipeLeft.SwipeListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_surround_life)
public class OneKeyTravelSurroundLifeFragment extends BaseFragment implements View.OnClickListener, HttpCenter.XCallBack, SwipeListener {
    @ViewInject(R.id.frag_one_key_travel_no_route_banner)
    private Banner mBanner;
    @ViewInject(R.id.one_key_travel_no_route_tv_tour)
    private TextView mTVTabTour;
    @ViewInject(R.id.one_key_travel_no_route_tv_lease)
    private TextView mTVTabLease;
    @ViewInject(R.id.one_key_travel_no_route_tv_mall)
    private TextView mTVTabMall;
    @ViewInject(R.id.frag_one_key_travel_rv_mall_tour)
    private RecyclerView mRVMallTour;
    @ViewInject(R.id.frag_one_key_travel_rv_ticket)
    private RecyclerView mRVTicket;
    @ViewInject(R.id.frag_surround_life_tv_ticket_more)
    private TextView mTVTicketMore;
    @ViewInject(R.id.frag_surround_life_tv_more)
    private TextView mTVMore;
    @ViewInject(R.id.frag_surround_life_ll_loading_layout)
    private LoadingLayout mLLoadingLayout;
    @ViewInject(R.id.frag_one_key_travel_rl_ticket)
    private RelativeLayout mRLTicket;
    @ViewInject(R.id.frag_surround_life_slfv)
    private SwipeLeftView mSLVView;
    @ViewInject(R.id.frag_surround_life_ll_recommend_activity)
    private LinearLayout mLLRecommendActivity;
    @ViewInject(R.id.frag_surround_life_rl_mall_travel_lease)
    private RelativeLayout mRLMallTravelLease;

    /**
     * Keys stored in mCurrentMore and switched on by onSwipeEnd; parseTour assigns the literal 2,
     * which equals TYPE_TOUR.
     */
    private static final int TYPE_MALL = 0;
    private static final int TYPE_LEASE = 1;
    private static final int TYPE_TOUR = 2;

    private String mHotelId;
    private OneKeyTravelMallAdapter mOneKeyTravelMallAdapter;
    private OneKeyTravelLeaseAdapter mOneKeyTravelLeaseAdapter;
    private OneKeyTravelTourAdapter mOneKeyTravelTourAdapter;
    private String mCityName;
    private OneKeyTravelTicketAdapter mOneKeyTravelTicketAdapter;
    /**
     * Starts at 0, which is TYPE_MALL, so a swipe before any list qualifies opens the mall page.
     * It changes only when a list of 10 or more items is shown; a shorter list disables the swipe
     * but leaves this value as it was.
     */
    private int mCurrentMore = 0;
    /**
     * These three lists hold the data from the latest mall/lease/travel response whose errcode was
     * 10000; they are package-private and are overwritten on each such response.
     */
    List<OneKeyTravelMallTravelLeaseEntity.DataBean.MallListBean> mMallListBeanList;
    List<OneKeyTravelMallTravelLeaseEntity.DataBean.LeaseListBean> mLeaseListBean;
    List<OneKeyTravelMallTravelLeaseEntity.DataBean.TravelListBean> mTravelListBeanList;

    /**
     * 设置酒店id
     *
     * @param hotelId 酒店id
     */
    public void setHotelId(String hotelId) {
        // doBusiness reads this for the recommend and mall/travel/lease requests, and
        // clickRecommendActivity and the lease swipe pass it on as the "hotelId" extra, so it must
        // be set before the requests go out.
        mHotelId = hotelId;
    }

    /**
     * 设置城市名字
     *
     * @param cityName 城市名字
     */
    public void setCityName(String cityName) {
        // Used only as the argument of the ticket request in doBusiness.
        mCityName = cityName;
    }

    @Override
    protected void doInit() {
        initListener();
        initRecyclerView();
        // Only styles the mall tab as selected; no adapter is attached to the shared list until
        // the mall/travel/lease response is parsed.
        initTab();
        initLoadingLayout();
    }

    private void initTab() {
        //        设置购物按钮为选中状态
        mTVTabMall.setBackgroundResource(R.drawable.one_key_travel_tab_selected);
        mTVTabMall.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        mTVTabMall.setTextColor(Color.parseColor("#2a2a2a"));

    }

    private void initListener() {
        mTVTabMall.setOnClickListener(this);
        mTVTabTour.setOnClickListener(this);
        mTVMore.setOnClickListener(this);
        mTVTabLease.setOnClickListener(this);
        mSLVView.setOnSwipeListener(this);
        mTVTicketMore.setOnClickListener(this);
    }

    /**
     * Sends all three requests with this fragment as the callback, so results arrive through
     * onSuccess or onError keyed by request id, in whatever order they finish. The reload listener
     * calls this again, which repeats all three requests, not just the failed one.
     */
    @Override
    protected void doBusiness() {
        //        获取推荐活动
        DataInterface.getOneKeyTravelRecommendActivity(this, mHotelId, "3");
        //        获取智惠商城图文
        DataInterface.getOneKeyTravelMallTravelLease(this, mHotelId);
        //        获取门票信息
        DataInterface.getOneKeyTravelTicket(this, mCityName);
    }

    /**
     * 网络loading
     */
    private void initLoadingLayout() {
        // Reload switches back to the loading state before resending; only the mall/travel/lease
        // response later clears it.
        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // 4: 加载中
                mLLoadingLayout.setStatus(4);
                doBusiness();
            }
        });
        // Initial loading state. It is replaced by success (0) when the mall/travel/lease response
        // is parsed, or by error (2) from onError for id 169; banner and ticket responses never
        // change it.
        mLLoadingLayout.setStatus(4);

    }

    /**
     * 初始化所有list
     */
    private void initRecyclerView() {
        // A single horizontal manager serves all three tab adapters, because they are swapped in
        // and out of the same RecyclerView.
        LinearLayoutManager mLMManager = new LinearLayoutManager(getActivity());
        mLMManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRVMallTour.setLayoutManager(mLMManager);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRVTicket.setLayoutManager(layoutManager);
    }

    /**
     * 解析旅游的接口数据
     *
     * @param  travelListBeanList 旅游数据
     */
    private void parseTour(final List<OneKeyTravelMallTravelLeaseEntity.DataBean.TravelListBean> travelListBeanList) {
        // Runs first of the three tab parsers, so parseLease and parseMall may later replace this
        // adapter, the tab styles and the swipe state. The click listener closes over the list
        // passed in, so the position indexes that same list.
        if (travelListBeanList != null && travelListBeanList.size() > 0) {
            mOneKeyTravelTourAdapter = new OneKeyTravelTourAdapter(R.layout.item_one_key_travel_tour, travelListBeanList);
            mRVMallTour.setNestedScrollingEnabled(false);
            mOneKeyTravelTourAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    WebUtils.jumpUrl(getActivity(), travelListBeanList.get(position).getAppRedirectUrl(), null);
                }
            });
            mRVMallTour.setAdapter(mOneKeyTravelTourAdapter);
            //        设置购物按钮为非选中状态
            mTVTabMall.setBackgroundResource(R.drawable.one_key_travel_tab_normal);
            mTVTabMall.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            //        设置旅游按钮为选中状态
            mTVTabTour.setBackgroundResource(R.drawable.one_key_travel_tab_selected);
            mTVTabTour.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

            //        设置租赁按钮的背景和字体
            mTVTabLease.setBackgroundResource(R.drawable.one_key_travel_tab_selected);
            mTVTabLease.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

            // For example, 10 tour items enable the swipe and set mCurrentMore to the tour page; 9
            // items disable it and leave mCurrentMore unchanged.
            if (travelListBeanList.size() >= 10) {
                mSLVView.setEnable(true);
                mCurrentMore = 2;
            } else {
                //关闭滑动
                mSLVView.setEnable(false);
            }
        } else {
            // An empty or null list only hides the tour tab; the adapter and swipe state stay as
            // they were.
            mTVTabTour.setVisibility(View.GONE);
        }
    }

    /**
     * 解析租赁的接口数据
     *
     * @param  leaseListBeanList 租赁的数据
     */
    private void parseLease(final List<OneKeyTravelMallTravelLeaseEntity.DataBean.LeaseListBean> leaseListBeanList) {
        // Runs second and takes over the shared list and tab styling only when lease data exists.
        // Item clicks open the redirect URL of the lease entry at the clicked position.
        if (leaseListBeanList != null && leaseListBeanList.size() > 0) {
            mOneKeyTravelLeaseAdapter = new OneKeyTravelLeaseAdapter(R.layout.item_one_key_travel_lease, leaseListBeanList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


            mRVMallTour.setHasFixedSize(true);
            mRVMallTour.setNestedScrollingEnabled(false);
            mOneKeyTravelLeaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    WebUtils.jumpUrl(getActivity(), leaseListBeanList.get(position).getAppRedirectUrl(), null);
                }
            });
            mRVMallTour.setAdapter(mOneKeyTravelLeaseAdapter);
            //        设置购物按钮为非选中状态
            mTVTabMall.setBackgroundResource(R.drawable.one_key_travel_tab_normal);
            mTVTabMall.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            //        设置旅游按钮为非选中状态
            mTVTabTour.setBackgroundResource(R.drawable.one_key_travel_tab_normal);
            mTVTabTour.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

            //        设置租赁按钮为选中状态
            mTVTabLease.setBackgroundResource(R.drawable.one_key_travel_tab_selected);
            mTVTabLease.setTypeface(Typeface.DEFAULT, Typeface.BOLD);



            // 10 or more lease items let the swipe open LeaseListActivity; fewer disable the swipe
            // without resetting mCurrentMore.
            if (leaseListBeanList.size() >= 10) {
                mSLVView.setEnable(true);
                mCurrentMore = TYPE_LEASE;
            } else {
                //关闭滑动
                mSLVView.setEnable(false);
            }
        } else {
            mTVTabLease.setVisibility(View.GONE);
        }
    }

    /**
     * 解析购物的接口数据
     *
     * @param  mallListBeanList 购物的接口数据
     */
    private void parseMall(final List<OneKeyTravelMallTravelLeaseEntity.DataBean.MallListBean> mallListBeanList) {
        // Runs last, so whenever mall data exists it decides the final adapter, tab styles and
        // swipe state. For example, with 3 mall items and 12 lease items, parseLease enables the
        // swipe and sets TYPE_LEASE. This method then shows the mall list and disables the swipe,
        // and mCurrentMore stays TYPE_LEASE.
        if (mallListBeanList != null && mallListBeanList.size() > 0) {
            mOneKeyTravelMallAdapter = new OneKeyTravelMallAdapter(R.layout.item_one_key_travel_mall, mallListBeanList);
            mRVMallTour.setHasFixedSize(true);
            mRVMallTour.setNestedScrollingEnabled(false);
            mRVMallTour.setAdapter(mOneKeyTravelMallAdapter);
            mOneKeyTravelMallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    WebUtils.jumpUrl(getActivity(), mallListBeanList.get(position).getAppRedirectUrl(), null);
                }
            });
            mRVMallTour.setAdapter(mOneKeyTravelMallAdapter);
            //        设置购物按钮为选中状态
            mTVTabMall.setBackgroundResource(R.drawable.one_key_travel_tab_selected);
            mTVTabMall.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            //        设置旅游按钮为非选中状态
            mTVTabTour.setBackgroundResource(R.drawable.one_key_travel_tab_normal);
            mTVTabTour.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

            //        设置租赁按钮为非选中状态
            mTVTabLease.setBackgroundResource(R.drawable.one_key_travel_tab_normal);
            mTVTabLease.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);


            if (mallListBeanList.size() >= 10) {
                mSLVView.setEnable(true);
                mCurrentMore = TYPE_MALL;
            } else {
                //关闭滑动
                mSLVView.setEnable(false);
            }
        } else {
            // With no mall data, whatever parseLease or parseTour left in place stays shown; for
            // example, 12 lease items keep the lease list with the swipe on.
            mTVTabMall.setVisibility(View.GONE);
        }
    }

    /**
     * 解析推荐活动接口
     *
     * @param content 推荐活动接口数据
     */
    private void parseOneKeyTravelRecommendActivity(final String content) {
        // Any exception thrown while parsing or reading the entity is caught and printed, and the
        // banner section keeps its current visibility.
        try {
            final OneKeyTravelRecommendActivityEntity oneKeyTravelRecommendActivityEntity = JsonParserUtil.getSingleBean(content, OneKeyTravelRecommendActivityEntity.class);
            if (oneKeyTravelRecommendActivityEntity.getErrcode() == 10000) {//正确的code
                if (oneKeyTravelRecommendActivityEntity.getData().size() > 0) {
//                    显示为轮播图
                    mLLRecommendActivity.setVisibility(View.VISIBLE);
                    // The banner adapter and the click handler read the same getData() list, so a
                    // banner position maps to the same entry in both.
                    mBanner.setAdapter(new OneKeyTravelBannerAdapter(oneKeyTravelRecommendActivityEntity.getData()));
                    mBanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            HashMap<String, String> headerMap = new HashMap<>();
                            // The entry's srcType is sent as the "hasHeader" value in the header
                            // map, and WebUtils.jumpUrl receives it together with the entry's
                            // detail URL.
                            headerMap.put("hasHeader", oneKeyTravelRecommendActivityEntity.getData().get(position).getSrcType());
                            WebUtils.jumpUrl(getActivity(), oneKeyTravelRecommendActivityEntity.getData().get(position).getDetailSrc(), headerMap);
                        }
                    });
                } else {
                    mLLRecommendActivity.setVisibility(View.GONE);
                }

            } else {
                mLLRecommendActivity.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String s, int id) {
        // Ids 168, 169 and 170 come from the three requests in doBusiness; any other id is
        // ignored.
        switch (id) {
            case 168:
//                解析推荐活动
                parseOneKeyTravelRecommendActivity(s);
                break;
            case 169:
//                解析智慧商城旅游租赁
                parseOneKeyTravelMallTravelLease(s);
                break;
            case 170:
//                解析门票
                parseOneKeyTravelTicket(s);
                break;
        }
    }

    /**
     * 解析门票数据
     *
     * @param s 门票接口数据
     */
    private void parseOneKeyTravelTicket(String s) {
        // Only a 10000 errcode with a non-empty list shows the ticket section. An empty list hides
        // it, while other codes show the server message and leave the visibility unchanged. The
        // loading layout is not touched here.
        try {
            final OneKeyTravelTicketEntity oneKeyTravelTicketEntity = JsonParserUtil.getSingleBean(s, OneKeyTravelTicketEntity.class);
            if (oneKeyTravelTicketEntity.getErrcode() == 10000) {
                if (oneKeyTravelTicketEntity.getData() != null && oneKeyTravelTicketEntity.getData().size() > 0) {
                    mRLTicket.setVisibility(View.VISIBLE);
                    // The item click reads getData() again by position, so it refers to the same
                    // list this adapter was built from.
                    mOneKeyTravelTicketAdapter = new OneKeyTravelTicketAdapter(R.layout.item_destination_scenic_list, oneKeyTravelTicketEntity.getData());
                    mRVTicket.setHasFixedSize(true);
                    mRVTicket.setNestedScrollingEnabled(false);
                    mOneKeyTravelTicketAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            WebUtils.jumpUrl(getActivity(), oneKeyTravelTicketEntity.getData().get(position).getAppRedirectUrl(), null);
                        }
                    });
                    mRVTicket.setAdapter(mOneKeyTravelTicketAdapter);
                } else {
                    mRLTicket.setVisibility(View.GONE);
                }
            } else {
//                数据出错时，提示错误信息
                ToastUtil.showError(getActivity(), oneKeyTravelTicketEntity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析智惠商城和旅游数据
     *
     * @param s 接口数据
     */
    private void parseOneKeyTravelMallTravelLease(String s) {
        try {
            final OneKeyTravelMallTravelLeaseEntity oneKeyTravelMallTravelLeaseEntity = JsonParserUtil.getSingleBean(s, OneKeyTravelMallTravelLeaseEntity.class);
            // Only this response drives the loading layout, which is why its finally block, not
            // the other parsers, ends the loading state.
            if (oneKeyTravelMallTravelLeaseEntity.getErrcode() == 10000) {
                mMallListBeanList = oneKeyTravelMallTravelLeaseEntity.getData().getMallList();
                mLeaseListBean = oneKeyTravelMallTravelLeaseEntity.getData().getLeaseList();
                mTravelListBeanList = oneKeyTravelMallTravelLeaseEntity.getData().getTravelList();
                // size() is called on all three lists, so a null list throws and lands in the
                // catch. The section is hidden only when all three lists are empty.
                if (mMallListBeanList.size() <= 0 && mLeaseListBean.size() <= 0 && mTravelListBeanList.size() <= 0) {
                    mRLMallTravelLease.setVisibility(View.GONE);
                } else {
                    // The parsers run in the order tour, lease, mall. Each non-empty list
                    // overwrites the shared adapter, tab styles and swipe state, so the last
                    // non-empty one is what ends up displayed.
                    mRLMallTravelLease.setVisibility(View.VISIBLE);
                    //        解析旅游的数据
                    parseTour(mTravelListBeanList);
                    //         解析租赁
                    parseLease(mLeaseListBean);

//                        解析购物
                    parseMall(mMallListBeanList);
                }

            } else if (oneKeyTravelMallTravelLeaseEntity.getErrcode() == 50001) {//登录超时
                // On errcode 50001, logout and finish happen only when isClickAllowed() returns
                // true. No toast is shown, and the section keeps its visibility.
                if (isClickAllowed()) {
                    LogOutUtil.logOutAndFinsh(getActivity());
                }
            } else {
                // Any errcode other than 10000 or 50001 shows the server message and hides the
                // whole tabbed section.
                ToastUtil.showInfo(getActivity(), oneKeyTravelMallTravelLeaseEntity.getMessage());
                mRLMallTravelLease.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // The exception is only printed; the finally block still switches to success status,
            // on every path including 50001 and parse failures.
            e.printStackTrace();
        } finally {
            // 0: 加载成功
            mLLoadingLayout.setStatus(0);
        }

    }

    @Override
    public void onError(Throwable ex, int id) {
        // Only a failure of request 169, the mall/travel/lease data, shows the error state with
        // its reload action. Failures of the banner and ticket requests are ignored, and those
        // sections keep their current visibility.
        if (id == 169) {
            // 2: 加载出错
            mLLoadingLayout.setStatus(2);
        }
    }

    @Override
    public void onCancelled(int id) {

    }

    @Override
    public void onClick(View view) {
        // Each tab click re-selects that tab and reattaches the adapter its parser built; the two
        // "more" links open fixed destinations instead.
        switch (view.getId()) {
            case R.id.one_key_travel_no_route_tv_mall://智慧商城
                clickMall();
                break;
            case R.id.one_key_travel_no_route_tv_tour://旅游
                clickTour();
                break;
            case R.id.frag_surround_life_tv_ticket_more:
                // Opens a fixed web page with no header map.
                WebUtils.jumpUrl(getActivity(), "https://booking.example/ticket/#/?fromNative=yes", null);
                break;
            case R.id.frag_surround_life_tv_more:
                clickRecommendActivity();
                break;
            case R.id.one_key_travel_no_route_tv_lease:
                clickLease();
                break;
        }
    }

    /**
     * 点击智慧商城
     */
    private void clickMall() {
        // A null adapter means mall data never arrived or was empty, so the swipe is turned off.
        // The 10-item threshold here matches the one in parseMall.
        if (mOneKeyTravelMallAdapter != null) {
            if (mOneKeyTravelMallAdapter.getData().size() >= 10) {
                mSLVView.setEnable(true);
                mCurrentMore = TYPE_MALL;
            } else {
                //关闭滑动
                mSLVView.setEnable(false);
            }
        } else {
            //关闭滑动
            mSLVView.setEnable(false);
        }

        // Scrolls back to the start so the newly selected list does not open at the previous tab's
        // offset.
        mRVMallTour.scrollToPosition(0);
        //        设置购物按钮为选中状态
        mTVTabMall.setBackgroundResource(R.drawable.one_key_travel_tab_selected);
        // Unlike the parsers, the click handlers also set text colors: #2a2a2a for the selected
        // tab and #595959 for the others.
        mTVTabMall.setTextColor(Color.parseColor("#2a2a2a"));
        mTVTabMall.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        //        设置旅游按钮为非选中状态
        mTVTabTour.setBackgroundResource(R.drawable.one_key_travel_tab_normal);
        mTVTabTour.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        mTVTabTour.setTextColor(Color.parseColor("#595959"));

        //        设置租赁按钮为非选中状态
        mTVTabLease.setBackgroundResource(R.drawable.one_key_travel_tab_normal);
        mTVTabLease.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        mTVTabLease.setTextColor(Color.parseColor("#595959"));

        // If no mall adapter was built, this passes null, which leaves the RecyclerView with no
        // adapter and therefore empty.
        mRVMallTour.setAdapter(mOneKeyTravelMallAdapter);

    }

    /**
     * 点击旅游
     */
    private void clickTour() {
        // Same rule as clickMall: 10 or more tour items enable the swipe and make it open
        // TourMainActivity.
        if (mOneKeyTravelTourAdapter != null) {
            if (mOneKeyTravelTourAdapter.getData().size() >= 10) {
                mSLVView.setEnable(true);
                mCurrentMore = TYPE_TOUR;
            } else {
                //关闭滑动
                mSLVView.setEnable(false);
            }
        } else {
            //关闭滑动
            mSLVView.setEnable(false);
        }
        mRVMallTour.scrollToPosition(0);

        //        设置购物按钮为非选中状态
        mTVTabMall.setBackgroundResource(R.drawable.one_key_travel_tab_normal);
        mTVTabMall.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        mTVTabMall.setTextColor(Color.parseColor("#595959"));

        //        设置旅游按钮为选中状态
        mTVTabTour.setBackgroundResource(R.drawable.one_key_travel_tab_selected);
        mTVTabTour.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        mTVTabTour.setTextColor(Color.parseColor("#2a2a2a"));

        //        设置租赁按钮为非选中状态
        mTVTabLease.setBackgroundResource(R.drawable.one_key_travel_tab_normal);
        mTVTabLease.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        mTVTabLease.setTextColor(Color.parseColor("#595959"));
        // A null tour adapter leaves the shared list empty.
        mRVMallTour.setAdapter(mOneKeyTravelTourAdapter);
    }

    /**
     * 点击租赁
     */
    private void clickLease() {
        // Same rule as clickMall: 10 or more lease items enable the swipe and make it open
        // LeaseListActivity.
        if (mOneKeyTravelLeaseAdapter != null) {
            if (mOneKeyTravelLeaseAdapter.getData().size() >= 10) {
                mSLVView.setEnable(true);
                mCurrentMore = TYPE_LEASE;
            } else {
                //关闭滑动
                mSLVView.setEnable(false);
            }
        } else {
            //关闭滑动
            mSLVView.setEnable(false);
        }
        mRVMallTour.scrollToPosition(0);

        //        设置旅游按钮为非选中状态
        mTVTabTour.setBackgroundResource(R.drawable.one_key_travel_tab_normal);
        mTVTabTour.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        mTVTabTour.setTextColor(Color.parseColor("#595959"));

        //        设置购物按钮为非选中状态
        mTVTabMall.setBackgroundResource(R.drawable.one_key_travel_tab_normal);
        mTVTabMall.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        mTVTabMall.setTextColor(Color.parseColor("#595959"));


        //        设置租赁按钮为选中状态
        mTVTabLease.setBackgroundResource(R.drawable.one_key_travel_tab_selected);
        mTVTabLease.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        mTVTabLease.setTextColor(Color.parseColor("#2a2a2a"));

        // A null lease adapter leaves the shared list empty.
        mRVMallTour.setAdapter(mOneKeyTravelLeaseAdapter);
    }

    /**
     * 点击推荐活动
     */
    private void clickRecommendActivity() {
        Intent intent = new Intent(getActivity(), RecommendActivityActivity.class);

        // The hotel id goes under the "hotelId" key; it is null if setHotelId was never called.
        intent.putExtra("hotelId", mHotelId);
        startActivity(intent);
    }

    /**
     * 点击预约酒店
     */
    private void clickOrderHotel() {
        Intent intent = new Intent(getActivity(), HotelMainActivity.class);

        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSwipeEnd() {
        // The destination depends only on the last value written to mCurrentMore, not on which tab
        // is currently shown. Any value other than the three keys does nothing.
        switch (mCurrentMore) {
            case TYPE_MALL:
                // Opens a fixed mall web page with no extra headers.
                WebUtils.jumpUrl(getActivity(), "https://shop.example/#/?comeFrom=app", null);

                break;
            case TYPE_LEASE:
                Intent leaseIntent = new Intent(getActivity(), LeaseListActivity.class);

                // Passes the same hotel id under the "hotelId" key as clickRecommendActivity does.
                leaseIntent.putExtra("hotelId", mHotelId);
                startActivity(leaseIntent);
                break;
            case TYPE_TOUR:

                // Starts the tour screen without any extras.
                Intent intent = new Intent(getActivity(), TourMainActivity.class);

                startActivity(intent);
                break;
        }
    }
}
