/*
 * Backend stand-in handlers (see BackendStandIn): login, SMS codes, salts and passwords, real-name auth, skills,
 * profile, account security (phone change, third-party binding), and WeChat's code-to-unionid exchange.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static standin.backend.BackendStandIn.*;

final class AccountApi {
    private AccountApi() { }

    static void register(BackendStandIn b) {
        registerProfile(b);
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

    static final String[] ADDRESS = {"email", "mailingAddress", "provinceId", "provinceName", "cityId", "cityName", "districtId", "districtName"};

    /** Profile, real-name auth and skills (§A #11-#20, §G). */
    static void registerProfile(BackendStandIn b) {
        // the three auth steps; step 3 with isSubmit "1" sends the whole for review
        b.on("/user/v2/svcuserInfoAuth", r -> {
            JsonObject u = r.user, body = r.jo();
            if (i(u, "authStatus") == 1 && "1".equals(r.p("isSubmit"))) throw fail("认证信息审核中，请耐心等待");
            if (body.has("userName")) {
                if (r.p("userName").trim().isEmpty()) throw fail("请输入真实姓名");
                u.addProperty("userName", r.p("userName").trim());
            }
            String card = r.p("cardNo");
            if (!card.isEmpty() && !card.contains("*")) {
                if (!card.matches("\\d{17}[\\dXx]")) throw fail("请输入正确的身份证号");
                u.addProperty("idCard", card.toUpperCase());
            }
            merge(u, body, "cardFrontPic", "cardBackPic", "cardHoldPic", "showPic", "introduce", "sex", "jobTime");
            merge(u, body, ADDRESS);
            if (!r.p("headPic").isEmpty()) { u.addProperty("headPic", r.p("headPic")); u.addProperty("headUrl", r.p("headPic")); u.addProperty("authingHeadPic", r.p("headPic")); }
            if (body.has("areaList") && body.get("areaList").isJsonArray()) u.add("areaList", areas(body.getAsJsonArray("areaList")));
            if (body.has("categ") && body.get("categ").isJsonArray()) u.add("_categ", body.getAsJsonArray("categ").deepCopy());
            if ("1".equals(r.p("isSubmit"))) {
                if (s(u, "userName").isEmpty() || s(u, "idCard").isEmpty()) throw fail("请先填写实名信息");
                if (arr(u, "_categ").size() == 0) throw fail("请选择服务技能");
                u.addProperty("authStatus", 1);
                u.addProperty("realAuthStatus", 1);
                u.addProperty("rejectDesc", "");
            }
            return null;
        });
        // #13 auth status (a number: read as int and as String)
        b.on("/v1/user/auth/info", r -> obj("authStatus", i(r.user, "authStatus"), "rejectDesc", s(r.user, "rejectDesc")));
        // #14 identity pictures edited from My identification
        b.on("/v1/userCardAuth", r -> {
            JsonObject u = r.user;
            if (i(u, "authStatus") == 1) throw fail("认证信息审核中，请耐心等待");
            boolean cards = false;
            for (String k : new String[]{"cardFrontPic", "cardBackPic", "cardHoldPic"})
                if (!r.p(k).isEmpty() && !r.p(k).equals(s(u, k))) { u.addProperty(k, r.p(k)); cards = true; }
            if (!r.p("lifePic").isEmpty()) u.addProperty("lifePic", r.p("lifePic"));
            if (!r.p("showPic").isEmpty()) u.addProperty("showPic", r.p("showPic"));
            if (cards || i(u, "authStatus") != 2) { u.addProperty("authStatus", 1); u.addProperty("realAuthStatus", 1); }
            return null;
        });
        // #15 / #18 skills
        b.on("/v1/user/skill/info", r -> obj("categList", arr(r.user, "_categ"), "govList", new JsonArray()));
        b.on("/v1/userSkill", r -> {
            JsonArray in = r.jo().has("categ") && r.jo().get("categ").isJsonArray() ? r.jo().getAsJsonArray("categ") : new JsonArray();
            if (in.size() == 0) throw fail("请选择服务技能");
            JsonArray out = new JsonArray();
            for (JsonElement e : in) {
                JsonObject c = pick(e.getAsJsonObject(), "categoryNo", "categoryName", "techType");
                if (!c.has("techType")) c.addProperty("techType", out.size() == 0 ? 1 : 0);
                out.add(c);
            }
            r.user.add("_categ", out);
            return null;
        });
        // #19 the user's info
        b.on("/v1/getUserInfo", r -> State.pub(r.user));
        // #20 / #84 address, email and service areas: present fields only
        Handler area = r -> {
            JsonObject body = r.jo();
            if (body.has("email") && !r.p("email").isEmpty() && !r.p("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("邮箱格式不正确");
            merge(r.user, body, ADDRESS);
            if (body.has("introduce")) r.user.addProperty("introduce", r.p("introduce"));
            if (body.has("areaList") && body.get("areaList").isJsonArray()) r.user.add("areaList", areas(body.getAsJsonArray("areaList")));
            return null;
        };
        b.on("/v1/userInfoAuth", area);
        b.on("/user/v2/svc/area/update", area);
        // #83 base info
        b.on("/user/v2/getUserBaseInfo", r -> {
            JsonObject o = pick(r.user, "userCode", "sex", "showPic", "avatarAuthStatus", "avatarRejectDesc", "headUrl");
            for (String k : ADDRESS) o.addProperty(k, s(r.user, k));
            if (i(r.user, "avatarAuthStatus") == 1) o.addProperty("headUrl", s(r.user, "authingHeadPic"));
            return o;
        });
        // #85 new avatar (reviewed: back office reviewProfile) or the show-picture switch
        b.on("/user/v2/user/head/pic", r -> {
            if (!r.p("headPic").isEmpty()) {
                r.user.addProperty("authingHeadPic", r.p("headPic"));
                r.user.addProperty("avatarAuthStatus", 1);
            }
            if (!r.p("showPic").isEmpty()) r.user.addProperty("showPic", r.p("showPic"));
            return null;
        });
        // #86 / #87
        b.on("/user/v2/editJobTime", r -> {
            if (!r.p("jobTime").matches("(19|20)\\d\\d")) throw fail("请选择从业时间");
            r.user.addProperty("jobTime", r.p("jobTime"));
            return null;
        });
        b.on("/user/v2/editUserIntroduce", r -> {
            if (r.p("introduce").trim().length() < 20) throw fail("自我介绍不能少于20字");
            if (i(r.user, "introduceAuthStatus") == 1) throw fail("自我介绍审核中，请耐心等待");
            r.user.addProperty("_introducePending", r.p("introduce").trim());
            r.user.addProperty("introduceAuthStatus", 1);
            return null;
        });
        // §5 whether the service areas are filled in; the location upload
        b.on("/user/v2/svc/area/complete/is", r -> obj("isComplete", arr(r.user, "areaList").size() > 0 ? "1" : "0"));
        b.on("/user/coor/upload", r -> null);
    }

    static void merge(JsonObject u, JsonObject body, String... keys) {
        for (String k : keys) if (body.has(k) && !body.get(k).isJsonNull()) u.addProperty(k, s(body, k));
    }

    static JsonArray areas(JsonArray in) {
        JsonArray out = new JsonArray();
        for (JsonElement e : in) {
            JsonObject a = pick(e.getAsJsonObject(), "provinceId", "provinceName", "cityId", "cityName", "districtId", "districtName");
            String no = !s(a, "districtId").isEmpty() ? "districtId" : !s(a, "cityId").isEmpty() ? "cityId" : "provinceId";
            a.addProperty("areaNo", s(a, no));
            a.addProperty("areaName", s(a, no.replace("Id", "Name")));
            out.add(a);
        }
        return out;
    }

    static JsonObject login(State st, JsonObject u, BackendStandIn.Request r) {
        if (!r.p("tokenApp").isEmpty()) u.addProperty("_tokenApp", r.p("tokenApp"));
        return st.newToken(u);
    }

    /**
     * WeChat's sign-in service (sns/oauth2/access_token, WeChat's own JSON, no envelope): the code a SendAuth reply
     * carries stands for the WeChat user who allowed it, whose unionid is made from it.
     */
    static String wxAccessToken(BackendStandIn.Request r) {
        String code = r.p("code");
        // WeChat's service requires the app secret and accepts each code only once; this stub
        // reads no secret and gives the same unionid, openid and tokens for the same code on every
        // call. Any non-empty code with grant_type authorization_code passes.
        if (code.isEmpty() || !"authorization_code".equals(r.p("grant_type"))) return GSON.toJson(obj("errcode", 40029, "errmsg", "invalid code"));
        String unionId = "wxu" + md5("unionid:" + code).substring(0, 24);
        return GSON.toJson(obj("access_token", md5("token:" + r.p("appid") + code), "expires_in", 7200,
                "refresh_token", md5("refresh:" + r.p("appid") + code), "openid", "wxo" + md5(r.p("appid") + unionId).substring(0, 24),
                "scope", "snsapi_userinfo", "unionid", unionId));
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
