/*
 * Backend stand-in handlers (see BackendStandIn): in service — work orders, plans, reports, acceptance, postpone —
 * and the task calendar.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import static standin.backend.BackendStandIn.*;
import static standin.backend.OrderApi.DAY;

final class ServiceApi {
    private ServiceApi() { }

    static void register(BackendStandIn b) {
        // #65 work orders ("" all, "0" pending)
        b.on("/order/getOrdersWorkListPage", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject w : b.state.worksOf(r.user)) {
                if (!r.p("workStatus").isEmpty() && !r.p("workStatus").equals(s(w, "workStatus"))) continue;
                rows.add(row(b.state, w));
            }
            return obj("pageTotal", String.valueOf(rows.size()), "currentPage", r.p("currentPage"), "pageSize", r.p("pageSize"),
                    "data", page(rows, r.p("currentPage"), r.p("pageSize"), 20));
        });
        // #66
        b.on("/order/work/read/update", r -> { b.state.workByNo(r.user, r.p("bizNo")).addProperty("isRead", "1"); return null; });
        // #67 work order detail (orderNo in the query)
        b.on("/order/work/detail", r -> {
            JsonObject w = b.state.work(r.user, r.p("orderNo"));
            JsonObject q = b.state.quote(null, s(w, "quoteNo")), t = b.state.tender(s(w, "orderNo"));
            JsonObject o = row(b.state, w);
            o.addProperty("serverName", s(r.user, "userName"));
            o.addProperty("serverNo", s(r.user, "userCode"));
            o.addProperty("serverEnsureCash", s(q, "serverEnsureCash"));
            o.addProperty("serverEnsureCashStatus", s(q, "serverEnsureCashStatus"));
            o.addProperty("dealAddress", s(t, "dealAddress"));
            o.addProperty("maxOverdueCycle", s(q, "overduCycle"));
            o.addProperty("maxOverduePromise", s(q, "overduMemo"));
            o.addProperty("orderCreateTime", s(t, "createTimeStr"));
            o.add("ordersContractsVo", t.getAsJsonObject("ordersContracts"));
            return o;
        });
        // #68 ask for more days (the customer decides: back office approvePostpone)
        b.on("/work/expandCompleteDaysByServer", r -> {
            JsonObject w = b.state.work(r.user, r.p("orderNo"));
            if (!"0".equals(s(w, "workStatus"))) throw fail("当前状态不能申请延期");
            int days = (int) num(r.p("expandCompleteDays"));
            if (days <= 0) throw fail("请输入延期天数");
            if (r.p("delayReason").trim().isEmpty()) throw fail("请输入延期原因");
            if (w.has("postpone")) throw fail("已有延期申请在审核中");
            w.add("postpone", obj("days", days, "reason", r.p("delayReason"), "time", now()));
            arr(w, "events").add(obj("eventTime", now(), "eventDesc", "申请延期" + days + "天：" + r.p("delayReason"), "eventType", 2));
            return null;
        });
        // #69 plans, overdue events and acceptance of a work order
        b.on("/svc/plan/list/new", r -> plans(b.state, b.state.work(r.user, r.p("orderNo"))));
        // #70 / #71 / #72 / #73 plan editing and confirmation
        b.on("/svc/plan/add/new", r -> {
            JsonObject w = b.state.work(r.user, r.p("orderNo"));
            if (!"0".equals(s(w, "workStatus"))) throw fail("当前状态不能制定计划");
            long end = endOf(w, r.p("endTime"));
            if (r.p("taskMemo").trim().isEmpty()) throw fail("请输入计划内容");
            long nowMs = System.currentTimeMillis();
            arr(w, "plans").add(obj("id", ++b.state.seq, "orderNo", s(w, "orderNo"), "workNo", s(w, "workNo"), "orderTitle", s(w, "orderName"),
                    "taskMemo", r.p("taskMemo"), "startTimestamp", nowMs, "startTime", fmt(nowMs, "yyyy-MM-dd"), "endTimestamp", end, "endTime", r.p("endTime"),
                    "isConfirm", "1".equals(s(w, "isCreatePlan")) ? 1 : 0, "svcPlanComeDetailList", new JsonArray()));
            return null;
        });
        b.on("/svc/plan/edit/new", r -> {
            Object[] pw = plan(b.state, r.user, r.p("planId"));
            JsonObject p = (JsonObject) pw[0];
            if (arr(p, "svcPlanComeDetailList").size() > 0) throw fail("已汇报的计划不能编辑");
            p.addProperty("endTimestamp", endOf((JsonObject) pw[1], r.p("endTime")));
            p.addProperty("endTime", r.p("endTime"));
            p.addProperty("taskMemo", r.p("taskMemo"));
            return null;
        });
        b.on("/svc/plan/del/new", r -> {
            Object[] pw = plan(b.state, r.user, r.p("planId"));
            if (arr((JsonObject) pw[0], "svcPlanComeDetailList").size() > 0) throw fail("已汇报的计划不能删除");
            arr((JsonObject) pw[1], "plans").remove((JsonObject) pw[0]);
            return null;
        });
        b.onPrefix("/svc/plan/confirmOrder/", r -> {
            JsonObject w = b.state.workByNo(r.user, r.p("_arg"));
            if (arr(w, "plans").size() == 0) throw fail("请先制定服务计划");
            w.addProperty("isCreatePlan", "1");
            for (JsonElement e : arr(w, "plans")) e.getAsJsonObject().addProperty("isConfirm", 1);
            return null;
        });
        // #74 a work report on a plan
        b.on("/svc/plan/report/work/new", r -> {
            JsonObject p = (JsonObject) plan(b.state, r.user, r.p("planId"))[0];
            if (r.p("outCome").trim().isEmpty()) throw fail("请输入汇报内容");
            JsonArray urls = new JsonArray();
            for (String u : r.p("outComeUrl").split(",")) if (!u.trim().isEmpty()) urls.add(u.trim());
            arr(p, "svcPlanComeDetailList").add(obj("outCome", r.p("outCome"), "outComeUrl", r.p("outComeUrl"), "outComeUrlList", urls, "comeDateLong", now()));
            return null;
        });
        // #75 acceptance per product
        b.on("/order/work/acceptance/list", r -> arr(b.state.work(r.user, r.p("orderNo")), "details"));
        // #76 submit one product for acceptance
        b.on("/order/detail/commit/acceptance", r -> {
            JsonObject w = b.state.workByNo(r.user, r.p("workNo"));
            JsonObject dt = null;
            for (JsonElement e : arr(w, "details")) if (s(e.getAsJsonObject(), "detailNo").equals(r.p("detailNo"))) dt = e.getAsJsonObject();
            if (dt == null) throw fail("商品不存在");
            if (i(dt, "orderDetailStatus") != 0) throw fail("该商品已提交验收");
            String desc = r.p("workDesc").trim();
            if (desc.length() < 2 || desc.length() > 500) throw fail("请输入2-500字的验收说明");
            JsonArray pics = new JsonArray();
            JsonElement sent = r.jo().get("ordersWorkListPictureDtoList");
            if (sent != null && sent.isJsonArray()) for (JsonElement e : sent.getAsJsonArray()) pics.add(obj("picture", s(e.getAsJsonObject(), "picture")));
            dt.addProperty("orderDetailStatus", 1);
            dt.addProperty("isFinish", (int) num(r.p("isFinish")));
            dt.addProperty("acceptanceDesc", desc);
            dt.addProperty("acceptSubTime", now());
            dt.add("ordersWorkListPictureDtoList", pics);
            if (dt.has("apprAcceptanceInfo") && dt.get("apprAcceptanceInfo").isJsonObject()) dt.getAsJsonObject("apprAcceptanceInfo").addProperty("subTime", now());
            boolean all = true;
            for (JsonElement e : arr(w, "details")) all &= i(e.getAsJsonObject(), "orderDetailStatus") >= 1;
            if (all) { w.addProperty("workStatus", "1"); w.addProperty("acceptSubTime", now()); }
            return null;
        });
        // #77 appointed orders (work orders of the user that a customer appointed directly)
        b.on("/appoint/orders/work/list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject w : b.state.worksOf(r.user)) if (w.has("appointed")) {
                JsonObject o = pick(w, "orderNo", "customerName", "orderName", "completeDays", "totalQuoteCash");
                o.addProperty("winBidTimeStr", s(b.state.quote(null, s(w, "quoteNo")), "winBidTimeStr"));
                o.addProperty("workStatus", i(w, "workStatus"));
                rows.add(o);
            }
            return obj("total", rows.size(), "data", page(rows, r.p("currentPage"), r.p("pageSize"), 10));
        });
        // #78 days of a month with plans: "1" all reported, "0" some pending
        b.on("/svc/plan/task/date", r -> {
            TreeMap<String, String> days = new TreeMap<>();
            for (JsonObject p : plansIn(b.state, r.user, r.p("startDate"), r.p("endDate"))) {
                String day = fmt(p.get("endTimestamp").getAsLong(), "yyyy-MM-dd");
                days.put(day, reported(p) && !"0".equals(days.get(day)) ? "1" : "0");
            }
            JsonArray out = new JsonArray();
            days.forEach((k, v) -> out.add(obj("dayDate", k, "status", v)));
            return out;
        });
        // #79 plans of a day (or a week): pending, overdue, finished
        b.on("/svc/plan/task/list/date", r -> {
            String from = r.p("dayDate").isEmpty() ? r.p("startDate") : r.p("dayDate"), to = r.p("dayDate").isEmpty() ? r.p("endDate") : r.p("dayDate");
            JsonArray pending = new JsonArray(), over = new JsonArray(), done = new JsonArray();
            long today = parseDay(fmt(System.currentTimeMillis(), "yyyy-MM-dd"));
            for (JsonObject p : plansIn(b.state, r.user, from, to)) {
                JsonArray come = arr(p, "svcPlanComeDetailList");
                JsonObject item = obj("id", p.get("id"), "orderNo", s(p, "orderNo"), "orderTitle", s(p, "orderTitle"), "taskMemo", s(p, "taskMemo"),
                        "come", come.size() == 0 ? "" : s(come.get(come.size() - 1).getAsJsonObject(), "outCome"), "status", 0);
                (reported(p) ? done : p.get("endTimestamp").getAsLong() < today ? over : pending).add(item);
            }
            return obj("planList", pending, "planOverList", over, "planFinishList", done);
        });
        // #80 / #81 / #82 legacy calendar
        b.onPrefix("/svc/plan/query/date/", r -> {
            String month = r.p("_arg");
            TreeMap<String, Boolean> days = new TreeMap<>();
            for (JsonObject p : plansIn(b.state, r.user, month + "-01", month + "-31")) days.put(fmt(p.get("endTimestamp").getAsLong(), "yyyy-MM-dd"), true);
            return new ArrayList<>(days.keySet());
        });
        b.on("/svc/plan/query/day/list", r -> legacy(plansIn(b.state, r.user, r.p("planDate"), r.p("planDate")), "", "1", "1000"));
        b.on("/svc/plan/query/month", r -> {
            String[] ym = r.p("month").split("-");
            String m = ym.length < 2 ? r.p("month") : ym[0] + "-" + (ym[1].length() == 1 ? "0" + ym[1] : ym[1]);
            return legacy(plansIn(b.state, r.user, m + "-01", m + "-31"), r.p("status"), r.p("pageNum"), r.p("pageSize"));
        });
    }

    /** #41: the provider starts the service of a won, paid quote. */
    static JsonObject createWork(State st, JsonObject u, JsonObject q) {
        JsonObject t = st.tender(s(q, "orderNo"));
        long start = System.currentTimeMillis();
        JsonObject w = obj("workNo", st.next("W"), "orderNo", s(q, "orderNo"), "quoteNo", s(q, "quoteNo"), "phone", s(u, "phone"),
                "orderName", s(t, "orderName"), "customerName", s(t, "enterpriseName"), "enterpriseId", s(t, "enterpriseId"),
                "completeDays", s(q, "completeDays"), "totalQuoteCash", s(q, "totalQuoteCash"), "serverStartTimeStr", String.valueOf(start),
                "serverEndTimeStr", String.valueOf(start + (long) d(q, "completeDays") * DAY), "workStatus", "0", "isCreatePlan", "0",
                "isChosen", "1", "orderKind", s(t, "orderKind"), "isRead", "0", "plans", new JsonArray(), "events", new JsonArray());
        JsonArray details = new JsonArray();
        for (JsonElement e : arr(t, "ordersDetailVos")) {
            JsonObject dv = e.getAsJsonObject();
            details.add(obj("detailNo", s(dv, "detailNo"), "productName", s(dv, "productName"), "orderDetailStatus", 0, "isFinish", 0,
                    "acceptanceDesc", "", "ordersWorkListPictureDtoList", new JsonArray()));
        }
        w.add("details", details);
        st.works.put(s(w, "orderNo"), w);
        q.addProperty("quoteStatus", "3");
        t.addProperty("orderStatus", "50");
        return w;
    }

    static JsonObject row(State st, JsonObject w) {
        JsonObject q = st.quote(null, s(w, "quoteNo")), t = st.tender(s(w, "orderNo"));
        JsonObject o = pick(w, "orderNo", "quoteNo", "workNo", "orderName", "customerName", "enterpriseId", "completeDays", "serverStartTimeStr",
                "serverEndTimeStr", "workStatus", "isCreatePlan", "isChosen", "orderKind", "isRead", "totalQuoteCash");
        o.addProperty("serverStartTime", s(w, "serverStartTimeStr"));
        o.addProperty("serverEndTime", s(w, "serverEndTimeStr"));
        o.addProperty("customId", s(w, "enterpriseId"));
        o.addProperty("quoteStatus", s(q, "quoteStatus"));
        o.addProperty("orderStatus", s(t, "orderStatus"));
        o.addProperty("winBidTimeStr", s(q, "winBidTimeStr"));
        o.addProperty("winBidTime", s(q, "winBidTimeStr"));
        o.addProperty("contactsPhone", s(t.getAsJsonObject("ordersContracts"), "contactsPhone"));
        return o;
    }

    /** A plan end date (yyyy-MM-dd) must fall within the service period. */
    static long endOf(JsonObject w, String day) {
        long end = parseDay(day);
        if (end < parseDay(fmt(System.currentTimeMillis(), "yyyy-MM-dd"))) throw fail("计划完成时间不能早于今天");
        if (end > Long.parseLong(s(w, "serverEndTimeStr")) + DAY) throw fail("计划完成时间不能晚于服务结束时间");
        return end;
    }

    static Object[] plan(State st, JsonObject u, String id) {
        for (JsonObject w : st.worksOf(u)) for (JsonElement e : arr(w, "plans"))
            if (s(e.getAsJsonObject(), "id").equals(id)) return new Object[]{e.getAsJsonObject(), w};
        throw fail("计划不存在");
    }

    static boolean reported(JsonObject p) { return arr(p, "svcPlanComeDetailList").size() > 0; }

    /** Plans of a user whose end day lies between two yyyy-MM-dd days (inclusive; "" = open). */
    static List<JsonObject> plansIn(State st, JsonObject u, String from, String to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : st.worksOf(u)) for (JsonElement e : arr(w, "plans")) {
            String day = fmt(e.getAsJsonObject().get("endTimestamp").getAsLong(), "yyyy-MM-dd");
            if ((from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static JsonObject plans(State st, JsonObject w) {
        JsonArray over = new JsonArray();
        for (JsonElement e : arr(w, "events")) over.add(e);
        JsonObject q = st.quote(null, s(w, "quoteNo"));
        long end = Long.parseLong(s(w, "serverEndTimeStr")), cycle = Math.max(1, i(q, "overduCycle")) * DAY;
        long last = "0".equals(s(w, "workStatus")) ? System.currentTimeMillis() : Long.parseLong(s(w, "acceptSubTime").isEmpty() ? s(w, "serverEndTimeStr") : s(w, "acceptSubTime"));
        int n = 0;
        for (long at = end + cycle; at <= last; at += cycle) {
            n++;
            over.add(obj("overduCycle", i(q, "overduCycle"), "overduFine", s(q, "overduFine"), "overdueDateLong", String.valueOf(at),
                    "eventTime", String.valueOf(at), "eventDesc", "服务逾期第" + n + "个周期，处罚￥" + s(q, "overduFine"), "eventType", 1));
        }
        JsonObject o = obj("planList", arr(w, "plans"), "orderOverdueList", over);
        if (!"0".equals(s(w, "workStatus")) || has(w)) {
            JsonObject check = obj("workStatus", i(w, "workStatus"), "serverEndTimeStr", s(w, "acceptSubTime"), "acceptanceTimeStr", s(w, "finishTime"), "repulseTimeStr", s(w, "repulseTime"));
            StringBuilder desc = new StringBuilder();
            JsonArray pics = new JsonArray();
            for (JsonElement e : arr(w, "details")) {
                JsonObject dt = e.getAsJsonObject();
                if (!s(dt, "acceptanceDesc").isEmpty()) desc.append(desc.length() > 0 ? "\n" : "").append(s(dt, "acceptanceDesc"));
                for (JsonElement p : arr(dt, "ordersWorkListPictureDtoList")) pics.add(s(p.getAsJsonObject(), "picture"));
            }
            check.addProperty("workDesc", desc.toString());
            check.add("picData", pics);
            o.add("getCheckInformationVo", check);
        }
        return o;
    }

    static boolean has(JsonObject w) {
        for (JsonElement e : arr(w, "details")) if (i(e.getAsJsonObject(), "orderDetailStatus") > 0) return true;
        return false;
    }

    static JsonObject legacy(List<JsonObject> plans, String status, String pageNum, String pageSize) {
        List<JsonObject> rows = new ArrayList<>();
        long nowMs = System.currentTimeMillis();
        for (JsonObject p : plans) {
            boolean done = reported(p), over = !done && p.get("endTimestamp").getAsLong() + DAY < nowMs;
            if (!status.isEmpty() && !status.equals(done ? "1" : "0")) continue;
            JsonArray come = arr(p, "svcPlanComeDetailList"), pics = new JsonArray();
            JsonObject last = come.size() == 0 ? new JsonObject() : come.get(come.size() - 1).getAsJsonObject();
            for (JsonElement u : arr(last, "outComeUrlList")) pics.add(obj("string", u.getAsString()));
            rows.add(obj("id", s(p, "id"), "planTitle", s(p, "taskMemo"), "planLevel", "1", "startTime", s(p, "startTime"), "startTimestamp", s(p, "startTimestamp"),
                    "endTime", s(p, "endTime"), "endTimestamp", s(p, "endTimestamp"), "isOverdue", over ? "1" : "0",
                    "overdueDay", String.valueOf(over ? (nowMs - p.get("endTimestamp").getAsLong()) / DAY : 0), "isFinish", done ? "1" : "0",
                    "isConfirm", s(p, "isConfirm"), "finishTime", done ? fmt(Long.parseLong(s(last, "comeDateLong")), "yyyy-MM-dd") : "",
                    "finishTimestamp", s(last, "comeDateLong"), "outCome", s(last, "outCome"), "comePicList", pics));
        }
        return obj("total", String.valueOf(rows.size()), "list", page(rows, pageNum, pageSize, 10));
    }

    /** Back office: the customer accepts or refuses one product's deliverables. */
    static void judge(State st, String orderNo, String detailNo, boolean ok, String reason) {
        JsonObject w = st.work(null, orderNo);
        for (JsonElement e : arr(w, "details")) {
            JsonObject dt = e.getAsJsonObject();
            if (!s(dt, "detailNo").equals(detailNo)) continue;
            if (i(dt, "orderDetailStatus") != 1) throw new IllegalStateException("detail " + detailNo + " is not waiting for acceptance");
            dt.add("apprAcceptanceInfo", obj("apprStatus", ok ? 1 : 2, "apprDesc", reason == null ? "" : reason, "apprTime", now(), "subTime", s(dt, "acceptSubTime")));
            dt.addProperty("orderDetailStatus", ok ? 2 : 0);
            if (ok) dt.addProperty("acceptEnsureTime", now());
            else { w.addProperty("workStatus", "3"); w.addProperty("repulseTime", now()); }
            boolean all = true;
            for (JsonElement x : arr(w, "details")) all &= i(x.getAsJsonObject(), "orderDetailStatus") == 2;
            if (all) finish(st, orderNo);
            return;
        }
        throw new IllegalArgumentException("no detail " + detailNo);
    }

    /** Back office: the work order is done and accepted; the deposit and the income go to the provider. */
    static void finish(State st, String orderNo) {
        JsonObject w = st.work(null, orderNo);
        if ("2".equals(s(w, "workStatus"))) return;
        for (JsonElement e : arr(w, "details")) e.getAsJsonObject().addProperty("orderDetailStatus", 2);
        w.addProperty("workStatus", "2");
        w.addProperty("finishTime", now());
        JsonObject q = st.quote(null, s(w, "quoteNo")), t = st.tender(orderNo), u = st.user(s(w, "phone"));
        t.addProperty("orderStatus", "90");
        double dep = d(q, "frozenServer");
        if (dep > 0) { WalletApi.move(st, u, dep, -dep, "退还服务保证金", "5", orderNo); q.addProperty("frozenServer", "0.00"); }
        double total = d(q, "totalQuoteCash"), rate = d(t, "commissionRate");
        double income = OrderApi.round(total - total * rate / 100 - total * (100 - rate) / 100 * 0.04);
        WalletApi.move(st, u, income, 0, "服务收入", "6", orderNo);
        JsonObject acct = u.getAsJsonObject("_acct");
        acct.addProperty("costIn", money(d(acct, "costIn") + income));
    }

    /** Back office: the customer grants a postpone request: the service period grows by its days. */
    static void approvePostpone(State st, String orderNo) {
        JsonObject w = st.work(null, orderNo);
        JsonObject p = w.getAsJsonObject("postpone");
        if (p == null) throw new IllegalStateException("no postpone request on " + orderNo);
        w.remove("postpone");
        int days = i(p, "days");
        w.addProperty("completeDays", String.valueOf(i(w, "completeDays") + days));
        w.addProperty("serverEndTimeStr", String.valueOf(Long.parseLong(s(w, "serverEndTimeStr")) + days * DAY));
        arr(w, "events").add(obj("eventTime", now(), "eventDesc", "客户同意延期" + days + "天", "eventType", 2));
    }
}
