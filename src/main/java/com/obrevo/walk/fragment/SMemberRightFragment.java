/*
 * Shows member cards in two lists: one for cards the user already owns, in a header above the main
 * list, and a paged list of all other cards. onResume and the reload handler ask for page 1 with
 * mIsReload set, and load-more asks for the next page with mIsReload cleared. parseSMember then
 * replaces or appends the list, removing any card the user already owns, and switches the
 * LoadingLayout status. Tapping either list opens mBuyMemberUrl with the tapped card's id
 * appended.
 */
package com.obrevo.walk.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.SMemberCardAdapter;
import com.obrevo.walk.adapter.SMemberHadBuyCardAdapter;
import com.obrevo.walk.entity.SMemberCardEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.LogOutUtil;
import com.obrevo.walk.util.MaterialDialogUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.LoadingLayout;
import com.obrevo.walk.view.MediumBoldTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout and the two annotated views are bound through xUtils annotations, and doInit
 * dereferences both, so they must be injected before doInit runs.
 */
@ContentView(R.layout.fragment_smember_right)
public class SMemberRightFragment extends BaseFragment implements HttpCenter.XCallBack{

    @ViewInject(R.id.frag_smember_right_rv_all_card_list)
    private RecyclerView mRVList;
    @ViewInject(R.id.frag_smember_right_loading_layout)
    private LoadingLayout mLoadingLayout;

    private View mHeaderView;
    private LinearLayout mLLMyCard;
    private RecyclerView mRVHadBuyCardList;
    private SMemberCardAdapter mSMemberCardAdapter;
    private SMemberHadBuyCardAdapter mSMemberHadBuyCardAdapter;
    private MediumBoldTextView mTVAllCardTitle;
    /**
     * The page to request next; reset to 1 on resume and on reload, and increased before each
     * load-more request.
     */
    private int mPageNo = 1;
    /**
     * Tells parseSMember whether to replace the list (true) or append to it (false).
     */
    private boolean mIsReload;
    /**
     * Comes from the latest response; an item tap before the first response concatenates null with
     * the id.
     */
    private String mBuyMemberUrl;

    @Override
    protected void doInit() {
        // The header must be inflated first, because both adapter setups use views from it and the
        // main adapter adds it as a header.
        initHeaderView();
        initLoadingLayout();
        initMemberCardAdapter();
        initHadBuyCardAdapter();
    }

