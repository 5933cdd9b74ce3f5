/*
 * Shows the detail screen for one booked stay. Hotel, product, status, dates, city, phone and two
 * URLs arrive as Intent extras and the header is filled from them in doInit. doBusiness then adds
 * a surrounding-life fragment and requests community info, whose reply comes back through the
 * HttpCenter.XCallBack methods; onSuccess routes request code 172 to the parser, which shows or
 * hides the community section. The buttons open the renewal and invoice URLs, show a checkout
 * dialog that dials the stored phone number, or open the full community list screen.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.CommunityInfoAdapter;
import com.obrevo.walk.entity.CommunityInfoEntity;
import com.obrevo.walk.fragment.OneKeyTravelSurroundLifeFragment;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.DateUtil;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.WebUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_one_key_travel_detail)
public class OneKeyTravelDetailActivity extends BaseActivity
        implements View.OnClickListener, HttpCenter.XCallBack {

    @ViewInject(R.id.act_one_key_travel_detail_iv_back)
    private ImageView mIVBack;

    /**
     * Filled once by initGetData from Intent extras; getStringExtra returns null for any extra the
     * launching screen did not supply.
     */
    private String mHotelId;
    private String mHotelName;
    private String mProductName;
    private String mStartTime;
    private String mEndTime;
    private String mJourneyStatusStr;
    private String mCityName;
    private String mPhone;
    private String mHotelReletUrl;
    private String invoiceUrl;

    @ViewInject(R.id.one_key_travel_has_route_detail_tv_title)
    private TextView mTVTitle;

    @ViewInject(R.id.one_key_travel_has_route_detail_tv_subtitle)
    private TextView mTVSubTitle;

    @ViewInject(R.id.one_key_travel_has_route_detail_tv_state)
    private TextView mTVState;

    @ViewInject(R.id.act_one_key_travel_detail_tv_start_date)
    private TextView mTVStartDate;

    @ViewInject(R.id.act_one_key_travel_detail_tv_end_date)
    private TextView mTVEndDate;

    @ViewInject(R.id.act_one_key_travel_detail_tv_interval_day)
    private TextView mTVIntervalDay;

    @ViewInject(R.id.act_one_key_travel_detail_tv_order_in)
    private TextView mTVOrderIn;

    @ViewInject(R.id.act_one_key_travel_detail_tv_order_bill)
    private TextView mTVOrderBill;

    @ViewInject(R.id.act_one_key_travel_detail_tv_order_leave)
    private TextView mTVOrderLeave;

    @ViewInject(R.id.one_key_travel_info_rv_list)
    private RecyclerView mRVCommunityInfo;

    @ViewInject(R.id.frag_one_key_travel_community_info)
    private RelativeLayout mRLCommunityInfo;

    @ViewInject(R.id.frag_one_key_travel_info_title)
    private RelativeLayout mRLInfoTitle;

    @ViewInject(R.id.frag_one_key_travel_info_more)
    private TextView mTVMoreInfo;


    @Override
    protected void doInit() {
        // Order matters: initGetData fills the fields that initTopHotel writes into the header, so
        // reversing the two calls would render null values.
        initGetData();
        initTopHotel();
        initListener();
    }


    private void initGetData(){
        // Extra keys must match those written by the screen that starts this activity; a
        // mismatched key silently yields null.
        mHotelId = getIntent().getStringExtra("hotelId");
        mHotelName = getIntent().getStringExtra("hotelName");
        mProductName = getIntent().getStringExtra("productName");
        mStartTime = getIntent().getStringExtra("startDate");
        mEndTime = getIntent().getStringExtra("endDate");
        mJourneyStatusStr = getIntent().getStringExtra("journeyStatusStr");
        mCityName = getIntent().getStringExtra("cityName");
        mPhone = getIntent().getStringExtra("phone");
        mHotelReletUrl = getIntent().getStringExtra("hotelReletUrl");
        invoiceUrl = getIntent().getStringExtra("invoiceUrl");
    }


    private void initListener(){
        mIVBack.setOnClickListener(this);
        mTVOrderIn.setOnClickListener(this);
        mTVOrderBill.setOnClickListener(this);
        mTVOrderLeave.setOnClickListener(this);
        mTVMoreInfo.setOnClickListener(this);
    }

    private void initTopHotel(){
        mTVTitle.setText(mHotelName);
        mTVSubTitle.setText(mProductName);
        mTVState.setText(mJourneyStatusStr);
        // Start and end strings go to DateUtil unchanged for the month-day labels and the day
        // count, so they must be in whatever format DateUtil parses.
        mTVStartDate.setText(DateUtil.dateFormatForMMdd(mStartTime));
        mTVEndDate.setText(DateUtil.dateFormatForMMdd(mEndTime));
        // The interval from DateUtil is shown after the prefix 共; no unit is appended here.
        mTVIntervalDay.setText("共"+ DateUtil.intervalDays(mStartTime, mEndTime));
    }


    @Override
    protected void doBusiness() {
        initFragment();
        // mHotelId must already be loaded, because the request and the fragment both read it.
        // onSuccess only handles mothed 172, so the reply to this request must report that code to
        // be parsed.
        DataInterface.getOneKeyTravelCommunityInfoList(this, mHotelId, "3");
    }

    /**
     * Adds the fragment rather than replacing one, so a second call would stack another instance
     * in the same container.
     */
    private void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        //开启一个事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //向容器内加入Fragment
        OneKeyTravelSurroundLifeFragment surroundLifeFragment = new OneKeyTravelSurroundLifeFragment();
        // Hotel id and city name are set on the instance before the transaction is committed, so
        // the fragment has them when it attaches.
        surroundLifeFragment.setHotelId(mHotelId);
        surroundLifeFragment.setCityName(mCityName);
        transaction.add(R.id.act_one_key_travel_info_detail_container, surroundLifeFragment);
        //提交事务
        transaction.commit();
    }


    @Override
    public void onClick(View v) {
        // Each view registered in initListener has a case here; a view registered without a
        // matching case falls to default and does nothing.
        switch (v.getId()){
            case R.id.act_one_key_travel_detail_iv_back:
                finish();
                break;
            case R.id.frag_one_key_travel_info_more:
                Intent mIntent = new Intent(this, OneKeyTravelCommunityInfoListActivity.class);
                // Only the hotel id is forwarded; the list screen fetches its own data for that
                // hotel.
                mIntent.putExtra("hotelId",mHotelId);
                startActivity(mIntent);
                break;
            case R.id.act_one_key_travel_detail_tv_order_in:
                stayOrder();
                break;
            case R.id.act_one_key_travel_detail_tv_order_bill:
                // The invoice URL is passed exactly as it came from the Intent, without checking
                // it.
                WebUtils.jumpUrl(this, invoiceUrl,null);
                break;
            case R.id.act_one_key_travel_detail_tv_order_leave:
                showLeaveDialog(mPhone);
                break;
            default:
                break;
        }
    }


    /**
     * Builds a centred confirmation dialog whose text ends with the given phone number. Confirming
     * opens the dialer, and declining only dismisses it; touching outside does not close it. Any
     * exception while building or showing it is printed and swallowed, so the screen stays open.
     */
    private void showDevelopingDialog(final String phone){
        try {
            MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .title("温馨提示")
                    .titleColorRes(R.color.color_333333)
                    .titleGravity(GravityEnum.CENTER)
                    .contentGravity(GravityEnum.CENTER)
                    .contentLineSpacing(1.5f)
                    .content("请拨打服务电话预约即可" + phone)
                    .contentColor(Color.parseColor("#333333"))
                    .positiveText("确定预约")
                    .positiveColorRes(R.color.appTheme)
                    .backgroundColorRes(R.color.color_white)
                    .canceledOnTouchOutside(false)
                    .negativeText("暂不预约")
                    .negativeColor(Color.parseColor("#dddddd"))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            callPhone(phone);
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }catch (Exception e){
            try {
                e.printStackTrace();
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }


    /**
     * Checkout dialog, built like the booking dialog but with checkout wording. The phone comes
     * from the Intent, so if that extra was missing, string concatenation puts the text null into
     * the message and into the dial URI.
     */
    private void showLeaveDialog(final String phone){
        try {
            MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .title("温馨提示")
                    .titleColorRes(R.color.color_333333)
                    .titleGravity(GravityEnum.CENTER)
                    .contentGravity(GravityEnum.CENTER)
                    .contentLineSpacing(1.5f)
                    .content("请拨打服务电话退房即可" + phone)
                    .contentColor(Color.parseColor("#333333"))
                    .positiveText("确认退房")
                    .positiveColorRes(R.color.appTheme)
                    .backgroundColorRes(R.color.color_white)
                    .canceledOnTouchOutside(false)
                    .negativeText("不退了")
                    .negativeColor(Color.parseColor("#dddddd"))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            callPhone(phone);
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but places no call, so no call
     * permission is needed.
     */
    private void callPhone(String phone){
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }


    private void stayOrder(){
        // Renewal goes through the same WebUtils helper as the invoice button, using the
        // hotelReletUrl extra.
        WebUtils.jumpUrl(this, mHotelReletUrl, null);
    }


    @Override
    public void onSuccess(String result, int mothed) {
        // Replies with any other request code are ignored.
        if (mothed == 172) {
            parseOneKeyTravelCommunityInfo(result);
        }
    }



    /**
     * The community section becomes visible only when errcode is 10000 and the data list has at
     * least one entry. Any other code, an empty list, or any exception while parsing or reading
     * the data hides it. For example, errcode 10000 with 0 items gives GONE, and a null data list
     * makes size() throw, which also ends in GONE.
     */
    private void parseOneKeyTravelCommunityInfo(String result) {
        try {
            final CommunityInfoEntity communityInfoEntity = JsonParserUtil.getSingleBean(result, CommunityInfoEntity.class);
            if (communityInfoEntity.getErrcode() == 10000&&communityInfoEntity.getData().size()>0) {
                mRLCommunityInfo.setVisibility(View.VISIBLE);
                CommunityInfoAdapter communityInfoAdapter = new CommunityInfoAdapter(R.layout.item_community_info, communityInfoEntity.getData());
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                // With nested scrolling off, the list does not scroll on its own inside a
                // scrolling parent; it moves with the page.
                mRVCommunityInfo.setNestedScrollingEnabled(false);
                mRVCommunityInfo.setLayoutManager(layoutManager);
                mRVCommunityInfo.setAdapter(communityInfoAdapter);

                communityInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The adapter was built from this same list, so the clicked position
                        // indexes directly into it to find the detail link.
                        WebUtils.jumpUrl(OneKeyTravelDetailActivity.this, communityInfoEntity.getData().get(position).getDetailSrc(),null);
                    }
                });

            } else {
                mRLCommunityInfo.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            mRLCommunityInfo.setVisibility(View.GONE);
            exception.printStackTrace();
        }
    }


    /**
     * Errors and cancellations leave the community section's visibility as it already is.
     */
    @Override
    public void onError(Throwable ex, int mothed) {

    }

    @Override
    public void onCancelled(int mothed) {

    }
}
