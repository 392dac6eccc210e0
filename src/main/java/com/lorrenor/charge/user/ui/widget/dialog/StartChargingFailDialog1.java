/*
 * Shows a modal "start charging failed" message with one confirm button, through a single lazily
 * created shared instance that keeps at most one dialog reference. Each showFailDialog call first
 * dismisses the previous dialog, then builds a new one from the layout and sizes its window. The
 * confirm button closes the dialog and then calls the optional callback. A dismiss listener clears
 * the stored dialog, so isShowing only reports on the most recent one.
 */
package com.lorrenor.charge.user.ui.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lorrenor.charge.modulecore.utils.DisplayUtils;
import com.lorrenor.charge.modulecore.widget.dialog.DialogTextColors;
import com.lorrenor.charge.user.R;

/**
 * 启动充电失败弹框
 */
public class StartChargingFailDialog1 {

    private static StartChargingFailDialog1 instance;

    public interface CallBack{
        void onSure();
    }
    private AlertDialog dialog;

    private StartChargingFailDialog1(){}

    /**
     * Creates the shared instance on first use; the second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static StartChargingFailDialog1 getInstance() {
        if (instance == null) {
            synchronized (StartChargingFailDialog1.class) {
                if (instance == null) {
                    instance = new StartChargingFailDialog1();
                }
            }
        }
        return instance;
    }

    /**
     * 取消弹框
     */
    public void dismissDialog(Activity activity) {
        // Acts only on a dialog that is currently showing, and only while the given activity is
        // not finishing; otherwise nothing happens.
        if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing(){
        return dialog!= null && dialog.isShowing();
    }

    public void show(Activity activity,String content){
        // With a null callback, the confirm button only closes the dialog.
        showWithCallBack(activity,content, null, null);
    }

    public void showWithCallBack(Activity activity,String content, DialogTextColors colors, CallBack callBack) {
        showFailDialog(activity,content,callBack);
    }

    public void showFailDialog(final Activity activity, String content, final CallBack callBack) {
        dismissDialog(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = View.inflate(activity, R.layout.start_charging_fail_d1, null);
        TextView contentText = view.findViewById(R.id.content_text);
        Button sureButton = view.findViewById(R.id.sure_btn);
        contentText.setText(content);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before onSure runs, and the callback step is skipped when
                // none was given.
                if(dialog != null){
                    dialog.dismiss();
                }
                if (callBack != null) {
                    callBack.onSure();
                }
            }
        });


        builder.setView(view);
        // If the dismissal of the dialog this one replaced is reported after this assignment, the
        // listener's identity check leaves the new reference in place.
        dialog = builder.create();
        // Forgotten once closed, so the shared instance no longer keeps the activity.
        dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
        // Only outside touches are blocked, so the back key can still cancel the dialog.
        dialog.setCanceledOnTouchOutside(false);
        if (!activity.isFinishing()) {
            dialog.show();
        }

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        int dialogWidth = DisplayUtils.dpToPx(activity,400);
        // The width is the smaller of 400dp in pixels and 80% of the screen width. For example,
        // 1200px against a 1080px screen gives 1080*8/10 = 864, so the width becomes 864. The
        // multiplication runs before the integer division.
        int maxDialogWidth = DisplayUtils.getScreenWidth(activity) * 8 / 10;
        layoutParams.width =  dialogWidth> maxDialogWidth ? maxDialogWidth : dialogWidth;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

    }

}
