// Stands in for AMap's camera position (com.amap.api.maps.model.CameraPosition). Plain stand-in.
package com.amap.api.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
