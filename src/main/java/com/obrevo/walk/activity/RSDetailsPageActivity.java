/*
 * Shows a user's RS coin summary: a ring chart with the total, the unlimited-period balance, an
 * optional banner for coins about to expire, and two tabbed record lists. xUtils inflates the
 * layout named in @ContentView and fills the @ViewInject fields. doInit then wires the tabs,
 * status bar and click listeners, and doBusiness requests the coin data with this activity as the
 * callback. onSuccess routes request 72 to parseRsCoinInfo, which fills the views and starts the
 * ring animation. The tab bar and ViewPager mirror each other's selection, and each page change
 * also tells the HeaderViewPager which fragment scrolls.
 */
package com.obrevo.walk.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.NewMyPagerAdapter;
import com.obrevo.walk.entity.RSCoinInformationEntity;
import com.obrevo.walk.entity.TabEntity;
import com.obrevo.walk.fragment.NewBaseFragment;
import com.obrevo.walk.fragment.ObtainRecordFragment;
import com.obrevo.walk.fragment.UseRecordsFragment;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.ViewFindUtils;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.HeaderScrollHelper;
import com.obrevo.walk.view.HeaderViewPager;
import com.obrevo.walk.view.SuperCircleView;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 用户RS中心页面
 *
 */
@ContentView(R.layout.activity_rsdetails_page)
public class RSDetailsPageActivity extends BaseActivity implements View.OnClickListener,HttpCenter.XCallBack {
    @ViewInject(R.id.rsdetails_page_iv_balck)//顶部导航栏返回按钮
    private ImageView rs_iv_balck;
    @ViewInject(R.id.rsdetails_page_maps)//地图展示
    private TextView rs_page_maps;
    @ViewInject(R.id.rs_tv_rsdetails_explain)//规则说明
    private TextView rs_explain;
    @ViewInject(R.id.id_stickynavlayout_viewpager)
    private ViewPager rs_viewpager;
    @ViewInject(R.id.rs_details_page__tv_infinity)//无限期RS币
    private TextView rs_infinity;
    @ViewInject(R.id.rsdetails_page_rl_overdue)//RS币过期的状态栏
    private RelativeLayout rl_overdue;
    @ViewInject(R.id.rs_tv_rsdetails_page)//可使用的RS币总汇
    private TextView rs_rsdetails_total;
    @ViewInject(R.id.superview)//环形图
    private SuperCircleView circleView;
    @ViewInject(R.id.rsdetails_page_help_request)//帮助中心
    private TextView rs_page_help_request;
    @ViewInject(R.id.id_stickynavlayout_indicator)//viewpager所帮定的TabLayout
    private CommonTabLayout rs_tabLayout;
    @ViewInject(R.id.rsdetails_page_tv_expiry_time)//RS币过期及时的状态
    private TextView rs_expiry_time;
    @ViewInject(R.id.rsdetails_page_tv_expiry_amount)//失效的RS币数量
    private TextView rs_expiry_amount;
    @ViewInject(R.id.rsdetails_sl_page)//上下滑动的控件
    private HeaderViewPager rs_scrollableLayout;
    @ViewInject(R.id.rsdetails_page_shopping)//商城
    private TextView rs_page_shopping;
    private View decorView;
    /**
     * Read from the intent extra "type" (default false); it decides whether the shopping link
     * opens the RS coin area or just closes this page.
     */
    private boolean type;
    /**
     * Index i holds the fragment for mTitles[i]; onPageSelected relies on this to pick the scroll
     * container.
     */
    private ArrayList<NewBaseFragment> fragments = new ArrayList<>();
    private String[] mTitles = {
            "使用记录", "获取记录"
    };
    /**
     * Four entries, but only the first mTitles.length (two) are read when the tabs are built; the
     * same holds for mIconSelectIds.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.ic_abc_right, R.mipmap.ic_abc_right,
            R.mipmap.ic_abc_right, R.mipmap.ic_abc_right
    };
    private int[] mIconSelectIds = {
            R.mipmap.ic_abc_right, R.mipmap.ic_abc_right,
            R.mipmap.ic_abc_right, R.mipmap.ic_abc_right
    };
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void doInit() {
        initTableLayout();
        initSetBar();
        initListener();
    }

    /**
     * 监听
     */
    private void initListener() {
        type = getIntent().getBooleanExtra("type",false);
        rs_iv_balck.setOnClickListener(this);
        rs_page_maps.setOnClickListener(this);
        rs_explain.setOnClickListener(this);
        rs_page_help_request.setOnClickListener(this);
        rs_page_shopping.setOnClickListener(this);
    }

