// Stand-in for the analytics SDK: keeps what it is given and sends nothing anywhere.
package com.tendcloud.tenddata;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class TalkingDataGA {

    public static String appId;
    public static String channel;

    /**
     * A random id made on the first call and kept in the app's preferences, so it stays the same.
     */
    public static String getDeviceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("TalkingDataGA", Context.MODE_PRIVATE);
        String deviceId = preferences.getString("deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString("deviceId", deviceId).apply();
        }
        return deviceId;
    }

    public static void init(Context context, String appId, String channel) {
        TalkingDataGA.appId = appId;
        TalkingDataGA.channel = channel;
    }
}
