// Stands in for AMap search's reverse-geocode result (com.amap.api.services.geocoder.RegeocodeResult). Plain stand-in.
package com.amap.api.services.geocoder;

/**
 * Read-only here, while AMap's RegeocodeResult also has setters for both fields.
 */
public class RegeocodeResult {
    private final RegeocodeQuery query;
    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeQuery query, RegeocodeAddress address) {
        this.query = query;
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }

    public RegeocodeQuery getRegeocodeQuery() {
        return query;
    }
}
