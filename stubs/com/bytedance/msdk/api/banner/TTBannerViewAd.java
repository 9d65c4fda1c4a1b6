// Stand-in for the mediation ad SDK (an ad service, not rebuilt here): only what this project calls.
package com.bytedance.msdk.api.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StandInAd;

public class TTBannerViewAd extends StandInAd {

    private static final int COLOR = 0xFF1565C0;

    private TTAdBannerListener listener;
    private View bannerView;

    public TTBannerViewAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    /**
     * The stand-in's banner does not refresh.
     */
    public void setRefreshTime(int seconds) {
    }

    /**
     * The stand-in's banner has no close button.
     */
    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setTTAdBannerListener(TTAdBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot adSlot, TTAdBannerLoadCallBack callback) {
        load(() -> {
            bannerView = placeholder(COLOR, adSlot.getImageHeight(), listener::onAdShow, listener::onAdClicked);
            callback.onAdLoaded();
        }, callback::onAdFailedToLoad);
    }

    public View getBannerView() {
        return bannerView;
    }
}
