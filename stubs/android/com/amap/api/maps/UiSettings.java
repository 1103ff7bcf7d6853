// Stands in for AMap's map controls (com.amap.api.maps.UiSettings). Plain stand-in: the map draws no
// controls, so these settings change nothing.
package com.amap.api.maps;

public class UiSettings {

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
