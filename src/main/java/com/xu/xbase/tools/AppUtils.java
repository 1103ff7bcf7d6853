/*
 * Reports whether the given package is running by comparing its name with each process name the
 * ActivityManager lists.
 */
package com.xu.xbase.tools;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppUtils {
    /** True while a process of the given package is alive. */
    public static boolean isAppRunning(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null list counts as not running, and only an exact name match counts, so a process
        // named package:remote does not match.
        if (processes != null)
            for (ActivityManager.RunningAppProcessInfo process : processes)
                if (packageName.equals(process.processName))
                    return true;
        return false;
    }
}
