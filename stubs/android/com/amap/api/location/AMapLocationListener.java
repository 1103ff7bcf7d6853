// Stands in for AMap location's listener (com.amap.api.location.AMapLocationListener). Plain stand-in.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
