/*
 * Builds an issued invoice entirely through ChargeServiceApi, starting from a charged order from
 * OrderListTest. submitOrdersInvoice supplies the invoice id, and submitInvoice adds a title,
 * target and e-mail. The UI part opens the history list, replays its started intent into
 * InvoiceDetailtActivity and checks the state and e-mail. It then clears the e-mail to get the
 * empty-address error and re-sends to a new address, which is read back from getInvoicedPage.
 */
package com.lorrenor.charge.user.ui.mine.activity.invoice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import backend.Backend;

import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.ui.order.activity.OrderListTest;
import com.lorrenor.charge.user.ui.order.model.InvoiceRequestBody;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InvoiceHistoryTest {

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** An issued e-mail invoice: history, detail, an emptied address is refused, then re-sent to another one. */
    @Test
    public void invoiceIsResentToAnotherEmail() throws Exception {
        String orderId = OrderListTest.chargedOrder("13900010041");
        String token = UserCache.getInstance().getAvatar();
        ChargeServiceApi api = ApiHelper.getInstance().getAPIService(ChargeServiceApi.class);
        Map<String, Object> p = new HashMap<>();
        // The same map holding the order id is reused at the end as the query for getInvoicedPage.
        p.put("orderList", orderId);
        InvoiceRequestBody body = new InvoiceRequestBody();
        body.setInvoiceId(api.submitOrdersInvoice(token, p).blockingFirst().getData().getInvoiceId());
        body.setInvoiceTitle("张三");
        body.setInvoiceTarget("个人");
        body.setInvoiceEmail("old@example.com");
        // blockingFirst waits until the invoice is issued, so the history screen finds it when it
        // loads.
        api.submitInvoice(token, body).blockingFirst();

        InvoiceHistoryActivity history = Robolectric.buildActivity(InvoiceHistoryActivity.class).setup().get();
        OrderListTest.row(history.findViewById(R.id.recycle_view), 0).performClick();
        InvoiceDetailtActivity detail = Robolectric.buildActivity(InvoiceDetailtActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        assertEquals("已开票", ((TextView) detail.findViewById(R.id.invoice_state_view)).getText().toString());
        TextView email = detail.findViewById(R.id.invoice_email_view);
        assertEquals("old@example.com", email.getText().toString());

        // The delete icon empties the e-mail field; idling lets that settle before the send click.
        detail.findViewById(R.id.del_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.again_send_btn).performClick();
        // With the field empty, the error lands on the e-mail view and no submit-success toast is
        // awaited.
        assertEquals("邮箱地址不能为空", email.getError().toString());
        email.setText("new@example.com");
        // Idling after the new text lets any text-change handling run before the second send
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.again_send_btn).performClick();
        JobSupport.await(() -> "信息提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // Record 0 of the invoiced page is read as this invoice; its e-mail matching the new
        // address shows the re-send was stored on the server.
        assertEquals("new@example.com", api.getInvoicedPage(token, p).blockingFirst().getData().getRecords().get(0).getInvoiceEmail());
    }
}
