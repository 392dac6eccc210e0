// Stands in for the operator's backend: HTTP API (in the app's POST envelope) and TCP charging link on 127.0.0.1.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lorrenor.charge.modulecore.http.AESUtils;
import com.lorrenor.charge.modulecore.http.HMacMD5;
import com.lorrenor.charge.user.tcp.domain.frame.MessageContent;
import com.lorrenor.charge.user.tcp.domain.frame.TelCmd;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Starts both servers; ports match the app's settings file (src/main/assets/server.properties).
 */
public class Backend {
    public static final int HTTP_PORT = 18080;
    public static final int TCP_PORT = 18081;
    static final Gson GSON = new Gson();
    /** userId -> open TCP link */
    static final Map<String, DataOutputStream> LINKS = new ConcurrentHashMap<>();
    /** Pause between charging session frames, and the number of SOC/energy steps. */
    public static long step = 1000;
    public static int steps = 3;
    /** The app version the update check offers. */
    public static String version = "1.0.0";
    private static HttpServer http;
    private static ServerSocket tcp;

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("backend on 127.0.0.1:" + HTTP_PORT + " (HTTP), " + TCP_PORT + " (TCP)");
    }

    public static synchronized void start() throws IOException {
        if (http != null) return;
        Api.reset();
        InetAddress lo = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(lo, HTTP_PORT), 0);
        http.createContext("/", Backend::serve);
        http.start();
        ServerSocket server = tcp = new ServerSocket(TCP_PORT, 50, lo);
        new Thread(() -> accept(server), "backend-tcp").start();
    }

    /** Stops both servers; the charging sessions end and the app's links close. */
    public static synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        http = null;
        try {
            Api.end(Api.SESSIONS.values());
            tcp.close();
            for (DataOutputStream out : LINKS.values()) out.close();
        } catch (IOException | InterruptedException ignored) {
        }
        LINKS.clear();
    }

    /** The SMS code last issued to a phone (the stand-in sends no SMS). */
    public static String smsCode(String tel) {
        return Api.SMS.get(tel);
    }

    /** Makes tel an enterprise account with a sub-account for carNo, holding balance; returns its userId. */
    public static String subAccount(String tel, String carNo, double balance) {
        return Api.sub(tel, carNo, balance).id;
    }

    /** Puts a coupon into the account of tel, as an operator's campaign does; the app is told over its link. */
    public static void grantCoupon(String tel, double price, double reachPrice) {
        Api.grant(Api.USERS.get(tel), price, reachPrice);
    }

    /** Whether the app of tel has logged in over its link, so that what is pushed reaches it. */
    public static boolean linked(String tel) {
        return LINKS.containsKey(Api.USERS.get(tel).id);
    }

    /** The ride records submitted, each with workerId, number and tel. */
    public static List<Map<String, Object>> rides() {
        return Api.RIDES;
    }

    /** Marks a payment order paid, as the payment provider's notice would. */
    public static boolean markPaid(String payOrderId) {
        return Api.paid(payOrderId);
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/files/") || path.equals("/kefu") || path.startsWith("/h5/")) { // stored files, the app package, the pages
            String name = path.substring(path.lastIndexOf('/') + 1);
            byte[] b = name.equals("kefu") ? customerService() : path.startsWith("/h5/") ? h5(name) : name.equals("charge-" + version + ".apk")
                    ? ("charge " + version).getBytes(StandardCharsets.UTF_8) : Api.FILES.get(name);
            ex.sendResponseHeaders(b == null ? 404 : 200, b == null ? -1 : b.length);
            if (b != null) ex.getResponseBody().write(b);
            ex.close();
            return;
        }
        int status = 200;
        String out;
        // A file upload comes as plain multipart, its bytes kept one char each; it is answered without the envelope.
        boolean upload = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/");
        try {
            Map<String, Object> p;
            if (upload) {
                p = Api.m("file", new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
            } else if ("POST".equals(ex.getRequestMethod())) {
                JsonObject env = GSON.fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
                String data = env.get("data").getAsString();
                String sig = HMacMD5.getSig(data, env.get("timeStamp").getAsString(), env.get("seq").getAsString(), path);
                if (!sig.equals(env.get("sig").getAsString())) throw new Api.Fail(400, "签名错误");
                String body = data.isEmpty() ? "{}" : AESUtils.decrypt(data, path);
                p = GSON.fromJson(body, new TypeToken<Map<String, Object>>() {}.getType());
            } else {
                p = query(ex.getRequestURI().getRawQuery());
            }
            out = GSON.toJson(Api.call(path, ex.getRequestHeaders().getFirst("X-Token"), p));
        } catch (Api.Fail f) {
            status = f.code == 401 || f.code == 404 && "GET".equals(ex.getRequestMethod()) ? f.code : 200;
            out = GSON.toJson(Api.m("code", f.code, "message", f.getMessage()));
        } catch (Exception e) {
            status = 500;
            out = GSON.toJson(Api.m("code", 500, "message", String.valueOf(e)));
        }
        // As the app reads it: every POST answer but an upload's in the envelope, a GET one only under /v2/.
        if (status != 401 && !upload && ("POST".equals(ex.getRequestMethod()) || path.startsWith("/v2/"))) {
            out = envelope(out, path);
        }
        byte[] b = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    /** The customer-service page: each shop's service line. */
    private static byte[] customerService() {
        return page("在线客服", Api.STATIONS.stream().map(s -> s.get("shopName") + "：" + s.get("shopTel")).distinct().toArray(String[]::new));
    }

    /** The pages that config.AgreementUrls names, under /h5/; null for any other name. */
    private static byte[] h5(String name) {
        String title = Map.of("user_agreement.html", "用户协议", "privacy_policy.html", "隐私政策", "sdk_info.html", "第三方 SDK 说明",
                "account_cancel.html", "注销账号", "report.html", "举报").get(name);
        return title == null ? null : page(title, "城市充电 " + title + "。");
    }

    private static byte[] page(String title, String... lines) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>");
        for (String line : lines) html.append("<p>").append(line).append("</p>");
        return html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Reply in the same envelope as the app's requests. */
    private static String envelope(String json, String path) {
        try {
            String data = AESUtils.encrypt(json, path);
            String seq = String.valueOf(System.currentTimeMillis());
            String ts = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            return GSON.toJson(Api.m("data", data, "seq", seq, "timeStamp", ts, "sig", HMacMD5.getSig(data, ts, seq, path)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> query(String q) throws IOException {
        Map<String, Object> p = new HashMap<>();
        if (q != null) {
            for (String kv : q.split("&")) {
                String[] a = kv.split("=", 2);
                p.put(URLDecoder.decode(a[0], "UTF-8"), a.length > 1 ? URLDecoder.decode(a[1], "UTF-8") : "");
            }
        }
        return p;
    }

    private static void accept(ServerSocket server) {
        try {
            while (true) {
                Socket s = server.accept();
                new Thread(() -> link(s, server), "backend-link").start();
            }
        } catch (IOException closed) {
            // stopped
        }
    }

    /** One app connection: frames of 0x8F, 2-byte length, JSON MessageContent. */
    private static void link(Socket s, ServerSocket server) {
        Api.User user = null;
        DataOutputStream out = null;
        try (Socket sock = s) {
            DataInputStream in = new DataInputStream(sock.getInputStream());
            out = new DataOutputStream(sock.getOutputStream());
            while (true) {
                if (in.readByte() != (byte) 0x8F) continue;
                byte[] b = new byte[in.readUnsignedShort()];
                in.readFully(b);
                MessageContent m = GSON.fromJson(new String(b, StandardCharsets.UTF_8), MessageContent.class);
                TelCmd cmd = TelCmd.getInstance(m.getCmd() & 0xFF);
                if (cmd == TelCmd.X00 && (m.getContent() == null || m.getContent().isEmpty())) {
                    write(out, frame(TelCmd.X00, m.getUserCode(), ""));
                } else if (cmd == TelCmd.X00) {
                    user = Api.TOKENS.get(String.valueOf(m.getUserCode()));
                    if (user == null) {
                        write(out, frame(TelCmd.XB1, m.getUserCode(), ""));
                        continue;
                    }
                    synchronized (Backend.class) { // stop() closes the server before the links: none is kept after it
                        if (server.isClosed()) return;
                        LINKS.put(user.id, out);
                    }
                    write(out, frame(TelCmd.XA0, user.token, GSON.toJson(Api.m("haveOrdering", Api.charging(user) != null))));
                } else if (cmd == TelCmd.XC0 && user != null) {
                    LINKS.remove(user.id, out);
                }
            }
        } catch (IOException closed) {
            if (user != null) LINKS.remove(user.id, out);
        }
    }

    /** Pushes one frame to the user's link, if the app is connected. */
    static void push(Api.User u, TelCmd cmd, Object content) {
        DataOutputStream out = LINKS.get(u.id);
        if (out != null) {
            try {
                write(out, frame(cmd, u.token, GSON.toJson(content)));
            } catch (IOException e) {
                LINKS.remove(u.id, out);
            }
        }
    }

    private static MessageContent frame(TelCmd cmd, String userCode, String content) {
        MessageContent m = new MessageContent();
        m.setCmd(cmd.getCmdId().byteValue());
        m.setMessageId(Long.toString(System.nanoTime(), 36));
        m.setUserCode(userCode);
        m.setContent(content);
        return m;
    }

    private static void write(DataOutputStream out, MessageContent m) throws IOException {
        byte[] b = GSON.toJson(m).getBytes(StandardCharsets.UTF_8);
        synchronized (out) {
            out.writeByte(0x8F);
            out.writeShort(b.length);
            out.write(b);
            out.flush();
        }
    }
}
