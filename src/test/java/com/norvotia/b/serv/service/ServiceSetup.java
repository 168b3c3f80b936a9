package com.norvotia.b.serv.service;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * What earlier jobs leave behind for the service screens (a paid bid, a paid performance deposit,
 * a started work order), sent to the stand-in as those screens send it, with the logged-in token.
 */
final class ServiceSetup {

    static final String ORDER_NO = "O20261101002";
    static final String ORDER_NAME = "仓库消防安全隐患排查";

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build();

    private ServiceSetup() {
    }

    /** A quote on the seeded tender with its bid deposit paid (quoteStatus 1); returns the quoteNo. */
    static String bid(String token) throws Exception {
        JsonObject fee = new JsonObject();
        fee.addProperty("chargeName", "服务费");
        fee.addProperty("unit", "项");
        fee.addProperty("unitValue", "1");
        fee.addProperty("price", "5000.00");
        fee.addProperty("totleprice", "5000.00");
        JsonObject detail = new JsonObject();
        detail.addProperty("detailNo", "D20261101003");
        detail.addProperty("productNo", "P2001");
        detail.addProperty("productName", "消防安全评估");
        detail.addProperty("quoteAmount", "5000.00");
        detail.add("saveOrdersQuoteFeeDtoList", new com.google.gson.JsonArray());
        detail.getAsJsonArray("saveOrdersQuoteFeeDtoList").add(fee);
        JsonObject quote = new JsonObject();
        quote.addProperty("orderNo", ORDER_NO);
        quote.addProperty("isPayOnce", "0");
        quote.addProperty("completeDays", "30");
        quote.addProperty("overduCycle", "5");
        quote.addProperty("overduFine", "100.00");
        quote.addProperty("overduMemo", "逾期罚款");
        quote.addProperty("quoteEnsureCash", "100.00");
        quote.addProperty("serverEnsureCash", "500.00");
        quote.addProperty("totalQuoteCash", "5000.00");
        quote.add("saveOrdersQuoteDetailDtoList", new com.google.gson.JsonArray());
        quote.getAsJsonArray("saveOrdersQuoteDetailDtoList").add(detail);
        String quoteNo = post(token, "/order/saveOrdersQuote", quote).get("content").getAsString();
        pay(token, quoteNo, 2);
        return quoteNo;
    }

    /** A won bid, its performance deposit paid and the service started (work order workStatus 0). */
    static String startedWork(String token, standin.backend.BackendStandIn backend) throws Exception {
        String quoteNo = bid(token);
        backend.winBid(quoteNo, true);
        pay(token, quoteNo, 3);
        JsonObject start = new JsonObject();
        start.addProperty("quoteNo", quoteNo);
        post(token, "/orders/work/save", start);
        return quoteNo;
    }

    /** A plan of the started work order ending on day ("yyyy-MM-dd"), as the plan dialog sends it. */
    static void plan(String token, String day, String memo) throws Exception {
        JsonObject plan = new JsonObject();
        plan.addProperty("orderNo", ORDER_NO);
        plan.addProperty("endTime", day);
        plan.addProperty("taskMemo", memo);
        post(token, "/svc/plan/add/new", plan);
    }

    /** Pays a quote's deposit from the balance: bussType 2 the bid deposit, 3 the performance deposit. */
    static void pay(String token, String quoteNo, int bussType) throws Exception {
        JsonObject pay = new JsonObject();
        pay.addProperty("bussType", bussType);
        pay.addProperty("quoteNo", quoteNo);
        pay.addProperty("payMethodId", 3);
        post(token, "/order/pay/server", pay);
    }

    static JsonObject post(String token, String path, JsonObject body) throws Exception {
        Request request = new Request.Builder()
                .url(System.getProperty("serv.base.url") + path)
                .header("token", token)
                .post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.toString()))
                .build();
        try (Response response = CLIENT.newCall(request).execute()) {
            JsonObject answer = new JsonParser().parse(response.body().string()).getAsJsonObject();
            if (!"0".equals(answer.get("code").getAsString())) {
                throw new IllegalStateException(path + ": " + answer);
            }
            return answer;
        }
    }
}
