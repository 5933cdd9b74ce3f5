/*
 * Shows domestic destinations in a four-column grid and reports taps through EventBus instead of
 * handling them itself. The data comes either from a string handed in by setChinaData before
 * doBusiness runs, or from a network request when no string was given. Both paths go through
 * parseDestination, which also saves a valid, non-empty reply under the cache key
 * "chinaDestination". When a handled request error occurs, the cached copy is parsed once, guarded
 * by mISHadLoad. Tapping the root layout posts MessageNotice 9, and tapping an item posts
 * MessageNotice 10 carrying the destination's id and name.
 */
package com.obrevo.walk.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.TourListDestinationAdapter;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.entity.TourListDestinationEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.SPUtil;
import com.obrevo.walk.view.ExceptionView;
import com.obrevo.walk.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_tour_list_china_destination)
public class TourListChinaDestinationFragment extends BaseFragment implements HttpCenter.XCallBack,View.OnClickListener{

    @ViewInject(R.id.frag_tour_list_china_destination_rl_root)
    private RelativeLayout mRLRoot;

    @ViewInject(R.id.frag_tour_list_china_destination_rv_list)
    private RecyclerView mRVChinaList;

    @ViewInject(R.id.frag_tour_list_china_destination_ll_loading_layout)
    private LoadingLayout mLLoadingLayout;

    private TourListDestinationAdapter mDestinationAdapter;

    private List<TourListDestinationEntity.DataBeanX.DataBean> mChinaDestinationList = new ArrayList<>();
    /**
     * Preloaded JSON reply; when it is non-null, doBusiness parses it instead of making a request.
     */
    private String mStrChinaDestinationData;
    /**
     * Set after the cached data is first parsed in onError, so later errors do not append the same
     * entries again.
     */
    private boolean mISHadLoad;
    @Override
    protected void doInit() {
        initRecyclerView();
        initLoadingLayout();
        initListener();
    }

    public void setChinaData(String strChinaData){
        // Takes effect only if called before doBusiness runs.
        mStrChinaDestinationData = strChinaData;
    }
    private void initListener(){
        mRLRoot.setOnClickListener(this);
    }

    private void initRecyclerView(){
        mDestinationAdapter = new TourListDestinationAdapter(R.layout.item_tour_list_destination_search_condition,mChinaDestinationList);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        mRVChinaList.setLayoutManager(manager);
        // 设置空页面
        mDestinationAdapter.setEmptyView(ExceptionView.getExceptionView(getActivity(), R.mipmap.exception_no_record, "没有相关内容"));
        // 设置初始化动画
        mDestinationAdapter.openLoadAnimation();

        mRVChinaList.setAdapter(mDestinationAdapter);

        // 设置点击回调
        mDestinationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    TourListDestinationEntity.DataBeanX.DataBean dataBean = (TourListDestinationEntity.DataBeanX.DataBean) mDestinationAdapter.getItem(position);
                    // Notice type 10 carries the chosen destination's id in param1 and its name in
                    // param2.
                    MessageNotice messageNotice = new MessageNotice(10);
                    messageNotice.setParam1(dataBean.getId());
                    messageNotice.setParam2(dataBean.getName());
                    EventBus.getDefault().post(messageNotice);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void initLoadingLayout(){
        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLLoadingLayout.setStatus(4);
                // Reload only repeats the request; the list is not cleared first, so a successful
                // reply adds to any items already shown.
                DataInterface.getChinaDestinationList(TourListChinaDestinationFragment.this);
            }
        });
        mLLoadingLayout.setStatus(4);
    }

    /**
     * Appends items only when errcode is 10000 and the inner list is non-empty, and only then
     * caches the raw string, so an empty or failed reply never overwrites the cache. Status 0 is
     * set whenever parsing does not throw; an exception is printed and leaves the status
     * unchanged.
     */
    private void parseDestination(String strChinaData){
        try {
            TourListDestinationEntity tourListDestinationEntity = JsonParserUtil.getSingleBean(strChinaData, TourListDestinationEntity.class);
            if (tourListDestinationEntity.getErrcode() == 10000){
                if (tourListDestinationEntity.getData().getData().size() > 0){
                    mDestinationAdapter.addData(tourListDestinationEntity.getData().getData());
                    mDestinationAdapter.loadMoreComplete();

                    //加入到本地缓存
                    SPUtil.saveDestinationData(getActivity(),"chinaDestination",strChinaData);
                }
            }
            mLLoadingLayout.setStatus(0);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    @Override
    protected void doBusiness() {
        // Both branches end in parseDestination, either at once or when the request's reply
        // arrives.
        if (mStrChinaDestinationData != null){
            parseDestination(mStrChinaDestinationData);
        }else {
            DataInterface.getChinaDestinationList(TourListChinaDestinationFragment.this);
        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        switch(requestCode){
            // Replies with request code 99 are parsed; all others are ignored.
            case 99:
                parseDestination(result);
                break;
        }
    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        switch(requestCode){
            case 9:
                if (!mISHadLoad){
                    // Falls back to the string last saved under "chinaDestination" by
                    // parseDestination.
                    String strOverseasData = SPUtil.getDestinationData(getActivity(), "chinaDestination");
                    parseDestination(strOverseasData);
                    // loadMoreEnd is called after the cached data is parsed, marking load-more as
                    // finished.
                    mDestinationAdapter.loadMoreEnd();
                    mISHadLoad = true;
                }
                // Status 2 is set even after cached items were shown, and it replaces the 0 set by
                // parseDestination.
                mLLoadingLayout.setStatus(2);
                break;
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.frag_tour_list_china_destination_rl_root:
                // Notice type 9 is posted for a tap on the root layout that no child view
                // consumes.
                EventBus.getDefault().post(new MessageNotice(9));
                break;
            default:
                break;
        }
    }
}
