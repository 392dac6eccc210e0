/*
 * Runs a whole order over HTTP: it registers with the issued SMS code, logs in, takes a payment
 * order id, pays and marks it paid, and starts gun 1010 index 1. It then connects the shared
 * SocketManager and records every RxBus event until a FinishInfo arrives. The classes must first
 * appear in the order login reply, start result, BMS, charging, finish. The last BMS and charging
 * values must also be found in UserCache.
 */
package com.lorrenor.charge.user.tcp;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.rxbus.RxBus;
import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.net.api.AccountApi;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.net.api.PayApiService;
import com.lorrenor.charge.user.tcp.domain.bean.BmsInfo;
import com.lorrenor.charge.user.tcp.domain.bean.ChargingInfo;
import com.lorrenor.charge.user.tcp.domain.bean.FinishInfo;
import com.lorrenor.charge.user.tcp.domain.bean.StartResultInfo;
import com.lorrenor.charge.user.tcp.domain.bean.TcpLoginBackInfo;

import backend.Backend;
import config.AgreementUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * With an order running at the stand-in server, the link of a logged-in user logs in, gets XA0 and
 * the session's X01..X04, which reach RxBus and UserCache.
 */
@RunWith(RobolectricTestRunner.class)
public class SocketManagerTest {

    /**
     * Builds a map from alternating keys and values, so map("userTel", tel) gives {userTel=tel}
     * and map() an empty map. Keys must be Strings, and an odd argument count throws at kv[i + 1].
     */
    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> map(Object... kv) {
        Map<String, V> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], (V) kv[i + 1]);
        return m;
    }

    @After
    public void tearDown() {
        // clearUser runs before the backend stops, so the singleton UserCache does not carry this
        // user into later tests.
        UserCache.getInstance().clearUser();
        Backend.stop();
    }

    @Test
    public void loggedInLinkGetsLoginReplyAndChargingSession() throws Exception {
        // Gives Robolectric's device an ANDROID_ID before the link is opened.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a2b1c0d9e8f7a");
        Backend.start();
        Backend.step = 300;
        AccountApi account = ApiHelper.getInstance().getAPIService(AccountApi.class);
        ChargeServiceApi charge = ApiHelper.getInstance().getAPIService(ChargeServiceApi.class);
        String tel = "13900000031";
        account.postUrl("user/account/register/send/sms", map("userTel", tel)).blockingFirst();
        account.register(map("userTel", tel, "userPwd", "pw1", "smsCode", Backend.smsCode(tel))).blockingFirst();
        UserCache cache = UserCache.getInstance();
        cache.setChargeUser(account.login(map("userTel", tel, "userPwd", "pw1")).blockingFirst().getData());
        // Whatever getAvatar returns is passed as the token argument of every charge and pay call
        // below.
        String token = cache.getAvatar();
        // This sysOrderId becomes the merOrderId of the pay order, and markPaid then marks the
        // same id paid before charging is started.
        String payId = charge.getPriceDegreeList(token, map()).blockingFirst().getData().getSysOrderId();
        ApiHelper.getInstance().getAPIService(PayApiService.class).createUnionPayOrder(token,
                AgreementUrls.payBaseUrl + "apppay/order.do", map("merOrderId", payId, "totalAmount", 50)).blockingFirst();
        Backend.markPaid(payId);
        charge.startChargingByQr(token, "", map("deviceCtrlAddress", "1010", "canIndex", "1")).blockingFirst();

        List<Object> events = new CopyOnWriteArrayList<>();
        // Subscribing before connect lets the first reply, TcpLoginBackInfo, be recorded. The list
        // is copy-on-write because events are appended off this thread while the loop below reads
        // it.
        RxBus.getInstance().ofType(Object.class).subscribe(events::add);
        SocketManager.getInstance().connect();
        // Polls every 100 ms, at most 100 times (about 10 s), until the newest event is a
        // FinishInfo; on a timeout, the class check below fails instead.
        for (int i = 0; i < 100 && !(events.size() > 0 && events.get(events.size() - 1) instanceof FinishInfo); i++) {
            Thread.sleep(100);
        }
        List<Class<?>> kinds = new ArrayList<>();
        // Keeps each event class once, in order of first arrival, so repeated BMS or charging
        // updates collapse into one entry.
        for (Object e : events) if (!kinds.contains(e.getClass())) kinds.add(e.getClass());
        assertEquals(List.of(TcpLoginBackInfo.class, StartResultInfo.class, BmsInfo.class, ChargingInfo.class, FinishInfo.class), kinds);
        // With the list ending in FinishInfo, the two events before it are taken as the last
        // BmsInfo and ChargingInfo; any other tail makes these casts throw.
        BmsInfo bms = (BmsInfo) events.get(events.size() - 3);
        ChargingInfo info = (ChargingInfo) events.get(events.size() - 2);
        // The int cast puts both sides of this comparison in int, the type getChargeStatus is
        // compared as.
        assertEquals((int) bms.getSoc(), cache.getChargeStatus());
        assertEquals(info.getFap(), cache.getPower(), 1e-9);
    }
}
