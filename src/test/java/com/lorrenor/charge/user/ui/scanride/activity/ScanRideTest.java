/*
 * Follows the ride scan from the scan screen to submission. Each screen is built from the Intent
 * the previous one started, and next() waits for that Intent. The scan screen gets the ride_scan
 * extra and the text "WYC123" through its CaptureHelper. Its staff screen leads to the rider edit
 * screen, whose submit first needs a rider count and then opens the submit screen. The test then
 * checks what Backend.rides() stored.
 */
package com.lorrenor.charge.user.ui.scanride.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.king.zxing.CaptureHelper;
import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.ui.scan.activity.ScanQrCaptureActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScanRideTest {

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** A driver's code shows the staff data; the rider count is required; the ride data is submitted and kept. */
    @Test
    public void scanStaffEditAndSubmit() throws Exception {
        // No login step here; Backend is started directly and stopped in tearDown.
        Backend.start();
        // The ride_scan extra sends decoded text to the staff screen instead of a gun page.
        ScanQrCaptureActivity scan = Robolectric.buildActivity(ScanQrCaptureActivity.class,
                new Intent().putExtra("ride_scan", "scan_ride")).setup().get();
        ((CaptureHelper) ReflectionHelpers.getField(scan, "captureHelper")).onResult("WYC123");
        ScanStaffDataActivity staff = Robolectric.buildActivity(ScanStaffDataActivity.class, next(scan)).setup().get();
        assertEquals("姓名：网约车司机", ((TextView) staff.findViewById(R.id.worker_name_text)).getText().toString());

        staff.findViewById(R.id.ride_btn).performClick();
        RiderDataEditActivity edit = Robolectric.buildActivity(RiderDataEditActivity.class, next(staff)).setup().get();
        edit.findViewById(R.id.submit_btn).performClick();
        // The toast is posted to the main looper; idling runs it before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入乘车人数", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.ride_number_edit)).setText("2");
        ((EditText) edit.findViewById(R.id.ride_phone_edit)).setText("13900012008");
        // The submit button takes one tap a second; 1.1 s lets the second tap through.
        Thread.sleep(1100);
        edit.findViewById(R.id.submit_btn).performClick();
        assertEquals(RideDataSubmitActivity.class.getName(), next(edit).getComponent().getClassName());
        Map<String, Object> ride = Backend.rides().get(0);
        // The stored workerId is 123, from the scanned "WYC123"; number and tel are what was
        // typed.
        assertEquals("123 2 13900012008", ride.get("workerId") + " " + ride.get("number") + " " + ride.get("tel"));
    }

    private static Intent next(Activity activity) throws InterruptedException {
        // peek leaves the Intent queued, so the get below returns the same one.
        JobSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
