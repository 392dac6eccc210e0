/*
 * Robolectric test of SettingActivity and the about page it opens. A 1 MB file is written into the
 * app cache before the activity is built, so the cache size shown at setup can be checked. The
 * test then clears the cache, opens about us from the same activity, logs out, and presses delete
 * account while logged out. The click helper idles the main looper after each click, so results
 * are visible at once.
 */
package com.lorrenor.charge.user.ui.mine.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import backend.Backend;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.ui.login.activity.LoginActivity;
import com.lorrenor.charge.user.ui.mine.activity.about.AboutUsActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Shows and clears the cache, opens about us (the app's name and version), logs out; deleting the account then asks to log in. */
    @Test
    public void clearCacheAboutUsLogOut() throws Exception {
        JobSupport.logIn("13900012004");
        // 1 << 20 is 1048576 bytes, and 1048576 / 1024 / 1024 = 1.00, which matches the 1.00MB
        // expected below. The file has to exist before the activity is built.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "x"))) {
            out.write(new byte[1 << 20]);
        }
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = (TextView) setting.findViewById(R.id.caching_size_text);
        assertEquals("1.00MB", size.getText().toString());
        ShadowActivity shadow = shadowOf(setting);
        click(setting, R.id.clean_linear);
        // Cleaning is already reflected once the click's idle returns; no await is needed.
        assertEquals("0.00MB", size.getText().toString());
        click(setting, R.id.about_us_linear);
        Intent about = shadow.getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        // About us is built from the started intent and checked for its title, app name and
        // version text.
        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        assertEquals("关于我们", ((TitleBar) aboutUs.findViewById(R.id.title_bar_view)).getTitle());
        assertEquals("Charge", ((TextView) aboutUs.findViewById(R.id.app_name_text)).getText().toString());
        assertEquals("版本 1.0.0", ((TextView) aboutUs.findViewById(R.id.version_text)).getText().toString());
        // Logout runs on the same setting activity. Afterwards, delete account must lead to
        // LoginActivity rather than to deletion.
        click(setting, R.id.login_out);
        assertFalse(UserCache.getInstance().isLoggedIn());
        click(setting, R.id.del_account_linear);
        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    private static void click(SettingActivity setting, int id) {
        setting.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
