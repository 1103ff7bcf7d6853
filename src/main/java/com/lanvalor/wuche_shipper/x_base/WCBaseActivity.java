/*
 * Base activity holding state shared by every screen: one location client whose updates land in
 * static coordinate fields, the request headers, lazily built progress dialogs, and helpers for
 * date formatting and number parsing. When no Authorization header exists yet, onResume restores
 * the saved server address, token and user fields into UrlContent and the header set. setHeader
 * then recomputes a time-dependent Authorization value for each request. Orientation is locked to
 * portrait, and resources are reset to the default configuration on every lookup.
 */
package com.lanvalor.wuche_shipper.x_base;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lzy.okgo.model.HttpHeaders;
import com.xu.xbase.bases.BasesActivity;
import com.xu.xbase.tools.KeyBoardUtils;
import com.xu.xbase.tools.Md5Utils;
import com.xu.xbase.tools.SPUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public abstract class WCBaseActivity extends BasesActivity {
    /**
     * Static, so one client is shared by every activity. startMap builds it on first use, and
     * stopLocation on any instance stops it for all.
     */
    private static AMapLocationClient mLocationClient;
    public static ArrayList<String> mListData = new ArrayList<>();
    public String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    public static double mLatitude, mLongitude;
    public static String mAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void stopLocation() {
        if (mLocationClient != null)
            mLocationClient.stopLocation();
    }

    /**
     * Later calls reuse the first context and listener and only restart location. Fixes arrive
     * every 5000 ms in high accuracy mode with caching off.
     */
    public static void startMap(Context context) {
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(context);

            //设置定位监听
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    // A fix with a nonzero error code or a latitude of exactly 0 is ignored, so
                    // the static fields keep the last good position.
                    if (null != amapLocation && amapLocation.getErrorCode() == 0) {
                        if (amapLocation.getLatitude() == 0)
                            return;
                        mLatitude = amapLocation.getLatitude();
                        mLongitude = amapLocation.getLongitude();
                        mAddress = amapLocation.getAddress();
                    }
                }
            });
            //初始化定位参数
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(5000);
            //设置是否开启缓存
            mLocationOption.setLocationCacheEnable(false);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
        }

        // 启动定位
        mLocationClient.startLocation();
    }

    /**
     * Appends "0" to "9" to the static list on each call, so two calls leave 20 entries.
     */
    public void addData() {
        for (int i = 0; i < 10; i++) {
            mListData.add("" + i);
        }
    }

    private ProgressDialog mDialog;
    private ProgressDialog mCancelableDialog;

    public void showDialog() {
        if (mDialog == null) {
            mDialog = new ProgressDialog(this, R.style.dialog);
        }
        // The layout is set after show so that it replaces the content ProgressDialog installs
        // when it is first shown.
        mDialog.show();
        mDialog.setContentView(R.layout.dialog);
    }

    public void hideDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            // Nulling it makes the next showDialog build a fresh dialog.
            mDialog = null;
        }
    }

    public void showDialogCancelable() {
        if (mCancelableDialog == null) {
            mCancelableDialog = new ProgressDialog(this, R.style.dialog);
            // The dialog is not cancelable, so back does not close it by itself. The key listener
            // below dismisses it on the back key's down event instead.
            mCancelableDialog.setCancelable(false);
            mCancelableDialog.setOnKeyListener(onKeyListener);
        }
        mCancelableDialog.show();
        mCancelableDialog.setContentView(R.layout.dialog);
    }

    public void hideDialogCancelable() {
        if (mCancelableDialog != null) {
            mCancelableDialog.dismiss();
            mCancelableDialog = null;
        }
    }

    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                hideDialogCancelable();
            }
            return false;
        }
    };

    /**
     * Each formatter is created on first use and then reused, with the default locale and time
     * zone.
     */
    private static SimpleDateFormat formatSecond, formatMinute, format;

    public static String getTimeSecond(Date date) {
        if (formatSecond == null)
            formatSecond = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatSecond.format(date);
    }

    public static String getTimeMinute(Date date) {
        if (formatMinute == null)
            formatMinute = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatMinute.format(date);
    }

    public static String getTime(Date date) {
        if (format == null)
            format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This block runs only until a token is loaded. With no saved token it returns early and
        // the header stays empty, so the restore repeats on the next resume.
        if (TextUtils.isEmpty(mHeaders.get("Authorization"))) {
            String ips = (String) SPUtils.get(this, "ip_key", "");
            if (!TextUtils.isEmpty(ips)) {
                UrlContent.BASE_URL = ips;
                UrlContent.refreshUrl();
            }
            UrlContent.TOKEN = (String) SPUtils.get(this, "wc_token", "");
            if (TextUtils.isEmpty(UrlContent.TOKEN))
                return;
            mHeaders.clear();
            // Holds the raw token; setHeader replaces it with the derived token before each
            // request.
            mHeaders.put("Authorization", "Bearer " + UrlContent.TOKEN);
            mHeaders.put("deviceId", UrlContent.DEVICE_ID);
            UrlContent.USER_PHONE = (String) SPUtils.get(this, "user_phone", "");
            UrlContent.USER_CODE = (String) SPUtils.get(this, "user_code", "");
            UrlContent.SECOND_UPLOAD_DETAIL = (String) SPUtils.get(this, "second_upload_detail_key", "0");
        }
    }

    /**
     * A null or empty string gives "0", and any other text is returned as is.
     */
    public static String getNumber(String num) {
        if (num == null)
            return "0";
        return TextUtils.isEmpty(num) ? "0" : num;
    }

    /**
     * Empty text gives 0, and non-numeric text throws NumberFormatException; getFloat behaves the
     * same way.
     */
    public static double getDouble(String num) {
        return TextUtils.isEmpty(num) ? 0 : Double.parseDouble(num);
    }

    public static int getInt(String num) {
        // The text is parsed as a double and truncated, so "3.9" gives 3 and "-2.5" gives -2.
        return TextUtils.isEmpty(num) ? 0 : Double.valueOf(num).intValue();
    }

    public static float getFloat(String num) {
        return TextUtils.isEmpty(num) ? 0 : Float.parseFloat(num);
    }

    public static String getStringText(String tv) {
        return TextUtils.isEmpty(tv) ? "" : tv;
    }

    /**
     * Registers the push alias as the user code and a single tag, the branch code. 101 and 102 are
     * the sequence numbers JPush returns in its callbacks. Nothing is registered while no user
     * code is loaded.
     */
    public void setAliasAndTags() {
        if (!TextUtils.isEmpty(UrlContent.USER_CODE)) {
            JPushInterface.setAlias(getApplicationContext(), 101, UrlContent.USER_CODE);
            Set<String> set = new HashSet<>();
            set.add(UrlContent.BRANCH_CODE);
            JPushInterface.setTags(getApplicationContext(), 102, set);
        }
    }

    @Override
    public void finish() {
        // Hides the keyboard before finishing and only logs any exception, so finish still runs.
        try {
            KeyBoardUtils.hideSoftInput(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }

    @Override
    public Resources getResources() {//还原字体大小
        Resources resources = super.getResources();// 获得res资源对象
        Configuration config = new Configuration();// 获得设置对象
        // Applied on every lookup, so text keeps the default scale even when the system font size
        // changes.
        config.setToDefaults();// 还原到默认配置
        resources.updateConfiguration(config, resources.getDisplayMetrics());// 更新资源配置
        return resources;
    }

    /**
     * Returns true when every permission is granted; on Android 6.0 and later the missing ones are
     * requested and it returns false. Below 6.0 they were granted at install.
     */
    public boolean wCRequestPower(String[] permissions) {
        //安卓6.0权限控制的问题
        //1：获取当前运行的的版本
        int targetSdkVersion = 0;
        try {
            //1：获取当前APK的信息
            final PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            //2：获取当前版本
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
            // Runtime permissions apply only when both the device and the target SDK are Android
            // 6.0 or later; otherwise the method returns true. The request uses code 1, and the
            // user's answer arrives later through onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && targetSdkVersion >= Build.VERSION_CODES.M) {
                boolean granted = true;
                for (String permission : permissions)
                    granted &= ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
                //已授权则直接返回
                if (granted) {
                    return true;
                } else {
                    //重新申请权限
                    ActivityCompat.requestPermissions(this, permissions, 1);
                }
            } else {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the shared header object, not a copy, so every caller sees the latest rebuild. With
     * no token the headers come back untouched; otherwise they are cleared and refilled with
     * deviceId and a freshly derived token.
     */
    public static HttpHeaders setHeader() {
        if (mHeaders == null)
            return new HttpHeaders();
        if (TextUtils.isEmpty(UrlContent.TOKEN))
            return mHeaders;
        mHeaders.clear();
        mHeaders.put("deviceId", UrlContent.DEVICE_ID);
        mHeaders.put("Authorization", "Bearer " + getToken(UrlContent.TOKEN));
        return mHeaders;
    }

    public static String getToken(String old) {
        // Appends the current epoch seconds in hex, runs adjust, passes the result through
        // Md5Utils.getBase64 and runs adjust again. For example, "t" at second 255 becomes "tff"
        // before the first adjust, and the result changes every second.
        return adjust(Md5Utils.getBase64(adjust(old + Long.toHexString(new Date().getTime() / 1000))));
    }

    /**
     * Swaps mirrored character pairs, starting from an index derived from the two end characters;
     * val must be non-empty or arr[0] throws. For "abcde": the start is (97+101)%3=0, swapping a
     * and e gives "ebcda", the step (101+97)%2=0 adds nothing, and swapping b and d gives "edcba".
     */
    private static String adjust(String val) {
        char[] arr = val.toCharArray();

        int end = arr.length - 1;
        // arr.length / 2 is already integer division, so floor changes nothing. For length 5 the
        // middle is 2, and the centre character never moves.
        double middle = Math.floor(arr.length / 2);
        int offset = (arr[0] + arr[end]) % 3;

        for (int i = offset; i < middle; i++) {
            if (arr[i] != arr[end - i]) {
                char temp = arr[i];
                arr[i] = arr[end - i];
                arr[end - i] = temp;

                // After each swap, the parity of the pair's sum decides whether the next position
                // is skipped: an odd sum adds 1 on top of the loop's own increment.
                offset = (arr[i] + arr[end - i]) % 2;
                i += offset;
            }
        }

        return String.valueOf(arr);
    }
}
