package backendstub;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * SMS login: captcha status, codes, login (creating the user), IM id binding, logout, user info.
 * When the captcha status asks an address for a captcha, the next login code sent from there
 * needs a captcha_validate at login: "<challenge>.<HMAC-SHA256 of it keyed with captcha_id>"
 * (what the captcha stand-in hands the app), each taken once.
 */
final class LoginApi {

    private final Store st;
    private final BackendServer server;
    /** Addresses told to pass a captcha, until they ask for a login code. */
    private final Set<String> captchaAsked = new HashSet<>();
    /** phone -> whether its login code was asked for after a captcha was required. */
    private final Map<String, Boolean> codeNeedsCaptcha = new HashMap<>();
    private final Set<String> usedValidates = new HashSet<>();

    LoginApi(BackendServer s) {
        server = s;
        st = s.store;
        s.on("PATCH", "/v198/captcha", this::captchaStatus);
        s.on("POST", "/v1/send/code", this::sendCode);
        s.on("POST", "/v1/login", this::login);
        s.on("POST", "/v1/send/synchronize/imuid", this::bindImId);
        s.on("PATCH", "/v1/logout", this::logout);
        s.on("GET", "/v1/user/info", r -> userInfo(r.login()));
    }

    /** false (the app says "address blocked") once the caller's address is blocked or has asked too often. */
    private Object captchaStatus(Req r) {
        boolean ask = st.mayAskCodes(r.remote);
        if (ask) captchaAsked.add(r.remote);
        JsonObject d = new JsonObject();
        d.addProperty("captcha_status", ask);
        return d;
    }

    private Object sendCode(Req r) throws Req.Fail {
        String phone = r.str("phone"), type = r.str("type");
        if (!phone.matches("\\d{8,13}")) throw new Req.Fail(1, "请输入正确的手机号");
        if (type.isEmpty()) throw new Req.Fail(1, "缺少验证码类型");
        // Codes for anything but login go to the logged-in user's own phone (or, right after verifying
        // it, to the free phone that replaces it).
        if (!"login".equals(type) && !phone.equals(Req.str(r.login(), "mobile")) && !UserApi.mayBindPhone(st, r.user, phone)) {
            throw new Req.Fail(1, "手机号与当前账号不符");
        }
        st.sendCode(phone, type, r.remote);
        if ("login".equals(type)) codeNeedsCaptcha.put(phone, captchaAsked.remove(r.remote));
        return "验证码已发送至 " + phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    private Object login(Req r) throws Req.Fail {
        String phone = r.str("phone");
        boolean captcha = Boolean.TRUE.equals(codeNeedsCaptcha.get(phone));
        if (captcha) checkCaptcha(r.str("captcha_validate"));
        st.checkCode(phone, "login", r.str("code"));
        // The app sends the same captcha answer with each try of its code; a login uses it up.
        if (captcha) usedValidates.add(r.str("captcha_validate"));
        codeNeedsCaptcha.remove(phone);
        JsonObject u = st.userByPhone(phone);
        boolean fresh = u == null;
        if (fresh) u = st.createUser(phone, r.str("invit_code"), r.str("channel"));
        if (!r.str("umeng_token").isEmpty()) u.addProperty("umeng_token", r.str("umeng_token"));
        u.addProperty("im_code", Integer.parseInt("1" + Store.randomDigits(5)));
        u.addProperty("last_login", Store.now());
        JsonObject d = userBase(st, u);
        d.addProperty("user_login", phone);
        d.addProperty("mobile", phone);
        d.addProperty("gender", u.has("gender") ? u.get("gender").getAsInt() : 0);
        d.addProperty("access_token", st.issueToken(u));
        d.addProperty("login_app", fresh ? 0 : 1);
        d.addProperty("im_code", u.get("im_code").getAsInt());
        return d;
    }

    private void checkCaptcha(String validate) throws Req.Fail {
        int dot = validate.indexOf('.');
        if (dot <= 0 || usedValidates.contains(validate)) throw new Req.Fail(1, "请先完成安全验证");
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(Req.str(st.settings, "captcha_id").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(validate.substring(0, dot).getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            if (!hex.toString().equals(validate.substring(dot + 1))) throw new Req.Fail(1, "安全验证未通过，请重新获取验证码");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Binds the IM account the app logged into (imid of the base header) to the user. */
    private Object bindImId(Req r) throws Req.Fail {
        JsonObject u = r.login();
        String imId = Req.str(r.base, "imid");
        if (imId.isEmpty()) throw new Req.Fail(1, "IM 账号未登录");
        u.addProperty("im_uid", imId);
        return true;
    }

    private Object logout(Req r) throws Req.Fail {
        JsonObject u = r.login();
        st.dropToken(r.token);
        server.hub.unbindToken(r.token);
        System.out.println("[login] user " + Req.str(u, "id") + " logged out");
        return true;
    }

    private Object userInfo(JsonObject u) {
        JsonObject d = userBase(st, u);
        d.addProperty("id", u.get("id").getAsInt());
        long reg = u.get("register_at").getAsLong();
        d.addProperty("register_time", Store.date(reg));
        d.addProperty("reg_days", (Store.now() - reg) / 86400 + 1);
        d.addProperty("mess_num", count("messages", u, true));
        d.addProperty("exchange_num", count("orders", u, false));
        d.addProperty("has_first_pay", count("payments", u, false) > 0 ? 1 : 0);
        return d;
    }

    /** Rows of a list that belong to the user (only the unread ones when unread). */
    private int count(String list, JsonObject u, boolean unread) {
        int n = 0;
        for (JsonObject o : st.list(list)) {
            if (Req.str(o, "user_id").equals(Req.str(u, "id")) && !(unread && Req.str(o, "read").equals("true"))) n++;
        }
        return n;
    }

    /** The fields UserData and UserInfo share. */
    static JsonObject userBase(JsonObject u) {
        JsonObject d = new JsonObject();
        String id = Req.str(u, "id");
        d.addProperty("id", id);
        d.addProperty("userid", id);
        d.addProperty("user_nickname", Req.str(u, "user_nickname"));
        d.addProperty("portrait", Req.str(u, "portrait"));
        d.addProperty("chatroom_id", Req.str(u, "chatroom_id"));
        for (String k : new String[]{"grade", "coin_num", "diamond_num", "high_account", "operate_account"}) {
            d.addProperty(k, u.has(k) ? u.get(k).getAsInt() : 0);
        }
        d.addProperty("invit_code", Req.str(u, "invit_code"));
        return d;
    }

    /** userBase with room_manage: 1 when the user is on a room's manager list. */
    private static JsonObject userBase(Store st, JsonObject u) {
        return Req.put(userBase(u), "room_manage", st.find("room_managers", "user_id", Req.str(u, "id")) == null ? 0 : 1);
    }
}
