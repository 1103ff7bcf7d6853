// Stands in for AMap search's reverse-geocode query (com.amap.api.services.geocoder.RegeocodeQuery). Plain stand-in.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;
    private String extensions = "base";

    /** radius (metres) and latLonType are accepted; the stand-in answers from the nearest places anyway. */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    /** "all" adds the nearby places (getPois) to the answer; "base" (the default) leaves them out. */
    public void setExtensions(String extensions) {
        this.extensions = extensions;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    String getExtensions() {
        return extensions;
    }
}
