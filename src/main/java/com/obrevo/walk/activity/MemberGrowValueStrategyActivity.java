/*
 * Fetches the member task lists from the server and fills three RecyclerViews (noob, grow and
 * forwarding sections), each with its own MemberTaskAdapter. A section's title is hidden when its
 * list is null or empty. DataInterface.getMemberTask is called with this activity as the callback,
 * and onSuccess and onError react only to request tag 221, setting the LoadingLayout status.
 * Tapping an item whose status is 0 opens NewAuthenticationActivity when its redirect value is
 * "realName", or otherwise passes the redirect value to WebUtils.jumpUrl. The task data is
 * requested again on every onResume, after a result for request code 10017, and when the loading
 * layout asks to reload.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvarex.activity.NewAuthenticationActivity;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.MemberTaskAdapter;
import com.obrevo.walk.application.MyApp;
import com.obrevo.walk.entity.MemberTaskEntity;
import com.obrevo.walk.entity.TaskListEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.LoadingLayout;
import com.obrevo.walk.view.MediumBoldTextView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 成长值策略
 */
@ContentView(R.layout.activity_member_grow_value_strategy)
public class MemberGrowValueStrategyActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack{


    /**
     * Status is set to 4 before a request, 0 once errcode 10000 arrives or when parsing throws,
     * and 2 for any other errcode or a failed request.
     */
    @ViewInject(R.id.act_member_grow_value_strategy_loading_layout)
    private LoadingLayout mLoadingLayout;
    //title
    @ViewInject(R.id.act_member_right_iv_back)
    private ImageView mIVBack ;
    //标题
    @ViewInject(R.id.act_member_grow_value_strategy_title_noob_task)
    private MediumBoldTextView mBTVNoobTaskTitle;
    /**
     * Shown or hidden by parseGrowTask depending on whether the grow list has items.
     */
    @ViewInject(R.id.act_member_grow_value_strategy_title_grow_task)
    private MediumBoldTextView mBTVGrowTaskTitle;
    /**
     * Holds the title of the forwarding section and is toggled by parseForwardTask.
     */
    @ViewInject(R.id.act_member_grow_value_strategy_title_task5)
    private MediumBoldTextView mBTVForwardTaskTitle;

    //任务
    @ViewInject(R.id.act_member_grow_value_strategy_rv_noob_task)
    private RecyclerView mRVNoobTask ;
    /**
     * Gets a fresh adapter and layout manager on each successful response that has grow tasks.
     */
    @ViewInject(R.id.act_member_grow_value_strategy_rv_grow_task)
    private RecyclerView mRVGrowTask;
    /**
     * Filled by parseForwardTask, and left as it was when the forwarding list is empty.
     */
    @ViewInject(R.id.act_member_grow_value_strategy_rv_forward_task)
    private RecyclerView mRVForwardTask;


    @Override
    protected void doInit() {
        initListener();
        // No request is made here, because fetching happens in doBusiness, onResume and
        // onActivityResult.
        initLoadingLayout();
    }



