/*
 * Wraps the mediation SDK's interstitial ad so that the shared base class can initialise and show
 * it, and turns the SDK's callbacks into the base class's load, show, click and close events. init
 * stores the activity and position id and starts the first load. A close starts a new load at
 * once, and a load failure starts one after the configured retry interval, so a prepared ad is
 * normally waiting. show acts only when the current ad reports ready.
 */
package com.velvabex.gromore;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback;
import com.velvabex.admanager.ad.BaseInterstitialAd;
import com.velvabex.utils.GLogger;
import com.velvabex.utils.GlobalGameConfig;
import com.velvabex.utils.Utils;

public class GroMoreInterstitialAd extends BaseInterstitialAd implements
        TTInterstitialAdListener, TTInterstitialAdLoadCallback {

    private TTInterstitialAd mAd;

    @Override
    public void show(final String posId, final Activity mActivity) {
        // If there is no ad or it is not ready, show does nothing: it reports no error and starts
        // no load.
        if (mAd != null && mAd.isReady()) {
            mActivity.runOnUiThread(() -> mAd.showAd(mActivity));
        }
    }

    @Override
    public void init(final Activity mActivity, final String adPosId) {
        this.mActivity = mActivity;
        this.adPosId = adPosId;

        //首次加载广告
        loadAd();
    }

    private void loadAd() {
        // Every load builds a new ad object, replacing the previous one instead of reusing it.
        // The previous one is destroyed first.
        if (mAd != null) {
            mAd.destroy();
        }
        // The ad is bound to the activity and position id stored by init, so init must run before
        // the first load.
        mAd = new TTInterstitialAd(this.mActivity, this.adPosId);
        mAd.setTTAdInterstitialListener(this);
        int width;
        int height;
        // In portrait the width is 80% of the screen width and the height is 1.5 times that; in
        // landscape the height is 80% of the screen height and the width is 1.5 times that.
        // Example: a screen 1080 px wide gives 864 x 1296 px.
        if(GlobalGameConfig.isOrientationPortrait()) {
            //竖屏
            width = (int)(mActivity.getResources().getDisplayMetrics().widthPixels * 0.8d);
            // Multiplying before dividing keeps integer precision: 864 * 3 / 2 = 1296.
            height = width * 3/2;
        } else {
            //横屏
            height = (int)(mActivity.getResources().getDisplayMetrics().heightPixels * 0.8d);
            width = height * 3/2;
        }
        // Both sides are converted to dp only after the ratio is applied in pixels, and the dp
        // values are what the slot receives.
        width = Utils.px2dip(mActivity, width);
        height = Utils.px2dip(mActivity, height);
        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setImageAdSize(width, height)
                .build();
        mAd.loadAd(adSlot, this);
    }


    @Override
    public void onInterstitialLoad() {
        //广告加载完成
        sendOnLoadEvent();
    }

    @Override
    public void onInterstitialShow() {
        //广告展示
        sendOnShowEvent();
        // Hides the navigation bar again each time the ad appears.
        Utils.hideNavigation(mActivity);
    }

    @Override
    public void onInterstitialAdClick() {
        //广告点击
        sendOnClickEvent();
    }

    @Override
    public void onInterstitialClosed() {
        //广告关闭
        sendOnCloseEvent();

        // Reloading on close means the next show finds a fresh ad; loadAd destroys the closed one
        // first.
        loadAd();
    }

    @Override
    public void onAdOpened() {
        GLogger.d("GroMore interstitial ad opened.");
    }

    @Override
    public void onAdLeftApplication() {
        GLogger.d("GroMore interstitial ad left application.");
    }

    /**
     * The retry interval is configured in seconds and multiplied by 1000 for the delay in
     * milliseconds; the reload runs on the main looper.
     */
    @Override
    public void onInterstitialLoadFail(AdError adError) {
        // 广告加载失败
        onError(adError.code, adError.message);

        // 稍后重试
        new Handler(Looper.getMainLooper()).postDelayed(this::loadAd, GlobalGameConfig.getAdRetryInterval() * 1000);
    }
}
