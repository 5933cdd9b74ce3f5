/*
 * Shows the user's coin balances, an expiry notice, a fixed grid of services and a grid of
 * recommended products. doInit builds the service list and grid, the loading layout and the click
 * listeners. doBusiness requests the coin detail if the user is logged in, and otherwise opens
 * login and finishes. Results come back through onSuccess by request code: 110 fills the balances
 * and, on the first successful load, requests recommendations; 111 builds the product grid.
 * Clicking a service or product sets isNeedRefresh, so onResume fetches the detail again when the
 * user returns.
 */
package com.obrevo.walk.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.RSCoinProductAdapter;
import com.obrevo.walk.adapter.RSCoinServiceAdapter;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.entity.RSCoinDetailEntity;
import com.obrevo.walk.entity.RSCoinProductEntity;
import com.obrevo.walk.entity.RSCoinServiceEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.DensityUtil;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.LogOutUtil;
import com.obrevo.walk.util.SPUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.LoadingLayout;
import com.obrevo.walk.view.MarqueeTextView;
import com.obrevo.walk.view.NumberAnimTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout is set through the xUtils ContentView annotation, and each ViewInject field below is
 * bound to a view by id from that layout.
 */
@ContentView(R.layout.activity_new_my_rscoins)
public class NewMyRscoinActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {

    @ViewInject(R.id.act_new_my_rscoin_iv_back)
    private ImageView mIVBack;

    @ViewInject(R.id.act_new_my_rscoin_tv_a_rscoin_balance)
    private TextView mTVARSCoinBalance;

    @ViewInject(R.id.act_new_my_rscoin_tv_b_rscoin_balance)
    private TextView mTVBRSCoinBalance;

    /**
     * Animated between the previous and the new total by setNumberString; also clickable, opening
     * the same detail screen as the B-coin row.
     */
    @ViewInject(R.id.act_new_my_rscoin_tv_rscoin_balance)
    private NumberAnimTextView mNATVRSBalance;

    @ViewInject(R.id.act_new_my_rscoin_detail_use_record)
    private LinearLayout mLLUseRecord;

    @ViewInject(R.id.act_new_my_rscoin_ll_b_rscoin)
    private LinearLayout mLLBRScoin;

    @ViewInject(R.id.act_new_my_rscoin_iv_use_protocol)
    private TextView mTVRSCoinProtocol;

    @ViewInject(R.id.act_new_my_rscoin_rv_rscoin_service)
    private RecyclerView mRVService;

    @ViewInject(R.id.act_new_my_rscoin_rv_rscoin_product)
    private RecyclerView mRVProduct;

    @ViewInject(R.id.act_new_my_rscoin_nest_scroll)
    private NestedScrollView mNSVScrollView;

    @ViewInject(R.id.act_new_my_rscoin_ll_loading_layout)
    private LoadingLayout mLLoadingLayout;

    @ViewInject(R.id.act_new_my_rscoin_ll_main_content)
    private LinearLayout mRLMainContent;

    @ViewInject(R.id.act_new_my_rscoin_ll_close_alert)
    private LinearLayout mLLCloseAlert;

    @ViewInject(R.id.act_new_my_rscoin_show_more)
    private LinearLayout mLLShowMore;

    /**
     * Hidden or shown by parseRSCoinDetail; made INVISIBLE, not GONE, when the close button is
     * tapped.
     */
    @ViewInject(R.id.act_new_my_rscoin_rl_over_date_alert)
    private RelativeLayout mLLOverDateAlert;

    @ViewInject(R.id.act_new_my_rscoin_mtv_rscoin_over_date)
    private MarqueeTextView mMTVOverDateAlert;

    @ViewInject(R.id.act_new_my_rscoin_rl_no_record)
    private RelativeLayout mRLNoRSCoin;

    @ViewInject(R.id.act_rscoin_use_record_tv_home)
    private TextView mTVToHome;

