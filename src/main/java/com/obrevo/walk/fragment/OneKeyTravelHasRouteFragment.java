/*
 * Shows the user's one-key travel orders in a RecyclerView, loaded over HTTP. doInit wires the
 * back button and puts the loading layout into status 4, then doBusiness sends the list request
 * with this fragment as callback. onSuccess sends responses with request code 171 to
 * parseOneKeyTravelList, which builds a fresh adapter with one extra placeholder row and installs
 * click handlers. The handlers read fields from the parsed entity by adapter position, then open a
 * web page, open the detail activity, or show a checkout dialog that leads to the phone dialer. An
 * errcode other than 10000, or an empty list, posts MessageNotice 19 on EventBus instead of
 * building the list.
 */
package com.obrevo.walk.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.walk.R;
import com.obrevo.walk.activity.OneKeyTravelDetailActivity;
import com.obrevo.walk.adapter.OneKeyTravelListAdapter;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.entity.OneKeyTravelListEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.LoadingLayout;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout comes from the xUtils ContentView annotation, and each ViewInject field below is
 * bound by id from that layout.
 */
@ContentView(R.layout.fragment_one_key_travel_has_route)
public class OneKeyTravelHasRouteFragment extends BaseFragment implements HttpCenter.XCallBack, View.OnClickListener {

    @ViewInject(R.id.one_key_travel_has_route_rv_list)
    private RecyclerView mRVOneKeyTravelList;
    @ViewInject(R.id.frag_one_key_travel_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.one_key_travel_has_route_loading_layout)
    private LoadingLayout mLLoadingLayout;