    /**
     * 沉浸式状态栏
     */
    private void initSetBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * TableLayout与viewpager联动
     */
    private void initTableLayout() {
        //设置控件
        decorView = getWindow().getDecorView();
        // Added in the same order as mTitles so that tab, page and fragment indices line up.
        fragments.add(UseRecordsFragment.newInstance());//使用记录
        fragments.add(ObtainRecordFragment.newInstance());//获取记录
        //viewpager与fragment相关联
        rs_viewpager = ViewFindUtils.find(decorView, com.obrevo.walk.R.id.id_stickynavlayout_viewpager);
        rs_viewpager.setAdapter(new NewMyPagerAdapter(getSupportFragmentManager(), fragments, mTitles));
        //tablayout与指定的滚动控件绑定
        for (int i = 0; i < mTitles.length; i++) {
            // Builds one tab per title; the selected and unselected icons used here are the same
            // resource.
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        rs_tabLayout.setTabData(mTabEntities);
        // The first fragment serves as the scroll container until a page change replaces it.
        rs_scrollableLayout.setCurrentScrollableContainer(fragments.get(0));
        //tableLayout的监听，跟随Viewpager联动操作
        rs_tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager; the pager's onPageSelected then updates the tab and
                // scroll container, keeping the two in step.
                rs_viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        //ViewPager的监听，跟随TableLayout联动操作
        rs_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The header tracks only the current page's list, so switching pages must switch
                // its container; the cast requires each fragment to implement ScrollableContainer.
                rs_scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragments.get(position));
                rs_tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        rs_viewpager.setCurrentItem(0);
    }
    /**
     * Starts the coin request, passing this activity as the HttpCenter.XCallBack that receives the
     * response.
     */
    @Override
    protected void doBusiness() {
        //请求无限期RS币
        DataInterface.getRSAreaModule(this);
    }

    @Override
    public void onSuccess(String result, int requestWhat) {
        // Only request 72 is handled; other codes are ignored, and onError and onCancelled do
        // nothing.
        if (requestWhat == 72) {
            parseRsCoinInfo(result);
        }
    }
    @Override
    public void onError(Throwable ex, int requestWhat) {

    }

    @Override
    public void onCancelled(int requestWhat) {

    }

    /**
     * 解析无限期RS币
     *
     * @param result
     */
    private void parseRsCoinInfo(String result) {
        try {
            // A null entity or data throws here or below and lands in the catch, which draws the
            // ring with "0".
            RSCoinInformationEntity rsCoinInformationEntity = JsonParserUtil.getSingleBean(result, RSCoinInformationEntity.class);
            // Errcode 10000 is the success path; any other code shows the server message as a
            // toast and leaves the views unchanged.
            if (rsCoinInformationEntity.getErrcode() == 10000) {
                RSCoinInformationEntity.DataBean data = rsCoinInformationEntity.getData();
                if (data.getRsCoinUnlimited() != null) {
                    rs_infinity.setText(data.getRsCoinUnlimited());//无限期RS币
                }
                // The expiry banner appears only when an expiring amount is present; its date is
                // expected as three dash-separated parts, year, month and day, so "Y-M-D" becomes
                // 将在Y年M月D日失效.
                if (data.getPreOverdueRSCoin()!=null){
                    //有RS币过期
                    rl_overdue.setVisibility(View.VISIBLE);
                    String preOverdueDate = data.getPreOverdueDate();//失效的时间
                    // A date with fewer than three parts throws ArrayIndexOutOfBoundsException,
                    // which the catch below handles.
                    String[] split = preOverdueDate.split("-");
                    rs_expiry_time.setText("将在"+split[0]+"年"+split[1]+"月"+split[2]+"日失效");
                    String preOverdueRSCoin = data.getPreOverdueRSCoin();//失效的RS币数量
                    rs_expiry_amount.setText(preOverdueRSCoin);
                }else {
                    //无RS币过期
                    rl_overdue.setVisibility(View.GONE);
                }
                // Reached only for errcode 10000; the catch path draws the ring with "0" instead.
                DrawCircle(data.getRsCoinTotal());//画环形图

            } else {
                Toast.makeText(this, "" + rsCoinInformationEntity.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            DrawCircle("0");//画环形图
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回上一页
            case R.id.rsdetails_page_iv_balck:
                finish();
                break;
//                查看地图展示
            case R.id.rsdetails_page_maps:
                startActivity(new Intent(this,MapsActivity.class));
                break;
//                规则说明
            case R.id.rs_tv_rsdetails_explain:
                Intent intent = new Intent(this, MainWebActivity.class);
                intent.putExtra("url", "file:///android_asset/rs_explain.html");
                startActivity(intent);
                break;
//                帮助中心
            case R.id.rsdetails_page_help_request:
                WebUtils.jumpUrl(this,"https://h5.example/webapp-h5/#/rsbPayHelp?comeFrom=app",null);
                break;
//                点击商城   type为true时打开RS币专区，否则返回上一页
            case R.id.rsdetails_page_shopping:
                if (type){
                    Intent intent1 = new Intent(this, RSCoinAreaNewActivity.class);
                    intent1.putExtra("type",type);
                    startActivity(intent1);
                }else {
                    finish();
                }

                break;
        }

    }

    /**
     * 环形图
     * @param rsCoinTotal
     */
    public void DrawCircle(String rsCoinTotal) {
        circleView.setShowSelect(false);
        // Animates from 0 to 360 over 1500 ms whatever the total is, so the ring always sweeps the
        // full circle.
        ValueAnimator animator = ValueAnimator.ofInt(0, 360);
        animator.setTarget(rs_rsdetails_total);
        animator.setDuration(1500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // getAnimatedValue returns an Integer from ofInt; passing it through
                // String.valueOf and Integer.valueOf gives back the same int.
                int angle = Integer.valueOf(String.valueOf(animation.getAnimatedValue()));
                // The same total text is set again on every frame.
                rs_rsdetails_total.setText(rsCoinTotal);
                // Multiplying the proportion by 360 gives back the angle (180 gives 0.5, which
                // gives 180), so the selected arc follows the animated value directly.
                float proportion = angle / 360f;
                circleView.setSelect((int) (proportion * 360));
            }
        });
        animator.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
