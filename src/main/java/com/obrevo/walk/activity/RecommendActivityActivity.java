/*
 * Shows a list of activities for the hotel named by the intent's "hotelId", with a loading layout
 * in front of it. doBusiness sends the request, onSuccess sends callback 168 to the parser, and
 * the parser builds the adapter and wires item clicks. Each item click opens the item's detail
 * link in the in-app web view. Status 4 is set while loading, 0 once a reply is handled, and 2 on
 * request or parse failure, and the reload listener retries through doBusiness.
 */
package com.obrevo.walk.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.RecommendActivityAdapter;
import com.obrevo.walk.entity.OneKeyTravelRecommendActivityEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.LoadingLayout;

import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 类描述：一键出行首页活动列表页面
 *
 */
@ContentView(R.layout.activity_recommend_activity)
public class RecommendActivityActivity extends BaseActivity implements HttpCenter.XCallBack , View.OnClickListener{

    @ViewInject(R.id.activity_recommend_activity_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_choice_recommend_rv_list)
    private RecyclerView mRVRecommendActivity;
    @ViewInject(R.id.act_recommend_activity_loading_layout)
    private LoadingLayout mLLoadingLayout;

    private RecommendActivityAdapter mRecommendActivityAdapter;

    /**
     * Taken from the intent's "hotelId" extra and sent unchanged with the request.
     */
    private String mHotelId;

    @Override
    protected void doInit() {
        // initParam runs first so that mHotelId is set before doBusiness sends the request.
        initParam();
        initListener();
        initLoadingLayout();
    }

    private void initListener() {
        mIVBack.setOnClickListener(this);
    }

    private void initParam(){
        mHotelId = getIntent().getStringExtra("hotelId");
    }

    /**
     * 初始化加载过程
     */
    private void initLoadingLayout() {
        mLLoadingLayout.setStatus(4);
        // A reload puts the layout back into the loading status and sends the same request again
        // with the stored hotel id.
        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLLoadingLayout.setStatus(4);
                doBusiness();
            }
        });
        mLLoadingLayout.setStatus(4);
    }

    /**
     * 解析活动信息实体
     */
    private void parseOneKeyTravelRecommendActivity(String result){
        try {
            final OneKeyTravelRecommendActivityEntity oneKeyTravelRecommendActivityEntity = JsonParserUtil.getSingleBean(result, OneKeyTravelRecommendActivityEntity.class);
            if (oneKeyTravelRecommendActivityEntity.getErrcode() == 10000) {
                // A new adapter is created on every successful reply, replacing any previous list.
                mRecommendActivityAdapter = new RecommendActivityAdapter(R.layout.item_recommend_activity_list_layout,oneKeyTravelRecommendActivityEntity.getData());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                mRVRecommendActivity.setLayoutManager(linearLayoutManager);
                mRVRecommendActivity.setAdapter(mRecommendActivityAdapter);
                mRecommendActivityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        HashMap<String,String> hashMap = new HashMap<>();
                        // The item's srcType is passed as the "hasHeader" option, and position
                        // indexes the same list the adapter shows.
                        hashMap.put("hasHeader", oneKeyTravelRecommendActivityEntity.getData().get(position).getSrcType());
                        WebUtils.jumpUrl(RecommendActivityActivity.this, oneKeyTravelRecommendActivityEntity.getData().get(position).getDetailSrc(), hashMap);
                    }
                });
            } else {
                // Non-10000 replies show the server message, and status 0 is still set below, so
                // no retry prompt appears.
                ToastUtil.showError(this,oneKeyTravelRecommendActivityEntity.getMessage());
            }
            mLLoadingLayout.setStatus(0);
        }catch (Exception e){
            e.printStackTrace();
            // A parse or null-data exception switches to status 2, where onReload can retry.
            mLLoadingLayout.setStatus(2);
        }
    }

    @Override
    protected void doBusiness() {
        DataInterface.getOneKeyTravelRecommendActivity(this,mHotelId,null);
    }

    @Override
    public void onSuccess(String result, int type) {
        switch (type){
            case 168:
                parseOneKeyTravelRecommendActivity(result);
                break;
        }
    }

    @Override
    public void onError(Throwable ex, int type) {
        // Request failures use the same status as parse failures, so both can be retried.
        mLLoadingLayout.setStatus(2);
    }

    @Override
    public void onCancelled(int type) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_recommend_activity_iv_back:
                finish();
                break;
        }
    }
}
