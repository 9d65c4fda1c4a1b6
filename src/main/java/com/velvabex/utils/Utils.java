/*
 * Converts between pixels and dp at the screen's density, and puts an activity into immersive full
 * screen.
 */
package com.velvabex.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class Utils {

    public static int px2dip(Context context, float px) {
        // Rounds to the nearest dp: at density 3, 48 px gives 16.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 16 dp gives 44.
     */
    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Immersive full screen: the navigation and status bars stay hidden until swiped in.
     */
    public static void hideNavigation(Activity activity) {
        // The layout flags keep content sized as if the bars were gone, so it does not shift when
        // they appear; with sticky mode a swipe shows them briefly before they hide again.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
