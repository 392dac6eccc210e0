// Stands in for the operator's backend: the endpoints of AccountApi, ChargeServiceApi and PayApiService, from in-memory state.
package backend;

import com.lorrenor.charge.user.tcp.domain.frame.TelCmd;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Endpoint table and state: users, cars, stations and guns, orders, balance, coupons, invoices, refunds, messages.
 */
final class Api {
    /** Price per kWh (charge + service) and energy per session step. */
    static final double CHARGE = 0.8, SERVICE = 0.4, STEP_KWH = 0.5;

    interface H {
        Object on(Req r) throws Exception;
    }

    static final class Fail extends Exception {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class User {
        String id, tel, pwd, token, nick = "", avatar = "";
        double balance;
        final List<Map<String, Object>> cars = new CopyOnWriteArrayList<>(), orders = new CopyOnWriteArrayList<>(),
                coupons = new CopyOnWriteArrayList<>(), invoices = new CopyOnWriteArrayList<>(),
                refunds = new CopyOnWriteArrayList<>(), ledger = new CopyOnWriteArrayList<>(),
                comments = new CopyOnWriteArrayList<>();
        /** An enterprise account's sub-accounts, one a car; the app acts for one by its userId or userCode. */
        final List<User> subs = new CopyOnWriteArrayList<>();
    }

    static final class Req {
        final Map<String, Object> p;
        final User u;

        Req(Map<String, Object> p, User u) {
            this.p = p;
            this.u = u;
        }

        /** A parameter, at the top or inside a "data" object. */
        String s(String key) {
            Object v = p.get(key);
            if (v == null && p.get("data") instanceof Map) v = ((Map<?, ?>) p.get("data")).get(key);
            if (v instanceof Double && (Double) v == Math.rint((Double) v)) v = ((Double) v).longValue();
            return v == null ? null : String.valueOf(v);
        }

        String need(String key) throws Fail {
            String v = s(key);
            if (v == null || v.isEmpty()) throw new Fail(400, key + "不能为空");
            return v;
        }

        double num(String key) throws Fail {
            return Double.parseDouble(need(key));
        }
    }

    private static final Map<String, H> OPEN = new HashMap<>(), AUTH = new HashMap<>();
    static final Map<String, User> TOKENS = new ConcurrentHashMap<>();
    static final Map<String, User> USERS = new ConcurrentHashMap<>();
    static final Map<String, String> SMS = new ConcurrentHashMap<>();
    static final Map<String, Map<String, Object>> PAY = new ConcurrentHashMap<>();
    static final List<Map<String, Object>> STATIONS = new ArrayList<>(), GUNS = new ArrayList<>(), MESSAGES = new ArrayList<>(),
            WORKERS = new ArrayList<>(), RIDES = new CopyOnWriteArrayList<>();
    /** Stored files by name, served under /files/. */
    static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    /** orderId -> the thread that plays its charging session. */
    static final Map<Object, Thread> SESSIONS = new ConcurrentHashMap<>();
    private static final Random RND = new Random();
    private static int seq, users; // never reset: an id is not given twice in one JVM

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, Object> ok(Object data) {
        return m("code", 200, "message", "成功", "data", data);
    }

    static Map<String, Object> records(List<?> list, Req r) {
        return ok(m("records", page(list, r)));
    }

