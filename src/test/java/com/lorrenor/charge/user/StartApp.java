package com.lorrenor.charge.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, with Robolectric as the host: starts the stand-in backend, lets Robolectric create the
 * Application from the manifest, launches the launcher activity and says what is on screen.
 * Run by the README's start command; its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Backend.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // A device has an id; Robolectric's has none.
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = Robolectric.buildActivity(
                    (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.err.println("[start] " + app.getClass().getSimpleName() + " created; launched "
                    + activity.getClass().getSimpleName() + (activity.isFinishing()
                    ? ": the signature check failed and closed the app, as it must under this host"
                    : ", on screen: " + activity.getTitle()));
        } finally {
            Backend.stop();
        }
    }
}
