/*
 * Keeps the application context in a static field for code that has no Context of its own. At
 * start-up it also stores the device's Android ID in UrlContent.
 */
package com.lanvalor.wuche_shipper.x_base;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.lanvalor.wuche_shipper.common.UrlContent;

public class WCApplication extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        UrlContent.DEVICE_ID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Null until onCreate has run.
     */
    public static Context getContext() {
        return sContext;
    }
}
