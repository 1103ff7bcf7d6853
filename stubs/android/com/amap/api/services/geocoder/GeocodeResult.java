// Stands in for AMap search's geocode result (com.amap.api.services.geocoder.GeocodeResult). Plain stand-in:
// forward geocoding is never asked for, so nothing makes one.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
