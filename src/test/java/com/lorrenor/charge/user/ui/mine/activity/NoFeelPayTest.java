/*
 * Logs in, binds a plate on the no-feel pay screen and waits for the submit button to read the
 * bound label. It then taps the settings button and checks the toast asking to install the bank
 * app.
 */
package com.lorrenor.charge.user.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import backend.Backend;

import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoFeelPayTest {

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Binding a plate locks the form as bound; signing then asks for the ABC bank app, which is not installed. */
    @Test
    public void bindPlateThenAskForBankApp() throws Exception {
        JobSupport.logIn("13900012002");
        NoFeelPayActivity pay = Robolectric.buildActivity(NoFeelPayActivity.class).setup().get();
        Button submit = pay.findViewById(R.id.submit_btn);
        ((EditText) pay.findViewById(R.id.car_id_edit)).setText("浙AD12345");
        submit.performClick();
        // The label change is polled because the bind result comes back asynchronously.
        JobSupport.await(() -> "已绑定".equals(submit.getText().toString()));
        // Draining the looper after the bind lets its posted work finish before the settings
        // click.
        shadowOf(Looper.getMainLooper()).idle();

        pay.findViewById(R.id.setting_btn).performClick();
        // A second drain runs what the settings click posted, so the latest toast is the one it
        // produced.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请安装\"农行掌上银行\"", ShadowToast.getTextOfLatestToast());
    }
}
