// Stand-in for the mediation ad SDK (an ad service, not rebuilt here): only what this project calls.
package com.bytedance.msdk.api.banner;

public interface TTAdBannerListener {
    void onAdOpened();

    void onAdLeftApplication();

    void onAdClosed();

    void onAdClicked();

    void onAdShow();
}
