package com.velvabex.utils.model;

/**
 * The ad slots; each name is also the server config key of that slot's pos id.
 */
public enum AdType {
    SplashAd,
    RewardVideoAd,
    FullScreenVideoAd,
    BannerAd,
    InterstitialAd,
    NativeAd
}
