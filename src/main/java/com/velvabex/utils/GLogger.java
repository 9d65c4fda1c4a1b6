package com.velvabex.utils;

import android.util.Log;

/**
 * Debug log of the game shell; silent unless the app runs in test mode.
 */
public class GLogger {

    private static final String TAG = "GameHelper";

    public static void d(String format, Object... args) {
        if (GlobalGameConfig.isTestMode()) {
            Log.d(TAG, String.format(format, args));
        }
    }
}
