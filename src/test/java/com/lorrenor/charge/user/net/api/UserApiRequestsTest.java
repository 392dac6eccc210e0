package com.lorrenor.charge.user.net.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.Backend;

import com.lorrenor.charge.modulecore.http.requestCallback.HttpRequestCallback;
import com.lorrenor.charge.modulecore.utils.ApiException;
import com.lorrenor.charge.user.net.bean.PersonalFmBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserApiRequestsTest {

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** A token the server no longer knows ends in the callback's error branch with code 401. */
    @Test
    public void expiredTokenReachesThe401Path() throws Exception {
        Backend.start();
        int[] code = {0};

        UserApiRequests.getUserInfo("expired-token", "13900000001", new HttpRequestCallback<PersonalFmBean>() {
            @Override
            public void requestSuccess(PersonalFmBean result) {
                code[0] = result.getCode();
            }

            @Override
            public void requestError(ApiException e) {
                code[0] = e.getCode();
            }
        });
        for (int i = 0; i < 100 && code[0] == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(401, code[0]);
    }
}
