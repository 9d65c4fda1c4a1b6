package com.velvabex.admanager;

import org.json.JSONObject;

/**
 * The app's account with the ad SDK, as the server config gives it.
 */
public class AppAdInfo {

    public final String appId;

    public AppAdInfo(JSONObject serverConfig) {
        appId = serverConfig.optString("adAppId");
    }
}
