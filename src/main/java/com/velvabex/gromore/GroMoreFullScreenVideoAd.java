/*
 * Keeps one GroMore full-screen video preloaded and plays it on request. Each load destroys the
 * previous ad and clears readyToShow, which only the cached callback sets. show plays only when
 * that flag is set and the SDK reports the ad ready. Closing an ad starts the next load at once,
 * while a load or playback error reloads after the configured retry interval.
 */
package com.velvabex.gromore;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;
import com.velvabex.admanager.ad.BaseFullScreenVideoAd;
import com.velvabex.utils.GlobalGameConfig;

public class GroMoreFullScreenVideoAd extends BaseFullScreenVideoAd implements TTFullVideoAdListener, TTFullVideoAdLoadCallback {

    private TTVideoOption videoOption = new TTVideoOption.Builder()
            .setMuted(false)
            .setAdmobAppVolume(1.0f)
            .build();

    private TTFullVideoAd mAd;

    @Override
    public void init(Activity mActivity, String adPosId) {
        this.mActivity = mActivity;
        this.adPosId = adPosId;
        loadAd();
    }

    /**
     * True only between onFullVideoCached and the next load or show call.
     */
    private boolean readyToShow = false;

    private void loadAd() {
        if (mAd != null) {
            mAd.destroy();
            mAd = null;
        }
        readyToShow = false;

        mAd = new TTFullVideoAd(mActivity, adPosId);
        AdSlot slot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setTTVideoOption(videoOption)
                .setUserID(GlobalGameConfig.getUserId())
                // 1 = portrait, 2 = landscape
                .setOrientation(GlobalGameConfig.isOrientationPortrait() ? 1 : 2)
                .build();
        mAd.loadFullAd(slot, this);
    }

    /**
     * Every call clears readyToShow whether or not it played, so a later show needs another load
     * to reach the cached callback.
     */
    @Override
    public void show(String adPosId, Activity activity, AdListener adListener) {
        super.show(adPosId, activity, adListener);
        if (readyToShow && mAd != null && mAd.isReady()) {
            activity.runOnUiThread(() -> {
                mAd.showFullAd(activity, this);
            });
        }
        readyToShow = false;
        this.adListener = null;
    }

    @Override
    public void onFullVideoAdShow() {
        sendOnShowEvent();
    }

    @Override
    public void onFullVideoAdClick() {
        sendOnClickEvent();
    }

    @Override
    public void onFullVideoAdClosed() {
        // Starts preloading the next ad as soon as this one closes.
        sendOnCloseEvent();
        loadAd();
    }

    @Override
    public void onVideoComplete() {
        sendOnCompleteEvent();
    }

    @Override
    public void onVideoError() {
        onError(99999, "播放错误");
        // Reloads after the retry interval, which is given in seconds and converted to
        // milliseconds.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            loadAd();
        }, GlobalGameConfig.getAdRetryInterval() * 1000);
    }

    @Override
    public void onFullVideoLoadFail(AdError adError) {
        onError(adError.code, adError.message);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            loadAd();
        }, GlobalGameConfig.getAdRetryInterval() * 1000);
    }

    @Override
    public void onFullVideoAdLoad() {
        sendOnLoadEvent();
    }

    @Override
    public void onFullVideoCached() {
        readyToShow = true;
    }

    @Override
    public void onSkippedVideo() {

    }
}
