/*
 * Shows a loading dialog with an animated indicator and an optional message. Builder writes the
 * message, text color and cancel flags into fields of the dialog it creates, and no view is
 * touched until show() calls apply() to push those fields onto the views inflated in onCreate.
 * dismiss() stops the indicator and drops the reference, and show() looks it up again, so one
 * instance can be shown, dismissed and shown again.
 */
package com.lorrenor.charge.modulecore.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.wang.avi.AVLoadingIndicatorView;

import res.R;

/**
 * 自定义的加载框
 */
public class LoadingDialog extends AlertDialog {
    private AVLoadingIndicatorView loadingIndicator;
    private TextView messageView;
    private String message = "";
    private boolean cancelable = true;
    private boolean cancelableOnTouchOutside = true;
    private int textColor = R.color.whiteColor;

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int style) {
        super(context, style);
    }


    /**
     * Runs only from show(), after onCreate has bound messageView, with this dialog as the
     * argument; a null or empty message hides the text view instead of leaving a blank line.
     */
    private void apply(LoadingDialog dialog) {
        if (!TextUtils.isEmpty(this.message)) {
            dialog.messageView.setText(this.message);
            dialog.messageView.setVisibility(View.VISIBLE);
        } else {
            dialog.messageView.setVisibility(View.GONE);
        }
        TextView textView;
          int id;
        // textColor holds a color resource id that ContextCompat resolves to a color, not a color
        // value itself; ids above zero are used directly.
        if(dialog.textColor>0){
            textView=dialog.messageView;
            id=dialog.textColor;
        }else{
            textView=dialog.messageView;
            id=this.textColor;
        }
        textView.setTextColor(ContextCompat.getColor(getContext(),id));
        // The cancel flags are reapplied on every show, so Builder changes made after build() take
        // effect the next time the dialog is shown.
        dialog.setCancelable(dialog.cancelable);
        dialog.setCanceledOnTouchOutside(dialog.cancelableOnTouchOutside);
        if (dialog.loadingIndicator != null)
            dialog.loadingIndicator.show();
    }


    @Override
    public void dismiss() {
        super.dismiss();
        if (this.loadingIndicator != null) {
            this.loadingIndicator.hide();
            this.loadingIndicator = null;
        }
    }

    /**
     * Writes straight into messageView, so it can only run after onCreate has inflated the layout;
     * a later show() reapplies the stored message and may hide this text again.
     */
    public LoadingDialog setMessage(String message) {
        this.messageView.setVisibility(View.VISIBLE);
        this.messageView.setText(message);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        this.loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.avi);
        this.messageView = (TextView) findViewById(R.id.id_tv_loadingmsg);
    }

    @Override
    public void show() {
        super.show();
        // Needed after dismiss(), which nulls the indicator; without this lookup the indicator
        // would not be shown on a re-show.
        if (this.loadingIndicator == null)
            this.loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.avi);
        apply(this);
    }

    public static class Builder {
        private LoadingDialog dialog;

        public Builder(Context context) {
            // Every Builder creates its dialog with the TransparentDialog style, and build()
            // returns that same instance each time it is called.
            this.dialog = new LoadingDialog(context, R.style.TransparentDialog);
        }

        public LoadingDialog build() {
            return this.dialog;
        }

        public Builder setCancelable(boolean cancelble) {
            this.dialog.cancelable = cancelble;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.dialog.cancelableOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setMessage(String msg) {
            this.dialog.message = msg;
            return this;
        }
        public Builder setTextColor(int id) {
            this.dialog.textColor = id;
            return this;
        }
    }
}
