// Stands in for AMap's map controller (com.amap.api.maps.AMap). Plain stand-in for a renderer: it keeps the
// camera target and zoom (starting, as AMap does, over Beijing at zoom 10); moving the camera fires
// onCameraChange then onCameraChangeFinish, posted on the main thread (moves made before they run are
// reported once, at the final position). setMyLocationEnabled(true) locates once through the location
// stand-in (Android's last known fix), fires OnMyLocationChangeListener on the main thread and, for the
// centring location types, moves the camera to the fix.
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;

public class AMap {
    private static final float MIN_ZOOM = 3, MAX_ZOOM = 20;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Runnable cameraEvents = this::fireCameraEvents;
    private LatLng target = new LatLng(39.90923, 116.397428);
    private float zoom = 10;
    private boolean cameraEventsPending;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private AMapLocationClient locationClient;
    private Location myLocation;
    private OnCameraChangeListener cameraChangeListener;
    private OnMyLocationChangeListener myLocationChangeListener;

    AMap(Context context) {
        this.context = context;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null)
            target = update.target;
        if (update.zoom != null)
            zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
        if (!cameraEventsPending) {
            cameraEventsPending = true;
            mainHandler.post(cameraEvents);
        }
    }

    /** Nothing is drawn, so animating is moving. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (locationClient != null)
            locationClient.stopLocation();
        if (!enabled)
            return;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
            locationClient.setLocationListener(location -> {
                if (location.getErrorCode() != 0)
                    return;
                myLocation = location;
                if (myLocationChangeListener != null)
                    myLocationChangeListener.onMyLocationChange(location);
                int type = myLocationStyle.getMyLocationType();
                if (type >= 1 && type <= 4)
                    moveCamera(CameraUpdateFactory.changeLatLng(
                            new LatLng(location.getLatitude(), location.getLongitude())));
            });
        }
        locationClient.startLocation();
    }

    /** The last fix the map got, or null before it has one. */
    public Location getMyLocation() {
        return myLocation;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.myLocationChangeListener = listener;
    }

    void destroy() {
        mainHandler.removeCallbacks(cameraEvents);
        cameraEventsPending = false;
        if (locationClient != null)
            locationClient.stopLocation();
    }

    private void fireCameraEvents() {
        cameraEventsPending = false;
        CameraPosition position = new CameraPosition(target, zoom);
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(position);
            cameraChangeListener.onCameraChangeFinish(position);
        }
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }
}
