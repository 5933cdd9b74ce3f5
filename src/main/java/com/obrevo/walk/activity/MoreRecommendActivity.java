/*
 * Shows two recommendation lists, products and themes, which both come from one request.
 * doBusiness sends the request with this activity as its callback. onSuccess sends the response
 * tagged 137 to parseMoreRecommend, which sets the loading layout status and passes each list to
 * its own parse method. That method builds a new adapter for a non-empty list, or hides the
 * section's container when the list is null or empty. Tapping a row opens its redirect URL through
 * WebUtils.jumpUrl. A network error, a non-10000 errcode or a parse exception sets status 3, and a
 * reload sets status 4 and sends the same request again.
 */
package com.obrevo.walk.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.MoreRecommendProductAdapter;
import com.obrevo.walk.adapter.MoreRecommendThemeAdapter;
import com.obrevo.walk.entity.MoreRecommendEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.nozzle.OnAnimationViewClickListener;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.AnimationImageView;
import com.obrevo.walk.view.LoadingLayout;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 更多推荐
 */
@ContentView(R.layout.activity_more_recommend)
public class MoreRecommendActivity extends BaseActivity implements
        OnAnimationViewClickListener, HttpCenter.XCallBack {

    /**
     * Back button; onAnimationClick finishes the activity when it is clicked.
     */
    @ViewInject(R.id.act_more_recommend_iv_back)
    private AnimationImageView mAIVBack;

    /**
     * Container of the product section, hidden when the product list is null or empty.
     */
    @ViewInject(R.id.act_more_recommend_ll_product)
    private LinearLayout mLLProduct;

    @ViewInject(R.id.act_more_recommend_product)
    private RecyclerView mRVRecommendProduct;

    /**
     * Container of the theme section, hidden when the theme list is null or empty.
     */
    @ViewInject(R.id.act_more_recommend_ll_theme)
    private LinearLayout mLLTheme;

    @ViewInject(R.id.act_more_recommend_theme)
    private RecyclerView mRVRecommendTheme;

    @ViewInject(R.id.act_more_recommend_ll_loading_layout)
    private LoadingLayout mLLoadingLayout;

    /**
     * Built anew on every successful parse of a non-empty product list, so a reload replaces the
     * rows instead of adding to them.
     */
    private MoreRecommendProductAdapter mMoreRecommendProductAdapter;

    private MoreRecommendThemeAdapter mMoreRecommendThemeAdapter;

    @Override
    protected void doInit() {
        initListener();
        initLoadingLayout();
    }

    private void initLoadingLayout() {
        // A retry sets status 4 and repeats the first request; its response returns through
        // onSuccess or onError just as the first one did.
        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLLoadingLayout.setStatus(4);
                DataInterface.getMoreRecommend(MoreRecommendActivity.this);
            }
        });
    }

    @Override
    protected void doBusiness() {
        // The response arrives later, through onSuccess or onError of this activity.
        DataInterface.getMoreRecommend(this);
    }

    private void initListener() {
        mAIVBack.setAnimationViewClickListener(this);
    }

    /**
     * 解析加载“推荐商品”数据
     */
    private void parseMoreProduct(List<MoreRecommendEntity.DataBean.ProductBean> dataList) {
        if (dataList != null && dataList.size() > 0) {
            // The adapter gets the same list the click listener reads, so a clicked position maps
            // straight to an entry of dataList.
            mMoreRecommendProductAdapter = new MoreRecommendProductAdapter(R.layout.item_more_recommend_product, dataList);
            mRVRecommendProduct.setHasFixedSize(true);
            // Two columns: for example, six products fill three rows of two.
            GridLayoutManager manager = new GridLayoutManager(this, 2);
            mRVRecommendProduct.setLayoutManager(manager);
            mRVRecommendProduct.setNestedScrollingEnabled(false);
            mRVRecommendProduct.setAdapter(mMoreRecommendProductAdapter);

            //推荐商品列表点击事件
            mMoreRecommendProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    WebUtils.jumpUrl(MoreRecommendActivity.this, dataList.get(position).getAppRedirectUrl(), null);
                }
            });
        } else {
            // With no products, only the product container is hidden, and the theme section is
            // still filled on its own.
            mLLProduct.setVisibility(View.GONE);
        }
    }

    /**
     * 解析加载“推荐主题”数据
     */
    private void parseMoreTheme(List<MoreRecommendEntity.DataBean.SpecialTopicBean> dataList) {
        if (dataList != null && dataList.size() > 0) {
            mMoreRecommendThemeAdapter = new MoreRecommendThemeAdapter(R.layout.item_more_recommend_theme, dataList);
            mRVRecommendTheme.setHasFixedSize(true);
            // Themes use a single-column vertical list, unlike the two-column product grid.
            LinearLayoutManager manager = new LinearLayoutManager(this);
            mRVRecommendTheme.setLayoutManager(manager);
            mRVRecommendTheme.setNestedScrollingEnabled(false);
            mRVRecommendTheme.setAdapter(mMoreRecommendThemeAdapter);

            //推荐主题列表点击事件
            mMoreRecommendThemeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    WebUtils.jumpUrl(MoreRecommendActivity.this, dataList.get(position).getAppRedirectUrl(), null);
                }
            });
        } else {
            // With no themes, only the theme container is hidden, and the product section is left
            // as filled.
            mLLTheme.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationClick(View view) {
        switch (view.getId()) {
            case R.id.act_more_recommend_iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(String result, int tag) {
        // Only tag 137 is handled; responses with any other tag are ignored.
        switch (tag) {
            case 137:
                parseMoreRecommend(result);
                break;
        }
    }

    @Override
    public void onError(Throwable throwable, int i) {
        // Any failed request sets status 3, the same status used for a bad errcode or a parse
        // exception.
        mLLoadingLayout.setStatus(3);
    }

    @Override
    public void onCancelled(int i) {

    }

    /**
     * Fills both sections only when the parsed errcode is 10000; any exception during parsing or
     * filling is caught below.
     */
    private void parseMoreRecommend(String result) {
        try {
            MoreRecommendEntity entity = JsonParserUtil.getSingleBean(result, MoreRecommendEntity.class);
            // Any errcode other than 10000 sets status 3 and leaves both sections as they were.
            if (entity.getErrcode() == 10000) {
                // Status 0 is set before the lists are filled. If getData() returns null, the next
                // call throws, and the catch then sets status 3 over it.
                mLLoadingLayout.setStatus(0);
                parseMoreProduct(entity.getData().getProduct());
                parseMoreTheme(entity.getData().getSpecialTopic());
            } else {
                mLLoadingLayout.setStatus(3);
            }

        } catch (Exception e) {
            e.printStackTrace();
            mLLoadingLayout.setStatus(3);
        }

    }
}
