package com.velvabex.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences, one file named after the package.
 */
public class CustomSharedPreferences {

    private final SharedPreferences preferences;

    private CustomSharedPreferences(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * The framework keeps one SharedPreferences object a file, so each call wraps that one.
     */
    public static CustomSharedPreferences getInstance(Context context) {
        return new CustomSharedPreferences(context);
    }

    /**
     * Strings, numbers and booleans keep their type; anything else is stored as its text.
     */
    public void saveParam(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
