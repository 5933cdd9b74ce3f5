/*
 * Hosts the one-key travel page, which shows either the has-route or the no-route fragment in a
 * single container. When the user is logged in, doBusiness asks for the companion count, and
 * parseOneKeyCount picks the fragment from it and sets the loading layout status; request errors
 * set status 2. The activity stays registered on EventBus from doInit until onDestroy, and a type
 * 19 notice swaps in the no-route fragment. Reload from the loading layout refetches when logged
 * in and otherwise opens login.
 */
package com.obrevo.walk.activity;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obrevo.walk.R;
import com.obrevo.walk.entity.HomeOneKeyCountEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.fragment.OneKeyTravelHasRouteFragment;
import com.obrevo.walk.fragment.OneKeyTravelNoRouteFragment;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.SPUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.LoadingLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_one_key_travel2)
public class OneKeyTravelActivity extends BaseActivity implements HttpCenter.XCallBack {
    @ViewInject(R.id.act_one_key_travel_ll_loading)
    private LoadingLayout mLLoadingLayout;
    //Fragment管理器
    private FragmentManager mFragmentManager;

    @Override
    protected void doInit() {
        initFragmentManager();
        initEventBus();
        initLoadingLayout();
    }

    private void initLoadingLayout() {
        mLLoadingLayout.setStatus(4);
        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLLoadingLayout.setStatus(4);
                // Login state is read on each reload, not cached from doInit, so a reload after
                // logging in fetches the count.
                if (SPUtil.isLogin(OneKeyTravelActivity.this)) {
                    DataInterface.getHomeOneKeyTravelAlert(OneKeyTravelActivity.this);
                } else {
                    WebUtils.JumpLogin(OneKeyTravelActivity.this);
                }
            }
        });
        mLLoadingLayout.setStatus(4);
    }

    private void initEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void doBusiness() {
        // When the user is not logged in, no request is sent, so the loading layout keeps the
        // status 4 set in doInit until a reload.
        if (SPUtil.isLogin(this)) {
            //用户已登录，获取一键出行同行数据
            DataInterface.getHomeOneKeyTravelAlert(this);
        }
    }

    private void initFragmentManager() {
        mFragmentManager = getSupportFragmentManager();
    }

    /**
     * 加载有同行路线的页面
     */
    private void showHasRouteFragment() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        OneKeyTravelHasRouteFragment hasRouteFragment = new OneKeyTravelHasRouteFragment();
        // replace, not add: every call removes the fragment already in the container before
        // showing this one.
        transaction.replace(R.id.act_one_key_travel_rl_container, hasRouteFragment);
        // commitAllowingStateLoss does not throw when the response arrives after the activity's
        // state is saved. In that case the change can be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 加载无同行路线的页面
     */
    private void showNoRouteFragment() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        OneKeyTravelNoRouteFragment noRouteFragment = new OneKeyTravelNoRouteFragment();
        transaction.replace(R.id.act_one_key_travel_rl_container, noRouteFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the subscription taken in doInit, so EventBus stops holding and calling this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN thread mode delivers the notice on the UI thread, so the fragment swap runs there
     * whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        switch (messageNotice.getType()) {
            case 19:
                //收到通知，加载无同行路线页面
                showNoRouteFragment();
                break;
            default:
                break;
        }
    }

    private void parseOneKeyCount(String result) {
        try {
            // Example: an accompanyCount of "3" shows the has-route fragment, while null or "0"
            // shows the no-route one. A non-numeric count throws from parseInt and lands in the
            // catch, which shows the no-route fragment but sets status 2 instead of 0.
            HomeOneKeyCountEntity oneKeyCountEntity
                    = JsonParserUtil.getSingleBean(result, HomeOneKeyCountEntity.class);
            // Any errcode other than 10000 adds no fragment and sets status 2 below.
            if (oneKeyCountEntity.getErrcode() == 10000) {
                //返回成功
                if(oneKeyCountEntity.getData().getAccompanyCount()!=null && Integer.parseInt(oneKeyCountEntity.getData().getAccompanyCount())>0){
                    //若同行人数大于0，显示已有行程页面
                    showHasRouteFragment();
                }else {
                    //若同行人数小于等于0，显示无行程页面
                    showNoRouteFragment();
                }
                mLLoadingLayout.setStatus(0);
            } else {
                mLLoadingLayout.setStatus(2);
            }
        } catch (Exception e) {
            //解析失败，显示无行程页面
            showNoRouteFragment();
            mLLoadingLayout.setStatus(2);
        }
    }


    @Override
    public void onSuccess(String result, int type) {
        switch (type) {
            case 167:
                //获取首页同行人数
                parseOneKeyCount(result);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(Throwable ex, int type) {
        // Sets status 2 for a failure of any request type.
        mLLoadingLayout.setStatus(2);
    }

    @Override
    public void onCancelled(int type) {

    }
}
