/*
 * Shows ConfirmDialog twice on one activity and reads each newest AlertDialog through
 * Robolectric's shadow. The first time it has an explicit title, text and button labels; the
 * second time the title and labels are empty. A callback appends to one shared list for each
 * method a button click reaches, so the final list proves cancel ran once, then confirm once.
 */
package com.lorrenor.charge.modulecore.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.lorrenor.charge.user.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    @Test
    public void showsTitleAndTextAndCallsBackOnEachButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Shared by both shows, so entries pile up across them and the order of the list is
        // checked at the end.
        List<String> calls = new ArrayList<>();
        DialogCallback callback = new DialogCallback() {
            @Override
            public void cancel() {
                calls.add("cancel");
            }

            @Override
            public void onConfirm() {
                calls.add("confirm");
            }
        };

        ConfirmDialog.getInstance().show(activity, "提示", "确认退出登录?", "否", "是", callback);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
        assertEquals("确认退出登录?", ((TextView) dialog.findViewById(R.id.context_text)).getText().toString());
        dialog.findViewById(R.id.cancle_btn).performClick();
        assertFalse(dialog.isShowing());

        // The title and both button texts are empty; the title asserted next shows the dialog
        // falls back to the heading "温馨提示" instead of showing an empty one.
        ConfirmDialog.getInstance().show(activity, "", "msg", "", "", callback);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("温馨提示", ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
        dialog.findViewById(R.id.sure_btn).performClick();
        assertEquals(List.of("cancel", "confirm"), calls);
    }
}
