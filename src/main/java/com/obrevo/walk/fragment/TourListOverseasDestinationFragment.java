/*
 * Shows overseas destinations in a four-column grid and reports taps through EventBus. doBusiness
 * requests the list from the network on every call. A reply with request code 100 goes to
 * parseOverseasDestination, which appends valid entries and saves the raw reply under
 * "overseasDestination". When a request fails with code 204, the fragment checks connectivity:
 * with a network it shows loading status 2, and without one it parses the cached copy and shows
 * status 3. Tapping the root layout posts MessageNotice 9, and tapping an item posts MessageNotice
 * 10 with the destination's id and name.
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
import com.obrevo.walk.util.NetworkUtils;
import com.obrevo.walk.util.SPUtil;
import com.obrevo.walk.view.ExceptionView;
import com.obrevo.walk.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_tour_list_overseas_destination)
public class TourListOverseasDestinationFragment extends BaseFragment implements HttpCenter.XCallBack,View.OnClickListener {


    @ViewInject(R.id.frag_tour_list_overseas_destination_rl_root)
    private RelativeLayout mRLRoot;

    @ViewInject(R.id.frag_tour_list_overseas_destination_rv_list)
    private RecyclerView mRVOverseaList;

    @ViewInject(R.id.frag_tour_list_overseas_destination_ll_loading_layout)
    private LoadingLayout mLLoadingLayout;

    private TourListDestinationAdapter mDestinationAdapter;
    /**
     * Backing list shared with the adapter; every successful parse appends to it, and nothing in
     * this fragment clears it.
     */
    private List<TourListDestinationEntity.DataBeanX.DataBean> mDestinationList = new ArrayList<>();
    @Override
    protected void doInit() {
        initRecycleView();
        initLoadingLayout();
        initListener();
    }

    private void initListener(){
        mRLRoot.setOnClickListener(this);
    }

    private void initLoadingLayout(){
        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Status 4 is set before the request, as in the initial setup; items are not
                // cleared, so a successful reload appends to what is already shown.
                mLLoadingLayout.setStatus(4);
                DataInterface.getOverseaDestinationList(TourListOverseasDestinationFragment.this);
            }
        });
        mLLoadingLayout.setStatus(4);
    }
    private void initRecycleView(){
        mDestinationAdapter = new TourListDestinationAdapter(R.layout.item_tour_list_destination_search_condition,mDestinationList);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        mRVOverseaList.setLayoutManager(manager);
        // 设置空页面
        mDestinationAdapter.setEmptyView(ExceptionView.getExceptionView(getActivity(), R.mipmap.exception_no_record, "没有相关内容"));
        // 设置初始化动画
        mDestinationAdapter.openLoadAnimation();

        mRVOverseaList.setAdapter(mDestinationAdapter);

        // 设置点击回调
        mDestinationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    TourListDestinationEntity.DataBeanX.DataBean dataBean = (TourListDestinationEntity.DataBeanX.DataBean) mDestinationAdapter.getItem(position);
                    // Same notice type and fields as the domestic list posts: the id goes in
                    // param1 and the name in param2.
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

    /**
     * Only errcode 10000 with a non-empty inner list appends items and refreshes the cache, so an
     * empty or failed reply keeps the previous cached copy. Status 0 follows any parse that does
     * not throw; on an exception the trace is printed and the status is left as it was.
     */
    private void parseOverseasDestination(String strOverseasData){
        try{
            TourListDestinationEntity tourListDestinationEntity = JsonParserUtil.getSingleBean(strOverseasData, TourListDestinationEntity.class);
            if (tourListDestinationEntity.getErrcode() == 10000){
                if (tourListDestinationEntity.getData().getData().size() > 0){
                    mDestinationAdapter.addData(tourListDestinationEntity.getData().getData());
                    //加入到本地缓存
                    SPUtil.saveDestinationData(getActivity(),"overseasDestination",strOverseasData);
                }
            }
            mLLoadingLayout.setStatus(0);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void doBusiness() {
        // No preloaded string is checked here, so every call starts a request.
        DataInterface.getOverseaDestinationList(TourListOverseasDestinationFragment.this);
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        switch(requestCode){
            case 100:
                parseOverseasDestination(result);
                break;
        }
    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        switch(requestCode){
            case 204:
                // Connectivity decides the fallback: a failure while online shows status 2 and
                // does not touch the cache.
                if (NetworkUtils.isNetworkAvailable(getActivity())){
                    mLLoadingLayout.setStatus(2);
                }else{
                    // When parsing the cache succeeds it sets status 0, and the next line replaces
                    // that with 3 in every case.
                    String strOverseasData = SPUtil.getDestinationData(getActivity(), "overseasDestination");
                    parseOverseasDestination(strOverseasData);
                    mLLoadingLayout.setStatus(3);
                }
                break;
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.frag_tour_list_overseas_destination_rl_root:
                // Posts notice type 9 for a tap on the root layout.
                EventBus.getDefault().post(new MessageNotice(9));
                break;
        }
    }

}
