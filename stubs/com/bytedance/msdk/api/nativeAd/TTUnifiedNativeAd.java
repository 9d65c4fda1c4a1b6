// Stand-in for the mediation ad SDK (an ad service, not rebuilt here): only what this project calls.
package com.bytedance.msdk.api.nativeAd;

import android.app.Activity;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StandInAd;

import java.util.Collections;

public class TTUnifiedNativeAd extends StandInAd {

    public TTUnifiedNativeAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    /**
     * Loads one ad, whatever the count asked for.
     */
    public void loadAd(AdSlot adSlot, TTNativeAdLoadCallback callback) {
        load(() -> callback.onAdLoaded(Collections.singletonList(new TTNativeAd(activity, adUnitId, adSlot))),
                callback::onAdLoadedFial);
    }
}