    /**
     * Filled by readyFakeRscoinService, which must run before parseServiceEntity hands it to the
     * adapter.
     */
    private List<RSCoinServiceEntity> mRScoinServiceEntityList;
    private RSCoinServiceAdapter mRSServiceAdapter;
    private RSCoinProductAdapter mRSProductAdapter;
    /**
     * Set when the user leaves through a service or product item; onResume consumes it once and
     * clears it.
     */
    private boolean isNeedRefresh = false;
    /**
     * Gates getMallRecommendList. It is cleared only after a detail response with have_rsb "T", so
     * recommendations are requested until the first such response and not on later refreshes.
     */
    private boolean isFirstIn = true;
    /**
     * mStrLastRSCoinBalance is the start value of the balance animation. For example, the first
     * load animates "0" to "120", and a later refresh animates "120" to the new total. The other
     * two values are reused by the reload listener.
     */
    private String mStrLastRSCoinBalance = "0",mStrTotalAmount = "0",mStrSoonToExpireAmount = "0";
    /**
     * Static, so it outlives this activity instance. setRSCoinDetail and every parse overwrite it,
     * onDestroy clears it, and onClick null-checks it before use.
     */
    private static RSCoinDetailEntity mRSCoinDetailEntity;


    /**
     * Order matters here: the service list is built first because parseServiceEntity reads it.
     */
    @Override
    protected void doInit() {
        readyFakeRscoinService();
        initLoadingLayout();
        initListener();
        parseServiceEntity();
    }

