/*
 * Receives JPush callbacks and turns the JSON extras of a notification into a PushBean. When a
 * notification arrives, the parsed bean is posted on the RxBus so subscribers elsewhere in the app
 * can react. When the user taps a notification, the same parsing decides which screen to open. A
 * screen is opened directly only while the app process is running and MainActivity.isExist is set.
 * Otherwise the tap goes through SplashActivity, which gets the raw extras only when the process
 * is running but the main screen is not. In both callbacks, extras that fail to parse end the call
 * with nothing posted or opened.
 */
package com.lanvalor.wuche_shipper.jpush;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.lanvalor.wuche_shipper.MainActivity;
import com.lanvalor.wuche_shipper.SplashActivity;
import com.lanvalor.wuche_shipper.home.message.MessageActivity;
import com.lanvalor.wuche_shipper.my_supply.quote.QuoteActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.WaybillInfoActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.WaybillListActivity;
import com.lanvalor.wuche_shipper.personal_center.account.CertificationActivity;
import com.lanvalor.wuche_shipper.x_base.WCApplication;
import com.xu.xbase.tools.AppUtils;
import com.xu.xbase.tools.JsonUtils;
import com.xu.xbase.tools.RxBus;

public class MyReceiver extends JPushMessageReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // Custom messages, which are not notifications, get no handling here beyond the
        // superclass.
        super.onMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        String result = notificationMessage.notificationExtras;
        PushBean pushBean;
        // A malformed or incompatible extras string makes the parse throw, and the arrival is
        // dropped before anything is posted.
        try {
            pushBean = JsonUtils.GsonToBean(result, PushBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Every arrival that parses is posted here, whether or not the user ever opens it.
        RxBus.getInstance().post(pushBean);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        String result = notificationMessage.notificationExtras;
        PushBean pushBean;
        try {
            // Parsing is repeated on open because the bean from the arrival callback is not kept.
            pushBean = JsonUtils.GsonToBean(result, PushBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        //打开自定义的Activity
        if (AppUtils.isAppRunning(context, context.getPackageName())) {
            // Every start below uses the application context, so each intent needs
            // FLAG_ACTIVITY_NEW_TASK because that context is not an Activity.
            if (MainActivity.isExist) {
                // Type 3001 is checked before isSystem and params, so it always opens the
                // certification screen with no extra, even if the payload has no params.
                if ("3001".equals(pushBean.getType())) {
                    Intent bootIntent = new Intent(WCApplication.getContext(), CertificationActivity.class);
                    bootIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    WCApplication.getContext().startActivity(bootIntent);
                    return;
                }
                // A payload without isSystem is not a system message.
                if ("1".equals(pushBean.getIsSystem())) {
                    Intent bootIntent = new Intent(WCApplication.getContext(), MessageActivity.class);
                    bootIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    WCApplication.getContext().startActivity(bootIntent);
                    return;
                }
                // Params is expected to look like "key=value", and only the value after the first
                // "=" is forwarded. For example, "code=W123" gives "W123". Anything after a second
                // "=" is dropped. A payload without params is ignored.
                if (pushBean.getParams() == null) return;
                String[] params = pushBean.getParams().split("=");
                // A params string with no "=" splits into one element and the tap is ignored. So
                // does "code=", because split drops the trailing empty string and leaves only
                // ["code"].
                if (params.length < 2) return;
                // Any type not listed opens nothing. Types 2001 and 2003 pass the value under
                // "code", while 2002 passes it under "mainOrderCode".
                switch (pushBean.getType()) {
                    case "2001":
                        Intent waybillIntent = new Intent(WCApplication.getContext(), WaybillInfoActivity.class);
                        waybillIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        waybillIntent.putExtra("code", params[1]);
                        WCApplication.getContext().startActivity(waybillIntent);
                        break;
                    case "2002":
                        Intent waybillListIntent = new Intent(WCApplication.getContext(), WaybillListActivity.class);
                        waybillListIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        waybillListIntent.putExtra("mainOrderCode", params[1]);
                        WCApplication.getContext().startActivity(waybillListIntent);
                        break;
                    case "2003":
                        Intent quoteIntent = new Intent(WCApplication.getContext(), QuoteActivity.class);
                        quoteIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        quoteIntent.putExtra("code", params[1]);
                        WCApplication.getContext().startActivity(quoteIntent);
                        break;
                    // Not reached: type "3001" has already returned above.
                    case "3001":
                        Intent certificationIntent = new Intent(WCApplication.getContext(), CertificationActivity.class);
                        certificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        certificationIntent.putExtra("code", params[1]);
                        WCApplication.getContext().startActivity(certificationIntent);
                        break;
                }
            } else {
                // The process is running but the main screen is not, so start from the splash
                // screen and pass the unparsed extras string under "notificationExtras".
                Intent bootIntent = new Intent(context, SplashActivity.class);
                bootIntent.putExtra("notificationExtras", result);
                bootIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(bootIntent);
            }
        } else {
            // When the process is not running, the splash screen is started without the extras.
            Intent bootIntent = new Intent(context, SplashActivity.class);
            bootIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(bootIntent);
        }
    }

}
