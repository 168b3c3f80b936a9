/*
 * Backend stand-in handlers (see BackendStandIn): wallet, pay password, bank cards, withdraw, recharge
 * Recharges stay unpaid until a test marks them paid (rechargePaid).
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static standin.backend.BackendStandIn.*;

final class WalletApi {
    private WalletApi() { }

    static void register(BackendStandIn b) {
        // #51 account, counters, pay-password salt
        b.on("/fa/user/cat/info", r -> {
            JsonObject u = r.user, o = u.getAsJsonObject("_acct").deepCopy();
            int win = 0, cur = 0, quotes = 0, serving = 0, revoked = 0, done = 0;
            for (JsonObject q : b.state.quotesOf(u)) {
                int qs = i(q, "quoteStatus");
                quotes++;
                if (qs == 2) win++;
                if (qs == 1) cur++;
                if (qs >= 98) revoked++;
            }
            for (JsonObject w : b.state.worksOf(u)) if ("2".equals(s(w, "workStatus"))) done++; else serving++;
            o.addProperty("bankCardNum", arr(u, "_cards").size());
            o.addProperty("payPasssalt", s(u, "payPasssalt"));
            o.addProperty("concernCount", String.valueOf(arr(u, "_follows").size()));
            o.addProperty("winBidCount", String.valueOf(win));
            o.addProperty("currentQuote", String.valueOf(cur));
            o.addProperty("currentServiceCount", String.valueOf(serving));
            o.addProperty("quoteCount", String.valueOf(quotes));
            o.addProperty("serviceCount", String.valueOf(done));
            o.addProperty("revokeCount", String.valueOf(revoked));
            o.addProperty("complainsCount", "0");
            o.addProperty("costFreezeWd", s(o, "costFreezeWithdraw"));
            o.addProperty("vtAccount", "VT" + s(u, "id"));
            o.addProperty("userId", s(u, "id"));
            return o;
        });
        // #52 check the pay password: resultCode 1 = right (and opens one pay-password change)
        b.on("/fa/pay/password/validate", r -> {
            if (s(r.user, "_payPass").isEmpty()) throw fail("请先设置支付密码");
            boolean ok = s(r.user, "_payPass").equals(r.p("payPass"));
            if (ok) r.user.addProperty("_payGrant", true);
            return obj("resultCode", ok ? 1 : 0);
        });
        // #53 set a pay password: the first one, or after #52 / #55 / #59 proved the user
        b.on("/fa/pay/password/update", r -> {
            if (!s(r.user, "_payPass").isEmpty() && !r.user.has("_payGrant")) throw fail("请先验证原支付密码");
            if (r.p("payPass").isEmpty() || r.p("payPasssalt").isEmpty()) throw fail("支付密码不能为空");
            r.user.remove("_payGrant");
            r.user.addProperty("_payPass", r.p("payPass"));
            r.user.addProperty("payPasssalt", r.p("payPasssalt"));
            return null;
        });
        // #54 / #55 forgotten pay password: SMS to the user's phone, then code + id card
        b.on("/fa/common/sendSms", r -> { b.state.sendSms(s(r.user, "phone")); return null; });
        b.on("/fa/acnt/forgetPayPassword", r -> {
            if (!r.p("idCard").equalsIgnoreCase(s(r.user, "idCard")) || s(r.user, "idCard").isEmpty()) throw fail("身份证号与实名信息不一致");
            b.state.checkSms(s(r.user, "phone"), r.p("code"));
            r.user.addProperty("_payGrant", true);
            return null;
        });
        // #56 cards
        b.on("/fa/bank/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(r.user, "_cards")) {
                JsonObject c = pick(e.getAsJsonObject(), "id", "bankName", "bankType", "bankLogoUrl", "bankCard");
                String no = s(c, "bankCard");
                c.addProperty("bankCardPWD", "**** **** **** " + no.substring(Math.max(0, no.length() - 4)));
                out.add(c);
            }
            return out;
        });
        // #57 / #58 add a card: the bank sends a code to the card's phone
        b.on("/fa/vant/bind/bank/sms/send", r -> {
            String card = r.p("bankCard").replace(" ", "");
            if (!card.matches("\\d{12,19}")) throw fail("请输入正确的银行卡号");
            if (!r.p("userName").equals(s(r.user, "userName")) || !r.p("idNum").equalsIgnoreCase(s(r.user, "idCard"))) throw fail("持卡人信息与实名信息不一致");
            for (JsonElement e : arr(r.user, "_cards")) if (s(e.getAsJsonObject(), "bankCard").equals(card)) throw fail("该银行卡已绑定");
            b.state.sendSms(r.p("phone"));
            String[] bank = bankOf(card);
            JsonObject o = obj("bankCode", bank[0], "bankName", bank[1], "bankToken", md5(card + r.p("phone")).substring(0, 16), "externalRefNumber", b.state.next("EXT"));
            r.user.add("_pendingCard", obj("card", card, "phone", r.p("phone"), "token", s(o, "bankToken")));
            return o;
        });
        b.on("/fa/bank/add", r -> {
            JsonObject p = r.user.getAsJsonObject("_pendingCard");
            String card = r.p("bankCard").replace(" ", "");
            if (p == null || !s(p, "card").equals(card) || !s(p, "token").equals(r.p("bankToken"))) throw fail("请先获取验证码");
            b.state.checkSms(s(p, "phone"), r.p("validateCode"));
            r.user.remove("_pendingCard");
            arr(r.user, "_cards").add(obj("id", b.state.next(""), "bankName", r.p("bankName").isEmpty() ? bankOf(card)[1] : r.p("bankName"),
                    "bankType", "储蓄卡", "bankLogoUrl", "", "bankCard", card, "phone", s(p, "phone")));
            return null;
        });
        // #59 prove the user by a bound card (forgotten pay password)
        b.on("/fa/bank/info/validate", r -> {
            JsonObject c = card(r.user, r.p("id"));
            if (!s(c, "bankCard").equals(r.p("bankNo").replace(" ", ""))) throw fail("银行卡号不正确");
            if (!r.p("idNum").equalsIgnoreCase(s(r.user, "idCard"))) throw fail("身份证号与实名信息不一致");
            b.state.checkSms(r.p("phone").isEmpty() ? s(c, "phone") : r.p("phone"), r.p("validateCode"));
            r.user.addProperty("_payGrant", true);
            return null;
        });
        // #60 unbind (id in the query)
        b.on("/fa/bind/bank/un", r -> {
            arr(r.user, "_cards").remove(card(r.user, r.p("id")));
            return null;
        });
        // #61 withdraw to a bound card
        b.on("/fa/execute/with/draw", r -> {
            JsonObject acct = r.user.getAsJsonObject("_acct");
            card(r.user, r.p("bankId"));
            double amt = num(r.p("costWithdarw"));
            if (amt < 50 || amt > 200000) throw fail("提现金额需在50-200000元之间");
            if (amt > d(acct, "costAvail") + 0.001) throw fail("可提现余额不足");
            if (amt > d(acct, "withdrawMaxAmount") + 0.001) throw fail("超过单笔提现上限");
            move(b.state, r.user, -amt, 0, "提现", "4", "");
            acct.addProperty("costFreezeWithdraw", money(d(acct, "costFreezeWithdraw") + amt));
            acct.addProperty("costOut", money(d(acct, "costOut") + amt));
            total(acct);
            return null;
        });
        // #62 money records, newest first
        b.on("/fa/user/oper/list", r -> arr(r.user, "_records"));
        // #63 / #64 recharge requests (unpaid until rechargePaid)
        b.on("/fqm/pay/recharge/request", r -> {
            JsonObject rc = recharge(b.state, r);
            // Every WeChat Pay field is made up locally: appid and partnerid are fixed values,
            // prepayid is built from payNo, and sign is an MD5 of payNo alone. WeChat Pay instead
            // issues prepayid from its unified order and signs all fields with the merchant key.
            if ("6".equals(r.p("payMethodId")))
                return obj("payNo", s(rc, "payNo"), "payType", "6", "orderInfo", obj("prepayid", "wx" + s(rc, "payNo"), "appid", "wx-standin", "sign", md5(s(rc, "payNo")),
                        "partnerid", "1900000000", "packageValue", "Sign=WXPay", "noncestr", md5("n" + s(rc, "payNo")).substring(0, 16), "timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
            // The Alipay order string has no sign or sign_type parameter, and its biz_content is
            // not URL-encoded, unlike the signed order strings that the Alipay app-pay SDK
            // expects.
            return obj("payNo", s(rc, "payNo"), "payType", r.p("payMethodId"),
                    "orderInfo", "app_id=standin&biz_content={\"out_trade_no\":\"" + s(rc, "payNo") + "\",\"total_amount\":\"" + s(rc, "amount") + "\"}&method=alipay.trade.app.pay");
        });
        b.on("/fqm/pay/recharge/mobile", r -> {
            JsonObject rc = recharge(b.state, r);
            return "<html><body><h3>快钱支付</h3><p>订单号 " + s(rc, "payNo") + "</p><p>金额 ￥" + s(rc, "amount") + "</p></body></html>";
        });
    }

    static JsonObject card(JsonObject u, String id) {
        for (JsonElement e : arr(u, "_cards")) if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw fail("银行卡不存在");
    }

    static String[] bankOf(String card) {
        return card.startsWith("62258") ? new String[]{"CMB", "招商银行"} : card.startsWith("6222") ? new String[]{"ICBC", "工商银行"}
                : card.startsWith("6217") ? new String[]{"CCB", "建设银行"} : new String[]{"BOC", "中国银行"};
    }

    static JsonObject recharge(State st, BackendStandIn.Request r) {
        double amt = num(r.p("costPay"));
        if (amt <= 0) throw fail("请输入充值金额");
        JsonObject rc = obj("payNo", st.next("PAY"), "phone", s(r.user, "phone"), "amount", money(amt), "paid", false);
        st.recharges.put(s(rc, "payNo"), rc);
        st.lastRecharge = s(rc, "payNo");
        return rc;
    }

    static void rechargePaid(State st, String payNo) {
        JsonObject rc = st.recharges.get(payNo);
        if (rc == null) throw new IllegalArgumentException("no recharge " + payNo);
        if (rc.get("paid").getAsBoolean()) return;
        rc.addProperty("paid", true);
        JsonObject u = st.user(s(rc, "phone"));
        move(st, u, d(rc, "amount"), 0, "充值", "1", "");
        JsonObject acct = u.getAsJsonObject("_acct");
        acct.addProperty("costIn", money(d(acct, "costIn") + d(rc, "amount")));
    }

    /** Moves money on a user's account (available and frozen parts) and writes a record for the available part. */
    static void move(State st, JsonObject u, double avail, double freeze, String remark, String bussType, String orderNo) {
        JsonObject acct = u.getAsJsonObject("_acct");
        acct.addProperty("costAvail", money(d(acct, "costAvail") + avail));
        acct.addProperty("costFreeze", money(d(acct, "costFreeze") + freeze));
        total(acct);
        if (Math.abs(avail) > 0.001) {
            JsonArray rec = arr(u, "_records");
            JsonObject o = obj("createTime", fmt(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"), "costRecord", money(avail),
                    "remark", remark, "bussType", bussType, "orderNo", orderNo);
            JsonArray copy = new JsonArray();
            copy.add(o);
            copy.addAll(rec);
            u.add("_records", copy);
        }
    }

    static void total(JsonObject acct) {
        acct.addProperty("costTotal", money(d(acct, "costAvail") + d(acct, "costFreeze") + d(acct, "costFreezeWithdraw")));
    }
}
