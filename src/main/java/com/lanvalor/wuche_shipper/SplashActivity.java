/*
 * Shows the launch screen and, on the first launch, asks the user in a popup to accept the service
 * agreement and privacy policy; once acceptance is saved under "agreement_key", later launches go
 * straight on to the permission screen. The popup's listener gets an int choice: 0 and 1 open the
 * two documents in WebActivity, 2 saves acceptance and continues, and 3 closes this screen.
 */
package com.lanvalor.wuche_shipper;

import android.view.Gravity;
import android.view.View;

import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.xu.xbase.tools.SPUtils;

/**
 * 功能：启动页。首次启动先同意服务协议和隐私政策，之后进入权限说明页
 */
public class SplashActivity extends WCBaseActivity {

    private PopupWindowAgreement mPopupWindowAgreement;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        // The flag defaults to false, so a fresh install shows the popup.
        if ((Boolean) SPUtils.get(this, "agreement_key", false)) {
            goOn();
            return;
        }
        mPopupWindowAgreement = new PopupWindowAgreement(this);
        mPopupWindowAgreement.setClickListener(object -> {
            switch ((int) object) {
                case 0:
                    openWeb("服务协议", UrlContent.AGREEMENT_URL + "8");
                    break;
                case 1:
                    openWeb("隐私政策", UrlContent.AGREEMENT_URL + "7");
                    break;
                case 2:
                    // Saved before goOn so the next launch skips the popup.
                    SPUtils.put(this, "agreement_key", true);
                    mPopupWindowAgreement.dismiss();
                    goOn();
                    break;
                case 3:
                    mPopupWindowAgreement.dismiss();
                    finish();
                    break;
            }
        });
        // The popup needs the window attached, so it is shown once the screen is laid out.
        View root = getWindow().getDecorView();
        root.post(() -> {
            // The posted task runs later, so it skips the popup if the screen is already closing
            // by then.
            if (!isFinishing()) mPopupWindowAgreement.showAtLocation(root, Gravity.CENTER, 0, 0);
        });
    }

    private void openWeb(String title, String url) {
        // mBundle is shared with goOn, so it is cleared first to drop keys from an earlier call.
        mBundle.clear();
        mBundle.putString("title", title);
        mBundle.putString("url", url);
        openActivity(WebActivity.class, mBundle);
    }

    /** Hands the push payload (if the app was opened from a notification) on to the permission screen. */
    private void goOn() {
        mBundle.clear();
        mBundle.putString("notificationExtras", getIntent().getStringExtra("notificationExtras"));
        openActivity(SetPermissionActivity.class, mBundle);
        // Finishing here keeps Back on the permission screen from returning to the splash.
        finish();
    }
}
