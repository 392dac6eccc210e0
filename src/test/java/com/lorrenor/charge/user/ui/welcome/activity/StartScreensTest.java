package com.lorrenor.charge.user.ui.welcome.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import backend.Backend;

import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.service.AdvIntentService;
import com.lorrenor.charge.user.ui.main.activity.MainActivity;
import com.lorrenor.charge.user.ui.welcome.presenter.WelcomePresenter;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** The APK signature does not match under Robolectric: the splash closes the pages, before the privacy dialog. */
    @Test
    public void failedSignatureCheckClosesTheApp() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        assertTrue(welcome.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    /** The boot advert is fetched and cached for the next start; its image is downloaded to a stored path. */
    @Test
    public void bootAdvertIsCachedAndItsImageDownloaded() throws Exception {
        Backend.start();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        new WelcomePresenter(welcome).requestAdvert();
        JobSupport.await(() -> UserCache.getInstance().getWelcomeAdv() != null);
        assertEquals(3, UserCache.getInstance().getAdvTime());

        Intent download = shadowOf(welcome).getNextStartedService();
        Robolectric.buildService(AdvIntentService.class, download).create().startCommand(0, 1);
        JobSupport.await(() -> !UserCache.getInstance().getWelAdvPath().isEmpty());
        assertTrue(new File(UserCache.getInstance().getWelAdvPath()).length() > 0);
    }

    /** On the first run the guide's last page enters the app: MainActivity opens and the guide is not shown again. */
    @Test
    public void guideEntersMainAndEndsFirstRun() {
        assertTrue(UserCache.getInstance().isFirstRun());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ((ViewPager) ((ViewGroup) guide.findViewById(R.id.banner_guide_background)).getChildAt(0)).setCurrentItem(2);
        guide.findViewById(R.id.btn_guide_enter).performClick();

        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserCache.getInstance().isFirstRun());
    }
}