    private void initLoadingLayout() {
        mLoadingLayout.setDefineBackgroundRes(R.mipmap.member_right_background);
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Sets the reload status on the loading layout, then requests page 1 in replace
                // mode.
                mLoadingLayout.setStatus(4);
                mPageNo = 1;
                mIsReload = true;
                DataInterface.getSMemberCard(SMemberRightFragment.this, mPageNo);
            }
        });
    }

    private void initHeaderView() {
        // Inflated without a parent, since the adapter attaches it as a header view.
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_smember_right_header,null);
        mLLMyCard = (LinearLayout) mHeaderView.findViewById(R.id.frag_smember_right_header_ll_my_card);
        mRVHadBuyCardList = (RecyclerView) mHeaderView.findViewById(R.id.frag_smember_right_header_rv_had_buy_list);
        mTVAllCardTitle = (MediumBoldTextView)mHeaderView.findViewById(R.id.frag_smember_right_header_tv_all_card_title);
    }

    private void initHadBuyCardAdapter() {
        mSMemberHadBuyCardAdapter = new SMemberHadBuyCardAdapter(R.layout.item_smember_had_buy_layout,new ArrayList<SMemberCardEntity.DataBean.UserMemberInfoBean>());
        mRVHadBuyCardList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRVHadBuyCardList.setAdapter(mSMemberHadBuyCardAdapter);
        mSMemberHadBuyCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isRequestClickAllowed()){
                    WebUtils.jumpUrl(getActivity(),mBuyMemberUrl+
                            mSMemberHadBuyCardAdapter.getData().get(position).getId(),null);
                }
            }
        });
    }

    private void initMemberCardAdapter() {
        mSMemberCardAdapter = new SMemberCardAdapter(R.layout.item_smember_normal_card,new ArrayList<SMemberCardEntity.DataBean.AllSInfoBean>());
        mRVList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSMemberCardAdapter.addHeaderView(mHeaderView);
        mRVList.setAdapter(mSMemberCardAdapter);
        mSMemberCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isRequestClickAllowed()){
                    WebUtils.jumpUrl(getActivity(),mBuyMemberUrl+
                            mSMemberCardAdapter.getData().get(position).getId(),null);
                }
            }
        });
        mSMemberCardAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mIsReload = false;
                // The page number rises before the request, and it is not rolled back if the
                // request fails.
                mPageNo++;
                DataInterface.getSMemberCard(SMemberRightFragment.this, mPageNo);
            }
        }, mRVList);

    }

    @Override
    protected void doBusiness() {

    }

    @Override
    public void onSuccess(String result, int api) {
        switch (api) {
            case 229:
                parseSMember(result);
                break;
            default:
                break;
        }
    }

    private void parseSMember(String result) {
        try {
            SMemberCardEntity sMemberCardEntity = JsonParserUtil.getSingleBean(result, SMemberCardEntity.class);
            if (sMemberCardEntity.getErrcode() == 10000) {

                // The owned-card list only changes when the response has entries; an empty result
                // hides the section but keeps the old adapter data.
                if (sMemberCardEntity.getData().getUserMemberInfo().size() > 0){
                    mSMemberHadBuyCardAdapter.setNewData(sMemberCardEntity.getData().getUserMemberInfo());
                    mLLMyCard.setVisibility(View.VISIBLE);
                }else {
                    mLLMyCard.setVisibility(View.GONE);
                }

                mBuyMemberUrl = sMemberCardEntity.getData().getBuyMemberUrl();
                // Counted before distinguish removes owned cards, so loading only ends when the
                // server returns an empty page; for example, 3 cards with 2 owned gives pageSize
                // 3, adds 1 item and keeps loading more.
                int pageSize = sMemberCardEntity.getData().getAllSInfo().size();

                if (mIsReload) {
                    mSMemberCardAdapter.setNewData(distinguish(sMemberCardEntity));
                    mSMemberCardAdapter.notifyDataSetChanged();
                    mSMemberCardAdapter.loadMoreComplete();
                } else {
                    mSMemberCardAdapter.addData(distinguish(sMemberCardEntity));
                    mSMemberCardAdapter.notifyDataSetChanged();
                    mSMemberCardAdapter.loadMoreComplete();
                }

                if (pageSize == 0) {
                    mSMemberCardAdapter.loadMoreEnd();
                }
                // Status 0 first, then status 1 only when both the main list and the owned list
                // are empty; the all-cards title is hidden whenever the main list is empty.
                mLoadingLayout.setStatus(0);
                if (mSMemberCardAdapter.getData().size() == 0) {
                    mTVAllCardTitle.setVisibility(View.GONE);
                    if (mSMemberHadBuyCardAdapter.getData().size() == 0){
                        mLoadingLayout.setStatus(1);
                    }
                }

            // When needPopup is 0, the popup shows the card name and reason, and updatePopInfo is
            // called with 2; this check runs only for a 10000 response.
            if (sMemberCardEntity.getData().getPopupInfo() != null){
                if ( sMemberCardEntity.getData().getPopupInfo().getNeedPopup()==0){
                    MaterialDialogUtil.showGetCardDialog(getActivity(),sMemberCardEntity.getData().getPopupInfo().getMemberInfoName(),
                            sMemberCardEntity.getData().getPopupInfo().getGiveReason());
                    DataInterface.updatePopInfo(this, 2);
                }

            }

            } else if (sMemberCardEntity.getErrcode() == 50001) {
                // A 50001 response logs the user out and closes the activity; any other code sets
                // status 2.
                LogOutUtil.logOutAndFinsh(getActivity());
            } else {
                mLoadingLayout.setStatus(2);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 去重
     */
    private List<SMemberCardEntity.DataBean.AllSInfoBean> distinguish(SMemberCardEntity sMemberCardEntity){
        // The map's keys are the owned card ids, and only key presence is checked, so every value
        // is simply the whole owned list.
        if (sMemberCardEntity.getData().getUserMemberInfo().size() > 0) {
            Map<String, List<SMemberCardEntity.DataBean.UserMemberInfoBean>> entityMap =
                    new HashMap<String, List<SMemberCardEntity.DataBean.UserMemberInfoBean>>();
            for (int i = 0; i < sMemberCardEntity.getData().getUserMemberInfo().size();i++){
                entityMap.put(sMemberCardEntity.getData().getUserMemberInfo().get(i).getId(),
                        sMemberCardEntity.getData().getUserMemberInfo());
            }
            // The response's own list is filtered in place and returned; for owned ids {a, c} and
            // cards {a, b, c, d}, the result is {b, d}.
            List<SMemberCardEntity.DataBean.AllSInfoBean> memberCardEntities = sMemberCardEntity.getData().getAllSInfo();
            Iterator<SMemberCardEntity.DataBean.AllSInfoBean> it = memberCardEntities.iterator();
            while (it.hasNext()) {
                String curId = it.next().getId();
                List<SMemberCardEntity.DataBean.UserMemberInfoBean> userMemberInfo = entityMap.get(curId);
                if (userMemberInfo != null) {
                    //移除相同的
                    it.remove();
                }
            }

            return memberCardEntities;
        } else {
            return sMemberCardEntity.getData().getAllSInfo();
        }

    }

    @Override
    public void onError(Throwable ex, int api) {
        switch (api) {
            case 229:
                // Any failed 229 request, including a load-more, switches the whole layout to
                // status 2.
                mLoadingLayout.setStatus(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancelled(int api) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every time the fragment comes back to the front, the list is rebuilt from page 1 in
        // replace mode.
        mIsReload = true;
        mPageNo = 1;
        DataInterface.getSMemberCard(this, mPageNo);
    }
}
