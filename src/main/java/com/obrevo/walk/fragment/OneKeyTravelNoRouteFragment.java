/*
 * Static screen for when there is no trip: the back button finishes the host activity, and the
 * order button opens HotelMainActivity. The HTTP callbacks and doBusiness are empty, so no request
 * is ever made.
 */
package com.obrevo.walk.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrevo.walk.R;
import com.obrevo.walk.activity.HotelMainActivity;
import com.obrevo.walk.http.HttpCenter;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_one_key_travel_no_route)
public class OneKeyTravelNoRouteFragment extends BaseFragment implements View.OnClickListener, HttpCenter.XCallBack{

    @ViewInject(R.id.frag_one_key_travel_no_route_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.frag_one_key_travel_no_route_tv_order_hotel)
    private TextView mTVOrderHotel;

    /**
     * Only the click listeners are set up here, because the screen has no data to load.
     */
    @Override
    protected void doInit() {
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void initListener(){
        mTVOrderHotel.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.frag_one_key_travel_no_route_tv_order_hotel://下单

                gotOrderHotel();
                break;

            case R.id.frag_one_key_travel_no_route_iv_back://返回

                getActivity().finish();
                break;
        }
    }

    /**
     * Starts HotelMainActivity without extras and leaves this screen on the back stack.
     */
    private void gotOrderHotel(){
        Intent intent = new Intent(getActivity(), HotelMainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onSuccess(String result, int requestCode) {

    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onError(Throwable ex, int requestCode) {

    }

    @Override
    protected void doBusiness() {

    }
}
