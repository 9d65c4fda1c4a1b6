/*
 * Shows the SDK's splash ad in a full-screen container added to the activity. init creates the ad
 * and starts a load with a 3000 ms timeout. show rebuilds the ad when it is given a different
 * activity, rejects a different position id, creates the container, shows the ad and sets showNow,
 * so that a load finishing later also displays it. afterSplash ends every path: it notifies the
 * listener's close, empties and hides the container and schedules the next load. Dismiss, skip,
 * timeout, load failure, a wrong position id and a missing ad all call it.
 */
package com.velvabex.gromore;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.adapter.listener.ITTAdapterSplashAdListener;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.velvabex.admanager.ad.BaseSplashAd;
import com.velvabex.utils.GLogger;
import com.velvabex.utils.GlobalGameConfig;

public class GroMoreSplashAd extends BaseSplashAd implements
        ITTAdapterSplashAdListener, TTSplashAdLoadCallback {

    private TTSplashAd mAd;
    /**
     * True from show until afterSplash; it lets onSplashAdLoadSuccess display an ad that finishes
     * loading after show was called.
     */
    private boolean showNow = false;

    @Override
    public void init(final Activity mActivity, final String adPosId) {
        this.mActivity = mActivity;
        this.adPosId = adPosId;

        //首次加载广告
        initAd();
        // initAd must come first, because loadAd uses mAd without checking for null.
        loadAd();
    }

    private void initAd() {
        mAd = new TTSplashAd(this.mActivity, this.adPosId);
        mAd.setTTAdSplashListener(this);
    }

    private void loadAd() {
        //开屏加载图片广告，图片宽高：
        AdSlot adSlot = new AdSlot.Builder()
                .setImageAdSize(1080, 1920)
                .build();

        // Timeout in milliseconds; when it expires, onAdLoadTimeout ends the splash.
        int timeOut = 3000;
        //加载广告
        mAd.loadAd(adSlot, this, timeOut);
    }

    @Override
    public void show(final String posId, final Activity mActivity, final AdListener listener) {
        // The ad and the container belong to the activity they were built on, so a new activity
        // gets a new ad and load. The old container is dropped because it lives in the old
        // activity's content view.
        if (this.mActivity != mActivity) {
            if (mAd != null) {
                mAd.destroy();
                mAd = null;

                if (mAdContainer != null) {
                    mAdContainer.removeAllViews();
                    mAdContainer = null;
                }
            }

            this.mActivity = mActivity;

            initAd();
            loadAd();
        }

        super.show(posId, mActivity, listener);

        // 广告id不对,返回错误
        if (!posId.equals(this.adPosId)) {
            // A request for another position id closes immediately, with no delay before the next
            // load.
            GLogger.d("GroMore splash ad show error : ad pos id is different.");
            afterSplash(0);
            return;
        }

        // With no ad object there is nothing to show, so the listener is closed at once.
        if (mAd == null) {
            // 没有加载广告,尝试加载一次
            afterSplash(0);
        } else {
            // 创建子布局
            if (mAdContainer == null) {
                mAdContainer = new FrameLayout(mActivity);
                FrameLayout.LayoutParams params =
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT);
                mAdContainer.setLayoutParams(params);

                mActivity.addContentView(mAdContainer, params);
            }

            // showAd may run before loading has finished; showNow then makes onSplashAdLoadSuccess
            // call showAd again once the load completes.
            if (mAd != null && mAdContainer != null) {
                // 显示开屏ad
                mAd.showAd(mAdContainer);

                // 显示容器
                mAdContainer.setVisibility(View.VISIBLE);

                showNow = true;
            }
        }
    }

    /**
     * delay is in seconds; 0 starts the next load on the next loop pass. The listener is notified
     * before it is cleared, so it is called only once per show.
     */
    private void afterSplash(int delay) {
        if(adListener != null) {
            adListener.onClose();
        }
        if(mAdContainer != null) {
            mAdContainer.removeAllViews();
            // The container is hidden and kept rather than removed, so the next show reuses it.
            mAdContainer.setVisibility(View.GONE);
        }

        adListener = null;
        showNow = false;

        // 重新开始加载新的广告
        new Handler(Looper.myLooper()).postDelayed(this::loadAd, delay * 1000);
    }

    //开屏广告加载超时回调
    @Override
    public void onAdLoadTimeout() {
        // A timeout ends the splash and reloads with no retry delay.
        afterSplash(0);
    }

    //开屏广告加载失败回调
    @Override
    public void onSplashAdLoadFail(AdError adError) {
        // 记录error
        onError(adError.code, adError.message);
        // 稍后重试
        afterSplash(GlobalGameConfig.getAdRetryInterval());
    }

    //开屏广告加载成功回调
    @Override
    public void onSplashAdLoadSuccess() {
        sendOnLoadEvent();

        // Displays the ad only if show has already been called and the container exists.
        if (mAd != null && mAdContainer != null && showNow) {
            // 显示开屏ad
            mAd.showAd(mAdContainer);
        }
    }

    //开屏广告成功显示回调
    @Override
    public void onAdShow() {
        sendOnShowEvent();
    }

    //开屏广告点击回调
    @Override
    public void onAdClicked() {
        sendOnClickEvent();
    }

    //开屏广告页面关闭回调
    @Override
    public void onAdDismiss() {
        sendOnCompleteEvent();
        sendOnCloseEvent();
        afterSplash(0);
    }

    //开屏广告跳过回调
    @Override
    public void onAdSkip() {
        GLogger.d("splash on skip");
        afterSplash(0);
    }

}
