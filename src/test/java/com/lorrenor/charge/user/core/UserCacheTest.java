/*
 * Builds fresh UserCache instances instead of the shared one to show that a stored user survives
 * into a new instance. It also shows that clearUser both logs out and resets the money kept for
 * that user.
 */
package com.lorrenor.charge.user.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lorrenor.charge.modulecore.utils.helper.JsonHelper;
import com.lorrenor.charge.user.net.bean.ChargeUserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserCacheTest {

    private static UserCache open() {
        UserCache cache = new UserCache();
        // open always calls init before returning the instance, so every cache in the test is
        // initialised the same way.
        cache.init();
        return cache;
    }

    /** The user written by one instance is read back by a new one; clearUser logs it out and zeroes that user's charge. */
    @Test
    public void keepsUserAcrossInstancesUntilCleared() {
        String user = "{\"userId\":\"u1\",\"token\":\"t1\"}";
        open().setChargeUser(JsonHelper.fromJson(user, ChargeUserBean.DataBean.class));

        UserCache again = open();
        assertEquals("t1", again.getChargeUser().getToken());
        again.setMoney(8.5);

        again.clearUser();
        assertFalse(open().isLoggedIn());
        again.setChargeUser(JsonHelper.fromJson(user, ChargeUserBean.DataBean.class));
        // The 8.5 set before clearUser reads back as exactly 0 once the same user is set again;
        // the zero delta demands an exact match.
        assertEquals(0, again.getMoney(), 0);
    }
}
