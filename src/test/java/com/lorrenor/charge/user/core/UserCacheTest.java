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
        cache.init();
        return cache;
    }

    /** The user written by one instance is read back by a new one; clearUser logs it out. */
    @Test
    public void keepsUserAcrossInstancesUntilCleared() {
        open().setChargeUser(JsonHelper.fromJson("{\"userId\":\"u1\",\"token\":\"t1\"}", ChargeUserBean.DataBean.class));

        UserCache again = open();
        assertEquals("t1", again.getChargeUser().getToken());

        again.clearUser();
        assertFalse(open().isLoggedIn());
    }
}
