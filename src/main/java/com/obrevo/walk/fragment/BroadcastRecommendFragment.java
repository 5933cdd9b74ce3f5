/*
 * Builds a recommendation screen from three lists: live items and upcoming items sit in a header
 * view, and a two-column staggered grid of playback items hosts that header and scrolls the whole
 * page. doBusiness requests the live and upcoming data, and its parser fills the header lists and
 * then requests playback page mPageNumber; parsePlayback replaces or appends grid data and sets
 * the titles and the empty panel from the views' current visibility. Booking or cancelling an
 * upcoming item asks for calendar permission on Android M and later, sends a follow request, and
 * adds or removes a calendar event. The follow response resets paging and reloads everything, so
 * mPageNumber and mIsRefresh are shared by the reload, load-more and booking paths.
 */
package com.obrevo.walk.fragment;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.BroadcastRecommendBroadcastingAdapter;
import com.obrevo.walk.adapter.BroadcastRecommendNoticeAdapter;
import com.obrevo.walk.adapter.BroadcastRecommendPalyBackAdapter;
import com.obrevo.walk.entity.BroadcastRecommendInfoEntity;
import com.obrevo.walk.entity.BroadcastRecommendPlaybackEntity;
import com.obrevo.walk.entity.FollowResultEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.permission.LCPermissionUtils;
import com.obrevo.walk.util.CalendarReminderUtils;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.SPUtil;
import com.obrevo.walk.util.SettingUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.CustomRoundRelativeLayout;
import com.obrevo.walk.view.LoadMoreView;
import com.obrevo.walk.view.LoadingLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Receives every HTTP response of this screen through onSuccess and onError, told apart only by
 * request code, and handles clicks on the scroll-to-top button.
 */
@ContentView(R.layout.fragment_broadcast_recommend)
public class BroadcastRecommendFragment extends BaseFragment implements HttpCenter.XCallBack, View.OnClickListener {

    /**
     * Inflated with no parent and then handed to the playback adapter as its header, so the live
     * and upcoming lists scroll together with the grid.
     */
    private View mHeaderView;
    /**
     * Sent unchanged with every live and upcoming request: the first load, a reload and the
     * refetch after a booking change.
     */
    private String mBroadcastType;
    private String mBroadcastRelationId;
    /**
     * When true, the next successful playback page replaces the grid data instead of appending;
     * parsePlayback clears it after that replace.
     */
    private boolean mIsRefresh;
    /**
     * One-based playback page; parseBroadcastingAndNotice requests whatever page this holds, which
     * is 1 after a reload or booking change.
     */
    private int mPageNumber=1;
    private BroadcastRecommendBroadcastingAdapter mRecommendBroadcastingAdapter;
    private BroadcastRecommendPalyBackAdapter mRecommendPlayBackAdapter;
    private BroadcastRecommendNoticeAdapter mRecommendNoticeAdapter;
    private TextView mTVNoticeTitle,mTVPlaybackTitle;
    private RecyclerView mRVBroadcastingList,mRVNoticeList;
    private CustomRoundRelativeLayout mCRRLNoBroadcast;
    /**
     * Running sum of every dy reported by the grid, i.e. how far the page has been scrolled in
     * pixels; it drives both the header fade and the scroll-to-top button.
     */
    private int mScrollY;
    private int mScreenHeight;
    @ViewInject(R.id.frag_broadcast_recommend_loading_layout)
    private LoadingLayout mLoadingLayout;
    @ViewInject(R.id.frag_broadcast_recommend_rv_play_back)
    private RecyclerView mRVPlayBackList;
    @ViewInject(R.id.frag_broadcast_recommend_rl_top_background)
    private RelativeLayout mRLTopBackground;

    @ViewInject(R.id.frag_broadcast_recommend_iv_fast_top)
    private ImageView mIVFastTop;

    public void setmBroadcastType(String pmBroadcastType) {
        mBroadcastType = pmBroadcastType;
    }

    public void setmBroadcastRelationId(String pmBroadcastRelationId) {
        mBroadcastRelationId = pmBroadcastRelationId;
    }

    /**
     * Order matters: initHeaderView must run first, because the broadcasting and notice adapters
     * are attached to RecyclerViews found inside mHeaderView, and initPlayBackAdapter adds that
     * header to the grid.
     */
    @Override
    protected void doInit() {
        initHeaderView();
        initLoadingLayout();
        initBroadcastingAdapter();
        initNoticeAdapter();
        initPlayBackAdapter();
        initRecyclerViewScrollListener();
        initScreenInfo();
        initListener();
    }

