/*
 * Robolectric tests of invoicing from the order list. The list's title-bar button opens
 * OrderInvoiceListActivity. With an order picked, its button opens the invoice form; with nothing
 * picked, it opens a date picker and then a paper-only form for a month's total. awaitNext
 * consumes the next intent once it appears, and the e-mail test reads the stored invoice back
 * through ChargeServiceApi to check its state and address.
 */
package com.lorrenor.charge.user.ui.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.net.bean.InvoiceHistoryInfo;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InvoiceRequestTest {

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** The title bar's right-hand button. */
    static View right(android.app.Activity a) {
        // The right-hand button is found by position, as the third child of the title bar. A
        // change in TitleBar's child order breaks every caller of this helper.
        return ((ViewGroup) a.findViewById(R.id.title_bar_view)).getChildAt(2);
    }

    /**
     * The invoice list is built from the intent that the order list's right button started.
     */
    private static OrderInvoiceListActivity openInvoiceList() {
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        right(orders).performClick();
        return Robolectric.buildActivity(OrderInvoiceListActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
    }

    private static Intent awaitNext(android.app.Activity a) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it consumed, since
        // getNextStartedActivity removes it and a lambda cannot assign a local variable.
        Intent[] next = new Intent[1];
        JobSupport.await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A picked order gets an e-mailed company invoice; a malformed address is marked first. */
    @Test
    public void pickedOrderIsInvoicedByEmail() throws Exception {
        OrderListTest.chargedOrder("13900010031");
        OrderInvoiceListActivity pick = openInvoiceList();
        // Clicking row 0 picks the order that chargedOrder just finished.
        OrderListTest.row(pick.findViewById(R.id.recycle_view), 0).performClick();
        // Once an order is picked, the first child of the right button carries this label. With
        // nothing picked, the same button opens the month picker instead, as the next test shows.
        assertEquals("选好开票", ((TextView) ((ViewGroup) right(pick)).getChildAt(0)).getText().toString());
        right(pick).performClick();

        InvoiceInfoEditActivity form = Robolectric.buildActivity(InvoiceInfoEditActivity.class, awaitNext(pick)).setup().get();
        ((EditText) form.findViewById(R.id.invoice_head_edit)).setText("城市科技有限公司");
        ((EditText) form.findViewById(R.id.id_num_edit)).setText("91330100MA2B3C4D5E");
        EditText email = form.findViewById(R.id.email_edit);
        email.setText("fp@example");
        form.findViewById(R.id.sub_invoice_info_btn).performClick();
        // The address without a domain suffix is marked as an error on the e-mail field itself.
        assertEquals("邮箱地址无效", email.getError().toString());

        email.setText("fp@example.com");
        // Idling after the corrected address lets any posted text handling run before the second
        // submit.
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.sub_invoice_info_btn).performClick();
        // Success is detected by toast_view becoming visible, not by a system toast.
        JobSupport.await(() -> form.findViewById(R.id.toast_view).getVisibility() == View.VISIBLE);
        // The first record of the invoiced page is read straight from the API to confirm the state
        // and e-mail that were stored.
        InvoiceHistoryInfo invoice = ApiHelper.getInstance().getAPIService(ChargeServiceApi.class)
                .getInvoicedPage(UserCache.getInstance().getAvatar(), new HashMap<>()).blockingFirst().getData().getRecords().get(0);
        assertEquals("已开发票", invoice.getInvoiceState());
        assertEquals("fp@example.com", invoice.getInvoiceEmail());
    }

    /** With nothing picked, the button asks for a month (last month at most) and opens the paper-only form for its orders. */
    @Test
    public void monthInvoiceIsPaperOnly() throws Exception {
        JobSupport.logIn("13800000000"); // the stand-in's seeded user: orders of 12.00 last month and 24.00 the month before
        OrderInvoiceListActivity pick = openInvoiceList();
        // This call only waits until the list has loaded; the row is never clicked, so nothing is
        // picked.
        OrderListTest.row(pick.findViewById(R.id.recycle_view), 0);
        right(pick).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent form = awaitNext(pick);
        assertEquals(InvoiceInfoEditActivity.class.getName(), form.getComponent().getClassName());
        assertTrue(form.getBooleanExtra("only_paper_invoice", false));
        // getDoubleExtra defaults to 0, so a missing extra fails here instead of passing.
        assertEquals(12.0, form.getDoubleExtra("invoice_price", 0), 1e-9);
    }
}
