/*
 * Shows the daily sign-in calendar and three task lists, and lets the user sign in. One data
 * request loads everything. It is sent from doBusiness, onResume, a reload tap, a successful
 * sign-in and a return from request 10017, and it answers through onSuccess. There
 * parseSignAndTask rebuilds every adapter from the parsed SignAndTaskEntity and shows or hides
 * each task section. Tapping the sign button shows a loading dialog and sends the sign request;
 * parseSignInfo handles the reply and, on errcode 10000, asks for fresh data so the calendar and
 * button follow the server. Failures of either request go through onError, keyed by the same what
 * codes.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvarex.activity.NewAuthenticationActivity;
import com.valravel.paylibrary.util.ShapeLoadingDialog;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.ForwardTaskAdapter;
import com.obrevo.walk.adapter.GrowTaskAdapter;
import com.obrevo.walk.adapter.NewMemberTaskAdapter;
import com.obrevo.walk.adapter.SignAdapter;
import com.obrevo.walk.application.MyApp;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.entity.SignAndTaskEntity;
import com.obrevo.walk.entity.SignEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.DensityUtil;
import com.obrevo.walk.util.JsonParserUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.AlignTextView;
import com.obrevo.walk.view.LoadingLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout is bound through the xUtils ContentView annotation and the fields below through
 * ViewInject, so these view fields stay null until that injection has run. The class is also the
 * HttpCenter callback for every request it sends, and the what code tells the replies apart.
 */
@ContentView(R.layout.activity_sign)
public class SignActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {

    @ViewInject(R.id.sign_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_sign_top_content)
    private RelativeLayout mRLTopContent;
    @ViewInject(R.id.member_night_value_header_loading_layout)
    private LoadingLayout mLoadingLayout;
    @ViewInject(R.id.sign_rv_recycler_view)
    private RecyclerView mRVDays;
    @ViewInject(R.id.sign_tv_sign_button)
    private TextView mTVSign;
    @ViewInject(R.id.act_sign_tv_current_grow_value)
    private TextView mTVGrowValue;
    @ViewInject(R.id.act_sign_atv_alert)
    private AlignTextView mATVAlert;
    @ViewInject(R.id.act_sign_rl_new_member_task)
    private RelativeLayout mRLNewMemberTask;
    @ViewInject(R.id.sign_rv_new_member_task)
    private RecyclerView mRVNewMemberTask;
    @ViewInject(R.id.act_sign_rl_grow_task)
    private RelativeLayout mRLGrowTask;
    @ViewInject(R.id.sign_rv_grow_task)
    private RecyclerView mRVGrowTask;

    @ViewInject(R.id.act_sign_forward_task)
    private RelativeLayout mRLForwardTask;
    @ViewInject(R.id.sign_rv_forward_task)
    private RecyclerView mRVForwardTask;

    /**
     * Holds the last parsed sign-and-task reply, even one whose errcode is not 10000. The item
     * click listeners read redirect URLs from this field at click time, not from their adapter's
     * list.
     */
    private SignAndTaskEntity mSignAndTaskEntity;
    /**
     * Replaced with a new adapter on every successful parse; only the day grid uses it.
     */
    private SignAdapter signAdapter;

    /**
     * Created lazily on the first sign tap and reused for later taps.
     */
    private ShapeLoadingDialog mShapeLoadingDialog;


    @Override
    protected void doInit() {
        initLoadingLayout();
        initNotch();
        initListener();
    }

    private void initListener() {
        mTVSign.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
    }

