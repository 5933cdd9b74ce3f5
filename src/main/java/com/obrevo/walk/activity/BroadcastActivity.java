/*
 * Shows two tabs, recommend and follow, each backed by a fragment in the same container, and
 * switches between them by hiding one and showing or adding the other. doInit reads the intent
 * extras, positions the title bar around any display notch, wires the clicks and opens the
 * recommend tab. doBusiness asks whether the follow tab has something to flag and reports a page
 * view. The reply toggles a dot on the follow tab. An EventBus message of type 23 shows a loading
 * overlay that onResume hides again.
 */
package com.obrevo.walk.activity;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valravel.paylibrary.util.LogUtil;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.HasFollowBroadcastEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.fragment.BroadcastFollowFragment;
import com.obrevo.walk.fragment.BroadcastRecommendFragment;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.DensityUtil;
import com.obrevo.walk.util.JsonParserUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_broadcast)
public class BroadcastActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {

    @ViewInject(R.id.act_broadcast_rl_title)
    private RelativeLayout mRLTitle;
    @ViewInject(R.id.act_broadcast_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_broadcast_rl_recommend)
    private RelativeLayout mRLRecommend;
    @ViewInject(R.id.act_broadcast_tv_recommend)
    private TextView mTVRecommend;
    @ViewInject(R.id.act_broadcast_iv_recommend_line)
    private ImageView mIVRecommendLine;
    @ViewInject(R.id.act_broadcast_rl_follow)
    private RelativeLayout mRLFollow;
    @ViewInject(R.id.act_broadcast_tv_follow)
    private TextView mTVFollow;
    @ViewInject(R.id.act_broadcast_iv_follow_line)
    private ImageView mIVFollowLine;
    @ViewInject(R.id.act_broadcast_iv_follow)
    private ImageView mIVFollowPoint;
    @ViewInject(R.id.act_broadcast_ll_jump_loading)
    private LinearLayout mLLJumpLoading;


    /**
     * Both fragments are created on first use and kept afterwards, so switching tabs reuses the
     * same instances and keeps their state.
     */
    private FragmentManager mFragmentManager;
    private BroadcastRecommendFragment mFragBroadcastRecommend;
    private BroadcastFollowFragment mFragBroadcastFollow;
    /**
     * These intent extras, "type" and "relationId", are passed only to the recommend fragment, on
     * every switch to that tab.
     */
    private String mBroadcastType;
    private String mBroadcastRelationId;

    /**
     * initFragmentManager must run before recommendSelected, which builds a transaction from
     * mFragmentManager. The EventBus registration made here is removed in onDestroy.
     */
    @Override
    protected void doInit() {
        initData();
        initNotch();
        initImmersionBar();
        initListener();
        initFragmentManager();
        recommendSelected();
        EventBus.getDefault().register(this);
    }

    private void initData(){
        mBroadcastType = getIntent().getStringExtra("type");
        mBroadcastRelationId = getIntent().getStringExtra("relationId");
    }

