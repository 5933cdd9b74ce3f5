/*
 * Shows the top of the holiday-home screen: a default hotel with its city, the check-in and
 * check-out dates with the night count, and buttons to book, browse hotels or pick a city.
 * onActivityCreated binds the views, attaches click handlers, registers with EventBus, starts the
 * server requests and fills the default dates. Replies reach onSuccess by request type. A parsed
 * hotel is stored, shown and rebroadcast to the lower list through noticeBottomFragment. Date
 * changes come back through selectedDayRange and are rebroadcast the same way. Other screens drive
 * it with MessageNotice events handled by the two subscriber methods.
 */
package com.obrevo.walk.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pridevio.hotelcalendar.activity.PeroidSelectedActivity;
import com.obrevo.walk.R;
import com.obrevo.walk.activity.HotelMainActivity;
import com.obrevo.walk.activity.HotelMainCityListActivity;
import com.obrevo.walk.entity.HolidayHomeHotelEntity;
import com.obrevo.walk.entity.MemberAndDiscountEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.permission.LCPermissionUtils;
import com.obrevo.walk.util.ICallBack;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.LocationUtil;
import com.obrevo.walk.util.SPUtil;
import com.obrevo.walk.util.WebUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_holiday_home_top)
public class HolidayHomeTopFragment extends Fragment implements HttpCenter.XCallBack, View.OnClickListener, PeroidSelectedActivity.OnDateSelectedListener {
    private static final String TAG = "HolidayHomeTopFragment";
    /**
     * Request code for the date picker launched in selectDate; the chosen range itself arrives
     * through selectedDayRange, not onActivityResult.
     */
    public static final int ACTION_SELECT_DATE = 1001;
    /**
     * Root view inflated in onCreateView; initComponent looks every widget up from it, so it must
     * be set before onActivityCreated runs.
     */
    private View mView;
    //下滑控件
    @ViewInject(R.id.frag_holiday_home_top_down_iv_guide)
    private ImageView mIVDownGuide;
    @ViewInject(R.id.frag_holiday_home_top_tv_hotel)
    private TextView mTVHotelName;
    @ViewInject(R.id.frag_holiday_home_top_tv_city)
    private TextView mTVCityName;
    private LinearLayout mLLIn,mLLOut;
    private TextView mTVInDate, mTVOutDate, mTVInWeek, mTVOutWeek, mTVIntervalDays;
    private RelativeLayout mRLHotel;
    private TextView mBtnReserve;
    @ViewInject(R.id.frag_holiday_home_top_banner_view)
    private View mBannerView;
    private LinearLayout mLLDownGuide;
    private TextView mTVMore;

