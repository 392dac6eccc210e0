/*
 * Converts between the BD09 and GCJ02 coordinate systems and launches external map apps for a
 * driving route. It builds a URI for each app and sends it as an ACTION_VIEW intent pinned to that
 * app's package. openBaiduMap converts the given coordinates with gcj02ToBd09 first, while the
 * other two apps receive them unchanged. A start latitude of exactly 0 means no origin is written
 * into the URI. Install checks go through AppInstallUtils with the application context.
 */
package com.lorrenor.charge.user.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorrenor.charge.modulecore.base.BaseApplication;

public class MapNavigationUtils {
    /**
     * 高德地图的包名
     */
    public static final String GAODE_PACKAGE = "com.autonavi.minimap";

    /**
     * 百度地图的包名
     */
    public static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";

    /**
     * 腾讯地图的包名
     */
    public static final String TENCENT_PACKAGE = "com.tencent.map";
    /**
     * BD09(百度）→GCJ02（高德）
     *
     * @param latitude 纬度
     * @param lontitude 经度
     * @return {经度, 纬度}
     */
    public static double[] bd09ToGcj02(double latitude, double lontitude){
        double x_pi = 52.35987755982988;

        // Fixed offsets are removed first, then small sine and cosine corrections are applied to
        // the radius and angle before the point is turned back into x and y form.
        double x = lontitude - 0.0065;
        double y = latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double gg_lon = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);

        // Longitude comes first in the result, the opposite of the parameter order.
        return new double[]{gg_lon, gg_lat};
    }

    /**
     * GCJ02(高德）→BD09(百度）
     *
     * @param lontitude 经度
     * @param latitude 纬度
     * @return {经度, 纬度}
     */
    private static double[]  gcj02ToBd09( double lontitude, double latitude){
        double x_pi = 52.35987755982988;

        // The reverse of bd09ToGcj02: the corrections are added instead of subtracted, and the
        // fixed offsets are added back at the end.
        double z = Math.sqrt(lontitude * lontitude + latitude * latitude) + 0.00002 * Math.sin(latitude * x_pi);
        double theta = Math.atan2(latitude, lontitude) + 0.000003 * Math.cos(lontitude * x_pi);
        double bd_lat = z * Math.sin(theta) + 0.006;
        double bd_lon = z * Math.cos(theta) + 0.0065;

        return new double[]{bd_lon, bd_lat};
    }


    public static boolean isBaiduMapInstalled() {
        return isPackageInstalled(BAIDU_PACKAGE);
    }

    public static boolean isAmapInstalled() {
        return isPackageInstalled(GAODE_PACKAGE);
    }

    private static boolean isPackageInstalled(String pkgName) {
        return AppInstallUtils.isInstalled(BaseApplication.getAppContext(), pkgName);
    }

    public static boolean isTencentMapInstalled() {
        return isPackageInstalled(TENCENT_PACKAGE);
    }


    /**
     * 打开腾讯地图进行导航
     * @param context Context
     * @param startLatitude 开始导航的纬度
     * @param startLongitude 开始导航的经度
     * @param startAddress 开始点的地址
     * @param endLat 结束点纬度
     * @param endLong 结束点经度
     * @param toAddress 结束点的地址
     */
    public static void openTencentMap(Context context, double startLatitude,double startLongitude, String startAddress, double endLat, double endLong, String toAddress){
        StringBuilder mapUri = new StringBuilder("qqmap://map/routeplan?type=drive&policy=0");
        mapUri.append("&referer=").append("YOUR_REFERER");

        // Origin name and coordinates are added only for a nonzero start latitude, and fromcoord
        // is written latitude first.
        if(startLatitude != 0){
            mapUri.append("&from=").append(Uri.encode(startAddress));
            mapUri.append("&fromcoord=").append(startLatitude).append(",").append(startLongitude);
        }
        // Uri.encode escapes spaces, ampersands and non-ASCII characters in the address, so it
        // stays one query value.
        mapUri.append("&to=").append(Uri.encode(toAddress));
        mapUri.append("&tocoord=").append(endLat).append(",").append(endLong);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(TENCENT_PACKAGE);
        intent.setData(Uri.parse(mapUri.toString()));
        // If nothing in TENCENT_PACKAGE handles the URI, startActivity throws
        // ActivityNotFoundException, and this method lets it reach the caller.
        context.startActivity(intent);
    }


    /**
     * 打开百度地图进行导航
     * @param context Context
     * @param startLatitude 开始导航的纬度
     * @param startLongitude 开始导航的经度
     * @param startAddress 开始点的地址
     * @param endLat 结束点纬度
     * @param endLong 结束点经度
     * @param toAddress 结束点的地址
     */
    public static void openBaiduMap(Context context,double startLatitude,double startLongitude, String startAddress, double endLat, double endLong, String toAddress){
        // gcj02ToBd09 takes longitude first and returns {longitude, latitude}, so index 1 holds
        // latitude.
        double[] result = gcj02ToBd09( endLong, endLat);
        endLat = result[1];
        endLong = result[0];
        StringBuilder mapUri = new StringBuilder("baidumap://map/direction?mode=driving&");
        if(startLatitude != 0){
            double[] result1 = gcj02ToBd09( startLongitude, startLatitude);
            startLatitude = result1[1];
            startLongitude = result1[0];
            mapUri.append("origin=latlng:").append(startLatitude).append(",").append(startLongitude);
            // Each point is written as latlng:lat,lng|name:address, with the name appended without
            // encoding.
            mapUri.append("|name:").append(startAddress);
        }
        mapUri.append("&destination=latlng:").append(endLat).append(",").append(endLong);
        mapUri.append("|name:").append(toAddress);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(BAIDU_PACKAGE);
        String url = mapUri.toString();
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }


    /**
     * 打开高德地图进行导航
     * @param context Context
     * @param startLatitude 开始导航的纬度
     * @param startLongitude 开始导航的经度
     * @param startAddress 开始点的地址
     * @param endLat 结束点纬度
     * @param endLong 结束点经度
     * @param toAddress 结束点的地址
     */
    public static void openAmap(Context context,double startLatitude,double startLongitude, String startAddress, double endLat, double endLong, String toAddress){
        // The toast does not stop the method: the intent is still built and sent, and the catch
        // below absorbs the failure.
        if(!isAmapInstalled()){
            ToastUtils.showCenterLongToast(context,"您的手机未安装高德地图");

        }
        StringBuilder mapUri = new StringBuilder("amapuri://route/plan?");
        //如果设置了起始地址
        if(startLatitude != 0){
            mapUri.append("sname=").append(Uri.encode(startAddress)).append("&");
            mapUri.append("slat=").append(startLatitude).append("&");
            mapUri.append("slon=").append(startLongitude);
        }
        // Destination parameters always start with an ampersand, so without a start point the
        // query begins with &dlat.
        mapUri.append("&dlat=").append(endLat);
        mapUri.append("&dlon=").append(endLong);
        mapUri.append("&dname=").append(Uri.encode(toAddress));
        mapUri.append("&dev=0");
        //搜索策略
        mapUri.append("&t=0");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Unlike the other apps, ActivityNotFoundException is caught here if the package
        // cannot handle the URI.
        intent.setPackage(GAODE_PACKAGE);
        String url = mapUri.toString();
        intent.setData(Uri.parse(url));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The missing-app toast has already been shown above.
        }
    }
}
