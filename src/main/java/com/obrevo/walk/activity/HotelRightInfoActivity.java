/*
 * Shows the benefits a member gets at one hotel as sections in a four-column grid under a
 * member-level greeting, and lets the user switch hotels through an overlay fragment. doInit reads
 * "hotelId", registers for EventBus, wires clicks, prepares CityHotelFragment, inflates the
 * header, adjusts the title bar for a notch and binds the adapter to mMemberRightSectionList.
 * doBusiness requests member info (code 225) and hotel benefits (code 190), and onSuccess routes
 * each response by code. The switch text and the dimmed background toggle the overlay; a received
 * MessageNotice toggles it too, shows the new hotel name and requests that hotel's benefits, which
 * then replace the list.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valravel.updatelibrary.update.BaseDialog;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.HotelRightSectionAdapter;
import com.obrevo.walk.entity.HotelRightInfoEntity;
import com.obrevo.walk.entity.HotelRightSectionEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.entity.MineMemberInfoEntity;
import com.obrevo.walk.fragment.CityHotelFragment;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.DensityUtil;
import com.obrevo.walk.util.ImageUtils;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.MaterialDialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_hotel_right_info)
public class HotelRightInfoActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack{
    @ViewInject(R.id.act_act_hotel_right_info_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_hotel_right_info_right_list)
    private RecyclerView mRVRightList;
    private HotelRightSectionAdapter mHotelRightSectionAdapter;
    /**
     * Shared with the adapter, which was built on this same list; it holds section-title entries
     * and benefit entries in one flat sequence.
     */
    private List<HotelRightSectionEntity> mMemberRightSectionList = new ArrayList<HotelRightSectionEntity>();
    @ViewInject(R.id.act_hotel_right_info_tv_hotel_name)
    private TextView mTVHotelName;
    @ViewInject(R.id.act_hotel_right_info_tv_switch_hotel)
    private TextView mTVSwitchHotel;

    /**
     * Created once with the current hotel id; it is only added to the container on the first
     * toggle.
     */
    private CityHotelFragment mCityHotelFragment;
    private FragmentManager mFragmentManager;
    /**
     * Visible exactly while the overlay fragment is shown; tapping it toggles the overlay closed.
     */
    @ViewInject(R.id.act_hotel_right_info_rl_modal_background)
    private RelativeLayout mRLModalBackground;
    private BaseDialog mBaseDialog;
    private String mHotelId;
    @ViewInject(R.id.act_act_hotel_right_info_top)
    private RelativeLayout mRLTitleTop;

    //自定义头部
    private TextView mTVTitleLevel,mTVLevelRight;
    /**
     * Inflated with a null parent and attached later as the adapter's header view, above all
     * sections.
     */
    private View mHeaderView;

    @Override
    protected void doInit() {
        // initGetData must run before initDestinationFragment so the fragment's bundle gets the
        // hotel id, and initHeaderView before initHotelRightAdapter so a real header view is
        // added.
        initGetData();
        initEventBus();
        initListener();
        initDestinationFragment();
        initHeaderView();
        initNotch();
        initHotelRightAdapter();
    }

    private void initNotch() {
        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                if (notchScreenInfo.hasNotch) {
                    // Each notch rect sets the top margin to its bottom edge, so with several
                    // rects the last one wins; a rect with bottom 80 px puts the title bar 80 px
                    // down.
                    for (Rect rect : notchScreenInfo.notchRects) {
                        RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) mRLTitleTop.getLayoutParams();
                        mLayoutParams.topMargin = rect.bottom;
                        mRLTitleTop.setLayoutParams(mLayoutParams);
                    }
                } else {
                    RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) mRLTitleTop.getLayoutParams();
                    // Without a notch a fixed 28 dp is used, converted to pixels; at density 3
                    // that is 84 px.
                    mLayoutParams.topMargin = DensityUtil.dp2px(HotelRightInfoActivity.this,28.0F);
                    mRLTitleTop.setLayoutParams(mLayoutParams);
                }
            }
        });
    }

    private void initGetData() {
        Intent mIntent = getIntent();
        // May be null when the extra is absent; it is passed as is to the fragment and to the
        // first benefits request.
        mHotelId = mIntent.getStringExtra("hotelId");
    }

    @Override
    protected void doBusiness() {
        //获取用户等级
        DataInterface.getMineMemberInfo(this);
        //获取酒店权益
        DataInterface.getHotelRightInfo(this,mHotelId);
    }

    private void initEventBus() {
        EventBus.getDefault().register(this);
    }

    private void initHeaderView() {
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.act_hotel_right_info_header_layout,null);
        //会员等级标题文字
        mTVTitleLevel = mHeaderView.findViewById(R.id.act_hotel_right_info_header_layout_tv_title_level);
    }

    private void initHotelRightAdapter() {
        // Four cells per row, so benefit entries are laid out four across.
        GridLayoutManager mgr = new GridLayoutManager(this,4);
        mRVRightList.setLayoutManager(mgr);
        mHotelRightSectionAdapter = new HotelRightSectionAdapter(R.layout.item_hotel_right_info_layout,
                R.layout.item_hotel_right_info_header_layout,
                mMemberRightSectionList);
        //头部
        mHotelRightSectionAdapter.addHeaderView(mHeaderView);
        mRVRightList.setAdapter(mHotelRightSectionAdapter);
        //添加点击
        mHotelRightSectionAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps on section-title entries are ignored; only benefit entries open the detail
            // dialog.
            if (!mHotelRightSectionAdapter.getData().get(position).isHeader){
                if (mHotelRightSectionAdapter.getData().get(position).isHeader){

                }else {
                    // For a non-title entry the benefit bean is carried in the entry's t field.
                    HotelRightInfoEntity.DataBean.ListsBean.HotelRightsBean hotelRightsBean =
                            mHotelRightSectionAdapter.getData().get(position).t;
                    // Passes the benefit name as title and its description as content, no image,
                    // and the url in the last slot.
                    MaterialDialogUtil.showGiftContentDialog(this,
                            hotelRightsBean.getName(),hotelRightsBean.getDes(),
                            null, hotelRightsBean.getUrl());
                }
            }
        });
    }

    /**
     * Builds the detail dialog only when content is non-null; any exception while building it is
     * printed and no dialog is shown.
     */
    private void showGiftContentDialog(String title, String content, String image, String require) {
        if (content != null){
            try {
                //权益详情弹出框
                mBaseDialog = new BaseDialog(this, R.style.MemberAlertDialog, R.layout.layout_gift_content);
                RelativeLayout mRLUnderStand = mBaseDialog.findViewById(R.id.layout_gift_content_rl_understand);
                TextView mTVTitle = mBaseDialog.findViewById(R.id.layout_gift_content_tv_title);
                TextView mTVContent = mBaseDialog.findViewById(R.id.layout_gift_content_tv_detail);
                ImageView mIVImage = mBaseDialog.findViewById(R.id.layout_gift_content_iv_top_image);
                LinearLayout mLLRequire = mBaseDialog.findViewById(R.id.layout_gift_content_ll_requirements);
                TextView mTVRequire = mBaseDialog.findViewById(R.id.layout_gift_content_tv_requirements);

                // The literal text "null" is treated like a missing value, so a serialized null
                // never shows as a requirement line.
                if (require != null && !"".equals(require) && !"null".equals(require)){
                    mLLRequire.setVisibility(View.VISIBLE);
                    mTVRequire.setText(require);
                }else {
                    mLLRequire.setVisibility(View.GONE);
                }

                mTVTitle.setText(title);
                mTVContent.setText(content);
                //加载图片
                ImageUtils.loadImageUrl(image, mIVImage, R.drawable.white_circle, R.mipmap.common_privilege);
                mRLUnderStand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBaseDialog.cancel();
                    }
                });
                mBaseDialog.show();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void initListener() {
        mTVHotelName.setOnClickListener(this);
        mRLModalBackground.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
        mTVSwitchHotel.setOnClickListener(this);
    }

    private void initDestinationFragment() {
        //城市列表
        mCityHotelFragment = new CityHotelFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("hotelId",mHotelId);
        mCityHotelFragment.setArguments(mBundle);
        mFragmentManager = getSupportFragmentManager();
    }

    /**
     * Toggles the overlay. First call: the fragment is not added yet, so it is added, and since it
     * is not visible it is shown and the background appears; the next call finds it visible, hides
     * it and hides the background.
     */
    private void showHideFragment() {
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();

        if (!mCityHotelFragment.isAdded()){
            mFragmentTransaction.add(R.id.act_hotel_right_info_fl_content,mCityHotelFragment);
        }
        if (mCityHotelFragment.isVisible()){
            //已经添加进去了
            mFragmentTransaction.hide(mCityHotelFragment);
            mRLModalBackground.setVisibility(View.GONE);
        }else {
            mFragmentTransaction.show(mCityHotelFragment);
            mRLModalBackground.setVisibility(View.VISIBLE);
        }
        // Allows the commit after state is saved, so a toggle triggered by a late event does not
        // throw.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.act_act_hotel_right_info_iv_back:
                finish();
                break;
            case R.id.act_hotel_right_info_rl_modal_background:
            // Both the dimmed background and the switch text use the same toggle.
            case R.id.act_hotel_right_info_tv_switch_hotel:
                //隐藏/显示
                showHideFragment();
                break;
        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // The two requests may return in either order; each code updates its own views only.
        switch (requestCode){
            //获取酒店权益
            case 190:
                parseHotelRightInfo(result);
                break;
            //用户等级
            case 225:
                parseMineMemberInfo(result);
                break;
        }
    }

    private void parseHotelRightInfo(String result) {
        try{
            HotelRightInfoEntity mHotelRightInfo = JsonParserUtil.getSingleBean(result,HotelRightInfoEntity.class);
            // Any other errcode leaves the current list and hotel name unchanged.
            if (mHotelRightInfo.getErrcode() == 10000){
                // The list is cleared after a successful parse so a new hotel replaces the old rights instead of
                // appending to them. The adapter was built on this same list.
                mMemberRightSectionList.clear();
                //添加数据
                if (mHotelRightInfo.getData().getLists().size() > 0){
                    for (int a = 0;a < mHotelRightInfo.getData().getLists().size();a++){
                        HotelRightSectionEntity mSection = new HotelRightSectionEntity(true,
                                mHotelRightInfo.getData().getLists().get(a).getName());
                        mMemberRightSectionList.add(mSection);
                        for (int b = 0;b < mHotelRightInfo.getData().getLists().get(a).getHotelRights().size();b++){
                            mSection = new HotelRightSectionEntity(mHotelRightInfo.getData().getLists().get(a).getHotelRights().get(b));
                            mMemberRightSectionList.add(mSection);
                        }
                    }
                }
                // Hands the adapter the same list it already holds, then forces a full redraw.
                mHotelRightSectionAdapter.setNewData(mMemberRightSectionList);
                mHotelRightSectionAdapter.notifyDataSetChanged();
                //酒店名字
                mTVHotelName.setText(mHotelRightInfo.getData().getHotelDTO().getName());
            }
        }catch (Exception e){
            e.printStackTrace();
            // The list may be cleared or partly refilled when parsing fails, so the adapter is
            // refreshed to match whatever it now holds.
            mHotelRightSectionAdapter.notifyDataSetChanged();
        }
    }

    private void parseMineMemberInfo(String result) {
        //会员信息
        try{
            MineMemberInfoEntity mMineMemberInfo = JsonParserUtil.getSingleBean(result,MineMemberInfoEntity.class);
            if (mMineMemberInfo.getErrcode() == 10000){
                //几种状态显示
                switch (mMineMemberInfo.getData().getMemberInfo().getId()){
                    //普通
                    case 1:
                        mTVTitleLevel.setText("尊敬的普卡会员");
                        break;
                    //银卡
                    case 2:
                        mTVTitleLevel.setText("尊敬的银卡会员");
                        break;
                    //金卡
                    case 3:
                        mTVTitleLevel.setText("尊敬的金卡会员");
                        break;
                    //铂金卡
                    case 4:
                        mTVTitleLevel.setText("尊敬的铂金卡会员");
                        break;
                    case 5:
                        mTVTitleLevel.setText("尊敬的康旅换住卡会员");
                        break;
                    case 6:
                        mTVTitleLevel.setText("尊敬的康旅业主卡会员");
                        break;
                    case 7:
                        mTVTitleLevel.setText("尊敬的康旅业主卡·附卡会员");
                        break;
                    //黑卡
                    case 8:
                        mTVTitleLevel.setText("尊敬的黑卡会员");
                        break;
                    case 9:
                        mTVTitleLevel.setText("尊敬的康旅业主体验卡会员");
                        break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, int requestCode) {

    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    protected void onDestroy() {
        // Paired with the register call in initEventBus; without it the bus would keep this
        // finished activity as a subscriber.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 消息通知处理
     * @param messageNotice 选中的酒店
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageNotice messageNotice) {
        // Receives every MessageNotice on the main thread; the toggle is expected to close the
        // open overlay, and the name shows at once while the benefit list changes only when the
        // 190 response arrives.
        showHideFragment();

        String hotelId = messageNotice.getParam2();
        String hotelName = messageNotice.getParam1();
        mTVHotelName.setText(hotelName);
        //切换酒店
        DataInterface.getHotelRightInfo(this,hotelId);
    }
}
