/*
 * Saves each value with the SharedPreferences method that matches its boxed type, and reads it
 * back with the method that matches the default's type. Any other value is saved as its toString
 * text.
 */
package com.xu.xbase.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings kept in one preferences file; get returns a value of the default's type.
 */
public class SPUtils {
    /**
     * Changing this name would leave settings saved earlier unreachable.
     */
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        // Other types, such as Double, are saved as strings, so a later get must pass a String
        // default to read them; reading a key with another type's getter throws
        // ClassCastException.
        if (value instanceof Integer)
            editor.putInt(key, (Integer) value);
        else if (value instanceof Boolean)
            editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Float)
            editor.putFloat(key, (Float) value);
        else if (value instanceof Long)
            editor.putLong(key, (Long) value);
        else
            editor.putString(key, value == null ? null : value.toString());
        // apply writes to disk in the background, but the new value is visible to get at once.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        if (defaultValue instanceof Integer)
            return sp.getInt(key, (Integer) defaultValue);
        if (defaultValue instanceof Boolean)
            return sp.getBoolean(key, (Boolean) defaultValue);
        if (defaultValue instanceof Float)
            return sp.getFloat(key, (Float) defaultValue);
        if (defaultValue instanceof Long)
            return sp.getLong(key, (Long) defaultValue);
        // A null default, or one of any other type, reads the key as a string.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /**
     * This removes every key in this file, not just the keys this class wrote.
     */
    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
