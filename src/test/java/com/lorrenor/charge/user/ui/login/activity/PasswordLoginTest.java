package com.lorrenor.charge.user.ui.login.activity;

import static org.junit.Assert.assertEquals;

import backend.Backend;

import com.lorrenor.charge.modulecore.rxbus.RxBus;
import com.lorrenor.charge.user.JobSupport;
import com.lorrenor.charge.user.core.UserCache;

import event.ChangeEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Logging in stores the server's user and token in UserCache and posts ChangeEvent(1) on RxBus. */
    @Test
    public void loginStoresUserAndPostsChangeEvent() throws Exception {
        List<ChangeEvent> events = new ArrayList<>();
        RxBus.getInstance().ofType(ChangeEvent.class).subscribe(events::add);

        JobSupport.logIn("13900000021");

        assertEquals(1, events.get(0).getType());
        assertEquals("13900000021", UserCache.getInstance().getChargeUser().getUserTel());
    }
}
