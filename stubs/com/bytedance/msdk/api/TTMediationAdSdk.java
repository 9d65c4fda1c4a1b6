// Stand-in for the mediation ad SDK (an ad service, not rebuilt here): only what this project calls.
package com.bytedance.msdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTMediationAdSdk {

    private static TTAdConfig config;
    private static final List<Runnable> configCallbacks = new ArrayList<>();

    public static String getSdkVersion() {
        return "stand-in";
    }

    /**
     * Records the config, then runs the callbacks that waited for it.
     */
    public static void initialize(Context context, TTAdConfig adConfig) {
        config = adConfig;
        for (Runnable callback : configCallbacks) {
            callback.run();
        }
        configCallbacks.clear();
    }

    public static TTAdConfig getConfig() {
        return config;
    }

    /**
     * Runs the callback once the SDK has its config: at once if it has.
     */
    public static void registerConfigCallback(Runnable callback) {
        if (config != null) {
            callback.run();
        } else {
            configCallbacks.add(callback);
        }
    }
}
