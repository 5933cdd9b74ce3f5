/*
 * Shows a city picker whose list comes from a server request, is grouped by pinyin initial and can
 * be searched, and returns the chosen city to the caller. onCreate calls init, which binds views
 * and listeners and then requests all cities. onSuccess hands flag 5 responses to parseAllCity,
 * which builds mSourceDateList and mSortAdapter. Until that succeeds both stay null, so filtering
 * and side-bar jumps do nothing. Each of the three exits (row tap, back arrow, located-city label)
 * finishes with result code LOCATION_CODE_RESULT and a "result" extra holding a city name, the
 * located name or an empty string.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.valravel.paylibrary.util.JsonParserUtil;
import com.obrevo.walk.R;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.mapsutlis.CharacterParser;
import com.obrevo.walk.util.mapsutlis.CityEntity;
import com.obrevo.walk.view.ClearEditText;
import com.obrevo.walk.util.mapsutlis.PinyinComparator;
import com.obrevo.walk.util.mapsutlis.SideBar;
import com.obrevo.walk.util.mapsutlis.SortAdapter;
import com.obrevo.walk.util.mapsutlis.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityActivity extends AppCompatActivity implements View.OnClickListener, HttpCenter.XCallBack {

    private SideBar mSideBar;
    private TextView mTVDialog;
    private SortAdapter mSortAdapter;
    private ClearEditText mClearEditText;
    private ListView mLVSort;
    private ImageView mIVBack;//左边返回键
    private List<SortModel> mSourceDateList;//导入集合
    private TextView mTVLoad;
    private String mStrResult;
    private CharacterParser mCharacterParser;
    private PinyinComparator mPinyinComparator;
    private CityEntity mCityEntity;
    private LinearLayout mLLError;
    private LinearLayout mLLAll;
    /**
     * The request constant is the Intent extra key that carries the located city in. The result
     * constant is the result code used by every setResult call here.
     */
    private static final String LOCATION_CODE_REQUEST = "1008";
    private static final int LOCATION_CODE_RESULT = 1008;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        init();
    }

    private void init() {
        initStatusBar();
        initViews();
        initListener();
        initData();
    }

    private void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    private void initViews() {
        mCharacterParser = CharacterParser.getInstance();//初始化字符解析类  库的类
        mPinyinComparator = new PinyinComparator();//拼音解析
        //这三个实现了左侧滑动部分排序
        mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
        mSideBar = (SideBar) findViewById(R.id.sidrbar);
        mTVDialog = (TextView) findViewById(R.id.dialog);

        mIVBack = (ImageView) findViewById(R.id.city_black);
        mTVLoad = (TextView) findViewById(R.id.tv_load);
        mSideBar.setTextView(mTVDialog);//弹出选择的字母

        mTVLoad = (TextView) findViewById(R.id.tv_load);
        mLLError = (LinearLayout) findViewById(R.id.error);
        mLLAll = (LinearLayout) findViewById(R.id.all);

        mLVSort = (ListView) findViewById(R.id.country_lvcountry);

        // getStringExtra gives null when the caller passed no located city. The label then shows
        // the re-locate prompt and mStrResult stays null.
        Intent intent = getIntent();
        String strCity = "";
        try {
            strCity = intent.getStringExtra(LOCATION_CODE_REQUEST);
            mStrResult = strCity;
            if (strCity != null && !strCity.equals("")) {
                mTVLoad.setText(mStrResult);
            } else {
                mTVLoad.setText("重新定位");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initData() {
        // The reply arrives through this activity's XCallBack methods. Success goes to onSuccess,
        // which routes by flag; any failure goes to onError.
        DataInterface.getAllCity(this);
    }

    private void initListener() {
        //监听返回键
        mIVBack.setOnClickListener(this);
        mTVLoad.setOnClickListener(this);
        //设置右侧SideBar触摸监听
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = 0;
                // Before the list loads, mSortAdapter is null; an empty letter makes charAt throw.
                // Both are caught, which leaves position 0, so the list jumps to the top.
                try {
                    position = mSortAdapter.getPositionForSection(s.charAt(0));//获取手指触摸点在列表中阐述的字母
                } catch (Exception e) {
                    e.printStackTrace();//获取按钮的首字母时，报错
                }
                // A position of -1 is skipped, so setSelection is never called with it.
                if (position != -1) {
                    mLVSort.setSelection(position);
                }

            }
        });
        mLVSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
                // The name is read through mSortAdapter rather than mSourceDateList, which keeps
                // it tied to the row the adapter shows at this position.
                String result = ((SortModel) mSortAdapter.getItem(position)).getName();
                Intent intent = new Intent();
                intent.putExtra("result", result);
                setResult(LOCATION_CODE_RESULT, intent);
                finish();

            }
        });

        //根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Runs on every keystroke, including deleting back to an empty box, which brings
                // back the full list.
                filterData(cs.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int start, int before) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });
    }

    /**
     * 为listview填充数据  将数据导入到sortModel
     * <p>
     * 一次性导入model中的数据
     *
     * @param date 字符串数组 用于封装数据
     * @return 静态数据类集合
     */
    private List<SortModel> filledData(String[] date) {
        List<SortModel> mSortList = new ArrayList<>();
        for (int i = 0; i < date.length; i++) {
            // If getSelling returns an empty string, substring(0, 1) below throws. That exception
            // reaches the catch in parseAllCity and no list is set.
            SortModel sortModel = new SortModel();
            //赋值
            sortModel.setName(date[i]);
            //获取地区中文的拼音首字母(获取汉字转换拼音的第一个字符)
            String pinyin = mCharacterParser.getSelling(date[i]);
            //每行的拼音首字母
            String sortString = pinyin.substring(0, 1).toUpperCase();

            //正则表达式判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                // A city whose pinyin begins with "b" gets section "B". A spelling that begins
                // with anything outside A–Z, such as a digit, goes into the "#" section.
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        // Rows keep input order here; parseAllCity sorts them afterwards.
        return mSortList;
    }

    /**
     * 根据输入框中的值来过滤数据  将数据导入到list集合里
     *
     * @param filterStr 过滤器
     */
    private void filterData(String filterStr) {
        // Typing before the city list has been parsed has no effect.
        if (mSortAdapter == null || mSourceDateList == null) {
            return;
        }
        List<SortModel> filerDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            // An empty filter reuses mSourceDateList itself, so the sort below works on the source
            // list in place. That list is already in pinyin order from parseAllCity.
            filerDateList = mSourceDateList;
        } else {
            try {
                filerDateList.clear();
                if (mSourceDateList != null && mSourceDateList.size() > 0) {
                    for (SortModel sortModel : mSourceDateList) {
                        String name = sortModel.getName();
                        // A city matches if its name contains the typed text anywhere, or if its
                        // pinyin, as getSelling spells it, starts with the text. A leading part of
                        // the spelling matches; a fragment from its middle does not.
                        if (name.indexOf(filterStr.toString()) != -1 ||
                                mCharacterParser.getSelling(name).startsWith(filterStr.toString())) {
                            filerDateList.add(sortModel);
                        }
                    }
                }
            } catch (Exception e) {
                // If getSelling throws partway through, the matches collected so far are still
                // sorted and shown.
                e.printStackTrace();//解析地址有误
            }
        }
        //根据a-z进行排序
        Collections.sort(filerDateList, mPinyinComparator);
        mSortAdapter.updateListView(filerDateList);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.city_black:
                Intent intent = new Intent();
                // The back arrow returns an empty "result" so the caller can tell that no city was
                // picked.
                intent.putExtra("result", "");
                setResult(LOCATION_CODE_RESULT, intent);
                finish();
                break;
            case R.id.tv_load:
                // With no located city the toast appears, but the activity still finishes and
                // returns mStrResult, which may be null or empty.
                if (mStrResult == null || mStrResult.equals("")) {
                    Toast.makeText(CityActivity.this, "定位失败,请手动打开位置信息", Toast.LENGTH_SHORT).show();
                }

                Intent intent1 = new Intent();
                intent1.putExtra("result", mStrResult);
                setResult(LOCATION_CODE_RESULT, intent1);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 解析
     *
     * @param str
     */
    private void parseAllCity(String str) {
        try {
            mCityEntity = JsonParserUtil.getSingleBean(str, CityEntity.class);
            // Code 0 marks success. Any other code shows the server's message and leaves the list
            // as it was.
            if (mCityEntity.getCode() == 0) {
                // An empty data list builds nothing, so mSortAdapter stays null and the list gets
                // no adapter.
                if (mCityEntity.getData().size() > 0) {
                    List<CityEntity.DataBean> data = mCityEntity.getData();
                    String[] city = new String[data.size()];
                    List<String> list = new ArrayList<String>();
                    for (int i = 0; i < data.size(); i++) {
                        list.add(data.get(i).getCity());
                    }

                    // toArray fills the pre-sized array, which already has data.size() slots, in
                    // list order.
                    city = list.toArray(city);

                    //根据a-z进行排序源数据（将数据导入到model中）
                    mSourceDateList = filledData(city);

                    //根据a-z进行排序源数据（关键代码）
                    Collections.sort(mSourceDateList, mPinyinComparator);
                    //将数据填充到adapter里
                    mSortAdapter = new SortAdapter(this, mSourceDateList);

                    // The adapter wraps mSourceDateList itself, so the sorted order above is the
                    // order the list shows.
                    mLVSort.setAdapter(mSortAdapter);
                }
            } else {
                Toast.makeText(this, mCityEntity.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // A parse error, a null entity or null data is only logged, and the list stays
            // unloaded.
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String result, int flag) {
        // Only flag 5 is handled; responses with any other flag are ignored.
        switch (flag) {
            case 5:
                parseAllCity(result);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(Throwable ex, int flag) {
        // Any failed request swaps the content layout for the error layout; the flag is not
        // checked.
        mLLAll.setVisibility(View.GONE);
        mLLError.setVisibility(View.VISIBLE);
        Toast.makeText(this, "城市列表获取失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancelled(int flag) {

    }
}
