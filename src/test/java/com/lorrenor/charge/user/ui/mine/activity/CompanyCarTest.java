/*
 * Logs in and has Backend give the account a sub-account car. On the car list it starts a charge
 * by handing a scan result straight to the scanner's CaptureHelper, then stops it through the
 * confirm dialog. row forces a layout of the list so its first child exists. tearDown sets
 * Backend.steps back to 3 after the test raises it to 100.
 */
package com.lorrenor.charge.user.ui.mine.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.king.zxing.CaptureHelper;
import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.ui.scan.activity.ScanQrCaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CompanyCarTest {

    @After
    public void tearDown() {
        Backend.steps = 3;
        Backend.stop();
    }

    /** A sub-account's car is started on the gun scanned for it, then stopped from the list. */
    @Test
    public void scanStartAndStopForCar() throws Exception {
        JobSupport.logIn("13900012009");
        Backend.steps = 100;
        Backend.subAccount("13900012009", "浙AD00001", 100);
        CompanyCarActivity cars = Robolectric.buildActivity(CompanyCarActivity.class).setup().get();
        RecyclerView rows = cars.findViewById(R.id.recycle_view);
        // The list loads from the network, so the test waits for the one sub-account car before
        // clicking its row.
        JobSupport.await(() -> rows.getAdapter().getItemCount() == 1);
        row(rows).performClick();
        JobSupport.await(() -> shadowOf(cars).peekNextStartedActivity() != null);
        Intent scanIntent = shadowOf(cars).getNextStartedActivity();
        // The intent the row started is replayed into a real ScanQrCaptureActivity, so the scan
        // result travels back the way the app sends it.
        ScanQrCaptureActivity scan = Robolectric.buildActivity(ScanQrCaptureActivity.class, scanIntent).setup().get();
        ((CaptureHelper) ReflectionHelpers.getField(scan, "captureHelper")).onResult("1010-1");
        // The row's start/stop button going GONE is what the test waits on as the sign the charge
        // was started.
        JobSupport.await(() -> row(rows).findViewById(R.id.start_stop_btn).getVisibility() == View.GONE);

        row(rows).performClick();
        JobSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.sure_btn) != null);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.sure_btn).performClick();
        // After the confirm, the button shows the start label again, which marks the stop as done.
        JobSupport.await(() -> "启动".equals(((TextView) row(rows).findViewById(R.id.start_stop_btn)).getText().toString()));
    }

    private static View row(RecyclerView rows) {
        // Measuring and laying out into a fixed 1000x2000 box creates the row views, so
        // getChildAt(0) returns the first row instead of null when no layout pass has run.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows.getChildAt(0);
    }
}
