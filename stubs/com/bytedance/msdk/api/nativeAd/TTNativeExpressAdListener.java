// Stand-in for the mediation ad SDK (an ad service, not rebuilt here): only what this project calls.
package com.bytedance.msdk.api.nativeAd;

import android.view.View;

public interface TTNativeExpressAdListener {
    void onRenderFail(View view, String msg, int errorCode);

    void onRenderSuccess(View view, float width, float height);

    void onAdShow();

    void onAdClick();
}
