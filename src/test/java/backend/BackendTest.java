package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorrenor.charge.modulecore.http.ApiHelper;
import com.lorrenor.charge.modulecore.http.RetrofitOkhttpClient;
import com.lorrenor.charge.user.net.api.AccountApi;
import com.lorrenor.charge.user.net.api.ChargeServiceApi;
import com.lorrenor.charge.user.net.api.PayApiService;
import com.lorrenor.charge.user.net.body.AddCarRequestBody;
import com.lorrenor.charge.user.net.bean.QrStartChargingInfo;
import com.lorrenor.charge.user.tcp.domain.frame.MessageContent;
import com.lorrenor.charge.user.tcp.domain.frame.MyEncode;
import com.lorrenor.charge.user.tcp.domain.frame.TelCmd;

import io.netty.buffer.ByteBuf;
import io.netty.channel.embedded.EmbeddedChannel;

import java.io.DataInputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    private static final Gson GSON = new Gson();
    private AccountApi account;
    private ChargeServiceApi charge;
    private Socket socket;
    private DataInputStream in;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.step = 20;
        Backend.steps = 3;
        RetrofitOkhttpClient.getInstance().setBaseUrl("http://127.0.0.1:" + Backend.HTTP_PORT + "/v2/", null).configGsonConverterFactory();
        account = ApiHelper.getInstance().getAPIService(AccountApi.class);
        charge = ApiHelper.getInstance().getAPIService(ChargeServiceApi.class);
    }

    @After
    public void tearDown() throws Exception {
        if (socket != null) socket.close();
        Backend.stop();
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> map(Object... kv) {
        Map<String, V> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], (V) kv[i + 1]);
        return map;
    }

    private MessageContent read() throws Exception {
        assertEquals((byte) 0x8F, in.readByte());
        byte[] b = new byte[in.readUnsignedShort()];
        in.readFully(b);
        return GSON.fromJson(new String(b, StandardCharsets.UTF_8), MessageContent.class);
    }

    private JsonObject next(TelCmd cmd) throws Exception {
        MessageContent m = read();
        assertEquals(cmd, TelCmd.getInstance(m.getCmd() & 0xFF));
        return GSON.fromJson(m.getContent(), JsonObject.class);
    }

    private QrStartChargingInfo start(String token) {
        return charge.startChargingByQr(token, "android", map("deviceCtrlAddress", "1010", "canIndex", "1")).blockingFirst();
    }

    /** Registers with the issued SMS code, logs in, opens the TCP link (X00 -> XA0) and recharges 50 (X07). */
    private String rechargedUser(String tel) throws Exception {
        account.postUrl("user/account/register/send/sms", map("userTel", tel)).blockingFirst();
        assertEquals(200, account.register(map("userTel", tel, "userPwd", "pw1", "smsCode", Backend.smsCode(tel))).blockingFirst().getCode());
        assertEquals("密码错误", account.login(map("userTel", tel, "userPwd", "x")).blockingFirst().getMessage());
        String token = account.login(map("userTel", tel, "userPwd", "pw1")).blockingFirst().getData().getToken();

        socket = new Socket("127.0.0.1", Backend.TCP_PORT);
        socket.setSoTimeout(5000);
        in = new DataInputStream(socket.getInputStream());
        MessageContent login = new MessageContent();
        login.setCmd(TelCmd.X00.getCmdId().byteValue());
        login.setUserCode(token);
        login.setContent("{\"jwtToken\":\"" + token + "\"}");
        EmbeddedChannel ch = new EmbeddedChannel(new MyEncode());
        ch.writeOutbound(login);
        ByteBuf frame = ch.readOutbound();
        byte[] bytes = new byte[frame.readableBytes()];
        frame.readBytes(bytes);
        socket.getOutputStream().write(bytes);
        assertEquals(false, next(TelCmd.XA0).get("haveOrdering").getAsBoolean());

        String payId = charge.getPriceDegreeList(token, map()).blockingFirst().getData().getSysOrderId();
        assertEquals(0, ApiHelper.getInstance().getAPIService(PayApiService.class).createUnionPayOrder(token, "apppay/order.do",
                map("merOrderId", payId, "totalAmount", 50)).blockingFirst().getCode());
        assertEquals("余额不足，请先充值", start(token).getMessage());
        assertTrue(Backend.markPaid(payId));
        assertEquals(50.0, next(TelCmd.X07).get("payPrice").getAsDouble(), 0);
        return token;
    }

    @Test
    public void userAddsCarChargesByQrAndSeesTheOrder() throws Exception {
        String token = rechargedUser("13900000001");
        account.saveCarInfo(token, new AddCarRequestBody(null, "浙A12345", "", "", "", "", "")).blockingFirst();
        assertEquals("浙A12345", charge.getCarInfoPage(token, map()).blockingFirst().getData().getRecords().get(0).getCarNo());

        assertEquals(0, charge.getQrCode(token, "1", map("qrCode", "1010-1")).blockingFirst().getData().getReturnType());
        String orderId = start(token).getData().getOrderId();
        assertTrue(next(TelCmd.X01).get("result").getAsBoolean());
        for (int i = 0; i < Backend.steps; i++) {
            next(TelCmd.X02);
            next(TelCmd.X03);
        }
        JsonObject finish = next(TelCmd.X04);
        assertEquals(orderId, finish.get("orderId").getAsString());
        assertEquals(1.8, finish.get("totalPrice").getAsDouble(), 1e-9);
        assertEquals("FINISH", charge.getAllOrderList(token, map()).blockingFirst().getData().get(0).getOrderState());
    }

    @Test
    public void stopOverHttpGivesStopAckStopResultAndFinish() throws Exception {
        Backend.steps = 1000;
        String token = rechargedUser("13900000002");
        start(token);
        next(TelCmd.X01);
        assertEquals(200, charge.stopChargingByQr(token, map()).blockingFirst().getCode());
        List<TelCmd> cmds = new ArrayList<>();
        while (!cmds.contains(TelCmd.X04)) {
            TelCmd cmd = TelCmd.getInstance(read().getCmd() & 0xFF);
            if (cmd != TelCmd.X02 && cmd != TelCmd.X03) cmds.add(cmd);
        }
        assertEquals(List.of(TelCmd.X05, TelCmd.X06, TelCmd.X04), cmds);
    }
}
