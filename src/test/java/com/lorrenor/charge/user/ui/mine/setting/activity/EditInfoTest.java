/*
 * Robolectric test of EditInfoActivity for a logged-in user. The nick helper opens the nickname
 * dialog, types a name and presses ok. It is used first with a blank name, which must be refused,
 * and then with a real name after the cached user's nickname has been set to null. The avatar is
 * then changed by answering the picker intent with AddSuggestTest.picked(1). The uploaded image is
 * fetched from the URL returned by UserCache.getCardNo to check its width.
 */
package com.lorrenor.charge.user.ui.mine.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.bean.ChargeUserBean;
import com.lorrenor.charge.user.ui.mine.activity.AddSuggestTest;

import java.io.InputStream;
import java.net.URL;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditInfoTest {

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** An empty nickname is refused, a new one is saved, also by a user who had none; a picked avatar is compressed and uploaded. */
    @Test
    public void nicknameAndAvatar() throws Exception {
        JobSupport.logIn("13900012007");
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        // A single space is refused with the same toast as an empty name.
        nick(edit, " ");
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        ChargeUserBean.DataBean user = UserCache.getInstance().getChargeUser();
        user.setUserNickName(null); // a user who has no nickname yet
        // The modified bean is written back to UserCache so that the next save starts from a user
        // without a nickname.
        UserCache.getInstance().setChargeUser(user);
        nick(edit, "小王");
        JobSupport.await(() -> "昵称修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the save, the nickname view shows the new name.
        assertEquals("小王", ((TextView) edit.findViewById(R.id.edt_nick_name)).getText().toString());

        edit.findViewById(R.id.cir_img).performClick();
        ShadowActivity shadow = shadowOf(edit);
        // The started picker intent is answered directly with one picked photo, so no picker UI
        // runs.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, AddSuggestTest.picked(1));
        JobSupport.await(() -> "图像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        try (InputStream avatar = new URL(UserCache.getInstance().getCardNo()).openStream()) { // the new avatar's URL
            assertEquals(400, BitmapFactory.decodeStream(avatar).getWidth()); // the picked photo, as uploaded
        }
    }

    /**
     * The looper is idled after opening the dialog so that getLatestAlertDialog returns it. It is
     * idled again after ok so that the result toast or error is in place for the caller.
     */
    private static void nick(EditInfoActivity edit, String name) {
        edit.findViewById(R.id.name_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edit_nick_name)).setText(name);
        dialog.findViewById(R.id.ok_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