    /**
     * Stretches the underline horizontally from 1.0 to 1.4 and back to 1.0 over 300 ms, with a
     * bounce interpolator.
     */
    private void followLineAnimator(){
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mIVFollowLine,"scaleX",1.0f,1.4f,1.0f);
        objectAnimator.setInterpolator(new BounceInterpolator());//反弹效果
        objectAnimator.setDuration(300);
        objectAnimator.start();
    }

    private void recommendLineAnimator(){
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mIVRecommendLine,"scaleX",1.0f,1.4f,1.0f);
        objectAnimator.setInterpolator(new BounceInterpolator());//反弹效果
        objectAnimator.setDuration(300);
        objectAnimator.start();
    }

    private void initFragmentManager(){
        mFragmentManager = getSupportFragmentManager();
    }

    /**
     * The selected tab gets 18sp opaque white text and a visible underline. The other tab drops to
     * 15sp white at alpha 0x99 with its underline gone.
     */
    private void recommendSelected(){
        //推荐
        showRecommendFragment();
        mTVRecommend.setTextSize(18);
        mTVRecommend.setTextColor(Color.parseColor("#ffffffff"));
        mIVRecommendLine.setVisibility(View.VISIBLE);
        //关注
        mTVFollow.setTextSize(15);
        mTVFollow.setTextColor(Color.parseColor("#99ffffff"));
        mIVFollowLine.setVisibility(View.GONE);
        recommendLineAnimator();
    }


    private void followSelected(){
        showFollowFragment();
        mTVFollow.setTextSize(18);
        mTVFollow.setTextColor(Color.parseColor("#ffffffff"));
        mIVFollowLine.setVisibility(View.VISIBLE);
        mTVRecommend.setTextSize(15);
        mTVRecommend.setTextColor(Color.parseColor("#99ffffff"));
        mIVRecommendLine.setVisibility(View.GONE);
        followLineAnimator();
    }

    @Override
    protected void doBusiness() {
        DataInterface.hasFollowBroadcast(this);
        DataInterface.reportPV("-1", 2);
    }

    private void initListener(){
        mIVBack.setOnClickListener(this);
        mRLRecommend.setOnClickListener(this);
        mRLFollow.setOnClickListener(this);
    }

    /**
     * The recommend fragment is added the first time and only shown after that, while the follow
     * fragment is hidden if it exists. commitAllowingStateLoss lets the switch commit even after
     * the activity's state has been saved.
     */
    private void showRecommendFragment(){
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if(mFragBroadcastRecommend == null){
            mFragBroadcastRecommend = new BroadcastRecommendFragment();
        }
        if(mFragBroadcastFollow != null){
            transaction.hide(mFragBroadcastFollow);
        }
        if (!mFragBroadcastRecommend.isAdded()){
            transaction.add(R.id.act_broadcast_fl_container,mFragBroadcastRecommend);
        }else{
            transaction.show(mFragBroadcastRecommend);
        }
        // The type and relation id are set again on every switch, before the commit, so the
        // fragment always holds the values from this activity's intent.
        mFragBroadcastRecommend.setmBroadcastType(mBroadcastType);
        mFragBroadcastRecommend.setmBroadcastRelationId(mBroadcastRelationId);
        transaction.commitAllowingStateLoss();
    }

    /**
     * This mirrors showRecommendFragment, but the follow fragment receives no parameters.
     */
    private void showFollowFragment(){
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if(mFragBroadcastFollow == null){
            mFragBroadcastFollow = new BroadcastFollowFragment();
        }
        if(mFragBroadcastRecommend != null){
            transaction.hide(mFragBroadcastRecommend);
        }
        if (!mFragBroadcastFollow.isAdded()){
            transaction.add(R.id.act_broadcast_fl_container,mFragBroadcastFollow);
        }else{
            transaction.show(mFragBroadcastFollow);
        }
        transaction.commitAllowingStateLoss();
    }


    /**
     * With a notch, the title's top margin is set to each notch rectangle's bottom in turn, so
     * when there are several rectangles the last one decides. Without a notch, the margin is a
     * fixed 28dp converted to pixels.
     */
    private void initNotch(){
        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                // 标题栏下移，避开刘海区域或状态栏
                if (notchScreenInfo.hasNotch){
                    for(Rect rect:notchScreenInfo.notchRects){
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRLTitle.getLayoutParams();
                        layoutParams.topMargin = rect.bottom;
                        mRLTitle.setLayoutParams(layoutParams);
                    }
                }else{
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRLTitle.getLayoutParams();
                    layoutParams.topMargin = DensityUtil.dp2px(BroadcastActivity.this, 28);
                    mRLTitle.setLayoutParams(layoutParams);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.act_broadcast_iv_back:
                finish();
                break;
            case R.id.act_broadcast_rl_recommend:
                recommendSelected();
                break;
            case R.id.act_broadcast_rl_follow:
                followSelected();
                // Opening the follow tab clears its dot until the next hasFollowBroadcast reply
                // sets it again.
                mIVFollowPoint.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void onSuccess(String result, int requestType) {
        LogUtil.e("devuser+"+requestType);
        switch (requestType){
            case 187:
                try{
                    HasFollowBroadcastEntity hasFollowBroadcastEntity = JsonParserUtil.getSingleBean(result,HasFollowBroadcastEntity.class);
                    // Only a data value of 1 shows the dot. Any other value hides it, and a parse
                    // failure leaves it unchanged.
                    if (hasFollowBroadcastEntity.getData() == 1){
                        mIVFollowPoint.setVisibility(View.VISIBLE);
                    }else{
                        mIVFollowPoint.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onError(Throwable ex, int requestType) {

    }

    @Override
    public void onCancelled(int requestType) {

    }

    /**
     * Unregistering before super.onDestroy stops EventBus from delivering to this activity once it
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so it can touch views directly. Only type 23 is handled: it
     * shows the loading overlay, and every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageNotice messageNotice) {
        switch (messageNotice.getType()) {
            case 23:{
                mLLJumpLoading.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Hiding the overlay on every resume means it stays visible only until the user comes back to
     * this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mLLJumpLoading.setVisibility(View.GONE);
    }
}