    /**
     * Each date is kept twice: yyyy-MM-dd for intents, notices and the booking URL, and MM月dd日 for
     * the text views. initCalendar sets both, and selectedDayRange replaces both.
     */
    private String mYYYY_MM_DDStartDate, mMM_DDStartDate, mYYYY_MM_DDEndDate, mMM_DDEndDate;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, because Calendar numbers Sunday as 1; a Wednesday
     * (4) reads mWeek[3], 周三.
     */
    private String[] mWeek = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * Night count kept as text; it is shown in the label and passed as-is in intents and notices.
     */
    private String mIntervalDay;
    private boolean mIsSameYear;
    /**
     * Hotel reply last stored by parseDefaultHotel or parseHotelByIp; confirmReserve and
     * noticeBottomFragment read it, and onResume checks it for null.
     */
    private HolidayHomeHotelEntity mHolidayHomeHotelEntity;
    private String mHotelCity;
    private String mHotelId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_holiday_home_top, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: views must be found before doInit attaches listeners to them.
        // initCalendar fills the date fields that the jump methods and noticeBottomFragment read.
        initComponent();
        doInit();
        initEventBus();
        doBusiness();
        initCalendar();
    }

    private void initComponent() {
        mIVDownGuide = (ImageView) mView.findViewById(R.id.frag_holiday_home_top_down_iv_guide);
        mTVHotelName = (TextView) mView.findViewById(R.id.frag_holiday_home_top_tv_hotel);
        mTVCityName = (TextView) mView.findViewById(R.id.frag_holiday_home_top_tv_city);
        mLLIn = (LinearLayout) mView.findViewById(R.id.frag_holiday_home_top_ll_in);
        mLLOut = (LinearLayout) mView.findViewById(R.id.frag_holiday_home_top_ll_out);
        mTVInDate = (TextView) mView.findViewById(R.id.frag_holiday_home_top_tv_in_date);
        mTVOutDate = (TextView) mView.findViewById(R.id.frag_holiday_home_top_tv_out_date);
        mTVInWeek = (TextView) mView.findViewById(R.id.frag_holiday_home_top_tv_in_week);
        mTVOutWeek = (TextView) mView.findViewById(R.id.frag_holiday_home_top_tv_out_week);
        mTVIntervalDays = (TextView) mView.findViewById(R.id.frag_holiday_home_top_tv_interval);
        mRLHotel = (RelativeLayout) mView.findViewById(R.id.frag_holiday_home_top_rl_hotel);
        mBtnReserve = (TextView) mView.findViewById(R.id.frag_holiday_home_top_btn_reserve);
        mBannerView = mView.findViewById(R.id.frag_holiday_home_top_banner_view);
        mLLDownGuide = (LinearLayout) mView.findViewById(R.id.frag_holiday_home_top_down_ll_guide);
        mTVMore = (TextView) mView.findViewById(R.id.frag_holiday_home_top_tv_more);

    }

    private void initEventBus() {
        // Balanced by the unregister in onDestroy; both subscriber methods below receive every
        // MessageNotice posted on the default bus.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化日历控件默认值
     */
    private void initCalendar() {
        //直接获取当前日历
        Calendar mStartCalendar = Calendar.getInstance();
        // The end date is one calendar day after today; Calendar.add rolls the month and year
        // over, so the last day of a month ends on the 1st.
        Calendar mEndCalendar = Calendar.getInstance();

        //结束日期默认是今天的下一天
        mEndCalendar.add(Calendar.DATE, 1);

        //设置默认开始与结束时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Same two instants, formatted once for requests and once for display.
        mYYYY_MM_DDStartDate = sdf.format(mStartCalendar.getTime());
        mYYYY_MM_DDEndDate = sdf.format(mEndCalendar.getTime());

        sdf = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        mMM_DDStartDate = sdf.format(mStartCalendar.getTime());
        mMM_DDEndDate = sdf.format(mEndCalendar.getTime());

        mTVInDate.setText(mMM_DDStartDate);
        mTVOutDate.setText(mMM_DDEndDate);

        //当前信息
        int startWeek = mStartCalendar.get(Calendar.DAY_OF_WEEK);
        int endWeek = mEndCalendar.get(Calendar.DAY_OF_WEEK);
        mTVInWeek.setText(mWeek[startWeek - 1] + "/入住");
        mTVOutWeek.setText(mWeek[endWeek - 1] + "/离店");
        // Fixed at one to match the one-day gap set above.
        mIntervalDay = "1";
        mTVIntervalDays.setText("共 " + mIntervalDay + " 晚");
    }

    protected void doInit() {
        initListener();
    }

    private void initListener() {
        // Every clickable view shares onClick, which tells them apart by view id.
        mIVDownGuide.setOnClickListener(this);
        mLLIn.setOnClickListener(this);
        mLLOut.setOnClickListener(this);
        mRLHotel.setOnClickListener(this);
        mBtnReserve.setOnClickListener(this);
        mBannerView.setOnClickListener(this);
        mTVCityName.setOnClickListener(this);
        mLLDownGuide.setOnClickListener(this);
        mTVMore.setOnClickListener(this);
    }

    protected void doBusiness() {
        // The default hotel is always requested. Member discounts are requested only for a
        // logged-in user, and their reply comes back as type 154.
        startDownGuideAnimation();
        DataInterface.getHolidayHomeDefaultHotel(this);
        if (SPUtil.isLogin(getActivity())){
            DataInterface.getMemberAndDiscount(this);
        }
    }

    private void parseMemberAndDiscount(String result){
        try {
            MemberAndDiscountEntity memberAndDiscountEntity = JsonParserUtil.getSingleBean(result, MemberAndDiscountEntity.class);
            // The raw JSON is saved only when errcode is 10000; a parse failure is caught and
            // nothing is saved.
            if (memberAndDiscountEntity.getErrcode()==10000){
                SPUtil.saveMemberAndDiscount(getActivity(),result);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String result, int reqType) {
        // Reply types not listed here are ignored.
        switch (reqType) {
            case 207:
                //默认酒店信息
                parseDefaultHotel(result);
                break;
            case 208:
                parseHotelByIp(result);
                break;

            case 154:
                parseMemberAndDiscount(result);
                break;

        }
    }

    /**
     * 根据定位获取默认酒店
     */
    private void parseHotelByIp(String result) {
        try {
            HolidayHomeHotelEntity holidayHomeHotelEntity = JsonParserUtil.getSingleBean(result, HolidayHomeHotelEntity.class);
            // The current hotel is replaced only by a successful reply with data, so a failed
            // location lookup leaves the default hotel showing.
            if (holidayHomeHotelEntity.getErrcode() == 10000 && holidayHomeHotelEntity.getData() != null) {
                mHolidayHomeHotelEntity = holidayHomeHotelEntity;
                mHotelName = holidayHomeHotelEntity.getData().getName();
                mHotelCity = holidayHomeHotelEntity.getData().getCity();
                mHotelCityId = holidayHomeHotelEntity.getData().getCityId();
                mHotelId = holidayHomeHotelEntity.getData().getId();
                mTVHotelName.setText(TextUtils.isEmpty(mHotelName) ? "" : mHotelName);
                mTVCityName.setText(TextUtils.isEmpty(mHotelCity) ? "" : mHotelCity);
                noticeBottomFragment();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private String mHotelName,mHotelCityId;
    /**
     * 代表默认酒店
     * @param result
     */
    private void parseDefaultHotel(String result) {
        try {
            // The field is overwritten even when errcode is not 10000, which is why confirmReserve
            // also checks getData() before using it.
            mHolidayHomeHotelEntity = JsonParserUtil.getSingleBean(result, HolidayHomeHotelEntity.class);
            if (mHolidayHomeHotelEntity.getErrcode() == 10000 && mHolidayHomeHotelEntity.getData() != null) {

                //酒店名称
                mHotelName = mHolidayHomeHotelEntity.getData().getName();
                //酒店所在城市
                mHotelCity = mHolidayHomeHotelEntity.getData().getCity();
                //城市id
                mHotelCityId = mHolidayHomeHotelEntity.getData().getCityId();
                //酒店id
                mHotelId = mHolidayHomeHotelEntity.getData().getId();

                mTVHotelName.setText(TextUtils.isEmpty(mHotelName) ? "" : mHotelName);
                mTVCityName.setText(TextUtils.isEmpty(mHotelCity) ? "" : mHotelCity);
                noticeBottomFragment();

            }

            // Runs whether or not the default hotel parsed, so a logged-in user always gets a
            // location-based lookup, answered as type 208.
            if (SPUtil.isLogin(getActivity())) {
                getHolidayHomeHotelByLocation();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 定位获取附近酒店
     */
    private void getHolidayHomeHotelByLocation() {
        // Longitude is passed before latitude to the request.
        LocationUtil.getLocation(new ICallBack<Location>() {
            @Override
            public void onSuccess(Location location) {
                Log.d(TAG, "onSuccess: 首页获取经纬度成功 ");
                DataInterface.getHolidayHomeHotelByLocation(HolidayHomeTopFragment.this, location.getLongitude(), location.getLatitude());
            }

            @Override
            public void onError(Exception e) {
                Log.e(TAG, "onError: 首页获取经纬度失败 " + e.getMessage());
                //30天内不重复弹出权限提示
                if ("no permission".equals(e.getMessage())) {
                    long currentDate = System.currentTimeMillis();
                    long saveDate = SPUtil.getRequestLocationPermissionDate(getActivity());
                    if (Math.abs(currentDate - saveDate) >= 2592000000L) {
                        SPUtil.saveRequestLocationPermissionDate(getActivity());
                        LCPermissionUtils.showDeniedPermission(getActivity(), "定位", "定位功能");
                    }
                }
            }
        });
    }

    @Override
    public void onError(Throwable ex, int reqType) {

    }

    @Override
    public void onCancelled(int reqType) {

    }

    private void startDownGuideAnimation() {
        // Moves the guide arrow down 25 px over 400 ms and back, without end. In reverse the
        // interpolator runs backwards, so the arrow speeds up going down and slows going up.
        ObjectAnimator interestRateAnim = ObjectAnimator.ofFloat(mIVDownGuide, "translationY", 0f, 25f);
        interestRateAnim.setDuration(400);
        interestRateAnim.setRepeatCount(ValueAnimator.INFINITE);
        interestRateAnim.setRepeatMode(ValueAnimator.REVERSE);
            /*
             * AccelerateInterpolator 在动画开始的地方速率改变比较慢，然后开始加速
             * */
        interestRateAnim.setInterpolator(new AccelerateInterpolator());
        interestRateAnim.start();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        // Both subscribers see each notice, including the ones this fragment posts itself (29, 33,
        // 34, 42), which match no case here.
        switch (messageNotice.getType()) {
            case 43:
                //跳转城市列表页
                goToCityPage();
                break;
        }
    }

    private void goToCityPage() {
        Intent intent = new Intent(getActivity(), HotelMainCityListActivity.class);
        // Fixed extras read by HotelMainCityListActivity.
        intent.putExtra("source", 4);
        intent.putExtra("isJump",true);
        startActivity(intent);
    }

    /**
     * 判断多权限是否允许
     *
     * @param INFO 所需开启权限，参数权限数组类型
     * @return 是否允许
     */
    private boolean checkPermissionAllGranted(String[] INFO) {
        // Returns false at the first permission not granted; an empty array returns true.
        for (String per : INFO) {
            if (ContextCompat.checkSelfPermission(getActivity(), per) !=
                    PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The arrow image and its surrounding layout post the same notice.
            case R.id.frag_holiday_home_top_down_iv_guide:
            case R.id.frag_holiday_home_top_down_ll_guide://向下导航
                //发送广播
                EventBus.getDefault().post(new MessageNotice(29));
                break;

            case R.id.frag_holiday_home_top_tv_city://点击附近

                // When LCPermissionUtils reports true, the city page opens without any permission
                // check.
                boolean can = LCPermissionUtils.hasPopRequestPermissions(getActivity());
                if (can){
                    goToCityPage();
                    return;
                }
                //权限判断
                try {
                    // Runtime permissions exist only from API 23, so older devices open the city
                    // page directly.
                    if (Build.VERSION.SDK_INT >= 23) {//6.0才用动态权限
                        String[] INFO = new String[]{
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                        };
                        boolean isAllGranted = checkPermissionAllGranted(INFO);
                        if (!isAllGranted) {
                            // If either location permission is missing, the fragment does not ask
                            // for it; it posts notice 42 for another subscriber to handle.
                            EventBus.getDefault().post(new MessageNotice(42));
                        } else {
                            goToCityPage();
                        }
                    } else {
                        //6.0以下默认获取权限
                        goToCityPage();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // Check-in and check-out both open the same range picker.
            case R.id.frag_holiday_home_top_ll_in://点击入住
                //直接选择时间
                selectDate();
                break;
            case R.id.frag_holiday_home_top_ll_out://点击离店
                //直接选择时间
                selectDate();
                break;
            case R.id.frag_holiday_home_top_rl_hotel://点击酒店选择
                //直接跳转到酒店市场搜索页，并传入当前城市
                jumpHotel();
                break;
            case R.id.frag_holiday_home_top_btn_reserve://立即预订
                confirmReserve();
                break;
            case R.id.frag_holiday_home_top_banner_view://点击banner
                EventBus.getDefault().post(new MessageNotice(34));
                break;

            case R.id.frag_holiday_home_top_tv_more:
                jumpNationWide();
                break;
        }
    }

    private void confirmReserve() {
        // Nothing happens until a hotel with data has been stored.
        if (mHolidayHomeHotelEntity == null || mHolidayHomeHotelEntity.getData() == null) {
            return;
        }
        String jumpUrl = mHolidayHomeHotelEntity.getData().getUrl();
        // Dates are appended only to a URL that already has a query string. For example "…?id=5"
        // becomes "…?id=5&dateStart=…&dateEnd=…", while a URL without "?" is opened unchanged.
        if (jumpUrl.contains("?")){
            jumpUrl = jumpUrl+"&dateStart="+mYYYY_MM_DDStartDate + "&dateEnd="+ mYYYY_MM_DDEndDate;
        }
        WebUtils.jumpUrl(getActivity(),jumpUrl,null);
    }

    /**
     * 跳转全国
     */
    private void jumpNationWide() {
        // Same extras as jumpHotel minus city name and id.
        Intent intent = new Intent(getActivity(), HotelMainActivity.class);
        intent.putExtra("startDate",mYYYY_MM_DDStartDate);
        intent.putExtra("endDate",mYYYY_MM_DDEndDate);
        intent.putExtra("intervalDay",mIntervalDay);
        startActivity(intent);
    }

    private void jumpHotel(){
        Intent intent = new Intent(getActivity(), HotelMainActivity.class);
        intent.putExtra("startDate",mYYYY_MM_DDStartDate);
        intent.putExtra("endDate",mYYYY_MM_DDEndDate);
        intent.putExtra("intervalDay",mIntervalDay);
        // City comes from the current hotel, so it is null until a hotel reply has been parsed.
        intent.putExtra("cityName",mHotelCity);
        intent.putExtra("cityId",mHotelCityId);
        startActivity(intent);
    }

    /**
     * 跳转城市酒店
     * @param cityName 城市名
     * @param cityId 城市id
     */
    private void jumpCityHotel(String cityName,String cityId){
        // City comes from the caller, which is the type 1 notice in onReceiveMessage.
        Intent intent = new Intent(getActivity(), HotelMainActivity.class);
        intent.putExtra("startDate",mYYYY_MM_DDStartDate);
        intent.putExtra("endDate",mYYYY_MM_DDEndDate);
        intent.putExtra("intervalDay",mIntervalDay);
        intent.putExtra("cityName",cityName);
        intent.putExtra("cityId",cityId);
        startActivity(intent);
    }


    private void selectDate() {

        // The current yyyy-MM-dd range is passed so the picker opens on it.
        Intent intent = new Intent(getActivity(), PeroidSelectedActivity.class);
        intent.putExtra("startDate", mYYYY_MM_DDStartDate);
        intent.putExtra("endDate", mYYYY_MM_DDEndDate);
        startActivityForResult(intent, ACTION_SELECT_DATE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The date result is not read here; see selectedDayRange.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void selectedDayRange(String checkInDate, String checkOutDate, String checkInEn, String checkOutEn, String nights, Calendar mStartCalendar, Calendar mEndCalendar) {
        //赋值
        mIntervalDay = nights;
        // These display values are overwritten below when parsing succeeds. On a ParseException
        // the checkInEn and checkOutEn strings stay as given.
        mMM_DDStartDate = checkInEn;
        mMM_DDEndDate = checkOutEn;
        mYYYY_MM_DDStartDate = checkInDate;
        mYYYY_MM_DDEndDate = checkOutDate;

        //重新定义数据
        try {
            // The day of week comes from the calendars passed in, not from the parsed strings.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date date = df.parse(checkInDate);
            Date dateOut = df.parse(checkOutDate);
            DateFormat df2 = new SimpleDateFormat("MM月dd日");
            mMM_DDStartDate = df2.format(date);
            mMM_DDEndDate = df2.format(dateOut);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //直接刷新对应的数据
        mTVInDate.setText(mMM_DDStartDate);
        mTVOutDate.setText(mMM_DDEndDate);

        //当前信息
        int startWeek = mStartCalendar.get(Calendar.DAY_OF_WEEK);
        int endWeek = mEndCalendar.get(Calendar.DAY_OF_WEEK);
        mTVInWeek.setText(mWeek[startWeek - 1] + "/入住");
        mTVOutWeek.setText(mWeek[endWeek - 1] + "/离店");
        mTVIntervalDays.setText("共 " + mIntervalDay + " 晚");

        // Rebroadcasts so the lower list reloads for the new range.
        noticeBottomFragment();
    }

    /**
     * 通知底部酒店列表页重新获取列表数据
     */
    private void noticeBottomFragment() {
        // Carries the current hotel entity plus start date, end date and night count in param1 to
        // param3.
        MessageNotice notice = new MessageNotice(33);
        notice.setData(mHolidayHomeHotelEntity);
        notice.setParam1(mYYYY_MM_DDStartDate);
        notice.setParam2(mYYYY_MM_DDEndDate);
        notice.setParam3(mIntervalDay);
        EventBus.getDefault().post(notice);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageNotice messageNotice) {

        switch (messageNotice.getType()) {
            case 0:
                //重新获取定位
                getHolidayHomeHotelByLocation();
                break;

            case 1:
                // A type 1 notice must carry an Integer in its data; only action 4 is handled,
                // using param1 as city name and param2 as city id.
                int action = ((Integer) messageNotice.getData());
                switch (action) {
                    case 4://跳转城市酒店
                        jumpCityHotel(messageNotice.getParam1(),messageNotice.getParam2());
                        break;
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, so the picker reports to the last resumed fragment through this
        // static setter.
        PeroidSelectedActivity.setOnDateSelectedListener(this);
        // Skipped on the first resume while no hotel reply has arrived; for a logged-in user,
        // parseDefaultHotel starts the lookup itself.
        if (SPUtil.isLogin(getActivity())&&mHolidayHomeHotelEntity!=null){
            getHolidayHomeHotelByLocation();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
