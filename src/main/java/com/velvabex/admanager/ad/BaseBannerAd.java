package com.velvabex.admanager.ad;

import com.velvabex.utils.model.AdType;

/**
 * A banner reports to no listener; the game places it in pixels.
 */
public abstract class BaseBannerAd extends BaseAd<Void> {

    protected BaseBannerAd() {
        super(AdType.BannerAd);
    }

    public abstract void show(int x, int y, int width, int height);

    public abstract void hide();
}
