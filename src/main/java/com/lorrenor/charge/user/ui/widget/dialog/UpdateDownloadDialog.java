/*
 * Builder around the platform AlertDialog. Title, message and back-key cancel go straight to
 * AlertDialog.Builder, while button texts, listeners and the outside-touch flag are kept until
 * show(). show() adds the buttons, creates and shows the dialog, and then takes over the button
 * clicks. showDownloadStatus() acts only on a dialog that show() has already created.
 */
package com.lorrenor.charge.user.ui.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * The "new version" dialog: title, release notes, a download button and an optional cancel button.
 */
public class UpdateDownloadDialog {

    /**
     * Receives the clicked button and the dialog, so the listener decides whether to dismiss it or
     * keep it open.
     */
    public interface OnButtonClickListener {
        void onClick(View view, Dialog dialog);
    }

    public static class Builder {
        private final Activity activity;
        private final AlertDialog.Builder builder;
        private String positiveText;
        private String negativeText;
        private OnButtonClickListener positiveListener;
        private OnButtonClickListener negativeListener;
        private boolean outsideCancelable;
        /**
         * Set by show() and null before it; showDownloadStatus checks for that.
         */
        private AlertDialog dialog;

        public Builder(Activity activity) {
            this.activity = activity;
            builder = new AlertDialog.Builder(activity);
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setContent(String content) {
            builder.setMessage(content);
            return this;
        }

        public Builder setPositiveText(String text) {
            positiveText = text;
            return this;
        }

        public Builder setPositiveListener(OnButtonClickListener listener) {
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeText(String text) {
            negativeText = text;
            return this;
        }

        public Builder setNegativeListener(OnButtonClickListener listener) {
            negativeListener = listener;
            return this;
        }

        public Builder setOutsideCancelable(boolean cancelable) {
            outsideCancelable = cancelable;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        /** Shows the dialog; a button click goes to its listener, which decides on dismissing. */
        public void show() {
            // Buttons are added with null listeners and wired in bind() after show(), because
            // AlertDialog creates its button views only when the dialog is shown.
            builder.setPositiveButton(positiveText, null);
            // Without negative text the dialog has a single button.
            if (negativeText != null) {
                builder.setNegativeButton(negativeText, null);
            }
            dialog = builder.create();
            dialog.setCanceledOnTouchOutside(outsideCancelable);
            // If the activity is finishing, nothing is shown; the dialog is still created and kept
            // in the field.
            if (activity.isFinishing()) {
                return;
            }
            dialog.show();
            // Setting the button's own click listener replaces AlertDialog's dismiss-on-click, so
            // the listener alone decides. A button with no listener keeps the default handling.
            // getButton returns null for an absent negative button, and bind skips it.
            bind(dialog.getButton(AlertDialog.BUTTON_POSITIVE), positiveListener);
            bind(dialog.getButton(AlertDialog.BUTTON_NEGATIVE), negativeListener);
        }

        /** Lets the user see that the download runs in the background and installs when done. */
        public void showDownloadStatus() {
            TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
            if (message != null) {
                // Each call appends the line again, so calling it twice shows the note twice.
                message.append("\n\n下载完成后将自动安装");
            }
        }

        private void bind(Button button, OnButtonClickListener listener) {
            if (button != null && listener != null) {
                button.setOnClickListener(v -> listener.onClick(v, dialog));
            }
        }
    }
}
