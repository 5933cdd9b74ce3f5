/*
 * Shows the member center screen: a six-page card pager, the rights list of the page in view, a
 * task list and a recommendation section. doInit reads the starting page, builds the fragment
 * list, wires the pager and listeners, adjusts for a notch and joins the event bus; doBusiness
 * then sends the member-info and task requests, or sends a logged-out user to login and closes.
 * onSuccess routes each response by request code to a parser that fills views, and the member-info
 * parser also picks the page and asks for recommendations. Scrolling fades in the title bar, and
 * some task taps trigger a reload.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvarex.activity.NewAuthenticationActivity;
import com.valravel.updatelibrary.update.BaseDialog;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.MemberCenterAllRightServiceAdapter;
import com.obrevo.walk.adapter.MemberCenterAllTaskAdapter;
import com.obrevo.walk.adapter.OneKeySwitchHouseHotHotelAdapter;
import com.obrevo.walk.adapter.RecommendZoneAdapter;
import com.obrevo.walk.application.MyApp;
import com.obrevo.walk.entity.MemberCenterAllTaskEntity;
import com.obrevo.walk.entity.MemberCenterInfoEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.entity.OneKeySwitchHouseHotHotelEntity;
import com.obrevo.walk.entity.RecommendZoneEntity;
import com.obrevo.walk.fragment.MemberLevel1Fragment;
import com.obrevo.walk.fragment.MemberLevel2Fragment;
import com.obrevo.walk.fragment.MemberLevel3Fragment;
import com.obrevo.walk.fragment.MemberLevel4Fragment;
import com.obrevo.walk.fragment.MemberVip1Fragment;
import com.obrevo.walk.fragment.MemberVip2Fragment;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.DensityUtil;
import com.obrevo.walk.util.ImageUtils;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.LogOutUtil;
import com.obrevo.walk.util.SPUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.AnimationImageView;
import com.obrevo.walk.view.CustPagerTransformer;
import com.obrevo.walk.view.MyScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 会员中心
 */
