/*
 * Shows a modal dialog with two charging choices, balance charging and charge price, plus a cancel
 * area. A single lazily created shared instance stores the current dialog. showChargingOptions
 * dismisses any dialog still showing, builds a new one from the layout, wires the click targets,
 * and sizes the window. Each choice closes the dialog and then reports through the optional
 * callback. No dismiss listener is set, so the field still refers to the last dialog after it
 * closes; dismissDialog relies on isShowing to skip it.
 */
package com.lorrenor.charge.user.ui.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lorrenor.charge.modulecore.utils.DisplayUtils;
import com.lorrenor.charge.modulecore.widget.dialog.DialogTextColors;
import com.lorrenor.charge.user.R;

public class StationDetailAboutChargingDialog {

    private static StationDetailAboutChargingDialog instance;

    public interface CallBack{
        void onBalanceCharging();
        void onChargePrice();
    }

    private AlertDialog dialog;

    private StationDetailAboutChargingDialog(){}

    /**
     * Creates the shared instance on first use; the second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static StationDetailAboutChargingDialog getInstance() {
        if (instance == null) {
            synchronized (StationDetailAboutChargingDialog.class) {
                if (instance == null) {
                    instance = new StationDetailAboutChargingDialog();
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

    public void show(Activity activity){
        // With a null callback, both choice buttons only close the dialog.
        showWithCallBack(activity, null, null);
    }


    public void showWithCallBack(Activity activity, DialogTextColors colors, CallBack callBack) {
        showChargingOptions(activity,callBack);
    }


    public void showChargingOptions(Activity activity, CallBack callBack) {
        dismissDialog(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = View.inflate(activity, R.layout.pay_after_charge_dialog1, null);
        LinearLayout layout = view.findViewById(R.id.cancle_layout);
        Button  chargePriceButton = view.findViewById(R.id.charge_price_btn);
        Button  balanceChargingButton = view.findViewById(R.id.balance_charging_btn);
        // The cancel area closes the dialog without calling any callback method.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog != null){
                    dialog.dismiss();
                }
            }
        });

        // Balance charging closes the dialog before reporting onBalanceCharging, and reports
        // nothing when no callback was given.
        balanceChargingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog != null){
                    dialog.dismiss();
                }
                if (callBack != null) {
                    callBack.onBalanceCharging();
                }

            }
        });

        // Charge price follows the same order: the dialog closes first, then onChargePrice is
        // called if a callback exists.
        chargePriceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog != null){
                    dialog.dismiss();
                }
                if(callBack != null){
                    callBack.onChargePrice();
                }
            }
        });
        builder.setView(view);
        dialog = builder.create();
        // Only outside touches are blocked, so the back key can still cancel the dialog.
        dialog.setCanceledOnTouchOutside(false);
        if (!activity.isFinishing()) {
            dialog.show();
        }

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        int dialogWidth = DisplayUtils.dpToPx(activity,400);
        // The width is the smaller of 400dp in pixels and 80% of the screen width. For example,
        // 1200px against a 1080px screen gives a cap of 864, so 864 is used. The height wraps the
        // content.
        int maxDialogWidth = DisplayUtils.getScreenWidth(activity) * 8 / 10;
        layoutParams.width =  dialogWidth> maxDialogWidth ? maxDialogWidth : dialogWidth;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

    }

}
