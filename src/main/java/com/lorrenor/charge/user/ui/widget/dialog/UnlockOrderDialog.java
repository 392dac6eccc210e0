/*
 * Shows an unlock-order dialog with a title, a message and one confirm button, through a single
 * lazily created shared instance. showWithOptions is the one builder behind every public entry: it
 * dismisses any dialog still showing, fills in the texts with defaults for an empty title or
 * button label, optionally recolours them, and sizes the window. The confirm button closes the
 * dialog and then calls the optional callback.
 */
package com.lorrenor.charge.user.ui.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lorrenor.charge.modulecore.utils.DisplayUtils;
import com.lorrenor.charge.modulecore.widget.dialog.DialogTextColors;
import com.lorrenor.charge.user.R;

/**
 *解锁订单
 */
public class UnlockOrderDialog {

    private static UnlockOrderDialog instance;

    public interface CallBack{
        void onSure();
    }

    private AlertDialog dialog;

    private UnlockOrderDialog(){}

    /**
     * Creates the shared instance on first use; the second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static UnlockOrderDialog getInstance() {
        if (instance == null) {
            synchronized (UnlockOrderDialog.class) {
                if (instance == null) {
                    instance = new UnlockOrderDialog();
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

    public void show(Activity activity,String title, String content,String btnText){
        // With no colors and no callback, the layout's own text colours stay in place and the
        // button only closes the dialog.
        showWithOptions(activity,title,content, btnText,null, null);
    }

    public void showWithOptions(Activity activity,String title,String content,String btnText, DialogTextColors colors, CallBack callBack) {
       dismissDialog(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = View.inflate(activity, R.layout.unlock_order_dialog, null);
        TextView contextText = view.findViewById(R.id.context_text);
        TextView titleText = view.findViewById(R.id.title_text);
        Button sureButton = view.findViewById(R.id.sure_btn);
        // TextUtils.isEmpty treats both null and "" as empty, so either one gets the fixed default
        // title.
        titleText.setText(TextUtils.isEmpty(title)?"温馨提示":title);
        // The button label falls back to a fixed default under the same null-or-empty rule. The
        // content text has no default and is set as given.
        if(TextUtils.isEmpty(btnText)){
            sureButton.setText("确认充电枪已拔出");
        }else{
            sureButton.setText(btnText);
        }
        contextText.setText(content);
        // All three colours are applied together, and only when a colors object is supplied.
        if(colors != null){
            titleText.setTextColor(colors.titleColor);
            contextText.setTextColor(colors.contentColor);
            sureButton.setTextColor(colors.confirmColor);
        }
        // The dialog is closed before onSure runs, and the callback step is skipped when none was
        // given.
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog != null){
                    dialog.dismiss();
                }
                if (callBack != null) {
                    callBack.onSure();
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
        // The width is the smaller of 400dp in pixels and 80% of the screen width. For example, a
        // 1080px screen caps it at 864.
        int maxDialogWidth = DisplayUtils.getScreenWidth(activity) * 8 / 10;
        layoutParams.width =  dialogWidth> maxDialogWidth ? maxDialogWidth : dialogWidth;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

    }

    /**
     * Same as showWithOptions with null colors, so the texts keep their layout colours.
     */
    public void showWithCallBack(Activity activity,String title,String content,String btnText, CallBack callBack) {
        showWithOptions(activity,title,content,btnText,null,callBack);
    }

}
