/*
 * Switches one container between its own inflated children and four built-in pages (empty, error,
 * no network, loading) by toggling visibility. The pages are built in the constructor and added as
 * extra children after inflation, or on the first setStatus call when the layout is created in
 * code. Every setter that changes a page or status ends in setStatus, which is the single place
 * where visibility is decided. Error and no-network pages forward clicks to the listener held at
 * click time.
 */
package com.obrevo.walk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面状态布局：0 成功（显示布局里的内容），1 空数据，2 出错，3 无网络，4 加载中。
 * 出错和无网络时点击页面触发OnReloadListener。
 */
public class LoadingLayout extends FrameLayout {

    /**
     * The 0..4 range of these codes is also what setLoadingPage uses to tell a status apart from a
     * layout resource.
     */
    public static final int SUCCESS = 0;
    public static final int EMPTY = 1;
    public static final int ERROR = 2;
    public static final int NO_NETWORK = 3;
    public static final int LOADING = 4;

    /**
     * Filled once in onFinishInflate, so it stays empty for a layout built in code; setStatus
     * relies on that to detect the code-built case.
     */
    private final List<View> mContentViews = new ArrayList<>();
    private View mEmptyPage;
    private View mErrorPage;
    private View mNoNetworkPage;
    private View mLoadingPage;
    private TextView mEmptyText;
    private OnReloadListener mOnReloadListener;
    /**
     * Only takes effect when there is no content, because the whole layout would otherwise hide
     * its own children.
     */
    private boolean mCanInvisible;
    /**
     * Zero means no custom background; setLoadingPage checks this before applying it to a
     * replacement page.
     */
    private int mBackgroundRes;
    /**
     * Kept so that a status set before inflation, or before a page swap, can be reapplied
     * afterwards.
     */
    private int mStatus = SUCCESS;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    /**
     * Pages exist before inflation, so setEmptyText and the other setters are safe to call
     * straight after construction.
     */
    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEmptyPage = createTextPage("暂无数据", false);
        // Works because createTextPage adds the TextView as the page's first and only child.
        mEmptyText = (TextView) ((LinearLayout) mEmptyPage).getChildAt(0);
        mErrorPage = createTextPage("加载失败，点击重试", true);
        mNoNetworkPage = createTextPage("网络不可用，点击重试", true);
        mLoadingPage = createLoadingPage();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs before addStatePages so the state pages are never counted as content.
        for (int i = 0; i < getChildCount(); i++) {
            mContentViews.add(getChildAt(i));
        }
        addStatePages();
        // Reapplies whatever status was set before inflation finished; the default SUCCESS shows
        // the content.
        setStatus(mStatus);
    }

    private void addStatePages() {
        for (View page : new View[]{mEmptyPage, mErrorPage, mNoNetworkPage, mLoadingPage}) {
            // A page that already has a parent is skipped, because adding a view twice would
            // throw.
            if (page.getParent() == null) {
                addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
    }

    private View createTextPage(String text, boolean reload) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(Color.WHITE);
        page.setClickable(true);
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#999999"));
        tv.setGravity(Gravity.CENTER);
        page.addView(tv);
        if (reload) {
            // Reads mOnReloadListener on each click, so a listener set after construction still
            // receives reloads.
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnReloadListener != null) {
                        mOnReloadListener.onReload(v);
                    }
                }
            });
        }
        page.setVisibility(GONE);
        return page;
    }

    private View createLoadingPage() {
        LinearLayout page = new LinearLayout(getContext());
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(Color.WHITE);
        page.setClickable(true);
        page.addView(new ProgressBar(getContext()));
        page.setVisibility(GONE);
        return page;
    }

    public void setStatus(int status) {
        mStatus = status;
        // A layout with no content and no attached loading page has never been through
        // onFinishInflate, so the pages are attached here first.
        if (mContentViews.isEmpty() && mLoadingPage.getParent() == null) {
            // 代码中创建、尚未经过onFinishInflate
            addStatePages();
        }
        if (mCanInvisible && mContentViews.isEmpty()) {
            setVisibility(status == SUCCESS ? GONE : VISIBLE);
        }
        for (View content : mContentViews) {
            content.setVisibility(status == SUCCESS ? VISIBLE : GONE);
        }
        mEmptyPage.setVisibility(status == EMPTY ? VISIBLE : GONE);
        mErrorPage.setVisibility(status == ERROR ? VISIBLE : GONE);
        mNoNetworkPage.setVisibility(status == NO_NETWORK ? VISIBLE : GONE);
        mLoadingPage.setVisibility(status == LOADING ? VISIBLE : GONE);
    }

    /**
     * 自定义加载页：传布局资源时替换加载页，传状态值时切换到该状态
     */
    public void setLoadingPage(int layoutIdOrStatus) {
        // Values 0 to 4 switch the status. Anything else is inflated as a layout; Android resource
        // ids are far larger than 4.
        if (layoutIdOrStatus >= 0 && layoutIdOrStatus <= LOADING) {
            setStatus(layoutIdOrStatus);
            return;
        }
        // Inflating against this layout without attaching gives the view correct layout params; it
        // is added explicitly below.
        View page = LayoutInflater.from(getContext()).inflate(layoutIdOrStatus, this, false);
        if (mBackgroundRes != 0) {
            page.setBackgroundResource(mBackgroundRes);
        }
        page.setClickable(true);
        // Removes the previous loading page, built-in or custom, so only one is ever attached.
        if (mLoadingPage.getParent() != null) {
            removeView(mLoadingPage);
        }
        mLoadingPage = page;
        addView(mLoadingPage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Gives the new page the visibility of the current status, for example VISIBLE when
        // already LOADING.
        setStatus(mStatus);
    }

    /**
     * 为true时，不包裹内容的LoadingLayout在成功状态下整个隐藏（不占位置）
     */
    public void setCanInvisible(boolean canInvisible) {
        this.mCanInvisible = canInvisible;
    }

    /**
     * 各状态页的背景
     */
    public void setDefineBackgroundRes(int resId) {
        this.mBackgroundRes = resId;
        // Only the pages that exist now are changed; a loading page swapped in later picks up
        // mBackgroundRes in setLoadingPage.
        for (View page : new View[]{mEmptyPage, mErrorPage, mNoNetworkPage, mLoadingPage}) {
            page.setBackgroundResource(resId);
        }
    }

    public void setEmptyText(String text) {
        mEmptyText.setText(text);
    }

    public void setEmptyTextColor(int colorRes) {
        // Takes a color resource id and resolves it, not a color value.
        mEmptyText.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setOnReloadListener(OnReloadListener listener) {
        this.mOnReloadListener = listener;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
