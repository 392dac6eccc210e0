/*
 * Starts the local Backend, builds an AccountApi through RetrofitOkhttpClient with a Gson
 * converter, and posts an SMS send request. It checks for a 200 code, the expected message and an
 * SMS code recorded by the backend for that number. tearDown stops the backend after each test so
 * the port is free for the next run.
 */
package com.lorrenor.charge.modulecore.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import backend.Backend;

import com.lorrenor.charge.user.net.api.AccountApi;
import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetrofitOkhttpClientTest {

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** The backend answers only a POST whose sig checks and whose data decrypts; its enveloped reply arrives decrypted. */
    @Test
    public void postTravelsInTheEnvelopeBothWays() throws Exception {
        Backend.start();
        // The base URL ends in /v2/, so the relative path posted below resolves under it.
        AccountApi api = RetrofitOkhttpClient.getInstance().setBaseUrl("http://127.0.0.1:" + Backend.HTTP_PORT + "/v2/", null)
                .configGsonConverterFactory().createApi(AccountApi.class);

        BaseJsonHeader reply = api.postUrl("user/account/register/send/sms", Map.of("userTel", "13900000009")).blockingFirst();

        assertEquals(200, reply.getCode());
        assertEquals("验证码已发送", reply.getMessage());
        assertNotNull(Backend.smsCode("13900000009"));
    }
}
