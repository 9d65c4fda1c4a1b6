/*
 * Builds a small dialog of a progress spinner followed by a text view, the game's loading
 * indicator. show takes optional text and hide closes the dialog, which lets GameHelper drive it
 * through its LoadingItem interface.
 */
package com.velvabex.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvabex.game.helper.GameHelper;

/**
 * A spinner with an optional text that the user cannot cancel; also the loading item behind
 * GameHelper.showLoading and hideLoading.
 */
public class LoadingDialog implements GameHelper.LoadingItem {

    private final Dialog dialog;
    private final TextView textView;

    public LoadingDialog(Activity activity) {
        // 16 dp converted to pixels at the screen's density, used as outer padding and as the gap
        // before the text.
        int padding = Utils.dip2px(activity, 16);
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(activity));
        textView = new TextView(activity);
        textView.setPadding(padding, 0, 0, 0);
        layout.addView(textView);

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside taps do nothing, so the dialog stays up until hide or dismiss is
        // called.
        dialog.setCancelable(false);
        dialog.setContentView(layout);
    }

    /**
     * Shows the spinner alone.
     */
    public void show() {
        show(null);
    }

    @Override
    public void show(String text) {
        textView.setText(text);
        // A null or empty text hides the text view entirely, so no empty gap sits beside the
        // spinner.
        textView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * GameHelper.hideLoading reaches the dialog through this method.
     */
    @Override
    public void hide() {
        dismiss();
    }
}
