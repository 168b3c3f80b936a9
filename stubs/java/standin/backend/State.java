/*
 * Stand-in backend state (part of the backend stand-in, see BackendStandIn): users, tokens, SMS codes, tenders,
 * quotes, work orders, uploaded files, messages ... seeded from seed.json and kept in memory.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static standin.backend.BackendStandIn.*;

final class State {
    final BackendStandIn server;
    final JsonObject seed;
    /** phone → user; private keys start with '_' (password hash, salt, account, bindings ...). */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    /** token → device (tokenApp) it was issued to; tokens replaced by a login on another device answer code "2". */
    final Map<String, String> devices = new HashMap<>();
    final java.util.Set<String> kicked = new java.util.HashSet<>();
    final Map<String, String> sms = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** orderNo → tender (seeded or published). */
    final Map<String, JsonObject> tenders = new LinkedHashMap<>();
    /** quoteNo → quote; orderNo → work order. */
    final Map<String, JsonObject> quotes = new LinkedHashMap<>();
    final Map<String, JsonObject> works = new LinkedHashMap<>();
    final List<JsonObject> messages = new ArrayList<>();
    final Map<String, JsonObject> recharges = new HashMap<>();
    final JsonObject version;
    String lastRecharge;
    int seq = 1000;

    State(BackendStandIn server) {
        this.server = server;
        seed = loadSeed();
        version = seed.getAsJsonObject("version").deepCopy();
        files.put("banner1.png", MiscApi.PNG);
        files.put("banner2.png", MiscApi.PNG);
        for (String page : new String[]{"activity", "share", "contract"})
            files.put(page + ".html", ("<html><body><h3>" + page + "</h3></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        JsonObject a = seed.getAsJsonObject("account");
        JsonObject u = newUser(s(a, "phone"));
        for (Map.Entry<String, JsonElement> e : a.getAsJsonObject("profile").entrySet()) u.add(e.getKey(), e.getValue().deepCopy());
        u.addProperty("_hash", md5(s(a, "password") + s(u, "_salt")));
        String paySalt = md5("seed-pay-salt");
        u.addProperty("payPasssalt", paySalt);
        u.addProperty("_payPass", md5(s(a, "payPassword") + paySalt));
        u.add("_acct", a.getAsJsonObject("acct").deepCopy());
        u.add("_cards", a.getAsJsonArray("cards").deepCopy());
        long day = TimeUnit.DAYS.toMillis(1), t0 = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("tenders")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            // times are seeded as days from now
            t.addProperty("createTimeStr", String.valueOf(t0 - (long) (d(t, "createdDaysAgo") * day)));
            t.addProperty("orderBeginTimeStr", s(t, "createTimeStr"));
            t.addProperty("tenderDeadlineStr", String.valueOf(t0 + (long) (d(t, "deadlineInDays") * day)));
            t.addProperty("auditTime", Long.parseLong(s(t, "createTimeStr")));
            for (JsonElement dv : arr(t, "ordersDetailVos")) template(t, dv.getAsJsonObject());
            t.remove("createdDaysAgo");
            t.remove("deadlineInDays");
            tenders.put(s(t, "orderNo"), t);
        }
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            MiscApi.addMessage(this, s(a, "phone"), i(m, "type"), s(m, "title"), s(m, "message"), m.getAsJsonObject("msgContent"));
        }
        for (JsonElement e : seed.getAsJsonArray("history")) OrderApi.seedHistory(this, u, e.getAsJsonObject());
    }

    /** The product's requirement attributes as the detail screen's service template. */
    static void template(JsonObject t, JsonObject dv) {
        JsonArray attrs = new JsonArray();
        int n = 0;
        for (JsonElement e : arr(dv, "attributes")) {
            JsonObject a = e.getAsJsonObject();
            attrs.add(obj("attributeName", s(a, "attributeName"), "attributeValue", s(a, "attributeDescribe") + s(a, "unit"), "attributeType", 1,
                    "attributeSource", 1, "sortNo", ++n, "attributePs", "", "attributeNo", s(dv, "detailNo") + "-" + n, "orderNo", s(t, "orderNo"), "templateNo", "T" + s(dv, "productNo")));
        }
        JsonArray tpl = new JsonArray();
        tpl.add(obj("templateNo", "T" + s(dv, "productNo"), "serviceTemplateName", s(dv, "productName"), "serviceIndex", 1, "orderNo", s(t, "orderNo"),
                "productNo", s(dv, "productNo"), "ordersAttributeVos", attrs));
        dv.add("ordersTemplateContainsAttributes", tpl);
    }

    String next(String prefix) { return prefix + (++seq); }

    /** A new, unverified provider account keyed by phone. */
    JsonObject newUser(String phone) {
        JsonObject u = obj("id", String.valueOf(next("")), "phone", phone, "userType", "2", "userName", "", "sex", "", "idCard", "",
                "authStatus", 0, "realAuthStatus", 0, "avatarAuthStatus", 0, "introduceAuthStatus", 0, "showPic", "1",
                "levelTag", "L1", "areaTag", "A0", "caption", "N", "headPic", "", "headUrl", "", "email", "", "mailingAddress", "",
                "introduce", "", "jobTime", "", "areaList", new JsonArray(), "regDate", fmt(System.currentTimeMillis(), "yyyy-MM-dd"));
        u.addProperty("userCode", "U" + s(u, "id"));
        u.addProperty("userAlias", "U" + s(u, "id"));
        u.addProperty("_salt", md5("salt" + phone + seq).substring(0, 8));
        u.addProperty("_hash", "");
        u.addProperty("payPasssalt", "");
        u.add("_acct", obj("costAvail", "0.00", "costTotal", "0.00", "costFreeze", "0.00", "costFreezeWithdraw", "0.00", "costIn", "0.00",
                "costOut", "0.00", "costFree", "1000.00", "serverTranAllCash", "0.00", "withdrawMaxAmount", "50000.00", "withdrawRate", "0.001"));
        for (String k : new String[]{"_cards", "_categ", "_bindings", "_follows", "_records", "_signs", "_income", "_invites", "_tasksDone"}) u.add(k, new JsonArray());
        users.put(phone, u);
        return u;
    }

    JsonObject user(String phone) {
        JsonObject u = users.get(phone);
        if (u == null) throw new IllegalArgumentException("no user " + phone);
        return u;
    }

    JsonObject userByToken(String token) {
        String phone = token == null ? null : tokens.get(token);
        return phone == null ? null : users.get(phone);
    }

    /** Logs a user in: a fresh token, answered as LoginModelBean.content. */
    JsonObject newToken(JsonObject u) {
        String token = md5("token" + s(u, "phone") + System.nanoTime() + RANDOM.nextInt()), device = s(u, "_tokenApp");
        for (java.util.Iterator<Map.Entry<String, String>> it = tokens.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> e = it.next();
            if (e.getValue().equals(s(u, "phone")) && !device.equals(devices.get(e.getKey()))) { kicked.add(e.getKey()); it.remove(); }
        }
        tokens.put(token, s(u, "phone"));
        devices.put(token, device);
        return obj("token", token, "phone", s(u, "phone"), "userId", i(u, "id"), "tokenApp", s(u, "_tokenApp"),
                "levelTag", s(u, "levelTag"), "areaTag", s(u, "areaTag"), "userCode", s(u, "userCode"), "userType", "2", "caption", s(u, "caption"));
    }

    /** Makes, keeps and returns a 6-digit SMS code for a phone. */
    String sendSms(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        // The code is only kept in memory and returned to the caller, and no SMS is ever sent to
        // the phone, unlike a real SMS verification service.
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        sms.put(phone, code);
        return code;
    }

    void checkSms(String phone, String code) {
        String want = sms.get(phone);
        if (want == null || !want.equals(code)) throw fail("验证码不正确");
        sms.remove(phone);
    }

    /** The user's public view (no '_' keys). */
    static JsonObject pub(JsonObject u) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : u.entrySet()) if (!e.getKey().startsWith("_")) o.add(e.getKey(), e.getValue().deepCopy());
        return o;
    }

    /** Quotes of a user, newest first. */
    List<JsonObject> quotesOf(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject q : quotes.values()) if (s(q, "phone").equals(s(u, "phone"))) l.add(0, q);
        return l;
    }

    List<JsonObject> worksOf(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject w : works.values()) if (s(w, "phone").equals(s(u, "phone"))) l.add(0, w);
        return l;
    }

    JsonObject tender(String orderNo) {
        JsonObject t = tenders.get(orderNo);
        if (t == null) throw fail("订单不存在");
        return t;
    }

    JsonObject quote(JsonObject u, String quoteNo) {
        JsonObject q = quotes.get(quoteNo);
        if (q == null || u != null && !s(q, "phone").equals(s(u, "phone"))) throw fail("报价单不存在");
        return q;
    }

    JsonObject work(JsonObject u, String orderNo) {
        JsonObject w = works.get(orderNo);
        if (w == null || u != null && !s(w, "phone").equals(s(u, "phone"))) throw fail("工单不存在");
        return w;
    }

    JsonObject workByNo(JsonObject u, String workNo) {
        for (JsonObject w : works.values()) if (s(w, "workNo").equals(workNo) && (u == null || s(w, "phone").equals(s(u, "phone")))) return w;
        throw fail("工单不存在");
    }
}
