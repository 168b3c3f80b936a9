/*
 * Backend stand-in handlers (see BackendStandIn): login, SMS codes, salts and passwords, real-name auth, skills,
 * profile, account security (phone change, third-party binding). catalog/api.md §A, §G, §H.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static standin.backend.BackendStandIn.*;

final class AccountApi {
    private AccountApi() { }

    static void register(BackendStandIn b) {
        // #110 update check: null content = nothing newer than what the app runs
        b.onOpen("/version/new", r -> {
            JsonObject v = b.state.version;
            return num(r.p("versionCode")) >= i(v, "versionCode") ? null : v;
        });
        // #2 SMS code to any phone (login, new phone, bank phone)
        b.onOpen("/v1/sendValidateCode", r -> { b.state.sendSms(r.p("account")); return null; });
        // #3
        b.onOpen("/v1/validateAccount", r -> obj("exist", b.state.users.containsKey(r.p("account")) ? "1" : "0"));
        // #1 SMS login; an unknown phone is registered; a pending WeChat/QQ unionId gets bound
        b.onOpen("/v1/user/login/sms", r -> {
            String phone = r.p("account");
            b.state.checkSms(phone, r.p("smsCode"));
            JsonObject u = b.state.users.get(phone);
            if (u == null) u = b.state.newUser(phone);
            if (!r.p("unionId").isEmpty() && !r.p("platformType").isEmpty()) bind(b.state, u, r.p("unionId"), r.p("platformType"));
            return login(b.state, u, r);
        });
        // #4 third-party login: null = not bound yet
        b.onOpen("/user/v2/platform/union/get", r -> {
            for (JsonObject u : b.state.users.values()) for (JsonElement e : arr(u, "_bindings")) {
                JsonObject bd = e.getAsJsonObject();
                if (s(bd, "unionId").equals(r.p("unionId")) && s(bd, "platformType").equals(r.p("platformType"))) {
                    JsonObject c = login(b.state, u, r);
                    c.addProperty("id", s(bd, "id"));
                    c.addProperty("platformType", s(bd, "platformType"));
                    c.addProperty("bindTime", s(bd, "bindTime"));
                    return c;
                }
            }
            return null;
        });
        // #5 salt (stable per account) and a fresh one-time verification code
        b.onOpen("/v1/getSaltCodeByAccount", r -> {
            JsonObject u = b.state.users.get(r.p("account"));
            if (u == null) throw fail("该账号不存在");
            u.addProperty("_verif", md5("v" + System.nanoTime()).substring(0, 6));
            return obj("passwordSalt", s(u, "_salt"), "verificationCode", s(u, "_verif"));
        });
        // #6 password login: md5(H + verificationCode)
        b.onOpen("/v1/login", r -> {
            JsonObject u = b.state.users.get(r.p("account"));
            if (u == null) throw fail("该账号不存在");
            String verif = s(u, "_verif");
            u.remove("_verif");
            if (s(u, "_hash").isEmpty()) throw fail("该账号未设置登录密码，请使用验证码登录");
            if (verif.isEmpty() || !md5(s(u, "_hash") + verif).equals(r.p("password"))) throw fail("账号或密码错误");
            return login(b.state, u, r);
        });
        // #7 reset SMS
        b.onOpen("/v1/forgotPassword", r -> {
            if (!b.state.users.containsKey(r.p("account"))) throw fail("该账号不存在");
            b.state.sendSms(r.p("account"));
            return null;
        });
        // #8 (a) forgotten password with account + SMS code, (b) logged-in change with the code of #88
        b.onOpen("/v1/updatePassword", r -> {
            JsonObject u = r.p("account").isEmpty() ? r.user : b.state.users.get(r.p("account"));
            if (u == null) throw r.p("account").isEmpty() ? new Fail("3", "登录已过期，请重新登录") : fail("该账号不存在");
            b.state.checkSms(s(u, "phone"), r.p("validateCode"));
            if (r.p("password").isEmpty()) throw fail("请输入新密码");
            u.addProperty("_hash", r.p("password"));
            return null;
        });
        // #9
        b.on("/user/salt/user", r -> obj("passwordSalt", s(r.user, "_salt")));
        // #10
        b.on("/v1/logout", r -> { b.state.tokens.remove(r.token); return null; });
        // #88 SMS to the logged-in user's phone
        b.on("/v1/user/validateCode/send", r -> { b.state.sendSms(s(r.user, "phone")); return null; });
        // #89 old-phone code check (keeps the code usable for nothing else)
        b.on("/v1/checkValidateCode", r -> {
            b.state.checkSms(r.p("phone").isEmpty() ? s(r.user, "phone") : r.p("phone"), r.p("validateCode"));
            return null;
        });
        // #90
        b.on("/v1/user/validateCode/check", r -> { b.state.checkSms(s(r.user, "phone"), r.p("validateCode")); return null; });
        // #91 and #93: change the account phone to a new one that got a code by #2
        Handler changePhone = r -> {
            String phone = r.p("phone");
            if (b.state.users.containsKey(phone)) throw fail("该手机号已被注册");
            b.state.checkSms(phone, r.p("smsCode").isEmpty() ? r.p("validateCode") : r.p("smsCode"));
            String old = s(r.user, "phone");
            b.state.users.remove(old);
            r.user.addProperty("phone", phone);
            b.state.users.put(phone, r.user);
            b.state.tokens.replaceAll((t, p) -> p.equals(old) ? phone : p);
            return null;
        };
        b.on("/v1/updateAuthPhone", changePhone);
        b.on("/user/v2/updatePhone", changePhone);
        // #92 the phone typed must be the current one
        b.on("/user/v2/validatePhone", r -> {
            if (!r.p("phone").equals(s(r.user, "phone"))) throw fail("手机号与当前账号不一致");
            return null;
        });
        // #94 / #95 / #96 third-party bindings
        b.on("/user/v2/platform/user/get", r -> arr(r.user, "_bindings"));
        b.on("/user/v2/bind", r -> {
            for (JsonObject u : b.state.users.values()) for (JsonElement e : arr(u, "_bindings"))
                if (s(e.getAsJsonObject(), "unionId").equals(r.p("unionId"))) throw fail("该微信已关联其他账号");
            bind(b.state, r.user, r.p("unionId"), r.p("platformType").isEmpty() ? "0" : r.p("platformType"));
            return null;
        });
        b.on("/user/v2/bind/un", r -> {
            JsonArray l = arr(r.user, "_bindings");
            for (int k = 0; k < l.size(); k++) if (s(l.get(k).getAsJsonObject(), "id").equals(r.p("bindId"))) { l.remove(k); return null; }
            throw fail("未找到关联账号");
        });
    }

    static JsonObject login(State st, JsonObject u, BackendStandIn.Request r) {
        if (!r.p("tokenApp").isEmpty()) u.addProperty("_tokenApp", r.p("tokenApp"));
        return st.newToken(u);
    }

    static void bind(State st, JsonObject u, String unionId, String platformType) {
        arr(u, "_bindings").add(obj("id", st.next("B"), "platformType", platformType, "unionId", unionId,
                "bindTime", fmt(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")));
    }

    static void review(State st, JsonObject u, int status, String reason) {
        if (i(u, "avatarAuthStatus") == 1) {
            u.addProperty("avatarAuthStatus", status);
            u.addProperty("avatarRejectDesc", reason == null ? "" : reason);
            if (status == 2) { u.addProperty("headPic", s(u, "authingHeadPic")); u.addProperty("headUrl", s(u, "authingHeadPic")); }
        }
        if (i(u, "introduceAuthStatus") == 1) {
            u.addProperty("introduceAuthStatus", status);
            u.addProperty("introduceRejectDesc", reason == null ? "" : reason);
            if (status == 2) u.addProperty("introduce", s(u, "_introducePending"));
        }
    }
}
