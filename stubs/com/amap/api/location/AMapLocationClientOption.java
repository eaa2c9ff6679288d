// Stand-in for AMap's com.amap.api.location.AMapLocationClientOption: the stand-in client answers once, at once,
// whatever the options say.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Hight_Accuracy }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) { return this; }

    public AMapLocationClientOption setOnceLocation(boolean once) { return this; }

    public AMapLocationClientOption setOnceLocationLatest(boolean latest) { return this; }

    public AMapLocationClientOption setNeedAddress(boolean need) { return this; }

    public AMapLocationClientOption setHttpTimeOut(long timeout) { return this; }
}
