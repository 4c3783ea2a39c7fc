// Stand-in for AMap's com.amap.api.location.AMapLocationClient (not available here). There is no
// positioning: startLocation reports, on the main thread, the place the system properties give
// (set them together):
//   tyhk.location.province  (default 北京市)    tyhk.location.city      (default 北京市)
//   tyhk.location.district  (default 东城区)    tyhk.location.address   (default province, city
//   unless equal to the province, district)    tyhk.location.latitude / tyhk.location.longitude
//   (default 39.928353 / 116.416357).
// Once per start with setOnceLocation(true), else every interval until stopLocation.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!option.isOnceLocation()) {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
        }
    };

    /**
     * The context is ignored here, whereas AMap's client needs it to run its location service.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        handler.removeCallbacks(report);
        listener = null;
    }

    private AMapLocation locate() {
        // errorCode stays 0, so every report is a success, unlike AMap, whose client reports
        // failures with a nonzero code.
        AMapLocation location = new AMapLocation("lbs");
        location.errorInfo = "success";
        location.locationType = 1;
        location.setLatitude(Double.parseDouble(System.getProperty("tyhk.location.latitude", "39.928353")));
        location.setLongitude(Double.parseDouble(System.getProperty("tyhk.location.longitude", "116.416357")));
        location.setTime(System.currentTimeMillis());
        if (option.isNeedAddress()) {
            String province = System.getProperty("tyhk.location.province", "北京市");
            String city = System.getProperty("tyhk.location.city", "北京市");
            String district = System.getProperty("tyhk.location.district", "东城区");
            location.country = "中国";
            location.province = province;
            location.city = city;
            location.district = district;
            location.address = System.getProperty("tyhk.location.address",
                    province + (city.equals(province) ? "" : city) + district);
        }
        return location;
    }
}
