// Stand-in for the mediation ad SDK (an ad service, not rebuilt here): only what this project calls.
package com.bytedance.msdk.api.reward;

public interface RewardItem {
    boolean rewardVerify();
}
