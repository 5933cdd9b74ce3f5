/*
 * Loads a city list from the server and shows it in an embedded city picker, then reports the
 * picked city through EventBus and closes. initData reads the "source" and "cityName" extras and
 * keeps the fragment manager. doBusiness starts the list request with this activity as callback.
 * onSuccess parses the response for request code 31 and passes the hot and full lists to show,
 * which adds CityPickerDialogFragment into the layout root. A pick posts a MessageNotice of type 1
 * carrying the city name, the city id and the source.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obrevo.valravel.mycitylistlibrary.CityPickerDialogFragment;
import com.obrevo.valravel.mycitylistlibrary.adapter.OnPickListener;
import com.obrevo.valravel.mycitylistlibrary.model.City;
import com.obrevo.valravel.mycitylistlibrary.model.CityListEntity;
import com.obrevo.valravel.mycitylistlibrary.model.HotCity;
import com.obrevo.valravel.mycitylistlibrary.model.LocatedCity;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.valravel.paylibrary.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the HttpCenter.XCallBack for its own request, so responses arrive in onSuccess tagged
 * with a request code.
 */
public class HotelMainCityListActivity extends BaseActivity implements HttpCenter.XCallBack{
    private FragmentManager mFragmentManager;

    private CityPickerDialogFragment cityPickerFragment;
    private LocatedCity mLocatedCity;
    private List<HotCity> mHotCityList;
    private List<City> mCityList;
    private String mCityName;
    /**
     * Defaults to 1, which is also the fallback when the "source" extra is absent; the value goes
     * back unchanged in the posted notice's data field.
     */
    private int mSource = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hotel_main_city_list);
    }

    @Override
    protected void doInit() {
        initData();
    }

    @Override
    protected void doBusiness() {
        initLocation();
        //获取城市列表
        DataInterface.getHotelMainCityList(this);
    }

    private void initData() {
        try{
            Intent mIntent = getIntent();
            // show depends on this field, so the city list must not be shown before initData has
            // run.
            mFragmentManager = getSupportFragmentManager();
            //获取跳转城市列表源
            mSource = mIntent.getIntExtra("source",1);
            //获取地点
            mCityName = mIntent.getStringExtra("cityName");
            // A missing or empty name leaves mLocatedCity null instead of building an entry with
            // an empty name.
            if (mCityName != null && !mCityName.equals("")){
                mLocatedCity = new LocatedCity(mCityName,"","");
            }else {
                mLocatedCity = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initLocation() {
    }

    public void show(List<HotCity> hotCities, List<City> allCities) {
        try {
            FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();

            cityPickerFragment = CityPickerDialogFragment.newInstance(false);
            cityPickerFragment.setHotCities(hotCities);

            cityPickerFragment.setAllCities(allCities);

            //设置动画效果
            cityPickerFragment.setAnimationStyle(R.style.DefaultCityPickerAnimation);

            //设置事件监听
            cityPickerFragment.setOnPickListener(new OnPickListener() {
                @Override
                public void onPick(int position, City data) {
                    // A null pick posts nothing and leaves the screen open.
                    if (data != null) {
                        MessageNotice messageNotice = new MessageNotice(1);
                        messageNotice.setParam1(data.getName());
                        messageNotice.setParam2(data.getId());
                        // The receiver gets name in param1, id in param2 and the caller's source
                        // as data, so it can match the pick to whatever opened this list.
                        messageNotice.setData(mSource);
                        EventBus.getDefault().post(messageNotice);
                        // The notice is posted before finish, so it goes out while this screen
                        // still exists.
                        finish();
                    }
                }

                @Override
                public void onLocate() {
                    // 定位，这里模拟一下定位
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 3000);
                }
            });

            mFragmentTransaction.add(R.id.act_hotel_main_city_list_rl_root,cityPickerFragment);
            // Allows the commit even when state has already been saved, so a late response does
            // not throw; the added picker may be lost if the activity is later restored.
            mFragmentTransaction.commitAllowingStateLoss();
            mFragmentTransaction.show(cityPickerFragment);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Only request code 31 is handled; other codes are ignored.
        switch (requestCode){
            case 31:
                try{
                    CityListEntity cityList = JsonParserUtil.getSingleBean(result,CityListEntity.class);
                    // Only errcode 10000 reaches the picker; any other value shows the server
                    // message as a toast and closes the screen.
                    if (cityList.getErrcode() == 10000){
                        //得到城市列表
                        mCityList = cityList.getData().getCityList();
                        mHotCityList = cityList.getData().getHotCity();
                        show(mHotCityList,mCityList);
                    }else {
                        ToastUtil.showInfo(this, cityList.getMessage());
                        finish();
                    }
                }catch (Exception e){
                    // A parse failure or missing data field is printed here and the screen stays
                    // open without a picker.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onError(Throwable ex, int requestCode) {

    }

    @Override
    public void onCancelled(int requestCode) {

    }
}
