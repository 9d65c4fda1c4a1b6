/*
 * Adapts the GroMore mediation SDK to the BaseAdSdk interface. The constructor initializes the SDK
 * once with the app's ad id, game name and device id. initAd then builds one ad object per ad
 * type, and each show or hide method forwards to the object stored for its type. A type must go
 * through initAd before its show or hide method is used.
 */
package com.velvabex.gromore;

import android.app.Activity;
import android.app.Application;

import com.bytedance.msdk.api.TTAdConfig;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.velvabex.admanager.AppAdInfo;
import com.velvabex.admanager.BaseAdSdk;
import com.velvabex.admanager.ad.BaseFullScreenVideoAd;
import com.velvabex.admanager.ad.BaseRewardVideoAd;
import com.velvabex.admanager.ad.BaseSplashAd;
import com.velvabex.utils.GLogger;
import com.velvabex.utils.GlobalGameConfig;
import com.velvabex.utils.model.AdType;

public class GroMoreAdSdk extends BaseAdSdk {

    /**
     * Stores info in the inherited adInfo field before logging it. GlobalGameConfig should already
     * hold the device id, which GameHelper.initTalkingData sets, since the builder reads it here.
     */
    public GroMoreAdSdk(Application application, AppAdInfo info, boolean isTestMode) {
        adInfo = info;
        GLogger.d("GroMore ad sdk appid:%s version:%s", adInfo.appId, TTMediationAdSdk.getSdkVersion());
        TTMediationAdSdk.initialize(application,
                new TTAdConfig.Builder()
                        .appId(info.appId)
                        .appName(GlobalGameConfig.getGameName())
                        .openAdnTest(false)
                        .isPanglePaid(false)
                        .setPublisherDid(GlobalGameConfig.getDeviceId())
                        .openDebugLog(true)
                        .usePangleTextureView(true)
                        .setPangleTitleBarTheme(1)
                        .allowPangleShowNotify(true)
                        .allowPangleShowPageWhenScreenLock(true)
                        .setPangleDirectDownloadNetworkType(4, 3)
                        .needPangleClearTaskReset()
                        .build()
        );
    }

    @Override
    public void initAd(AdType adType, Activity activity, String adPosId) {
        GLogger.d("GroMore 初始化广告 类型:%s ID:%s", adType.name(), adPosId);
        // Each case destroys and drops any existing ad of that type before creating and
        // initializing a new one. Repeated calls therefore replace ads rather than stack them, and
        // at most one object per type is live.
        switch (adType) {
            case SplashAd:
                if (mSplashAd != null) {
                    mSplashAd.destroy();
                    mSplashAd = null;
                }
                mSplashAd = new GroMoreSplashAd();
                mSplashAd.init(activity, adPosId);
                break;
            case RewardVideoAd:
                if (mRewardVideoAd != null) {
                    mRewardVideoAd.destroy();
                    mRewardVideoAd = null;
                }
                mRewardVideoAd = new GroMoreRewardVideoAd();
                mRewardVideoAd.init(activity, adPosId);
                break;
            case FullScreenVideoAd:
                if (mFullScreenVideoAd != null) {
                    mFullScreenVideoAd.destroy();
                    mFullScreenVideoAd = null;
                }
                mFullScreenVideoAd = new GroMoreFullScreenVideoAd();
                mFullScreenVideoAd.init(activity, adPosId);
                break;
            case BannerAd:
                if (mBannerAd != null) {
                    mBannerAd.destroy();
                    mBannerAd = null;
                }
                mBannerAd = new GroMoreBannerAd();
                mBannerAd.init(activity, adPosId);
                break;
            case InterstitialAd:
                if (mInterstitialAd != null) {
                    mInterstitialAd.destroy();
                    mInterstitialAd = null;
                }
                mInterstitialAd = new GroMoreInterstitialAd();
                mInterstitialAd.init(activity, adPosId);
                break;
            case NativeAd:
                if (mNativeAd != null) {
                    mNativeAd.destroy();
                    mNativeAd = null;
                }
                mNativeAd = new GroMoreNativeAd();
                mNativeAd.init(activity, adPosId);
                break;
            default:
                break;
        }
    }

    /**
     * Each show and hide method forwards to the object that initAd created for the same type.
     */
    @Override
    public void showSplashAd(Activity activity, String adPosId, BaseSplashAd.AdListener adListener) {
        mSplashAd.show(adPosId, activity, adListener);
    }

    @Override
    public void showRewardVideoAd(Activity activity, String adPosId, BaseRewardVideoAd.AdListener adListener) {
        mRewardVideoAd.show(adPosId, activity, adListener);
    }

    @Override
    public void showFullScreenVideoAd(Activity activity, String adPosId, BaseFullScreenVideoAd.AdListener adListener) {
        mFullScreenVideoAd.show(adPosId, activity, adListener);
    }

    /**
     * Coordinates and sizes are in pixels; GroMoreBannerAd.show turns width and height into a
     * scale factor.
     */
    @Override
    public void showBannerAd(int x, int y, int width, int height) {
        mBannerAd.show(x, y, width, height);
    }

    @Override
    public void hideBanner() {
        mBannerAd.hide();
    }

    @Override
    public void showInterstitialAd(Activity activity, String adPosId) {
        mInterstitialAd.show(adPosId, activity);
    }

    @Override
    public void showNativeAd(int x, int y, int width, int height) {
        mNativeAd.show(x, y, width, height);
    }

    @Override
    public void hideNativeAd() {
        mNativeAd.hide();
    }

}
