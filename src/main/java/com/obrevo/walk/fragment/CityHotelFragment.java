/*
 * Shows two linked lists, cities and hotels, for the hotel whose id arrives as the "hotelId"
 * argument, and reports the hotel the user picks. doBusiness requests the combined data, which
 * onSuccess routes as type 189 to parseCityHotel. That method marks the current hotel's city and
 * the hotel itself as selected and fills both adapters. Tapping a city marks it and requests that
 * city's hotels, which parseHotel handles as type 188 and highlights against mSelectedHotelId.
 * Tapping a hotel marks it, stores its id and posts a MessageNotice with code 24 over EventBus.
 */
package com.obrevo.walk.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrevo.walk.R;
import com.obrevo.walk.adapter.CityInfoAdapter;
import com.obrevo.walk.adapter.HotelInfoAdapter;
import com.obrevo.walk.entity.CityAndHotelInfoEntity;
import com.obrevo.walk.entity.HotelInfoEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_city_hotel)
public class CityHotelFragment extends BaseFragment implements HttpCenter.XCallBack {

    @ViewInject(R.id.frag_city_hotel_rv_city_info)
    private RecyclerView mRVCityInfoList;
    @ViewInject(R.id.frag_city_hotel_rv_hotel_info)
    private RecyclerView mRVHotelInfoList;
    private CityInfoAdapter mCityInfoAdapter;
    private HotelInfoAdapter mHotelInfoAdapter;
    /**
     * Read from the arguments, so the fragment must be created with a "hotelId" string argument.
     */
    private String mHotelId;
    /**
     * Set from the hotel DTO in parseCityHotel and from hotel taps. parseHotel compares each
     * incoming hotel's id with it.
     */
    private String mSelectedHotelId;

    @Override
    protected void doInit() {
        initGetData();
        initCityInfo();
        initHotelInfo();
    }

    private void initGetData() {
        mHotelId = getArguments().getString("hotelId");
    }

    @Override
    protected void doBusiness() {
        DataInterface.getCityAndHotelInfo(this, mHotelId);
    }