    @Override
    public void onSuccess(String result, int requestCode) {
        // Results with any other request code are ignored.
        if (requestCode == 171) {
            parseOneKeyTravelList(result);
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        // A failed request uses status 2, the same status the parser sets when it throws.
        mLLoadingLayout.setStatus(2);
    }

    @Override
    protected void doInit() {
        // The back-button listener and the reload listener are both registered here, before
        // doBusiness sends the first request.
        initListener();
        initLoadingLayout();
    }

    private void initListener(){
        mIVBack.setOnClickListener(this);
    }

    @Override
    protected void doBusiness() {
        // The -1 argument is passed as is; the result comes back to onSuccess or onError on this
        // fragment.
        DataInterface.getOneKeyTravelList(this,-1);
    }

    private void initLoadingLayout() {
        // A reload sets status 4 again and repeats the request from doBusiness, so every retry
        // goes through the same parse path.
        mLLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLLoadingLayout.setStatus(4);
                DataInterface.getOneKeyTravelList(OneKeyTravelHasRouteFragment.this,-1);
            }
        });
        mLLoadingLayout.setStatus(4);
    }

    /**
     * Rebuilds the list from one response; on success, or when there is no data, it finishes by
     * setting status 0, and on any exception it sets status 2.
     */
    private void parseOneKeyTravelList(String result) {
        try {
            final OneKeyTravelListEntity oneKeyTravelListEntity = JsonParserUtil.getSingleBean(result,OneKeyTravelListEntity.class);
            // If getData() returns null, the size() call throws, and the catch block sets status 2
            // instead of posting the event.
            if (oneKeyTravelListEntity.getErrcode() == 10000 &&
                            oneKeyTravelListEntity.getData().size() > 0){
                OneKeyTravelListAdapter oneKeyTravelListAdapter = new OneKeyTravelListAdapter(oneKeyTravelListEntity.getData());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                // The placeholder row has only orderType 4 set and is added after the server rows,
                // so it always shows last; e.g. 3 orders give 4 adapter rows.
                OneKeyTravelListEntity.DataBean dataBean = new OneKeyTravelListEntity.DataBean();
                dataBean.setOrderType(4);
                oneKeyTravelListAdapter.addData(dataBean);
                // A new adapter and layout manager are set on every successful parse, so a reload
                // replaces the previous list.
                mRVOneKeyTravelList.setLayoutManager(linearLayoutManager);
                mRVOneKeyTravelList.setAdapter(oneKeyTravelListAdapter);

                // Child views are told apart by id, and position indexes the parsed entity's data
                // list to pick that row's URLs or phone number.
                oneKeyTravelListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                        switch (view.getId()){
                            case R.id.act_one_key_travel_hotel_tv_order_bill://开发票
                                String invoiceUrl = oneKeyTravelListEntity.getData().get(position).getInvoiceUrl();
                                // The null third argument is passed straight to WebUtils.jumpUrl.
                                WebUtils.jumpUrl(getActivity(), invoiceUrl, null);
                                break;

                            case R.id.act_one_key_travel_hotel_tv_order_in://续住
                                String hotelReletUrl = oneKeyTravelListEntity.getData().get(position).getHotelReletUrl();
                                WebUtils.jumpUrl(getActivity(), hotelReletUrl, null);
                                break;

                            case R.id.act_one_key_travel_hotel_tv_order_leave://退房
                                // The phone number is shown in the dialog text, and the confirm
                                // button hands it to callPhone.
                                showLeaveDialog(oneKeyTravelListEntity.getData().get(position).getTelephone());

                                break;
                        }

                    }
                });

                oneKeyTravelListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The handler branches on the adapter's view type: 1 and 15 open the
                        // detail screen, 2 and 3 open the row's redirect URL, and any other type
                        // does nothing.
                        switch (adapter.getItemViewType(position)){
                            case 1:
                            case 15:
                                // The receiving activity has to read these extras under exactly
                                // these string keys.
                                Intent intent = new Intent(getActivity(),OneKeyTravelDetailActivity.class);
                                intent.putExtra("hotelId",oneKeyTravelListEntity.getData().get(position).getHotelId());
                                intent.putExtra("hotelName",oneKeyTravelListEntity.getData().get(position).getHotelName());
                                intent.putExtra("productName",oneKeyTravelListEntity.getData().get(position).getProductName());
                                intent.putExtra("journeyStatusStr",oneKeyTravelListEntity.getData().get(position).getJourneyStatusStr());
                                intent.putExtra("startDate",oneKeyTravelListEntity.getData().get(position).getStartDate());//开始时间
                                intent.putExtra("endDate",oneKeyTravelListEntity.getData().get(position).getEndDate());//结束时间
                                intent.putExtra("cityName",oneKeyTravelListEntity.getData().get(position).getCityName());//城市地址
                                intent.putExtra("phone",oneKeyTravelListEntity.getData().get(position).getTelephone());//客服电话
                                intent.putExtra("hotelReletUrl",oneKeyTravelListEntity.getData().get(position).getHotelReletUrl());//续住
                                intent.putExtra("invoiceUrl",oneKeyTravelListEntity.getData().get(position).getInvoiceUrl());//发票
                                startActivity(intent);
                                break;

                            case 2:
                            case 3:
                                WebUtils.jumpUrl(getActivity(),oneKeyTravelListEntity.getData().get(position).getRedirectUrl(), null);
                                break;

                        }
                    }
                });

            }else {
                // No adapter is built in this branch; the event with code 19 goes to any EventBus
                // subscriber, and status is still set to 0 below.
                EventBus.getDefault().post(new MessageNotice(19));
            }

            // This runs after both branches, so an empty result also ends in status 0.
            mLLoadingLayout.setStatus(0);
        }catch (Exception e){
            e.printStackTrace();
            mLLoadingLayout.setStatus(2);
        }

    }

    /**
     * Builds the same dialog as showLeaveDialog with different text; the positive button hands
     * phone to callPhone, the negative one only dismisses, and any exception is printed.
     */
    private void showDevelopingDialog(final String phone){
        try{
            new MaterialDialog.Builder(getActivity())
                    .title("温馨提示")
                    .titleColorRes(R.color.color_333333)
                    .titleGravity(GravityEnum.CENTER)
                    .contentGravity(GravityEnum.CENTER)
                    .contentLineSpacing(1.5f)
                    .content("请拨打服务电话预约即可"+phone)
                    .contentColor( Color.parseColor("#333333"))
                    .positiveText("确定预约")
                    .positiveColorRes(R.color.appTheme)
                    .backgroundColorRes(R.color.color_white)
                    .canceledOnTouchOutside(false)
                    .negativeText("暂不预约")
                    .negativeColor(Color.parseColor("#dddddd"))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            callPhone(phone);
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
           }catch(Exception e){
            try{
                e.printStackTrace();
                }catch(Exception e1){
                    e1.printStackTrace();
                }
            }
    }

    /**
     * The dialog has canceledOnTouchOutside(false), so only its two buttons close it; any
     * exception thrown while building or showing it is printed and swallowed.
     */
    private void showLeaveDialog(final String phone){
        try{
            new MaterialDialog.Builder(getActivity())
                    .title("温馨提示")
                    .titleColorRes(R.color.color_333333)
                    .titleGravity(GravityEnum.CENTER)
                    .contentGravity(GravityEnum.CENTER)
                    .contentLineSpacing(1.5f)
                    .content("请拨打服务电话退房即可"+phone)
                    .contentColor( Color.parseColor("#333333"))
                    .positiveText("确认退房")
                    .positiveColorRes(R.color.appTheme)
                    .backgroundColorRes(R.color.color_white)
                    .canceledOnTouchOutside(false)
                    .negativeText("不退了")
                    .negativeColor(Color.parseColor("#dddddd"))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            callPhone(phone);
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    private void callPhone(final String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call; a
        // null phone turns into the text "tel:null" through string concatenation.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the back button has this fragment as its listener, and a click finishes the host
        // activity.
        switch (v.getId()){
            case R.id.frag_one_key_travel_iv_back:
                getActivity().finish();
                break;
        }
    }
}
