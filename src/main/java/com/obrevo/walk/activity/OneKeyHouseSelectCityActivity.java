/*
 * Lets the user pick a city for one-key housing. doBusiness requests the city list, onSuccess
 * stores the raw JSON in mCityJson, and organizeData shows every group expanded. Each edit of the
 * search box either rebuilds the full list when the box is empty or, through matchKeyword, builds
 * a filtered copy parsed again from mCityJson. Both paths turn the grouped beans into expandable
 * rows with generateData and attach the same click handler through adapterClick. That handler
 * posts the chosen city id and name on EventBus and closes the page.
 */
package com.obrevo.walk.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.ExpandableItemAdapter;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.entity.NewDestinationEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.nozzle.OnExpandItemClickListener;
import com.obrevo.walk.util.JsonParserUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 一键住房--选择城市页面
 */
@ContentView(R.layout.activity_one_key_switch_select_city)
public class OneKeyHouseSelectCityActivity extends BaseActivity implements TextWatcher,
        View.OnClickListener, HttpCenter.XCallBack {
    @ViewInject(R.id.act_one_key_switch_house_et_city_name)
    private EditText mETCityName;
    @ViewInject(R.id.act_one_key_switch_house_iv_clear)
    private ImageView mIVClear;
    @ViewInject(R.id.act_one_key_switch_select_city_rv_list)
    private RecyclerView mRVCityList;
    @ViewInject(R.id.act_one_key_switch_select_city_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_one_key_switch_house_ll_empty)
    private LinearLayout mLLEmpty;
    //城市列表字符串
    private String mCityJson = "";

    @Override
    protected void doInit() {
        initListener();
    }

    @Override
    protected void doBusiness() {
        //获取一键住房城市列表
        DataInterface.getOneKeyHouseCityList(this);
    }

    private void initListener() {
        mETCityName.addTextChangedListener(this);
        mIVClear.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
    }

    /**
     * Flattens groups into adapter items. Each group bean gets its cities attached as sub-items,
     * and only the groups go into the returned list, so the expandable adapter reaches the cities
     * through them. A group with an empty city list is still added here; matchKeyword drops such
     * groups before calling.
     */
    private ArrayList<MultiItemEntity> generateData(List<NewDestinationEntity.DataBean> dataList) {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (int i = 0; i < dataList.size(); ++i) {
            NewDestinationEntity.DataBean lv0 = dataList.get(i);
            for (int j = 0; j < dataList.get(i).getCityList().size(); j++) {
                NewDestinationEntity.DataBean.CityListBean lvCity = dataList.get(i).getCityList().get(j);
                lv0.addSubItem(lvCity);
            }
            res.add(lv0);
        }
        return res;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String content = editable.toString();
        if (TextUtils.isEmpty(content)) {
            //如果内容为空，则显示全部
            organizeData();
        } else {
            //如果内容不为空，则匹配内容
            matchKeyword(content);
        }
    }

    /**
     * Rebuilds the list with only the matching cities. Example: keyword "bei" keeps a city whose
     * pinyin is "Beijing", because both sides are lower-cased for the prefix test, while the name
     * test is a plain case-sensitive substring check. Any parse or null failure is caught and
     * leaves the current list on screen.
     */
    private void matchKeyword(final String keyword) {
        try {
            NewDestinationEntity destinationEntity = JsonParserUtil.getSingleBean(
                    mCityJson, NewDestinationEntity.class);
            List<NewDestinationEntity.DataBean> dataBeanList = new ArrayList<>();
            for (int i = 0; i < destinationEntity.getData().size(); i++) {
                NewDestinationEntity.DataBean dataBean = destinationEntity.getData().get(i);
                List<NewDestinationEntity.DataBean.CityListBean> cityBeanList = new ArrayList<>();
                for (int j = 0; j < dataBean.getCityList().size(); j++) {
                    NewDestinationEntity.DataBean.CityListBean cityBean = dataBean.getCityList().get(j);
                    if (cityBean.getCityName().contains(keyword) ||
                            cityBean.getPinyin().toLowerCase().startsWith(keyword.toLowerCase())) {
                        //如果城市名称包含关键字，或者拼音以关键字开头，则添加到列表
                        cityBeanList.add(cityBean);
                    }
                }
                // Overwrites the parsed group's cities with the matches. This does not touch the
                // stored list, because these beans come from this call's own parse of mCityJson.
                dataBean.setCityList(cityBeanList);
                dataBeanList.add(dataBean);
            }
            //删除无城市的选项
            Iterator<NewDestinationEntity.DataBean> iterator = dataBeanList.iterator();
            while (iterator.hasNext()) {
                NewDestinationEntity.DataBean dataBean = iterator.next();
                if (dataBean.getCityList().size() <= 0) {
                    iterator.remove();
                }
            }
            // No layout manager is set here; this path reuses the one organizeData set on the
            // RecyclerView.
            ArrayList<MultiItemEntity> multiItemEntityList = generateData(dataBeanList);
            ExpandableItemAdapter itemAdapter = new ExpandableItemAdapter(multiItemEntityList);
            adapterClick(itemAdapter);
            mRVCityList.setAdapter(itemAdapter);
            // Expanding every group makes each match visible without a tap.
            itemAdapter.expandAll();
            // The empty view shows only when no group kept any city.
            if(dataBeanList.size()<=0){
                mLLEmpty.setVisibility(View.VISIBLE);
            }else {
                mLLEmpty.setVisibility(View.GONE);
            }
            // The clear icon is visible while a keyword is active; organizeData hides it again.
            mIVClear.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void adapterClick(ExpandableItemAdapter itemAdapter) {
        itemAdapter.setOnItemMyClickListener(new OnExpandItemClickListener() {
            @Override
            public void onExpandItemClick(String cityId,String cityName) {
                //选择城市后，通过EventBus发送通知
                MessageNotice messageNotice = new MessageNotice(17);
                messageNotice.setParam1(cityId);
                messageNotice.setParam2(cityName);
                EventBus.getDefault().post(messageNotice);
                OneKeyHouseSelectCityActivity.this.finish();
            }
        });
    }

    /**
     * Shows the complete list from mCityJson with all groups expanded and hides the empty view and
     * the clear icon. Runs on first load and whenever the search box becomes empty.
     */
    private void organizeData() {
        //整理数据
        try {
            NewDestinationEntity destinationEntity
                    = JsonParserUtil.getSingleBean(mCityJson, NewDestinationEntity.class);
            ArrayList<MultiItemEntity> multiItemEntityList = generateData(destinationEntity.getData());
            ExpandableItemAdapter itemAdapter = new ExpandableItemAdapter(multiItemEntityList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            adapterClick(itemAdapter);
            mRVCityList.setLayoutManager(layoutManager);
            mRVCityList.setAdapter(itemAdapter);
            itemAdapter.expandAll();
            mLLEmpty.setVisibility(View.GONE);
            mIVClear.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_one_key_switch_house_iv_clear:
                //清空按钮
                mETCityName.setText("");
                break;
            case R.id.act_one_key_switch_select_city_iv_back:
                //返回按钮
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String result, int type) {
        switch (type) {
            case 143:
                //城市列表
                try {
                    // Stored before organizeData runs, because that method reads the field rather
                    // than taking the result as an argument.
                    mCityJson = result;
                    organizeData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(Throwable ex, int type) {

    }

    @Override
    public void onCancelled(int type) {

    }
}
