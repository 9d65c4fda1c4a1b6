// Stand-in for the mediation ad SDK (an ad service, not rebuilt here): only what this project calls.
package com.bytedance.msdk.api.nativeAd;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StandInAd;
import com.bytedance.msdk.api.TTDislikeCallback;

/**
 * An express ad of one large image, rendered half as high as the slot is wide; it has no video,
 * no dislike choice and no separate logo.
 */
public class TTNativeAd extends StandInAd {

    public static final int IMAGE_MODE_LARGE_IMG = 3;
    private static final int COLOR = 0xFF2E7D32;

    private final AdSlot adSlot;
    private TTNativeExpressAdListener listener;
    private View expressView;

    TTNativeAd(Activity activity, String adUnitId, AdSlot adSlot) {
        super(activity, adUnitId);
        this.adSlot = adSlot;
    }

    public int getAdImageMode() {
        return IMAGE_MODE_LARGE_IMG;
    }

    public boolean hasDislike() {
        return false;
    }

    public void setDislikeCallback(Activity activity, TTDislikeCallback callback) {
    }

    public void setTTNativeAdListener(TTNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void setTTVideoListener(TTVideoListener listener) {
    }

    /**
     * Reports the view with its size in dp.
     */
    public void render() {
        post(0, () -> {
            int width = adSlot.getImageWidth();
            int height = width / 2;
            expressView = placeholder(COLOR, height, listener::onAdShow, listener::onAdClick);
            listener.onRenderSuccess(expressView, width, height);
        });
    }

    public View getExpressView() {
        return expressView;
    }

    public View getAdLogoView() {
        return null;
    }
}
