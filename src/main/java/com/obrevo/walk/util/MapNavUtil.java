/*
 * Launches driving directions to a destination in an installed third-party map app, and reports
 * which of the three supported map apps are installed. openRoutePlan checks the coordinate strings
 * and dispatches by map type to a private launcher. The launcher parses the strings, converts
 * between the GCJ-02 and BD-09 coordinate systems when the target app expects the other one, and
 * fires a URI-scheme intent. getMapApps and isInstallMap scan the installed package list to decide
 * which map types can be offered. The MAP_TYPE values they work with are the same ones
 * openRoutePlan expects.
 */
package com.obrevo.walk.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.entity.MapEntity;

import java.util.LinkedList;
import java.util.List;

public class MapNavUtil {

    /**
     * Map type codes shared by openRoutePlan, isInstallMap and the mapId stored in MapEntity, so
     * the id of a MapEntity from getMapApps can be passed straight back as appType.
     */
    public static final int MAP_TYPE_GAODE = 0;
    public static final int MAP_TYPE_BAIDU = 1;
    public static final int MAP_TYPE_TENCENT = 2;


    private static final String PN_GAODE_MAP_NAME = "高德地图";
    private static final String PN_BAIDU_MAP_NAME = "百度地图";
    private static final String PN_TENCENT_MAP_NAME = "腾讯地图";

    private static final String PN_GAODE_MAP = "com.autonavi.minimap";
    private static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    private static final String PN_TENCENT_MAP = "com.tencent.map";

    private static final int TYPE_GCJ = 1;
    private static final int TYPE_BAIDU = 0;

    /**
     * The order here fixes the order of the list from getMapApps: Gaode, then Baidu, then Tencent.
     */
    private static String[] packageList = {PN_GAODE_MAP, PN_BAIDU_MAP, PN_TENCENT_MAP};


    /**
     * 打开第三方地图导航
     *
     * @param appType  地图类型
     * @param endName  终点名称
     * @param endLong  终点经度
     * @param endLat   终点纬度
     * @param baiduMap 这个参数不用理会，只要传人false 默认是GCJ
     */
    public static void openRoutePlan(Context context, int appType, String endLong, String endLat, String endName, boolean baiduMap) {
        // Only the coordinates are checked, and only for null or empty; endName goes into the URI
        // unchecked, and the coordinate strings are parsed as numbers later by each launcher.
        if (!(endLong == null) && !(endLong.equals("")) && !(endLat == null) && !(endLat.equals(""))) {
            switch (appType) {
                case MAP_TYPE_BAIDU:
                    openBaiduRouteMap(context, endLong, endLat, endName, baiduMap);
                    break;
                case MAP_TYPE_GAODE:
                    openGaodeRouteMap(context, endLong, endLat, endName, baiduMap);
                    break;
                case MAP_TYPE_TENCENT:
                    openTencentMap(context, endLong, endLat, endName, baiduMap);
                    break;
                // Any appType other than the three codes lands here and only shows a toast.
                default:
                    ToastUtil.showInfo(context, "请先安装高德/百度地图/腾讯地图");
                    break;
            }
        } else {
            ToastUtil.showInfo(context, "位置信息有误，无法导航");
        }

    }


    /**
     * 腾迅地图
     */
    private static void openTencentMap(Context context, String endLong, String endLat, String endName, boolean baiduMap) {
        // LatLng takes latitude first, so endLat is parsed before endLong even though the
        // parameters arrive longitude first. With baiduMap false the coordinates are treated as
        // GCJ-02 and sent unchanged.
        LatLng latLng = new LatLng(Double.parseDouble(endLat), Double.parseDouble(endLong));
        if (baiduMap) {
            latLng = BD09ToGCJ02(latLng);
        }
        Intent i1 = new Intent();
        // tocoord is written as "latitude,longitude", in that order.
        i1.setData(Uri.parse("qqmap://map/routeplan?type=drive&"
                + "to=" + endName
                + "&tocoord=" + latLng.latitude + "," + latLng.longitude
                + "&referer=YOUR_TENCENT_MAP_KEY"));
        context.startActivity(i1);
    }


