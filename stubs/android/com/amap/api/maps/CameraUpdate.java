// Stands in for AMap's camera change (com.amap.api.maps.CameraUpdate). Plain stand-in: a new target
// and/or zoom, null where unchanged.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