    static List<?> page(List<?> list, Req r) {
        int index = r.s("index") == null ? 1 : Integer.parseInt(r.s("index"));
        int size = r.s("size") == null ? 1000 : Integer.parseInt(r.s("size"));
        return list.stream().skip((long) Math.max(index - 1, 0) * size).limit(size).collect(Collectors.toList());
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String fileUrl(String name) {
        return "http://127.0.0.1:" + Backend.HTTP_PORT + "/files/" + name;
    }

    /** A small picture of one colour, as PNG. */
    static byte[] png(int rgb) {
        BufferedImage img = new BufferedImage(96, 54, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 96 * 54; i++) img.setRGB(i % 96, i / 96, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static synchronized String nextId(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%05d", ++seq);
    }

    static Map<String, Object> find(Collection<Map<String, Object>> list, String key, String value) {
        return list.stream().filter(x -> String.valueOf(x.get(key)).equals(value)).findFirst().orElse(null);
    }

    static Object call(String path, String token, Map<String, Object> p) throws Exception {
        H h = null;
        boolean auth = false;
        for (String k = path.substring(1); h == null; k = k.substring(k.indexOf('/') + 1)) {
            if ((h = OPEN.get(k)) == null && (h = AUTH.get(k)) != null) auth = true;
            if (h == null && k.indexOf('/') < 0) throw new Fail(404, "no such endpoint " + path);
        }
        User u = token == null || token.isEmpty() ? null : TOKENS.get(token);
        if (u == null && (auth || token != null && !token.isEmpty())) throw new Fail(401, "登录已失效，请重新登录");
        Req r = new Req(p, u);
        for (User sub : u == null ? List.<User>of() : u.subs) {
            if (sub.id.equals(r.s("userId")) || sub.token.equals(r.s("userCode"))) r = new Req(p, sub);
        }
        return h.on(r);
    }

    static synchronized void reset() {
        for (Collection<?> c : List.of(TOKENS.values(), USERS.values(), SMS.values(), PAY.values(), STATIONS, GUNS, MESSAGES,
                WORKERS, RIDES, FILES.values())) c.clear();
        String[][] st = {{"滨江星光充电站", "江南大道 88 号", "30.2084", "120.2119"}, {"西湖文化广场充电站", "环城北路 1 号", "30.2775", "120.1650"},
                {"萧山机场充电站", "机场大道 9 号", "30.2295", "120.4344"}};
        for (int i = 0; i < st.length; i++) {
            int sid = i + 1;
            STATIONS.add(m("stationId", sid, "stationCode", "S00" + sid, "stationName", st[i][0], "stationAddr", st[i][1],
                    "lat", Double.parseDouble(st[i][2]), "lng", Double.parseDouble(st[i][3]), "sttpeId", 1, "operationType", "自营",
                    "stationType", "公共", "stationState", "运营中", "shopId", 1, "shopCode", "1", "shopName", "城市充电",
                    "shopTel", "0571-88000000", "province", "浙江省", "city", "杭州市", "county", "", "score", 5,
                    "nowPrice", CHARGE + SERVICE, "chargingPrice", CHARGE, "servicePrice", SERVICE, "parkPrice", 0.0,
                    "parkDetail", "充电免停车费", "priceName", "标准电价", "stationOpendt", "00:00", "stationClosedt", "24:00",
                    "picUrl", "", "tags", "快充", "fastTotal", 2, "slowTotal", 0, "slowNum", 0));
            for (int g = 1; g <= 2; g++) {
                GUNS.add(m("stationId", sid, "deviceCtrlAddress", "10" + sid + "0", "canIndex", String.valueOf(g),
                        "deviceId", sid, "deviceSubId", sid * 10 + g, "title", sid + "号桩" + (g == 1 ? "A" : "B") + "枪",
                        "state", g == 1 ? "PLUG" : "STANDBY", "power", 60.0, "voltage", 750.0));
            }
        }
        MESSAGES.add(m("smsId", 1, "smsTitle", "欢迎使用充电服务", "smsPic", "", "smsType", "1", "smsUrl", "", "insertDt", now(), "updateDt", now()));
        FILES.put("boot.png", png(0x2E7D32));
        FILES.put("c1.png", png(0x1565C0));
        WORKERS.add(m("workId", 123, "name", "网约车司机", "tel", "13800000000"));
        User v = register("13800000000", "pw1234");
        v.nick = "老用户";
        v.comments.add(m("commentId", 1, "stationId", 1, "commentCode", 5, "commentContent", "充电很快，车位充足", "commentTime", now(),
                "userId", v.id, "userNickName", v.nick, "cmtattachList", List.of(m("commentatcPath", fileUrl("c1.png")))));
        for (int k = 1; k <= 2; k++) { // an order in each of the two months before this one
            Calendar day = Calendar.getInstance();
            day.add(Calendar.MONTH, -k);
            day.set(Calendar.DAY_OF_MONTH, 15);
            String t = time(day.getTimeInMillis());
            double kwh = 10 * k, price = kwh * (CHARGE + SERVICE);
            Map<String, Object> o = order(v, GUNS.get(0), "余额启动");
            o.putAll(m("orderState", "FINISH", "startTime", t, "chargingBeginDt", t, "orderTime", t, "endTime", t, "chargingEndDt", t,
                    "hasCharging", false, "soc", 80.0, "totalEnergy", kwh, "chargePrice", kwh * CHARGE, "servicePrice", kwh * SERVICE,
                    "totalPrice", price, "payPrice", price));
            v.orders.add(o);
        }
    }

    // ---- accounts ----

    static Map<String, Object> sendSms(String tel) {
        String code = String.format("%06d", RND.nextInt(1000000));
        SMS.put(tel, code);
        System.out.println("SMS " + tel + ": " + code);
        return m("code", 200, "message", "验证码已发送");
    }

    static void checkSms(Req r, String tel) throws Fail {
        if (!r.need("smsCode").equals(SMS.get(tel))) throw new Fail(500, "验证码错误");
        SMS.remove(tel);
    }

    static User user(Req r) throws Fail {
        User u = USERS.get(r.need("userTel"));
        if (u == null) throw new Fail(500, "用户不存在");
        return u;
    }

    static Map<String, Object> login(User u) {
        Backend.push(u, TelCmd.XB0, m("userTel", u.tel)); // the link of the earlier login: logged in elsewhere
        TOKENS.values().remove(u);
        u.token = UUID.randomUUID().toString().replace("-", "");
        TOKENS.put(u.token, u);
        return ok(m("token", u.token, "userCode", u.token, "userId", u.id, "userTel", u.tel, "userNickName", u.nick,
                "userAvatar", u.avatar, "adminUser", false, "bigChild", false));
    }

    /** Adds a sub-account with a car and a balance to an enterprise account. */
    static User sub(String ownerTel, String carNo, double balance) {
        User x = new User();
        x.id = "S" + nextId("");
        x.tel = ownerTel;
        x.token = UUID.randomUUID().toString().replace("-", "");
        x.balance = balance;
        x.cars.add(m("carNo", carNo));
        USERS.get(ownerTel).subs.add(x);
        return x;
    }

    static User register(String tel, String pwd) {
        User u = new User();
        u.id = String.valueOf(10000 + ++users);
        u.tel = tel;
        u.pwd = pwd;
        coupon(u, "新用户抵用券", 5.0, 20.0, "2099-12-31 23:59:59");
        USERS.put(tel, u);
        return u;
    }

    static Map<String, Object> coupon(User u, String name, double price, double reach, String end) {
        Map<String, Object> c = m("userCouponId", u.coupons.size() + 1, "couponName", name, "couponPrice", price,
                "couponReachPrice", reach, "couponState", "1", "shopName", "城市充电", "userCouponBeginDt", now(), "userCouponEndDt", end);
        u.coupons.add(c);
        return c;
    }

    /** Puts a coupon valid for 30 days into the account and tells the app (X09, dates in milliseconds). */
    static void grant(User u, double price, double reach) {
        long begin = System.currentTimeMillis(), end = begin + 30L * 24 * 3600 * 1000;
        coupon(u, "活动抵用券", price, reach, time(end));
        Backend.push(u, TelCmd.X09, m("couponCount", 1, "couponPrice", price, "couponReachPrice", reach,
                "userCouponBeginDt", String.valueOf(begin), "userCouponEndDt", String.valueOf(end)));
    }

    // ---- stations and guns ----

    static List<Map<String, Object>> near(Req r) {
        String la = r.s("lat"), ln = r.s("lng");
        double lat = la == null || la.isEmpty() ? 30.2741 : Double.parseDouble(la);
        double lng = ln == null || ln.isEmpty() ? 120.1551 : Double.parseDouble(ln);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> s : STATIONS) {
            Map<String, Object> x = new LinkedHashMap<>(s);
            double dy = ((Double) s.get("lat") - lat) * 111.0, dx = ((Double) s.get("lng") - lng) * 111.0 * Math.cos(Math.toRadians(lat));
            x.put("distance", Math.round(Math.sqrt(dx * dx + dy * dy) * 100) / 100.0);
            x.put("fastNum", GUNS.stream().filter(g -> g.get("stationId").equals(s.get("stationId")) && !"CHARGING".equals(g.get("state"))).count());
            list.add(x);
        }
        list.sort((a, b) -> Double.compare((Double) a.get("distance"), (Double) b.get("distance")));
        return list;
    }

    static Map<String, Object> station(Req r) throws Fail {
        Map<String, Object> s = find(STATIONS, "stationId", r.need("stationId"));
        if (s == null) throw new Fail(500, "站点不存在");
        return s;
    }

    static Map<String, Object> gun(Req r) throws Fail {
        String qr = r.s("qrCode");
        String[] key = qr != null ? qr.split("-") : new String[]{r.need("deviceCtrlAddress"), r.need("canIndex")};
        for (Map<String, Object> g : GUNS) {
            if (g.get("deviceCtrlAddress").equals(key[0]) && key.length > 1 && g.get("canIndex").equals(key[1])) return g;
        }
        throw new Fail(500, "无效的充电桩二维码");
    }

    /** Gun as the QR answers show it; returnType 0 = can start, 3 = balance too low, 4 = not plugged/in use; station 2 is prepaid. */
    static Map<String, Object> gunInfo(Map<String, Object> g, User u) {
        Map<String, Object> s = find(STATIONS, "stationId", String.valueOf(g.get("stationId")));
        String state = (String) g.get("state");
        boolean plugged = "PLUG".equals(state) || "FINISHED".equals(state);
        boolean prepay = g.get("stationId").equals(2);
        int type = u != null && u.balance < 0 ? 1 : !plugged ? 4 : prepay || u != null && u.balance > 0 ? 0 : 3;
        Map<String, Object> x = new LinkedHashMap<>(g);
        x.putAll(m("stationName", s.get("stationName"), "shopId", s.get("shopId"), "shopCode", s.get("shopCode"),
                "shopName", s.get("shopName"), "stationType", s.get("stationType"), "stationParkType", "免费",
                "parkDetail", s.get("parkDetail"), "deviceCode", g.get("deviceCtrlAddress") + "-" + g.get("canIndex"),
                "deviceSubName", g.get("title"), "devicePower", g.get("power"), "deviceVoltage", g.get("voltage"),
                "chargingInterface", "国标", "startMode", prepay ? "先付后退" : "余额启动", "returnType", type, "userPrice", u == null ? 0 : u.balance,
                "msg", type == 0 ? "已插枪，可以充电" : type == 1 ? "您有欠费订单，请先处理" : type == 3 ? "余额不足，请先充值" : "请先插枪",
                "priceList", List.of(m("beginTime", "00:00", "endTime", "24:00", "chargingPrice", CHARGE, "servicePrice", SERVICE)),
                "orderOffline", 0, "priceOffline", 0, "haveFree", false));
        return x;
    }

    // ---- orders and the charging session ----

    static Map<String, Object> charging(User u) {
        return u.orders.stream().filter(o -> "PAYED".equals(o.get("orderState"))).findFirst().orElse(null);
    }

    static Map<String, Object> order(Req r) throws Fail {
        Map<String, Object> o = r.s("orderId") == null ? charging(r.u) : find(r.u.orders, "orderId", r.s("orderId"));
        if (o == null) throw new Fail(500, "订单不存在");
        return o;
    }

    static Map<String, Object> start(Req r) throws Fail {
        Map<String, Object> g = gun(r);
        ready(r.u, g);
        if (r.u.balance <= 0) throw new Fail(500, "余额不足，请先充值");
        return start(r.u, g, "余额启动");
    }

    static void ready(User u, Map<String, Object> g) throws Fail {
        if (charging(u) != null) throw new Fail(500, "您有正在充电的订单");
        if (!"PLUG".equals(g.get("state")) && !"FINISHED".equals(g.get("state"))) throw new Fail(500, "充电枪未就绪");
    }

    static Map<String, Object> start(User u, Map<String, Object> g, String mode) {
        Map<String, Object> o = order(u, g, mode);
        u.orders.add(0, o);
        g.put("state", "CHARGING");
        Thread t = new Thread(() -> play(u, o, g), "backend-session");
        SESSIONS.put(o.get("orderId"), t);
        t.start();
        return o;
    }

    static Map<String, Object> order(User u, Map<String, Object> g, String mode) {
        Map<String, Object> s = find(STATIONS, "stationId", String.valueOf(g.get("stationId")));
        return m("orderId", nextId("CD"), "orderState", "PAYED", "userCode", u.token,
                "stationId", g.get("stationId"), "stationName", s.get("stationName"), "shopName", s.get("shopName"),
                "deviceCtrlAddress", g.get("deviceCtrlAddress"), "canIndex", g.get("canIndex"), "title", g.get("title"),
                "deviceCode", g.get("deviceCtrlAddress") + "-" + g.get("canIndex"), "startMode", mode, "chargingType", "快充",
                "startTime", now(), "chargingBeginDt", now(), "orderTime", now(), "begin", System.currentTimeMillis(),
                "soc", 30.0, "beginSoc", 30, "totalEnergy", 0.0, "totalPrice", 0.0, "chargePrice", 0.0, "servicePrice", 0.0,
                "parkPrice", 0.0, "couponPrice", 0.0, "payPrice", 0.0, "isComment", false, "attachPath", List.of(),
                "attachList", List.of(s.get("picUrl")), "hasCharging", true, "endTime", null, "chargingEndDt", null, "invoiceId", null, "carNo", null, "stop", false);
    }

    /** The gun an order runs on. */
    static Map<String, Object> gunOf(Map<String, Object> o) {
        return GUNS.stream().filter(g -> g.get("deviceCtrlAddress").equals(o.get("deviceCtrlAddress"))
                && g.get("canIndex").equals(o.get("canIndex"))).findFirst().orElse(null);
    }

    /** Ends the session threads (unlock, Backend.stop), each before it sends another frame. */
    static void end(Collection<Thread> sessions) throws InterruptedException {
        for (Thread t : sessions) {
            t.interrupt();
            t.join(2000);
        }
    }

    /** X01 start result, X02 SOC and X03 energy per step, X06 when stopped, X04 with the totals. */
    static void play(User u, Map<String, Object> o, Map<String, Object> g) {
        int can = Integer.parseInt((String) g.get("canIndex"));
        Object id = o.get("orderId"), addr = g.get("deviceCtrlAddress");
        try {
            Thread.sleep(Backend.step);
            Backend.push(u, TelCmd.X01, m("canIndex", can, "result", true, "failCode", 0, "orderId", id,
                    "deviceCtrlAddress", addr, "startMode", o.get("startMode")));
            for (int i = 0; i < Backend.steps && !(Boolean) o.get("stop"); i++) {
                Thread.sleep(Backend.step);
                double kwh = (Double) o.get("totalEnergy") + STEP_KWH, soc = Math.min(100, (Double) o.get("soc") + 10);
                o.putAll(m("totalEnergy", kwh, "soc", soc, "chargePrice", kwh * CHARGE, "servicePrice", kwh * SERVICE,
                        "totalPrice", kwh * (CHARGE + SERVICE)));
                Backend.push(u, TelCmd.X02, m("canIndex", can, "soc", (int) soc, "orderId", id, "deviceCtrlAddress", addr));
                Backend.push(u, TelCmd.X03, m("canIndex", can, "deviceCtrlAddress", addr, "orderId", id, "fap", kwh,
                        "power", g.get("power"), "price", o.get("totalPrice")));
            }
            if ((Boolean) o.get("stop")) {
                Backend.push(u, TelCmd.X06, m("canIndex", can, "deviceCtrlAddress", addr, "result", true, "orderId", id,
                        "failCode", 0, "userCode", u.token));
            }
            if (close(u, o)) {
                Backend.push(u, TelCmd.X04, m("canIndex", can, "ctrlAddress", addr, "orderId", id, "countMeter", o.get("totalEnergy"),
                        "beginTime", o.get("startTime"), "endTime", o.get("endTime"), "beginSoc", o.get("beginSoc"),
                        "endSoc", ((Double) o.get("soc")).intValue(), "totalPrice", o.get("totalPrice")));
            }
        } catch (InterruptedException ended) {
            // by unlock or Backend.stop
        } finally {
            SESSIONS.remove(id);
        }
    }

    /** Bills a running order from the balance, with the first coupon it reaches, and frees its gun; false if it has ended. */
    static synchronized boolean close(User u, Map<String, Object> o) {
        if (!"PAYED".equals(o.get("orderState"))) return false;
        double total = (Double) o.get("totalPrice");
        Map<String, Object> c = u.coupons.stream().filter(x -> "1".equals(x.get("couponState"))
                && (Double) x.get("couponReachPrice") <= total).findFirst().orElse(null);
        double off = c == null ? 0 : (Double) c.get("couponPrice");
        if (c != null) c.put("couponState", "2");
        o.putAll(m("orderState", "FINISH", "endTime", now(), "chargingEndDt", now(), "hasCharging", false,
                "couponPrice", off, "payPrice", total - off));
        u.balance -= total - off;
        u.ledger.add(0, m("date", now().substring(0, 10), "dateTimeStr", now(), "payPrice", -(total - off), "payType", "充电消费",
                "sysOrderFrom", o.get("orderId")));
        gunOf(o).put("state", "FINISHED");
        return true;
    }

    // ---- payments ----

    static String payOrder(User u) {
        String id = nextId("PAY");
        PAY.put(id, m("payOrderId", id, "user", u, "amount", 0.0, "payType", "WECHAT_SMALL", "paid", false, "refunded", 0.0, "insertDt", now()));
        return id;
    }

    /**
     * Marks a payment order paid (only a test's or operator's own call does): balance up, X07 pushed; a prepay
     * bound to a gun then starts charging there, or reports the gun taken (X01 failCode -998).
     */
    @SuppressWarnings("unchecked")
    static synchronized boolean paid(String payOrderId) {
        Map<String, Object> p = PAY.get(payOrderId);
        if (p == null || (Boolean) p.get("paid")) return false;
        p.put("paid", true);
        User u = (User) p.get("user");
        double amount = (Double) p.get("amount");
        Map<String, Object> g = (Map<String, Object>) p.get("gun");
        String mode = g == null ? "余额充值" : (String) p.get("startMode"); // a plain top-up starts no charge
        u.balance += amount;
        u.ledger.add(0, m("date", now(), "payPrice", amount, "payType", p.get("payType"), "sysOrderFrom", payOrderId));
        Backend.push(u, TelCmd.X07, m("payOrderId", payOrderId, "payPrice", amount, "pushTime", System.currentTimeMillis(),
                "result", true, "startMode", mode));
        if (g != null) {
            try {
                ready(u, g);
                start(u, g, mode);
            } catch (Fail taken) {
                Backend.push(u, TelCmd.X01, m("canIndex", Integer.parseInt((String) g.get("canIndex")), "result", false,
                        "failCode", -998, "deviceCtrlAddress", g.get("deviceCtrlAddress"), "startMode", mode));
            }
        }
        return true;
    }

    static List<Map<String, Object>> refundable(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        double left = u.balance;
        for (Map<String, Object> p : PAY.values()) {
            double can = Math.min(left, (Double) p.get("amount") - (Double) p.get("refunded"));
            if (p.get("user") == u && (Boolean) p.get("paid") && can > 0) {
                left -= can;
                list.add(m("refundOrderId", p.get("payOrderId"), "payPrice", p.get("amount"), "refundableMoney", can,
                        "insertDt", p.get("insertDt")));
            }
        }
        return list;
    }

    // ---- invoices ----

    static Map<String, Object> invoice(Req r, String type) throws Fail {
        Object ids = r.p.get("orderList");
        String month = r.s("month");
        Predicate<Map<String, Object>> picked = o -> "FINISH".equals(o.get("orderState")) && o.get("invoiceId") == null
                && (ids == null || String.valueOf(ids).contains(String.valueOf(o.get("orderId"))))
                && (month == null || String.valueOf(o.get("startTime")).startsWith(month));
        List<Map<String, Object>> orders = r.u.orders.stream().filter(picked).collect(Collectors.toList());
        if (orders.isEmpty()) throw new Fail(500, "请选择开票订单");
        String id = nextId("FP");
        double money = orders.stream().mapToDouble(o -> (Double) o.get("payPrice")).sum();
        orders.forEach(o -> o.put("invoiceId", id));
        Map<String, Object> inv = m("invoiceId", id, "userId", r.u.id, "invoiceType", type, "invoiceState", "待开票",
                "invoiceTitle", r.s("invoiceTitle"), "invoiceTarget", r.s("invoiceTarget"), "invoiceMoney", money,
                "invoiceEmail", r.s("invoiceEmail"), "invoiceTel", r.s("invoiceTel"), "insertDt", now(), "updateDt", now());
        r.u.invoices.add(0, inv);
        return inv;
    }

    static {
        // accounts
        for (String k : List.of("user/account/register/send/sms", "user/account/login/send/sms", "user/account/retrieve/send/sms")) {
            OPEN.put(k, r -> {
                String tel = r.need("userTel");
                if (k.contains("register") == USERS.containsKey(tel)) {
                    throw new Fail(500, k.contains("register") ? "该手机号已注册" : "用户不存在");
                }
                return sendSms(tel);
            });
        }
        OPEN.put("user/account/register", r -> {
            String tel = r.need("userTel"), pwd = r.need("userPwd");
            checkSms(r, tel);
            if (USERS.containsKey(tel)) throw new Fail(500, "该手机号已注册");
            Map<String, Object> c = register(tel, pwd).coupons.get(0);
            return ok(m("couponCount", 1, "couponPrice", c.get("couponPrice"), "couponReachPrice", c.get("couponReachPrice"),
                    "userCouponBeginDt", c.get("userCouponBeginDt"), "userCouponEndDt", c.get("userCouponEndDt")));
        });
        OPEN.put("user/account/login", r -> {
            User u = user(r);
            if (!u.pwd.equals(r.need("userPwd"))) throw new Fail(500, "密码错误");
            return login(u);
        });
        OPEN.put("user/account/sms/login", r -> {
            User u = user(r);
            checkSms(r, u.tel);
            return login(u);
        });
        OPEN.put("user/account/retriever", r -> {
            User u = user(r);
            String pwd = r.need("userPwd");
            checkSms(r, u.tel);
            u.pwd = pwd;
            return ok(null);
        });
        AUTH.put("user/account/logout/send/sms", r -> sendSms(r.u.tel));
        AUTH.put("user/account/logout", r -> {
            checkSms(r, r.u.tel);
            USERS.remove(r.u.tel);
            TOKENS.remove(r.u.token);
            return ok(null);
        });
        AUTH.put("user/account/update/pwd1", r -> {
            if (!r.u.pwd.equals(r.need("oldUserPwd"))) throw new Fail(500, "原密码错误");
            r.u.pwd = r.need("newUserPwd");
            return ok(null);
        });
        AUTH.put("user/account/update/nick/name1", r -> ok(r.u.nick = r.need("userNickName")));
        AUTH.put("user/account/upload/avatar1", r -> ok(m("url", r.u.avatar = r.need("avatar"))));
        AUTH.put("user/account/user/personal/check", r -> ok(r.u.subs.isEmpty()));
        AUTH.put("user/account/get/my/info/by/user/id", r -> ok(m("userTel", r.u.tel, "userNickName", r.u.nick,
                "userAvatar", r.u.avatar, "usedPrice", r.u.balance, "userScore", 0,
                "userCoupon", r.u.coupons.stream().filter(c -> "1".equals(c.get("couponState"))).count())));
        AUTH.put("user/account/get/subAccount/list", r -> ok(r.u.subs.stream().map(x -> m("userId", x.id, "userCode", x.token,
                "userTel", x.tel, "carNo", x.cars.get(0).get("carNo"), "hasCharging", charging(x) != null)).collect(Collectors.toList())));
        AUTH.put("user/account/withdraw/page", r -> ok(List.of()));
        AUTH.put("user/account/amount/list1", r -> {
            Map<String, List<Object>> months = new LinkedHashMap<>();
            for (Map<String, Object> x : r.u.ledger) {
                if ((Double) x.get("payPrice") > 0 && String.valueOf(x.get("date")).startsWith(r.need("year"))) {
                    months.computeIfAbsent(((String) x.get("date")).substring(0, 7), k -> new ArrayList<>()).add(x);
                }
            }
            return ok(months.entrySet().stream().map(e -> m("dateTimeStr", e.getKey(), "list", e.getValue())).collect(Collectors.toList()));
        });
        AUTH.put("user/account/coupon/list1", r -> {
            String type = r.need("couponType");
            return ok(page(r.u.coupons.stream().filter(c -> c.get("couponState").equals(type)).collect(Collectors.toList()), r));
        });
        OPEN.put("user/boot/version", r -> ok(m("versionsId", 1, "versionsCode", Backend.version, "versionsName", Backend.version,
                "versionsDesc", "", "versionsType", "0", "versionsBig", "0", "appType", "android",
                "downloadUrl", "http://127.0.0.1:" + Backend.HTTP_PORT + "/files/charge-" + Backend.version + ".apk", "insertDt", now())));
        OPEN.put("user/boot/config", r -> ok(m("customerUrl", "http://127.0.0.1:" + Backend.HTTP_PORT + "/kefu",
                "startUpWyc", true, "startUpRefund", true)));
        long day = 24 * 3600 * 1000L; // the advert runs from yesterday for 30 days
        OPEN.put("user/boot/banner", r -> ok(m("bootTitle", "", "bootLogoUrl", fileUrl("boot.png"), "gotoUrl", "", "bootTimeLength", 3,
                "bootBegin", time(System.currentTimeMillis() - day), "bootEnd", time(System.currentTimeMillis() + 30 * day))));
        OPEN.put("user/boot/extra/show/list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            String[] names = {"地图找桩", "优惠券", "我的车辆", "在线客服", "骑行扫码", "无感支付", "我的收藏", "充电订单",
                    "我的钱包", "开发票", "余额退款", "消息中心", "扫码充电", "我的卡券", "附近电站"};
            for (int i = 0; i < names.length; i++) {
                list.add(m("serviceCode", String.format("%02d", i + 1), "serviceNam", names[i], "serviceIcon", "",
                        "serviceUrl", "", "serviceAppendixMain", "1"));
            }
            list.add(m("serviceCode", "51", "serviceNam", "充电指南", "serviceIcon", "",
                    "serviceUrl", "http://127.0.0.1:" + Backend.HTTP_PORT + "/guide", "serviceAppendixMain", "2"));
            return ok(list);
        });
        OPEN.put("user/notice/info/get/notice/info", r -> ok(m("noticeContent", "春节期间各站点正常营业")));
        OPEN.put("user/sms/list", r -> ok(MESSAGES));
        AUTH.put("user/sms/page", r -> ok(page(MESSAGES, r)));
        // cars
        AUTH.put("user/car/info/save", r -> {
            String no = r.need("carNo");
            if (find(r.u.cars, "carNo", no) != null) throw new Fail(500, "车辆已存在");
            r.u.cars.add(m("carId", nextId("C"), "carNo", no, "carName", r.s("carName"), "carModel", r.s("carModel"),
                    "carVin", r.s("carVin"), "carBattery", r.s("carBattery"), "carEngine", r.s("carEngine"), "carState", "1",
                    "userId", r.u.id, "insertDt", now(), "updateDt", now()));
            return ok(null);
        });
        AUTH.put("user/car/info/page", r -> records(r.u.cars, r));
        AUTH.put("user/car/info/remove", r -> {
            if (!r.u.cars.remove(find(r.u.cars, "carId", r.need("carId")))) throw new Fail(500, "车辆不存在");
            return ok(null);
        });
        AUTH.put("order/park/eject", r -> ok(m("eject", r.u.cars.isEmpty() ? 1 : 0)));
        AUTH.put("order/park/create/discount", r -> {
            order(r).put("carNo", r.need("carNo"));
            return ok(null);
        });
        // stations
        OPEN.put("device/charging/station/auto/near", r -> {
            List<?> list = page(near(r), r);
            return ok(list.size() == 1 ? m("type", 1, "data", list.get(0)) : m("type", 2, "data", list));
        });
        for (String k : List.of("device/charging/station/near/list",
                "device/charging/station/main/list", "device/charging/station/station/list")) {
            OPEN.put(k, r -> ok(page(near(r), r)));
        }
        OPEN.put("district/list", r -> ok(List.of(m("cityCode", "330100", "cityName", "杭州市"))));
        OPEN.put("device/charging/station/detail", r -> {
            Map<String, Object> x = new LinkedHashMap<>(station(r));
            x.putAll(m("priceBeginDt", "00:00", "priceEndDt", "24:00"));
            return ok(x);
        });
        OPEN.put("device/charging/station/comment", r -> {
            Object sid = station(r).get("stationId");
            int size = Integer.parseInt(r.need("pageSize"));
            return ok(USERS.values().stream().flatMap(u -> u.comments.stream()).filter(c -> c.get("stationId").equals(sid))
                    .skip((Integer.parseInt(r.need("pageIndex")) - 1L) * size).limit(size).collect(Collectors.toList()));
        });
        OPEN.put("device/charging/station/terminal", r -> {
            Object sid = station(r).get("stationId");
            return ok(GUNS.stream().filter(g -> g.get("stationId").equals(sid)).map(g -> m("deviceCtrlAddress",
                    g.get("deviceCtrlAddress"), "canIndex", g.get("canIndex"), "topLine", g.get("title"), "firstLine", "直流快充",
                    "secondLine", g.get("power") + "kW", "thirdLine", "国标", "rightFlag", "快",
                    "deviceSubState", g.get("state"), "soc", null)).collect(Collectors.toList()));
        });
        // QR, start, stop
        OPEN.put("order/charging/order/qrCode", r -> ok(gunInfo(gun(r), r.u)));
        AUTH.put("order/charging/order/direct/qrCode", r -> ok(gunInfo(gun(r), r.u)));
        AUTH.put("order/charging/order/qrCode/refresh", r -> ok(gunInfo(gun(r), r.u)));
        AUTH.put("order/charging/order/check/can/start", r -> {
            if (gunInfo(gun(r), r.u).get("returnType").equals(0) && charging(r.u) == null) return ok(null);
            throw new Fail(500, "当前不能启动充电");
        });
        AUTH.put("order/charging/order/qrCode/start", r -> ok(m("orderId", start(r).get("orderId"))));
        AUTH.put("order/charging/order/check/stop", r -> ok(order(r).get("orderId")));
        AUTH.put("order/charging/order/qrCode/stop", r -> { // the user's running order on the gun named
            String addr = r.s("deviceCtrlAddress"), can = r.s("canIndex");
            Map<String, Object> o = r.u.orders.stream().filter(x -> "PAYED".equals(x.get("orderState"))
                    && Objects.equals(addr, x.get("deviceCtrlAddress")) && Objects.equals(can, x.get("canIndex"))).findFirst().orElse(null);
            if (o == null) throw new Fail(500, "没有正在充电的订单");
            Backend.push(r.u, TelCmd.X05, m("orderId", o.get("orderId"), "deviceCtrlAddress", o.get("deviceCtrlAddress")));
            o.put("stop", true);
            return ok(null);
        });
        AUTH.put("order/charging/order/unlock/user/order", r -> { // the user's running order ends as metered, its gun is freed
            Map<String, Object> o = charging(r.u);
            if (o == null) throw new Fail(500, "没有正在充电的订单");
            Thread t = SESSIONS.get(o.get("orderId"));
            end(t == null ? List.of() : List.of(t));
            close(r.u, o);
            return ok(null);
        });
        AUTH.put("order/charging/order/check/start", r -> {
            Map<String, Object> o = charging(r.u);
            return ok(o == null ? m("hasCharging", false) : m("hasCharging", true, "orderId", o.get("orderId"),
                    "canIndex", o.get("canIndex"), "deviceCtrlAddress", o.get("deviceCtrlAddress"), "currentSoc", o.get("soc")));
        });
        AUTH.put("order/charging/order/qrCode/last", r -> {
            Map<String, Object> o = charging(r.u);
            if (o == null) return ok(null);
            Map<String, Object> x = new LinkedHashMap<>(o);
            x.putAll(m("price", o.get("totalPrice"), "countFap", o.get("totalEnergy"),
                    "countTime", (System.currentTimeMillis() - (Long) o.get("begin")) / 1000));
            return ok(x);
        });
        // orders and comments
        AUTH.put("order/charging/order/detail", r -> ok(order(r)));
        AUTH.put("order/charging/order/all/list", r -> ok(page(r.u.orders, r)));
        AUTH.put("order/charging/order/comment", r -> {
            Map<String, Object> o = order(r);
            if (!"FINISH".equals(o.get("orderState")) || (Boolean) o.get("isComment")) throw new Fail(500, "该订单不能评价");
            String content = r.need("commentContent"), urls = r.s("urlStr");
            List<String> pics = urls == null || urls.isEmpty() ? List.of() : List.of(urls.split(","));
            o.put("isComment", true);
            o.put("attachPath", pics);
            r.u.comments.add(0, m("commentId", r.u.comments.size() + 1, "orderId", o.get("orderId"), "stationId", o.get("stationId"),
                    "stationName", o.get("stationName"), "shopName", o.get("shopName"), "commentCode", r.num("commentCode"),
                    "commentContent", content, "commentTime", now(), "userId", r.u.id, "userNickName", r.u.nick,
                    "userAvatar", r.u.avatar, "attachList", pics, "cmtattachList", pics.stream().map(p -> m("commentatcPath", p))
                            .collect(Collectors.toList())));
            return ok(null);
        });
        AUTH.put("order/charging/order/comment/list", r -> records(r.u.comments, r));
        H upload = r -> { // each file part of the multipart body is stored and served at its URL
            String body = String.valueOf(r.p.get("file"));
            List<String> urls = new ArrayList<>();
            for (String part : body.split(Pattern.quote(body.substring(0, Math.max(body.indexOf("\r\n"), 0))))) {
                int name = part.indexOf("filename=\""), head = part.indexOf("\r\n\r\n");
                if (name < 0 || head < 0) continue;
                String file = part.substring(name + 10, part.indexOf('"', name + 10));
                String key = UUID.randomUUID() + (file.contains(".") ? file.substring(file.lastIndexOf('.')) : "");
                FILES.put(key, part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                urls.add(fileUrl(key));
            }
            if (urls.isEmpty()) throw new Fail(400, "文件不能为空");
            return m("code", 0, "message", "上传成功", "data", String.join(",", urls));
        };
        OPEN.put("file/single/upload", upload);
        OPEN.put("file/mul/upload/same", upload);
        // invoices
        AUTH.put("order/invoice/get/un/invoiced/order/list", r -> records(r.u.orders.stream().filter(o ->
                "FINISH".equals(o.get("orderState")) && o.get("invoiceId") == null).collect(Collectors.toList()), r));
        AUTH.put("order/invoice/get/invoiced/page", r -> records(r.u.invoices, r));
        AUTH.put("order/invoice/submit/orders1", r -> ok(invoice(r, "电子发票")));
        AUTH.put("order/invoice/submit/orders_paper", r -> ok(invoice(r, "纸质发票")));
        AUTH.put("order/invoice/submit/invoice", r -> {
            Map<String, Object> inv = find(r.u.invoices, "invoiceId", r.need("invoiceId"));
            if (inv == null) throw new Fail(500, "发票不存在");
            r.need("invoiceTitle");
            for (String k : List.of("invoiceTitle", "invoiceTarget", "invoiceEmail", "invoiceTel", "invoiceAddress",
                    "taxpayerId", "bankAccount", "invoiceColor")) {
                if (r.s(k) != null) inv.put(k, r.s(k));
            }
            inv.putAll(m("invoiceState", "已开发票", "invoiceDt", now(), "updateDt", now()));
            return ok(null);
        });
        AUTH.put("order/invoice/resend/invoice1", r -> {
            Map<String, Object> inv = find(r.u.invoices, "invoiceId", r.need("invoiceId"));
            if (inv == null) throw new Fail(500, "发票不存在");
            inv.put("invoiceEmail", r.need("invoiceEmail"));
            return ok(null);
        });
        // balance, recharge, refunds
        AUTH.put("user/card/get/balance1", r -> ok(List.of(m("shopId", 1, "shopCode", "1", "shopName", "城市充电",
                "usedPrice", r.u.balance, "userScore", 0, "stationNameList", STATIONS.stream().map(s -> s.get("stationName"))
                        .collect(Collectors.toList()), "userCoupon", r.u.coupons.stream().filter(c -> "1".equals(c.get("couponState"))).count()))));
        AUTH.put("user/card/get/shop/balance", r -> m("code", 200, "message", "成功", "balance", r.u.balance));
        AUTH.put("order/charging/order/price/degree/list/app", r -> {
            List<Map<String, Object>> tiers = new ArrayList<>();
            for (int money : new int[]{50, 100, 200}) {
                tiers.add(m("rechargePriceId", money, "chargeMoney", (double) money, "rechargeItem", money + "元",
                        "rechargeType", "1", "subsidyMoney", 0.0, "subsidyType", "0"));
            }
            return ok(m("sysOrderId", payOrder(r.u), "priceMap", m("ABCPAY", tiers, "WECHAT_SMALL", tiers)));
        });
        AUTH.put("order/charging/order/refresh/pay/order/id/charge", r -> ok(payOrder(r.u)));
        H pay = r -> {
            String id = r.s("merOrderId") != null ? r.s("merOrderId") : r.need("orderNo");
            Map<String, Object> p = PAY.get(id);
            if (p == null || (Boolean) p.get("paid")) throw new Fail(500, "支付订单无效");
            p.put("amount", r.num(r.s("merOrderId") != null ? "totalAmount" : "orderAmount"));
            p.put("payType", r.s("merOrderId") != null ? "UNIONPAY" : "ABCPAY");
            String url = "http://127.0.0.1:" + Backend.HTTP_PORT + "/pay?TOKEN=" + id;
            return m("code", 0, "message", "下单成功", "data", m("urlKey", "payUrl", "urlValue", url, "paymentUrl", url,
                    "resultNotifyURL", url + "/notify"));
        };
        OPEN.put("apppay/order.do", pay);
        OPEN.put("order/charging/order/abc/order.do", r -> { // its caller reads 200, the apppay ones 0
            Map<String, Object> x = (Map<String, Object>) pay.on(r);
            x.put("code", 200);
            return x;
        });
        AUTH.put("user/refund/apply/list", r -> ok(refundable(r.u)));
        AUTH.put("user/refund/apply/submit", r -> {
            Object ids = r.p.get("refundOrderList");
            double sum = 0;
            for (Map<String, Object> x : refundable(r.u)) {
                if (ids == null || String.valueOf(ids).contains(String.valueOf(x.get("refundOrderId")))) {
                    Map<String, Object> p = PAY.get(x.get("refundOrderId"));
                    p.put("refunded", (Double) p.get("refunded") + (Double) x.get("refundableMoney"));
                    sum += (Double) x.get("refundableMoney");
                }
            }
            if (sum <= 0) throw new Fail(500, "没有可退款的金额");
            r.u.balance -= sum;
            String id = nextId("TK");
            r.u.refunds.add(0, m("refundOrderId", id, "refundPrice", sum, "refundState", "退款成功", "refundType", "余额退款",
                    "insertDt", now(), "updateDt", now()));
            Backend.push(r.u, TelCmd.X08, m("refundOrderId", id, "refundPrice", sum, "result", true, "pushTime", System.currentTimeMillis()));
            return ok(null);
        });
        AUTH.put("user/refund/record/page", r -> ok(page(r.u.refunds, r)));
        AUTH.put("order/charging/order/set/pay/charging/refund", r -> { // binds the prepay order to the gun
            Map<String, Object> p = PAY.get(r.need("payOrderId")), g = gun(r);
            if (p == null || p.get("user") != r.u || (Boolean) p.get("paid")) throw new Fail(500, "订单不存在");
            ready(r.u, g);
            p.put("gun", g);
            p.put("startMode", r.need("startMode"));
            return ok(p.get("payOrderId"));
        });
        // ride-hailing
        OPEN.put("order/wyc/order/qrCode", r -> {
            String code = r.need("content");
            Map<String, Object> w = code.startsWith("WYC") ? find(WORKERS, "workId", code.substring(3)) : null;
            if (w == null) throw new Fail(500, "无效的二维码");
            return ok(w);
        });
        OPEN.put("order/wyc/order/submit", r -> {
            if (find(WORKERS, "workId", r.need("workerId")) == null) throw new Fail(500, "工作人员不存在");
            RIDES.add(m("workerId", r.s("workerId"), "number", r.need("number"), "tel", r.need("tel"), "insertDt", now()));
            return ok(null);
        });
    }
}