    /**
     * On reload it requests recommendations again with the last stored total and expiring amount.
     * Status 4 is set here and on each reload, and parseProductList switches to status 0 once
     * products are bound.
     */
    private void initLoadingLayout() {
        mLLoadingLayout.setLoadingPage(R.layout.load_more_layout);

        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLLoadingLayout.setStatus(4);
                DataInterface.getMallRecommendList(NewMyRscoinActivity.this,mStrTotalAmount,mStrSoonToExpireAmount);
            }
        });

        mLLoadingLayout.setStatus(4);
    }

    /**
     * 获取recommend
     * @param mStrAmount
     */
    private void getMallRecommendList(String mStrAmount,String mStrExpire){
        if(isFirstIn){
            DataInterface.getMallRecommendList(NewMyRscoinActivity.this,mStrAmount,mStrExpire);
        }
    }

    /**
     * A logged-out user never reaches the detail request; the activity finishes right after
     * opening login.
     */
    @Override
    protected void doBusiness() {
        if(SPUtil.isLogin(this)){//判断是否登录了
            DataInterface.getRSCoinDetail(this);
        }else{
            WebUtils.JumpLogin(this);
            finish();
        }
    }

    private void initListener(){
        mLLBRScoin.setOnClickListener(this);
        mLLUseRecord.setOnClickListener(this);
        mTVRSCoinProtocol.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
        mLLCloseAlert.setOnClickListener(this);
        mLLShowMore.setOnClickListener(this);
        mMTVOverDateAlert.setOnClickListener(this);
        mTVToHome.setOnClickListener(this);
        mNATVRSBalance.setOnClickListener(this);
    }

    /**
     * Builds four hard-coded entries. Each jump target is either a full URL or a short route name,
     * and both kinds are passed unchanged to WebUtils.jumpUrl. The insertion order sets their
     * position in the grid.
     */
    private void readyFakeRscoinService(){
        mRScoinServiceEntityList = new ArrayList<>();

        RSCoinServiceEntity mMallEntity = new RSCoinServiceEntity();
        mMallEntity.setTitle("商城抢兑");
        mMallEntity.setImageRes(R.mipmap.icon_mall);
        mMallEntity.setJumpUrl("https://shop.example/#/?comeFrom=app");

        RSCoinServiceEntity mHotelEntity = new RSCoinServiceEntity();
        mHotelEntity.setTitle("订酒店");
        mHotelEntity.setImageRes(R.mipmap.hotel);
        mHotelEntity.setJumpUrl("hotelList");

        RSCoinServiceEntity mTourEntity = new RSCoinServiceEntity();
        mTourEntity.setTitle("去旅行");
        mTourEntity.setImageRes(R.mipmap.icon_tour);
        mTourEntity.setJumpUrl("tourList");

        RSCoinServiceEntity mBuyEntity = new RSCoinServiceEntity();
        mBuyEntity.setTitle("买门票");
        mBuyEntity.setJumpUrl("https://tickets.example/ticket/#/?fromNative=yes");
        mBuyEntity.setImageRes(R.mipmap.icon_mall);

        mRScoinServiceEntityList.add(mMallEntity);
        mRScoinServiceEntityList.add(mHotelEntity);
        mRScoinServiceEntityList.add(mTourEntity);
        mRScoinServiceEntityList.add(mBuyEntity);
    }

    /**
     * Overwrites the static detail shared by all instances. parseRSCoinDetail replaces it again on
     * every response.
     */
    public static void setRSCoinDetail(RSCoinDetailEntity rsCoinDetail){
        mRSCoinDetailEntity = rsCoinDetail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so the detail does not outlive the screen.
        mRSCoinDetailEntity = null;
    }

    /**
     * Four columns hold the four entries in one row. Nested scrolling is turned off so the
     * enclosing NestedScrollView scrolls the page.
     */
    private void parseServiceEntity(){
        mRSServiceAdapter = new RSCoinServiceAdapter(R.layout.item_content_rscoin_service,mRScoinServiceEntityList);
        mRVService.setHasFixedSize(true);
        mRVService.setLayoutManager(new GridLayoutManager(this, 4));
        mRVService.setNestedScrollingEnabled(false);
        mRSServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HashMap<String, String> mHashMap = new HashMap<>();
                // Tags service jumps with a jumpFrom parameter; product jumps pass no parameters.
                mHashMap.put("jumpFrom", "rszone");
                WebUtils.jumpUrl(NewMyRscoinActivity.this, mRSServiceAdapter.getItem(position).getJumpUrl(), mHashMap );
                isNeedRefresh = true;
            }
        });

        mRVService.setAdapter(mRSServiceAdapter);
    }

    /**
     * Any exception, including a missing data list, is only printed, and the loading layout then
     * keeps its previous status.
     */
    private void parseProductList(String jsonData){
        try{
            RSCoinProductEntity mRSCoinProductEntity = JsonParserUtil.getSingleBean(jsonData,RSCoinProductEntity.class);
            mRSProductAdapter = new RSCoinProductAdapter(R.layout.item_content_rscoin_product,mRSCoinProductEntity.getData());
            mRVProduct.setHasFixedSize(true);
            mRVProduct.setLayoutManager(new GridLayoutManager(this, 2));
            mRVProduct.setNestedScrollingEnabled(false);
            mRSProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    WebUtils.jumpUrl(NewMyRscoinActivity.this, mRSProductAdapter.getItem(position).getAppRedirectUrl(),null);
                    isNeedRefresh = true;
                }
            });

            mRVProduct.setAdapter(mRSProductAdapter);
            // Reached only after the adapter is attached, so the content replaces the loading
            // state only when parsing succeeded.
            mLLoadingLayout.setStatus(0);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Translates the main content from 0 to minus 32 dp, converted to pixels, over 500 ms. Nothing
     * resets it, so the content stays shifted for the rest of this instance.
     */
    private void startUpperAnimation(){
        float mMoveValue = DensityUtil.dip2px(NewMyRscoinActivity.this,32);
        ObjectAnimator mXAnimation = ObjectAnimator.ofFloat(mRLMainContent, "translationY", 0f, -mMoveValue);
        mXAnimation.setDuration(500);
        mXAnimation.start();
    }

    private void parseRSCoinDetail(String jsonData){
        try{
            mRSCoinDetailEntity = JsonParserUtil.getSingleBean(jsonData,RSCoinDetailEntity.class);
            // Errcode 10000 fills the page, 50001 logs the user out and finishes, and any other
            // code leaves the screen unchanged.
            if(mRSCoinDetailEntity.getErrcode() == 10000){
                if("T".equals(mRSCoinDetailEntity.getData().getHave_rsb())){//有RS币时才显示
                    // The previous total is used as the animation start, then replaced so the next
                    // refresh animates from this value.
                    mNATVRSBalance.setNumberString(mStrLastRSCoinBalance,mRSCoinDetailEntity.getData().getTotal_amount());
                    mStrLastRSCoinBalance = mRSCoinDetailEntity.getData().getTotal_amount();
                    mTVARSCoinBalance.setText(mRSCoinDetailEntity.getData().getA_amount());
                    mTVBRSCoinBalance.setText(mRSCoinDetailEntity.getData().getB_amount());

                    mStrTotalAmount = mRSCoinDetailEntity.getData().getTotal_amount();

                    // The expiring amount is passed to the recommendation request whether or not
                    // the notice is shown. mStrSoonToExpireAmount is updated only when the notice
                    // is shown, so after a dismissal the reload listener keeps sending its earlier
                    // value.
                    if(mRSCoinDetailEntity.getData().getExpire_6() != null){
                        if(!SPUtil.isRSCoinNoMoreAlert(this))
                        {
                            mLLOverDateAlert.setVisibility(View.VISIBLE);
                            mStrSoonToExpireAmount = mRSCoinDetailEntity.getData().getExpire_6().getAmount();
                            mMTVOverDateAlert.setText("截止到"+mRSCoinDetailEntity.getData().getExpire_6().getEnd_date()+"，您有"+mRSCoinDetailEntity.getData().getExpire_6().getAmount()+getString(R.string.rs_money)+"即将到期");
                        }else{
                            mLLOverDateAlert.setVisibility(View.GONE);
                        }

                        getMallRecommendList(mRSCoinDetailEntity.getData().getTotal_amount(),mRSCoinDetailEntity.getData().getExpire_6().getAmount());

                    }else{
                        mLLOverDateAlert.setVisibility(View.GONE);
                        getMallRecommendList(mRSCoinDetailEntity.getData().getTotal_amount(),"0");
                    }

                    isFirstIn = false;
                }else{
                    // With no coins, the empty view replaces the scrolling content and the
                    // use-record entry.
                    mRLNoRSCoin.setVisibility(View.VISIBLE);
                    mNSVScrollView.setVisibility(View.GONE);
                    mLLUseRecord.setVisibility(View.GONE);
                }
            }else if(mRSCoinDetailEntity.getErrcode() == 50001){
                LogOutUtil.logOutAndFinsh(this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Request codes other than 110 and 111 are ignored.
        switch (requestCode){
            case 110:
                parseRSCoinDetail(result);
                break;
            case 111:
                parseProductList(result);
                break;
        }
    }

    /**
     * Failed and cancelled requests get no handling, so the loading layout keeps whatever status
     * it last had.
     */
    @Override
    public void onError(Throwable ex, int requestCode) {

    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.act_new_my_rscoin_detail_use_record:
                startActivity(new Intent(this,RsqActivity.class));
                break;
            case R.id.act_new_my_rscoin_ll_b_rscoin:
            // All three views open the B-coin detail screen, passing the record list through a
            // static setter and the total as an extra.
            case R.id.act_new_my_rscoin_tv_rscoin_balance:
            case R.id.act_new_my_rscoin_mtv_rscoin_over_date:
                // The static detail can be null before the first response or after onDestroy, or
                // can lack data after a bad parse.
                if(mRSCoinDetailEntity != null && mRSCoinDetailEntity.getData() != null){
                    BRSCoinDetailActivity.setBRSCoinDetail(mRSCoinDetailEntity.getData().getRsqList());
                    Intent mIntent = new Intent(NewMyRscoinActivity.this,BRSCoinDetailActivity.class);
                    mIntent.putExtra("brscoin",mRSCoinDetailEntity.getData().getTotal_amount());
                    startActivity(mIntent);
                }
                break;
            case R.id.act_new_my_rscoin_iv_use_protocol:
                HashMap<String, String> mHashMap = new HashMap<>();
                mHashMap.put("hasHeader", "1");
                WebUtils.jumpUrl(this, "https://docs.example/rs_explain.html", mHashMap);
                break;
            case R.id.act_new_my_rscoin_iv_back:
                finish();
                break;
            case R.id.act_new_my_rscoin_ll_close_alert:
                // Persisting the choice makes later parses hide the notice through the
                // isRSCoinNoMoreAlert check.
                mLLOverDateAlert.setVisibility(View.INVISIBLE);
                startUpperAnimation();
                SPUtil.saveRSCoinNoMoreAlert(this,true);
                break;
            case R.id.act_new_my_rscoin_show_more:
                WebUtils.jumpUrl(this, "https://shop.example/#/rsblist?comeFrom=app", null);
                break;
            case R.id.act_rscoin_use_record_tv_home:
                // Posts a MessageNotice carrying 6 on the default EventBus before closing this
                // screen.
                EventBus.getDefault().post(new MessageNotice(6));
                finish();
                break;
        }
    }

    /**
     * Refetches at most once per flagged return, because the flag is cleared right after the
     * request is sent.
     */
    @Override
    protected void onResume() {
        if(SPUtil.isLogin(this)){//判断是否登录了
            if(isNeedRefresh){
                DataInterface.getRSCoinDetail(this);
                isNeedRefresh = false;
            }
        }

        super.onResume();
    }
}
