/*
 * Interstitial slot, placed over the screen and shown by pos id with no listener.
 */
package com.velvabex.admanager.ad;

import android.app.Activity;

import com.velvabex.utils.model.AdType;

/**
 * An interstitial reports to no listener.
 */
public abstract class BaseInterstitialAd extends BaseAd<Void> {

    protected BaseInterstitialAd() {
        super(AdType.InterstitialAd);
    }

    public abstract void show(String posId, Activity activity);
}
