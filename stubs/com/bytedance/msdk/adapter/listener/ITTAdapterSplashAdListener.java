// Stand-in for the mediation ad SDK (an ad service, not rebuilt here): only what this project calls.
package com.bytedance.msdk.adapter.listener;

public interface ITTAdapterSplashAdListener {
    void onAdShow();

    void onAdClicked();

    void onAdDismiss();

    void onAdSkip();
}
