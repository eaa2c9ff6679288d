// Stand-in for AMap's com.amap.api.location.AMapLocationClient, the device's location service: startLocation answers
// the listener (on the main thread) with the location given by AMapLocationClient.setTestLocation(...) or by the
// system property windtrace.location = "province,city,district,adCode"; with error code 12
// when the app lacks the location permission, and error code 4 when no location is given.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static AMapLocation testLocation;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) { this.context = context; }

    /** Stand-in only: the location the next startLocation answers with (null: none). */
    public static void setTestLocation(AMapLocation location) { testLocation = location; }

    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }

    public void setLocationOption(AMapLocationClientOption option) {}

    public void startLocation() {
        AMapLocation location = locate();
        handler.post(() -> { if (listener != null) listener.onLocationChanged(location); });
    }

    public void stopLocation() { handler.removeCallbacksAndMessages(null); }

    private AMapLocation locate() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return error(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
        }
        if (testLocation != null) return testLocation;
        String setting = System.getProperty("windtrace.location");
        if (setting == null || setting.isEmpty()) return error(4, "定位失败：没有可用的位置");
        String[] parts = setting.split(",");
        AMapLocation location = new AMapLocation("lbs");
        location.setProvince(parts[0]);
        location.setCity(parts.length > 1 ? parts[1] : "");
        location.setDistrict(parts.length > 2 ? parts[2] : "");
        location.setAdCode(parts.length > 3 ? parts[3] : "");
        return location;
    }

    private static AMapLocation error(int code, String info) {
        AMapLocation location = new AMapLocation("lbs");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }
}
