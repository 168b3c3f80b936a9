/*
 * Backend stand-in handlers (see BackendStandIn): file upload, messages, evaluations, promotion (invitations,
 * sign-in, tasks, income), rules, area dictionary, mail.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;

import static standin.backend.BackendStandIn.*;

/**
 * Registers in-memory handlers on a BackendStandIn: uploads, messages, evaluations, promotion,
 * mail, rules and areas. The handlers read and change the shared `b.state` (stored files,
 * messages, quotes, works and seed data) and the calling user's JSON object. That user object
 * keeps underscore arrays such as `_signs`, `_income` and `_invites`. The static helpers `areas`,
 * `h5Page`, `addMessage` and `income` do the recursive area-tree walk, build a seeded HTML page,
 * queue a message, and credit cash or coins. None of these routes exist until `register` has run.
 */
final class MiscApi {
    private MiscApi() { }

    /** A 1x1 light blue PNG, served for the seeded pictures. */
    static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGPoO/oVAAQtAknJuo7QAAAAAElFTkSuQmCC");

    static void register(BackendStandIn b) {
        // #12 upload: kept in memory, served under /files/
        b.onOpen("/filemanage/uploadForm", r -> {
            if (r.files.isEmpty()) throw fail("请选择要上传的文件");
            JsonArray out = new JsonArray();
            for (byte[] f : r.files) {
                String id = b.state.next(""), name = id + ".jpg";
                b.state.files.put(name, f);
                out.add(obj("id", id, "fileUrl", b.imageBase + "/files/" + name, "fileName", name, "fileSysName", name, "fileExtension", "jpg",
                        "fileType", r.p("fileType"), "fileFrom", r.p("fileFrom"), "modelId", r.p("modelId"), "createrId", r.p("userId"),
                        "fileHash", md5(new String(f, StandardCharsets.ISO_8859_1)), "storageType", "0", "createTime", now()));
            }
            return out;
        });
        // #97 / #98 messages by type; read flag
        b.on("/mail/queryMessage", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : b.state.messages)
                if (s(m, "phone").equals(s(r.user, "phone")) && s(m, "type").equals(r.p("type"))) rows.add(0, pick(m, "id", "title", "message", "receiveTime", "status", "msgContent"));
            return obj("total", rows.size(), "list", page(rows, r.p("pageNum"), r.p("size"), 10));
        });
        b.on("/mail/update/message", r -> {
            for (JsonObject m : b.state.messages) if (s(m, "id").equals(r.p("messageId")) && s(m, "phone").equals(s(r.user, "phone"))) m.addProperty("status", 1);
            return null;
        });
        // §5 unread counts per type
        b.on("/mail/message/type/noread/count", r -> {
            JsonArray out = new JsonArray();
            for (int type : new int[]{0, 1, 3}) {
                int n = 0;
                for (JsonObject m : b.state.messages) if (s(m, "phone").equals(s(r.user, "phone")) && i(m, "type") == type && i(m, "status") == 0) n++;
                out.add(obj("business_type", type, "message_type", type, "count", n));
            }
            return out;
        });
        // #99 evaluations of the provider's finished orders
        b.on("/eva/list/server", r -> {
            List<JsonObject> rows = new ArrayList<>();
            double sum = 0;
            int n = 0;
            for (JsonObject q : b.state.quotesOf(r.user)) {
                JsonObject w = b.state.works.get(s(q, "orderNo"));
                boolean evaluated = q.has("evaluation");
                if (evaluated) { sum += d(q.getAsJsonObject("evaluation"), "score"); n++; }
                if (w == null || !"2".equals(s(w, "workStatus")) || evaluated != "1".equals(r.p("isEvaluate"))) continue;
                JsonObject t = b.state.tender(s(q, "orderNo")), ev = evaluated ? q.getAsJsonObject("evaluation") : new JsonObject();
                JsonObject row = obj("orderNo", s(q, "orderNo"), "quoteNo", s(q, "quoteNo"), "orderName", s(t, "orderName"), "enterpriseName", s(t, "enterpriseName"),
                        "serverQuotedCash", s(q, "totalQuoteCash"), "score", d(ev, "score"), "content", s(ev, "content"),
                        "createTimeStr", evaluated ? s(ev, "createTimeStr") : s(w, "finishTime"));
                row.addProperty("createTime", fmt(Long.parseLong(s(row, "createTimeStr")), "yyyy-MM-dd HH:mm"));
                rows.add(row);
            }
            return obj("score", n == 0 ? 0 : Math.round(sum / n * 10) / 10.0, "pageVo", obj("pageTotal", rows.size(), "data", page(rows, r.p("currentPage"), r.p("pageSize"), 10)));
        });
        // §5 evaluation detail of one of the provider's orders (EvaluateDetailActivity); none yet gives null
        b.onPrefix("/eva/nu/detail/server/", r -> {
            for (JsonObject q : b.state.quotesOf(r.user)) {
                if (!s(q, "orderNo").equals(r.p("_arg")) || !q.has("evaluation")) continue;
                JsonObject ev = q.getAsJsonObject("evaluation").deepCopy();
                ev.addProperty("orderNo", s(q, "orderNo"));
                ev.addProperty("enterpriseName", s(b.state.tender(s(q, "orderNo")), "enterpriseName"));
                for (String k : new String[]{"attitudeScore", "qualityScore", "promiseScore", "speedScore", "qualificationScore"}) if (!ev.has(k)) ev.add(k, ev.get("score"));
                return ev;
            }
            return null;
        });
        // #100 - #106 promotion
        b.on("/promotion/invite/detail", r -> obj("cashAmount", s(r.user, "_cash").isEmpty() ? "0.00" : s(r.user, "_cash"), "integralAmount", s(r.user, "_coins").isEmpty() ? "0" : s(r.user, "_coins")));
        b.on("/promotion/user/sign", r -> {
            String today = fmt(System.currentTimeMillis(), "yyyy-MM-dd");
            if (OrderApi.has(arr(r.user, "_signs"), today)) throw fail("今天已经签到过了");
            arr(r.user, "_signs").add(today);
            String reward = s(b.state.seed.getAsJsonObject("promotion"), "signReward");
            income(r.user, "1", "每日签到", num(reward));
            return reward;
        });
        b.on("/promotion/user/V2/sign/list", r -> {
            JsonArray out = new JsonArray();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(parseDay(r.p("startDate")));
            String end = r.p("endDate");
            for (int k = 0; k < 31 && fmt(c.getTimeInMillis(), "yyyy-MM-dd").compareTo(end) <= 0; k++, c.add(Calendar.DATE, 1)) {
                String day = fmt(c.getTimeInMillis(), "yyyy-MM-dd");
                out.add(obj("signDate", String.valueOf(c.get(Calendar.DAY_OF_MONTH)), "signFlag", OrderApi.has(arr(r.user, "_signs"), day) ? "1" : "0",
                        "week", String.valueOf(c.get(Calendar.DAY_OF_WEEK) - 1)));
            }
            return out;
        });
        b.on("/promotion/sign/slogan", r -> s(b.state.seed.getAsJsonObject("promotion"), "slogan"));
        b.on("/promotion/task/list", r -> {
            JsonObject p = b.state.seed.getAsJsonObject("promotion"), o = new JsonObject();
            String today = fmt(System.currentTimeMillis(), "yyyy-MM-dd");
            for (String k : new String[]{"newTaskList", "dailyTaskList"}) {
                JsonArray l = new JsonArray();
                for (JsonElement e : arr(p, k)) {
                    JsonObject t = e.getAsJsonObject().deepCopy();
                    boolean done = "sign".equals(s(t, "bussType")) ? OrderApi.has(arr(r.user, "_signs"), today) : OrderApi.has(arr(r.user, "_tasksDone"), s(t, "bussType"));
                    t.addProperty("completeFlag", done ? 1 : 0);
                    if (t.has("taskUrl")) t.addProperty("taskUrl", b.imageBase + s(t, "taskUrl"));
                    l.add(t);
                }
                o.add(k, l);
            }
            return o;
        });
        b.on("/promotion/user/invite/list", r -> {
            JsonArray inv = arr(r.user, "_invites");
            double total = 0;
            for (JsonElement e : inv) total += d(e.getAsJsonObject(), "amount");
            return obj("inviteAmount", String.valueOf(inv.size()), "todayAmount", "0.00", "incomeAmount", money(total), "total", String.valueOf(inv.size()),
                    "inviteList", page(list(inv), r.p("pageNum"), r.p("pageSize"), 20));
        });
        b.on("/promotion/user/income/list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : arr(r.user, "_income")) if (s(e.getAsJsonObject(), "integralType").equals(r.p("integralType"))) rows.add(0, e.getAsJsonObject());
            return obj("total", rows.size(), "incomeList", page(rows, r.p("pageNum"), r.p("pageSize"), 20));
        });
        b.on("/promotion/share/record", r -> { arr(r.user, "_shares").add(r.p("bussType")); return null; });
        // #108 contract mail
        b.on("/v1/mail/sendMail", r -> {
            if (!r.p("toAddr").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("邮箱格式不正确");
            arr(r.user, "_mails").add(obj("toAddr", r.p("toAddr"), "title", r.p("title"), "content", r.p("content")));
            return null;
        });
        // #109 rules
        b.onOpen("/agreement/list", r -> b.state.seed.getAsJsonArray("agreements"));
        // #111 area dictionary: "" = root (全国 + provinces), otherwise the children; [] = leaf
        b.onOpen("/getAreaDictionaryList", r -> areas(b.state.seed.getAsJsonArray("areas"), r.p("areaParentId"), "0", 1));
        // §5 cities grouped by initial (city picker)
        b.onOpen("/area/order/area/short", r -> {
            java.util.TreeMap<String, JsonArray> groups = new java.util.TreeMap<>();
            for (JsonElement p : b.state.seed.getAsJsonArray("areas")) for (JsonElement c : arr(p.getAsJsonObject(), "children")) {
                JsonObject a = c.getAsJsonObject();
                groups.computeIfAbsent(s(a, "initials"), k -> new JsonArray()).add(obj("id", s(a, "areaId"), "areaId", s(a, "areaId"), "areaName", s(a, "areaName"),
                        "areaParentId", s(p.getAsJsonObject(), "areaId"), "areaLevel", "2", "areaShort", s(a, "areaName"), "areaCode", s(a, "areaId"), "cityCode", s(a, "areaId"), "areaInitials", s(a, "initials")));
            }
            JsonArray out = new JsonArray();
            groups.forEach((k, v) -> out.add(obj("initialsStr", k, "areaDictionaryVOList", v)));
            return out;
        });
        b.onOpen("/getAllAreaList", r -> areas(b.state.seed.getAsJsonArray("areas"), "", "0", 1));
    }

    static JsonArray areas(JsonArray level, String parent, String levelParent, int depth) {
        JsonArray out = new JsonArray();
        for (JsonElement e : level) {
            JsonObject a = e.getAsJsonObject();
            if (parent.isEmpty()) {
                out.add(obj("id", (int) num(s(a, "areaId")), "areaId", s(a, "areaId"), "areaName", s(a, "areaName"), "areaParentId", levelParent,
                        "areaLevel", String.valueOf(depth), "areaCode", s(a, "areaId"), "areaShort", s(a, "areaName"), "cityCode", s(a, "areaId"), "center", ""));
            } else if (a.has("children")) {
                JsonArray sub = s(a, "areaId").equals(parent) ? areas(arr(a, "children"), "", s(a, "areaId"), depth + 1) : areas(arr(a, "children"), parent, s(a, "areaId"), depth + 1);
                if (s(a, "areaId").equals(parent) || sub.size() > 0) return sub;
            }
        }
        return out;
    }

    /** A web page under /h5/ (path after it) from the seed's pages: a title and a line; the rule page names its agreement. null = none. */
    static byte[] h5Page(State st, String path, String alias) {
        JsonObject p = st.seed.getAsJsonObject("pages").getAsJsonObject(path);
        if (p == null) return null;
        String title = s(p, "title"), line = s(p, "line");
        if ("rule/index.html".equals(path)) {
            title = null;
            for (JsonElement e : st.seed.getAsJsonArray("agreements")) if (s(e.getAsJsonObject(), "agreementAlias").equals(alias)) title = s(e.getAsJsonObject(), "agreementName");
            if (title == null) return null;
            line = String.format(line, alias);
        }
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + line + "</p></body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }

    static void addMessage(State st, String phone, int type, String title, String message, JsonObject msgContent) {
        String b64 = msgContent == null ? null : Base64.getEncoder().encodeToString(GSON.toJson(msgContent).getBytes(StandardCharsets.UTF_8));
        st.messages.add(obj("id", ++st.seq, "phone", phone, "type", type, "title", title, "message", message,
                "receiveTime", fmt(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"), "status", 0, "msgContent", b64));
    }

    /** Adds cash ("0") or coins ("1") to a user's promotion income. */
    static void income(JsonObject u, String type, String name, double amount) {
        String key = "0".equals(type) ? "_cash" : "_coins";
        double v = d(u, key) + amount;
        u.addProperty(key, "0".equals(type) ? money(v) : String.valueOf((long) v));
        arr(u, "_income").add(obj("integralType", type, "inviteDate", fmt(System.currentTimeMillis(), "yyyy-MM-dd"), "bussName", name,
                "amount", "0".equals(type) ? money(amount) : String.valueOf((long) amount)));
    }
}
