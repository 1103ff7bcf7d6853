// Stands in for JPush 3.x's custom (pass-through) message (cn.jpush.android.api.CustomMessage). Plain stand-in.
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
    public String extra;
}
