// Stand-in for the mediation ad SDK (an ad service, not rebuilt here): only what this project calls.
package com.bytedance.msdk.api;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.function.Consumer;

/**
 * What the stand-in's ad objects share. Every answer comes later, on the main looper.
 */
public abstract class StandInAd {

    protected final Activity activity;
    protected final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready = false;

    protected StandInAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /**
     * An ad unit id loads; an empty one fails.
     */
    protected void load(Runnable onLoaded, Consumer<AdError> onFail) {
        post(0, () -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                onFail.accept(new AdError(AdError.ERROR_CODE_NO_AD_UNIT, "no ad unit id"));
            } else {
                ready = true;
                onLoaded.run();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Shows a loaded ad once: its callbacks run in order.
     */
    protected void play(Runnable... callbacks) {
        if (ready) {
            ready = false;
            post(0, () -> {
                for (Runnable callback : callbacks) {
                    callback.run();
                }
            });
        }
    }

    protected void post(long delayMillis, Runnable task) {
        handler.postDelayed(task, delayMillis);
    }

    public void destroy() {
        ready = false;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * A solid block with the word AD, at least heightDp high, that reports show each time it
     * comes on screen (attached, it and its parents visible) and click when tapped.
     */
    protected View placeholder(int color, int heightDp, Runnable onShow, Runnable onClick) {
        TextView view = new TextView(activity) {
            @Override
            protected void onVisibilityChanged(View changedView, int visibility) {
                super.onVisibilityChanged(changedView, visibility);
                if (isShown()) {
                    onShow.run();
                }
            }
        };
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setMinHeight(Math.round(heightDp * activity.getResources().getDisplayMetrics().density));
        view.setOnClickListener(v -> onClick.run());
        return view;
    }
}
