// Stands in for AMap location's options (com.amap.api.location.AMapLocationClientOption). Plain stand-in:
// the options are accepted, but the stand-in client always reports the device's last known fix, once per start.
package com.amap.api.location;

public class AMapLocationClientOption {

    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose locationPurpose) {
        return this;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean locationCacheEnable) {
        return this;
    }

    public enum AMapLocationPurpose {
        Transport
    }

    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
