// Stand-in for the mediation ad SDK (an ad service, not rebuilt here): only what this project calls.
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.listener.ITTAdapterSplashAdListener;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StandInAd;

public class TTSplashAd extends StandInAd {

    private static final int COLOR = 0xFFE65100;
    /**
     * How long a splash stays before it dismisses itself.
     */
    private static final long SHOW_MILLIS = 3000;

    private ITTAdapterSplashAdListener listener;

    public TTSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setTTAdSplashListener(ITTAdapterSplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * The stand-in answers at once, so it never times out.
     */
    public void loadAd(AdSlot adSlot, TTSplashAdLoadCallback callback, int timeoutMillis) {
        load(callback::onSplashAdLoadSuccess, callback::onSplashAdLoadFail);
    }

    /**
     * Fills the container with a loaded splash; nothing happens before the load.
     */
    public void showAd(ViewGroup container) {
        play(() -> {
            container.addView(placeholder(COLOR, 0, listener::onAdShow, listener::onAdClicked),
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            post(SHOW_MILLIS, listener::onAdDismiss);
        });
    }
}