    /**
     * 高德导航
     */
    private static void openGaodeRouteMap(Context context, String endLong, String endLat, String endName, boolean baiduMap) {
        try {
            // A parse failure throws NumberFormatException, which the catch below swallows, so bad
            // coordinates open no app and show no message.
            LatLng latLng = new LatLng(Double.parseDouble(endLat), Double.parseDouble(endLong));
            if (baiduMap) {
                latLng = BD09ToGCJ02(latLng);
            }

            // Coordinates go out as GCJ-02, with latitude and longitude as separate dlat and dlon
            // parameters.
            String uriString = "amapuri://route/plan/?" +
                    "sourceApplication=" + "sxtx" +
                    "&did=" +
                    "&dlat=" + latLng.latitude + // latlng:纬度 经度 、
                    "&dlon=" + latLng.longitude +
                    "&dname=" + endName +
                    "&dev=0" +
                    "&t=0";
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse(uriString));
            // Pinning the package means only the Gaode app can resolve the intent; if it is not
            // installed, resolveActivity returns null and nothing is started.
            intent.setPackage("com.autonavi.minimap");
            // 验证是否有高德地图
            if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 百度导航
     */
    private static void openBaiduRouteMap(Context context, String endLong, String endLat, String endName, boolean baiduMap) {
        try {
            LatLng latLng = new LatLng(Double.parseDouble(endLat), Double.parseDouble(endLong));
            // Baidu expects BD-09, so the conversion runs in the opposite case from the other two
            // launchers. With baiduMap false the GCJ-02 input is converted to BD-09; with true it
            // is used as is.
            if (!baiduMap) {
                latLng = GCJ02ToBD09(latLng);
            }
            String uriString = "baidumap://map/direction?" +
                    "destination=" +
                    "name:" + endName +
                    "|latlng:" + latLng.latitude + "," + latLng.longitude +
                    "&mode=driving" +
                    "&sy=0" +
                    "&index=0" +
                    "&target=0";
            // No package is set here, so any installed app registered for the baidumap scheme can
            // pass the resolveActivity check.
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse(uriString));
            // 验证是否有百度地图
            if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否安装地图
     */
    public static boolean isInstallMap(Context context, int appType) {
        // name stays null for an unknown type, which returns false before any package scan.
        String name = null;
        switch (appType) {
            case MAP_TYPE_BAIDU:
                name = PN_BAIDU_MAP;
                break;
            case MAP_TYPE_GAODE:
                name = PN_GAODE_MAP;
                break;
            case MAP_TYPE_TENCENT:
                name = PN_TENCENT_MAP;
                break;
            default:
                break;
        }
        if (name == null) {
            return false;
        }
        List<PackageInfo> pinfo = context.getPackageManager()
                .getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            String pn = pinfo.get(i).packageName;
            if (name.equals(pn)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 查询手机已安装地图
     *
     * @param context 上下文
     */
    public static List<MapEntity> getMapApps(Context context) {
        // Each candidate triggers its own full scan of installed packages in getAppInfoByPackage,
        // so this walks the installed list three times. The result is an empty list, not null,
        // when none of the apps are installed.
        List<MapEntity> mapInfos = new LinkedList<>();
        for (String pkName : packageList) {
            MapEntity info = getAppInfoByPackage(context, pkName);
            if (info != null) {
                mapInfos.add(info);
            }
        }
        return mapInfos;
    }

    /**
     * 根据包名获取应用信息
     *
     * @param context 上下文
     * @param pkName  包名
     * @return 对应应用包名信息
     */
    private static MapEntity getAppInfoByPackage(Context context, String pkName) {
        List<PackageInfo> pinfo = context.getPackageManager()
                .getInstalledPackages(0);
        // Allocated before the search but returned only on a match. The switch fills the id and
        // display name for the three known packages, and packageList holds only those, so entities
        // reaching getMapApps always have both set.
        MapEntity mapEntity = new MapEntity();
        for (int i = 0; i < pinfo.size(); i++) {
            String pn = pinfo.get(i).packageName;
            if (pkName.equals(pn)) {
                switch (pkName) {
                    case PN_BAIDU_MAP:
                        mapEntity.setMapId(MAP_TYPE_BAIDU);
                        mapEntity.setMapName(PN_BAIDU_MAP_NAME);
                        break;
                    case PN_GAODE_MAP:
                        mapEntity.setMapId(MAP_TYPE_GAODE);
                        mapEntity.setMapName(PN_GAODE_MAP_NAME);
                        break;
                    case PN_TENCENT_MAP:
                        mapEntity.setMapId(MAP_TYPE_TENCENT);
                        mapEntity.setMapName(PN_TENCENT_MAP_NAME);
                        break;
                    default:
                        break;
                }
                return mapEntity;
            }
        }
        return null;
    }


    /**
     * BD-09 转换成 GCJ-02
     */
    private static LatLng BD09ToGCJ02(LatLng latLng) {
        // Removes the fixed BD-09 offsets and turns the point into polar form (radius z, angle
        // theta). It then subtracts small sine and cosine corrections before converting back to
        // longitude and latitude.
        double x = latLng.longitude - 0.0065;
        double y = latLng.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        double gcj02Lng = z * Math.cos(theta);
        double gcj02Lat = z * Math.sin(theta);
        return new LatLng(gcj02Lat, gcj02Lng);
    }

    /**
     * GCJ-02 转换成 BD-09
     */
    private static LatLng GCJ02ToBD09(LatLng latLng) {
        // Mirror of BD09ToGCJ02: the corrections are added in polar form and the offsets are added
        // last. Here the corrections come from the raw coordinates, while the reverse computes
        // them after removing the offsets, so a round trip through both methods lands near the
        // start point, not exactly on it.
        double x = latLng.longitude, y = latLng.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        double bdLng = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        return new LatLng(bdLat, bdLng);
    }


}
