/*
 * Shows a member's room-night totals and level progress in a header, above a paged list of
 * room-night records. doInit sizes the top area for any display notch, inflates the header, binds
 * the list adapter and sets up the loading layout; doBusiness then asks for page 1. Every request
 * goes through DataInterface.getMemberNightValueRecord with this activity as callback, and the
 * reply comes back in onSuccess under id 223. The reload listener, the load-more listener and
 * parseNightRecord share mPageNo and mIsReload, which decide the page asked for and whether the
 * reply replaces the list or is appended to it.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.MemberNightValueAdapter;
import com.obrevo.walk.entity.MemberNightValueEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.DensityUtil;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.StringUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.LoadingLayout;
import com.obrevo.walk.view.MediumBoldTextView;
import com.obrevo.walk.view.MyProgress;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_member_night_value)
public class MemberNightValueActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {

    @ViewInject(R.id.act_member_night_value_tv_rule)
    private TextView mTVRule;

    @ViewInject(R.id.act_member_night_value_iv_back)
    private ImageView mIVBack;

    @ViewInject(R.id.act_member_night_value_rv_list)
    private RecyclerView mRVNightValueList;

    @ViewInject(R.id.act_member_night_value_loading_layout)
    private LoadingLayout mLoadingLayout;

    @ViewInject(R.id.act_member_night_value_rl_value)
    private RelativeLayout mRLTop;

    @ViewInject(R.id.act_member_night_value_iv_top_background)
    private ImageView mIVTopBackground;

    /**
     * Page of records to request next. It starts at 1, is reset to 1 by reload and is raised by
     * one before each load-more request.
     */
    private int mPageNo = 1;

    private MyProgress mMyProgress;

    private MediumBoldTextView mTVTotalNight;
    private TextView mTVMemberLevelTitle;
    private TextView mTVAlert;

    private RelativeLayout mRLEmpty;

    private MemberNightValueAdapter mMemberNightValueAdapter;

    /**
     * Set to true only by the reload listener. parseNightRecord reads it to choose between
     * replacing and appending the list, then clears it. The first load leaves it false, so page 1
     * is appended to the empty adapter list.
     */
    private boolean mIsReload;

    /**
     * Holds the progress bar, total, level title, alert text and empty placeholder. It is added to
     * the adapter as a header, so it scrolls with the records.
     */
    private View mHeaderView;

    @Override
    protected void doInit() {

        initNotch();

        initListener();

        // Must run before initNightValueAdapter, which passes mHeaderView to addHeaderView and
        // would get null otherwise.
        initHeaderView();

        initNightValueAdapter();

        initLoadingLayout();
    }

    private void initLoadingLayout() {
        // This class uses loading-layout status 4 before a request, 0 after a parsed reply or a
        // parse exception, and 2 on a failed errcode or a network error.
        mLoadingLayout.setStatus(4);
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // A reload restarts at page 1 and sets mIsReload so that the reply replaces the
                // records already shown instead of adding to them.
                mLoadingLayout.setStatus(4);
                mPageNo = 1;
                mIsReload = true;
                DataInterface.getMemberNightValueRecord(MemberNightValueActivity.this, mPageNo);
            }
        });
    }

    private void initListener() {
        mIVBack.setOnClickListener(this);
        mTVRule.setOnClickListener(this);
    }

    @Override
    protected void doBusiness() {
        DataInterface.getMemberNightValueRecord(this, mPageNo);
    }

    private void initHeaderView() {
        // Inflated without a parent view because the adapter attaches it later as the list header.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.member_night_value_header, null);
        mMyProgress = mHeaderView.findViewById(R.id.member_night_value_header_progress);
        mTVTotalNight = mHeaderView.findViewById(R.id.member_night_value_header_total_night);
        mTVAlert = mHeaderView.findViewById(R.id.member_night_value_header_tv_alert);
        mTVMemberLevelTitle = mHeaderView.findViewById(R.id.member_night_value_header_level_title);
        mRLEmpty = mHeaderView.findViewById(R.id.member_night_value_header_empty);
    }

    private void initNotch() {
        // The callback casts the layout params to FrameLayout.LayoutParams, so these three views
        // are assumed to sit directly in a FrameLayout.
        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                // notchScreenInfo 里会有是否有刘海屏、刘海屏高度、宽度等的相关信息
                if (notchScreenInfo.hasNotch) {
                    // Each notch rect sets the same two margins and the background height, so with
                    // several rects the last one's bottom edge wins. For a rect whose bottom is 80
                    // px, both margins become 80 px and the background is 80 px plus 202 dp tall.
                    for (Rect rect : notchScreenInfo.notchRects) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRLTop.getLayoutParams();
                        FrameLayout.LayoutParams recyclerViewLayoutParms = (FrameLayout.LayoutParams) mRVNightValueList.getLayoutParams();
                        layoutParams.topMargin = rect.bottom;
                        recyclerViewLayoutParms.topMargin = rect.bottom;
                        mRLTop.setLayoutParams(layoutParams);
                        mRVNightValueList.setLayoutParams(recyclerViewLayoutParms);

                        FrameLayout.LayoutParams backgroundLayoutParams = (FrameLayout.LayoutParams) mIVTopBackground.getLayoutParams();
                        backgroundLayoutParams.height = rect.bottom + DensityUtil.dp2px(MemberNightValueActivity.this, 202);
                        mIVTopBackground.setLayoutParams(backgroundLayoutParams);
                    }

                } else {
                    // Without a notch a fixed 28 dp offset is used. The background is sized 28 dp
                    // plus 202 dp, so it covers the same 202 dp below the offset as in the notch
                    // case.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRLTop.getLayoutParams();
                    FrameLayout.LayoutParams recyclerViewLayoutParms = (FrameLayout.LayoutParams) mRVNightValueList.getLayoutParams();
                    layoutParams.topMargin = DensityUtil.dp2px(MemberNightValueActivity.this, 28);
                    recyclerViewLayoutParms.topMargin = DensityUtil.dp2px(MemberNightValueActivity.this, 28);
                    mRLTop.setLayoutParams(layoutParams);
                    mRVNightValueList.setLayoutParams(recyclerViewLayoutParms);

                    FrameLayout.LayoutParams backgroundLayoutParams = (FrameLayout.LayoutParams) mIVTopBackground.getLayoutParams();
                    backgroundLayoutParams.height = DensityUtil.dp2px(MemberNightValueActivity.this, 28) + DensityUtil.dp2px(MemberNightValueActivity.this, 202);
                    mIVTopBackground.setLayoutParams(backgroundLayoutParams);
                }
            }
        });
    }

    private void initNightValueAdapter() {
        // The adapter starts with an empty list. Records arrive only through parseNightRecord.
        mMemberNightValueAdapter = new MemberNightValueAdapter(R.layout.item_member_night_value_layout,new ArrayList<MemberNightValueEntity.DataBean.RoomNightsBean>());
        mMemberNightValueAdapter.addHeaderView(mHeaderView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRVNightValueList.setLayoutManager(linearLayoutManager);
        mRVNightValueList.setAdapter(mMemberNightValueAdapter);
        // Passing the RecyclerView lets the adapter fire this listener when the list is scrolled
        // near its end. The page is raised before the request, and clearing mIsReload makes the
        // reply append.
        mMemberNightValueAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPageNo += 1;
                mIsReload = false;
                DataInterface.getMemberNightValueRecord(MemberNightValueActivity.this, mPageNo);
            }
        }, mRVNightValueList);
        mMemberNightValueAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen gets value type 1 plus the tapped record's id and room-night
                // value, read from the adapter's current data list.
                Intent intent  = new Intent(MemberNightValueActivity.this,MemberValueDetailActivity.class);
                intent.putExtra("value_type",1);
                intent.putExtra("value_id",mMemberNightValueAdapter.getData().get(position).getId());
                intent.putExtra("member_value",mMemberNightValueAdapter.getData().get(position).getRoomNight());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.act_member_night_value_iv_back:
                finish();
                break;

            case R.id.act_member_night_value_tv_rule:
                // Opens the night-growth rule page through WebUtils with no extra argument.
                WebUtils.jumpUrl(MemberNightValueActivity.this, "https://app.example/newapp/night-growth-rule?comeFrom=app", null);
                break;
        }
    }

    @Override
    public void onSuccess(String res, int id) {
        switch (id){
            // Only the record request id 223 is handled here. Replies under other ids are ignored.
            case 223:      //间夜积分记录

                parseNightValue(res);
                break;
        }
    }

    private void parseNightValue(String res) {
        try {
            // Any exception thrown while parsing or while filling the header and list is caught
            // below. That includes a null data object or a NumberFormatException from
            // Integer.parseInt. The layout is then set to status 0, and whatever was updated
            // before the throw stays on screen.
            MemberNightValueEntity obj = (MemberNightValueEntity) JsonParserUtil.getSingleBean(res,MemberNightValueEntity.class);
            int code = obj.getErrcode();
            if (code == 10000){
                // Status 0 is set before filling the views. parseMemberInfo runs first, so an
                // exception there leaves the record list unchanged.
                mLoadingLayout.setStatus(0);

                //解析会员信息
                parseMemberInfo(obj);

                //解析间夜数记录
                parseNightRecord(obj);
            }else {
                // A parsed reply whose errcode is not 10000 touches neither the header nor the
                // list.
                mLoadingLayout.setStatus(2);
            }
        }catch (Exception e){
            e.printStackTrace();
            mLoadingLayout.setStatus(0);
        }
    }

    private void parseNightRecord(MemberNightValueEntity obj) {

        // The placeholder is hidden first and shown again below only if the list ends up empty
        // after this page.
        mRLEmpty.setVisibility(View.GONE);

        // Replaces the list on reload, otherwise appends. In both cases loadMoreComplete ends the
        // current load-more state, and mIsReload is cleared so later pages append.
        if (mIsReload){
            mMemberNightValueAdapter.setNewData(obj.getData().getRoomNights());
            mMemberNightValueAdapter.notifyDataSetChanged();
            mMemberNightValueAdapter.loadMoreComplete();
            mIsReload = false;
        }else {
            mMemberNightValueAdapter.addData(obj.getData().getRoomNights());
            mMemberNightValueAdapter.notifyDataSetChanged();
            mMemberNightValueAdapter.loadMoreComplete();
        }

        // An empty page marks the end of loading. For example, page 3 returning 0 items after 20
        // loaded calls loadMoreEnd but keeps the placeholder hidden, while page 1 returning 0
        // items does both.
        if (obj.getData().getRoomNights().size() <= 0){
            mMemberNightValueAdapter.loadMoreEnd();
        }

        if (mMemberNightValueAdapter.getData().size() <= 0){
           mRLEmpty.setVisibility(View.VISIBLE);
        }

    }

    private void parseMemberInfo(MemberNightValueEntity obj) {

        // memberExp is later passed straight to Integer.parseInt, so it must be an integer string
        // once removeDot has run. It is computed for every level, including those that never use
        // it.
        String memberExp = StringUtil.removeDot(obj.getData().getMemberExpNew().getRoomNight());
        mTVTotalNight.setText(StringUtil.removeDot(memberExp));
        mTVMemberLevelTitle.setText(obj.getData().getMemberInfo().getName());

        // Branches on the member level id. Ids not listed leave the alert text and progress bar as
        // they were.
        switch (obj.getData().getMemberInfo().getId()){
            case 1:
                mMyProgress.setVisibility(View.VISIBLE);
                String actionValue = obj.getData().getUpgradeNight().getActionValue();
                // The shortfall is the next-level threshold minus the member's nights. If
                // actionValue gives 10 after removeDot and memberExp is 4, the alert reads 距<next
                // level name>还需6间夜, and the bar animates to getPercentNumber("4", actionValue).
                String lackRoomNight = StringUtil.IntToString(Integer.parseInt(StringUtil.removeDot(actionValue))-Integer.parseInt(memberExp));
                mTVAlert.setText("距"+obj.getData().getNextLevelMemberInfo().getName()+"还需"+lackRoomNight+"间夜");
                int percent = StringUtil.getPercentNumber(memberExp,actionValue);
                mMyProgress.startAnimation(percent);
                break;

            case 2:     //金卡
                int statusGoldCard = obj.getData().getMemberExpNew().getHoldStatus();
                // Hold status 3 hides the bar and shows the downgrade text. Any other status shows
                // the same next-level shortfall and progress as level 1.
                if (statusGoldCard == 3){     // 保级失败
                    mMyProgress.setVisibility(View.GONE);
                    mTVAlert.setText("金卡会员保级失败，降为银卡会员");
                }else {
                    mMyProgress.setVisibility(View.VISIBLE);
                    String actionValueNeedHold = obj.getData().getUpgradeNight().getActionValue();
                    String lackRoomNightToIron = StringUtil.IntToString(Integer.parseInt(StringUtil.removeDot(actionValueNeedHold))-Integer.parseInt(memberExp));
                    mTVAlert.setText("距"+obj.getData().getNextLevelMemberInfo().getName()+"还需"+lackRoomNightToIron+"间夜");
                    int goldHoldPercent = StringUtil.getPercentNumber(memberExp,actionValueNeedHold);
                    mMyProgress.startAnimation(goldHoldPercent);
                }
                break;

            case 3:     //铂金卡
                int statusIronCard = obj.getData().getMemberExpNew().getHoldStatus();
                // Status 1 shows the next-level shortfall. Status 2 shows progress with the
                // success text and no shortfall. Status 3 hides the bar. Any other status changes
                // nothing.
                if (statusIronCard == 1){
                    mMyProgress.setVisibility(View.VISIBLE);
                    String actionValueNeedHold = obj.getData().getUpgradeNight().getActionValue();
                    String lackRoomNightToIron = StringUtil.IntToString(Integer.parseInt(StringUtil.removeDot(actionValueNeedHold))-Integer.parseInt(memberExp));
                    mTVAlert.setText("距"+obj.getData().getNextLevelMemberInfo().getName()+"还需"+lackRoomNightToIron+"间夜");
                    int goldHoldPercent = StringUtil.getPercentNumber(memberExp,actionValueNeedHold);
                    mMyProgress.startAnimation(goldHoldPercent);

                }else if (statusIronCard == 2){     // 保级成功
                    mMyProgress.setVisibility(View.VISIBLE);

                    int value = StringUtil.getPercentNumber(memberExp, obj.getData().getUpgradeNight().getActionValue());
                    mMyProgress.startAnimation(value);
                    mTVAlert.setText("保级成功，到期后延长一年有效期");
                }else if (statusIronCard == 3){     // 保级失败
                    mMyProgress.setVisibility(View.GONE);
                    mTVAlert.setText("铂金卡会员保级失败，降为金卡会员");
                }
                break;

            case 4:
                int statusDiamondCard = obj.getData().getMemberExpNew().getHoldStatus();
                // Progress here measures held nights against the current level's hold threshold,
                // not the next level. If the threshold gives 20 and held nights give 12, the alert
                // reads 距保级还差8间夜. This branch does not set the bar's visibility, so it keeps its
                // existing state.
                if (statusDiamondCard == 1){       // 需要保级
                    String lackRoomHoldNight = obj.getData().getMemberExpNew().getHoldRoomNight();
                    String lackRoomHoldNextNight = obj.getData().getMemberInfo().getCurrentHoldNight().getActionValue();
                    String lackIntegeral = StringUtil.IntToString(Integer.parseInt(StringUtil.removeDot(lackRoomHoldNextNight))-Integer.parseInt(StringUtil.removeDot(lackRoomHoldNight)));
                    mTVAlert.setText("距保级还差"+lackIntegeral+"间夜");

                    int diamondStatusOnePercent = StringUtil.getPercentNumber(lackRoomHoldNight,lackRoomHoldNextNight);
                    mMyProgress.startAnimation(diamondStatusOnePercent);

                }else if (statusDiamondCard == 2){     // 保级成功
                    String lackRoomHoldNight = obj.getData().getMemberExpNew().getHoldRoomNight();
                    String lackRoomHoldNextNight = obj.getData().getMemberInfo().getCurrentHoldNight().getActionValue();
                    mTVAlert.setText("保级成功，到期后延长一年有效期");

                    int diamondStatusTwoPercent = StringUtil.getPercentNumber(lackRoomHoldNight,lackRoomHoldNextNight);
                    mMyProgress.startAnimation(diamondStatusTwoPercent);
                }
                break;

            // Levels 5, 6, 7 and 9 hide the bar and show the same slogan. Level 8 shows its own
            // text.
            case 5:
                mMyProgress.setVisibility(View.GONE);
                mTVAlert.setText("一处置业 四季旅居 盛行天下");
                break;

            case 6:
                mMyProgress.setVisibility(View.GONE);
                mTVAlert.setText("一处置业 四季旅居 盛行天下");
                break;

            case 7:
                mMyProgress.setVisibility(View.GONE);
                mTVAlert.setText("一处置业 四季旅居 盛行天下");
                break;

            case 9:
                mMyProgress.setVisibility(View.GONE);
                mTVAlert.setText("一处置业 四季旅居 盛行天下");
                break;

            case 8:     //特邀共建人
                mMyProgress.setVisibility(View.GONE);
                mTVAlert.setText("盛行天下，特邀共建人");
                break;
        }
    }

    @Override
    public void onError(Throwable throwable, int id) {
        switch (id) {
            case 223:
                // A network failure of the record request sets status 2, as a failed errcode does.
                // Failures under other ids are ignored.
                mLoadingLayout.setStatus(2);
                break;

            default:
                break;
        }
    }

    /**
     * Cancellation does nothing, so the loading layout keeps the status that was set before the
     * request.
     */
    @Override
    public void onCancelled(int id) {

    }
}
