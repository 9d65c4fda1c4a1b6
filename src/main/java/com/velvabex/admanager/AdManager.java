package com.velvabex.admanager;

import android.app.Activity;

import com.velvabex.admanager.ad.BaseFullScreenVideoAd;
import com.velvabex.admanager.ad.BaseRewardVideoAd;
import com.velvabex.admanager.ad.BaseSplashAd;
import com.velvabex.gromore.GroMoreAdSdk;
import com.velvabex.utils.GlobalGameConfig;
import com.velvabex.utils.model.AdType;

import org.json.JSONObject;

/**
 * Holds the program's one ad SDK; the game shows and hides its ads through here.
 */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    private BaseAdSdk adSdk;

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Creates the ad SDK and inits every slot with its pos id from the server config, which has
     * each under its AdType's name.
     */
    public void init(Activity activity, AppAdInfo adInfo) {
        adSdk = new GroMoreAdSdk(activity.getApplication(), adInfo, GlobalGameConfig.isTestMode());
        JSONObject config = GlobalGameConfig.getServerConfig();
        for (AdType adType : AdType.values()) {
            adSdk.initAd(adType, activity, config.optString(adType.name()));
        }
    }

    public void showSplashAd(Activity activity, String adPosId, BaseSplashAd.AdListener adListener) {
        adSdk.showSplashAd(activity, adPosId, adListener);
    }

    public void showRewardVideoAd(Activity activity, String adPosId, BaseRewardVideoAd.AdListener adListener) {
        adSdk.showRewardVideoAd(activity, adPosId, adListener);
    }

    public void showFullScreenVideoAd(Activity activity, String adPosId, BaseFullScreenVideoAd.AdListener adListener) {
        adSdk.showFullScreenVideoAd(activity, adPosId, adListener);
    }

    /**
     * The banner keeps the activity it was created in, so activity may be null.
     */
    public void showBanner(Activity activity, int x, int y, int width, int height) {
        adSdk.showBannerAd(x, y, width, height);
    }

    public void hideBanner() {
        adSdk.hideBanner();
    }

    public void showInterstitialAd(Activity activity, String adPosId) {
        adSdk.showInterstitialAd(activity, adPosId);
    }

    public void showNativeAd(int x, int y, int width, int height) {
        adSdk.showNativeAd(x, y, width, height);
    }

    public void hideNativeAd() {
        adSdk.hideNativeAd();
    }
}
