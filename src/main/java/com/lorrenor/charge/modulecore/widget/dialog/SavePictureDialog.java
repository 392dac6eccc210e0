/*
 * Shows a bottom-anchored sheet with cancel and save buttons through a shared instance. show()
 * inflates the layout, labels the buttons with defaults when the given text is null or empty,
 * wires both to close the dialog and then report to the callback, and afterwards stretches the
 * window and pins it to the bottom. show() does not close a dialog already open before creating a
 * new one.
 */
package com.lorrenor.charge.modulecore.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import res.R;

public class SavePictureDialog {
    private AlertDialog dialog;
    private static SavePictureDialog instance;
    private SavePictureDialog(){
    }

    public static SavePictureDialog getInstance() {
        if (instance == null) {
            synchronized (SavePictureDialog.class) {
                if (instance == null) {
                    instance = new SavePictureDialog();
                }
            }
        }

        return instance;
    }

    /**
     * 保存图片对话框，按钮文字为空时使用默认文字
     */
    public void show(Activity context, String btnLeft, String btnRight,
                           DialogCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // One-slot array so the listeners, created before the dialog exists, can reach it later; a
        // captured local must be effectively final, but the slot can be filled after create().
        final AlertDialog[] owner = new AlertDialog[1];
        //导入布局
        View dialogView = View.inflate(context, R.layout.save_picture_dialog, null);
        Button cancleBtn = (Button) dialogView.findViewById(R.id.cancel);
        Button saveBtn = (Button) dialogView.findViewById(R.id.save_btn);
        if (TextUtils.isEmpty(btnLeft)) {
            cancleBtn.setText("取消");
        } else {
            cancleBtn.setText(btnLeft);
        }

        if (TextUtils.isEmpty(btnRight)) {
            saveBtn.setText("保存");
        } else {
            saveBtn.setText(btnRight);
        }

        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog only while it is open; the callback is called either way.
                if (owner[0] != null && owner[0].isShowing()) {
                    owner[0].dismiss();
                }
                if (callback != null) {
                    callback.cancel();
                }
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (owner[0] != null && owner[0].isShowing()) {
                    owner[0].dismiss();
                }
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        builder.setView(dialogView);
        dialog = builder.create();
        // Forgotten once closed, so the shared instance no longer keeps the activity.
        dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
        // Filled after create() and before show(), so any click already finds the dialog in the
        // slot.
        owner[0] = dialog;
        //点击外部不消失
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Window dialogWindow = dialog.getWindow();
        // Zeroing the decor padding lets the layout reach the window edges; both sizes are set to
        // fill the parent after show().
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.width = WindowManager.LayoutParams.FILL_PARENT;
        attributes.height = WindowManager.LayoutParams.FILL_PARENT;
        dialogWindow.setAttributes(attributes);
    }
}
