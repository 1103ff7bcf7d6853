/*
 * Logs error-level messages under one tag; a null message is logged as "null".
 */
package com.xu.xbase.tools;

import android.util.Log;

public class L {
    private static final String TAG = "xbase";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
