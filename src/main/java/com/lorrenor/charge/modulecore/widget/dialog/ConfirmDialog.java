/*
 * Shows a two-button confirm dialog through a shared instance that remembers the dialog currently
 * open. Each show() closes the previous one via dismissDialog, then showDialog builds a new
 * dialog, fills title, message and button labels with defaults for empty values, applies optional
 * colors and sizes the window after showing it. The left button reports cancel() and the right one
 * onConfirm() to the callback, each after closing its own dialog, and the dismiss listener clears
 * the stored reference.
 */
package com.lorrenor.charge.modulecore.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lorrenor.charge.modulecore.utils.DisplayUtils;

import res.R;

public class ConfirmDialog {
    private AlertDialog dialog;
    private static ConfirmDialog instance;

    private ConfirmDialog() {
    }

    /**
     * The second null test under the class lock stops two threads that both saw null from creating
     * two instances.
     */
    public static ConfirmDialog getInstance() {
        if (instance == null) {
            synchronized (ConfirmDialog.class) {
                if (instance == null) {
                    instance = new ConfirmDialog();
                }
            }
        }

        return instance;
    }

    public void dismissDialog(Activity context) {
        // Leaves the field set; the dismiss listener registered in showDialog clears it once this
        // dismissal is delivered.
        if (dialog != null && dialog.isShowing() && !context.isFinishing()) {
            dialog.dismiss();
        }
    }

    /**
     * 显示只有两个按钮的 dialog
     *
     * @param context  上下文
     * @param title    标题
     * @param msg      内容
     * @param btnLeft  左边按钮文字
     * @param btnRight 右边按钮文字
     */
    public void show(Activity context, String title, String msg, String btnLeft, String btnRight) {
        dismissDialog(context);
        showDialog(context, title, msg, btnLeft, btnRight, null, null);
    }

    public void show(Activity context, String title, String msg, String btnLeft, String btnRight, DialogCallback callback) {
        dismissDialog(context);
        showDialog(context, title, msg, btnLeft, btnRight, null, callback);
    }

    /**
     * 显示只有两个按钮的 dialog
     *
     * @param context    上下文
     * @param title      标题
     * @param msg        内容
     * @param btnLeft    左边按钮文字
     * @param btnRight   右边按钮文字
     * @param textColors 文字颜色(标题\内容\取消\确定)
     */
    public void showDialog(Activity context, String title, String msg, String btnLeft,
                           String btnRight, DialogTextColors textColors, DialogCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = View.inflate(context, R.layout.content_button_dialog, null);
        builder.setView(dialogView);
        // Created before the buttons are wired so their listeners capture this local dialog rather
        // than the shared field, which a later show() replaces.
        final AlertDialog current = builder.create();
        TextView contentText = (TextView) dialogView.findViewById(R.id.context_text);
        TextView titleText = (TextView) dialogView.findViewById(R.id.title_text);
        Button cancleBtn = (Button) dialogView.findViewById(R.id.cancle_btn);
        Button sureBtn = (Button) dialogView.findViewById(R.id.sure_btn);
        // Null or "" falls back to the default text; the same rule is applied to both button
        // labels below.
        if (TextUtils.isEmpty(title)) {
            titleText.setText("温馨提示");
        } else {
            titleText.setText(title);
        }

        if (TextUtils.isEmpty(btnLeft)) {
            cancleBtn.setText("取消");
        } else {
            cancleBtn.setText(btnLeft);
        }

        if (TextUtils.isEmpty(btnRight)) {
            sureBtn.setText("确定");
        } else {
            sureBtn.setText(btnRight);
        }

        //设置内容文字
        contentText.setText(msg);
        // Null keeps the layout's colors; otherwise each of the four views gets its ARGB value
        // from DialogTextColors.
        if (textColors != null) {
            titleText.setTextColor(textColors.titleColor);
            contentText.setTextColor(textColors.contentColor);
            cancleBtn.setTextColor(textColors.cancelColor);
            sureBtn.setTextColor(textColors.confirmColor);
        }
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog these buttons belong to.
                current.dismiss();
                if(callback!=null){
                    callback.cancel();
                }
            }
        });

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.dismiss();
                if(callback!=null){
                    callback.onConfirm();
                }
            }
        });
        // Stored before show() so dismissDialog on the next call can reach it, and the listener's
        // identity check only clears the field while it still points to this dialog.
        dialog = current;
        // Forgotten once closed, so the shared instance no longer keeps the activity.
        dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        //匹配dialog大小
        int size = DisplayUtils.dpToPx(context, 400);
        int screenWidth = DisplayUtils.getScreenWidth(context);
        // On a 720px-wide screen 720*8/10 is 576, so any 400dp width above 576px is cut down to
        // 576px.
        int width = screenWidth * 8 / 10;
        if (size > width) {
            size = width;
        }
        attributes.width = size;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(attributes);
    }


}
