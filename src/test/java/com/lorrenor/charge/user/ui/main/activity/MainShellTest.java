/*
 * Drives MainActivity under Robolectric in two tests. One clicks the bottom bar while logged out
 * and checks the two-press Back exit. The other runs the fake Backend with a raised version and
 * follows the update dialog through to a downloaded APK. setUp gives the device a fixed ANDROID_ID
 * and empties the shared UserCache before each test. tearDown stops Backend and sets its version
 * back to 1.0.0, so the raised version does not leak into the next test.
 */
package com.lorrenor.charge.user.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.provider.Settings;
import android.view.KeyEvent;

import backend.Backend;

import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.ui.login.activity.LoginActivity;
import com.lorrenor.charge.user.ui.scan.activity.ScanQrCaptureActivity;
import com.lorrenor.charge.user.utils.SharedPrefsStore;
import com.lorrenor.charge.user.utils.UpdateConstants;

import java.io.File;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    @Before
    public void setUp() {
        // The ANDROID_ID goes into the Robolectric content resolver before any activity is built,
        // so any code reading the device id gets the same value in each run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        // The UserCache singleton lives across tests, so it is cleared to start logged out; the
        // Mine-tab redirect to LoginActivity depends on this.
        UserCache.getInstance().clearUser();
    }

    @After
    public void tearDown() {
        // Backend is stopped and its version reset because newerVersionIsOfferedAndDownloaded sets
        // it to 1.0.1; a test run after it would otherwise still see that value.
        Backend.stop();
        Backend.version = "1.0.0";
    }

    /** Logged out: the Mine tab asks for a login, the centre button scans, Back twice leaves the app. */
    @Test
    public void tabsCentreButtonAndDoubleBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine_linear).performClick();
        // Idling the main looper runs the work the click posted before the started-activity queue
        // is read.
        ShadowLooper.idleMainLooper();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The page index stays 0, so the logged-out Mine click only launched LoginActivity and did
        // not switch the pager.
        assertEquals(0, main.getCurrentPageIndex());
        main.findViewById(R.id.charging_layout).performClick();
        assertEquals(ScanQrCaptureActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The same ACTION_DOWN event is sent twice with no looper time in between. The first press
        // only shows the exit hint toast; the second finishes the activity.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    /** A newer version on the server offers an update; with storage and install permission "下载" downloads it. Location is granted so no location prompt covers the dialog. */
    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        // Backend must be running before MainActivity is built so the startup version check
        // reaches it; the 1.0.1 set here reappears in the dialog title asserted below.
        Backend.start();
        Backend.version = "1.0.1";
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Allowing package installs alongside the storage grants lets the download start without a
        // permission request getting in the way.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Two seconds of looper time run the delayed startup work. The dialog can still arrive
        // later from a background response, hence the await after it.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        JobSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("有新版本 v1.0.1", shadowOf(dialog).getTitle().toString());
        // The positive button starts the download; completion is detected by the "updated"
        // preference turning true, not by the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        JobSupport.await(() -> (Boolean) SharedPrefsStore.get(app, "updated", false));
        // The APK is expected under TARGET_PATH in a folder named after the version, here
        // 1.0.1/charge-1.0.1.apk; a length above zero shows bytes were written.
        assertTrue(new File(UpdateConstants.TARGET_PATH, "1.0.1/charge-1.0.1.apk").length() > 0);
    }
}
