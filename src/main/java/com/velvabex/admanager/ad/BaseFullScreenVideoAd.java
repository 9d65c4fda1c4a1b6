/*
 * Full-screen video slot; its listener declares no callbacks, and AdTest passes null for it.
 */
package com.velvabex.admanager.ad;

import com.velvabex.utils.model.AdType;

public abstract class BaseFullScreenVideoAd extends BaseAd<BaseFullScreenVideoAd.AdListener> {

    protected BaseFullScreenVideoAd() {
        super(AdType.FullScreenVideoAd);
    }

    public interface AdListener {
    }
}