    private void initLoadingLayout(){
        mLoadingLayout.setStatus(4);
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The status goes back to 4 before each retry, just as it does at init.
                mLoadingLayout.setStatus(4);
                doBusiness();
            }
        });
    }


    /**
     * 初始化监听
     */
    private void initListener(){
        mIVBack.setOnClickListener(this);
    }

    /**
     * 逻辑部分
     */
    @Override
    protected void doBusiness(){
        // Passing this as the XCallBack routes the response to onSuccess or onError with tag 221.
        DataInterface.getMemberTask(this);
    }


    /**
     * 点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {

        // Only the back icon has a listener, so any other id falls through and nothing happens.
        switch (v.getId()){
            //返回键
            case R.id.act_member_right_iv_back:
                finish();
                break;
        }

    }


    /**
     * 请求返回成功
     * @param result
     * @param what
     */
    @Override
    public void onSuccess(String result, int what) {
        // Responses with any other tag are ignored, and onError uses the same tag check.
        if(what==221){
            parseMemberTask(result);
        }
    }



    /**
     * 解析任务列表
     * @param result
     */
    private void parseMemberTask(String result) {
        try {
            // If getData() is null, the calls below throw a NullPointerException, which ends up in
            // the catch block like any other parse error.
            MemberTaskEntity memberTaskEntity= JsonParserUtil.getSingleBean(result, MemberTaskEntity.class);
            // The status is set to 0 before the lists are built, so the content shows even if a
            // later list is empty.
            if(memberTaskEntity.getErrcode()==10000){
                mLoadingLayout.setStatus(0);
                //新手任务
                parseNoobTask(memberTaskEntity.getData().getNoobMissionList());
                //成长任务
                parseGrowTask(memberTaskEntity.getData().getGrowMissionList());
                //转发任务
                parseForwardTask(memberTaskEntity.getData().getForwardingList());
            }else{
                mLoadingLayout.setStatus(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mLoadingLayout.setStatus(0);
        }
    }

    /**
     * 转发任务
     * @param forwardingList
     */
    private void parseForwardTask(List<MemberTaskEntity.DataBean.ForwardingListBean> forwardingList) {
        // When the list is null or empty, only the title is hidden, and the RecyclerView keeps any
        // adapter set by an earlier response.
        if(forwardingList!=null&&forwardingList.size()>0){
            mBTVForwardTaskTitle.setVisibility(View.VISIBLE);
            // The copy into a List<TaskListEntity> compiles because the bean type is a subtype of
            // TaskListEntity, which is the type the adapter takes.
            List<TaskListEntity> list=new ArrayList<>();
            list.addAll(forwardingList);

            // Every response builds a new adapter and layout manager, so each onResume fully
            // replaces the list.
            MemberTaskAdapter memberTaskAdapter=new MemberTaskAdapter(R.layout.item_member_grow_value_strategy,list);
            final LinearLayoutManager manager=new LinearLayoutManager(this);
            mRVForwardTask.setLayoutManager(manager);
            mRVForwardTask.setAdapter(memberTaskAdapter);

            memberTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only status 0 items react to a tap. For example, an item with status 1 does
                    // nothing.
                    if(memberTaskAdapter.getData().get(position).getStatus()==0){//去完成
                        // Calling equals on the literal keeps a null redirect value from throwing
                        // here, and that value then goes to jumpUrl unchanged.
                        if("realName".equals(memberTaskAdapter.getData().get(position).getRedirectUrl())){
                            //去实名认证
                            authInfo();
                        }else  {
                            WebUtils.jumpUrl(MemberGrowValueStrategyActivity.this, memberTaskAdapter.getData().get(position).getRedirectUrl(),null);
                        }
                    }
                }
            });
        }else{
            mBTVForwardTaskTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same steps as parseForwardTask, using the grow list, the grow title and
     * mRVGrowTask.
     */
    private void parseGrowTask(List<MemberTaskEntity.DataBean.GrowMissionListBean> growMissionList) {
        if(growMissionList!=null&&growMissionList.size()>0){
            mBTVGrowTaskTitle.setVisibility(View.VISIBLE);
            List<TaskListEntity> list=new ArrayList<>();
            list.addAll(growMissionList);
            MemberTaskAdapter memberTaskAdapter=new MemberTaskAdapter(R.layout.item_member_grow_value_strategy,list);
            final LinearLayoutManager manager=new LinearLayoutManager(this);
            mRVGrowTask.setLayoutManager(manager);
            mRVGrowTask.setAdapter(memberTaskAdapter);
            memberTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if(memberTaskAdapter.getData().get(position).getStatus()==0){//去完成
                        if("realName".equals(memberTaskAdapter.getData().get(position).getRedirectUrl())){
                            //去实名认证
                            authInfo();
                        }else  {
                            WebUtils.jumpUrl(MemberGrowValueStrategyActivity.this, memberTaskAdapter.getData().get(position).getRedirectUrl(),null);
                        }
                    }
                }
            });
        }else{
            mBTVGrowTaskTitle.setVisibility(View.GONE);
        }
    }

    //新手任务
    private void parseNoobTask(List<MemberTaskEntity.DataBean.NoobMissionListBean> noobMissionList) {
        // Follows the same steps as the other two parse methods, using the noob list and its title
        // and RecyclerView.
        if(noobMissionList!=null&&noobMissionList.size()>0){
            mBTVNoobTaskTitle.setVisibility(View.VISIBLE);
            List<TaskListEntity> list=new ArrayList<>();
            list.addAll(noobMissionList);
            MemberTaskAdapter memberTaskAdapter=new MemberTaskAdapter(R.layout.item_member_grow_value_strategy,list);
            final LinearLayoutManager manager=new LinearLayoutManager(this);
            mRVNoobTask.setLayoutManager(manager);
            mRVNoobTask.setAdapter(memberTaskAdapter);
            memberTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if(memberTaskAdapter.getData().get(position).getStatus()==0){//去完成
                        if("realName".equals(memberTaskAdapter.getData().get(position).getRedirectUrl())){
                            //去实名认证
                            authInfo();
                        }else  {
                            WebUtils.jumpUrl(MemberGrowValueStrategyActivity.this, memberTaskAdapter.getData().get(position).getRedirectUrl(),null);
                        }
                    }
                }
            });
        }else{
            mBTVNoobTaskTitle.setVisibility(View.GONE);
        }
    }


    private void authInfo() {
        //去实名认证
        Intent intent = new Intent(MemberGrowValueStrategyActivity.this, NewAuthenticationActivity.class);
        // The user id, token and phone come from static fields on MyApp, and src is sent as the
        // number 13.
        intent.putExtra("userId", MyApp.userId);
        intent.putExtra("token", MyApp.token);
        intent.putExtra("src", 13);
        intent.putExtra("phone", MyApp.phone);
        // Request code 10017 is checked in onActivityResult, which fetches the tasks again.
        startActivityForResult(intent, 10017);
    }

    @Override
    public void onError(Throwable ex, int what) {
        // The status is set to 2 only for the task request, and errors on other tags change
        // nothing.
        if(what==221){
            mLoadingLayout.setStatus(2);
        }
    }

    /**
     * A cancelled request leaves the layout status as it is.
     */
    @Override
    public void onCancelled(int what) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fetch runs for any resultCode, so it refreshes whether or not authentication
        // completed.
        if(requestCode==10017){
            DataInterface.getMemberTask(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume fetches again, so returning from a page opened by WebUtils also refreshes
        // task statuses.
        DataInterface.getMemberTask(this);
    }
}
