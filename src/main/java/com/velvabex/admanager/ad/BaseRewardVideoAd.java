/*
 * Reward video slot, whose listener learns at close whether the reward was earned.
 */
package com.velvabex.admanager.ad;

import com.velvabex.utils.model.AdType;

public abstract class BaseRewardVideoAd extends BaseAd<BaseRewardVideoAd.AdListener> {

    /**
     * Whether the current show has earned its reward.
     */
    protected boolean gotReward = false;

    protected BaseRewardVideoAd() {
        super(AdType.RewardVideoAd);
    }

    public interface AdListener {
        void onError(String message);

        /**
         * reward is true only when the show earned it, as the slot's gotReward flag records.
         */
        void onClose(boolean reward);
    }
}
