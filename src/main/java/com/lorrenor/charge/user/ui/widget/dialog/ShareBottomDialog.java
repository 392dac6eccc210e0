/*
 * Dialog built in code: a white row of three equal-width text items (friends, moments and cancel),
 * pinned to the bottom of the screen at full width. The first two items call ShareHelper with the
 * given link, title and description plus the app logo. The activity is used for sharing, and the
 * context for the dialog itself.
 */
package com.lorrenor.charge.user.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.utils.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Bottom sheet that shares a web page to WeChat friends or moments.
 */
public class ShareBottomDialog extends Dialog {

    public ShareBottomDialog(Activity activity, Context context, String url, String title, String desc) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setBackgroundColor(Color.WHITE);
        addItem(layout, "微信好友", () -> ShareHelper.shareWebPage(activity, url, title, desc, null, R.mipmap.logo, SHARE_MEDIA.WEIXIN));
        addItem(layout, "朋友圈", () -> ShareHelper.shareWebPage(activity, url, title, desc, null, R.mipmap.logo, SHARE_MEDIA.WEIXIN_CIRCLE));
        addItem(layout, "取消", null);
        setContentView(layout);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the sheet is full width and as tall as its
        // row.
        window.setLayout(-1, -2);
    }

    private void addItem(LinearLayout layout, String text, Runnable action) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        // 16dp of vertical padding, converted to px with the screen density.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        item.setPadding(0, padding, 0, padding);
        item.setOnClickListener(v -> {
            // Dismiss runs before the action, so the sheet is closed when sharing starts; a null
            // action, as for cancel, only dismisses.
            dismiss();
            if (action != null) {
                action.run();
            }
        });
        // Width 0 with weight 1 splits the row evenly among the items.
        layout.addView(item, new LinearLayout.LayoutParams(0, -2, 1));
    }
}
