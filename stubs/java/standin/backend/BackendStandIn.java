/*
 * Stand-in for the app's backend (the real server can't be had). A plain in-memory HTTP server on loopback that
 * serves /getwap/** and /filemanage/uploadForm (plus /files/* for what was uploaded or published, and the web pages
 * under /h5/ that the app's Constant names, and WeChat's sign-in service /sns/oauth2/access_token in WeChat's own JSON,
 * reached through serv.wx.api.url), answers in the app's envelope {"code","msg","content"} from what the
 * app sent, and keeps the state that ties the endpoints together. Seed data: seed.json beside this
 * file. Tests call reset(), lastSmsCode(), requests() and the back-office methods at the bottom (steps that have no
 * app endpoint).
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

public final class BackendStandIn {

    /** One request as the app sent it. */
    public static final class Request {
        public final String method, path;
        public final Map<String, String> headers = new LinkedHashMap<>();
        /** Query string, form fields or multipart fields; for a JSON body its top-level values as text. */
        public final Map<String, String> params = new LinkedHashMap<>();
        public String body = "";
        public JsonElement json;
        final List<byte[]> files = new ArrayList<>();
        JsonObject user;
        String token;

        Request(String method, String path) { this.method = method; this.path = path; }

        /** A header by name (any case); the headers map keys are lower case. */
        public String header(String name) { return headers.get(name.toLowerCase(Locale.ROOT)); }

        /** A parameter as text ("" when absent). */
        public String p(String k) { String v = params.get(k); return v == null ? "" : v; }

        JsonObject jo() { return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject(); }

        @Override public String toString() { return method + " " + path + " " + params; }
    }

    /** A failure answered with code and msg. */
    static final class Fail extends RuntimeException {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    interface Handler { Object on(Request r) throws Exception; }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Random RANDOM = new Random();
    private static BackendStandIn shared;

    private final HttpServer server;
    final String base, imageBase;
    /** Exact paths (after /getwap) → handler; PREFIX entries end with '/' and take the rest as an argument. */
    final Map<String, Handler> handlers = new HashMap<>();
    final Map<String, Handler> prefixHandlers = new LinkedHashMap<>();
    /** Paths answered without a logged-in user. */
    final java.util.Set<String> open = new java.util.HashSet<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    State state;

    /** Starts the stand-in once per JVM and points the app at it (system properties serv.base.url[.image]). */
    public static synchronized BackendStandIn shared() {
        if (shared == null) {
            try {
                shared = new BackendStandIn();
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        }
        return shared;
    }

    private BackendStandIn() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 50);
        server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-stand-in"); t.setDaemon(true); return t; }));
        server.createContext("/", this::serve);
        server.start();
        imageBase = "http://127.0.0.1:" + server.getAddress().getPort();
        base = imageBase + "/getwap";
        System.setProperty("serv.base.url", base);
        System.setProperty("serv.base.url.image", imageBase);
        System.setProperty("serv.wx.api.url", imageBase);
        AccountApi.register(this);
        OrderApi.register(this);
        ServiceApi.register(this);
        WalletApi.register(this);
        MiscApi.register(this);
        reset();
    }

    // ---------------------------------------------------------------- contract for tests

    /** Re-seeds the whole state from seed.json and forgets the recorded requests. */
    public synchronized void reset() {
        state = new State(this);
        requests.clear();
    }

    /** The last SMS code sent to a phone (as the user reads the SMS), or null. */
    public synchronized String lastSmsCode(String phone) { return state.sms.get(phone); }

    /** What the app sent, oldest first. */
    public List<Request> requests() { synchronized (requests) { return new ArrayList<>(requests); } }

    /** The requests sent to one path (after /getwap, without query), oldest first. */
    public List<Request> requests(String path) {
        List<Request> out = new ArrayList<>();
        for (Request r : requests()) if (r.path.equals(path)) out.add(r);
        return out;
    }

    public String baseUrl() { return base; }

    /** The seeded provider account: phone, login password and pay password. */
    public String seedPhone() { return state.seed.get("account").getAsJsonObject().get("phone").getAsString(); }
    public String seedPassword() { return state.seed.get("account").getAsJsonObject().get("password").getAsString(); }
    public String seedPayPassword() { return state.seed.get("account").getAsJsonObject().get("payPassword").getAsString(); }

    /** A token valid for the user with this phone, as a login would give (for tests that start logged in). */
    public synchronized String login(String phone) { return state.newToken(state.user(phone)).get("token").getAsString(); }

    /** A login of the same user on another device: the app's token then gets code "2" (logged in elsewhere). */
    public synchronized void loginElsewhere(String phone) {
        JsonObject u = state.user(phone);
        String device = s(u, "_tokenApp");
        u.addProperty("_tokenApp", "other-device");
        state.newToken(u);
        u.addProperty("_tokenApp", device);
    }

    /** Makes a token invalid (the app's next call gets code "3"). */
    public synchronized void expireToken(String token) { state.tokens.remove(token); }

    /** A user record as the app's /v1/getUserInfo gives it (secrets left out), or null. */
    public synchronized JsonObject user(String phone) {
        JsonObject u = state.users.get(phone);
        return u == null ? null : State.pub(u);
    }

    /** The account (wallet) of a user: costAvail, costFreeze, ... as text. */
    public synchronized JsonObject account(String phone) { return state.user(phone).getAsJsonObject("_acct").deepCopy(); }

    // ---- back-office steps with no app endpoint

    /** The customer chose this quote: quoteStatus 2, orderStatus 30 (40 when the customer has paid as well). */
    public synchronized void winBid(String quoteNo, boolean customerPaid) { OrderApi.win(state, quoteNo, customerPaid); }

    /** The customer paid the order of a won quote: orderStatus 40. */
    public synchronized void customerPaid(String quoteNo) { OrderApi.win(state, quoteNo, true); }

    /** Another provider won: quoteStatus 4 and the deposit goes back. */
    public synchronized void loseBid(String quoteNo) { OrderApi.lose(state, quoteNo); }

    /** The customer accepts (or refuses, with a reason) one product's deliverables of a work order. */
    public synchronized void acceptDelivery(String orderNo, String detailNo, boolean accepted, String reason) {
        ServiceApi.judge(state, orderNo, detailNo, accepted, reason);
    }

    /** Finishes a work order as accepted by the customer and releases the provider's income. */
    public synchronized void acceptWork(String orderNo) { ServiceApi.finish(state, orderNo); }

    /** The customer grants the pending postpone request of a work order. */
    public synchronized void approvePostpone(String orderNo) { ServiceApi.approvePostpone(state, orderNo); }

    /** The customer evaluates a finished order (score 0-10). */
    public synchronized void evaluate(String quoteNo, double score, String content) {
        state.quote(null, quoteNo).add("evaluation", obj("score", score, "content", content, "createTimeStr", now(), "labels", new JsonArray()));
    }

    /** Reviews a user's real-name auth: 2 verified, 3 rejected (with reason). */
    public synchronized void reviewAuth(String phone, int authStatus, String rejectDesc) {
        JsonObject u = state.user(phone);
        u.addProperty("authStatus", authStatus);
        u.addProperty("realAuthStatus", authStatus);
        u.addProperty("rejectDesc", rejectDesc == null ? "" : rejectDesc);
    }

    /** Reviews a pending avatar (2 approved, 3 rejected) and a pending self-introduction likewise. */
    public synchronized void reviewProfile(String phone, int status, String rejectDesc) { AccountApi.review(state, state.user(phone), status, rejectDesc); }

    /** Credits a user's balance (e.g. a recharge completed outside the app). */
    public synchronized void credit(String phone, double amount, String remark) { WalletApi.move(state, state.user(phone), amount, 0, remark, "1", ""); }

    /** Marks a recharge request paid (the payment stand-ins answer unpaid): credits its amount. */
    public synchronized void rechargePaid(String payNo) { WalletApi.rechargePaid(state, payNo); }

    /** The payNo of the last recharge request (to mark it paid), or null. */
    public synchronized String lastRechargeNo() { return state.lastRecharge; }

    /** Publishes a newer app version for /version/new: its notes, and its package served under /files/ (size and date from this call). */
    public synchronized void publishVersion(int versionCode, String versionNo, boolean force, String notes, byte[] apk) {
        JsonObject v = state.version;
        String name = "dztc_" + versionCode + ".apk";
        state.files.put(name, apk);
        v.addProperty("versionCode", versionCode);
        v.addProperty("versionNo", versionNo);
        v.addProperty("isForce", force ? 1 : 0);
        v.addProperty("versionDesc", notes);
        v.addProperty("packetSizeStr", apk.length >= 1 << 20 ? String.format(Locale.US, "%.1fM", apk.length / 1048576.0) : String.format(Locale.US, "%.1fK", apk.length / 1024.0));
        v.addProperty("createTime", fmt(System.currentTimeMillis(), "yyyy-MM-dd"));
        v.addProperty("src", imageBase + "/files/" + name);
    }

    /** Sends a message to a user's inbox (type 0 order, 1 service, 3 system). */
    public synchronized void sendMessage(String phone, int type, String title, String message, JsonObject msgContent) {
        MiscApi.addMessage(state, phone, type, title, message, msgContent);
    }

    /** A new tender open for quotes, copied from a seeded one with a new orderNo; returns the orderNo. */
    public synchronized String publishTender(String fromOrderNo, String orderName) { return OrderApi.copyTender(state, fromOrderNo, orderName); }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) {
        try {
            String uri = ex.getRequestURI().getRawPath();
            Request r = new Request(ex.getRequestMethod(), uri.startsWith("/getwap") ? uri.substring(7) : uri);
            ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(Locale.ROOT), v.isEmpty() ? "" : v.get(0)));
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) parseForm(q, r.params);
            byte[] body = readAll(ex.getRequestBody());
            String ct = String.valueOf(r.header("Content-Type")).toLowerCase(Locale.ROOT);
            if (ct.startsWith("multipart/")) {
                parseMultipart(body, ct, r);
            } else {
                r.body = new String(body, StandardCharsets.UTF_8);
                String t = r.body.trim();
                if (t.startsWith("{") || t.startsWith("[")) {
                    try {
                        r.json = new JsonParser().parse(t);
                        if (r.json.isJsonObject()) for (Map.Entry<String, JsonElement> e : r.json.getAsJsonObject().entrySet())
                            r.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().isJsonNull() ? null : e.getValue().toString());
                    } catch (RuntimeException bad) {
                        r.json = null;
                    }
                } else if (!t.isEmpty()) {
                    parseForm(t, r.params);
                }
            }
            if (!r.path.startsWith("/files/") && !r.path.startsWith("/h5/")) requests.add(r);
            if (r.path.equals("/sns/oauth2/access_token")) {
                send(ex, 200, AccountApi.wxAccessToken(r).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
                return;
            }
            if (r.path.startsWith("/files/")) {
                byte[] f;
                synchronized (this) { f = state.files.get(r.path.substring(7)); }
                send(ex, f == null ? 404 : 200, f == null ? new byte[0] : f, r.path.endsWith(".png") ? "image/png" : r.path.endsWith(".html") ? "text/html;charset=utf-8"
                        : r.path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/jpeg");
                return;
            }
            if (r.path.startsWith("/h5/")) {
                byte[] page;
                synchronized (this) { page = MiscApi.h5Page(state, r.path.substring(4), r.p("agreementAlias")); }
                send(ex, page == null ? 404 : 200, page == null ? new byte[0] : page, "text/html;charset=utf-8");
                return;
            }
            send(ex, 200, answer(r).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            try { send(ex, 500, new byte[0], "text/plain"); } catch (Exception ignored) { }
        } finally {
            ex.close();
        }
    }

    private synchronized String answer(Request r) {
        JsonObject env = new JsonObject();
        try {
            Handler h = handlers.get(r.path);
            String arg = null;
            if (h == null) for (Map.Entry<String, Handler> e : prefixHandlers.entrySet()) {
                if (r.path.startsWith(e.getKey())) { h = e.getValue(); arg = r.path.substring(e.getKey().length()); break; }
            }
            if (h == null) throw new Fail("1", "接口不存在: " + r.path);
            if (arg != null) r.params.put("_arg", URLDecoder.decode(arg, "UTF-8"));
            r.token = r.header("token");
            r.user = state.userByToken(r.token);
            boolean isOpen = open.contains(r.path) || arg != null && open.contains(r.path.substring(0, r.path.length() - arg.length()));
            if (r.user == null && !isOpen) throw state.kicked.contains(r.token) ? new Fail("2", "该账号已经在其他设备上登录") : new Fail("3", "登录已过期，请重新登录");
            Object content = h.on(r);
            env.addProperty("code", "0");
            env.addProperty("msg", "成功");
            env.add("content", content instanceof JsonElement ? (JsonElement) content : GSON.toJsonTree(content));
        } catch (Fail f) {
            env.addProperty("code", f.code);
            env.addProperty("msg", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            env.addProperty("code", "1");
            env.addProperty("msg", "请求参数有误");
        }
        return GSON.toJson(env);
    }

    private static void send(HttpExchange ex, int status, byte[] out, String type) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws Exception {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String ct, Request r) {
        int bi = ct.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = ct.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int he = part.indexOf("\r\n\r\n");
            if (he < 0) continue;
            String head = part.substring(0, he);
            String data = part.substring(he + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) continue;
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) r.files.add(bytes);
            else r.params.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- helpers shared by the handler tables

    void on(String path, Handler h) { handlers.put(path, h); }
    void onOpen(String path, Handler h) { handlers.put(path, h); open.add(path); }
    void onPrefix(String prefix, Handler h) { prefixHandlers.put(prefix, h); }

    static Fail fail(String msg) { return new Fail("1", msg); }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A JsonObject from key/value pairs (values: JsonElement, String, Number, Boolean, null, or anything Gson takes). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return GSON.toJsonTree(v);
    }

    /** Copies the named fields of src (those present) into a new object. */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k));
        return o;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        String v = s(o, k);
        try { return v.isEmpty() ? 0 : Double.parseDouble(v); } catch (NumberFormatException e) { return 0; }
    }

    static int i(JsonObject o, String k) { return (int) Math.round(d(o, k)); }

    static double num(String v) {
        try { return v == null || v.isEmpty() ? 0 : Double.parseDouble(v.trim()); } catch (NumberFormatException e) { throw fail("金额格式不正确"); }
    }

    static String money(double v) { return String.format(Locale.US, "%.2f", v); }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonArray()) { JsonArray a = new JsonArray(); o.add(k, a); return a; }
        return e.getAsJsonArray();
    }

    static String now() { return String.valueOf(System.currentTimeMillis()); }

    static String fmt(long ms, String pattern) { return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms)); }

    static long parseDay(String day) {
        try { return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(day).getTime(); } catch (Exception e) { throw fail("日期格式不正确"); }
    }

    /** One page of a list: rows from (page-1)*size. */
    static JsonArray page(List<JsonObject> rows, String page, String size, int defSize) {
        int p = Math.max(1, (int) num(page.isEmpty() ? "1" : page)), n = size.isEmpty() ? defSize : Math.max(1, (int) num(size));
        JsonArray out = new JsonArray();
        for (int k = (p - 1) * n; k < rows.size() && k < p * n; k++) out.add(rows.get(k));
        return out;
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    static JsonObject loadSeed() {
        try (InputStream in = BackendStandIn.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("standin/backend/seed.json is not on the class path");
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
