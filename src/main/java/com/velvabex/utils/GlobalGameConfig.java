/*
 * Keeps app-wide settings in static fields: init reads the ids from resources, startup code sets
 * the measured screen size and device id, and config loading replaces the server config. Every
 * getter reads these fields as last set, so callers must run after the matching setter or init.
 * The server config supplies the ad retry interval and, through AdManager, each slot's pos id.
 */
package com.velvabex.utils;

import android.app.Activity;
import android.app.Application;

import com.velvabex.game.R;

import org.json.JSONObject;

import java.util.function.Supplier;

/**
 * App-wide settings: the app's own settings from its resources, what init measures and the
 * config loaded from the server.
 */
public class GlobalGameConfig {

    /**
     * Seconds before a failed ad load is retried when the server config gives no interval.
     */
    private static final int DEFAULT_AD_RETRY_INTERVAL = 30;

    /**
     * Set by init; getGameName needs it.
     */
    private static Application application;
    private static boolean testMode;
    private static String gameAppId;
    private static String talkingDataAppId;
    private static String channelKey;
    private static String channelValue;
    private static String deviceId;
    private static Size screenSize;
    /**
     * Starts as an empty object, so before the server config loads the retry interval is the
     * default and each pos id lookup yields an empty string.
     */
    private static JSONObject serverConfig = new JSONObject();
    private static Supplier<Activity> engineHelper;

    /**
     * Must run before any id getter or getGameName; the channel key is set separately through
     * setChannelKey.
     */
    public static void init(Application app, boolean isTestMode) {
        application = app;
        testMode = isTestMode;
        gameAppId = app.getString(R.string.game_app_id);
        talkingDataAppId = app.getString(R.string.talkingdata_app_id);
        channelValue = app.getString(R.string.channel_value);
    }

    public static boolean isTestMode() {
        return testMode;
    }

    /**
     * The app's label from its manifest.
     */
    public static String getGameName() {
        return application.getApplicationInfo().loadLabel(application.getPackageManager()).toString();
    }

    public static void setChannelKey(String key) {
        channelKey = key;
    }

    public static String getChannelKey() {
        return channelKey;
    }

    public static String getChannelValue() {
        return channelValue;
    }

    public static String getGameAppId() {
        return gameAppId;
    }

    public static String getTalkingDataAppId() {
        return talkingDataAppId;
    }

    public static void setScreenSize(Size size) {
        screenSize = size;
    }

    public static Size getScreenSize() {
        return screenSize;
    }

    /**
     * Square screens count as portrait: 1080 by 1920 and 1000 by 1000 both give true. Needs
     * setScreenSize to have run first.
     */
    public static boolean isOrientationPortrait() {
        return screenSize.getHeight() >= screenSize.getWidth();
    }

    public static void setDeviceId(String id) {
        deviceId = id;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    /**
     * The app knows its user by the device id.
     */
    public static String getUserId() {
        // Returns the same value as getDeviceId.
        return deviceId;
    }

    public static void setServerConfig(JSONObject config) {
        serverConfig = config;
    }

    public static JSONObject getServerConfig() {
        return serverConfig;
    }

    /**
     * In seconds.
     */
    public static int getAdRetryInterval() {
        // optInt falls back to 30 when the key is absent, as with the initial empty config.
        return serverConfig.optInt("adRetryInterval", DEFAULT_AD_RETRY_INTERVAL);
    }

    public static void setEngineHelper(Supplier<Activity> helper) {
        engineHelper = helper;
    }
}
