/*
 * Reads the two points from its intent, starts the route page of the AMap navigation component in
 * driving mode, and finishes at once.
 */
package com.obrevo.walk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.model.NaviLatLng;

/**
 * 驾车导航：以 extras "startNavilatLng"（为空时用当前位置）到 "endNaviLatLng" 打开高德导航组件的
 * 路线规划页，本页随即关闭。
 */
public class GPSNaviActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NaviLatLng start = getIntent().getParcelableExtra("startNavilatLng");
        NaviLatLng end = getIntent().getParcelableExtra("endNaviLatLng");
        if (end == null) {
            Toast.makeText(this, "请先选择目的地", Toast.LENGTH_SHORT).show();
        } else {
            // There is no middle waypoint, hence the null between start and end.
            AmapNaviParams params = new AmapNaviParams(toPoi("起点", start), null, toPoi("终点", end), AmapNaviType.DRIVER);
            AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), params, null);
        }
        // Finishes in both branches, so this screen never stays in the back stack; with no end
        // point, the toast is all the user sees.
        finish();
    }

    private static Poi toPoi(String name, NaviLatLng latLng) {
        // A null point stays null rather than becoming a Poi at 0,0.
        return latLng == null ? null : new Poi(name, new LatLng(latLng.getLatitude(), latLng.getLongitude()), "");
    }
}
