/*
 * Stand-in for the app's server (stubs/server), which can't be had: the JDK's HTTP server and Gson,
 * on 127.0.0.1 and a free port. It serves every path of com.velriren.api.ApiService (form POSTs, the
 * multipart avatar upload) with the reply envelope the app reads, plus the files its data names
 * (uploads, images, the update package, the web pages the app links to). State lives in memory,
 * seeded from stubs/server/seed.json. Quotes are a function of the clock; SMS codes are logged and
 * kept for tests; no order is ever paid unless a test calls markPaid, and the clock is the real one
 * unless a test sets it.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public class StubServer {
    private static final int PAGE = 10;         // Constants.PAGESIZE
    private static final long MIN = 60000L, DAY = 86400000L;
    private static final int LONG = 50, SHORT = 51, OPEN = 48, CLOSE = 49;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Map<String, Object> seed;
    private HttpServer http;
    private long seq = 1;

    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();        // token -> user id
    private final Map<String, String> codes = new HashMap<>();         // phone|purpose -> code
    private final Map<String, String> lastCodes = new HashMap<>();     // phone -> last code
    private final Map<Long, Map<String, Object>> accounts = new LinkedHashMap<>();
    private final List<Map<String, Object>> positions = new ArrayList<>();
    private final List<Map<String, Object>> trades = new ArrayList<>();
    private final List<Map<String, Object>> follows = new ArrayList<>();
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private final List<Map<String, Object>> deposits = new ArrayList<>();
    private final List<Map<String, Object>> suggestions = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, double[]> limitCache = new HashMap<>();
    private String replyToken, replyMessage;
    private Long clock;                                                 // set by tests only
    private final Set<String> emptyOnce = new HashSet<>();             // set by tests only

    /** A business error: HTTP 200 with this code and message. */
    private static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    @SuppressWarnings("unchecked")
    private StubServer() {
        InputStream in = StubServer.class.getResourceAsStream("/seed.json");
        if (in == null) throw new IllegalStateException("seed.json is not on the class path");
        seed = (Map<String, Object>) norm(gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
    }

    /** A running server on 127.0.0.1, free port, fresh state from the seed. */
    public static StubServer start() {
        StubServer s = new StubServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.http.createContext("/", s::exchange);
        s.http.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start();
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- for tests

    /** The last code "sent" to that phone, or null. */
    public synchronized String smsCode(String phone) {
        return lastCodes.get(phone);
    }

    /** Registers as the SMS flow would and returns a login token; no beans, no VIP. */
    public synchronized String newUser(String phone, String password) {
        call("/api_user/sendMsgAjax.htm", "phone", phone, "type", "reg");
        call("/api_user/doRegisterAjax.htm", "phone", phone, "password", password, "code", codes.get(phone + "|reg"));
        return replyToken;
    }

    /** The only way an Alipay or WeChat order becomes paid. */
    public synchronized void markPaid(String orderId) {
        Map<String, Object> o = orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("no order " + orderId);
        if (!"1".equals(o.get("state"))) pay(o);
    }

    /** The server's clock stands at this time (ms) until set back with null, the real clock. */
    public synchronized void setClock(Long millis) {
        clock = millis;
    }

    /** The next call of that path is answered "ok" with no data, as a server with none to give. */
    public synchronized void answerEmptyOnce(String path) {
        emptyOnce.add(path);
    }

    private void call(String path, String... kv) {
        Map<String, String> f = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) f.put(kv[i], kv[i + 1]);
        replyToken = null;
        route(path, f);
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if ("GET".equals(ex.getRequestMethod())) {
                serveFile(ex, path);
                return;
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String reply = "/upload/img.htm".equals(path) && type != null && type.startsWith("multipart/")
                    ? upload(type, body) : api(path, form(ex.getRequestURI().getRawQuery(), new String(body, StandardCharsets.UTF_8)));
            send(ex, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized String api(String path, Map<String, String> f) {
        Map<String, Object> r = new LinkedHashMap<>();
        replyToken = null;
        replyMessage = "成功";
        try {
            List<?> data = emptyOnce.remove(path) ? new ArrayList<>() : route(path, f);
            r.put("code", "ok");
            r.put("message", replyMessage);
            r.put("data", data);
            r.put("token", replyToken);
        } catch (Fail e) {
            r.put("code", e.code);
            r.put("message", e.getMessage());
            r.put("data", new ArrayList<>());
        }
        return gson.toJson(r);
    }

    private static Map<String, String> form(String query, String body) {
        Map<String, String> f = new HashMap<>();
        for (String s : ((query == null ? "" : query) + "&" + body).split("&")) {
            int i = s.indexOf('=');
            if (i > 0) {
                try {
                    f.put(URLDecoder.decode(s.substring(0, i), "UTF-8"), URLDecoder.decode(s.substring(i + 1), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return f;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Uploads, generated images, the update package and the pages the app links to. */
    @SuppressWarnings("unchecked")
    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = uploads.get(path);
        }
        Map<String, Object> pages = (Map<String, Object>) seed.get("pages");
        if (bytes != null) {
            send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
        } else if (pages.containsKey(path)) {
            String html = "<html><head><meta charset=\"utf-8\"></head><body>" + pages.get(path) + "</body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/images/")) {
            // placeholder art: one solid square, its colour taken from the name
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            send(ex, 200, "image/png", out.toByteArray());
        } else if (find(seedList("versions"), "filePath", path) != null) {
            // The package is not a real one: it is 16 KB of bytes seeded by the path, the same
            // bytes each time, which Android's package installer would not accept as an APK.
            byte[] apk = new byte[16384];
            new Random(path.hashCode()).nextBytes(apk);
            send(ex, 200, "application/vnd.android.package-archive", apk);
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** /upload/img.htm: part "file", stored and served back at the returned url. */
    private synchronized String upload(String type, byte[] body) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int name = text.indexOf("name=\"file\"");
        int start = text.indexOf("\r\n\r\n", Math.max(name, 0)) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        if (name < 0 || start < 4 || end < 0 || end == start) return gson.toJson(m("code", "error", "message", "没有上传文件"));
        String head = text.substring(name, start).toLowerCase(Locale.ROOT);
        String url = "/uploads/" + next() + (head.contains(".png") || head.contains("image/png") ? ".png" : ".jpg");
        uploads.put(url, Arrays.copyOfRange(body, start, end));
        return gson.toJson(m("code", "ok", "message", "上传成功", "url", url));
    }

    // ---------------------------------------------------------------- routes

    private List<?> route(String path, Map<String, String> f) {
        Map<String, Object> u = user(f.get("token"));
        switch (path) {
            // people
            case "/api_user/sendMsgAjax.htm": return sendMessage(f);
            case "/api_user/doRegisterAjax.htm": return register(f);
            case "/api_user/doLoginAjax.htm": {
                Map<String, Object> x = byPhone(f.get("phone"));
                if (x == null || !x.get("password").equals(f.get("password"))) throw fail("手机号或密码错误");
                return signIn(x);
            }
            case "/api_user/auth.htm": {
                for (Map<String, Object> x : users.values())
                    for (String k : new String[]{"unionId", "uid", "openId"})
                        if (!blank(f.get(k)) && f.get(k).equals(x.get(k))) return signIn(x);
                throw fail("该账号尚未绑定手机号，请先注册");
            }
            case "/api_user/changePasswordAjax.htm":
                need(u);
                if (!u.get("password").equals(f.get("password"))) throw fail("原密码错误");
                u.put("password", password(f.get("newPassword")));
                return list();
            case "/api_user/doPassWordAjax.htm": {
                Map<String, Object> x = byPhone(f.get("phone"));
                if (x == null) throw fail("该手机号未注册");
                checkCode(f.get("phone"), "pwd", f.get("code"));
                x.put("password", password(f.get("password")));
                return list();
            }
            case "/api_user/changePhoneAjax.htm":
                need(u);
                if (byPhone(f.get("phone")) != null) throw fail("该手机号已注册");
                if (blank(f.get("code")) || !f.get("code").equals(lastCodes.get(f.get("phone")))) throw fail("验证码错误");
                lastCodes.remove(f.get("phone"));
                u.put("phone", f.get("phone"));
                return list();
            case "/api_user/updateToken.htm":
                need(u).put("deviceToken", f.get("deviceToken"));
                u.put("plateform", f.get("plateform"));
                return list();
            case "/api/getUserInfoNew.htm": return list(userView(need(u)));
            case "/api/updUserInfo.htm":
                need(u);
                for (String k : new String[]{"pic", "name", "birthday"}) if (f.get(k) != null) u.put(k, f.get(k));
                if (f.get("sex") != null) u.put("sex", (int) num(f.get("sex"), "性别"));
                return list();
            case "/api/getQuestions.htm": return seedList("questions");
            case "/api/eval.htm": return eval(need(u), f);
            case "/api/addUserSuggest.htm":
                need(u);
                if (blank(f.get("message"))) throw fail("请输入反馈内容");
                suggestions.add(m("userId", u.get("id"), "message", f.get("message"), "time", fmt("yyyy-MM-dd HH:mm:ss", now())));
                return list();
            case "/api/checkVersion.htm": {
                List<Map<String, Object>> v = new ArrayList<>(seedList("versions"));
                v.sort(Comparator.comparingDouble(x -> dbl(x.get("versionCode"))));
                return list(v.get(v.size() - 1));
            }
            // trading accounts
            case "/api/getBroker.htm": return seedList("brokers");
            case "/api/addUserAccount.htm": return addAccount(need(u), f);
            case "/api/accounts.htm": {
                need(u);
                List<Object> r = new ArrayList<>();
                for (Map<String, Object> a : accounts.values())
                    if (a.get("userId").equals(u.get("id")) && (f.get("isTrade") == null || a.get("isTrade").equals("1".equals(f.get("isTrade")))))
                        r.add(accountView(a));
                return r;
            }
            case "/api/changeAccount.htm":
                own(u, f.get("id")).put("password", nonBlank(f.get("password"), "请输入交易密码"));
                return list();
            case "/api/deleteAccount.htm": {
                Map<String, Object> a = own(u, f.get("id"));
                accounts.remove(lng(a.get("id")));
                positions.removeIf(p -> p.get("accountId").equals(a.get("id")));
                for (Map<String, Object> q : follows)
                    if (q.get("accountId").equals(a.get("id")) && Boolean.TRUE.equals(q.get("active"))) q.put("active", false);
                return list();
            }
            // market
            case "/api/getExchange.htm": return seedList("exchanges");
            case "/api/mdlist.htm": return mdList(f);
            case "/api/getMarketData.htm": return list(market(inst(f.get("instrumentId")), now()));
            case "/api/kline.htm": return kline(inst(f.get("instrumentId")), f.get("type"));
            case "/api/getPics.htm": {
                List<Object> r = new ArrayList<>();
                for (Map<String, Object> p : seedList("pics"))   // the app opens link as it comes: a whole URL
                    if (p.get("type").equals(f.get("type"))) { Map<String, Object> q = strip(p); q.put("link", baseUrl() + p.get("link")); r.add(q); }
                return r;
            }
            // trading
            case "/api/tradeOpen.htm": return tradeOpen(need(u), f);
            case "/api/tradeClose.htm": return tradeClose(need(u), f);
            case "/api/userPositions.htm": {
                Map<String, Object> a = own(u, f.get("accountId"));
                triggerStops(a);
                List<Object> r = new ArrayList<>();
                for (Map<String, Object> p : positions) if (p.get("accountId").equals(a.get("id"))) r.add(posiView(p));
                return r;
            }
            case "/api/userTrades.htm": {
                Map<String, Object> a = own(u, f.get("accountId"));
                triggerStops(a);
                String day = f.get("tradingDay");
                List<Object> r = new ArrayList<>();
                for (Map<String, Object> t : trades)
                    if (t.get("accountId").equals(a.get("id")) && ("0".equals(day) || blank(day) || day.equals(t.get("tradingDay"))))
                        r.add(0, tradeView(t));
                return r;
            }
            // strategies
            case "/api/quantlist.htm": return quantList(u, f);
            case "/api/quantView.htm": return list(quantDetail(quant(f.get("id"))));
            case "/api/getTrade.htm": return quantTrades(quant(f.get("id")), f.get("tradingDay"));
            case "/api/getNowTrade.htm":
                vipOnly(u);
                return quantTrades(quant(f.get("id")), fmt("yyyyMMdd", now()));
            case "/api/getPosi.htm": {
                vipOnly(u);
                List<Object> r = new ArrayList<>();
                for (Map<String, Object> p : quantPositions(quant(f.get("id")))) r.add(posiView(p));
                return r;
            }
            case "/api/getUserQuant.htm": return userQuant(need(u), f);
            case "/api/createUserQuantNew.htm": return follow(need(u), f);
            case "/api/delUserQuant.htm": {
                need(u);
                Map<String, Object> q = find(follows, "id", lng(f.get("id")));
                if (q == null || !q.get("userId").equals(u.get("id")) || !Boolean.TRUE.equals(q.get("active")))
                    throw fail("没有该跟随");
                q.put("active", false);
                return list();
            }
            case "/api/getUserQuantList.htm": return followList(need(u), true, f);
            case "/api/getUserHisQuantList.htm": return followList(need(u), false, f);
            case "/api/findIsBuy.htm":
                need(u);
                quant(f.get("quantId"));
                return list();  // strategies are followed, never bought, so no order exists
            // money
            case "/api/addDeposit.htm": return addDeposit(need(u), f);
            case "/api/depositList.htm": {
                need(u);
                List<Object> r = new ArrayList<>();
                for (Map<String, Object> d : deposits) if (d.get("userId").equals(u.get("id"))) r.add(0, strip(d, "userId", "accountId"));
                return r;
            }
            case "/api/vipList.htm": return seedList("vips");
            case "/api/createOrder.htm": return createOrder(need(u), f);
            case "/mfc_charge/getOrderInfo.htm": {
                Map<String, Object> o = order(need(u), f.get("orderId"), "ZFB");
                // This order string carries the placeholder sign "unsigned", whereas Alipay's app
                // payment accepts only an order string signed with the merchant's key.
                return list(m("orderInfo", "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + o.get("id")
                        + "&total_amount=" + o.get("amount") + "&sign=unsigned"));
            }
            case "/mfc_charge/getPayData.htm": {
                Map<String, Object> o = order(need(u), f.get("id"), "WX");
                // The prepayid here is made from the order id and sign is a placeholder. WeChat
                // Pay issues a real prepay id through its unified order call and checks the
                // signature over these fields.
                return list(m("appid", "stub-wx-app", "partnerid", "stub-partner", "prepayid", "wx" + o.get("id"),
                        "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", String.valueOf(now() / 1000),
                        "packagestr", "Sign=WXPay", "sign", "unsigned"));
            }
            // articles
            case "/api/getHelpType.htm": return seedList("helpTypes");
            case "/api/getHelp.htm": return help(f);
            default:
                throw fail("接口不存在: " + path);
        }
    }

    // ---------------------------------------------------------------- people

    private List<?> sendMessage(Map<String, String> f) {
        String phone = f.get("phone"), purpose = f.get("type");
        if (phone == null || !phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        boolean known = byPhone(phone) != null;
        if ("reg".equals(purpose) && known) throw fail("该手机号已注册");
        if ("pwd".equals(purpose) && !known) throw fail("该手机号未注册");
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(phone + "|" + purpose, code);
        lastCodes.put(phone, code);
        System.out.println("[stub server] SMS to " + phone + " (" + purpose + "): " + code);
        return list();
    }

    private void checkCode(String phone, String purpose, String code) {
        if (blank(code) || !code.equals(codes.get(phone + "|" + purpose))) throw fail("验证码错误");
        codes.remove(phone + "|" + purpose);
    }

    private List<?> register(Map<String, String> f) {
        String phone = f.get("phone");
        if (phone == null || !phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        if (byPhone(phone) != null) throw fail("该手机号已注册");
        String pwd = password(f.get("password"));
        for (String k : new String[]{"unionId", "uid", "openId"})
            if (!blank(f.get(k)) && find(new ArrayList<>(users.values()), k, f.get(k)) != null) throw fail("该第三方账号已绑定其他手机号");
        checkCode(phone, "reg", f.get("code"));
        String id = String.valueOf(10000 + users.size() + 1);
        Map<String, Object> u = m("id", id, "phone", phone, "password", pwd, "name", "用户" + phone.substring(7), "pic", "",
                "sex", 0, "birthday", "", "beans", "0", "idType", "", "idNo", "", "recNo", f.get("recNo"));
        for (String k : new String[]{"unionId", "uid", "openId"}) if (!blank(f.get(k))) u.put(k, f.get(k));
        users.put(id, u);
        return signIn(u);
    }

    private List<?> signIn(Map<String, Object> u) {
        replyToken = UUID.randomUUID().toString().replace("-", "");
        tokens.put(replyToken, (String) u.get("id"));
        return list(userView(u));
    }

    private static String password(String p) {
        if (p == null || p.length() < 6) throw fail("密码至少6位");
        return p;
    }

    private Map<String, Object> byPhone(String phone) {
        return find(new ArrayList<>(users.values()), "phone", phone);
    }

    private Map<String, Object> user(String token) {
        return token == null ? null : users.get(tokens.get(token));
    }

    private static Map<String, Object> need(Map<String, Object> u) {
        if (u == null) throw new Fail("login", "请先登录");
        return u;
    }

    private Map<String, Object> vip(Map<String, Object> u) {
        return u != null && u.get("vipId") != null && lng(u.get("vipExpireAt")) > now() ? find(seedList("vips"), "id", u.get("vipId")) : null;
    }

    private void vipOnly(Map<String, Object> u) {
        if (vip(need(u)) == null) throw fail("该功能仅限会员使用");
    }

    private Map<String, Object> userView(Map<String, Object> u) {
        Map<String, Object> v = strip(u, "unionId", "uid", "openId", "recNo", "deviceToken", "plateform", "vipId", "vipExpireAt");
        Map<String, Object> level = vip(u);
        v.put("type", level != null ? 1 : 0);
        v.put("vip", level);
        v.put("vipExpire", u.get("vipExpireAt") == null ? "" : fmt("yyyy-MM-dd HH:mm:ss", lng(u.get("vipExpireAt"))));
        return v;
    }

    private List<?> eval(Map<String, Object> u, Map<String, String> f) {
        List<Map<String, Object>> qs = seedList("questions");
        String options = f.get("options") == null ? "" : f.get("options");
        if (options.length() != qs.size()) throw fail("请回答所有题目");
        int score = 0;
        for (int i = 0; i < qs.size(); i++) {
            Map<String, Object> item = find((List<Map<String, Object>>) qs.get(i).get("items"), "value", options.substring(i, i + 1));
            if (item == null) throw fail("第" + (i + 1) + "题的答案无效");
            score += (int) num((String) item.get("score"), "分数");
        }
        Map<String, Object> type = null;
        for (Map<String, Object> t : seedList("riskTypes")) if (type == null && score <= dbl(t.get("maxScore"))) type = t;
        if (type == null) type = seedList("riskTypes").get(seedList("riskTypes").size() - 1);
        u.put("evalType", type.get("evalType"));
        for (String k : new String[]{"name", "idType", "idNo"}) if (!blank(f.get(k))) u.put(k, f.get(k));
        return list(m("typeName", type.get("typeName"), "typeDesc", type.get("typeDesc")));
    }

    // ---------------------------------------------------------------- trading accounts

    private List<?> addAccount(Map<String, Object> u, Map<String, String> f) {
        Map<String, Object> broker = find(seedList("brokers"), "id", lng(f.get("brokerId")));
        if (broker == null) throw fail("请选择经纪商");
        String code = nonBlank(f.get("investorCode"), "请输入资金账号");
        nonBlank(f.get("password"), "请输入交易密码");
        if (!"0".equals(f.get("isTrade")) && !"1".equals(f.get("isTrade"))) throw fail("请选择账户类型");
        for (Map<String, Object> a : accounts.values())
            if (a.get("traderCode").equals(code) && a.get("brokerId").equals(broker.get("id"))) throw fail("该账户已添加");
        long id = next();
        accounts.put(id, m("id", id, "traderId", (int) id, "traderCode", code, "tradeBroker", broker.get("brokerName"),
                "createTime", fmt("yyyy-MM-dd HH:mm:ss", now()), "status", 6,
                "traderType", broker.containsKey("traderType") ? broker.get("traderType") : "0",
                "isTrade", "1".equals(f.get("isTrade")), "userId", u.get("id"), "brokerId", broker.get("id"),
                "password", f.get("password"), "cash", dbl(seed.get("accountBalance")), "closeProfit", 0.0));
        return list();
    }

    private Map<String, Object> own(Map<String, Object> u, String id) {
        need(u);
        Map<String, Object> a = blank(id) ? null : accounts.get((long) num(id, "账户"));
        if (a == null || !a.get("userId").equals(u.get("id"))) throw fail("账户不存在");
        return a;
    }

    /** Available funds = cash - margin; floating profit at the current quote; stop levels checked first. */
    private Map<String, Object> accountView(Map<String, Object> a) {
        triggerStops(a);
        double margin = 0, floating = 0;
        for (Map<String, Object> p : positions)
            if (p.get("accountId").equals(a.get("id"))) {
                margin += dbl(p.get("margin"));
                floating += profit(p, dbl(market(inst(p.get("instrumentId")), now()).get("lastPrice")), (int) dbl(p.get("volume")));
            }
        Map<String, Object> v = strip(a, "userId", "brokerId", "password", "cash");
        v.put("balance", money(dbl(a.get("cash")) - margin));
        v.put("posiProfit", money(floating));
        v.put("closeProfit", money(dbl(a.get("closeProfit"))));
        return v;
    }

    // ---------------------------------------------------------------- market

    private Map<String, Object> inst(Object id) {
        Map<String, Object> in = find(seedList("instruments"), "instrumentId", id);
        if (in == null) throw fail("合约不存在");
        return in;
    }

    private List<?> mdList(Map<String, String> f) {
        String key = f.get("productId") != null ? "productId" : "exchangeId";
        if (f.get(key) == null) throw fail("请选择品种或交易所");
        List<Object> r = new ArrayList<>();
        long t = now();
        for (Map<String, Object> in : seedList("instruments"))
            if (in.get(key).equals(f.get(key))) {
                Map<String, Object> mk = market(in, t);
                double last = dbl(mk.get("lastPrice")), pre = dbl(mk.get("closePrice"));
                r.add(m("instrumentId", in.get("instrumentId"), "productId", in.get("productId"), "lastPrice", plain(last),
                        "vol", mk.get("vol"), "rate", (last - pre) / pre, "tradingDay", Integer.parseInt(fmt("yyyyMMdd", t)),
                        "updateTime", fmt("HH:mm:ss", t)));
            }
        return r;
    }

    /** The raw price path: slow, daily and fast waves around the base, on the price step. */
    private static double wave(Map<String, Object> in, long t) {
        double ph = (in.get("instrumentId").hashCode() & 0xffff) / 1000.0, mins = t / (double) MIN;
        double x = dbl(in.get("base")) * (1 + 0.03 * Math.sin(2 * Math.PI * mins / (9 * 1440) + ph)
                + 0.015 * Math.sin(2 * Math.PI * mins / 390 + 2 * ph) + 0.006 * Math.sin(2 * Math.PI * mins / 47 + 3 * ph));
        return step(in, x);
    }

    private static double step(Map<String, Object> in, double x) {
        double s = dbl(in.get("priceStep"));
        return Math.round(Math.round(x / s) * s * 10000) / 10000.0;
    }

    /** {preSettlement, highLimit, lowLimit} of the day that starts at d0. */
    private double[] limits(Map<String, Object> in, long d0) {
        String key = in.get("instrumentId") + "|" + d0;
        double[] l = limitCache.get(key);
        if (l == null) {
            double sum = 0;
            for (int h = 0; h < 24; h++) sum += wave(in, d0 - DAY + h * 3600000L);
            double pre = step(in, sum / 24), rate = dbl(in.get("limitRate"));
            limitCache.put(key, l = new double[]{pre, step(in, pre * (1 + rate)), step(in, pre * (1 - rate))});
        }
        return l;
    }

    /** The traded price at t: the wave, kept within that day's limit prices. */
    private double price(Map<String, Object> in, long t) {
        double[] l = limits(in, dayStart(t));
        return Math.max(l[2], Math.min(l[1], wave(in, t)));
    }

    private static int minuteVol(Map<String, Object> in, long t) {
        long h = (t / MIN) * 0x9E3779B97F4A7C15L + in.get("instrumentId").hashCode();
        h ^= h >>> 29;
        return 5 + (int) ((h & 0x7fffffff) % 80);
    }

    /** GmMarket of the instrument at t, built from the minutes of its day so far; closePrice (昨收) is yesterday's 15:00 price. */
    private Map<String, Object> market(Map<String, Object> in, long t) {
        long d0 = dayStart(t);
        double[] l = limits(in, d0);
        double mult = dbl(in.get("multiplier")), high = 0, low = Double.MAX_VALUE, turnover = 0;
        int vol = 0;
        for (long x = d0; x <= t; x += MIN) {
            double p = price(in, x);
            int v = minuteVol(in, x);
            high = Math.max(high, p);
            low = Math.min(low, p);
            vol += v;
            turnover += p * v * mult;
        }
        double last = price(in, t), s = dbl(in.get("priceStep"));
        int depth = minuteVol(in, t + 7 * MIN);
        return m("instrumentId", in.get("instrumentId"), "lastPrice", last, "bidPrice", last, "askPrice", step(in, last + s),
                "bidVolume", (double) depth, "askVolume", (double) minuteVol(in, t + 13 * MIN), "openPrice", price(in, d0),
                "highPrice", high, "lowPrice", low, "closePrice", price(in, d0 - 9 * 3600000L), "settlementPrice", step(in, turnover / vol / mult),
                "preSettlementPrice", l[0], "highLimitPrice", l[1], "lowLimitPrice", l[2], "priceStep", s,
                "turnover", Math.round(turnover), "vol", vol, "position", 150000 + (int) ((t - d0) / MIN) * 3,
                "prePosition", 150000 + depth * 100, "updateTime", fmt("HH:mm:ss", t));
    }

    /** Bars: "0" today's minutes (the last four hours of today), "1"/"2"/"3" 1/5/15-minute, "4" daily. */
    private List<?> kline(Map<String, Object> in, String type) {
        long t = now();
        List<Object> r = new ArrayList<>();
        if ("4".equals(type)) {
            for (int i = 59; i >= 0; i--) {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(dayStart(t));
                c.add(Calendar.DAY_OF_MONTH, -i);
                long s = c.getTimeInMillis();
                c.add(Calendar.DAY_OF_MONTH, 1);
                r.add(bar(in, s, Math.min(c.getTimeInMillis(), t + 1), 10 * MIN));
            }
            return r;
        }
        int minutes = "1".equals(type) || "0".equals(type) ? 1 : "2".equals(type) ? 5 : "3".equals(type) ? 15 : 0;
        if (minutes == 0) throw fail("K线类型错误");
        long p = minutes * MIN, end = t / p * p;
        long start = "0".equals(type) ? Math.max(dayStart(t), end - 239 * MIN) : end - 119 * p;
        for (long s = start; s <= end; s += p) r.add(bar(in, s, Math.min(s + p, t + 1), Math.max(10000, p / 30)));
        return r;
    }

    /** One bar over [from, to), sampled every sample ms; its close is the price at to - 1. */
    private Map<String, Object> bar(Map<String, Object> in, long from, long to, long sample) {
        double open = price(in, from), close = price(in, to - 1), high = Math.max(open, close), low = Math.min(open, close), vol = 0;
        for (long x = from; x < to; x += sample) {
            double p = price(in, x);
            high = Math.max(high, p);
            low = Math.min(low, p);
            vol += minuteVol(in, x) * (double) sample / MIN;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(from);
        String time = fmt("yyyyMMdd", from) + "_" + c.get(Calendar.HOUR_OF_DAY) + String.format(Locale.ROOT, "%02d", c.get(Calendar.MINUTE));
        return m("openPrice", open, "closePrice", close, "highPrice", high, "lowPrice", low, "vol", Math.round(vol), "time", time);
    }

    // ---------------------------------------------------------------- trading

    private Map<String, Object> tradingAccount(Map<String, Object> u, String id) {
        Map<String, Object> a = own(u, id);
        if (!Boolean.TRUE.equals(a.get("isTrade"))) throw fail("请选择交易账户");
        return a;
    }

    private int volume(String v) {
        double x = num(v, "手数");
        if (x < 1 || x != Math.rint(x)) throw fail("手数必须为正整数");
        return (int) x;
    }

    /**
     * Market orders fill at the quote (buy at ask, sell at bid). Limit orders, within the limit prices,
     * fill at once: at the quote when it is better, else at their own price (no order book here).
     */
    private double fill(Map<String, Object> in, Map<String, String> f, boolean buy) {
        Map<String, Object> mk = market(in, now());
        double quote = dbl(mk.get(buy ? "askPrice" : "bidPrice"));
        if ("0".equals(f.get("priceType"))) return quote;
        if (!"1".equals(f.get("priceType"))) throw fail("价格类型错误");
        double p = num(f.get("price"), "价格");
        if (p > dbl(mk.get("highLimitPrice")) || p < dbl(mk.get("lowLimitPrice"))) throw fail("价格超出涨跌停范围");
        return buy ? Math.min(step(in, p), quote) : Math.max(step(in, p), quote);
    }

    private List<?> tradeOpen(Map<String, Object> u, Map<String, String> f) {
        Map<String, Object> a = tradingAccount(u, f.get("accountId"));
        Map<String, Object> in = inst(f.get("instrumentId"));
        if (!"0".equals(f.get("direction")) && !"1".equals(f.get("direction"))) throw fail("方向错误");
        boolean isLong = "0".equals(f.get("direction"));
        int vol = volume(f.get("volume"));
        double price = fill(in, f, isLong);
        double tp = blank(f.get("highLimitPrice")) ? 0 : num(f.get("highLimitPrice"), "止盈价");
        double sl = blank(f.get("lowLimitPrice")) ? 0 : num(f.get("lowLimitPrice"), "止损价");
        if (tp > 0 && (isLong ? tp <= price : tp >= price) || sl > 0 && (isLong ? sl >= price : sl <= price))
            throw fail("止盈止损价格不合理");
        double margin = price * vol * dbl(in.get("multiplier")) * dbl(in.get("marginRate"));
        if (margin > Double.parseDouble((String) accountView(a).get("balance"))) throw fail("可用资金不足");
        int dir = isLong ? LONG : SHORT;
        Map<String, Object> p = null;
        for (Map<String, Object> x : positions)
            if (x.get("accountId").equals(a.get("id")) && x.get("instrumentId").equals(in.get("instrumentId")) && (int) dbl(x.get("direction")) == dir) p = x;
        if (p == null) {
            positions.add(p = m("accountId", a.get("id"), "instrumentId", in.get("instrumentId"), "direction", dir, "volume", 0,
                    "positionCost", 0.0, "margin", 0.0, "highLimitPrice", 0.0, "lowLimitPrice", 0.0));
        }
        int held = (int) dbl(p.get("volume"));
        p.put("positionCost", (dbl(p.get("positionCost")) * held + price * vol) / (held + vol));
        p.put("volume", held + vol);
        p.put("margin", dbl(p.get("margin")) + margin);
        if (f.containsKey("highLimitPrice")) p.put("highLimitPrice", tp);   // not sent (traderType "2"): kept
        if (f.containsKey("lowLimitPrice")) p.put("lowLimitPrice", sl);
        addTrade(a, in, dir, OPEN, vol, price, 0);
        replyMessage = "下单成功";
        return list();
    }

    private List<?> tradeClose(Map<String, Object> u, Map<String, String> f) {
        Map<String, Object> a = tradingAccount(u, f.get("accountId"));
        Map<String, Object> in = inst(f.get("instrumentId"));
        triggerStops(a);
        int dir = (int) num(f.get("direction"), "方向");
        Map<String, Object> p = null;
        for (Map<String, Object> x : positions)
            if (x.get("accountId").equals(a.get("id")) && x.get("instrumentId").equals(in.get("instrumentId")) && (int) dbl(x.get("direction")) == dir) p = x;
        if (p == null) throw fail("没有该持仓");
        int vol = volume(f.get("volume"));
        if (vol > (int) dbl(p.get("volume"))) throw fail("平仓手数超过持仓");
        close(a, p, vol, fill(in, f, dir != LONG));
        replyMessage = "平仓成功";
        return list();
    }

    /** Closes vol of the position at price: realises the profit, frees its share of the margin. */
    private void close(Map<String, Object> a, Map<String, Object> p, int vol, double price) {
        Map<String, Object> in = inst(p.get("instrumentId"));
        int held = (int) dbl(p.get("volume"));
        double profit = profit(p, price, vol);
        a.put("cash", dbl(a.get("cash")) + profit);
        a.put("closeProfit", dbl(a.get("closeProfit")) + profit);
        p.put("margin", dbl(p.get("margin")) * (held - vol) / held);
        p.put("volume", held - vol);
        if (held == vol) positions.remove(p);
        addTrade(a, in, (int) dbl(p.get("direction")), CLOSE, vol, price, profit);
    }

    private double profit(Map<String, Object> p, double price, int vol) {
        double sign = (int) dbl(p.get("direction")) == LONG ? 1 : -1;
        return Math.round(sign * (price - dbl(p.get("positionCost"))) * vol * dbl(inst(p.get("instrumentId")).get("multiplier")) * 100) / 100.0;
    }

    /** Take-profit (highLimitPrice) and stop-loss (lowLimitPrice) close the whole position at the quote once reached. */
    private void triggerStops(Map<String, Object> a) {
        for (Map<String, Object> p : new ArrayList<>(positions)) {
            if (!p.get("accountId").equals(a.get("id"))) continue;
            boolean isLong = (int) dbl(p.get("direction")) == LONG;
            Map<String, Object> mk = market(inst(p.get("instrumentId")), now());
            double q = dbl(mk.get(isLong ? "bidPrice" : "askPrice")), tp = dbl(p.get("highLimitPrice")), sl = dbl(p.get("lowLimitPrice"));
            if (tp > 0 && (isLong ? q >= tp : q <= tp) || sl > 0 && (isLong ? q <= sl : q >= sl))
                close(a, p, (int) dbl(p.get("volume")), q);
        }
    }

    private void addTrade(Map<String, Object> a, Map<String, Object> in, int dir, int offset, int vol, double price, double profit) {
        long t = now();
        trades.add(m("accountId", a.get("id"), "tradingDay", fmt("yyyyMMdd", t), "instrumentId", in.get("instrumentId"),
                "tradeTime", fmt("yyyy-MM-dd HH:mm:ss", t), "direction", dir, "offsetFlag", offset, "volume", vol,
                "price", price, "closeProfit", profit));
    }

    private static Map<String, Object> posiView(Map<String, Object> p) {
        Map<String, Object> v = strip(p, "accountId");
        v.put("positionCost", Math.round(dbl(p.get("positionCost")) * 100) / 100.0);
        v.put("margin", Math.round(dbl(p.get("margin")) * 100) / 100.0);
        return v;
    }

    private static Map<String, Object> tradeView(Map<String, Object> t) {
        return strip(t, "accountId", "tradingDay");
    }

    // ---------------------------------------------------------------- strategies

    private Map<String, Object> quant(String id) {
        Map<String, Object> q = blank(id) ? null : find(seedList("strategies"), "id", (long) num(id, "策略"));
        if (q == null) throw fail("策略不存在");
        return q;
    }

    private Map<String, Object> quantView(Map<String, Object> q, Map<String, Object> u) {
        Map<String, Object> v = strip(q, "capital", "volume");
        int followers = 0, multi = 0;
        for (Map<String, Object> x : follows)
            if (Boolean.TRUE.equals(x.get("active")) && x.get("quantId").equals(q.get("id"))) {
                followers++;
                if (u != null && x.get("userId").equals(u.get("id"))) multi = Math.max(multi, (int) dbl(x.get("multiple")));
            }
        v.put("followCount", (int) dbl(q.get("followCount")) + followers);
        v.put("focusMulti", multi);
        return v;
    }

    private List<?> quantList(Map<String, Object> u, Map<String, String> f) {
        String name = f.get("name") == null ? "" : f.get("name").trim(), inst = f.get("instrumentId");
        String[] ranges = {"benefitRate", "yearRate", "portion", "benefit"};
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> q : seedList("strategies")) {
            boolean in = ((String) q.get("name")).contains(name)
                    && (blank(inst) || inst.equals(q.get("instrumentId")) || inst.equals(inst(q.get("instrumentId")).get("productId")));
            for (String k : ranges) {     // bounds in the units of the fields as sent back
                if (f.get(k + "Begin") != null && dbl(q.get(k)) < num(f.get(k + "Begin"), "筛选条件")) in = false;
                if (f.get(k + "End") != null && dbl(q.get(k)) > num(f.get(k + "End"), "筛选条件")) in = false;
            }
            if (in) r.add(quantView(q, u));
        }
        final String order = blank(f.get("orderBy")) ? "" : "follow".equals(f.get("orderBy")) ? "followCount" : f.get("orderBy");
        if (!order.isEmpty()) {
            if (!Arrays.asList(ranges).contains(order) && !"followCount".equals(order)) throw fail("排序方式错误");
            r.sort((x, y) -> Double.compare(dbl(y.get(order)), dbl(x.get(order))));
        }
        return page(r, f.get("pageNo"));
    }

    /** The last 22 weekdays before today, oldest first, as yyyyMMdd. */
    private List<String> seriesDays() {
        List<String> days = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayStart(now()));
        while (days.size() < 22) {
            c.add(Calendar.DAY_OF_MONTH, -1);
            int w = c.get(Calendar.DAY_OF_WEEK);
            if (w != Calendar.SATURDAY && w != Calendar.SUNDAY) days.add(0, fmt("yyyyMMdd", c.getTimeInMillis()));
        }
        return days;
    }

    private Map<String, Object> quantDetail(Map<String, Object> q) {
        Map<String, Object> v = quantView(q, null);
        double capital = dbl(q.get("capital")), sum = 0, maxLoss = 0, mean = 0, var = 0;
        int count = 0, wins = 0, losses = 0;
        List<String> days = seriesDays();
        List<Double> net = new ArrayList<>(), balance = new ArrayList<>(), dayProfit = new ArrayList<>(),
                sumProfit = new ArrayList<>(), risk = new ArrayList<>();
        for (String day : days) {
            double dp = 0, used = 0;
            for (Map<String, Object> t : quantDay(q, day, Long.MAX_VALUE)) {
                double pr = dbl(t.get("closeProfit"));
                if ((int) dbl(t.get("offsetFlag")) == CLOSE) {
                    count++;
                    if (pr > 0) wins++;
                    if (pr < 0) losses++;
                    maxLoss = Math.max(maxLoss, -pr / capital);
                } else {
                    Map<String, Object> in = inst(t.get("instrumentId"));
                    used = Math.max(used, dbl(t.get("price")) * dbl(t.get("volume")) * dbl(in.get("multiplier")) * dbl(in.get("marginRate")));
                }
                dp += pr;
            }
            sum += dp;
            dayProfit.add(round2(dp));
            sumProfit.add(round2(sum));
            balance.add(round2(capital + sum));
            net.add(Math.round((capital + sum) / capital * 10000) / 10000.0);
            risk.add(Math.round(used / (capital + sum) * 10000) / 10000.0);
            mean += dp / capital / days.size();
        }
        for (double dp : dayProfit) var += Math.pow(dp / capital - mean, 2) / days.size();
        v.put("time", days);
        v.put("netArray", net);
        v.put("balanceArray", balance);
        v.put("dayProfitArray", dayProfit);
        v.put("sumProfitArray", sumProfit);
        v.put("riskArray", risk);
        v.put("tradeCount", count);
        v.put("profitCount", wins);
        v.put("lossCount", losses);
        v.put("maxLoss", Math.round(maxLoss * 10000) / 10000.0);
        v.put("sharprate", var == 0 ? 0 : Math.round(mean / Math.sqrt(var) * 10000) / 10000.0);
        return v;
    }

    /**
     * The strategy's trades of a day (yyyyMMdd) up to the time until: one to three round trips on
     * its instrument between 9:00 and 15:00, drawn from the strategy and the day, at the day's prices.
     */
    private List<Map<String, Object>> quantDay(Map<String, Object> q, String day, long until) {
        List<Map<String, Object>> r = new ArrayList<>();
        long d0;
        try {
            d0 = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).parse(day).getTime();
        } catch (java.text.ParseException e) {
            d0 = -1;
        }
        if (d0 < 0 || !day.matches("\\d{8}")) throw fail("交易日格式错误");
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(d0);
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) return r;
        Map<String, Object> in = inst(q.get("instrumentId"));
        Random rnd = new Random(lng(q.get("id")) * 1000003L + Long.parseLong(day));
        int n = 1 + rnd.nextInt(3), maxVol = (int) dbl(q.get("volume"));
        for (int i = 0; i < n; i++) {
            long open = d0 + (540 + i * 120 + rnd.nextInt(60)) * MIN, close = open + (5 + rnd.nextInt(55)) * MIN;
            int dir = rnd.nextBoolean() ? LONG : SHORT, vol = 1 + rnd.nextInt(maxVol);
            double po = price(in, open), pc = price(in, close);
            double profit = round2((dir == LONG ? 1 : -1) * (pc - po) * vol * dbl(in.get("multiplier")));
            if (open <= until) r.add(m("instrumentId", in.get("instrumentId"), "tradeTime", fmt("yyyy-MM-dd HH:mm:ss", open),
                    "direction", dir, "offsetFlag", OPEN, "volume", vol, "price", po, "closeProfit", 0.0, "closeAt", close));
            if (close <= until) r.add(m("instrumentId", in.get("instrumentId"), "tradeTime", fmt("yyyy-MM-dd HH:mm:ss", close),
                    "direction", dir, "offsetFlag", CLOSE, "volume", vol, "price", pc, "closeProfit", profit, "closeAt", close));
        }
        return r;
    }

    private List<?> quantTrades(Map<String, Object> q, String day) {
        if (blank(day)) throw fail("请选择交易日");
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> t : quantDay(q, day, now())) r.add(strip(t, "closeAt"));
        return r;
    }

    /** Positions of the strategy now: today's round trips opened and not yet closed. */
    private List<Map<String, Object>> quantPositions(Map<String, Object> q) {
        List<Map<String, Object>> r = new ArrayList<>();
        Map<String, Object> in = inst(q.get("instrumentId"));
        for (Map<String, Object> t : quantDay(q, fmt("yyyyMMdd", now()), now()))
            if ((int) dbl(t.get("offsetFlag")) == OPEN && lng(t.get("closeAt")) > now()) {
                double margin = dbl(t.get("price")) * dbl(t.get("volume")) * dbl(in.get("multiplier")) * dbl(in.get("marginRate"));
                r.add(m("instrumentId", t.get("instrumentId"), "direction", t.get("direction"), "volume", t.get("volume"),
                        "positionCost", t.get("price"), "margin", margin, "highLimitPrice", 0.0, "lowLimitPrice", 0.0));
            }
        return r;
    }

    private Map<String, Object> activeFollow(Map<String, Object> u, Object quantId, Object accountId) {
        for (Map<String, Object> x : follows)
            if (Boolean.TRUE.equals(x.get("active")) && x.get("userId").equals(u.get("id")) && x.get("quantId").equals(quantId)
                    && x.get("accountId").equals(accountId)) return x;
        return null;
    }

    private List<?> userQuant(Map<String, Object> u, Map<String, String> f) {
        Map<String, Object> q = quant(f.get("quantId")), a = own(u, f.get("userAccountId"));
        Map<String, Object> x = activeFollow(u, q.get("id"), a.get("id"));
        List<Object> signals = new ArrayList<>();
        if (x != null) {
            int multiple = (int) dbl(x.get("multiple"));
            boolean forward = (int) dbl(x.get("direction")) == 1;
            for (Map<String, Object> p : quantPositions(q)) {
                int dir = (int) dbl(p.get("direction"));
                signals.add(m("instrument", p.get("instrumentId"), "direction", forward ? dir : dir == LONG ? SHORT : LONG,
                        "offsetFlag", OPEN, "signalVolume", p.get("volume"), "actionVolume", (int) dbl(p.get("volume")) * multiple));
            }
        }
        return list(m("id", x == null ? 0 : x.get("id"), "followed", x != null, "status", a.get("status"),
                "direction", x == null ? 1 : x.get("direction"), "multiple", x == null ? 1 : x.get("multiple"), "signals", signals));
    }

    /** Follows within the user's limit: the VIP level's quantLimit, or the seed's freeQuantLimit without VIP. */
    private List<?> follow(Map<String, Object> u, Map<String, String> f) {
        Map<String, Object> q = quant(f.get("quantId")), a = own(u, f.get("userAccountId"));
        if (Boolean.TRUE.equals(a.get("isTrade"))) throw fail("请选择策略账户");
        int multiple = (int) num(f.get("multiple"), "倍数");
        if (multiple < 1 || multiple > (int) dbl(q.get("followMultiMax"))) throw fail("跟随倍数须在1到" + q.get("followMultiMax") + "之间");
        if (activeFollow(u, q.get("id"), a.get("id")) != null) throw fail("该账户已跟随此策略");
        int active = 0;
        for (Map<String, Object> x : follows) if (Boolean.TRUE.equals(x.get("active")) && x.get("userId").equals(u.get("id"))) active++;
        Map<String, Object> level = vip(u);
        int limit = (int) dbl(level != null ? level.get("quantLimit") : seed.get("freeQuantLimit"));
        if (active >= limit) throw fail(level != null ? "您的会员等级最多跟随" + limit + "个策略" : "非会员最多跟随" + limit + "个策略，请开通会员");
        follows.add(m("id", next(), "userId", u.get("id"), "quantId", q.get("id"), "accountId", a.get("id"), "multiple", multiple,
                "direction", (int) num(f.get("direction"), "方向"), "active", true, "time", now()));
        return list();
    }

    private List<?> followList(Map<String, Object> u, boolean active, Map<String, String> f) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> x : follows)
            if (x.get("userId").equals(u.get("id")) && active == Boolean.TRUE.equals(x.get("active"))) {
                Map<String, Object> v = quantView(quant(String.valueOf(x.get("quantId"))), u);
                Map<String, Object> a = accounts.get(lng(x.get("accountId")));
                v.put("userQuantId", x.get("id"));
                v.put("traderCode", a == null ? "" : a.get("traderCode"));
                if (active) v.put("focusMulti", x.get("multiple"));
                r.add(0, v);
            }
        return page(r, f.get("pageNo"));
    }

    // ---------------------------------------------------------------- money

    private List<?> addDeposit(Map<String, Object> u, Map<String, String> f) {
        Map<String, Object> a = own(u, f.get("accountId"));
        double amount = num(f.get("moneyApplied"), "提现金额");
        if (amount <= 0) throw fail("请输入提现金额");
        double pending = 0;
        for (Map<String, Object> d : deposits)
            if (d.get("accountId").equals(a.get("id")) && "0".equals(d.get("state"))) pending += dbl(d.get("moneyApplied"));
        if (amount + pending > Double.parseDouble((String) accountView(a).get("balance"))) throw fail("可提现金额不足");
        deposits.add(m("userId", u.get("id"), "accountId", a.get("id"), "traderCode", a.get("traderCode"), "moneyApplied", money(amount),
                "bankName", nonBlank(f.get("bankName"), "请输入开户银行"), "bankCard", nonBlank(f.get("bankCard"), "请输入银行卡号"),
                "bankUser", nonBlank(f.get("bankUser"), "请输入开户人"), "state", "0", "moneySucced", "", "remark", "",
                "addTime", fmt("yyyy-MM-dd HH:mm:ss", now())));
        return list();
    }

    /** WX/ZFB orders stay unpaid (markPaid); a TC order pays with beans at once, or fails when they don't cover it. */
    private List<?> createOrder(Map<String, Object> u, Map<String, String> f) {
        String type = f.get("payType");
        if (!Arrays.asList("WX", "ZFB", "TC").contains(type)) throw fail("支付方式错误");
        Map<String, Object> level = find(seedList("vips"), "id", f.get("vipId"));
        if (level == null) throw fail("会员等级不存在");
        int months = (int) num(f.get("months"), "月数");
        if (!((List<?>) seed.get("orderMonths")).contains((long) months)) throw fail("月数错误");
        double amount = dbl(level.get("price")) * months;
        String id = String.valueOf(1000000 + next());
        Map<String, Object> o = m("id", id, "userId", u.get("id"), "payType", type, "vipId", level.get("id"), "months", months,
                "amount", money(amount), "state", "0", "createTime", fmt("yyyy-MM-dd HH:mm:ss", now()));
        if ("TC".equals(type)) {
            double beans = dbl(u.get("beans"));
            if (beans < amount) throw fail("天财豆余额不足");
            u.put("beans", plain(beans - amount));
            pay(o);
        }
        orders.put(id, o);
        return list(strip(o, "userId"));
    }

    private Map<String, Object> order(Map<String, Object> u, String id, String type) {
        Map<String, Object> o = id == null ? null : orders.get(id);
        if (o == null || !o.get("userId").equals(u.get("id")) || !type.equals(o.get("payType"))) throw fail("订单不存在");
        if ("1".equals(o.get("state"))) throw fail("订单已支付");
        return o;
    }

    /** Paid: grants the level for its months, after the current expiry when renewing the same level. */
    private void pay(Map<String, Object> o) {
        o.put("state", "1");
        Map<String, Object> u = users.get(o.get("userId"));
        Calendar c = Calendar.getInstance();
        if (o.get("vipId").equals(u.get("vipId")) && lng(u.get("vipExpireAt")) > now()) c.setTimeInMillis(lng(u.get("vipExpireAt")));
        c.add(Calendar.MONTH, (int) dbl(o.get("months")));
        u.put("vipId", o.get("vipId"));
        u.put("vipExpireAt", c.getTimeInMillis());
    }

    // ---------------------------------------------------------------- articles

    private List<?> help(Map<String, String> f) {
        long id = blank(f.get("id")) ? 0 : (long) num(f.get("id"), "id"), type = blank(f.get("type")) ? 0 : (long) num(f.get("type"), "类型");
        if (id > 0) {
            Map<String, Object> h = find(seedList("helps"), "id", id);
            if (h == null) throw fail("文章不存在");
            h.put("readCount", (long) dbl(h.get("readCount")) + 1);
            // the article's pictures come with whole addresses, as its links do
            Map<String, Object> v = new LinkedHashMap<>(h);
            v.put("content", ((String) h.get("content")).replace("src=\"/", "src=\"" + baseUrl() + "/"));
            return list(v);
        }
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> h : seedList("helps")) if (type == 0 || lng(h.get("type")) == type) r.add(0, h);
        return page(r, f.get("pageNo"));
    }

    // ---------------------------------------------------------------- helpers

    private static Fail fail(String message) {
        return new Fail("error", message);
    }

    private long now() {
        return clock != null ? clock : System.currentTimeMillis();
    }

    private long next() {
        return seq++;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> seedList(String key) {
        return (List<Map<String, Object>>) seed.get(key);
    }

    private static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    private static Map<String, Object> strip(Map<String, Object> src, String... keys) {
        Map<String, Object> r = new LinkedHashMap<>(src);
        for (String k : keys) r.remove(k);
        return r;
    }

    private static Map<String, Object> find(List<Map<String, Object>> items, String key, Object value) {
        for (Map<String, Object> x : items) if (value != null && value.equals(x.get(key))) return x;
        return null;
    }

    private static List<Object> page(List<Map<String, Object>> items, String pageNo) {
        int p = blank(pageNo) ? 1 : Math.max(1, (int) num(pageNo, "页码"));
        return new ArrayList<>(items.subList(Math.min(items.size(), (p - 1) * PAGE), Math.min(items.size(), p * PAGE)));
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String nonBlank(String s, String message) {
        if (blank(s)) throw fail(message);
        return s.trim();
    }

    private static double num(String s, String what) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            throw fail(what + "格式错误");
        }
    }

    private static double dbl(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : o == null ? 0 : Double.parseDouble(o.toString());
    }

    private static long lng(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : o == null ? 0 : (long) num(o.toString(), "编号");
    }

    private static double round2(double x) {
        return Math.round(x * 100) / 100.0;
    }

    private static String money(double x) {
        return String.format(Locale.ROOT, "%.2f", x);
    }

    /** A price as text without a needless ".0" ("3512", "560.42"). */
    private static String plain(double x) {
        return x == Math.rint(x) ? String.valueOf((long) x) : String.valueOf(x);
    }

    private static long dayStart(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static String fmt(String pattern, long t) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date(t));
    }

    /** Gson reads every JSON number as a double: whole numbers become longs, so ids and counts go back out as integers. */
    @SuppressWarnings("unchecked")
    private static Object norm(Object o) {
        if (o instanceof Map) for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) e.setValue(norm(e.getValue()));
        if (o instanceof List) {
            List<Object> l = (List<Object>) o;
            for (int i = 0; i < l.size(); i++) l.set(i, norm(l.get(i)));
        }
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return ((Double) o).longValue();
        return o;
    }
}