    private void initCityInfo() {
        mCityInfoAdapter = new CityInfoAdapter(R.layout.item_city_info_layout, new ArrayList<>());
        LinearLayoutManager linearLayoutManager  = new LinearLayoutManager(getContext());
        mRVCityInfoList.setLayoutManager( linearLayoutManager);
        mRVCityInfoList.setAdapter(mCityInfoAdapter);
        mCityInfoAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The city is highlighted at once, but the hotel list is replaced only when the type
            // 188 reply arrives.
            resetCitySelected(position);
            DataInterface.getHotelList(this, mCityInfoAdapter.getItem(position).getId());
        });
    }

    private void resetCitySelected(int selectedPoistion) {
        // Clears every flag and then sets the one at selectedPoistion, so exactly one city is
        // marked. notifyDataSetChanged then redraws all rows.
        for (int i = 0; i < mCityInfoAdapter.getData().size(); i++) {
            CityAndHotelInfoEntity.DataBean.CitiesBean item = mCityInfoAdapter.getData().get(i);
            item.setSelected(false);
        }
        CityAndHotelInfoEntity.DataBean.CitiesBean item = mCityInfoAdapter.getData().get(selectedPoistion);
        item.setSelected(true);
        mCityInfoAdapter.notifyDataSetChanged();
    }

    private void initHotelInfo() {
        mHotelInfoAdapter = new HotelInfoAdapter(R.layout.item_hotel_info_layout, new ArrayList<>());
        LinearLayoutManager linearLayoutManager  = new LinearLayoutManager(getContext());
        mRVHotelInfoList.setLayoutManager( linearLayoutManager);
        mRVHotelInfoList.setAdapter(mHotelInfoAdapter);
        mHotelInfoAdapter.setOnItemClickListener((adapter, view, position) -> {
            resetHotelSelected(position);
            // Storing the id lets parseHotel re-highlight this hotel when the user leaves its city
            // and later taps it again.
            mSelectedHotelId = mHotelInfoAdapter.getData().get(position).getId();
            // Subscribers receive the hotel name as param1 and its id as param2.
            MessageNotice notice = new MessageNotice(24);
            notice.setParam1(mHotelInfoAdapter.getData().get(position).getName());
            notice.setParam2(mHotelInfoAdapter.getData().get(position).getId());
            EventBus.getDefault().post(notice);
        });
    }

    private void resetHotelSelected(int selectedPoistion) {
        // Same single-selection pattern as resetCitySelected, applied to hotel rows.
        for (int i = 0; i < mHotelInfoAdapter.getData().size(); i++) {
            CityAndHotelInfoEntity.DataBean.HotelInfosBean item = mHotelInfoAdapter.getData().get(i);
            item.setSelected(false);
        }
        CityAndHotelInfoEntity.DataBean.HotelInfosBean item = mHotelInfoAdapter.getData().get(selectedPoistion);
        item.setSelected(true);
        mHotelInfoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(String jsonStr, int type) {
        switch (type) {
            case 189:
                parseCityHotel(jsonStr);
                break;
            case 188:
                parseHotel(jsonStr);
                break;
        }
    }

    private void parseHotel(String jsonStr) {
        try {
            HotelInfoEntity entity = JsonParserUtil.getSingleBean(jsonStr, HotelInfoEntity.class);
            if (entity.getErrcode() == 10000) {
                // Each hotel is flagged by comparing its id with mSelectedHotelId, so a city that
                // lacks the chosen hotel shows none selected.
                if (entity.getData().size() > 0) {
                    for (int i = 0; i < entity.getData().size(); i++) {
                        if (mSelectedHotelId.equals(entity.getData().get(i).getId())) {
                            entity.getData().get(i).setSelected(true);
                        } else {
                            entity.getData().get(i).setSelected(false);
                        }
                    }
                }
                // Replaces the hotel list even when the reply is empty, so an empty city clears
                // the previous hotels.
                mHotelInfoAdapter.setNewData(entity.getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseCityHotel(String jsonStr) {
        try {
            CityAndHotelInfoEntity entity = JsonParserUtil.getSingleBean(jsonStr, CityAndHotelInfoEntity.class);
            if (entity.getErrcode() == 10000) {
                // The DTO's id becomes the selection that parseHotel later compares against.
                mSelectedHotelId = entity.getData().getHotelDTO().getId();
                int cityPosition = -1;
                if (entity.getData().getCities().size() > 0) {
                    for (int i = 0; i < entity.getData().getCities().size(); i++) {
                        // A city is flagged when its id equals the DTO's cityId. cityPosition
                        // keeps the last match, and stays -1 when none match.
                        if (entity.getData().getHotelDTO().getCityId().equals(entity.getData().getCities().get(i).getId())) {
                            entity.getData().getCities().get(i).setSelected(true);
                            cityPosition = i;
                        } else {
                            entity.getData().getCities().get(i).setSelected(false);
                        }
                    }
                }
                // Move the selected city to the top of the list
                if (cityPosition != 0 && cityPosition != -1) {
                    // Swaps the match with the first city rather than shifting the others. With A,
                    // B, C and C selected, the order becomes C, B, A. Nothing moves when the match
                    // is already first or absent.
                    CityAndHotelInfoEntity.DataBean.CitiesBean citiesBean = entity.getData().getCities().get(cityPosition);
                    entity.getData().getCities().set(cityPosition, entity.getData().getCities().get(0));
                    entity.getData().getCities().set(0, citiesBean);
                }
                mCityInfoAdapter.setNewData(entity.getData().getCities());
                if (entity.getData().getHotelInfos().size() > 0) {
                    for (int i = 0; i < entity.getData().getHotelInfos().size(); i++) {
                        // Hotels are flagged against the DTO's id, the same value just stored in
                        // mSelectedHotelId.
                        if (entity.getData().getHotelDTO().getId().equals(entity.getData().getHotelInfos().get(i).getId())) {
                            entity.getData().getHotelInfos().get(i).setSelected(true);
                        } else {
                            entity.getData().getHotelInfos().get(i).setSelected(false);
                        }
                    }
                }
                mHotelInfoAdapter.setNewData(entity.getData().getHotelInfos());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancelled(int type) {

    }

    /**
     * Failures are ignored, and both lists keep what they last showed.
     */
    @Override
    public void onError(Throwable e, int type) {

    }
}
