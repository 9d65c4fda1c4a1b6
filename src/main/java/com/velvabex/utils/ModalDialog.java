package com.velvabex.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/**
 * A prompt with one coloured button; it cannot be cancelled, so the button is the only way on.
 */
public class ModalDialog {

    private final AlertDialog.Builder builder;
    private int confirmColor;

    public ModalDialog(Activity activity) {
        builder = new AlertDialog.Builder(activity).setCancelable(false);
    }

    public void setTitle(String title) {
        builder.setTitle(title);
    }

    public void setContent(String content) {
        builder.setMessage(content);
    }

    /**
     * The button closes the dialog, then calls the listener with itself.
     */
    public void setConfirm(String text, int color, View.OnClickListener listener) {
        confirmColor = color;
        builder.setPositiveButton(text, (dialog, which) -> listener.onClick(((AlertDialog) dialog).getButton(which)));
    }

    public void show() {
        builder.show().getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(confirmColor);
    }
}
