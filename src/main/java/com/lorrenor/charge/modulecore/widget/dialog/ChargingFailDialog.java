/*
 * Shows a one-button failure notice through a shared instance that holds at most one current
 * AlertDialog. Each show() first closes the previous dialog via dismissDialog, then showDialog
 * inflates the layout, applies optional colors, wires the button and sizes the window after
 * showing it. Pressing the button closes the dialog and then calls onConfirm; cancel() on the
 * callback is never invoked here.
 */
package com.lorrenor.charge.modulecore.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lorrenor.charge.modulecore.utils.DisplayUtils;

import res.R;

public class ChargingFailDialog {
    private AlertDialog dialog;
    private static ChargingFailDialog instance;

    private ChargingFailDialog() {
    }

    /**
     * Lazily creates the single instance, rechecking under the class lock so that concurrent first
     * calls create only one.
     */
    public static ChargingFailDialog getInstance() {
        if (instance == null) {
            synchronized (ChargingFailDialog.class) {
                if (instance == null) {
                    instance = new ChargingFailDialog();
                }
            }
        }

        return instance;
    }

    public void dismissDialog(Activity context) {
        // dismiss() is skipped while the activity is finishing, but the reference is cleared in
        // every case so the next show starts fresh.
        if (dialog != null && dialog.isShowing() && !context.isFinishing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * 显示只有一个按钮的 dialog
     *
     * @param context 上下文
     * @param msg     提示信息
     *                回调函数中 点击确定直接关闭dialog，不需要写关闭dialog代码
     */
    public void show(Activity context, String msg) {
        dismissDialog(context);
        showDialog(context, msg, null, null);
    }

    public void show(Activity context, String msg, DialogCallback callback) {
        dismissDialog(context);
        showDialog(context, msg, null, callback);
    }

    public void showDialog(Activity context, String msg,
                           DialogTextColors textColors, DialogCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = View.inflate(context, R.layout.start_charging_fail_dialog, null);
        TextView contentText = (TextView) dialogView.findViewById(R.id.context_text);
        TextView titleText = (TextView) dialogView.findViewById(R.id.title_text);

        Button sureBtn = (Button) dialogView.findViewById(R.id.sure_btn);
        // The button label is always fixed here; only its color can be changed through
        // DialogTextColors.
        sureBtn.setText("确定");

        //设置内容文字
        contentText.setText(msg);
        // With null colors the layout's own text colors stay; the values are ARGB ints given to
        // setTextColor, not resource ids.
        if (textColors != null) {
            titleText.setTextColor(textColors.titleColor);
            contentText.setTextColor(textColors.contentColor);
            sureBtn.setTextColor(textColors.confirmColor);
        }

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at click time, so it dismisses whichever dialog the instance
                // holds at that moment.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        builder.setView(dialogView);
        dialog = builder.create();
        // Outside touches do not close it; the dismiss listener's identity check keeps a late
        // dismissal of an older dialog from clearing a newer one.
        dialog.setCanceledOnTouchOutside(false);
        // Forgotten once closed, so the shared instance no longer keeps the activity.
        dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
        dialog.show();

        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        //匹配dialog大小
        int size = DisplayUtils.dpToPx(context, 400);
        int screenWidth = DisplayUtils.getScreenWidth(context);
        // Width is the smaller of 400dp and 80% of the screen width; on a 1080px screen 1080*8/10
        // is 864, so if 400dp converts to 1200px the window gets 864px.
        int width = screenWidth * 8 / 10;
        if (size > width) {
            size = width;
        }
        attributes.width = size;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(attributes);
    }
}
