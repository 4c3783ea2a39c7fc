/*
 * Gets one high-accuracy position fix with address details from the AMap location SDK and reports
 * it through a callback. The caller constructs it with a context, sets a listener, calls
 * initLocationClient, then startLocation. The SDK then calls onLocationChanged, which logs the fix
 * and sends either a LocationAddress or a LocationErrorInfo to the listener. destroyLocation
 * releases the client. The static formatTime helper shares one date formatter across all callers.
 */
package com.dalreno.tyhk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dalreno.tyhk.entity.LocationAddress;
import com.dalreno.tyhk.entity.LocationErrorInfo;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Description: 手机定位
 */

public class LocationUtils implements AMapLocationListener {
    private static final String TAG = "AMapLocation";
    //声明AMapLocationClient类对象
    private AMapLocationClient mlocationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption = null;
    /**
     * This may stay null: results are then only logged and no caller is notified.
     */
    private LocationUtils.OnLocationListener listener;
    private Context context;

    public LocationUtils(Context context) {
        this.context = context;
    }

    /**
     * This must run before startLocation. Until it does, start and stop do nothing because the
     * client is null.
     */
    public void initLocationClient() {
        //初始化定位
        mlocationClient = new AMapLocationClient(context);
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取详细地址
        mLocationOption.setNeedAddress(true);
        //获取一次定位结果
        mLocationOption.setOnceLocation(true);
        //开启wifi扫描
        mLocationOption.setWifiActiveScan(true);
        //不允许模拟位置
        mLocationOption.setMockEnable(false);
        //单位是毫秒
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
    }

    public void startLocation() {
        // The null check makes start a silent no-op before initLocationClient or after
        // destroyLocation.
        if (mlocationClient != null) {
            mlocationClient.startLocation();
        }
    }

