// Stands in for JPush 3.x's receiver base (cn.jpush.android.service.JPushMessageReceiver). Plain stand-in:
// it turns the broadcast that JPushInterface.deliverNotification/deliverMessage sends into the callbacks,
// which run on the main thread.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/**
 * Only three callbacks exist here, while JPush's receiver also has others, such as onRegister,
 * onConnected and the alias and tag operation results.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    public JPushMessageReceiver() {
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        String kind = intent.getStringExtra(JPushInterface.EXTRA_KIND);
        final Runnable callback;
        if (JPushInterface.KIND_MESSAGE.equals(kind)) {
            final CustomMessage message = new CustomMessage();
            message.message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
            message.extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            callback = () -> onMessage(context, message);
        } else if (JPushInterface.KIND_ARRIVED.equals(kind) || JPushInterface.KIND_OPENED.equals(kind)) {
            final NotificationMessage message = new NotificationMessage();
            message.notificationExtras = intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_EXTRAS);
            callback = JPushInterface.KIND_OPENED.equals(kind)
                    ? () -> onNotifyMessageOpened(context, message)
                    : () -> onNotifyMessageArrived(context, message);
        } else {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper())
            callback.run();
        else
            new Handler(Looper.getMainLooper()).post(callback);
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
    }
}