@ContentView(R.layout.activity_member_center)
public class MemberCenterActivity extends BaseActivity implements MyScrollView.OnScrollListener,
        View.OnClickListener, HttpCenter.XCallBack, ViewPager.OnPageChangeListener {

    /**
     * Scroll distance in pixels over which the title bar goes from clear to opaque; processScroll
     * divides the scroll offset by it.
     */
    private static final int OFFSET_HEIGHT = 320;

    /**
     * Pager positions, in the same order the fragments are added in initFragment: the four level
     * pages are 0 to 3, and the two vip pages are 4 and 5.
     */
    private static final int INDEX0 = 0;
    private static final int INDEX1 = 1;
    private static final int INDEX2 = 2;
    private static final int INDEX3 = 3;
    private static final int INDEX4 = 4;
    private static final int INDEX5 = 5;

    /**
     * Member identity values read from the member-info response; getCurrentIndex switches on them
     * to pick a page and to choose which recommendation request to send.
     */
    private static final int MEMBER_NORMAL = 1;
    private static final int MEMBER_VIP1 = 2;
    private static final int MEMBER_VIP2 = 3;

    /**
     * Level values inside the normal identity; each maps to one of pager positions 0 to 3.
     */
    private static final int LEVEL1 = 1;
    private static final int LEVEL2 = 2;
    private static final int LEVEL3 = 3;
    private static final int LEVEL4 = 4;

    @ViewInject(R.id.member_center_title_iv_back)
    private AnimationImageView mAIVBack;                 //返回
    @ViewInject(R.id.member_center_title_iv_question)
    private AnimationImageView mAIVQuestion;             //问号
    @ViewInject(R.id.member_center_scroll_view)
    private MyScrollView mScrollView;                    //滑动控件
    @ViewInject(R.id.member_center_title_rl_title)
    private RelativeLayout mRLTitle;                     //标题布局栏
    @ViewInject(R.id.member_center_title_rl_content)
    private RelativeLayout mRLContent;                   //内容布局栏
    @ViewInject(R.id.member_center_vp_view_pager)
    private ViewPager mViewPager;                        //ViewPage
    @ViewInject(R.id.member_center_rl_my_task)
    private RelativeLayout mRLMyTask;
    @ViewInject(R.id.member_center_title_view_divide_line)
    private View mTitleDivideLine;                       //标题分割线
    @ViewInject(R.id.member_center_title_tv_title)
    private TextView mTVTitle;                           //标题
    @ViewInject(R.id.member_center_rv_my_task)
    private RecyclerView mRVAllTask;                     //我的任务
    @ViewInject(R.id.member_center_tv_more_hotel_right)
    private TextView mTVMoreHotelRight;                  //酒店专享权益更多
    @ViewInject(R.id.member_center_tv_update_level)
    private TextView mTVUpdateLevel;                     //升级会员
    @ViewInject(R.id.member_center_rl_all_right)
    private RelativeLayout mRLAllRight;                  //全部权益
    @ViewInject(R.id.member_center_rv_all_right)
    private RecyclerView mRVAllRight;                    //全部权益
    @ViewInject(R.id.member_center_rv_recommend_for_you)
    private RecyclerView mRVRecommendForYou;
    @ViewInject(R.id.member_center_ll_recommend_for_you)
    private LinearLayout mLLRecommendForYou;             //猜你喜欢的区域
    @ViewInject(R.id.member_center_tv_my_task_progress)
    private TextView mTVMemberTaskProgress;              //我的任务，任务进度
    @ViewInject(R.id.member_center_ll_loading)
    private LinearLayout mLLoading;                      //加载中

    /**
     * Equals the number of pages, so setOffscreenPageLimit keeps every page alive instead of
     * rebuilding pages as the user swipes.
     */
    private static final int PAGE_LIMIT = 6;

    /**
     * Starts as the "currentIndex" intent extra (0 if absent) and is replaced by the page that
     * matches the member once member info is parsed.
     */
    private int mCurrentIndex;

    /**
     * Alpha bounds for the title bar background; computed values are clamped to 255 at the top,
     * and small values snap to 0.
     */
    private static final int MAX_ALPHA_VALUE = 255;
    private static final int MIN_ALPHA_VALUE = 0;
    /**
     * An alpha below this is forced to 0, so the bar stays fully clear for the first part of the
     * scroll: 50/255 of 320 px, about 62 px.
     */
    private static final int OFFSET_TOP = 50;

    /**
     * Last parsed member-info response; it stays null until the first parse, and onPageSelected
     * checks for that before reading rights from it.
     */
    private MemberCenterInfoEntity mMemberCenterInfoEntity;
    private BaseDialog mBaseDialog;

    private MemberLevel1Fragment mMemberLevel1Fragment;
    private MemberLevel2Fragment mMemberLevel2Fragment;
    private MemberLevel3Fragment mMemberLevel3Fragment;
    private MemberLevel4Fragment mMemberLevel4Fragment;
    private MemberVip1Fragment mMemberVip1Fragment;
    private MemberVip2Fragment mMemberVip2Fragment;
    /**
     * Pager backing list; the adapter's getItem and getCount read it, so it must be filled before
     * genMemberCard sets the adapter.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * 返回页面时是否需要刷新数据
     */
    private boolean mNeedUpdate;

    @Override
    protected void doInit() {
        // Order matters: mCurrentIndex and mFragmentList must both be ready before genMemberCard
        // sets the adapter and the first page.
        initData();
        initFragment();
        genMemberCard();
        //监听器
        initListener();
        //刘海屏处理
        initNotch();
        // Paired with unregister in onDestroy; it lets receiveMessageNotice close this screen when
        // a type 6 notice is posted.
        EventBus.getDefault().register(this);
    }

    /**
     * 刘海屏
     */
    private void initNotch() {
        // The callback moves the content block below the notch; without a notch it falls back to a
        // fixed 28 dp top margin.
        NotchScreenManager.getInstance().getNotchInfo(this,
                new INotchScreen.NotchScreenCallback() {
                    @Override
                    public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                        if (notchScreenInfo.hasNotch) {
                            // Each rect overwrites the same top margin, so when there are several
                            // notch rects, the bottom edge of the last one decides the margin.
                            for (Rect rect : notchScreenInfo.notchRects) {
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRLContent.getLayoutParams();
                                layoutParams.topMargin = rect.bottom;
                                mRLContent.setLayoutParams(layoutParams);
                            }
                        } else {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRLContent.getLayoutParams();
                            layoutParams.topMargin = DensityUtil.dp2px(MemberCenterActivity.this, 28.0F);
                            mRLContent.setLayoutParams(layoutParams);
                        }
                    }
                });
    }

    private void initData() {
        //当前需要选中的 fragment index
        mCurrentIndex = getIntent().getIntExtra("currentIndex", 0);
    }

    private void initListener() {
        mAIVBack.setOnClickListener(this);
        mScrollView.setOnScrollListener(this);
        mAIVQuestion.setOnClickListener(this);
        mTVUpdateLevel.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(this);
        mTVMoreHotelRight.setOnClickListener(this);
    }

    /**
     * The six fragments are created once and kept in fields as well as in the list, so
     * parseMemberCenterInfo can hand each of them the same entity.
     */
    private void initFragment() {
        mMemberLevel1Fragment = new MemberLevel1Fragment();
        mMemberLevel2Fragment = new MemberLevel2Fragment();
        mMemberLevel3Fragment = new MemberLevel3Fragment();
        mMemberLevel4Fragment = new MemberLevel4Fragment();
        mMemberVip1Fragment = new MemberVip1Fragment();
        mMemberVip2Fragment = new MemberVip2Fragment();
        mFragmentList.add(mMemberLevel1Fragment);
        mFragmentList.add(mMemberLevel2Fragment);
        mFragmentList.add(mMemberLevel3Fragment);
        mFragmentList.add(mMemberLevel4Fragment);
        mFragmentList.add(mMemberVip1Fragment);
        mFragmentList.add(mMemberVip2Fragment);
    }

    private void genMemberCard() {
        // The transformer is applied to every page as it scrolls; false tells the pager to draw
        // pages in normal order.
        mViewPager.setPageTransformer(false, new CustPagerTransformer(this));
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        });

        //缓存全部页面
        mViewPager.setOffscreenPageLimit(PAGE_LIMIT);
        // Uses the intent index before any data arrives; parseMemberCenterInfo may later move the
        // pager to the member's own page.
        mViewPager.setCurrentItem(mCurrentIndex);
    }

    @Override
    protected void doBusiness() {
        // Both requests answer through onSuccess with different request codes, so they can
        // complete in either order.
        if (SPUtil.isLogin(this)) {
            //获取会员卡信息
            DataInterface.getMemberCenterInfo(this);
            //我的任务
            DataInterface.getMyTask(this);
        } else {
            //未登录
            WebUtils.JumpLogin(this);
            // Closing here means that, once the user is logged in, they have to open this screen
            // again to see it.
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The question icon and the upgrade text share one case, so both open the member
        // introduction page.
        switch (v.getId()) {
            case R.id.member_center_title_iv_back:
                finish();
                break;
            case R.id.member_center_title_iv_question:
            case R.id.member_center_tv_update_level:
                //会员介绍
                goToMemberQuestion();
                break;
            case R.id.member_center_tv_more_hotel_right:
                //酒店权益更多，点击事件
                goToHotelRight();
                break;
        }
    }

    /**
     * 跳转到酒店权益
     */
    private void goToHotelRight() {
        startActivity(new Intent(MemberCenterActivity.this, HotelRightInfoActivity.class));
    }

    /**
     * 获取Index0-> fragment
     *
     * @param memberIndentity 会员身份
     *                        1)普通会员
     *                        2)vip1
     *                        3)vip2
     * @param level           1-4 具体会员等级
     * @return 具体的fragment 索引
     */
    private int getCurrentIndex(int memberIndentity, int level) {
        // Maps identity and level to a pager position, and sends one extra request on the way. For
        // example, identity 1 with level 3 requests hot hotels and returns 2, while identity 3
        // requests regions and returns 5.
        int index;
        switch (memberIndentity) {
            case MEMBER_NORMAL:
                //普通会员
                //获取一键切房，人气爆棚的酒店；猜他喜欢
                DataInterface.getOneKeySwitchHouseHotHotel(this);
                // A level outside 1 to 4 falls back to the first level page, and the hotel request
                // has already been sent for it.
                switch (level) {
                    case LEVEL1:
                        index = INDEX0;
                        break;
                    case LEVEL2:
                        index = INDEX1;
                        break;
                    case LEVEL3:
                        index = INDEX2;
                        break;
                    case LEVEL4:
                        index = INDEX3;
                        break;
                    default:
                        index = INDEX0;
                }
                break;
            // Both vip identities fetch regions instead of hotels; that response is drawn by
            // parseRecommendZone into the same recommend section.
            case MEMBER_VIP1:
                //推荐地区
                DataInterface.getRegionList(this);
                index = INDEX4;
                break;
            case MEMBER_VIP2:
                //推荐地区
                DataInterface.getRegionList(this);
                index = INDEX5;
                break;
            // An unknown identity shows page 0 and sends no recommendation request, so the
            // recommend section keeps its layout state.
            default:
                index = INDEX0;
        }
        return index;
    }

    /**
     * 跳转到会员介绍
     */
    private void goToMemberQuestion() {
        WebUtils.jumpUrl(MemberCenterActivity.this,
                "https://app.example/webapp-h5/#/member/introduct?comeFrom=app",
                null);
    }

    /**
     * 解析
     *
     * @param response response str
     */
    private void parseMemberCenterInfo(String response) {
        try {
            mMemberCenterInfoEntity = JsonParserUtil.getSingleBean(
                    response,
                    MemberCenterInfoEntity.class);
            // 10000 is the success code. 50001 is an expired token, and logout only happens when
            // isClickAllowed() returns true. Other codes leave the page as it is.
            if (mMemberCenterInfoEntity.getErrcode() == 10000) {
                //成功
                int index = getCurrentIndex(
                        mMemberCenterInfoEntity.getData().getMemIdentity(),
                        mMemberCenterInfoEntity.getData().getMemLevel());
                // The same index is stored on the activity and on the entity, and it selects the
                // entry of the level list whose rights are shown next.
                mCurrentIndex = index;
                mMemberCenterInfoEntity.setCurrentIndex(index);
                mMemberLevel1Fragment.setmMemberCenterInfoEntity(mMemberCenterInfoEntity);
                mMemberLevel2Fragment.setmMemberCenterInfoEntity(mMemberCenterInfoEntity);
                mMemberLevel3Fragment.setmMemberCenterInfoEntity(mMemberCenterInfoEntity);
                mMemberLevel4Fragment.setmMemberCenterInfoEntity(mMemberCenterInfoEntity);
                mMemberVip1Fragment.setmMemberCenterInfoEntity(mMemberCenterInfoEntity);
                mMemberVip2Fragment.setmMemberCenterInfoEntity(mMemberCenterInfoEntity);
                // The level list is read by pager position, so its order has to match the page
                // order set up in initFragment.
                parseAllRight(
                        mMemberCenterInfoEntity.getData().getLevelBoundDTOs().
                                get(mCurrentIndex).getRightsDTOList());
                // Moving the pager here can fire onPageSelected, which rebuilds the rights list
                // for that page again.
                mViewPager.setCurrentItem(mCurrentIndex);
            } else if (mMemberCenterInfoEntity.getErrcode() == 50001) {
                //会员token失效
                if (isClickAllowed()) {
                    LogOutUtil.logOut(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success, on error codes and on parse exceptions alike, so the loading view
            // is hidden after the first member-info response in every case.
            mLLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        // Each request code is sent by one DataInterface call made in this class, and each routes
        // to one parser; codes not listed are ignored.
        switch (requestCode) {
            case 155:
                parseMemberCenterInfo(response);
                break;
            case 134:
                parseRecommendHotel(response);
                break;
            case 136:
                parseRecommendZone(response);
                break;
            case 156:
                parseMyTask(response);
                break;
        }
    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        // Any failed request closes the screen, including the task and recommendation requests,
        // not only the member-info one.
        finish();
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    /**
     * 获取會員全部權益数据
     */
    private void parseAllRight(List<MemberCenterInfoEntity.DataBean.LevelBoundDTOsBean.RightsDTOListBean> rightsDTOListBeans) {
        // An empty or null list hides the whole rights block instead of showing an empty grid.
        if (rightsDTOListBeans != null && rightsDTOListBeans.size() > 0) {
            mRLAllRight.setVisibility(View.VISIBLE);
            //服务内容
            MemberCenterAllRightServiceAdapter hotelServiceAdapter = new MemberCenterAllRightServiceAdapter(R.layout.item_member_center_service, rightsDTOListBeans);
            // The rights are shown four per row; a new adapter replaces the old one on each call,
            // for example each time the page changes.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(MemberCenterActivity.this, 4);
            mRVAllRight.setLayoutManager(gridLayoutManager);
            // Nested scrolling is turned off so the grid scrolls together with the outer scroll
            // view rather than on its own.
            mRVAllRight.setNestedScrollingEnabled(false);
            mRVAllRight.setAdapter(hotelServiceAdapter);
            hotelServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The list captured here is the one for the page that was selected when the
                    // grid was built, so a tapped position indexes into that page's rights.
                    showGiftContentDialog(rightsDTOListBeans.get(position).getName(),
                            rightsDTOListBeans.get(position).getIntroduction(),
                            rightsDTOListBeans.get(position).getLogoPath(),
                            rightsDTOListBeans.get(position).getRequirements());
                }
            });
        } else {
            mRLAllRight.setVisibility(View.GONE);
        }
    }

    /**
     * 解析推荐酒店
     *
     * @param response 推荐酒店 response str
     */
    private void parseRecommendHotel(String response) {
        try {
            OneKeySwitchHouseHotHotelEntity oneKeySwitchHouseHotHotelEntity = JsonParserUtil.getSingleBean(response, OneKeySwitchHouseHotHotelEntity.class);
            if (oneKeySwitchHouseHotHotelEntity.getErrcode() == 10000) {
                mLLRecommendForYou.setVisibility(View.VISIBLE);
                // The recommend section is only shown on a 10000 code; any other code leaves it as
                // the layout set it.
                OneKeySwitchHouseHotHotelAdapter oneKeySwitchHouseHotHotelAdapter = new OneKeySwitchHouseHotHotelAdapter(R.layout.item_one_key_switch_house_hot_hotel, oneKeySwitchHouseHotHotelEntity.getData());
                mRVRecommendForYou.setNestedScrollingEnabled(false);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                // Hot hotels scroll sideways in one row, while regions use a three-column grid in
                // the same RecyclerView.
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                mRVRecommendForYou.setLayoutManager(linearLayoutManager);
                mRVRecommendForYou.setAdapter(oneKeySwitchHouseHotHotelAdapter);
                oneKeySwitchHouseHotHotelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Each hotel opens its own redirect URL from the response, looked up by
                        // the tapped position.
                        WebUtils.jumpUrl(MemberCenterActivity.this, oneKeySwitchHouseHotHotelEntity.getData().get(position).getAppRedirectUrl(), null);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析推荐地区
     *
     * @param response 推荐地区 response str
     */
    private void parseRecommendZone(String response) {
        try {
            RecommendZoneEntity recommendZoneEntity = JsonParserUtil.getSingleBean(response, RecommendZoneEntity.class);
            if (recommendZoneEntity.getErrcode() == 10000) {
                mLLRecommendForYou.setVisibility(View.VISIBLE);
                // Every region tile opens the same fixed area page; the tapped position is not
                // used.
                RecommendZoneAdapter recommendZoneAdapter = new RecommendZoneAdapter(R.layout.item_recommend_zone, recommendZoneEntity.getData());
                GridLayoutManager gridLayoutManager = new GridLayoutManager(MemberCenterActivity.this, 3);
                mRVRecommendForYou.setLayoutManager(gridLayoutManager);
                mRVRecommendForYou.setAdapter(recommendZoneAdapter);
                recommendZoneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        WebUtils.jumpUrl(MemberCenterActivity.this,
                                "http://wx.example/template/#/area?comeFrom=app",
                                null);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 我的任务
     *
     * @param response str
     */
    private void parseMyTask(String response) {
        try {
            MemberCenterAllTaskEntity memberCenterAllTaskEntity = JsonParserUtil.getSingleBean(response, MemberCenterAllTaskEntity.class);
            if (memberCenterAllTaskEntity.getErrcode() == 10000) {
                //成功
                if (memberCenterAllTaskEntity.getData().getMissionList().size() > 0) {
                    mRLMyTask.setVisibility(View.VISIBLE);
                    String progress = "我的任务（" + (memberCenterAllTaskEntity.getData().getCompleteCount())
                            + "/" + (memberCenterAllTaskEntity.getData().getTotal()) + ")";
                    mTVMemberTaskProgress.setText(progress);
                    MemberCenterAllTaskAdapter memberCenterAllTaskAdapter = new MemberCenterAllTaskAdapter(R.layout.item_member_center_task, memberCenterAllTaskEntity.getData().getMissionList());
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    mRVAllTask.setLayoutManager(linearLayoutManager);
                    mRVAllTask.setNestedScrollingEnabled(false);
                    mRVAllTask.setAdapter(memberCenterAllTaskAdapter);
                    memberCenterAllTaskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // The "home" check runs first, so a URL containing both words closes
                            // this screen; a "home" task also posts a type 6 notice to the bus
                            // before finishing.
                            if (memberCenterAllTaskEntity.getData().getMissionList().get(position).getRedirectUrl().contains("home")) {
                                //关闭
                                EventBus.getDefault().post(new MessageNotice(6));
                                finish();
                                return;
                            } else if (memberCenterAllTaskEntity.getData().getMissionList().get(position).getRedirectUrl().contains("realName")) {
                                //实名认证
                                Intent intent = new Intent(MemberCenterActivity.this, NewAuthenticationActivity.class);
                                // Login values are passed from MyApp; the result comes back in
                                // onActivityResult under request code 10017.
                                intent.putExtra("userId", MyApp.userId);
                                intent.putExtra("token", MyApp.token);
                                intent.putExtra("src", 13);
                                intent.putExtra("phone", MyApp.phone);
                                startActivityForResult(intent, 10017);
                                return;
                            }
                            // Only a plain web task sets this flag, so onResume reloads the member
                            // info and tasks once after the user comes back.
                            mNeedUpdate = true;
                            WebUtils.jumpUrl(
                                    MemberCenterActivity.this,
                                    memberCenterAllTaskEntity.getData().getMissionList().get(position).getRedirectUrl(),
                                    null);
                        }
                    });
                }
            } else {
                //请求异常
                mRLMyTask.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 改变透明度
     */
    private void processScroll(int y) {
        // Maps the scroll offset to an alpha. For example, y = 160 gives 160/320·255 = 127.5,
        // truncated to 127; y = 40 gives 31, which snaps to 0; y = 400 gives 318, which is clamped
        // to 255.
        int resultAlpha = (int) ((((float) y) / OFFSET_HEIGHT) * MAX_ALPHA_VALUE);
        if (resultAlpha >= MAX_ALPHA_VALUE) {
            resultAlpha = MAX_ALPHA_VALUE;
            mRLTitle.setBackgroundColor(Color.argb(resultAlpha, 0xFE, 0xFE, 0xFE));
            mTitleDivideLine.setBackgroundColor(Color.argb(resultAlpha, 0xEE, 0xEE, 0xEE));
        } else {
            // Once fully opaque, the divider turns grey (0xEE) so it shows against the near-white
            // bar; below full alpha it uses the same near-white as the bar.
            if (resultAlpha < OFFSET_TOP) {
                resultAlpha = MIN_ALPHA_VALUE;
            }
            mRLTitle.setBackgroundColor(Color.argb(resultAlpha, 0xFE, 0xFE, 0xFE));
            mTitleDivideLine.setBackgroundColor(Color.argb(resultAlpha, 0xFE, 0xFE, 0xFE));
        }
        // The icon and title brightness moves against the bar alpha: alpha 0 gives white (255)
        // over clear, alpha 255 gives black (0) over opaque, and 127 gives mid grey 128.
        int color = MAX_ALPHA_VALUE - resultAlpha;
        mTVTitle.setTextColor(Color.argb(MAX_ALPHA_VALUE, color, color, color));
        mAIVBack.setColorFilter(Color.argb(MAX_ALPHA_VALUE, color, color, color));
        mAIVQuestion.setColorFilter(Color.argb(MAX_ALPHA_VALUE, color, color, color));
    }

    /**
     * 接收通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        // Only type 6 is handled here; it closes this screen, whether the notice comes from this
        // screen's own home task or from elsewhere.
        switch (messageNotice.getType()) {
            case 6:
                //关闭会员中心
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the requests are sent, so a later resume does not reload
        // again unless another web task sets it.
        if (mNeedUpdate) {
            mNeedUpdate = false;
            //获取会员卡信息
            DataInterface.getMemberCenterInfo(this);
            //我的任务
            DataInterface.getMyTask(this);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        //显示所选等级的全部权益
        if (mMemberCenterInfoEntity != null) {
            // Shows the rights of the swiped-to level, with the same position-to-level-list order
            // that parseMemberCenterInfo relies on.
            parseAllRight(mMemberCenterInfoEntity.getData().getLevelBoundDTOs().get(position).getRightsDTOList());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Only the vertical offset t drives the title bar fade; the horizontal values and old offsets
     * are not used.
     */
    @Override
    public void scroll(int l, int t, int oldl, int oldt) {
        //滚动监听器
        processScroll(t);
    }

    @Override
    public void onTouch(boolean down) {

    }

    /**
     * 显示礼品说明弹框
     */
    private void showGiftContentDialog(String title, String detail, String topImage, String requirements) {
        // Nothing is shown when the detail is null. Each tap builds a new dialog and replaces the
        // one held in mBaseDialog.
        if (detail != null) {
            try {
                mBaseDialog = new BaseDialog(this, R.style.MemberAlertDialog, R.layout.layout_gift_content);
                RelativeLayout mRLGiftContent = mBaseDialog.findViewById(R.id.layout_gift_content_rl_understand);
                TextView mTVTitle = mBaseDialog.findViewById(R.id.layout_gift_content_tv_title);
                TextView mTVDetail = mBaseDialog.findViewById(R.id.layout_gift_content_tv_detail);
                ImageView mIVTopImage = mBaseDialog.findViewById(R.id.layout_gift_content_iv_top_image);
                //说明
                LinearLayout mLLRequirements = mBaseDialog.findViewById(R.id.layout_gift_content_ll_requirements);
                TextView mTVRequirements = mBaseDialog.findViewById(R.id.layout_gift_content_tv_requirements);
                // The requirements row is hidden for null, for an empty string and for the literal
                // text "null".
                if (requirements != null && !"".equals(requirements) && !"null".equals(requirements)) {
                    mLLRequirements.setVisibility(View.VISIBLE);
                    mTVRequirements.setText(requirements);
                } else {
                    mLLRequirements.setVisibility(View.GONE);
                }
                mTVTitle.setText(title);
                mTVDetail.setText(detail);
                ImageUtils.loadImageUrl(topImage, mIVTopImage, R.drawable.white_circle, R.mipmap.common_privilege);
                // The dialog closes only through this area or through BaseDialog's own cancel
                // handling; the listener cancels whichever dialog mBaseDialog holds at that
                // moment.
                mRLGiftContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBaseDialog.cancel();
                    }
                });
                mBaseDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in doInit; after this, no bus event reaches the activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the task list is reloaded after the identity screen returns, whatever its result
        // code; member info is not requested again here.
        if (requestCode == 10017) {
            DataInterface.getMyTask(MemberCenterActivity.this);
        }
    }
}