    private void initListener(){
        mIVFastTop.setOnClickListener(this);
    }

    private void initScreenInfo(){
        WindowManager wm = getActivity().getWindowManager();
        // Display height in pixels, read once; the scroll-to-top threshold is two thirds of it.
        mScreenHeight = wm.getDefaultDisplay().getHeight();
    }

    private void initLoadingLayout(){
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows the loading state, then restarts the full chain from page 1 with
                // mIsRefresh set, so the first playback page replaces the old grid data.
                mLoadingLayout.setStatus(4);
                mPageNumber=1;
                mIsRefresh=true;
                doBusiness();
            }
        });
    }


    private void initRecyclerViewScrollListener(){
        mRVPlayBackList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mScrollY +=dy;
                // Alpha falls linearly over the first 100 pixels and is clamped at 0: mScrollY 50
                // gives 1 - 0.5 = 0.5, and any mScrollY of 100 or more gives 0.
                mRLTopBackground.setAlpha(1-(mScrollY*1.0f/100.0f>1f?1f:mScrollY*1.0f/100.0f));

                // Integer arithmetic: for a screen height of 1920 the threshold is 1920*2/3 =
                // 1280, so the button shows from 1280 pixels scrolled and hides again below that.
                if(mScrollY>=mScreenHeight*2/3){
                    mIVFastTop.setVisibility(View.VISIBLE);
                }else {
                    mIVFastTop.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void doBusiness() {
        // Only starts the chain; the playback request follows from parseBroadcastingAndNotice once
        // this response succeeds.
        DataInterface.getRecommendBroadcastingNoticeInfo(BroadcastRecommendFragment.this,
                mBroadcastType,
                mBroadcastRelationId);
    }

    private void initHeaderView(){
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_broadcast_recommend_header,null);
        mRVBroadcastingList = mHeaderView.findViewById(R.id.frag_broadcast_recommend_rv_broadcasting);
        mRVNoticeList = mHeaderView.findViewById(R.id.frag_broadcast_recommend_rv_notice);
        mTVNoticeTitle = mHeaderView.findViewById(R.id.frag_broadcast_recommend_tv_notice_title);
        mTVPlaybackTitle = mHeaderView.findViewById(R.id.frag_broadcast_recommend_tv_playback_title);
        mCRRLNoBroadcast = mHeaderView.findViewById(R.id.frag_broadcast_recommend_rl_no_broadcast);
    }

    private void initBroadcastingAdapter(){
        mRecommendBroadcastingAdapter = new BroadcastRecommendBroadcastingAdapter(R.layout.item_broadcast_recommend_broadcasting_layout,new ArrayList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRVBroadcastingList.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off so the header lists never scroll on their own and the outer grid
        // handles all vertical scrolling.
        mRVBroadcastingList.setNestedScrollingEnabled(false);
        mRVBroadcastingList.setAdapter(mRecommendBroadcastingAdapter);

        mRecommendBroadcastingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EventBus.getDefault().post(new MessageNotice(23));
                WebUtils.openMiniProgram(getActivity(), mRecommendBroadcastingAdapter.getData().get(position).getMiniprogramUserName(), mRecommendBroadcastingAdapter.getData().get(position).getMiniprogramPath());
                DataInterface.reportPV(mRecommendBroadcastingAdapter.getData().get(position).getId(),1);
            }
        });

    }

    private void initNoticeAdapter(){
        mRecommendNoticeAdapter = new BroadcastRecommendNoticeAdapter(R.layout.item_broadcast_recommend_notice_layout,new ArrayList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRVNoticeList.setLayoutManager(linearLayoutManager);
        mRVNoticeList.setNestedScrollingEnabled(false);
        mRVNoticeList.setAdapter(mRecommendNoticeAdapter);

        mRecommendNoticeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the book-or-cancel button is handled; other child views fall through and do
                // nothing.
                switch (view.getId()) {
                    case R.id.item_broadcast_recommend_notice_layout_tv_notice_or_cancel:
                        try {
                            // Users who are not logged in go to login instead; exceptions from the
                            // lookup or the calls are caught and only printed.
                            if (SPUtil.isLogin(getActivity())) {
                                // A null hasAttention means the item is not booked yet, so the
                                // button books it; any non-null value cancels the booking.
                                if (mRecommendNoticeAdapter.getData().get(position).getHasAttention() == null) {
                                    subscribe(mRecommendNoticeAdapter.getData().get(position));
                                } else {
                                    unSubscribe(mRecommendNoticeAdapter.getData().get(position));
                                }
                            } else {
                                WebUtils.JumpLogin(getActivity());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });

        mRecommendNoticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EventBus.getDefault().post(new MessageNotice(23));
                WebUtils.openMiniProgram(getActivity(), mRecommendNoticeAdapter.getData().get(position).getMiniprogramUserName(), mRecommendNoticeAdapter.getData().get(position).getMiniprogramPath());
                DataInterface.reportPV(mRecommendNoticeAdapter.getData().get(position).getId(),1);
            }
        });
    }


    private void initPlayBackAdapter(){
        mRecommendPlayBackAdapter = new BroadcastRecommendPalyBackAdapter(R.layout.item_broadcast_recommend_playback_layout,new ArrayList<>());
        // Two columns laid out vertically, so playback items of different heights fill two
        // staggered columns under the full-width header.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRVPlayBackList.setLayoutManager(staggeredGridLayoutManager);
        // The header is added before setAdapter, so the live and upcoming lists appear above the
        // first playback item from the start.
        mRecommendPlayBackAdapter.addHeaderView(mHeaderView);
        mRVPlayBackList.setNestedScrollingEnabled(false);
        mRVPlayBackList.setAdapter(mRecommendPlayBackAdapter);
        mRecommendPlayBackAdapter.setLoadMoreView(new LoadMoreView());
        // The adapter calls this when the grid nears its end; parsePlayback then appends the page
        // and calls loadMoreComplete or loadMoreEnd.
        mRecommendPlayBackAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number only grows here; reload and a booking change are the only places
                // that set it back to 1.
                mPageNumber++;
                DataInterface.getRecommendPlaybackInfo(BroadcastRecommendFragment.this, mPageNumber);
            }
        }, mRVPlayBackList);

        mRecommendPlayBackAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        EventBus.getDefault().post(new MessageNotice(23));
                        WebUtils.openMiniProgram(getActivity(), mRecommendPlayBackAdapter.getData().get(position).getMiniprogramUserName(), mRecommendPlayBackAdapter.getData().get(position).getMiniprogramPath());
                        DataInterface.reportPV(mRecommendPlayBackAdapter.getData().get(position).getId(),1);
                    }
                });
    }

    private void subscribe(final BroadcastRecommendInfoEntity.DataBean.NotStartedListBean pmNotStartedListBean) {
        // From Android M onward calendar access needs runtime permission; below that the
        // permission is granted at install, so the event is added directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 8 is shared by booking and cancelling; which listener runs depends on
            // which call registered it, and the result arrives through onRequestPermissionsResult
            // below.
            LCPermissionUtils.requestPermissions(getActivity(), 8, new String[]{Manifest.permission.WRITE_CALENDAR,Manifest.permission.READ_CALENDAR}, new LCPermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    try {
                        addRemindEvent(pmNotStartedListBean);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                    showDeniedPermission(getActivity(),"日历","提醒");
                }
            });
        }else {
            addRemindEvent(pmNotStartedListBean);
        }
    }

    private void unSubscribe(final BroadcastRecommendInfoEntity.DataBean.NotStartedListBean pmNotStartedListBean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LCPermissionUtils.requestPermissions(getActivity(), 8, new String[]{Manifest.permission.WRITE_CALENDAR,Manifest.permission.READ_CALENDAR}, new LCPermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    deleteRemindEvent(pmNotStartedListBean);
                }

                @Override
                public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                    showDeniedPermission(getActivity(),"日历","提醒");
                }
            });
        }else {
            deleteRemindEvent(pmNotStartedListBean);
        }
    }


    /**
     * 添加提醒
     * @param pmNotStartedListBean 提醒对象
     */
    private  void addRemindEvent(final BroadcastRecommendInfoEntity.DataBean.NotStartedListBean pmNotStartedListBean){
        try {
            // The follow request ("1") goes out before the date is parsed, so a dateStr that fails
            // to parse still books on the server but adds no calendar event.
            DataInterface.followBroadcast(this,
                    pmNotStartedListBean.getId(), "1");

            // The pattern expects year-month-day, a space, then 24-hour hours and minutes; a
            // string that does not match throws ParseException, which is caught and only printed.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = df.parse(pmNotStartedListBean.getDateStr());
            // The item's name serves as both title and description; the success and failure
            // callbacks are empty, so calendar failures give no feedback.
            CalendarReminderUtils.addCalendarEvent(getActivity(), pmNotStartedListBean.getName(),
                    pmNotStartedListBean.getName(),
                    date.getTime(), 1, new CalendarReminderUtils.OnCalendarEventCreateListener() {
                        @Override
                        public void onCreateSuccess() {

                        }

                        @Override
                        public void onCreateFail() {

                        }
                    });
        }catch (ParseException e){
            e.printStackTrace();
        }
    }

    /**
     * 删除提醒
     * @param pmNotStartedListBean 提醒对象
     */
    private  void deleteRemindEvent(final BroadcastRecommendInfoEntity.DataBean.NotStartedListBean pmNotStartedListBean){

        // Sends the cancel request ("0") first; its response, like the booking response, triggers
        // parseFollowBroadcast and a full reload.
        DataInterface.followBroadcast(this,
                pmNotStartedListBean.getId(), "0");
        // The calendar event to delete is identified only by the item's name, the same string used
        // as its title in addRemindEvent.
        CalendarReminderUtils.deleteCalendarEvent(getActivity(), pmNotStartedListBean.getName(),
                new CalendarReminderUtils.OnCalendarEventDeleteListener() {
                    @Override
                    public void onDeleteSuccess() {

                    }

                    @Override
                    public void onDeleteFail() {

                    }
                });
    }

    /**
     * 权限被拒弹框
     */
    private void showDeniedPermission(final Context context, String permissionName, String action){
        try {
            new MaterialDialog.Builder(context)
                    .title("温馨提示")
                    .titleColorRes(R.color.color_333333)
                    .content("您拒绝了使用\""+permissionName+"\"权限，"+action+"无法正常使用，请到设置中手动开启所需权限。")
                    .contentColor(Color.parseColor("#333333"))
                    .positiveText("现在去设置")
                    .positiveColorRes(R.color.appTheme)
                    .backgroundColorRes(R.color.color_white)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .negativeText("暂不设置")
                    .negativeColor(Color.parseColor("#dddddd"))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            try {
                                // Opens the system settings for this app; if that throws, a toast
                                // tells the user to go there manually.
                                SettingUtil.startAppSettings(getActivity());
                            }catch (Exception e){
                                e.printStackTrace();
                                ToastUtil.showInfo(context,"无法自动跳转，请手动设置");
                            }
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to LCPermissionUtils is what delivers the granted or denied callback
        // registered in subscribe or unSubscribe.
        LCPermissionUtils.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSuccess(String result, int request) {
        // Responses under any other request code are ignored.
        switch (request) {
            case 183:
                parseBroadcastingAndNotice(result);
                break;
            case 185:
                parsePlayback(result);
                break;
            case 184:
                parseFollowBroadcast(result);
                break;
        }
    }

    private void parseFollowBroadcast(String pmResult){
        try {
            FollowResultEntity followResultEntity = (FollowResultEntity) JsonParserUtil.getSingleBean(pmResult,FollowResultEntity.class);
            // A toast appears only for errcode 10000; non-null data is read as a completed booking
            // and null data as a completed cancel.
            if(followResultEntity.getErrcode()==10000){
                if(followResultEntity.getData()!=null){
                    ToastUtil.showSuccess(getActivity(),"预约成功");
                }else {
                    ToastUtil.showSuccess(getActivity(),"取消成功");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Runs whether the response succeeded, failed or could not be parsed: paging resets to 1
        // and the whole screen reloads, so the grid is replaced rather than appended.
        mPageNumber=1;
        mIsRefresh=true;
        DataInterface.getRecommendBroadcastingNoticeInfo(BroadcastRecommendFragment.this,
                mBroadcastType,
                mBroadcastRelationId);

        // Posts MessageNotice 21 after each follow response.
        EventBus.getDefault().post(new MessageNotice(21));
    }

    private void parsePlayback(String pmResult){
        try {
            BroadcastRecommendPlaybackEntity playbackEntity = (BroadcastRecommendPlaybackEntity) JsonParserUtil.getSingleBean(pmResult,BroadcastRecommendPlaybackEntity.class);

            if(playbackEntity.getErrcode()==10000){
                // mIsRefresh is set by a reload or a booking change, and then page 1 replaces the
                // list. Otherwise a non-empty page appends and completes load-more, while an empty
                // page ends it.
                if(mIsRefresh){
                    mRecommendPlayBackAdapter.setNewData(playbackEntity.getData());
                    mIsRefresh = false;
                }else {
                    if(playbackEntity.getData().size()>0){
                        mRecommendPlayBackAdapter.addData(playbackEntity.getData());
                        mRecommendPlayBackAdapter.loadMoreComplete();
                    }else {
                        mRecommendPlayBackAdapter.loadMoreEnd();
                    }
                }

                // The playback title turns white when both header lists are gone, since it is then
                // the topmost header text; otherwise it uses the dark color.
                if(mRecommendPlayBackAdapter.getData().size()>0){
                    mTVPlaybackTitle.setVisibility(View.VISIBLE);
                    if(mRVBroadcastingList.getVisibility()==View.GONE&&mRVNoticeList.getVisibility()==View.GONE){
                        mTVPlaybackTitle.setTextColor(getResources().getColor(R.color.white));
                    }else {
                        mTVPlaybackTitle.setTextColor(getResources().getColor(R.color.color_2a2a2a));
                    }
                }else {
                    mTVPlaybackTitle.setVisibility(View.GONE);
                    // With no playback items and neither header list showing, the empty-state
                    // panel is shown. Because playback is requested after the header lists are
                    // set, this check sees the current header state.
                    if(mRVBroadcastingList.getVisibility()==View.GONE&&mRVNoticeList.getVisibility()==View.GONE){
                        mCRRLNoBroadcast.setVisibility(View.VISIBLE);
                    }else {
                        mCRRLNoBroadcast.setVisibility(View.GONE);
                    }
                }

                // Success sets status 0 and an errcode other than 10000 sets status 2; a parse
                // exception also sets status 0, which ends loading without an error state.
                mLoadingLayout.setStatus(0);
            }else {
                mLoadingLayout.setStatus(2);
            }
        }catch (Exception e){
            mLoadingLayout.setStatus(0);
            e.printStackTrace();
        }
    }

    private void parseBroadcastingAndNotice(String pmResult){
        try {
            BroadcastRecommendInfoEntity infoEntity = (BroadcastRecommendInfoEntity) JsonParserUtil.getSingleBean(pmResult,BroadcastRecommendInfoEntity.class);

            if(infoEntity.getErrcode()==10000){
                // The live list is shown and replaced only when non-empty; an empty list hides it
                // and leaves the old adapter data in place.
                if(infoEntity.getData().getLiveList().size()>0){
                    mRVBroadcastingList.setVisibility(View.VISIBLE);
                    mRecommendBroadcastingAdapter.setNewData(infoEntity.getData().getLiveList());
                }else {
                    mRVBroadcastingList.setVisibility(View.GONE);
                }

                if(infoEntity.getData().getNotStartedList().size()>0){
                    mTVNoticeTitle.setVisibility(View.VISIBLE);
                    // The notice title is dark when the live list sits above it and white when it
                    // is the topmost header text.
                    if(infoEntity.getData().getLiveList().size()>0){
                        mTVNoticeTitle.setTextColor(getResources().getColor(R.color.color_2a2a2a));
                    }else {
                        mTVNoticeTitle.setTextColor(getResources().getColor(R.color.white));
                    }
                    mRVNoticeList.setVisibility(View.VISIBLE);
                    mRecommendNoticeAdapter.setNewData(infoEntity.getData().getNotStartedList());
                }else {
                    mTVNoticeTitle.setVisibility(View.GONE);
                    mRVNoticeList.setVisibility(View.GONE);
                    // The playback title's visibility is still the one from the previous playback
                    // response here, because this response arrives before the new playback request
                    // is sent.
                    if(mRVBroadcastingList.getVisibility()==View.GONE&&mTVPlaybackTitle.getVisibility()==View.GONE){
                        mCRRLNoBroadcast.setVisibility(View.VISIBLE);
                    }else {
                        mCRRLNoBroadcast.setVisibility(View.GONE);
                    }
                }

                // Playback is requested only after a successful live and upcoming response; an
                // errcode failure or a parse exception stops the chain and no grid data loads.
                DataInterface.getRecommendPlaybackInfo(BroadcastRecommendFragment.this,mPageNumber);
            }else {
                mLoadingLayout.setStatus(2);
            }
        }catch (Exception e){
            mLoadingLayout.setStatus(0);
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, int requestType) {
        // Only codes 183 and 185 show status 2; a failed follow request or any other request
        // changes nothing on screen, so a booking failure goes unseen.
        switch (requestType) {
            case 183:
            case 185:
                mLoadingLayout.setStatus(2);
                break;
        }
    }

    @Override
    public void onCancelled(int requestType) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.frag_broadcast_recommend_iv_fast_top:
                // Scrolling back to the top reports negative dy to the scroll listener, so
                // mScrollY drops again, the header fades back in and the button hides.
                mRVPlayBackList.smoothScrollToPosition(0);
                break;
        }
    }
}
