// Stands in for JPush 3.x's API (cn.jpush.android.api.JPushInterface). Plain stand-in: the push service is
// outside this machine, so alias and tags are only kept here, and deliverNotification/deliverMessage play the
// service's part by sending what a push would carry to the app's registered receiver.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    /** The broadcast the app's JPushMessageReceiver is registered for. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    /** Extras of that broadcast: kind is one of KIND_MESSAGE, KIND_ARRIVED, KIND_OPENED. */
    public static final String EXTRA_KIND = "kind";
    public static final String EXTRA_NOTIFICATION_EXTRAS = "notificationExtras";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_EXTRA = "extra";
    public static final String KIND_MESSAGE = "message";
    public static final String KIND_ARRIVED = "arrived";
    public static final String KIND_OPENED = "opened";

    private static String alias;
    private static Set<String> tags = new LinkedHashSet<>();

    /**
     * The alias is only stored. JPush, unlike this, sends it to its service and reports the result
     * for this sequence to the receiver.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        JPushInterface.tags = new LinkedHashSet<>(tags == null ? Collections.<String>emptySet() : tags);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    /** The alias last set and not deleted, or null. */
    public static String getAlias() {
        return alias;
    }

    /** The tags last set (a copy). */
    public static Set<String> getTags() {
        return new LinkedHashSet<>(tags);
    }

    /**
     * Delivers a notification whose extras JSON is notificationExtras to the app's receiver: its
     * onNotifyMessageArrived, or onNotifyMessageOpened when opened is true, runs on the main thread.
     */
    public static void deliverNotification(Context context, String notificationExtras, boolean opened) {
        context.sendBroadcast(receiverIntent(context)
                .putExtra(EXTRA_KIND, opened ? KIND_OPENED : KIND_ARRIVED)
                .putExtra(EXTRA_NOTIFICATION_EXTRAS, notificationExtras));
    }

    /** Delivers a custom message to the app's receiver: its onMessage runs on the main thread. */
    public static void deliverMessage(Context context, String message, String extra) {
        context.sendBroadcast(receiverIntent(context)
                .putExtra(EXTRA_KIND, KIND_MESSAGE)
                .putExtra(EXTRA_MESSAGE, message)
                .putExtra(EXTRA_EXTRA, extra));
    }

    private static Intent receiverIntent(Context context) {
        return new Intent(ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .addCategory(context.getPackageName());
    }
}
