// Stand-in for the mediation ad SDK (an ad service, not rebuilt here): only what this project calls.
package com.bytedance.msdk.api.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StandInAd;

public class TTRewardAd extends StandInAd {

    public TTRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    /**
     * A loaded video is cached at once.
     */
    public void loadRewardAd(AdSlot adSlot, TTRewardedAdLoadCallback callback) {
        load(() -> {
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        }, callback::onRewardVideoLoadFail);
    }

    /**
     * The video plays to its end, so the reward is verified.
     */
    public void showRewardAd(Activity activity, TTRewardedAdListener listener) {
        play(listener::onRewardedAdShow, () -> listener.onRewardVerify(() -> true),
                listener::onVideoComplete, listener::onRewardedAdClosed);
    }
}
