/*
 * Lists community-level push messages for the hotel id passed in the "hotelId" intent extra.
 * doInit reads the id, wires the back button and sets the loading layout to status 4. doBusiness
 * then requests the list, and parseOneKeyTravelCommunityInfo fills the RecyclerView and opens an
 * item's detail page on tap. Request errors or parse failures set status 2, and a reload repeats
 * doBusiness with the same id.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.CommunityInfoAdapter;
import com.obrevo.walk.entity.CommunityInfoEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.LoadingLayout;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 一键出行--小区级消息推送列表页面
 */
@ContentView(R.layout.activity_one_key_travel_community_info_list)
public class OneKeyTravelCommunityInfoListActivity extends BaseActivity implements HttpCenter.XCallBack,
        View.OnClickListener {
    @ViewInject(R.id.act_community_info_list_rv_list)
    private RecyclerView mRVCommunityInfo;
    @ViewInject(R.id.act_community_info_list_loading_layout)
    private LoadingLayout mLLoadingLayout;
    @ViewInject(R.id.act_one_key_travel_community_info_iv_back)
    private ImageView mIVBack;
    //住宿信息ID
    private String mHotelId;

    @Override
    protected void doInit() {
        initParam();
        initListener();
        initLoadingLayout();
    }

    private void initLoadingLayout() {
        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLLoadingLayout.setStatus(4);
                // Calls doBusiness directly, so a reload repeats the same request with the same
                // hotel id.
                doBusiness();
            }
        });
        mLLoadingLayout.setStatus(4);
    }

    private void initListener() {
        mIVBack.setOnClickListener(this);
    }

    private void initParam() {
        Intent intent = getIntent();
        mHotelId = intent.getStringExtra("hotelId");
    }

    @Override
    protected void doBusiness() {
        //获取小区级消息推送列表
        DataInterface.getOneKeyTravelCommunityInfoList(this, mHotelId, null);
    }

    @Override
    public void onSuccess(String result, int type) {
        switch (type) {
            case 172:
                //获取小区消息推送列表
                parseOneKeyTravelCommunityInfo(result);
                break;
            default:
                break;
        }
    }

    private void parseOneKeyTravelCommunityInfo(String result) {
        try {
            CommunityInfoEntity communityInfoEntity = JsonParserUtil.getSingleBean(result, CommunityInfoEntity.class);
            // Errcode 10000 with an empty list counts as a failure here and shows the server
            // message as a toast. The layout still goes to status 0 in both branches.
            if (communityInfoEntity.getErrcode() == 10000 && communityInfoEntity.getData().size() > 0) {
                //返回成功且列表不为空
                CommunityInfoAdapter infoAdapter
                        = new CommunityInfoAdapter(R.layout.item_community_info, communityInfoEntity.getData());
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                //禁用RecyclerView的嵌套滚动
                mRVCommunityInfo.setNestedScrollingEnabled(false);
                mRVCommunityInfo.setLayoutManager(layoutManager);
                mRVCommunityInfo.setAdapter(infoAdapter);
                // The listener reads the same list that was given to the adapter, so position
                // indexes it directly; the page to open comes from the item's detail source.
                infoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        //点击跳转至详情
                        WebUtils.jumpUrl(OneKeyTravelCommunityInfoListActivity.this,
                                communityInfoEntity.getData().get(position).getDetailSrc(), null);
                    }
                });
            } else {
                ToastUtil.showError(this, communityInfoEntity.getMessage());
            }
            mLLoadingLayout.setStatus(0);
        } catch (Exception e) {
            e.printStackTrace();
            // Parse failures and a null data list end here and show status 2 rather than an empty
            // list.
            mLLoadingLayout.setStatus(2);
        }
    }

    @Override
    public void onError(Throwable ex, int type) {
        mLLoadingLayout.setStatus(2);
    }

    @Override
    public void onCancelled(int type) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_one_key_travel_community_info_iv_back:
                //返回
                finish();
                break;
            default:
                break;
        }
    }
}
