/*
 * Backend stand-in handlers (see BackendStandIn): home content, tenders, follows, quoting, transfer orders, my bids
 * and orders, deposits.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static standin.backend.BackendStandIn.*;

final class OrderApi {
    private OrderApi() { }

    static final long DAY = TimeUnit.DAYS.toMillis(1);

    static void register(BackendStandIn b) {
        // #21 adverts by type (4 banner, 2 popup); picture paths made absolute
        b.onOpen("/content/advert/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : b.state.seed.getAsJsonArray("adverts")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                if (!s(p, "advertisingType").equals(r.p("advertisingType"))) continue;
                // the popup (presentationConditions 1) is shown once a day to a user
                String today = fmt(System.currentTimeMillis(), "yyyy-MM-dd");
                if (i(p, "presentationConditions") == 1 && r.user != null) {
                    if (today.equals(s(r.user, "_popupDay"))) continue;
                    r.user.addProperty("_popupDay", today);
                }
                for (JsonElement a : arr(p, "advertList")) for (String k : new String[]{"picturePath", "pictureJump"}) {
                    JsonObject ad = a.getAsJsonObject();
                    if (s(ad, k).startsWith("/")) ad.addProperty(k, b.imageBase + s(ad, k));
                }
                out.add(p);
            }
            return out;
        });
        // #22 / #23 notices
        b.onOpen("/notice/getNoticeInfo", r -> b.state.seed.getAsJsonArray("notices"));
        b.onOpen("/notice/getNoticeInfoV2", r -> page(list(b.state.seed.getAsJsonArray("notices")), r.p("page"), r.p("pageSize"), 10));
        // #16 categories: top level, or the children of firstNo
        b.onOpen("/category/getCategory", r -> {
            String first = clean(r.p("firstNo"));
            JsonArray out = new JsonArray();
            for (JsonElement e : b.state.seed.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                if (first.isEmpty()) out.add(cat(c, null));
                else if (s(c, "categoryNo").equals(first)) for (JsonElement ch : arr(c, "children")) out.add(cat(ch.getAsJsonObject(), c));
            }
            return obj("totle", String.valueOf(out.size()), "count", String.valueOf(out.size()), "list", out);
        });
        // #17 government departments
        b.onOpen("/govDept/getGovDept", r -> obj("list", b.state.seed.getAsJsonArray("govDepts")));
        // #24 / #25 tender lists, #28 followed tenders
        b.onOpen("/v1/recommendOrders", r -> tenderPage(b.state, r, false));
        b.onOpen("/search/project/center/home/server", r -> tenderPage(b.state, r, false));
        b.on("/orders/concerned/list", r -> tenderPage(b.state, r, true));
        // #26 / #27 follow
        b.on("/v1/follow", r -> {
            b.state.tender(r.p("orderNo"));
            if (!has(arr(r.user, "_follows"), r.p("orderNo"))) arr(r.user, "_follows").add(r.p("orderNo"));
            return null;
        });
        b.on("/v1/cancelfollow", r -> {
            JsonArray f = arr(r.user, "_follows");
            for (int k = f.size() - 1; k >= 0; k--) if (f.get(k).getAsString().equals(r.p("orderNoo"))) f.remove(k);
            return null;
        });
        // #29 tender detail (with the user's quote, or the one named)
        b.onOpen("/order/detail/sbc", r -> detail(b.state, r.user, b.state.tender(r.p("orderNo")), r.p("quoteNo")));
        // #30 / #31 fixed-price (transfer) orders; once claimed the plan answers a failure, which the detail shows as 已被接单
        b.on("/quote/getQuoteDetail4Transfer", r -> openTransferPlan(b.state.tender(r.p("orderNo"))));
        b.on("/quote/claimTransferOrder", r -> {
            JsonObject t = b.state.tender(r.p("orderNo"));
            JsonObject plan = openTransferPlan(t);
            JsonObject q = newQuote(b.state, r.user, t);
            for (String k : new String[]{"totalQuoteCash", "completeDays", "overduCycle", "overduFine", "overduMemo"}) q.addProperty(k, s(plan, k));
            q.addProperty("totalQuoteCash", money(d(plan, "totalQuoteCash")));
            q.addProperty("serverEnsureCash", money(d(plan, "serverEnsureCash")));
            q.addProperty("quoteEnsureCash", "0.00");
            q.addProperty("quoteStatus", "2");
            q.addProperty("transfer", true);
            q.addProperty("winBidTimeStr", now());
            JsonArray details = new JsonArray();
            JsonObject tr = t.getAsJsonObject("transfer");
            int k = 0;
            for (JsonElement p : arr(tr, "products")) {
                JsonObject pr = p.getAsJsonObject(), dv = arr(t, "ordersDetailVos").get(Math.min(k++, arr(t, "ordersDetailVos").size() - 1)).getAsJsonObject();
                JsonArray fees = new JsonArray();
                double sum = 0;
                for (JsonElement f : arr(pr, "quoteFee4TransferVoList")) {
                    JsonObject fe = f.getAsJsonObject();
                    fees.add(obj("chargeName", s(fe, "chargeName"), "unit", s(fe, "unit"), "unitValue", "1", "price", money(d(fe, "price")), "totleprice", money(d(fe, "price"))));
                    sum += d(fe, "price");
                }
                details.add(obj("detailNo", s(dv, "detailNo"), "productNo", s(dv, "productNo"), "productName", s(pr, "productName"), "quoteAmount", money(sum), "saveOrdersQuoteFeeDtoList", fees));
            }
            q.add("details", details);
            t.addProperty("orderStatus", "40");
            return s(q, "quoteNo");
        });
        // #32 / #33 first-view reward task
        b.on("/promotion/task/exist/complete", r -> obj("exist", has(arr(r.user, "_tasksDone"), r.p("bussType")) ? 1 : 0, "integralNum", "10"));
        b.on("/promotion/task/reward", r -> {
            if (!has(arr(r.user, "_tasksDone"), r.p("bussType"))) {
                arr(r.user, "_tasksDone").add(r.p("bussType"));
                MiscApi.income(r.user, "1", "首次浏览招标单", 10);
            }
            return null;
        });
        // #34
        b.on("/getShareInfo4Visitor", r -> {
            JsonObject t = b.state.tender(r.p("bizNo"));
            return obj("url", b.imageBase + "/files/share.html?orderNo=" + s(t, "orderNo"), "qrcode", "", "jumpType", 7, "refPlatform", 6,
                    "data", obj("title", s(t, "orderName"), "subtitle", s(t, "orderMemo"), "orderName", s(t, "orderName"), "orderStatus", s(t, "orderStatus"), "orderMemo", s(t, "orderMemo")));
        });
        // #35 one product of a tender with its quote lines
        b.onPrefix("/order/getOrdersDetailByOrderDetailNo/", r -> {
            for (JsonObject t : b.state.tenders.values()) for (JsonElement e : arr(t, "ordersDetailVos")) {
                JsonObject dv = e.getAsJsonObject();
                if (!s(dv, "detailNo").equals(r.p("_arg"))) continue;
                JsonObject o = pick(dv, "detailNo", "productNo", "productName", "minPrice", "maxPrice", "bidEnsureCash", "userEnsureCash", "serverEnsureCash", "productCategory");
                o.addProperty("orderNo", s(t, "orderNo"));
                JsonArray attrs = new JsonArray();
                int n = 0;
                for (JsonElement a : arr(dv, "attributes")) {
                    JsonObject at = a.getAsJsonObject().deepCopy();
                    at.addProperty("orderDetailAttributeNo", s(dv, "detailNo") + "-" + (++n));
                    at.addProperty("orderDetailNo", s(dv, "detailNo"));
                    at.addProperty("attributeValue", s(at, "attributeDescribe"));
                    attrs.add(at);
                }
                o.add("orderDetailAttributeVos", attrs);
                return o;
            }
            throw fail("商品不存在");
        });
        // #36 the date a job promised in N days would end
        b.onPrefix("/tools/date/get/end/", r -> fmt(System.currentTimeMillis() + (long) num(r.p("_arg")) * DAY, "yyyy年MM月dd"));
        // #37 overdue policy for an amount and a duration: a cycle of a tenth of the days, 1% of the amount per cycle (whole yuan,
        // as the quote dialog compares them with Integer.parseInt)
        b.on("/products/queryServerStrategyResult", r -> obj("overdueDay", String.valueOf(Math.max(1, (int) num(r.p("serviceDay")) / 10)),
                "overdueAccount", String.valueOf(Math.max(1, Math.round(num(r.p("serviceAccount")) / 100)))));
        // #38 save a quote (deposit unpaid)
        b.on("/order/saveOrdersQuote", r -> {
            JsonObject t = b.state.tender(r.p("orderNo"));
            if (!"20".equals(s(t, "orderStatus"))) throw fail("该订单已停止报价");
            if (Long.parseLong(s(t, "tenderDeadlineStr")) < System.currentTimeMillis()) throw fail("该订单已截止报价");
            if (i(r.user, "authStatus") != 2) throw fail("请先完成实名认证");
            for (JsonObject q : b.state.quotesOf(r.user))
                if (s(q, "orderNo").equals(s(t, "orderNo")) && i(q, "quoteStatus") <= 3) throw fail("您已对该订单报价");
            JsonObject body = r.jo();
            JsonArray details = arr(body, "saveOrdersQuoteDetailDtoList");
            if (details.size() == 0) throw fail("请填写报价明细");
            double total = 0;
            for (JsonElement e : details) total += num(s(e.getAsJsonObject(), "quoteAmount"));
            if (Math.abs(total - num(r.p("totalQuoteCash"))) > 0.01) throw fail("报价总额与明细不一致");
            JsonObject q = newQuote(b.state, r.user, t);
            for (String k : new String[]{"isPayOnce", "deposit", "completeDays", "overduCycle", "overduFine", "overduMemo", "requirementRemarks"}) q.addProperty(k, r.p(k));
            q.addProperty("totalQuoteCash", money(total));
            q.addProperty("quoteEnsureCash", money(num(r.p("quoteEnsureCash"))));
            q.addProperty("serverEnsureCash", money(num(r.p("serverEnsureCash"))));
            q.add("details", details);
            return s(q, "quoteNo");
        });
        // #39 my bids (1 current, 2 won, none = all)
        b.on("/order/getQuotePageList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject q : b.state.quotesOf(r.user)) {
                if (!r.p("quoteStatus").isEmpty() && !r.p("quoteStatus").equals(s(q, "quoteStatus"))) continue;
                JsonObject t = b.state.tender(s(q, "orderNo"));
                JsonObject row = pick(q, "orderNo", "quoteNo", "quoteStatus", "serverEnsureCash", "serverEnsureCashStatus", "createTimeStr", "winBidTimeStr", "completeDays", "totalQuoteCash", "isRead");
                row.add("orderStatus", t.get("orderStatus"));
                for (String k : new String[]{"orderName", "enterpriseName", "dealAddress", "tenderDeadlineStr", "commissionRate"}) row.add(k, t.get(k));
                row.addProperty("orderKind", s(t, "orderKind"));
                row.addProperty("tenderDeadline", s(t, "tenderDeadlineStr"));
                row.addProperty("quoteCount", String.valueOf(bidders(b.state, t)));
                row.addProperty("isEvaluate", q.has("evaluation") ? "1" : "0");
                rows.add(row);
            }
            return obj("pageTotal", String.valueOf(rows.size()), "pageSize", r.p("pageSize"), "currentPage", r.p("currentPage"), "data", page(rows, r.p("currentPage"), r.p("pageSize"), 10));
        });
        // #40 the provider withdraws a quote: deposits go back
        b.on("/order/cancel/quote/server", r -> {
            JsonObject q = b.state.quote(r.user, r.p("quoteNo"));
            if (i(q, "quoteStatus") == 3) throw fail("服务已开始，无法取消");
            if (i(q, "quoteStatus") >= 4) throw fail("该报价已结束");
            refund(b.state, q, "取消报价退还保证金");
            q.addProperty("quoteStatus", "98");
            q.addProperty("cancleReason", r.p("cancleReason"));
            q.addProperty("returnCreateTimeStr", now());
            JsonObject t = b.state.tender(s(q, "orderNo"));
            if (!"20".equals(s(t, "orderStatus"))) t.addProperty("orderStatus", "96");
            return null;
        });
        // #41 start the service → a work order
        b.on("/orders/work/save", r -> {
            JsonObject q = b.state.quote(r.user, r.p("quoteNo"));
            if (i(q, "quoteStatus") != 2) throw fail("未中标，无法开始服务");
            if (!"1".equals(s(q, "serverEnsureCashStatus"))) throw fail("请先支付服务保证金");
            if (i(b.state.tender(s(q, "orderNo")), "orderStatus") < 40) throw fail("用户尚未付款，请耐心等待");
            ServiceApi.createWork(b.state, r.user, q);
            return null;
        });
        // #42 read flag of a quote
        b.on("/order/quote/read/update", r -> { b.state.quote(r.user, r.p("bizNo")).addProperty("isRead", "1"); return null; });
        // read flag by business number (a quote or a work order)
        b.on("/order/read/update", r -> {
            JsonObject q = b.state.quotes.get(r.p("bizNo"));
            if (q != null && s(q, "phone").equals(s(r.user, "phone"))) q.addProperty("isRead", "1");
            else b.state.workByNo(r.user, r.p("bizNo")).addProperty("isRead", "1");
            return null;
        });
        // #43 check a won quote can be paid
        b.on("/order/getOrdersInfoForPay", r -> {
            JsonObject q = b.state.quote(r.user, r.p("quoteNo"));
            if (i(q, "quoteStatus") != 2) throw fail("该订单当前无需支付");
            if ("1".equals(s(q, "serverEnsureCashStatus"))) throw fail("服务保证金已支付");
            return obj("quoteNo", s(q, "quoteNo"), "orderNo", s(q, "orderNo"), "serverEnsureCash", s(q, "serverEnsureCash"));
        });
        // #44 my quote read back
        b.on("/order/getQuoteDetail", r -> quoteDetail(b.state, b.state.quote(r.user, r.p("quoteNo"))));
        // #45 order detail of a quote
        b.on("/quote/orders/quote/detail", r -> orderDetail(b.state, b.state.quote(r.user, r.p("quoteNo"))));
        // #46 contract page of an order
        b.on("/contract/getContractUrl4Server", r -> b.imageBase + "/files/contract.html?orderNo=" + r.p("orderNo"));
        // #47 my orders by tab
        b.on("/order/getMyOrders4Server", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject q : b.state.quotesOf(r.user)) {
                int tab = tab(b.state, q);
                if (!r.p("queryStatus").equals("-2") && !r.p("queryStatus").isEmpty() && tab != (int) num(r.p("queryStatus"))) continue;
                JsonObject t = b.state.tender(s(q, "orderNo"));
                // the order search's key (OrderSearchActivity): order name, customer or order number
                if (!r.p("searchKey").isEmpty() && !(s(t, "orderName") + s(t, "enterpriseName") + s(q, "orderNo")).contains(r.p("searchKey"))) continue;
                JsonObject w = b.state.works.get(s(q, "orderNo"));
                JsonObject row = pick(q, "quoteNo", "orderNo", "quoteStatus", "totalQuoteCash", "completeDays", "winBidTimeStr");
                row.addProperty("winBidTime", s(q, "winBidTimeStr"));
                for (String k : new String[]{"orderName", "enterpriseName", "orderStatus"}) row.add(k, t.get(k));
                row.addProperty("orderKind", i(t, "orderKind"));
                row.addProperty("isPayOnce", i(q, "isPayOnce"));
                row.addProperty("amountToBePay", money(toPay(q)));
                if (w != null && s(w, "phone").equals(s(q, "phone"))) { row.add("workNo", w.get("workNo")); row.add("workStatus", w.get("workStatus")); row.add("isCreatePlan", w.get("isCreatePlan")); }
                rows.add(row);
            }
            return obj("total", rows.size(), "data", page(rows, r.p("currentPage"), r.p("pageSize"), 10));
        });
        // #48 order counts
        b.on("/order/getMyOrdersSummary4Server", r -> {
            int[] c = new int[6];
            for (JsonObject q : b.state.quotesOf(r.user)) {
                int tab = tab(b.state, q);
                if (tab >= 0 && tab < 6) c[tab]++;
                if (tab == 2 && !q.has("evaluation")) c[3]++;
            }
            return obj("pendingPayCount", c[0], "servingCount", c[1], "completeCount", c[2], "evaluatingCount", c[3], "cancleCount", c[4], "refundCount", c[5]);
        });
        // #49 refunds of an order (deposits returned)
        b.on("/orders/refund/status", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject q : b.state.quotesOf(r.user)) {
                if (!s(q, "orderNo").equals(r.p("orderNo")) || !q.has("refunded")) continue;
                String time = fmt(Long.parseLong(s(q, "returnCreateTimeStr")), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                out.add(obj("orderNo", s(q, "orderNo"), "refundOrderNo", "R" + s(q, "quoteNo"), "refundOrderStatus", 1, "createTime", time, "refundAcount", s(q, "refunded")));
                out.add(obj("orderNo", s(q, "orderNo"), "refundOrderNo", "R" + s(q, "quoteNo"), "refundOrderStatus", 5, "createTime", time, "refundAcount", s(q, "refunded")));
            }
            return out;
        });
        // #50 pay a bid deposit (2) or the service deposit (3) from the balance
        b.on("/order/pay/server", r -> {
            JsonObject q = b.state.quote(r.user, r.p("quoteNo"));
            if (!"3".equals(r.p("payMethodId"))) throw fail("暂不支持该支付方式");
            double amt;
            if ("2".equals(r.p("bussType"))) {
                if (i(q, "quoteStatus") != 0) throw fail("该报价已支付");
                amt = d(q, "quoteEnsureCash") + (i(q, "isPayOnce") == 1 ? d(q, "serverEnsureCash") : 0);
            } else if ("3".equals(r.p("bussType"))) {
                if ("1".equals(s(q, "serverEnsureCashStatus"))) throw fail("服务保证金已支付");
                if (i(q, "quoteStatus") != 2) throw fail("未中标，无需支付服务保证金");
                amt = d(q, "serverEnsureCash");
            } else throw fail("业务类型不正确");
            if (d(r.user.getAsJsonObject("_acct"), "costAvail") < amt - 0.001) throw fail("账户余额不足");
            WalletApi.move(b.state, r.user, -amt, amt, "2".equals(r.p("bussType")) ? "支付投标保证金" : "支付服务保证金", r.p("bussType"), s(q, "orderNo"));
            String payNo = b.state.next("PAY");
            if ("2".equals(r.p("bussType"))) {
                q.addProperty("quoteStatus", "1");
                q.addProperty("bidEnsurePayState", 1);
                q.addProperty("bidEnsurePayTime", now());
                q.addProperty("frozenBid", money(d(q, "quoteEnsureCash")));
                if (i(q, "isPayOnce") == 1) paidServer(q);
            } else {
                paidServer(q);
            }
            return obj("payType", "3", "payNo", payNo);
        });
        // #112 where a push about an order leads
        b.on("/order/status/orderNo", r -> {
            JsonObject t = b.state.tender(r.p("orderNo"));
            JsonObject o = obj("orderNo", s(t, "orderNo"), "orderStatus", i(t, "orderStatus"));
            for (JsonObject q : b.state.quotesOf(r.user)) if (s(q, "orderNo").equals(s(t, "orderNo"))) {
                o.addProperty("quoteNo", s(q, "quoteNo"));
                o.addProperty("quoteStatus", i(q, "quoteStatus"));
                o.addProperty("serverEnsureCashStatus", i(q, "serverEnsureCashStatus"));
                JsonObject w = b.state.works.get(s(t, "orderNo"));
                if (w != null) { o.add("workNo", w.get("workNo")); o.addProperty("workStatus", i(w, "workStatus")); }
                break;
            }
            return o;
        });
        // §5: unread counts of quotes and work orders
        b.on("/order/read/statistics", r -> {
            int qu = 0, wo = 0;
            for (JsonObject q : b.state.quotesOf(r.user)) if ("0".equals(s(q, "isRead"))) qu++;
            for (JsonObject w : b.state.worksOf(r.user)) if ("0".equals(s(w, "isRead"))) wo++;
            return obj("quoteUnReadCount", qu, "workUnReadCount", wo);
        });
    }

    static String clean(String v) { return v == null || "null".equals(v) ? "" : v; }

    static boolean has(JsonArray a, String v) {
        for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }

    static JsonObject cat(JsonObject c, JsonObject parent) {
        JsonObject o = obj("categoryNo", s(c, "categoryNo"), "categoryName", s(c, "categoryName"), "categoryIcon", "", "categoryLevel", parent == null ? "1" : "2",
                "categoryParent", parent == null ? "0" : s(parent, "categoryNo"), "productCount", "0", "dataStatus", "1");
        o.addProperty("firstNo", parent == null ? s(c, "categoryNo") : s(parent, "categoryNo"));
        o.addProperty("firstName", parent == null ? s(c, "categoryName") : s(parent, "categoryName"));
        if (parent != null) { o.addProperty("secondNo", s(c, "categoryNo")); o.addProperty("secondName", s(c, "categoryName")); }
        return o;
    }

    static int followers(State st, JsonObject t) {
        int n = i(t, "followCount");
        for (JsonObject u : st.users.values()) if (has(arr(u, "_follows"), s(t, "orderNo"))) n++;
        return n;
    }

    static int bidders(State st, JsonObject t) {
        int n = i(t, "bidderCount");
        for (JsonObject q : st.quotes.values()) if (s(q, "orderNo").equals(s(t, "orderNo")) && i(q, "quoteStatus") >= 1 && i(q, "quoteStatus") <= 3) n++;
        return n;
    }

    static JsonObject tenderPage(State st, BackendStandIn.Request r, boolean followed) {
        String first = clean(r.p("firstNo")), second = clean(r.p("secondNo")), area = clean(r.p("areaId").isEmpty() ? r.p("area") : r.p("areaId"));
        String type = r.p("projectType"), biz = r.p("businessType");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : st.tenders.values()) {
            if (followed ? r.user == null || !has(arr(r.user, "_follows"), s(t, "orderNo")) : !"20".equals(s(t, "orderStatus"))) continue;
            if (!followed) {
                if (!first.isEmpty() && !first.equals(s(t, "firstNo")) && !first.equals(s(t, "secondNo"))) continue;
                if (!second.isEmpty() && !second.equals(s(t, "secondNo"))) continue;
                if (!area.isEmpty() && !"0".equals(area) && !s(t, "areaId").equals(area) && !(area.endsWith("0000") && s(t, "areaId").startsWith(area.substring(0, 2)))) continue;
                if ("2".equals(biz) && !"2".equals(s(t, "businessType"))) continue;
                if ("5".equals(type) && i(t, "difficultType") != 1 && !"5".equals(s(t, "projectType"))) continue;
                if ("6".equals(type) != "6".equals(s(t, "projectType")) && !type.isEmpty()) continue;
            }
            rows.add(t);
        }
        String sort = r.p("orderSpecified"), bid = r.p("orderBidding");
        if ("1".equals(sort)) rows.sort(Comparator.comparing((JsonObject t) -> Long.parseLong(s(t, "createTimeStr"))).reversed());
        if ("2".equals(sort)) rows.sort(Comparator.comparing((JsonObject t) -> Long.parseLong(s(t, "createTimeStr"))));
        if ("1".equals(bid)) rows.sort(Comparator.comparing((JsonObject t) -> bidders(st, t)));
        if ("2".equals(bid)) rows.sort(Comparator.comparing((JsonObject t) -> -bidders(st, t)));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject t : rows) {
            JsonObject o = pick(t, "orderNo", "orderName", "orderMemo", "enterpriseName", "enterpriseDate", "dealAddress", "orderKind", "auditTime", "difficultType", "deposit", "price", "orderStatus");
            o.addProperty("tenderDeadline", s(t, "tenderDeadlineStr"));
            o.addProperty("orderBeginTime", s(t, "orderBeginTimeStr"));
            o.addProperty("bidderCount", String.valueOf(bidders(st, t)));
            o.addProperty("followCount", followers(st, t));
            o.addProperty("userCare", r.user != null && has(arr(r.user, "_follows"), s(t, "orderNo")));
            o.addProperty("isChosen", "0");
            items.add(o);
        }
        return obj("totle", String.valueOf(items.size()), "data", page(items, r.p("pageNo"), r.p("size"), 20));
    }

    static JsonObject detail(State st, JsonObject u, JsonObject t, String quoteNo) {
        JsonObject o = t.deepCopy();
        o.remove("transfer");
        o.addProperty("tenderDeadline", s(t, "tenderDeadlineStr"));
        o.addProperty("orderBeginTime", s(t, "orderBeginTimeStr"));
        o.addProperty("createTime", s(t, "createTimeStr"));
        o.addProperty("quoteCount", bidders(st, t));
        o.addProperty("isCare", u != null && has(arr(u, "_follows"), s(t, "orderNo")) ? "1" : "0");
        o.addProperty("isChosen", 0);
        o.addProperty("isPersonal", 0);
        o.addProperty("orderType", 1);
        o.addProperty("tenderDays", (int) ((Long.parseLong(s(t, "tenderDeadlineStr")) - Long.parseLong(s(t, "createTimeStr"))) / DAY));
        o.add("companyInfo", obj("companyName", s(t, "enterpriseName"), "userId", s(t, "enterpriseId")));
        o.addProperty("productSaleTotal", arr(t, "ordersDetailVos").size());
        if (u != null) for (JsonObject q : st.quotesOf(u)) {
            if (!s(q, "orderNo").equals(s(t, "orderNo")) || (quoteNo.isEmpty() ? i(q, "quoteStatus") > 3 : !s(q, "quoteNo").equals(quoteNo))) continue;
            o.addProperty("quoteStatus", s(q, "quoteStatus"));
            if (q.has("bidEnsurePayTime")) o.addProperty("bidEnsurePayTime", s(q, "bidEnsurePayTime"));
            if (!s(q, "winBidTimeStr").isEmpty()) o.addProperty("winBidTime", s(q, "winBidTimeStr"));
            break;
        }
        return o;
    }

    static JsonObject transferPlan(JsonObject t) {
        JsonObject tr = t.getAsJsonObject("transfer");
        if (tr == null) throw fail("该订单不是定价招标");
        double total = d(tr, "totalQuoteCash"), rate = d(tr, "commissionRate"), tax = d(tr, "taxRate");
        double fee = total * rate / 100, taxes = (total - fee) * tax;
        JsonArray products = new JsonArray();
        for (JsonElement p : arr(tr, "products")) products.add(pick(p.getAsJsonObject(), "productName", "quoteFee4TransferVoList"));
        return obj("totalQuoteCash", total, "commissionRate", (int) rate, "taxRate", tax, "platFee", round(fee), "taxes", round(taxes),
                "expectedEarnings", round(total - fee - taxes), "serverEnsureCash", d(tr, "serverEnsureCash"), "completeDays", i(tr, "completeDays"),
                "overduFine", d(tr, "overduFine"), "overduCycle", i(tr, "overduCycle"), "overduMemo", s(tr, "overduMemo"),
                "transferStatus", "20".equals(s(t, "orderStatus")) ? 1 : 0, "quoteDetail4TransferSBCVoList", products);
    }

    /** The plan of a fixed-price order not yet claimed; a claimed one fails with 已被接单. */
    static JsonObject openTransferPlan(JsonObject t) {
        JsonObject plan = transferPlan(t);
        if (i(plan, "transferStatus") != 1) throw fail("该订单已被接单");
        return plan;
    }

    static double round(double v) { return Math.round(v * 100) / 100.0; }

    static JsonObject newQuote(State st, JsonObject u, JsonObject t) {
        JsonObject q = obj("quoteNo", st.next("Q"), "orderNo", s(t, "orderNo"), "phone", s(u, "phone"), "quoteStatus", "0", "isRead", "0",
                "createTimeStr", now(), "winBidTimeStr", "", "serverEnsureCashStatus", "0", "bidEnsurePayState", 0, "isPayOnce", "0");
        st.quotes.put(s(q, "quoteNo"), q);
        return q;
    }

    static void paidServer(JsonObject q) {
        q.addProperty("serverEnsureCashStatus", "1");
        q.addProperty("serverEnsureCashTime", now());
        q.addProperty("frozenServer", money(d(q, "serverEnsureCash")));
    }

    /** Gives back what a quote holds frozen (bid and/or service deposit). */
    static void refund(State st, JsonObject q, String remark) {
        double amt = d(q, "frozenBid") + d(q, "frozenServer");
        if (amt <= 0) return;
        WalletApi.move(st, st.user(s(q, "phone")), amt, -amt, remark, "5", s(q, "orderNo"));
        q.addProperty("frozenBid", "0.00");
        q.addProperty("frozenServer", "0.00");
        q.addProperty("refunded", money(amt));
        q.addProperty("returnCreateTimeStr", now());
    }

    /** Back office: the customer chose this quote (and paid, or not yet). Other quotes of the order lose. */
    static void win(State st, String quoteNo, boolean paid) {
        JsonObject q = st.quote(null, quoteNo);
        if (i(q, "quoteStatus") < 1 || i(q, "quoteStatus") > 2) throw new IllegalStateException("quote " + quoteNo + " is not bidding (quoteStatus " + s(q, "quoteStatus") + ")");
        JsonObject t = st.tender(s(q, "orderNo"));
        if (i(q, "quoteStatus") == 1) {
            q.addProperty("quoteStatus", "2");
            q.addProperty("winBidTimeStr", now());
            q.addProperty("isRead", "0");
            double bid = d(q, "frozenBid");
            if (bid > 0) {
                WalletApi.move(st, st.user(s(q, "phone")), bid, -bid, "中标退还投标保证金", "5", s(q, "orderNo"));
                q.addProperty("frozenBid", "0.00");
            }
            for (JsonObject o : st.quotes.values()) if (o != q && s(o, "orderNo").equals(s(q, "orderNo")) && i(o, "quoteStatus") <= 1) lose(st, s(o, "quoteNo"));
            MiscApi.addMessage(st, s(q, "phone"), 0, "中标通知", "恭喜您，" + s(t, "orderName") + " 已中标。",
                    obj("skipType", 3, "msgTypePage", "1", "param", GSON.toJson(obj("orderNum", s(q, "orderNo"), "quoteMap", obj(quoteNo, quoteNo)))));
        }
        t.addProperty("orderStatus", paid ? "40" : "30");
    }

    static void lose(State st, String quoteNo) {
        JsonObject q = st.quote(null, quoteNo);
        refund(st, q, "未中标退还保证金");
        q.addProperty("quoteStatus", "4");
    }

    static String copyTender(State st, String from, String name) {
        JsonObject t = st.tender(from).deepCopy();
        String no = st.next("O");
        t.addProperty("orderNo", no);
        t.addProperty("orderName", name);
        t.addProperty("orderStatus", "20");
        t.addProperty("createTimeStr", now());
        t.addProperty("bidderCount", 0);
        t.addProperty("followCount", 0);
        int k = 0;
        for (JsonElement e : arr(t, "ordersDetailVos")) e.getAsJsonObject().addProperty("detailNo", "D" + no + "-" + (++k));
        st.tenders.put(no, t);
        return no;
    }

    /** Amount the provider still has to pay on a quote. */
    static double toPay(JsonObject q) {
        if (i(q, "quoteStatus") == 0) return d(q, "quoteEnsureCash") + (i(q, "isPayOnce") == 1 ? d(q, "serverEnsureCash") : 0);
        if (i(q, "quoteStatus") == 2 && !"1".equals(s(q, "serverEnsureCashStatus"))) return d(q, "serverEnsureCash");
        return 0;
    }

    /** The My-orders tab of a quote: 0 to pay, 1 taken, 2 done, 4 cancelled, 5 closed. */
    static int tab(State st, JsonObject q) {
        int qs = i(q, "quoteStatus");
        if (qs >= 98) return 4;
        if (qs == 4 || qs == 6 || qs == 5) return 5;
        if (toPay(q) > 0) return 0;
        JsonObject w = st.works.get(s(q, "orderNo"));
        if (qs == 3 && w != null && "2".equals(s(w, "workStatus"))) return 2;
        return 1;
    }

    /** orderRealStatus of OrderDetailActivity: 1 to pay, 2 in service, 3 done, 5 cancelled, 7 refunded, 12 closed. */
    static int realStatus(State st, JsonObject q) {
        switch (tab(st, q)) {
            case 0: return 1;
            case 2: return 3;
            case 4: return q.has("refunded") ? 7 : 5;
            case 5: return 12;
            default: return 2;
        }
    }

    static JsonObject quoteDetail(State st, JsonObject q) {
        JsonObject t = st.tender(s(q, "orderNo"));
        JsonObject o = pick(q, "quoteNo", "orderNo", "quoteStatus", "completeDays", "overduCycle", "overduFine", "overduMemo", "totalQuoteCash", "serverEnsureCash");
        o.addProperty("maxOverdueCycle", s(q, "overduCycle"));
        o.addProperty("bidEnsureCash", s(q, "quoteEnsureCash"));
        o.addProperty("bidEnsurePayState", s(q, "bidEnsurePayState"));
        o.addProperty("commissionRate", s(t, "commissionRate"));
        o.addProperty("orderName", s(t, "orderName"));
        o.addProperty("winBidTime", s(q, "winBidTimeStr"));
        JsonObject u = st.user(s(q, "phone"));
        o.addProperty("serverName", s(u, "userName"));
        o.add("serverUserVo", pick(u, "caption", "headPic", "introduce", "jobTime", "phone", "userCode"));
        JsonArray details = new JsonArray();
        int n = 0;
        for (JsonElement e : arr(q, "details")) {
            JsonObject dv = e.getAsJsonObject();
            String qd = s(q, "quoteNo") + "-" + (++n);
            JsonObject dd = pick(dv, "detailNo", "productName", "quoteAmount", "quoteContent");
            dd.addProperty("quoteNo", s(q, "quoteNo"));
            dd.addProperty("quoteDetailNo", qd);
            dd.addProperty("promiseServerDayNum", s(q, "completeDays"));
            JsonArray fees = new JsonArray();
            int f = 0;
            for (JsonElement fe : arr(dv, "saveOrdersQuoteFeeDtoList")) {
                JsonObject x = fe.getAsJsonObject();
                fees.add(obj("chargeName", s(x, "chargeName"), "price", money(num(s(x, "price"))), "unitValue", s(x, "unitValue"), "unit", s(x, "unit"),
                        "feeNo", qd + "-" + (++f), "feeType", s(x, "quoItemType"), "quoteDetailNo", qd));
            }
            dd.add("ordersQuoteFeeVos", fees);
            details.add(dd);
        }
        o.add("ordersQuoteDetailVoList", details);
        return o;
    }

    static JsonObject orderDetail(State st, JsonObject q) {
        JsonObject t = st.tender(s(q, "orderNo"));
        JsonObject w = st.works.get(s(q, "orderNo"));
        JsonObject o = obj("orderNo", s(q, "orderNo"), "quoteNo", s(q, "quoteNo"), "orderName", s(t, "orderName"), "enterpriseName", s(t, "enterpriseName"),
                "dealAddress", s(t, "dealAddress"), "ordersContractsVo", pick(t.getAsJsonObject("ordersContracts"), "contacts", "contactsPhone"),
                "completeDays", i(q, "completeDays"), "overduCycle", i(q, "overduCycle"), "overduFine", d(q, "overduFine"),
                "orderRealStatus", realStatus(st, q), "orderStatus", i(t, "orderStatus"), "quoteStatus", i(q, "quoteStatus"),
                "contractStatus", i(q, "quoteStatus") >= 2 && i(q, "quoteStatus") <= 3 && i(t, "orderStatus") >= 40 ? 2 : 0, "orderKind", i(t, "orderKind"),
                "isEvaluate", q.has("evaluation") ? 1 : 0, "isPayOnce", i(q, "isPayOnce"), "bidEnsurePayState", i(q, "bidEnsurePayState"),
                "serverEnsureCashStatus", i(q, "serverEnsureCashStatus"), "bidEnsureCash", d(q, "quoteEnsureCash"), "serverEnsureCash", d(q, "serverEnsureCash"));
        int qs = i(q, "quoteStatus");
        o.addProperty("payType", qs == 0 ? 1 : 2);
        o.addProperty("payMoney", toPay(q));
        double total = d(q, "totalQuoteCash"), rate = d(t, "commissionRate");
        o.addProperty("realMoney", round(total - total * rate / 100 - total * (100 - rate) / 100 * 0.04));
        o.addProperty("countDownPay", toPay(q) > 0 ? "请尽快完成支付" : "");
        String pat = "yyyy-MM-dd HH:mm";
        String[][] times = {{"createTimeStr", "createTimeStr"}, {"winBidTimeStr", "winBidTimeStr"}, {"bidEnsurePayTimeStr", "bidEnsurePayTime"},
                {"serverEnsureCashTimeStr", "serverEnsureCashTime"}, {"returnCreateTimeStr", "returnCreateTimeStr"}, {"returnSuccessTimeStr", "returnCreateTimeStr"}};
        for (String[] k : times) if (!s(q, k[1]).isEmpty()) o.addProperty(k[0], fmt(Long.parseLong(s(q, k[1])), pat));
        if (w != null && s(w, "phone").equals(s(q, "phone"))) {
            o.addProperty("serverStartTimeStr", fmt(Long.parseLong(s(w, "serverStartTimeStr")), pat));
            if ("2".equals(s(w, "workStatus"))) o.addProperty("serverEndTimeStr", fmt(Long.parseLong(s(w, "finishTime")), pat));
        }
        JsonArray infos = new JsonArray();
        infos.add(obj("payType", 0, "totalAmount", money(d(q, "quoteEnsureCash") + d(q, "serverEnsureCash")), "quoteAmountDetails",
                GSON.toJsonTree(new JsonObject[]{obj("busiName", "投标保证金", "amount", money(d(q, "quoteEnsureCash"))), obj("busiName", "服务保证金", "amount", money(d(q, "serverEnsureCash")))})));
        JsonArray fees = new JsonArray();
        for (JsonElement e : arr(q, "details")) fees.add(obj("busiName", s(e.getAsJsonObject(), "productName"), "amount", money(num(s(e.getAsJsonObject(), "quoteAmount")))));
        infos.add(obj("payType", 1, "totalAmount", money(total), "quoteAmountDetails", fees));
        o.add("quoteAmountInfos", infos);
        return o;
    }

    /** A finished, evaluated order in the seeded user's history. */
    static void seedHistory(State st, JsonObject u, JsonObject h) {
        long start = System.currentTimeMillis() - (long) (d(h, "daysAgo") * DAY);
        JsonObject t = obj("orderNo", s(h, "orderNo"), "orderName", s(h, "orderName"), "orderMemo", "", "orderStatus", "90", "orderKind", 1, "projectType", "2",
                "enterpriseName", s(h, "enterpriseName"), "enterpriseId", "E0", "dealAddress", s(h, "dealAddress"), "sendAddress", s(h, "dealAddress"),
                "deposit", "0.00", "commissionRate", "10", "difficultType", 0, "price", 0, "bidderCount", 1, "followCount", 0,
                "createTimeStr", String.valueOf(start - 5 * DAY), "orderBeginTimeStr", String.valueOf(start - 5 * DAY), "tenderDeadlineStr", String.valueOf(start - DAY),
                "auditTime", start - 5 * DAY, "ordersContracts", obj("contacts", "客户", "contactsPhone", "13900000009", "contactsAddr", s(h, "dealAddress")));
        JsonObject dv = obj("detailNo", "D" + s(h, "orderNo"), "productNo", "P0", "productName", s(h, "orderName"), "bidEnsureCash", "0.00", "userEnsureCash", "0.00",
                "serverEnsureCash", "10", "productSaleTotal", 1, "attributes", new JsonArray());
        State.template(t, dv);
        JsonArray dvs = new JsonArray();
        dvs.add(dv);
        t.add("ordersDetailVos", dvs);
        st.tenders.put(s(t, "orderNo"), t);
        JsonObject q = obj("quoteNo", s(h, "quoteNo"), "orderNo", s(h, "orderNo"), "phone", s(u, "phone"), "quoteStatus", "3", "isRead", "1",
                "createTimeStr", String.valueOf(start - 3 * DAY), "winBidTimeStr", String.valueOf(start - DAY), "serverEnsureCashStatus", "1", "bidEnsurePayState", 1,
                "isPayOnce", "0", "totalQuoteCash", s(h, "totalQuoteCash"), "quoteEnsureCash", "0.00", "serverEnsureCash", "0.00", "completeDays", s(h, "completeDays"),
                "overduCycle", "5", "overduFine", "100.00", "overduMemo", "", "evaluation", obj("score", d(h, "score"), "content", s(h, "evaluation"), "createTimeStr", String.valueOf(start + 21 * DAY)));
        JsonArray details = new JsonArray();
        details.add(obj("detailNo", s(dv, "detailNo"), "productNo", "P0", "productName", s(h, "orderName"), "quoteAmount", s(h, "totalQuoteCash"), "saveOrdersQuoteFeeDtoList",
                GSON.toJsonTree(new JsonObject[]{obj("chargeName", "服务费", "unit", "项", "unitValue", "1", "price", s(h, "totalQuoteCash"))})));
        q.add("details", details);
        st.quotes.put(s(q, "quoteNo"), q);
        JsonObject w = ServiceApi.createWork(st, u, q);
        w.addProperty("workNo", s(h, "workNo"));
        w.addProperty("serverStartTimeStr", String.valueOf(start));
        w.addProperty("serverEndTimeStr", String.valueOf(start + (long) d(h, "completeDays") * DAY));
        w.addProperty("workStatus", "2");
        w.addProperty("isCreatePlan", "2");
        w.addProperty("isRead", "1");
        w.addProperty("finishTime", String.valueOf(start + 20 * DAY));
        for (JsonElement e : arr(w, "details")) e.getAsJsonObject().addProperty("orderDetailStatus", 2);
        t.addProperty("orderStatus", "90");
    }
}
