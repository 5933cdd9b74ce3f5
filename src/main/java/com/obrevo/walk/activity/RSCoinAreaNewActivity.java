/*
 * Runs a coupon-balance screen that has a balance card, a limited-time offer with a per-second
 * countdown, and three swipeable pages under a tab bar. doBusiness chooses between a logged-in and
 * a logged-out header, then sends the balance request (logged in only) and the offer request. Both
 * replies return through onSuccess, keyed by callback type. The countdown keeps its seconds in
 * between and is driven by the shared handler, which reposts runnable until zero. onResume and the
 * EventBus subscription reissue the balance request, and isFirstIn holds back the onResume reload
 * until one balance result has been applied.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.NewMyPagerAdapter;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.entity.PreferentialGoodsEntity;
import com.obrevo.walk.entity.RSCoinInformationEntity;
import com.obrevo.walk.entity.TabEntity;
import com.obrevo.walk.fragment.NewBaseFragment;
import com.obrevo.walk.fragment.SpecialHotelFragment;
import com.obrevo.walk.fragment.SpecialPreferenceFragment;
import com.obrevo.walk.fragment.SpecialTravelFragment;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.ImageUtils;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.LogOutUtil;
import com.obrevo.walk.util.SPUtil;
import com.obrevo.walk.util.ViewFindUtils;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.HeaderViewPager;
import com.obrevo.walk.view.NumberAnimTextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 类描述：(新智券界面)
 *
 */
@ContentView(R.layout.activity_new_rscoin_area)
public class RSCoinAreaNewActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {
    /**
     * Tab and page changes hand this container the fragment now on screen, so the shared header
     * scrolls with that page's content.
     */
    @ViewInject(R.id.rs_sl_rscoin)
    private HeaderViewPager scrollableLayout;

    /***************新智券总额模块******************/
    @ViewInject(R.id.rs_coin_area_rl_background)
    private RelativeLayout rs_coin_rl_background;//新智券卡片

    @ViewInject(R.id.rs_coin_area_tv_invalid)
    private TextView rs_coin_invalid;//新智券即将失效提示

    @ViewInject(R.id.rs_coin_area_segmenting_line)
    private View rs_coin_segmenting_line;//分隔线

    @ViewInject(R.id.rs_coin_area_explain)
    private TextView rs_coin_explain;//新智券说明

    @ViewInject(R.id.rs_coin_area_optimization)
    private TextView rs_coin_optimization;//去优选

    @ViewInject(R.id.rs_coin_area_iv_back)
    private ImageView rs_iv_back;//返回按钮

    @ViewInject(R.id.rs_coin_area_iv_arrow)
    private ImageView rs_iv_arrow;//右箭头

    @ViewInject(R.id.rs_coin_area_money)
    private NumberAnimTextView rs_coin_money;//新智券总额

    @ViewInject(R.id.rs_coin_area_ll_invalid)
    private LinearLayout rs_ll_invalid;//即将失效总额父布局

    @ViewInject(R.id.rs_coin_area_ll_number)
    private LinearLayout rs_ll_number;//新智券总额父布局

    /***************限时特惠模块******************/
    @ViewInject(R.id.rs_coin_area_ll_remaining_time)
    private LinearLayout rs_coin_remaining_time;//剩余时间父布局

    @ViewInject(R.id.rs_coin_area_status)
    private TextView rs_coin_status;//未登录时显示的[登录]

    @ViewInject(R.id.rs_coin_area_tv_hour)
    private TextView rs_tv_hour;//小时

    @ViewInject(R.id.rs_coin_area_tv_minute)
    private TextView rs_tv_minute;//分钟

    @ViewInject(R.id.rs_coin_area_tv_second)
    private TextView rs_tv_second;//秒数

    @ViewInject(R.id.rs_coin_area_rl_limited_time_special)
    private RelativeLayout rs_rl_limited_time_special;//限时特惠父布局

    @ViewInject(R.id.rs_coin_area_ll_limited_time_special)
    private LinearLayout rs_ll_limited_time_special;//限时特惠父布局


    @ViewInject(R.id.rs_coin_area_iv_preferential)
    private ImageView rs_iv_preferential;//限时特惠展示图片

    @ViewInject(R.id.rs_coin_area_tv_immediately_buy)
    private TextView rs_tv_immediately_buy;//立即购买

    @ViewInject(R.id.rs_coin_area_tv_decline_price)
    private TextView rs_tv_decline_price;//限时价格

    @ViewInject(R.id.rs_coin_area_tv_preferential_title)
    private TextView rs_tv_preferential_title;//优惠活动title

