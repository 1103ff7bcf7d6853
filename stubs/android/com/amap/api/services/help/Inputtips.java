// Stands in for AMap search's input tips (com.amap.api.services.help.Inputtips). Plain stand-in for a web
// service: the tips are the places in core.Places whose name or address contains the keyword, those in the
// query's city first, and only those with setCityLimit(true).
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /** Answers later on the main thread through onGetInputtips, with code 1000 (success). */
    public void requestInputtipsAsyn() {
        String keyword = query.getKeyword() == null ? "" : query.getKeyword().trim();
        final List<Tip> tips = new ArrayList<>();
        List<Tip> elsewhere = new ArrayList<>();
        if (!keyword.isEmpty()) {
            for (Places.Place p : Places.ALL) {
                if (!p.name.contains(keyword) && !p.address.contains(keyword))
                    continue;
                Tip tip = new Tip(p.name, p.address, p.fullDistrict(), new LatLonPoint(p.latitude, p.longitude));
                if (inCity(p, query.getCity()))
                    tips.add(tip);
                else if (!query.getCityLimit())
                    elsewhere.add(tip);
            }
        }
        tips.addAll(elsewhere);
        mainHandler.post(() -> {
            if (listener != null)
                listener.onGetInputtips(tips, 1000);
        });
    }

    /** An empty city is everywhere; an adcode matches on its city part (first four digits). */
    private static boolean inCity(Places.Place p, String city) {
        if (city == null || city.isEmpty())
            return true;
        if (city.matches("\\d{6}"))
            return p.adCode.startsWith(city.substring(0, 4));
        return (!p.city.isEmpty() && (p.city.startsWith(city) || city.startsWith(p.city)))
                || p.province.startsWith(city) || city.startsWith(p.province);
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
