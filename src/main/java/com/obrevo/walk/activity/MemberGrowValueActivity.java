/*
 * Shows the member's growth value, level and progress in a list header, with a paged list of
 * growth-value records below it that can be filtered by year and month. doInit builds the header,
 * adapter, notch offsets, click listeners, date picker popup and loading layout, and doBusiness
 * then requests page 1. Responses arrive in onSuccess or onError through HttpCenter.XCallBack,
 * keyed by request code 224. pageNo, mSelectedDate and mIsLoadMore are shared by every request
 * path: reload, load-more, confirming a month and choosing all dates. Each path sets them before
 * it calls DataInterface.getMemberGrowValueRecord, and parseMemberGrowValueRecord reads
 * mIsLoadMore to decide whether to append or replace.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.MemberGrowValueAdapter;
import com.obrevo.walk.entity.MemberGrowValueEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.DensityUtil;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.StringUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.LoadingLayout;
import com.obrevo.walk.view.MyPopupWindow;
import com.obrevo.walk.view.MyProgress;
import com.obrevo.walk.view.MyWheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Views marked with ViewInject are bound from the ContentView layout before doInit runs. The
 * header views are found by hand in initHeaderView, because they live in a separately inflated
 * layout.
 */
@ContentView(R.layout.activity_member_grow_value)
public class MemberGrowValueActivity extends BaseActivity implements View.OnClickListener
        , HttpCenter.XCallBack{

    @ViewInject(R.id.act_member_grow_value_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_member_grow_value_iv_top_background)
    private ImageView mIVTopBackground;
    @ViewInject(R.id.act_member_grow_value_tv_rule)
    private TextView mTVRule;
    @ViewInject(R.id.act_member_grow_value_rl_value)
    private RelativeLayout mRLTop;
    @ViewInject(R.id.act_member_grow_value_loading_layout)
    private LoadingLayout mLoadingLayout;
    @ViewInject(R.id.act_member_grow_value_rv_list)
    private RecyclerView mRVList;
    @ViewInject(R.id.root)
    private FrameLayout mRoot;
    /**
     * Bottom popup holding the year and month wheels; onClick shows it when the date text in the
     * header is tapped.
     */
    private MyPopupWindow mPopupWindow;
    /**
     * Empty-state views inside the header; parseMemberGrowValueRecord shows them only when the
     * adapter holds no records at all.
     */
    private View mRLEmpty;
    private View mViewBottom;
    private View mHeaderView;
    private MemberGrowValueAdapter mMemberGrowValueAdapter;
    private TextView mTVGrowValueStrategy;
    private TextView mNumberAnimGrowValue;
    private TextView mTVMemberLevelTitle;
    private TextView mTVAlert;
    private TextView mTVDate;
    private MyProgress mMyProgress;
    /**
     * Page requested next, starting at 1. Load-more increments it, and every filter change or
     * reload puts it back to 1.
     */
    private int pageNo = 1;
    /**
     * Month filter sent with each request, in the form year-dash-two-digit-month, or null for all
     * dates.
     */
    private String mSelectedDate;
    /**
     * Year and month currently on the picker wheels, as numbers for the request and as labels for
     * the header text; they only take effect when confirm is tapped.
     */
    private int mIntSelectMonth;
    private String mStrSelectYear;
    private int mIntSelectYear;
    private String mStrSelectMonth;
    /**
     * True while a load-more request is outstanding, so that its response is appended instead of
     * replacing the list.
     */
    private boolean mIsLoadMore;

    /**
     * Order matters: initHeaderView must run first, because the adapter adds mHeaderView and
     * initListener attaches to header text views, which would still be null otherwise.
     */
    @Override
    protected void doInit() {
        initHeaderView();
        initGrowValueAdapter();
        initNotch();
        initListener();
        initBottomSheet();
        initLoadingLayout();
    }

    private void initLoadingLayout() {
        // Starts in the loading state (status 4, per the comment below) until the first response
        // sets another status.
        mLoadingLayout.setStatus(4);

        // Reload clears any month filter and load-more state, so the retry always fetches page 1
        // of all dates and resets the header date text to match.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadingLayout.setStatus(4); //Loading状态

                //重新加载逻辑
                pageNo = 1;//恢复PageNo
                mIsLoadMore = false;
                mSelectedDate = null;
                DataInterface.getMemberGrowValueRecord(MemberGrowValueActivity.this,pageNo,null);
                mTVDate.setText("全部日期");
            }
        });
    }

    /**
     * First fetch. At this point pageNo is 1 and mSelectedDate is null, so the request covers all
     * dates.
     */
    @Override
    protected void doBusiness() {
        DataInterface.getMemberGrowValueRecord(this,pageNo,mSelectedDate);
    }

    private void initListener() {
        mIVBack.setOnClickListener(this);
        mTVGrowValueStrategy.setOnClickListener(this);
        mTVDate.setOnClickListener(this);
        mTVRule.setOnClickListener(this);
    }

    /**
     * 初始化刘海
     */
    private void initNotch() {
        // Pushes the summary block and the list below the notch. With a notch, each notch rect's
        // bottom edge becomes the top margin, so with several rects the last one wins. Without a
        // notch a fixed 28dp margin is used. The top background is stretched by the same offset
        // plus 230dp, so a notch bottom of 80px gives margins of 80px and a background of 80px
        // plus 230dp.
        NotchScreenManager.getInstance().getNotchInfo(MemberGrowValueActivity.this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                //这个回调可以拿到刘海屏的详细信息
                if (notchScreenInfo.hasNotch) {
                    for (Rect rect : notchScreenInfo.notchRects) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRLTop.getLayoutParams();
                        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) mRVList.getLayoutParams();
                        int y = rect.bottom;

                        layoutParams.topMargin = y;
                        layoutParams2.topMargin = y;
                        mRLTop.setLayoutParams(layoutParams);
                        mRVList.setLayoutParams(layoutParams2);

                        FrameLayout.LayoutParams topLayoutParams = (FrameLayout.LayoutParams) mIVTopBackground.getLayoutParams();
                        topLayoutParams.height = y + DensityUtil.dp2px(MemberGrowValueActivity.this,230);
                        mIVTopBackground.setLayoutParams(topLayoutParams);
                    }
                } else {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRLTop.getLayoutParams();
                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) mRVList.getLayoutParams();
                    int y = DensityUtil.dp2px(MemberGrowValueActivity.this,28);
                    layoutParams.topMargin = y;
                    layoutParams2.topMargin = y;

                    mRLTop.setLayoutParams(layoutParams);
                    mRVList.setLayoutParams(layoutParams2);

                    FrameLayout.LayoutParams topLayoutParams = (FrameLayout.LayoutParams) mIVTopBackground.getLayoutParams();
                    topLayoutParams.height = y + DensityUtil.dp2px(MemberGrowValueActivity.this,230);
                    mIVTopBackground.setLayoutParams(topLayoutParams);
                }
            }

        });
    }

    private void initHeaderView() {
        // Inflated with no parent because the adapter, not this activity, attaches it as the list
        // header.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.member_grow_value_header,null);
        mTVGrowValueStrategy = (TextView)mHeaderView.findViewById(R.id.member_grow_value_header_tv_strategy);
        mNumberAnimGrowValue =
                mHeaderView.findViewById(R.id.member_grow_value_header_tv_grow_value);
        mTVMemberLevelTitle =
                (TextView) mHeaderView.findViewById(R.id.member_grow_value_header_tv_member_title);
        mTVAlert = (TextView) mHeaderView.findViewById(R.id.member_grow_value_header_tv_alert);
        mTVDate = (TextView) mHeaderView.findViewById(R.id.member_grow_value_header_tv_date);
        mMyProgress = (MyProgress) mHeaderView.findViewById(R.id.member_grow_value_header_progress);
        mRLEmpty = mHeaderView.findViewById(R.id.member_grow_value_header_empty);
        mViewBottom = mHeaderView.findViewById(R.id.member_grow_value_header_bottom);
    }

    private void initGrowValueAdapter() {
        // The adapter starts empty; records arrive only through parseMemberGrowValueRecord.
        mMemberGrowValueAdapter = new MemberGrowValueAdapter(R.layout.item_member_grow_value_layout
                ,new ArrayList());
        mMemberGrowValueAdapter.addHeaderView(mHeaderView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRVList.setLayoutManager(layoutManager);
        mRVList.setAdapter(mMemberGrowValueAdapter);

        // Fires when the list scrolls near its end. pageNo is advanced before the request, and the
        // flag makes the response append. Page 1 loaded followed by a scroll requests page 2 with
        // the same month filter.
        mMemberGrowValueAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                mIsLoadMore = true;
                DataInterface.getMemberGrowValueRecord(MemberGrowValueActivity.this
                        ,pageNo,mSelectedDate);
            }
        },mRVList);

        // Opens the detail screen for the tapped record, passing value type 0, the record id and
        // its exp value taken from the adapter's data list at the given position.
        mMemberGrowValueAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳详情
                Intent intent = new Intent(MemberGrowValueActivity.this
                        ,MemberValueDetailActivity.class);
                intent.putExtra("value_type",0);
                intent.putExtra("value_id",mMemberGrowValueAdapter.getData().get(position).getId());
                intent.putExtra("member_value",mMemberGrowValueAdapter.getData().get(position).getExp());
                startActivity(intent);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // One listener serves the injected activity views and the header views; ids outside these
        // four are ignored.
        switch (v.getId()) {
            case R.id.act_member_grow_value_iv_back:
                finish();
                break;
            case R.id.act_member_grow_value_tv_rule:
                // Opens the growth-value rule page through WebUtils with no extra argument.
                WebUtils.jumpUrl(MemberGrowValueActivity.this
                        , "https://app.example/newapp/growth-value-rule?comeFrom=app",null);
                break;
            case R.id.member_grow_value_header_tv_date:
                // Shows the date picker anchored to the bottom of the root frame; the wheels keep
                // their last selection between openings.
                mPopupWindow.showAtLocation(mRoot, Gravity.BOTTOM,0,0);
                break;
            case R.id.member_grow_value_header_tv_strategy:
                startActivity(new Intent(this,MemberGrowValueStrategyActivity.class));
                break;
            default:
                break;
        }
    }


    /**
     * 初始化成长值弹框
     */
    private void initBottomSheet() {
        // Builds the month filter popup. The year wheel lists every year from 2018 up to the
        // current year, and the month wheel lists months 1 to 12. Parallel string and integer
        // lists let a wheel index give both the label and the number. Confirm turns the chosen
        // pair into mSelectedDate, while the all-dates button clears it; both restart paging at 1.
        mPopupWindow = new MyPopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.member_grow_value_bottom_layout,null);
        RelativeLayout clRoot = (RelativeLayout) view.findViewById(R.id.member_grow_value_bottom_layout_root);
        TextView tvConfirm = (TextView) view.findViewById(R.id.member_grow_value_bottom_layout_confirm);
        TextView tvAllDate = (TextView) view.findViewById(R.id.member_grow_value_bottom_layout_all_date);
        mPopupWindow.setContentView(view);

        MyWheelView myWheelViewYear =
                (MyWheelView) view.findViewById(R.id.member_grow_value_bottom_layout_wheel_year);
        myWheelViewYear.setCyclic(false);
        List<String> years = new ArrayList<>();
        List<Integer> yearsInt = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        // With the current year three past 2018 this makes four entries, and the last one is
        // preselected below.
        for(int i = 2018; i<= nowYear; i++) {
            years.add(i+"年");
            yearsInt.add(i);
        }

        ArrayWheelAdapter yearAdapter = new ArrayWheelAdapter<>(years);
        myWheelViewYear.setAdapter(yearAdapter);

        myWheelViewYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mIntSelectYear = yearsInt.get(index);
                mStrSelectYear = years.get(index);
            }
        });
        // The wheel must have its adapter before the current item is set. The selected-year fields
        // are also assigned directly here, so tapping confirm without scrolling still uses the
        // newest year.
        myWheelViewYear.setCurrentItem(years.size()-1);//设置当前位置时请先加载数据
        mIntSelectYear = yearsInt.get(years.size()-1);
        mStrSelectYear = years.get(years.size()-1);

        MyWheelView myWheelViewMonth =
                (MyWheelView) view.findViewById(R.id.member_grow_value_bottom_layout_wheel_month);
        myWheelViewMonth.setCyclic(false);
        List<String> months = new ArrayList<>();
        List<Integer> monthsInt = new ArrayList<>();
        for(int i = 1;i <= 12;i++) {
            months.add(i+"月");
            monthsInt.add(i);
        }
        // Calendar.MONTH counts from 0, so it is already the index of the current month in the
        // list: 0 selects the label for month 1.
        int itemPosition = Calendar.getInstance().get(Calendar.MONTH);
        ArrayWheelAdapter monthAdapter = new ArrayWheelAdapter<>(months);
        myWheelViewMonth.setAdapter(monthAdapter);

        myWheelViewMonth.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mIntSelectMonth = monthsInt.get(index);
                mStrSelectMonth = months.get(index);
            }
        });
        myWheelViewMonth.setCurrentItem(itemPosition);//设置当前位置时请先加载数据
        mIntSelectMonth = monthsInt.get(itemPosition);
        mStrSelectMonth = months.get(itemPosition);

        // Tapping the popup's root area closes it without changing the filter.
        clRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pads single-digit months to two digits: year 2020 with month 3 gives 2020-03,
                // and month 11 gives 2020-11.
                String dateString;
                if(mIntSelectMonth < 10) {
                    dateString = mIntSelectYear + "-0" + mIntSelectMonth;
                } else {
                    dateString = mIntSelectYear +"-"+ mIntSelectMonth;
                }
                mSelectedDate = dateString;
                mIsLoadMore = false;
                pageNo = 1;//还原
                // Header shows the wheel labels joined, year label followed by month label, not
                // the dash form sent in the request.
                mTVDate.setText(mStrSelectYear + mStrSelectMonth);
                DataInterface.getMemberGrowValueRecord(MemberGrowValueActivity.this
                        ,pageNo, mSelectedDate);
                mPopupWindow.dismiss();
            }
        });

        // Clears the filter and restarts from page 1; the header text returns to the all-dates
        // label used by reload.
        tvAllDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsLoadMore = false;
                pageNo = 1;//还原
                mSelectedDate = null;
                DataInterface.getMemberGrowValueRecord(MemberGrowValueActivity.this
                        ,pageNo, mSelectedDate);
                mPopupWindow.dismiss();
                mTVDate.setText("全部日期");
            }
        });
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Only request code 224 is handled; responses with any other code are dropped.
        if(requestCode == 224) {
            parseMemberGrowValue(result);
        }
    }

    /**
     * Parses the whole response. Any exception thrown here or in the two helpers is caught below,
     * including a NumberFormatException from parseInt in parseMemberInfo or a null data section,
     * so a bad response does not crash the screen.
     */
    private void parseMemberGrowValue(String result) {
        try{
            MemberGrowValueEntity growValueEntity = JsonParserUtil.getSingleBean(result
                    , MemberGrowValueEntity.class);

            // Only errcode 10000 fills the header and list; any other code sets the loading layout
            // to status 2, the same status onError uses.
            if(growValueEntity.getErrcode() == 10000) {
                mLoadingLayout.setStatus(0);

                //成功后的逻辑
                parseMemberInfo(growValueEntity);
                parseMemberGrowValueRecord(growValueEntity);

            } else {
                mLoadingLayout.setStatus(2);
            }

        } catch (Exception e) {
            e.printStackTrace();
            mLoadingLayout.setStatus(0);
        }

    }

    /**
     * Fills the header from the response. The level id picks how the alert text and the progress
     * bar are shown. Ids 1 to 3 compare the current grow value against the next level's action
     * value. Id 4 compares the hold grow value against the current level's hold threshold. Ids 5
     * to 9 hide the progress bar.
     */
    private void parseMemberInfo(MemberGrowValueEntity growValueEntity) {
        String noDotGrowValue = StringUtil.removeDot(growValueEntity.getData().getMemberExpNew()
                .getGrowValue());
        // Displays the grow value after removeDot; the same stripped string feeds the integer math
        // below.
        mNumberAnimGrowValue.setText(StringUtil.removeDot(noDotGrowValue));
        //根据不同的情况去显示
        int id = growValueEntity.getData().getMemberInfo().getId();
        mTVMemberLevelTitle.setText(growValueEntity.getData().getMemberInfo().getName());
        switch (id) {
            case 1:
                //铜卡会员
                mMyProgress.setVisibility(View.VISIBLE);

                //铜 ->银
                String noDotActionValue =
                        StringUtil.removeDot(growValueEntity.getData().getUpgradeExp().getActionValue());
                String nowActionString = growValueEntity.getData().getUpgradeExp().getActionValue();
                // Remaining value is action value minus grow value, both after removeDot: 500 and
                // 320 give 180 in the alert. Integer.parseInt throws on anything that is not a
                // plain integer, and that exception is caught in parseMemberGrowValue.
                String tagString =
                        StringUtil.IntToString(Integer.parseInt(noDotActionValue) - Integer.parseInt(noDotGrowValue));
                String upString = growValueEntity.getData().getNextLevelMemberInfo().getName();

                String fullString = "距" + upString + "还需" + tagString + "成长值";
                mTVAlert.setText(fullString);
                //设置进度
                int percent1 = StringUtil.getPercentNumber(noDotGrowValue, nowActionString);
                mMyProgress.startAnimation(percent1);
                break;
            case 2:
                //银卡会员
                int holdStatus = growValueEntity.getData().getMemberExpNew().getHoldStatus();
                // Hold status 3 hides the bar and shows a fixed text instead of the distance to
                // the next level.
                if(holdStatus == 3) {
                    //隐藏进度条
                    mMyProgress.setVisibility(View.GONE);
                    mTVAlert.setText("金卡会员保级失败，降为银卡会员");
                } else {
                    mMyProgress.setVisibility(View.VISIBLE);

                    String noDotActionValue2 =
                            StringUtil.removeDot(growValueEntity.getData().getUpgradeExp().getActionValue());
                    String nowActionString2 = growValueEntity.getData().getUpgradeExp().getActionValue();
                    String tagString2 =
                            StringUtil.IntToString(Integer.parseInt(noDotActionValue2) - Integer.parseInt(noDotGrowValue));
                    String upString2 = growValueEntity.getData().getNextLevelMemberInfo().getName();

                    String fullString2 = "距" + upString2 + "还需" + tagString2;
                    mTVAlert.setText(fullString2);

                    //设置进度
                    int percent2 = StringUtil.getPercentNumber(noDotGrowValue, nowActionString2);
                    mMyProgress.startAnimation(percent2);
                }
                break;
            case 3:
                //金卡会员
                int holdStatus1 = growValueEntity.getData().getMemberExpNew().getHoldStatus();
                // Hold status 1 shows the remaining value, 2 shows a full-style success message
                // with progress, and 3 hides the bar. Any other status leaves the bar and alert as
                // they were before.
                switch (holdStatus1) {
                    case 1:
                        //如果未达到保级标准
                        mMyProgress.setVisibility(View.VISIBLE);
                        String noDotActionValue3 = StringUtil.removeDot(growValueEntity.getData()
                                .getUpgradeExp().getActionValue());
                        String nowActionString3 =
                                growValueEntity.getData().getUpgradeExp().getActionValue();
                        String tagString3 =
                                StringUtil.IntToString(Integer.parseInt(noDotActionValue3) - Integer.parseInt(noDotGrowValue));
                        String upString3 = growValueEntity.getData().getNextLevelMemberInfo().getName();
                        String fullString3 = "距" + upString3 + "还需" + tagString3 + "成长值";
                        mTVAlert.setText(fullString3);

                        //设置进度
                        int percent3 = StringUtil.getPercentNumber(noDotGrowValue, nowActionString3);
                        mMyProgress.startAnimation(percent3);
                        break;
                    case 2:
                        //保级成功
                        mMyProgress.setVisibility(View.VISIBLE);
                        int percent4 = StringUtil.getPercentNumber(noDotGrowValue
                                ,growValueEntity.getData().getUpgradeExp().getActionValue());
                        mMyProgress.startAnimation(percent4);
                        mTVAlert.setText("保级成功，到期后延长一年有效期");
                        break;
                    case 3:
                        mMyProgress.setVisibility(View.GONE);
                        mTVAlert.setText("铂金卡会员保级失败，降为金卡会员");
                        break;
                }
                break;
            case 4:
                //白金卡会员
                mMyProgress.setVisibility(View.VISIBLE);
                // For this level the numbers come from the hold grow value and the current level's
                // hold threshold, not from the upgrade values. A threshold of 1000 and a hold
                // value of 600 give 400 in the alert text. Statuses other than 1 and 2 change only
                // the bar's visibility.
                int holdStatus2 = growValueEntity.getData().getMemberExpNew().getHoldStatus();
                switch (holdStatus2) {
                    case 1: {
                        //如果未达到保级标准
                        String curHoldExpString = growValueEntity.getData().getMemberExpNew().getHoldGrowValue();
                        String curExpLevelString =
                                growValueEntity.getData().getMemberInfo().getCurrentHoldExp().getActionValue();
                        String numString =
                                StringUtil.IntToString(Integer.parseInt(StringUtil.removeDot(curExpLevelString)) - Integer.parseInt(StringUtil.removeDot(curHoldExpString)));
                        mTVAlert.setText("距保级还差" + numString + "成长值");
                        int percent5 = StringUtil.getPercentNumber(curHoldExpString
                                , curExpLevelString);
                        mMyProgress.startAnimation(percent5);
                        break;
                    }
                    case 2: {
                        //保级成功
                        String curHoldExpString = growValueEntity.getData().getMemberExpNew().getHoldGrowValue();
                        String curExpLevelString =
                                growValueEntity.getData().getMemberInfo().getCurrentHoldExp().getActionValue();
                        mTVAlert.setText("保级成功，到期后延长一年有效期");
                        int percent6 = StringUtil.getPercentNumber(curHoldExpString
                                , curExpLevelString);
                        mMyProgress.startAnimation(percent6);
                        break;
                    }
                }

                break;
            case 5:
            case 6:
            case 7:
            case 9:
                // These ids show no progress; the alert gets a fixed slogan in the half-white
                // colour.
                mMyProgress.setVisibility(View.GONE);
                mTVAlert.setText("一处置业 四季旅居 盛行天下");
                mTVAlert.setTextColor(getResources().getColor(R.color.half_white));
                break;
            case 8:
                mMyProgress.setVisibility(View.GONE);
                mTVAlert.setText("盛行天下，特邀共建人");
                mTVAlert.setTextColor(getResources().getColor(R.color.half_white));
                break;
        }
    }

    /**
     * Applies one page of records. Both empty-state views are hidden first and only brought back
     * if the adapter ends up with no data. A load-more response is appended and clears the flag,
     * while any other response replaces the list. An empty page ends load-more, so with 40 records
     * shown, an empty page 3 stops further requests but keeps the list visible.
     */
    private void parseMemberGrowValueRecord(MemberGrowValueEntity growValueEntity) {
        mRLEmpty.setVisibility(View.GONE);
        mViewBottom.setVisibility(View.GONE);
        if(mIsLoadMore) {
            mMemberGrowValueAdapter.addData(growValueEntity.getData().getExpList());
            mMemberGrowValueAdapter.notifyDataSetChanged();
            mMemberGrowValueAdapter.loadMoreComplete();
            mIsLoadMore = false;
        } else {
            mMemberGrowValueAdapter.setNewData(growValueEntity.getData().getExpList());
            mMemberGrowValueAdapter.notifyDataSetChanged();
            mMemberGrowValueAdapter.loadMoreComplete();
        }
        // loadMoreEnd stops further load-more callbacks until setNewData resets paging on the next
        // first-page response.
        if (growValueEntity.getData().getExpList().size()<= 0) {
            mMemberGrowValueAdapter.loadMoreEnd();
        }

        if(mMemberGrowValueAdapter.getData().size() <= 0) {
            mRLEmpty.setVisibility(View.VISIBLE);
            mViewBottom.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Network failure for request 224 switches the loading layout to status 2, whose reload
     * listener restarts from page 1 with no filter.
     */
    @Override
    public void onError(Throwable ex, int requestCode) {
        if(requestCode == 224) {
            mLoadingLayout.setStatus(2);
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }
}
