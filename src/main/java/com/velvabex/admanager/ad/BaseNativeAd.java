package com.velvabex.admanager.ad;

import com.velvabex.utils.model.AdType;

/**
 * A native ad reports to no listener; the game places it in pixels.
 */
public abstract class BaseNativeAd extends BaseAd<Void> {

    protected BaseNativeAd() {
        super(AdType.NativeAd);
    }

    public abstract void show(int x, int y, int width, int height);

    public abstract void hide();
}
