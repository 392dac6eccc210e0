/*
 * Covers the start screens. The splash finishes because the signature check fails under
 * Robolectric. The boot advert is fetched by calling WelcomePresenter directly, cached in
 * UserCache, and its image is saved by AdvIntentService, started by hand from the Intent the
 * screen queued. A second splash shows that image once the presenter's start runs. The guide test
 * checks that its enter button opens MainActivity and clears the first-run flag.
 */
package com.lorrenor.charge.user.ui.welcome.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import backend.Backend;

import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.service.AdvIntentService;
import com.lorrenor.charge.user.ui.main.activity.MainActivity;
import com.lorrenor.charge.user.ui.welcome.presenter.WelcomePresenter;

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
        // Only one test starts Backend, but stopping it after each test does no harm.
        Backend.stop();
    }

    /** The APK signature does not match under Robolectric: the splash closes the pages, before the privacy dialog. */
    @Test
    public void failedSignatureCheckClosesTheApp() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        assertTrue(welcome.isFinishing());
        // The screen closes before any dialog, so the privacy dialog never appears.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    /** The boot advert is fetched and cached; its picture is downloaded to a stored path; the next start shows it. */
    @Test
    public void bootAdvertIsCachedAndItsImageDownloaded() throws Exception {
        Backend.start();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The failed signature check stops the normal path, so the advert is requested on a new
        // presenter directly.
        new WelcomePresenter(welcome).requestAdvert();
        JobSupport.await(() -> UserCache.getInstance().getWelcomeAdv() != null);
        // Backend's advert gives 3 as its display time, and it is cached with the advert.
        assertEquals(3, UserCache.getInstance().getAdvTime());

        // Robolectric records started services without running them; the test builds the service
        // itself and hands it the queued Intent.
        Intent download = shadowOf(welcome).getNextStartedService();
        Robolectric.buildService(AdvIntentService.class, download).create().startCommand(0, 1);
        JobSupport.await(() -> !UserCache.getInstance().getWelAdvPath().isEmpty());
        // Backend's picture is 96 pixels wide, so a decodable 96-pixel bitmap at the stored path
        // shows the download was written whole.
        assertEquals(96, BitmapFactory.decodeFile(UserCache.getInstance().getWelAdvPath()).getWidth());

        WelcomeActivity next = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ImageView advert = next.findViewById(R.id.welcome_img_1);
        // The drawable set by the layout is kept to tell it apart from the loaded picture.
        Drawable layoutArt = advert.getDrawable();
        new WelcomePresenter(next).start(next); // behind the signature check
        assertEquals(View.VISIBLE, next.findViewById(R.id.layout_skip).getVisibility());
        JobSupport.await(() -> advert.getDrawable() instanceof BitmapDrawable && advert.getDrawable() != layoutArt); // the picture loaded
    }

    /** On the first run the guide's last page enters the app: MainActivity opens and the guide is not shown again. */
    @Test
    public void guideEntersMainAndEndsFirstRun() {
        // The first-run flag starts true in each fresh test environment.
        assertTrue(UserCache.getInstance().isFirstRun());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ((ViewPager) ((ViewGroup) guide.findViewById(R.id.banner_guide_background)).getChildAt(0)).setCurrentItem(2);
        guide.findViewById(R.id.btn_guide_enter).performClick();

        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserCache.getInstance().isFirstRun());
    }
}
