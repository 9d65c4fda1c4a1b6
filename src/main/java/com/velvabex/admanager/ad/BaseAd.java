package com.velvabex.admanager.ad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velvabex.utils.GLogger;
import com.velvabex.utils.model.AdType;

/**
 * What every ad slot shares: where it shows, its pos id, its container, the listener of the
 * current show, and the report of its events.
 *
 * @param <L> the slot's own listener type
 */
public abstract class BaseAd<L> {

    private final AdType adType;

    protected Activity mActivity;
    protected String adPosId;
    protected FrameLayout mAdContainer;
    protected L adListener;

    protected BaseAd(AdType adType) {
        this.adType = adType;
    }

    public abstract void init(Activity activity, String adPosId);

    /**
     * Keeps the listener of this show.
     */
    public void show(String posId, Activity activity, L listener) {
        adListener = listener;
    }

    /**
     * Takes the container out of the window and drops the listener, before the slot is created
     * anew.
     */
    public void destroy() {
        if (mAdContainer != null && mAdContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) mAdContainer.getParent()).removeView(mAdContainer);
        }
        adListener = null;
    }

    protected void sendOnLoadEvent() {
        sendEvent("load");
    }

    protected void sendOnShowEvent() {
        sendEvent("show");
    }

    protected void sendOnClickEvent() {
        sendEvent("click");
    }

    protected void sendOnCloseEvent() {
        sendEvent("close");
    }

    protected void sendOnCompleteEvent() {
        sendEvent("complete");
    }

    protected void onError(int code, String message) {
        GLogger.d("ad error type:%s id:%s code:%d message:%s", adType, adPosId, code, message);
    }

    private void sendEvent(String event) {
        GLogger.d("ad event:%s type:%s id:%s", event, adType, adPosId);
    }
}
