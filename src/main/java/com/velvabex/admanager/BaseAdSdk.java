/*
 * Declares the contract each ad SDK implements: AdManager creates one instance, calls initAd once
 * for every AdType, then forwards each show and hide to it. Subclasses keep one slot object per ad
 * type in the protected fields, so each call is routed to that type's slot.
 */
package com.velvabex.admanager;

import android.app.Activity;

import com.velvabex.admanager.ad.BaseBannerAd;
import com.velvabex.admanager.ad.BaseFullScreenVideoAd;
import com.velvabex.admanager.ad.BaseInterstitialAd;
import com.velvabex.admanager.ad.BaseNativeAd;
import com.velvabex.admanager.ad.BaseRewardVideoAd;
import com.velvabex.admanager.ad.BaseSplashAd;
import com.velvabex.utils.model.AdType;

/**
 * An ad SDK with one slot an ad type.
 */
public abstract class BaseAdSdk {

    /**
     * The app's account with the ad SDK, read from the server config.
     */
    protected AppAdInfo adInfo;

    /**
     * One slot for each AdType value; subclasses fill them during initAd.
     */
    protected BaseSplashAd mSplashAd;
    protected BaseRewardVideoAd mRewardVideoAd;
    protected BaseFullScreenVideoAd mFullScreenVideoAd;
    protected BaseBannerAd mBannerAd;
    protected BaseInterstitialAd mInterstitialAd;
    protected BaseNativeAd mNativeAd;

    /**
     * AdManager passes the config's string for that type, which is empty when the config lacks the
     * key.
     */
    public abstract void initAd(AdType adType, Activity activity, String adPosId);

    public abstract void showSplashAd(Activity activity, String adPosId, BaseSplashAd.AdListener adListener);

    public abstract void showRewardVideoAd(Activity activity, String adPosId, BaseRewardVideoAd.AdListener adListener);

    public abstract void showFullScreenVideoAd(Activity activity, String adPosId, BaseFullScreenVideoAd.AdListener adListener);

    /**
     * Takes no activity: the banner shows in the activity it was initialised with.
     */
    public abstract void showBannerAd(int x, int y, int width, int height);

    public abstract void hideBanner();

    public abstract void showInterstitialAd(Activity activity, String adPosId);

    public abstract void showNativeAd(int x, int y, int width, int height);

    public abstract void hideNativeAd();
}