    /*******************酒店、旅游入口部分*****************/
    @ViewInject(R.id.rs_coin_area_tourism_hotel)
    private TextView rs_coin_tourism_hotel;//住

    @ViewInject(R.id.rs_coin_area_tv_travel)
    private TextView rs_coin_travel;//行

    /*******************分页滑动部分*******************/
    @ViewInject(R.id.id_stickynavlayout_indicator)
    private CommonTabLayout rs_tablayout;

    @ViewInject(R.id.id_stickynavlayout_viewpager)
    private ViewPager rs_viewpager;

    /**
     * Read from the launching intent's "type" extra, false when absent; only
     * resolutionRSInformation reads it.
     */
    private boolean type;//为true时隐藏右侧箭头
    /**
     * Set only by a successful offer result; until then the buy button does nothing.
     */
    private String accessUrl;

    /**************限时特惠部分****************/
    private Long between;
    /**
     * Raw countdown parts as sent in the offer reply; they are parsed once into between.
     */
    private String hour;
    private String minute;
    private String second;
    /**
     * Main-thread handler that posts runnable; onDestroy removes pending posts so the countdown
     * stops with the screen.
     */
    private Handler handler = new Handler();
    /**
     * Scratch values rewritten by every formatLongToTimeStr call; nothing else reads them.
     */
    private int mSecond = 0;
    private int mMin = 0;
    private int mHour = 0;

    /**
     * Root view that initTabLayout searches to find the pager.
     */
    private View mDecorView;

    /**
     * Fragment order in initTabLayout must match this order, because the adapter, tabs and
     * fragment list all use the same index.
     */
    private String[] mTitles = {"酒店", "旅游", "优选"};
    private ArrayList<NewBaseFragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Indexed by tab position while the tab entities are built, so only the first mTitles.length
     * entries are read.
     */
    private int[] mIconUnSelectIds = {
            R.mipmap.ic_abc_right, R.mipmap.ic_abc_right, R.mipmap.ic_abc_right, R.mipmap.ic_abc_right};
    private int[] mIconSelectIds = {
            R.mipmap.ic_abc_right, R.mipmap.ic_abc_right, R.mipmap.ic_abc_right, R.mipmap.ic_abc_right};

    /**
     * Flips to false only when a balance reply carries errcode 10000, so a failed first load does
     * not enable resume reloads.
     */
    private boolean isFirstIn = true;//是否是第一次进入页面（首次不在onResume中重复请求）
    private String mStrLastRSCoinBalance = "0";//上次的新智券余额，作为滚动动画的起点
    @Override
    protected void doInit() {
        // initListener runs first because it reads the intent's type flag and wires the injected
        // views before the tabs are built.
        initListener();
        initTabLayout();
        // Paired with the unregister in onDestroy; without it receiveMessageNotice would never be
        // called.
        EventBus.getDefault().register(this);
    }

