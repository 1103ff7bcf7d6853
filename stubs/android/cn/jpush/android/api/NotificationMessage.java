// Stands in for JPush 3.x's notification (cn.jpush.android.api.NotificationMessage). Plain stand-in.
package cn.jpush.android.api;

public class NotificationMessage {
    /** The notification's extras, a JSON object text. */
    public String notificationExtras;
}
