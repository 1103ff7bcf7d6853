/*
 * Fills two text views once in initView, from the package manager and from UrlContent.TEL_PHONE;
 * nothing is refreshed later.
 */
package com.lanvalor.wuche_shipper.personal_center.about_us;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;

/**
 * 关于我们: the app's name and version and the branch's service phone.
 */
public class AboutUsActivity extends WCBaseActivity {

    @Override
    protected int getContentViewX() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        appBar("关于我们");
        // Starts empty, so a failed lookup or a missing versionName falls back to 1.0 in the label
        // instead of printing null.
        String version = "";
        try {
            // Flag 0 asks for no extra package data.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_version)).setText("版本号：" + (TextUtils.isEmpty(version) ? "1.0" : version));
        ((TextView) findViewById(R.id.tv_servicePhone)).setText("客服电话：" + getStringText(UrlContent.TEL_PHONE));
    }
}
