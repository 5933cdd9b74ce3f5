/*
 * Shows a map centred on the device location, pins the first fix, and draws nearby merchant
 * listings as markers whose icons are rendered from an inflated layout. Location updates arrive in
 * onLocationChanged. The first successful fix moves the camera, records the start point and city,
 * and starts a background request. JSON handed to onSuccess goes to aroundBusinesses or
 * switchCity, which parse it into cityCodeEntity and call addMarkersToMap. Tapping a marker sets
 * the navigation destination for the walk, ride and car routing screens, and picking a city
 * through CityActivity either restarts location or reloads merchants for that city.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.model.NaviLatLng;
import com.gyf.immersionbar.ImmersionBar;
import com.valravel.paylibrary.util.JsonParserUtil;
import com.obrevo.walk.R;
import com.obrevo.walk.adapter.PopupAdapter;
import com.obrevo.walk.entity.CityCodeEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.x;

public class MapsActivity extends CheckPermissionsActivity implements View.OnClickListener, LocationSource, AMapLocationListener, AMap.OnMapClickListener, HttpCenter.XCallBack {

    /**
     * Bound to R.id.map, the same view as mapView below; lifecycle calls are forwarded through
     * mapView only.
     */
    private MapView map;
    private LinearLayout walk;
    private LinearLayout car;
    private LinearLayout riding;
    private LinearLayout navigation;
    private TextView goAddrees;
    private ImageView ivGo;
    private ImageView back;
    private TextView city;
    private RelativeLayout rl;
    private FrameLayout bdfrgment;
    private MapView mapView;
    private AMap aMap;
    private List<Double> latitudeList = new ArrayList<>();
    /**
     * 大头针
     */
    private BitmapDescriptor moveBitmap;
    private Button rsmap;
    /**
     * 是否首次定位
     */
    private boolean isFirstLoc = true;

    private MarkerOptions markerOption;
    private LatLng latLng = new LatLng(39.761, 116.434);
    private LatLng latLng1 = new LatLng(39.947468, 116.088065);
    private LatLng latLng2 = new LatLng(39.935076, 116.751518);
    /**
     * 创建mark集合
     */
    private List<Marker> list = new ArrayList<>();


    //定位需要的声明
    private AMapLocationClient mLocationClient = null;//定位发起端
    /**
     * Kept as a field so onActivityResult can restart the client with the same settings.
     */
    private AMapLocationClientOption mLocationOption = null;//定位参数
    private Marker mPositionMark;

    private Button basicmap;
    private Button navimap;
    //夜间
    private Button nightmap;
    //删除
    private Button delete;
    private LinearLayout ll;


    private TextView tvNumber;
    private PopupWindow mPopWindow;
    private Marker marker;
    private CheckBox mStyleCheckbox;

    /**
     * 导航
     */
    private NaviLatLng startNavilatLng;
    /**
     * Stays null until a marker is tapped; the routing intents in onClick carry whatever value it
     * holds at that moment.
     */
    private NaviLatLng endNaviLatLng;


    /**
     * marker 弹跳动画
     */
    public void jumpPoint(final Marker marker) {

        // Animates a marker dropping onto its own position: it starts 100 pixels above it on
        // screen and settles back over 1500 ms with a bounce, one step per handler post.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();

        Projection proj = aMap.getProjection();

        final LatLng markerLatlng = marker.getPosition();

        Point markerPoint = proj.toScreenLocation(markerLatlng);

        // Negative y moves the point up the screen, so the animation starts above the marker
        // rather than below it.
        markerPoint.offset(0, -100);

        // The raised screen point is converted back to a map coordinate so the loop can blend
        // latitude and longitude directly.
        final LatLng startLatLng = proj.fromScreenLocation(markerPoint);

        final long duration = 1500;


        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The interpolator input is elapsed time over duration; for example, 750 ms
                // elapsed gives an input of 0.5.
                long elapsed = SystemClock.uptimeMillis() - start;

                //插值，时长1500毫秒
                //弹性插值器：
                float t = interpolator.getInterpolation((float) elapsed / duration);

                // This is a linear blend weighted by t: t = 0 puts the marker at the raised start
                // point and t = 1 puts it at its real position.
                double lng = t * markerLatlng.longitude + (1 - t)
                        * startLatLng.longitude;

                double lat = t * markerLatlng.latitude + (1 - t)
                        * startLatLng.latitude;

                //这里就是marker的新位置
                marker.setPosition(new LatLng(lat, lng));

                //动画未结束时继续调用handler
                if (t < 1.0) {
                    // The runnable re-posts itself about every 16 ms while t is below 1.0, so the
                    // animation stops itself once the interpolated value reaches the end.
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    /**
     * 城市名称
     */
    private TextView tvCity;
    private LinearLayout llGo;

    /**
     * Makes sure the location-failure toast appears at most once for the life of this activity
     * instance.
     */
    private boolean locationFail = true;

    private AnimationSet animationSet;

    private ListView listView;
    private CityCodeEntity cityCodeEntity;
    /**
     * Set on the first fix and read by the background thread that requests nearby merchants.
     */
    private String aimCity;
    /**
     * City from the first successful fix. It is sent to CityActivity and compared with the chosen
     * city in onActivityResult.
     */
    private String positionCity;
    /**
     * City returned by CityActivity. switchCity shows it in tvCity once that city's merchants are
     * parsed.
     */
    private String resultCity;
    private LinearLayout qinxing;
    private LinearLayout ring1, ring2, ring3;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_maps);
        // Initialises the xUtils library with the application; showPopupWindow later sizes the
        // list with DensityUtil from the same library.
        x.Ext.init(getApplication());
        x.Ext.setDebug(false);
        initStatusBar();
        map = (MapView) findViewById(R.id.map);
        walk = (LinearLayout) findViewById(R.id.walk);
        riding = (LinearLayout) findViewById(R.id.riding);
        car = (LinearLayout) findViewById(R.id.car);
        navigation = (LinearLayout) findViewById(R.id.navigation);
        goAddrees = (TextView) findViewById(R.id.go_addrees);
        ivGo = (ImageView) findViewById(R.id.iv_go);
        back = (ImageView) findViewById(R.id.back);
        city = (TextView) findViewById(R.id.city);
        rl = (RelativeLayout) findViewById(R.id.rl);
        // Looks up R.id.map again, so mapView and map are the same object.
        mapView = (MapView) findViewById(R.id.map);
         ll = (LinearLayout) findViewById(R.id.ll);

        tvNumber = (TextView) findViewById(R.id.tv_number);
        tvCity = (TextView) findViewById(R.id.tv_city);

        llGo = (LinearLayout) findViewById(R.id.ll_go);

        bdfrgment = (FrameLayout) findViewById(R.id.bdfrgment);
        // The popup's cancel text gets its click listener in showPopupWindow, because that view
        // exists only inside the popup layout.
        city.setOnClickListener(this);
        ll.setOnClickListener(this);
        car.setOnClickListener(this);
        riding.setOnClickListener(this);
        walk.setOnClickListener(this);
        back.setOnClickListener(this);

        // The MapView must receive onCreate with the saved state before init asks it for the AMap
        // instance.
        mapView.onCreate(bundle);
        init();

    }

    private void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * 初始化Amap对象
     */
    private void init() {
        // Fetches the map only once, so a repeated call keeps the same AMap and its click
        // listener.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnMapClickListener(this);
        }


        moveBitmap = BitmapDescriptorFactory.fromResource(R.mipmap.coordinate);

        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomPosition(1);
        uiSettings.setLogoBottomMargin(200);
        // Every marker, including the location pin from the first fix, becomes the navigation
        // destination when tapped. Returning false leaves the map's default marker-click handling
        // in place.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                String title = marker.getSnippet();
                LatLng latLng = marker.getPosition();
                navigation.setVisibility(View.VISIBLE);
                goslatitude = latLng.latitude;
                goelongitude = latLng.longitude;
                List<BitmapDescriptor> icons = marker.getIcons();
                endNaviLatLng = new NaviLatLng(goslatitude, goelongitude);
                return false;
            }
        });

        // Location starts only after aMap exists, because onLocationChanged moves the camera and
        // adds the pin.
        initLoc();
    }


    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on the empty map hides the navigation bar that a marker tap showed.
        if (navigation.getVisibility() == View.VISIBLE) {
            navigation.setVisibility(View.GONE);
        }
    }

    /**
     * 删除指定Marker对象
     *
     * @param lat 百度坐标系纬度
     * @param lon 百度坐标系经度
     * @return 是否删除成功
     */
    public boolean deleteSpecifiedMarker(double lat, double lon) {
        // Only markers currently visible on screen are searched, so an off-screen match is not
        // removed.
        List<Marker> mapScreenMarkers = aMap.getMapScreenMarkers();
        LatLng sourceLatLng = new LatLng(lat, lon);
        CoordinateConverter converter = new CoordinateConverter(this);
        //设置坐标系
        converter.from(CoordinateConverter.CoordType.BAIDU);
        //设置源坐标
        converter.coord(sourceLatLng);
        // The raw coordinates are converted from the BAIDU type, the same way addMarkersToMap
        // positions markers, so that positions can be compared.
        LatLng convert = converter.convert();
        double Longitude = convert.longitude;
        double latitude = convert.latitude;
        for (int i = 0; i < mapScreenMarkers.size(); i++) {
            Marker marker = mapScreenMarkers.get(i);
            LatLng position = marker.getPosition();
            double latitude1 = position.latitude;
            double longitude = position.longitude;
            // The comparison is exact; the first marker whose stored position equals the converted
            // point is removed and true is returned, otherwise false.
            if (latitude1 == latitude && longitude == Longitude) {
                marker.remove();
                return true;
            }
        }
        return false;
    }

    /**
     * 定位初始化
     */
    private void initLoc() {
        // Receives results through this activity's onLocationChanged, which is registered as the
        // listener just below.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位监听
        mLocationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption = new AMapLocationClientOption();
        // High-accuracy mode is used. The later setOnceLocation(false) overrides the earlier true,
        // so the client keeps reporting every 2000 ms until onDestroy.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);

        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Map lifecycle calls are forwarded in step with the activity, as the MapView requires.
        mapView.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The location client created in initLoc is destroyed before the map view so that no more
        // fixes arrive.
        super.onDestroy();
        //销毁定位客户端，同时销毁本地定位服务。
        mLocationClient.onDestroy();
        mapView.onDestroy();
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // An error code of 0 means a successful fix; any other code falls through to the
            // one-time failure toast.
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);//定位时间
                amapLocation.getAddress();//地址
                amapLocation.getCountry();//国家信息
                amapLocation.getProvince();//省信息
                amapLocation.getCity();//城市信息
                amapLocation.getDistrict();//城区信息
                amapLocation.getStreet();//街道信息
                amapLocation.getStreetNum();//街道门牌号信息
                amapLocation.getCityCode();//城市编码
                amapLocation.getAdCode();//地区编码
                // Updates repeat every 2 s, so this flag limits centring, pin placement and the
                // merchant request to the first fix. onActivityResult sets it to true again to
                // repeat them.
                if (isFirstLoc) {
                    //设置缩放级别
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
                    //将地图移动到定位点
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())));
                    //添加图钉
                    aMap.addMarker(getMarkerOptions(amapLocation));
                    //获取定位信息
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(amapLocation.getCountry() + ""
                            + amapLocation.getProvince() + ""
                            + amapLocation.getCity() + ""
                            + amapLocation.getProvince() + ""
                            + amapLocation.getDistrict() + ""
                            + amapLocation.getStreet() + ""
                            + amapLocation.getStreetNum());
                    // Clearing the flag first keeps later updates from adding more pins or
                    // reloading merchants.
                    isFirstLoc = false;
                    positionCity = amapLocation.getCity();
                    slatitude = amapLocation.getLatitude();
                    elongitude = amapLocation.getLongitude();
                    // The navigation start point comes only from this fix; later updates do not
                    // move it.
                    startNavilatLng = new NaviLatLng(slatitude, elongitude);
                    city.setText(amapLocation.getCity());
                    aimCity = amapLocation.getCity();
                    tvCity.setText(amapLocation.getCity());
                    // The merchant request runs on a separate thread and passes this activity,
                    // which implements HttpCenter.XCallBack.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            DataInterface.getAroundBasinesses(MapsActivity.this, aimCity);
                        }
                    }).start();

                    Log.e("TAG", "MapsActivity onLocationChanged()");
                }
            } else {
                // A failed fix shows the toast only while locationFail is still true, then clears
                // it.
                if (locationFail) {
                    Toast.makeText(getApplicationContext(), "定位失败请打开位置信息", Toast.LENGTH_LONG).show();
                    locationFail = false;
                }
            }
        }
    }

    /**
     * 构造定位点图标设置
     *
     * @param loc 定位结果
     */
    private MarkerOptions getMarkerOptions(AMapLocation loc) {
        // Builds a pin at the fix's latitude and longitude using the current-location icon.
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.current));
        LatLng latLng = new LatLng(loc.getLatitude(), loc.getLongitude());
        options.position(latLng);
        return options;
    }

    /**
     * 添加Marker对象
     *
     * @param data       消费场所列表
     * @param view       marker布局
     * @param tvMakeName marker布局中的名称文本
     */
    private void addMarkersToMap(List<CityCodeEntity.DataBean> data, View view, TextView tvMakeName) {
        // Collects every converted merchant point so the camera can frame all of them at once.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < data.size(); i++) {
            // xaxis is used as longitude and yaxis as latitude; for example, xaxis "120.0" and
            // yaxis "30.0" give LatLng(30.0, 120.0).
            String xaxis = data.get(i).getXaxis();
            String yaxis = data.get(i).getYaxis();
            // A value that does not parse throws NumberFormatException. The callers' catch blocks
            // stop the loop, so later entries are not added and the camera does not move.
            double x = Double.parseDouble(xaxis);
            double y = Double.parseDouble(yaxis);
            // The one marker view is reused: its name is set, then it is rendered to a bitmap, so
            // each icon captures the name of its own merchant.
            tvMakeName.setText(data.get(i).getMerchName());
            LatLng latLng = new LatLng(y, x);
            CoordinateConverter converter = new CoordinateConverter(this);
            //设置坐标系
            converter.from(CoordinateConverter.CoordType.BAIDU);
            //设置源坐标
            converter.coord(latLng);
            LatLng convert = converter.convert();
            //添加到地图
            aMap.addMarker(new MarkerOptions().position(convert).draggable(true).icon(
                    BitmapDescriptorFactory.fromBitmap(getViewBitmap(view))));
            builder.include(convert);
        }
        //动态自由缩放
        LatLngBounds bounds = builder.build();
        // Frames all merchant markers with 150 pixels of padding and animates the camera to them.
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 150);
        aMap.animateCamera(cu);

    }

    /**
     * 弹框展示返回的json信息
     */

    private void showPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(MapsActivity.this.LAYOUT_INFLATER_SERVICE);
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(MapsActivity.this).inflate(R.layout.maps_popuwindow_list, null);
        // The popup spans the full width, and its height follows the list content.
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setFocusable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setOutsideTouchable(true);
        // An opaque white background replaces the BitmapDrawable set above.
        ColorDrawable cd = new ColorDrawable(0xffffffff);
        mPopWindow.setBackgroundDrawable(cd);
        mPopWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // The adapter and the item-click handler both index cityCodeEntity.getData(), so a list
        // position maps directly to the same entry.
        PopupAdapter popupAdapter = new PopupAdapter(MapsActivity.this, cityCodeEntity.getData());
        listView = (ListView) contentView.findViewById(R.id.list);
        // Fewer than three entries give a 100 dp list and three or more give 240 dp; for example,
        // two merchants yield a 100 dp list.
        if (cityCodeEntity.getData().size() < 3){
            LinearLayout.LayoutParams linearParams=(LinearLayout.LayoutParams) listView.getLayoutParams();
            linearParams.height=DensityUtil.dip2px(100);
            listView.setLayoutParams(linearParams);
        }else {
            LinearLayout.LayoutParams linearParams=(LinearLayout.LayoutParams) listView.getLayoutParams();
            linearParams.height=DensityUtil.dip2px(240);
            listView.setLayoutParams(linearParams);
        }

        // The cancel text is routed to onClick, whose tv_cancel case dismisses this popup.
        cannel=(TextView)contentView.findViewById(R.id.tv_cancel);
        cannel.setOnClickListener(this);
        int height = listView.getHeight();
        ImageView ivUpDown = (ImageView) contentView.findViewById(R.id.iv_updown);
        // Starts the arrow animation each time the popup is built.
        animationSet = (AnimationSet) AnimationUtils.loadAnimation(MapsActivity.this, R.anim.down_anim);
        ivUpDown.startAnimation(animationSet);
        listView.setAdapter(popupAdapter);
        listView. setOnItemClickListener(new  AdapterView.OnItemClickListener() {
            @Override
            public  void  onItemClick(AdapterView<?> parent, View view,  int  position,
                                     long  id) {
                String xaxis = cityCodeEntity.getData().get(position).getXaxis();
                String yaxis = cityCodeEntity.getData().get(position).getYaxis();
                double x = Double.parseDouble(xaxis);
                double y = Double.parseDouble(yaxis);
                Log.e("TAG", "x==" + x);
                Log.e("TAG", "y==" + y);
                LatLng latLng = new LatLng(y, x);
                // Passes the raw latitude and longitude; deleteSpecifiedMarker does its own
                // conversion and removes the visible marker for this merchant before it is added
                // again below.
                boolean successOrFailure = deleteSpecifiedMarker(y, x);
                CoordinateConverter converter = new CoordinateConverter(MapsActivity.this);
                //设置坐标系
                converter.from(CoordinateConverter.CoordType.BAIDU);
                //设置源坐标
                converter.coord(latLng);
                LatLng convert = converter.convert();
                Log.e("TAG", "successOrFailure==" + successOrFailure);
                // A fresh marker view is inflated for each pick, so its bitmap holds only the
                // chosen merchant's name.
                View v = View.inflate(MapsActivity.this, R.layout.maps_marker_item, null);
                ImageView makeIcon = (ImageView) v.findViewById(R.id.maker_icon); ;
                TextView tvMakeName = (TextView) v.findViewById(R.id.maker_name); ;
                tvMakeName.setText(cityCodeEntity.getData().get(position).getMerchName());

                 aMap.addMarker(new MarkerOptions().position(convert).draggable(true).icon(
                         BitmapDescriptorFactory.fromBitmap(getViewBitmap(v))));
                // Zooms to level 18, the same zoom used for the first fix, centred on the chosen
                // merchant.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(convert , 18)) ;
                mPopWindow.dismiss();
            }
        });
        //与PopuWindow绑定的根布局
        View rootview = getWindow().getDecorView();
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Left empty; location comes from mLocationClient, set up in initLoc.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }
    @Override
    public void onSuccess(String s, int i) {
        // Only types 3 and 4 are handled; any other type is ignored.
        switch (i) {
            case 3:
                aroundBusinesses(s);
                break;
            case 4:
                switchCity(s);
                break;
        }
    }

    private void switchCity(String json) {
        try {
            // Any exception here, including a null data list, is caught and printed, and the UI is
            // left unchanged.
            cityCodeEntity = JsonParserUtil.getSingleBean(json, CityCodeEntity.class);
            if (cityCodeEntity.getCode() == 0) {
                int size = cityCodeEntity.getData().size();
                // Shows the chosen city together with the count of parsed merchants.
                tvCity.setText(resultCity);
                tvNumber.setText(getString(R.string.rs_money) + "消费场所" + size + "个");
                tvNumber.setTextSize(14);
                List<CityCodeEntity.DataBean> data = cityCodeEntity.getData();
                if (cityCodeEntity.getData().size() > 0) {
                    View makerItem = View.inflate(this, R.layout.maps_marker_item, null);
                    ImageView makeIcon = (ImageView) makerItem.findViewById(R.id.maker_icon);
                    TextView tvMakeName = (TextView) makerItem.findViewById(R.id.maker_name);
                    // Cleared before new markers are added.
                    latitudeList.clear();
                    // This runs only for a non-empty list, which keeps LatLngBounds from being
                    // built with no points.
                    addMarkersToMap(data, makerItem, tvMakeName);
                    tvCity.setText(resultCity);
                } else {
                    Toast.makeText(this, "当前城市没有可以消费" + getString(R.string.rs_money) + "的地方", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, cityCodeEntity.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void aroundBusinesses(String s) {
        try {
            // Follows the same parse-and-draw path as switchCity but leaves tvCity as set from the
            // first fix.
            cityCodeEntity = JsonParserUtil.getSingleBean(s, CityCodeEntity.class);
            if (cityCodeEntity.getCode() == 0) {
                int size = cityCodeEntity.getData().size();
                tvNumber.setText(getString(R.string.rs_money) + "消费场所" + size + "个");
                View makerItem = View.inflate(this, R.layout.maps_marker_item, null);
                ImageView makeIcon = (ImageView) makerItem.findViewById(R.id.maker_icon);
                TextView tvMakeName = (TextView) makerItem.findViewById(R.id.maker_name);
                // An empty list shows a toast instead of calling addMarkersToMap.
                if (cityCodeEntity.getData().size() > 0) {
                    addMarkersToMap(cityCodeEntity.getData(), makerItem, tvMakeName);
                } else {
                    Toast.makeText(this, "当前城市没有可消费的" + getString(R.string.rs_money), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, cityCodeEntity.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将view转换成bitmap位图
     */

    private Bitmap getViewBitmap(View view) {
        // The view is measured with UNSPECIFIED specs so it takes its natural size, then laid out
        // at the origin so the drawing cache has those dimensions.
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // The bitmap is made from the freshly built drawing cache, which reflects the text most
        // recently set on the view.
        Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache());
        return bmp;
    }

    @Override
    public void onError(Throwable ex, int type) {
        // Shows one generic failure toast whatever the request type.
        Toast.makeText(this, "失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Destination coordinates, written when a marker is tapped.
     */
    private double goslatitude;
    private double goelongitude;
    /**
     * Start coordinates, written only on the first successful fix.
     */
    private double slatitude;
    private double elongitude;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code used when onClick opens CityActivity.
        if (requestCode == 1008) {
            if (navigation.getVisibility() == View.VISIBLE) {
                navigation.setVisibility(View.GONE);
            }
            // If CityActivity returns no intent or no "result" extra, the NullPointerException is
            // caught and the map stays as it was.
            try {
                resultCity = data.getStringExtra("result");
                if (!resultCity.equals("")) {
                    if (!resultCity.equals("")&&resultCity!=null){
                        // Choosing the located city clears the map, re-arms isFirstLoc and
                        // restarts location, so the first-fix path re-centres the map, re-pins and
                        // reloads merchants.
                        if (resultCity.equals(positionCity)) {
                            if (navigation.getVisibility() == View.VISIBLE) {
                                navigation.setVisibility(View.GONE);
                            }
                            isFirstLoc = true;
                            aMap.clear();
                            mLocationClient.setLocationOption(mLocationOption);
                            mLocationClient.startLocation();
                        } else {
                            // Choosing a different city clears all markers and blanks tvCity until
                            // switchCity fills it, then requests that city's merchants.
                            aMap.clear();
                            city.setText(resultCity);
                            tvCity.setText("");
                            if (navigation.getVisibility() == View.VISIBLE) {
                                navigation.setVisibility(View.GONE);
                            }
                            DataInterface.getCityBasinesses(this, resultCity);

                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

    }
    /**
     * Assigned each time showPopupWindow builds the popup.
     */
    private TextView cannel;
    /**
     * Left empty; a cancelled request changes nothing on screen.
     */
    @Override
    public void onCancelled(int type) {

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.city:
                Intent intent = new Intent(this, CityActivity.class);
                // The extra under key "1008" carries the located city to CityActivity.
                intent.putExtra("1008", positionCity);
                startActivityForResult(intent, 1008);
                break;
            case R.id.car:
                Intent carIntent = new Intent(this, GPSNaviActivity.class);
                // startNavilatLng is null until the first fix and endNaviLatLng until a marker
                // tap; both go to the routing screen as they are.
                carIntent.putExtra("startNavilatLng", startNavilatLng);
                carIntent.putExtra("endNaviLatLng", endNaviLatLng);
                startActivity(carIntent);
                // The car and riding cases hide the navigation bar after starting the route, and
                // the walk case leaves it visible.
                navigation.setVisibility(View.GONE);
                break;
            case R.id.ll:
                // The popup opens only when merchant data has been parsed and is non-empty;
                // otherwise a toast explains there is nothing to show.
                if (cityCodeEntity!=null&&cityCodeEntity.getData().size()>0) {
                    if (navigation.getVisibility() == View.VISIBLE) {
                        navigation.setVisibility(View.GONE);
                    }
                    showPopupWindow();
                }else
                {
                    Toast.makeText(this, "当前城市没有可消费"+getString(R.string.rs_money)+"的地方", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.riding:
                Intent ridineIntent = new Intent(this, RideRouteCalculateActivity.class);
                ridineIntent.putExtra("startNavilatLng", startNavilatLng);
                ridineIntent.putExtra("endNaviLatLng", endNaviLatLng);
                startActivity(ridineIntent);
                navigation.setVisibility(View.GONE);
                break;
            case R.id.walk:
                Intent walkIntent = new Intent(this, WalkRouteCalculateActivity.class);
                walkIntent.putExtra("startNavilatLng", startNavilatLng);
                walkIntent.putExtra("endNaviLatLng", endNaviLatLng);
                startActivity(walkIntent);
                break;
            case R.id.tv_cancel:
                // mPopWindow is set by showPopupWindow, and this view exists only inside that
                // popup.
                mPopWindow.dismiss();
                break;
            default:
                break;

        }

    }

}