    public void stopLocation() {
        //停止定位
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
        }
    }

    /**
     * Nulling both fields means a later startLocation does nothing until initLocationClient builds
     * a fresh client.
     */
    public void destroyLocation() {
        if (mlocationClient != null) {
            //销毁定位客户端以后，若要重新开启定位请重新New一个AMapLocationClient对象。
            mlocationClient.onDestroy();
            mlocationClient = null;
            mLocationOption = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null result is dropped, so the listener gets neither callback.
        if (amapLocation != null) {
            //errCode等于0代表定位成功，其他的为定位失败
            if (amapLocation.getErrorCode() == 0) {
                // This builds a multi-line report of the fix's fields for the log only. None of it
                // reaches the listener.
                StringBuffer sb = new StringBuffer();
                sb.append("\u5b9a\u4f4d\u6210\u529f" + "\n");
                sb.append("\u5b9a\u4f4d\u7c7b\u578b: " + amapLocation.getLocationType() + "\n");
                sb.append("\u7ecf    \u5ea6    : " + amapLocation.getLongitude() + "\n");
                sb.append("\u7eac    \u5ea6    : " + amapLocation.getLatitude() + "\n");
                sb.append("\u7cbe    \u5ea6    : " + amapLocation.getAccuracy() + "\u7c73" + "\n");
                sb.append("\u63d0\u4f9b\u8005    : " + amapLocation.getProvider() + "\n");
                sb.append("\u901f    \u5ea6    : " + amapLocation.getSpeed() + "\u7c73/\u79d2" + "\n");
                sb.append("\u89d2    \u5ea6    : " + amapLocation.getBearing() + "\n");
                sb.append("\u661f    \u6570    : " + amapLocation.getSatellites() + "\n");
                sb.append("\u56fd    \u5bb6    : " + amapLocation.getCountry() + "\n");
                sb.append("\u7701            : " + amapLocation.getProvince() + "\n");
                sb.append("\u5e02            : " + amapLocation.getCity() + "\n");
                sb.append("\u57ce\u5e02\u7f16\u7801 : " + amapLocation.getCityCode() + "\n");
                sb.append("\u533a            : " + amapLocation.getDistrict() + "\n");
                sb.append("\u533a\u57df \u7801   : " + amapLocation.getAdCode() + "\n");
                sb.append("\u5730    \u5740    : " + amapLocation.getAddress() + "\n");
                sb.append("\u5174\u8da3\u70b9    : " + amapLocation.getPoiName() + "\n");
                //定位完成的时间
                sb.append("\u5b9a\u4f4d\u65f6\u95f4: " + formatTime(amapLocation.getTime(), "yyyy-MM-dd HH:mm:ss") + "\n");
                Log.e(TAG, "onLocationChanged: " + sb.toString());

                double lon = amapLocation.getLongitude();
                double lat = amapLocation.getLatitude();
                String address = amapLocation.getAddress();
                // A fix whose error code is 0 still counts as failed when the address is empty or
                // either coordinate is exactly 0. For example, lon 0.0 with lat 39.9 goes to
                // onLocationFailure.
                if (TextUtils.isEmpty(address) || lon == 0 || lat == 0) {
                    if (listener != null) {
                        // On this path the error code passed on is 0, because the SDK itself
                        // reported success.
                        LocationErrorInfo errorInfo = new LocationErrorInfo(amapLocation.getErrorCode(), amapLocation.getErrorInfo(), amapLocation.getLocationDetail());
                        listener.onLocationFailure(errorInfo);
                    }
                } else {
                    if (listener != null) {

                        LocationAddress locationAddress = new LocationAddress();
                        locationAddress.latitude = lat;
                        locationAddress.longitude = lon;
                        locationAddress.address = address;
                        locationAddress.city = amapLocation.getCity();
                        locationAddress.province = amapLocation.getProvince();
                        locationAddress.district = amapLocation.getDistrict();

                        listener.onLocationSuccess(locationAddress);
                    }

                }

            } else {
                // The listener hears about the failure before the failure report is logged.
                if (listener != null) {
                    LocationErrorInfo errorInfo = new LocationErrorInfo(amapLocation.getErrorCode(), amapLocation.getErrorInfo(), amapLocation.getLocationDetail());
                    listener.onLocationFailure(errorInfo);
                }
                //定位失败
                StringBuffer sb = new StringBuffer();
                sb.append("\u5b9a\u4f4d\u5931\u8d25" + "\n");
                sb.append("\u9519\u8bef\u7801:" + amapLocation.getErrorCode() + "\n");
                sb.append("\u9519\u8bef\u4fe1\u606f:" + amapLocation.getErrorInfo() + "\n");
                sb.append("\u9519\u8bef\u63cf\u8ff0:" + amapLocation.getLocationDetail() + "\n");

                Log.e(TAG, "onLocationChanged: " + sb.toString());
            }
        }

    }

    /**
     * One formatter is shared by all callers. The synchronized formatTime guards it, because
     * SimpleDateFormat keeps mutable state.
     */
    private static SimpleDateFormat sdf = null;

    /**
     * 时间戳转换成日期格式字符串
     *
     * @param millis 毫秒时间戳
     * @param format
     * @return
     */
    public static synchronized String formatTime(long millis, String format) {
        // A null or empty pattern falls back to the default. For example, formatTime(t, "")
        // formats t as "yyyy-MM-dd HH:mm:ss".
        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        // The formatter is created on the first call with that call's pattern. Later calls reapply
        // their own pattern, so the shared instance keeps whichever pattern was used last.
        if (sdf == null) {
            try {
                sdf = new SimpleDateFormat(format, Locale.CHINA);
            } catch (Throwable e) {
            }
        } else {
            sdf.applyPattern(format);
        }
        // The millis are boxed to a Long, which DateFormat.format reads as milliseconds since the
        // epoch in the default time zone. "NULL" comes back only if the constructor threw.
        return sdf == null ? "NULL" : sdf.format(millis);
    }


    /**
     * Each call replaces the previous listener, and null is accepted.
     */
    public void setOnLocationListener(LocationUtils.OnLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Only one of these callbacks fires per non-null result from the SDK.
     */
    public interface OnLocationListener {
        void onLocationSuccess(LocationAddress locationAddress);

        void onLocationFailure(LocationErrorInfo errorInfo);
    }
}
