package com.velvabex.admanager.ad;

import com.velvabex.utils.model.AdType;

public abstract class BaseSplashAd extends BaseAd<BaseSplashAd.AdListener> {

    protected BaseSplashAd() {
        super(AdType.SplashAd);
    }

    public interface AdListener {
        /**
         * The splash has ended, however it ended.
         */
        void onClose();
    }
}
