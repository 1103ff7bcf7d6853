// Stands in for AMap search's geocoder (com.amap.api.services.geocoder.GeocodeSearch). Plain stand-in for a
// web service: reverse geocoding answers from the small place list in core.Places. The nearest place gives
// the address parts; with extensions "all" the three nearest places come back as pois. With no network
// connection it answers, as AMap does, with no result and an error code.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    /** AMap's own (GCJ-02) coordinate type. */
    public static final String AMAP = "autonavi";
    private static final int POI_COUNT = 3;
    /** AMap's code for a failed http or socket connection. */
    private static final int ERROR_CONNECTION = 1804;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Answers later on the main thread through onRegeocodeSearched, with code 1000 (success), or
     * without a network connection with a null result and ERROR_CONNECTION.
     */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            mainHandler.post(() -> {
                if (listener != null)
                    listener.onRegeocodeSearched(null, ERROR_CONNECTION);
            });
            return;
        }
        LatLonPoint point = query.getPoint();
        List<Places.Place> near = Places.byDistance(point.getLatitude(), point.getLongitude());
        Places.Place nearest = near.get(0);
        List<PoiItem> pois = new ArrayList<>();
        if ("all".equals(query.getExtensions())) {
            for (int i = 0; i < POI_COUNT && i < near.size(); i++)
                pois.add(new PoiItem(near.get(i).name, near.get(i).address));
        }
        final RegeocodeResult result = new RegeocodeResult(query, new RegeocodeAddress(nearest.formatAddress(),
                nearest.province, nearest.city, nearest.district, nearest.township, nearest.adCode, pois));
        mainHandler.post(() -> {
            if (listener != null)
                listener.onRegeocodeSearched(result, 1000);
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
