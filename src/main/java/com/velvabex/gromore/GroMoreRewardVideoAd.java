/*
 * Wraps the SDK's rewarded video for the shared base class. Every load resets readyToShow, and
 * only the video-cached callback sets it, so show plays an ad only when it is cached and the SDK
 * reports it ready. Otherwise show starts a new load and reports an error, with a toast, to the
 * listener. The reward verification result is stored in gotReward, and on close it is passed to
 * the listener's onClose before the listener is cleared and the next ad loads. Load failures and
 * video errors retry after the configured interval.
 */
package com.velvabex.gromore;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.velvabex.admanager.ad.BaseRewardVideoAd;
import com.velvabex.utils.GLogger;
import com.velvabex.utils.GlobalGameConfig;

public class GroMoreRewardVideoAd extends BaseRewardVideoAd implements
        TTRewardedAdListener, TTRewardedAdLoadCallback {

    private TTRewardAd mAd;
    /**
     * Stays false from each loadAd until onRewardVideoCached, so an ad that has loaded but is not
     * yet cached is refused.
     */
    private boolean readyToShow = false;

    /**
     * Built once and reused in every slot, so that sound plays at full app volume.
     */
    private final TTVideoOption videoOption = new TTVideoOption.Builder()
            .setMuted(false) //不静音
            .setAdmobAppVolume(1.0f) //设置当前app的音量，专用于admob
            .build();

    @Override
    public void init(final Activity mActivity, final String adPosId) {
        this.mActivity = mActivity;
        this.adPosId = adPosId;

        //首次加载广告
        loadAd();
    }

    private void loadAd() {
        // 处理掉旧的refAd
        if(mAd != null) {
            mAd.destroy();

            mAd = null;
        }

        readyToShow = false;

        //1.创建TTRewardAd对象
        mAd = new TTRewardAd(this.mActivity, this.adPosId);

        //2.创建AdSlot对象
        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(videoOption)
                .setAdStyleType(1)
                .setRewardName("视频奖励") //激励名称
                .setRewardAmount(1) //奖励数量
                .setUserID(GlobalGameConfig.getUserId()) //设置用户信息
                .setOrientation(GlobalGameConfig.isOrientationPortrait() ? 1 : 2) //设置激励视频方向
                .build();
        //3.调用广告请求接口
        mAd.loadRewardAd(adSlot, this);
    }

    @Override
    public void show(final String posId, final Activity mActivity, final AdListener listener) {
        super.show(posId, mActivity, listener);

        // Cleared before each play so that a reward from an earlier play is not reported for this
        // one.
        gotReward = false;

        if(readyToShow && mAd != null && mAd.isReady()) {
            mActivity.runOnUiThread(() -> {
                mAd.showRewardAd(mActivity, this);
            });
        } else {
            // 尝试重新loadad
            loadAd();

            // A new load is started even when the listener is null, but in that case neither the
            // error nor the toast is produced.
            if (listener != null) {
                listener.onError("没有合适的广告");

                mActivity.runOnUiThread(() ->
                        Toast.makeText(mActivity, "暂时没有合适的广告", Toast.LENGTH_SHORT).show()
                );
            }
        }
    }

    @Override
    public void onRewardVideoAdLoad() {
        // 广告load成功
        sendOnLoadEvent();
    }

    @Override
    public void onRewardedAdShow() {
        //播放开始
        sendOnShowEvent();
    }

    @Override
    public void onRewardClick() {
        //广告点击
        sendOnClickEvent();
    }

    @Override
    public void onRewardedAdClosed() {
        //广告关闭
        sendOnCloseEvent();
        // Reports whether the reward was verified during this play.
        if(adListener != null) {
            adListener.onClose(gotReward);
        }

        // Cleared so that a later close with no new show does not reach an old listener.
        adListener = null;
        gotReward = false;

        loadAd();
    }

    @Override
    public void onVideoComplete() {
        //广告完成
        sendOnCompleteEvent();
    }

    @Override
    public void onVideoError() {
        // A video error has no SDK error object, so the fixed code 99999 is reported.
        onError(99999, "onVideoError");
        // 稍后重试
        new Handler(Looper.getMainLooper()).postDelayed(this::loadAd, GlobalGameConfig.getAdRetryInterval() * 1000);
    }

    /**
     * The reward is granted only if rewardVerify returns true; if it is called more than once, the
     * last result wins.
     */
    @Override
    public void onRewardVerify(RewardItem rewardItem) {
        //校验奖励结果
        gotReward = rewardItem.rewardVerify();
    }

    @Override
    public void onSkippedVideo() {
        //视频跳过回调
        GLogger.d("skip video");
    }

    @Override
    public void onRewardVideoLoadFail(AdError adError) {
        // 广告loadfail
        onError(adError.code, adError.message);

        // 稍后重试
        new Handler(Looper.getMainLooper()).postDelayed(this::loadAd, GlobalGameConfig.getAdRetryInterval() * 1000);
    }

    @Override
    public void onRewardVideoCached() {
        //视频缓存成功
        readyToShow = true;
    }
}
