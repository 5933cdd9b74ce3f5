/*
 * Shows a paged list of member growth-value records and a help link. doBusiness requests page 1,
 * and replies with request code 153 go to parseGrowValue. That method appends records to
 * mGrowValueDataList, the same list the adapter was built on, and stores the total page count. The
 * load-more callback advances mPageNum and requests the next page only while it stays within
 * mTotalNum. A failed later page steps the counter back, so the next scroll asks for the same page
 * again.
 */
package com.obrevo.walk.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.GrowValueAdapter;
import com.obrevo.walk.entity.GrowValueEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.ExceptionView;
import com.obrevo.walk.view.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_grow_value)
public class GrowValueActivity extends BaseActivity implements View.OnClickListener,
        HttpCenter.XCallBack {

    //返回
    @ViewInject(R.id.grow_value_title_iv_back)
    private ImageView mIVBack;
    //成长值说明
    @ViewInject(R.id.grow_value_iv_question)
    private ImageView mIVGrowQuestion;
    @ViewInject(R.id.grow_value_rv_list)
    private RecyclerView mRVGrowValue;
    //适配器
    private GrowValueAdapter mGrowValueAdapter;
    //当前页,总页数
    private int mPageNum = 1;
    /**
     * Stays 0 until the first reply, so a load-more before then makes page 2 exceed it and ends
     * loading without a request.
     */
    private int mTotalNum = 0;
    //数据
    private List<GrowValueEntity.DataBean.ContentBean> mGrowValueDataList = new ArrayList<>();

    @Override
    protected void doInit() {
        initListener();
        initGrowAdapter();
    }

    private void initGrowAdapter() {
        // The adapter shares mGrowValueDataList, so parseGrowValue appends to that list and calls
        // notifyDataSetChanged rather than passing new data in.
        mGrowValueAdapter = new GrowValueAdapter(R.layout.item_layout_grow_value, mGrowValueDataList);
        mGrowValueAdapter.setLoadMoreView(new LoadMoreView());
        //添加异常布局
        mGrowValueAdapter.setEmptyView(ExceptionView.getExceptionView(GrowValueActivity.this, R.mipmap.exception_no_record, "没有相关内容"));
        //设置加载更多
        mGrowValueAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with 3 total pages, scrolling requests pages 2 and 3; the next scroll
                // makes mPageNum 4, which exceeds mTotalNum and ends loading.
                ++mPageNum;
                if (mPageNum <= mTotalNum) {
                    DataInterface.getMemberGrowValue(GrowValueActivity.this, mPageNum);
                } else {
                    mGrowValueAdapter.loadMoreEnd();
                }
            }
        }, mRVGrowValue);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRVGrowValue.setLayoutManager(linearLayoutManager);
        mRVGrowValue.setAdapter(mGrowValueAdapter);
    }


    private void initListener() {
        mIVBack.setOnClickListener(this);
        mIVGrowQuestion.setOnClickListener(this);
    }

    @Override
    protected void doBusiness() {
        DataInterface.getMemberGrowValue(this, mPageNum);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.grow_value_title_iv_back: {
                finish();
            }
            break;
            case R.id.grow_value_iv_question: {
                goToMemberQuestion();
            }
            break;
            default:
                break;
        }
    }

    //跳转会员说明页面
    private void goToMemberQuestion() {
        WebUtils.jumpUrl(this, "https://webapp.example/webapp-h5/#/member/method?comeFrom=app", null);
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        switch (requestCode) {
            case 153: {
                parseGrowValue(result);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        // Only later pages roll back; a failed first page leaves mPageNum at 1 and the list empty.
        if (requestCode == 153 && mPageNum > 1) {
            --mPageNum;
            mGrowValueAdapter.loadMoreFail();
        }
    }

    @Override
    public void onCancelled(int requestCode) {
    }

    private void parseGrowValue(String result) {
        try {
            GrowValueEntity entity = JsonParserUtil.getSingleBean(result, GrowValueEntity.class);
            if (entity.getErrcode() == 10000) {
                //总页数
                mTotalNum = entity.getData().getTotalPages();
                // A non-empty page is appended and loading is marked complete; an empty page ends
                // loading.
                if (entity.getData().getContent().size() > 0) {
                    mGrowValueDataList.addAll(entity.getData().getContent());
                    mGrowValueAdapter.notifyDataSetChanged();
                    mGrowValueAdapter.loadMoreComplete();
                } else {
                    mGrowValueAdapter.loadMoreEnd();
                }
                // A list that is still empty after the reply also ends loading.
                if (mGrowValueDataList.size() <= 0) {
                    mGrowValueAdapter.loadMoreEnd();
                }
            } else {
                // Any errcode other than 10000 shows the message and closes the screen. Network
                // errors on later pages are handled in onError.
                ToastUtil.showError(this, (String) entity.getMessage());
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
