/*
 * Exercises the home tab of MainActivity with the in-process backend. home sets a fixed
 * ANDROID_ID, starts the backend, injects an AMapLocation or none, clears the user and builds
 * MainActivity. locatedHome, also used by other tests, calls home with a Hangzhou location and
 * waits for the nearest-station name to fill in. The tests cover the located card and its
 * navigation intent, the service grids and the more-services page, the shortcut row with its login
 * and permission checks, and the permission prompt when no location is given. tearDown idles the
 * main looper, stops the backend and clears the injected location.
 */
package com.lorrenor.charge.user.ui.home.fragment;

import static com.lorrenor.charge.user.JobSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.bean.ChargeUserBean;
import com.lorrenor.charge.user.ui.home.activity.DetailsFragmentActivity;
import com.lorrenor.charge.user.ui.home.activity.HomeMoreServiceActivity;
import com.lorrenor.charge.user.ui.home.activity.StationListActivity;
import com.lorrenor.charge.user.ui.login.activity.LoginActivity;
import com.lorrenor.charge.user.ui.main.activity.MainActivity;
import com.lorrenor.charge.user.ui.mine.activity.UserCouponActivity;
import com.lorrenor.charge.user.ui.mine.activity.car.MyCarActivity;
import com.lorrenor.charge.user.ui.scan.activity.ScanQrCaptureActivity;
import com.lorrenor.charge.user.ui.web.CustomerServiceActivity;
import com.zaaach.citypicker.model.City;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    @After
    public void tearDown() {
        // Runs ButterKnife's re-enable post, which a test's end would drop.
        shadowOf(Looper.getMainLooper()).idle();
        Backend.stop();
        AMapLocationClient.setLocation(null);
    }

    /** Starts the main screen at a located device in Hangzhou and waits for the nearest-station card. */
    public static MainActivity locatedHome() throws Exception {
        // These coordinates feed the card's 1.02km distance and the slat and slon values in the
        // navigation URL checked below.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.2741);
        fix.setLongitude(120.1551);
        fix.setCity("杭州市");
        fix.setAdCode("330106");
        MainActivity main = home(fix);
        TextView name = main.findViewById(R.id.station_name);
        // The station name is filled only after the asynchronous station load, so an empty name
        // means the home is not ready yet.
        JobSupport.await(() -> name.getText().length() > 0);
        return main;
    }

    private static MainActivity home(AMapLocation fix) throws Exception {
        // The device id is written before the activity starts so the app reads the same value on
        // every run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        Backend.start();
        // deniedLocationAsksForPermission passes null here to reach the failed-location path.
        AMapLocationClient.setLocation(fix);
        // Clearing the user makes the home start logged out, so the shortcut and more-service
        // tests see LoginActivity first.
        UserCache.getInstance().clearUser();
        // The clicks below pass the app's one-second double-click guard.
        Thread.sleep(1001);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A fix gives the city, the nearest station card, the service grids and the notice; the card navigates and opens details. */
    @Test
    public void locatedHomeShowsNearestStationServicesAndNotice() throws Exception {
        MainActivity main = locatedHome();
        assertEquals("杭州市", ((TextView) main.findViewById(R.id.location_text)).getText().toString());
        assertEquals("西湖文化广场充电站", ((TextView) main.findViewById(R.id.station_name)).getText().toString());
        assertEquals("1.02km", ((TextView) main.findViewById(R.id.dis_text)).getText().toString());
        RecyclerView top = main.findViewById(R.id.top_service_recycler);
        RecyclerView bottom = main.findViewById(R.id.bottom_service_recycler);
        // The two grids load separately from the station card: the wait ends at eight top tiles
        // and one bottom tile.
        JobSupport.await(() -> top.getAdapter().getItemCount() == 8 && bottom.getAdapter().getItemCount() == 1);
        assertEquals("春节期间各站点正常营业", ((TextView) main.findViewById(R.id.tv_marqueeTwo)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.notice_relative).getVisibility());
        // The page body gets the room under the search bar.
        assertTrue(main.findViewById(R.id.refreshLayout).getHeight() > 0);

        // Job 17: the route from the fix to the station goes to the AMap app.
        main.findViewById(R.id.navi_layout).performClick();
        // getNextStartedActivity removes the intent it returns, so later checks see only later
        // starts.
        Intent nav = shadowOf(main).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        // The destination values are the station's coordinates; Uri.encode percent-encodes the
        // Chinese names so the expected text matches the built URI.
        assertEquals("amapuri://route/plan?sname=" + Uri.encode("我的位置") + "&slat=30.2741&slon=120.1551&dlat=30.2775&dlon=120.165"
                + "&dname=" + Uri.encode("西湖文化广场充电站") + "&dev=0&t=0", nav.getData().toString());
        // Without the AMap app the tap leaves its toast, not a crash.
        Thread.sleep(1001);
        shadowOf(Looper.getMainLooper()).idle();
        // With checkActivities(true), starting an intent that nothing can resolve throws, so the
        // intent aimed at the AMap package now fails and the app shows its toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.navi_layout).performClick();
        assertEquals("您的手机未安装高德地图", ShadowToast.getTextOfLatestToast());
        // Restoring the default lets the details start below go through without a resolvable
        // target.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // The sleep clears the double-click guard, and idling runs the pending re-enable post
        // before the next tap.
        Thread.sleep(1001);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.station_info_relative).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsFragmentActivity.class.getName(), details.getComponent().getClassName());

        // A city picked in the picker is shown and becomes the region for station loads.
        HomeFragment2 home = (HomeFragment2) main.getSupportFragmentManager().getFragments().get(0);
        home.onPick(0, new City("宁波市", "浙江", "ningbo", "330200"));
        assertEquals("宁波市", ((TextView) main.findViewById(R.id.location_text)).getText().toString());
        // The picked city's code replaces the 330106 code that locatedHome set in UserCache.
        assertEquals("330200", UserCache.getInstance().getAdCode());
    }

    /** "More" opens every service; its tiles route by code: the list opens for all, favourites and coupons need a login. */
    @Test
    public void moreServicesRouteByServiceCode() throws Exception {
        MainActivity main = locatedHome();
        RecyclerView top = main.findViewById(R.id.top_service_recycler);
        JobSupport.await(() -> top.getAdapter().getItemCount() == 8);
        // Laying out the grid creates its child views, so index 7, the last of the eight tiles,
        // can be clicked.
        top.measure(0, 0);
        top.layout(0, 0, 1000, 1000);
        Thread.sleep(1001);
        top.getChildAt(7).findViewById(R.id.more_item_view).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        // The more page is built from the started intent so it gets whatever extras the home
        // passed.
        HomeMoreServiceActivity page = Robolectric.buildActivity(HomeMoreServiceActivity.class, more).setup().get();
        RecyclerView tiles = (RecyclerView) page.findViewById(R.id.recycle_view);
        // Child indexes below are tile positions among these 16, so reordering the service list
        // changes which page each tap opens.
        assertEquals(16, tiles.getAdapter().getItemCount());
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 5000);
        Thread.sleep(1001);
        // Tile 14 opens the station list while logged out; tile 6 leads to login; tile 1 opens
        // coupons once logged in.
        tiles.getChildAt(14).performClick();
        assertEquals(StationListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        Thread.sleep(1001);
        tiles.getChildAt(6).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The page instance is kept, so the new login in UserCache takes effect on the next tap
        // without rebuilding the page.
        JobSupport.logIn("13900000028");
        Thread.sleep(1001);
        tiles.getChildAt(1).performClick();
        assertEquals(UserCouponActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** Each cell of the shortcut row, tapped where it is drawn, opens what its handler opens; the scanner needs only the camera. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void shortcutRowOpensItsPages() throws Exception {
        // The fixed 360 by 640 dp xxhdpi screen gives each cell a stable drawn position; tap
        // returns the class of the started activity, and null means nothing started.
        MainActivity main = locatedHome();
        // Logged out, the scanner cell leads to login first.
        assertEquals(LoginActivity.class, tap(main, R.id.scan_charging_txt));
        JobSupport.logIn("13900000027");
        assertEquals(UserCouponActivity.class, tap(main, R.id.user_charge_txt));
        assertEquals(CustomerServiceActivity.class, tap(main, R.id.historical_order_img));
        assertEquals(MyCarActivity.class, tap(main, R.id.my_car_txt));
        // With CAMERA granted, the scan cell opens the scanner directly instead of asking for the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(ScanQrCaptureActivity.class, tap(main, R.id.scan_charging_img));
        ChargeUserBean.DataBean user = UserCache.getInstance().getChargeUser();
        // Marking the cached user as bigChild and writing it back makes the recharge cell refuse
        // with a toast instead of starting a page.
        user.setBigChild(true);
        UserCache.getInstance().setChargeUser(user);
        assertEquals(null, tap(main, R.id.user_charge_img));
        assertEquals("当前用户是二级用户，不能充值", ShadowToast.getTextOfLatestToast());
    }

    /** Without a location permission the fix fails with code 12 and the screen asks for the permission. */
    @Test
    public void deniedLocationAsksForPermission() throws Exception {
        // home(null) injects no location, so the activity gets a failed result instead of a
        // position.
        MainActivity main = home(null);
        // Idling runs the posted work that shows the dialog before the latest alert is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("定位失败"));
    }
}