    /*****************************分页滑动方法**************************************/
    private void initTabLayout() {
        // The pager is looked up again under the decor view and replaces the injected reference
        // before it is used.
        mDecorView = getWindow().getDecorView();
        mFragments.add(SpecialHotelFragment.newInstance());
        mFragments.add(SpecialTravelFragment.newInstance());
        mFragments.add(SpecialPreferenceFragment.newInstance());

        rs_viewpager = (ViewPager) ViewFindUtils.find(mDecorView, R.id.id_stickynavlayout_viewpager);
        // A limit of 3 keeps all three fragments alive, so switching tabs does not rebuild a page.
        rs_viewpager.setOffscreenPageLimit(3);
        rs_viewpager.setAdapter(new NewMyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        rs_tablayout.setTabData(mTabEntities);
        // Page 0 is shown first, so its fragment starts as the scroll target.
        scrollableLayout.setCurrentScrollableContainer(mFragments.get(0));

        rs_tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab only moves the pager; the page listener below then syncs the
                // scroll target and the tab.
                rs_viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        //监听HeaderViewPager内ViewPager的滑动
        rs_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping changes the page without touching the tab bar, so both the scroll target
                // and the highlighted tab are updated here.
                scrollableLayout.setCurrentScrollableContainer(mFragments.get(position));
                rs_tablayout.setCurrentTab(position);
            }
        });
    }

    /*****************************事件点击监听方法**************************************/
    private void initListener() {
        // Defaults to false when the extra is missing, which leaves the arrow visible after a
        // balance loads.
        type = getIntent().getBooleanExtra("type", false);
        rs_iv_arrow.setOnClickListener(this);
        rs_ll_invalid.setOnClickListener(this);
        rs_ll_number.setOnClickListener(this);
        rs_iv_back.setOnClickListener(this);
        rs_tv_immediately_buy.setOnClickListener(this);
        rs_coin_status.setOnClickListener(this);
        rs_coin_explain.setOnClickListener(this);
        rs_rl_limited_time_special.setOnClickListener(this);
        rs_iv_preferential.setOnClickListener(this);
        rs_tv_decline_price.setOnClickListener(this);
        rs_tv_preferential_title.setOnClickListener(this);
        rs_coin_remaining_time.setOnClickListener(this);
        rs_coin_tourism_hotel.setOnClickListener(this);
        rs_coin_travel.setOnClickListener(this);
        rs_coin_optimization.setOnClickListener(this);
        rs_coin_rl_background.setOnClickListener(this);
    }

    /*****************************点击事件方法**************************************/
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rs_coin_area_iv_arrow://右箭头
            case R.id.rs_coin_area_ll_invalid://新智券即将失效父布局
            case R.id.rs_coin_area_ll_number://新智券总额父布局
            case R.id.rs_coin_area_rl_background:
                // All four balance-area views share this branch: logged-in users go to the detail
                // screen, everyone else goes to login.
                if (SPUtil.isLogin(this)) {
                    Intent new_rscoin_intent = new Intent(this, NewMyRscoinActivity.class);
                    // Null is passed to the static setRSCoinDetail before the detail screen
                    // starts.
                    NewMyRscoinActivity.setRSCoinDetail(null);
                    startActivity(new_rscoin_intent);
                } else {
                    WebUtils.JumpLogin(this);
                }
                break;
            case R.id.rs_coin_area_status://未登录时的[登录]
                WebUtils.JumpLogin(this);
                break;
            case R.id.rs_coin_area_explain:
                HashMap<String, String> map = new HashMap<>();
                map.put("hasHeader", "1");
                WebUtils.jumpUrl(this, "https://agreement.app.example/rs_explain.html", map);
                break;
            case R.id.rs_coin_area_iv_back://返回
                finish();
                break;
            case R.id.rs_coin_area_tv_immediately_buy://立即购买
                // Null until resolutionLimitedTimeSpecialGoods stores the offer link, so taps
                // before the reply arrives are ignored.
                if (accessUrl != null) {
                    WebUtils.jumpUrl(this, accessUrl, null);
                }
                break;
            case R.id.rs_coin_area_tourism_hotel://住
                intent = new Intent(this, HotelListActivity.class);
                startActivity(intent);
                break;
            case R.id.rs_coin_area_tv_travel://行
                intent = new Intent(this, TourListActivity.class);
                // Marks the tour list as opened from this screen via the "jumpFrom" extra.
                intent.putExtra("jumpFrom", "rszone");
                startActivity(intent);
                break;
            case R.id.rs_coin_area_optimization://优选
                WebUtils.jumpUrl(this, "https://market.app.example/#/rsblist?comeFrom=app", null);
                break;
        }
    }

    @Override
    protected void doBusiness() {
        //判断是否登录
        if (SPUtil.isLogin(this)) {
            // The reply arrives in onSuccess as type 72, and resolutionRSInformation then swaps in
            // the logged-in header.
            DataInterface.getRSAreaModule(this);
        } else {
            // The logged-out header hides the balance rows and shows a plain white card whose
            // login label is the only entry point.
            rs_ll_invalid.setVisibility(View.GONE);//即将失效总额
            rs_iv_arrow.setVisibility(View.GONE);//右侧箭头
            rs_ll_number.setVisibility(View.GONE);//新智券总额
            rs_coin_explain.setTextColor(Color.parseColor("#878787"));
            rs_coin_rl_background.setBackgroundColor(Color.WHITE);
            rs_coin_status.setVisibility(View.VISIBLE);//显示[登录]可点击进入登录页面
            //Drawable说明文字右侧图片
            Drawable drawable = getResources().getDrawable(R.mipmap.rs_explain_not_login);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            //只设置右侧图片
            rs_coin_explain.setCompoundDrawables(null, null, drawable, null);
        }
        //限时特惠商品
        DataInterface.getLimitedTimeSpecialGoods(this);
    }

    @Override
    public void onSuccess(String result, int type) {
        switch (type) {
            // Inside this method the int parameter type hides the boolean field of the same name,
            // so the switch is on the callback type.
            case 72:
                resolutionRSInformation(result);
                break;
            case 73:
                resolutionLimitedTimeSpecialGoods(result);
                break;
        }
    }

    /******************解析新智券信息*******************/
    private void resolutionRSInformation(String result) {
        try {
            // The logged-in styling is applied before parsing, so it stays in place even when the
            // reply's errcode is not 10000 or parsing throws.
            rs_ll_invalid.setVisibility(View.VISIBLE);
            if (type) {
                rs_iv_arrow.setVisibility(View.GONE);
            } else {
                rs_iv_arrow.setVisibility(View.VISIBLE);
            }
            rs_ll_number.setVisibility(View.VISIBLE);
            rs_coin_explain.setTextColor(Color.parseColor("#ddeefa"));
            rs_coin_rl_background.setBackgroundResource(R.drawable.rs_coin_rl_background);
            //Drawable说明文字右侧图片
            Drawable drawable = getResources().getDrawable(R.mipmap.rs_explain);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            //只设置右侧图片
            rs_coin_explain.setCompoundDrawables(null, null, drawable, null);
            rs_coin_status.setVisibility(View.GONE);//隐藏[登录]
            RSCoinInformationEntity rsCoinInformationEntity = JsonParserUtil.getSingleBean(result, RSCoinInformationEntity.class);
            if (rsCoinInformationEntity.getErrcode() == 10000) {
                // The counter animates from the last shown total to the new one; on first load it
                // rolls up from "0".
                rs_coin_money.setNumberString(mStrLastRSCoinBalance, rsCoinInformationEntity.getData().getRsCoinTotal());//文本滚动动画
                //文本滚动赋值成功后，修改lastRSCoinBalance；
                if( mStrLastRSCoinBalance != rsCoinInformationEntity.getData().getRsCoinTotal() ){
                    mStrLastRSCoinBalance = rsCoinInformationEntity.getData().getRsCoinTotal();
                }

                if (rsCoinInformationEntity.getData().getPreOverdueRSCoin() != null
                        && rsCoinInformationEntity.getData().getPreOverdueDate() != null) {
                    // The date must have at least three dash-separated parts (year, month, day);
                    // fewer parts throws, and the catch below leaves the expiry line as it was.
                    String[] time = rsCoinInformationEntity.getData().getPreOverdueDate().split("-");
                    rs_coin_invalid.setText(rsCoinInformationEntity.getData().getPreOverdueRSCoin() + getString(R.string.rs_money) + "将在" + time[0] + "年" + time[1] + "月" + time[2] + "日失效");
                    rs_coin_invalid.setVisibility(View.VISIBLE);
                    rs_coin_segmenting_line.setVisibility(View.VISIBLE);
                } else {//为null则不展示即将失效
                    rs_coin_invalid.setVisibility(View.GONE);
                    rs_coin_segmenting_line.setVisibility(View.GONE);
                }
                // From here on onResume reloads the balance each time the screen returns.
                isFirstIn = false;
            } else if (rsCoinInformationEntity.getErrcode() == 50001) {
                // On errcode 50001 the user is logged out and the screen closed, but only when
                // isClickAllowed returns true.
                if (isClickAllowed()) {
                    LogOutUtil.logOutAndFinsh(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /******************解析限时特惠商品*******************/
    private void resolutionLimitedTimeSpecialGoods(String result) {
        try {
            PreferentialGoodsEntity preferentialGoodsEntity = JsonParserUtil.getSingleBean(result, PreferentialGoodsEntity.class);
            // Errcode 6001 and any code other than 10000 both hide the whole offer block.
            if (preferentialGoodsEntity.getErrcode() == 6001) {
                rs_ll_limited_time_special.setVisibility(View.GONE);
                rs_rl_limited_time_special.setVisibility(View.GONE);
            } else if (preferentialGoodsEntity.getErrcode() == 10000) {
                rs_rl_limited_time_special.setVisibility(View.VISIBLE);
                rs_ll_limited_time_special.setVisibility(View.VISIBLE);
                // A null name would show literal text, so it is replaced with an empty title.
                if (preferentialGoodsEntity.getData().getName() != null) {
                    rs_tv_preferential_title.setText(preferentialGoodsEntity.getData().getName());
                } else {
                    rs_tv_preferential_title.setText("");
                }
                rs_tv_decline_price.setText(preferentialGoodsEntity.getData().getRsCoinAmount());
                hour = preferentialGoodsEntity.getData().getHour();
                minute = preferentialGoodsEntity.getData().getMinute();
                second = preferentialGoodsEntity.getData().getSecond();
                // The parts are converted to seconds, e.g. "1", "2", "5" gives 3600 + 120 + 5 =
                // 3725; a null or non-numeric part throws, and the catch skips the link and image
                // below.
                between = Long.parseLong(Integer.parseInt(hour) * 60 * 60 + Integer.parseInt(minute) * 60 + Integer.parseInt(second) + "");
                // The first tick comes one second later, so the timer fields keep their layout
                // text until then.
                if (between > 0) {
                    handler.postDelayed(runnable, 1000);
                } else {
                    rs_tv_immediately_buy.setText("已过期");
                    rs_tv_immediately_buy.setEnabled(false);
                    // The container's click listener is removed when the offer is already over.
                    rs_rl_limited_time_special.setOnClickListener(null);
                }
                // Stored after the countdown is set up, so a parse failure above leaves accessUrl
                // null and the buy button inert.
                accessUrl = preferentialGoodsEntity.getData().getAccessUrl();
                ImageUtils.loadImageUrl(preferentialGoodsEntity.getData().getOssUrl(), rs_iv_preferential, R.mipmap.default_home_banner, R.mipmap.default_home_banner);
            } else {
                rs_ll_limited_time_special.setVisibility(View.GONE);
                rs_rl_limited_time_special.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, int type) {
        // Failures of either request are only logged, so the header and offer keep whatever they
        // last showed.
        Log.e("TAG","通知失败");
    }

    @Override
    public void onCancelled(int type) {

    }

    /**
     * Each tick subtracts one second, splits the formatted time on the full-width colon and writes
     * zero-padded hours, minutes and seconds; it reposts itself only while time remains.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The value drops before it is shown, so from 3725 the first display is 3724 seconds,
            // i.e. 01:02:04.
            between--;
            String[] strings = formatLongToTimeStr(between).split("：");
            for (int i = 0; i < strings.length; i++) {
                if (i == 0) {
                    int hour = Integer.parseInt(strings[0]);
                    // Single digits get a leading zero, e.g. 5 shows as "05" and 12 stays "12".
                    if (hour < 10) {
                        rs_tv_hour.setText("0" + hour);
                    } else {
                        rs_tv_hour.setText(strings[0]);
                    }
                }
                if (i == 1) {
                    int minute = Integer.parseInt(strings[1]);
                    if (minute < 10) {
                        rs_tv_minute.setText("0" + minute);
                    } else {
                        rs_tv_minute.setText(strings[1]);
                    }
                }
                if (i == 2) {
                    int second = Integer.parseInt(strings[2]);
                    if (second < 10) {
                        rs_tv_second.setText("0" + second);
                    } else {
                        rs_tv_second.setText(strings[2]);
                    }
                }
            }
            // When between reaches 0 no repost happens, and formatLongToTimeStr has already marked
            // the button expired.
            if (between > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /*************格式化时间******************/
    public String formatLongToTimeStr(Long l) {
        // Splits seconds into hours, minutes and seconds, e.g. 3725 gives 62 minutes and 5
        // seconds, then 1 hour and 2 minutes, returned unpadded as "1：2：5"; it also disables the
        // buy button when all three parts are zero.
        int second = l.intValue();
        if (second > 60 || second == 60) {
            mMin = second / 60;//取整
            mSecond = second % 60;//取余
        } else {
            mMin = 0;
            mSecond = second;
        }
        // Minutes are carried into hours only at 60 or more, so 59 minutes stays in mMin with
        // mHour 0.
        if (mMin > 60 || mMin == 60) {
            mHour = mMin / 60;//取整
            mMin = mMin % 60;//取余
        } else {
            mHour = 0;
        }
        String strTime = mHour + "：" + mMin + "：" + mSecond;
        // When the result is 0：0：0 the button is switched to its expired look here, on the tick
        // that reaches zero.
        if (mHour == 0 && mMin == 0 && mSecond == 0) {
            rs_tv_immediately_buy.setEnabled(false);
            rs_tv_immediately_buy.setText("已过期");
            rs_tv_immediately_buy.setBackground(getResources().getDrawable(R.drawable.rs_coin_buy_overdue_button));
        }
        return strTime;
    }
    @Override
    protected void onDestroy() {
        // Unregistering and cancelling pending ticks before super keeps events and countdown posts
        // from reaching a finishing screen.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Skipped for logged-out users, and also until a first successful balance result has
        // cleared isFirstIn.
        if( SPUtil.isLogin( this ) && !isFirstIn ){
            DataInterface.getRSAreaModule( this );
        }
        super.onResume();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        // Only notice type 0 reloads the balance; other types are ignored, and no login check is
        // made here.
        switch (messageNotice.getType()) {
            case 0:
                DataInterface.getRSAreaModule(this);
                break;
        }
    }
}
