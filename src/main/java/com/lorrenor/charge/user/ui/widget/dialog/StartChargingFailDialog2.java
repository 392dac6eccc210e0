/*
 * Shows a modal "start charging failed" dialog that offers two ways on: retry charging or join
 * balance charging. A single lazily created shared instance holds the current dialog. Each
 * showFailDialog call dismisses the previous dialog, inflates the layout, wires three click
 * targets, and sizes the window. Every click target closes the dialog before calling the matching
 * callback method. A dismiss listener clears the stored reference once the dialog closes.
 */
package com.lorrenor.charge.user.ui.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrenor.charge.modulecore.utils.DisplayUtils;
import com.lorrenor.charge.modulecore.widget.dialog.DialogTextColors;
import com.lorrenor.charge.user.R;

/**
 * 启动充电失败弹框
 */
public class StartChargingFailDialog2 {

    private static StartChargingFailDialog2 instance;

    public interface CallBack{
        void onRetryCharging();
        void onJoinBalance();
    }

    private AlertDialog dialog;

    private StartChargingFailDialog2(){}

    /**
     * Creates the shared instance on first use; the second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static StartChargingFailDialog2 getInstance() {
        if (instance == null) {
            synchronized (StartChargingFailDialog2.class) {
                if (instance == null) {
                    instance = new StartChargingFailDialog2();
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

    public void show(Activity activity,String content){
        // With a null callback, all three click targets only close the dialog.
        showWithCallBack(activity,content, null, null);
    }

    public void showWithCallBack(Activity activity,String content, DialogTextColors colors, CallBack callBack) {
        showFailDialog(activity,content,callBack);
    }

    public void showFailDialog(Activity activity, String content, CallBack callBack) {
        dismissDialog(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = View.inflate(activity, R.layout.start_charging_fail_d2, null);
        LinearLayout layout = view.findViewById(R.id.cancle_layout);
        TextView contentText = view.findViewById(R.id.content_text);
        Button againChargingButton = view.findViewById(R.id.again_charging_btn);
        Button joinBalanceButton = view.findViewById(R.id.join_balance_btn);
        contentText.setText(content);
        // Tapping the cancel_layout area reports onRetryCharging, which is the same result as the
        // retry button.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog != null){
                    dialog.dismiss();
                }
                if (callBack != null) {
                    callBack.onRetryCharging();
                }
            }
        });

        againChargingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog != null){
                    dialog.dismiss();
                }
                if (callBack != null) {
                    callBack.onRetryCharging();
                }

            }
        });

        // This is the only target that reports onJoinBalance. The callback step is skipped when no
        // callback was given.
        joinBalanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog != null){
                    dialog.dismiss();
                }
                if(callBack != null){
                    callBack.onJoinBalance();
                }
            }
        });
        builder.setView(view);
        // If the dismissal of the dialog this one replaced is reported after this assignment, the
        // listener's identity check keeps the newer reference.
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
        // The width is the smaller of 400dp in pixels and 80% of the screen width. For example, a
        // 1081px screen gives 1081*8/10 = 864 after integer truncation. If 400dp is larger than
        // that, 864 is used.
        int maxDialogWidth = DisplayUtils.getScreenWidth(activity) * 8 / 10;
        layoutParams.width =  dialogWidth> maxDialogWidth ? maxDialogWidth : dialogWidth;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

    }

}
