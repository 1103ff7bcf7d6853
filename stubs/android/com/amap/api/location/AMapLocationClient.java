// Stands in for AMap location's client (com.amap.api.location.AMapLocationClient). Plain stand-in for a
// device: startLocation reports once, later on the main thread, the newest last known fix Android's
// LocationManager has from the GPS or network provider, with the address of the nearest place in the
// search stand-in's list (within 50 km, else ""). Without a fix it reports error code 12 (no location
// permission) or 13 (no fix).
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;

public class AMapLocationClient {
    private static final int ERROR_NO_PERMISSION = 12;
    private static final int ERROR_NO_FIX = 13;
    private static final double ADDRESS_RANGE_METRES = 50000;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable report = this::report;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * The option is ignored. AMap, unlike this, keeps locating at the set interval, while here
     * each start gives one report.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        mainHandler.removeCallbacks(report);
        mainHandler.post(report);
    }

    public void stopLocation() {
        mainHandler.removeCallbacks(report);
    }

    private void report() {
        AMapLocation location = locate();
        if (listener != null)
            listener.onLocationChanged(location);
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        boolean denied = false;
        if (manager != null) {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                try {
                    Location fix = manager.getLastKnownLocation(provider);
                    if (fix != null && (best == null || fix.getTime() > best.getTime()))
                        best = fix;
                } catch (SecurityException | IllegalArgumentException e) {
                    denied |= e instanceof SecurityException;
                }
            }
        }
        if (best == null) {
            AMapLocation failed = new AMapLocation(LocationManager.GPS_PROVIDER);
            failed.setErrorCode(denied ? ERROR_NO_PERMISSION : ERROR_NO_FIX);
            return failed;
        }
        AMapLocation location = new AMapLocation(best);
        Places.Place nearest = Places.byDistance(best.getLatitude(), best.getLongitude()).get(0);
        if (nearest.distanceTo(best.getLatitude(), best.getLongitude()) <= ADDRESS_RANGE_METRES)
            location.setAddress(nearest.formatAddress());
        return location;
    }
}