    private void initLoadingLayout() {
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Sets status 4 before asking again; the parse then sets 0 or 2, or onError sets
                // 2.
                mLoadingLayout.setStatus(4);
                doBusiness();
            }
        });
    }

    /**
     * 判断是否刘海屏,如果是刘海屏,则增加topMargin
     */
    private void initNotch() {
        // The callback sets the top margin of the top content bar. Notched screens get the bottom
        // edge of the notch rectangle, and other screens get 28 dp converted to pixels by
        // DensityUtil.
        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                if (notchScreenInfo.hasNotch) {
                    List<Rect> oRectList = notchScreenInfo.notchRects;
                    // Each rectangle overwrites the same margin, so with several notch rects the
                    // last one wins; rects ending at 60 and 90 px leave topMargin at 90. The cast
                    // needs the bar's parent to be a LinearLayout, or it throws
                    // ClassCastException.
                    for (Rect rect : oRectList) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRLTopContent.getLayoutParams();
                        layoutParams.topMargin = rect.bottom;
                        mRLTopContent.setLayoutParams(layoutParams);
                    }
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRLTopContent.getLayoutParams();
                    layoutParams.topMargin = DensityUtil.dp2px(SignActivity.this, 28);
                    mRLTopContent.setLayoutParams(layoutParams);
                }
            }
        });
    }

    @Override
    protected void doBusiness() {
        // Loads the calendar and the tasks; the reply arrives in onSuccess or onError with code
        // 157.
        DataInterface.getSignAndTaskInfo(this);
    }

    /**
     * 签到
     */
    private void sign() {
        // The dialog stays up until the finally block in parseSignInfo or onError hides it.
        showLoadingDialog();
        DataInterface.sign(this);
    }

    /**
     * 显示等待
     */
    private void showLoadingDialog() {
        if (mShapeLoadingDialog == null) {
            mShapeLoadingDialog = new ShapeLoadingDialog.Builder(this).build();
        }
        mShapeLoadingDialog.show();
    }

    /**
     * 关闭等待
     */
    private void hideLoadingDialog() {
        // Any exception from dismiss is printed and swallowed, so callers such as the finally
        // block in parseSignInfo never see it.
        try {
            if (mShapeLoadingDialog != null) {
                mShapeLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sign_tv_sign_button:
                sign();
                break;
            case R.id.sign_iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String result, int what) {
        switch (what) {
            // 158 is the sign result and 157 is the sign-and-task data. onError hides the loading
            // dialog when the sign request fails.
            case 158:
                parseSignInfo(result);
                break;
            case 157:
                parseSignAndTask(result);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(Throwable throwable, int what) {
        switch (what) {
            case 158:
                hideLoadingDialog();
                break;
            case 157:
                mLoadingLayout.setStatus(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancelled(int what) {

    }

    private void parseSignInfo(String result) {
        try {
            SignEntity signEntity = JsonParserUtil.getSingleBean(result, SignEntity.class);
            // On success the refresh request goes out before the toast, and the toast embeds
            // getData().getExp(). Any other errcode shows a generic failure toast. A parse
            // exception shows nothing, but the finally block still hides the dialog.
            if (signEntity.getErrcode() == 10000) {
                DataInterface.getSignAndTaskInfo(this);
                ToastUtil.showInfo(this, "签到成功\n获得" + signEntity.getData().getExp() + "成长值");
            } else {
                ToastUtil.showError(this, "签到失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            hideLoadingDialog();
        }
    }

    private void parseSignAndTask(String result) {
        try {
            mSignAndTaskEntity = JsonParserUtil.getSingleBean(result, SignAndTaskEntity.class);
            if (mSignAndTaskEntity.getErrcode() == 10000) {
                List<SignAndTaskEntity.DataBean.SignInfoListBean> data = mSignAndTaskEntity.getData().getSignInfoList();
                signAdapter = new SignAdapter(R.layout.item_sign_day, data);
                // Seven columns, so 14 day entries lay out as two rows of seven. It can be held as
                // a LinearLayoutManager because GridLayoutManager extends it.
                LinearLayoutManager linearLayoutManager = new GridLayoutManager(this, 7);
                mRVDays.setLayoutManager(linearLayoutManager);
                mRVDays.setAdapter(signAdapter);
                /*
                设置签到按钮按钮
                 */
                if (mSignAndTaskEntity.getData().getSignFlag() == 1) {
                    mTVSign.setText("已签到");
                    mTVSign.setEnabled(false);
                }
                /*
                设置底部文本
                 */
                mTVGrowValue.setText("今日签到可获得" + mSignAndTaskEntity.getData().getSignExp() + "成长值");
                // getBonusCount appears twice: once as the streak length that earns the extra
                // reward, and once as the length after which the sign record resets.
                mATVAlert.setText("每日签到可获得" +
                        mSignAndTaskEntity.getData().getComputationRule() +
                        "成长值的奖励，连续完成" +
                        mSignAndTaskEntity.getData().getBonusCount() +
                        "天签到可额外获得" +
                        mSignAndTaskEntity.getData().getBonusExp() +
                        "成长值奖励，" +
                        "连续签到满" +
                        mSignAndTaskEntity.getData().getBonusCount() +
                        "天后将会重置签到记录。"
                );
                // The mission lists are read without a null check. A null list throws here, and
                // the catch then skips every later step, including the final status update.
                int newMemberTaskSize = mSignAndTaskEntity.getData().getNoobMissionList().size();
                if (newMemberTaskSize > 0) {
                    /*
                    设置新人任务
                     */
                    mRLNewMemberTask.setVisibility(View.VISIBLE);
                    NewMemberTaskAdapter newMemberTaskAdapter = new NewMemberTaskAdapter(R.layout.item_sign_new_member_task, mSignAndTaskEntity.getData().getNoobMissionList());
                    LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
                    // Nested scrolling is turned off for each task list, so the list does not take
                    // part in nested scroll dispatch with its parent.
                    mRVNewMemberTask.setNestedScrollingEnabled(false);
                    mRVNewMemberTask.setLayoutManager(linearLayoutManager2);
                    mRVNewMemberTask.setAdapter(newMemberTaskAdapter);
                    //新人任务点击跳转
                    newMemberTaskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // The redirect URL is matched by substring. A URL containing "home"
                            // posts MessageNotice(6) on EventBus and closes this screen. One
                            // containing "realName" opens NewAuthenticationActivity with the user
                            // id, token and phone from MyApp. Anything else goes to
                            // WebUtils.jumpUrl. The "home" test runs first, so a URL containing
                            // both words takes the home path.
                            if (mSignAndTaskEntity.getData().getNoobMissionList().get(position).getRedirectUrl().contains("home")) {
                                EventBus.getDefault().post(new MessageNotice(6));
                                finish();
                            } else if (mSignAndTaskEntity.getData().getNoobMissionList().get(position).getRedirectUrl().contains("realName")) {
                                Intent intent = new Intent(SignActivity.this, NewAuthenticationActivity.class);
                                intent.putExtra("userId", MyApp.userId);
                                intent.putExtra("token", MyApp.token);
                                intent.putExtra("src", 13);
                                intent.putExtra("phone", MyApp.phone);
                                // Request code 10017 is matched in onActivityResult, which reloads
                                // the data whatever the result code is.
                                startActivityForResult(intent, 10017);
                            } else {
                                WebUtils.jumpUrl(SignActivity.this, mSignAndTaskEntity.getData().getNoobMissionList().get(position).getRedirectUrl(), null);
                            }
                        }
                    });
                } else {
                    mRLNewMemberTask.setVisibility(View.GONE);
                }

                int growTaskSize = mSignAndTaskEntity.getData().getGrowMissionList().size();
                if (growTaskSize > 0) {
                    /*
                    设置成长任务
                     */
                    mRLGrowTask.setVisibility(View.VISIBLE);
                    GrowTaskAdapter growTaskAdapter = new GrowTaskAdapter(R.layout.item_sign_grow_task, mSignAndTaskEntity.getData().getGrowMissionList());
                    LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this);
                    mRVGrowTask.setNestedScrollingEnabled(false);
                    mRVGrowTask.setLayoutManager(linearLayoutManager3);
                    mRVGrowTask.setAdapter(growTaskAdapter);
                    growTaskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // Same "home" substring rule as the new-member list, but without the
                            // realName branch.
                            if (mSignAndTaskEntity.getData().getGrowMissionList().get(position).getRedirectUrl().contains("home")) {
                                EventBus.getDefault().post(new MessageNotice(6));
                                finish();
                            } else {
                                WebUtils.jumpUrl(SignActivity.this, mSignAndTaskEntity.getData().getGrowMissionList().get(position).getRedirectUrl(), null);
                            }
                        }
                    });
                } else {
                    mRLGrowTask.setVisibility(View.GONE);
                }
                if (mSignAndTaskEntity.getData().getForwardingList().size() > 0) {
                    /*
                    转发任务
                     */
                    mRLForwardTask.setVisibility(View.VISIBLE);
                    // Reuses the grow-task item layout for forwarding items.
                    ForwardTaskAdapter forwardTaskAdapter = new ForwardTaskAdapter(R.layout.item_sign_grow_task, mSignAndTaskEntity.getData().getForwardingList());
                    LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(SignActivity.this);
                    mRVForwardTask.setNestedScrollingEnabled(false);
                    mRVForwardTask.setLayoutManager(linearLayoutManager4);
                    mRVForwardTask.setAdapter(forwardTaskAdapter);
                    forwardTaskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // Every forwarding item opens its redirect URL through WebUtils, with
                            // no home or realName check.
                            WebUtils.jumpUrl(SignActivity.this, mSignAndTaskEntity.getData().getForwardingList().get(position).getRedirectUrl(), null);
                        }
                    });
                } else {
                    mRLForwardTask.setVisibility(View.GONE);
                }
                // Status 0 is set only after all three sections are built; an errcode other than
                // 10000 sets 2 instead.
                mLoadingLayout.setStatus(0);
            } else {
                mLoadingLayout.setStatus(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the lists and button state refresh after returning from
        // another screen.
        DataInterface.getSignAndTaskInfo(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10017 triggers a reload; other codes reach only the superclass.
        if (requestCode == 10017) {
            DataInterface.getSignAndTaskInfo(this);
        }
    }
}
