/*
 * Shows a GroMore banner inside a full-screen overlay container added to the activity, keeps a
 * loaded banner ready and reloads after failures. init adds the hidden container and waits for the
 * mediation config callback before the first load. Each successful load swaps the new banner view
 * into the container. show and hide only toggle visibility and position and scale that view, so a
 * banner can appear only after a load has succeeded.
 */
package com.velvabex.gromore;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.bytedance.msdk.api.banner.TTBannerViewAd;
import com.velvabex.admanager.ad.BaseBannerAd;
import com.velvabex.utils.GLogger;
import com.velvabex.utils.GlobalGameConfig;
import com.velvabex.utils.Utils;

public class GroMoreBannerAd extends BaseBannerAd implements TTAdBannerListener {

    /**
     * Banner view from the last successful load; it is null until then, which makes show do
     * nothing.
     */
    private View mAdView;
    private TTBannerViewAd mAd;

    /**
     * Requested banner size in dp, set on each load; show treats it as the unscaled size.
     */
    private int adWidth = 0;
    private int adHeight = 0;

    @Override
    public void init(Activity mActivity, String adPosId) {
        this.mActivity = mActivity;
        this.adPosId = adPosId;
        // 创建广告容器
        mAdContainer = new FrameLayout(mActivity);
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mAdContainer.setLayoutParams(rootParams);
        mActivity.addContentView(mAdContainer, rootParams);
        mAdContainer.setVisibility(View.INVISIBLE);
        // 启动广告位
        TTMediationAdSdk.registerConfigCallback(() -> {
            loadAd();
        });
    }

    private void loadAd() {
        // A new banner object is created on every load, including retries.
        // The previous one is destroyed first.
        if (mAd != null) {
            mAd.destroy();
        }
        mAd = new TTBannerViewAd(mActivity, adPosId);

        mAd.setRefreshTime(30);
        mAd.setAllowShowCloseBtn(false);

        mAd.setTTAdBannerListener(this);
        // Uses the display width in portrait and the display height in landscape, converted to dp;
        // the height is a quarter of that, so 360 dp requests a 360 by 90 dp banner.
        int screenWidth;

        if (GlobalGameConfig.isOrientationPortrait()) {
            screenWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
            screenWidth = Utils.px2dip(mActivity, screenWidth);
        } else {
            screenWidth = mActivity.getResources().getDisplayMetrics().heightPixels;
            screenWidth = Utils.px2dip(mActivity, screenWidth);
        }
        adWidth = screenWidth;
        adHeight = adWidth / 4;
        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setBannerSize(6)
                .setImageAdSize(adWidth, adHeight)
                .build();
        mAd.loadAd(adSlot, new TTAdBannerLoadCallBack() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                onError(adError.code, adError.message);
                // Retries on the main thread after the configured interval, which is given in
                // seconds and converted to milliseconds; each retry builds a fresh banner.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    loadAd();
                }, GlobalGameConfig.getAdRetryInterval() * 1000);
            }

            @Override
            public void onAdLoaded() {
                sendOnLoadEvent();

                // Clears the previous banner view so the container holds only the latest one.
                mAdContainer.removeAllViews();

                mAdView = mAd.getBannerView();
                if (mAdView != null) {
                    FrameLayout.LayoutParams adParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    adParam.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    mAdView.setLayoutParams(adParam);
                    mAdContainer.addView(mAdView);
                }
            }
        });
    }

    /**
     * Width and height in pixels can shrink the banner but never enlarge it. The scale is the
     * smallest of 1, width in dp over adWidth and height in dp over adHeight, and a value of zero
     * or below is ignored. For adWidth 360 and a width of 180 dp, the scale is 0.5.
     */
    @Override
    public void show(int x, int y, int width, int height) {

        if (mAdView != null) {
            mActivity.runOnUiThread(() -> {
                mAdContainer.setVisibility(View.VISIBLE);
                float scale = 1.0f;
                if (width > 0) {
                    scale = Math.min(1.0f, 1.0f * Utils.px2dip(mActivity, width) / adWidth);
                }
                if (height > 0) {
                    scale = Math.min(scale, 1.0f * Utils.px2dip(mActivity, height) / adHeight);
                }
                mAdView.setScaleX(scale);
                mAdView.setScaleY(scale);
                mAdView.setTranslationX(x);
                // Scaling happens about the view's centre, which leaves a gap of (1 - scale) / 2
                // of its height below it. Shifting down by that much keeps the banner on the
                // bottom edge, and y then raises it. With adHeight converting to 270 px and a
                // scale of 0.5, the shift is 67.5 px minus y.
                mAdView.setTranslationY(Utils.dip2px(mActivity, adHeight) * (1.0f - scale) / 2 - y);
            });
        }
    }

    @Override
    public void hide() {
        mActivity.runOnUiThread(() -> mAdContainer.setVisibility(View.INVISIBLE));
    }

    @Override
    public void onAdOpened() {
        GLogger.d("banner ad opened.");
    }

    @Override
    public void onAdLeftApplication() {
        GLogger.d("banner left application");
    }

    @Override
    public void onAdClosed() {
        sendOnCloseEvent();
    }

    @Override
    public void onAdClicked() {
        sendOnClickEvent();
    }

    @Override
    public void onAdShow() {
        sendOnShowEvent();
    }
}
