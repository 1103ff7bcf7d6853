// Stands in for AMap's my-location style (com.amap.api.maps.model.MyLocationStyle). Plain stand-in: only the
// type matters, as AMap numbers them: 0 shows the fix only, 1 (locate), 2 (follow), 3 and 4 (rotate) also
// move the camera to it, 5 to 7 do not. The default is 4. The stand-in map locates once, so the interval
// changes nothing.
package com.amap.api.maps.model;

public class MyLocationStyle {
    private int myLocationType = 4;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
