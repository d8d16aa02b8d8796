package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The user's own account: upload token, nickname and avatar, phone verification and change, level
 * and experience, messages (system, exchange, feedback) with their read state, badges,
 * customer service (seed "customer_service", its "staff" accounts join the users at start)
 * and promotion applications.
 */
final class UserApi {

    private final BackendServer server;
    private final Store st;

    UserApi(BackendServer s) {
        server = s;
        st = s.store;
        for (JsonObject u : st.list("staff")) {
            if (st.users.putIfAbsent(Req.str(u, "id"), u) == null) st.list("users").add(u);
        }
        s.on("GET", "/v1/file/token", this::uploadToken);
        s.on("PATCH", "/v15/user/update", this::update);
        s.on("POST", "/v195/phone/verification", this::verifyPhone);
        s.on("POST", "/v195/phone/edit", this::changePhone);
        s.on("GET", "/v14/grade_privilege", this::gradeInfo);
        s.on("GET", "/v184/message/list", this::messages);
        s.on("GET", "/v14/message/details", this::messages);
        s.on("GET", "/v18/home/badge", r -> badges(st, Req.str(SocialApi.target(st, r), "id")));
        s.on("GET", "/v19/customer/info", r -> service(st, r.num("type", 0)));
        s.on("GET", "/v194/active/conent", r -> st.list("promotions"));
        s.on("GET", "/v194/sports/platform", r -> WalletApi.platforms(st, r.login(), ""));
        s.on("POST", "/v194/active/save", this::applyPromotion);
    }

    // ---------------------------------------------------------------- shared

    /** A message to a user: type 4 system, 1 exchange, 3 feedback. */
    static void message(Store st, JsonObject u, int type, String content) {
        st.list("messages").add(Req.obj("user_id", Req.str(u, "id"), "type", type, "content", content, "create_time", Store.now(), "read", false));
    }

    /** Experience needed for a grade: 0, 100, 300, 600 ... */
    static long expFor(long grade) {
        return 50L * grade * (grade - 1);
    }

    static long experience(JsonObject u) {
        return u.has("experience") ? Req.lng(u, "experience") : expFor(Math.max(1, Req.lng(u, "grade")));
    }

    /** Adds experience; each grade reached is told by a system message. */
    static void addExperience(Store st, JsonObject u, long n) {
        long e = experience(u) + n, g = Math.max(1, Req.lng(u, "grade"));
        u.addProperty("experience", e);
        while (g < st.setting("max_grade", 60) && e >= expFor(g + 1)) {
            g++;
            message(st, u, 4, "恭喜你升级到 LV" + g);
        }
        u.addProperty("grade", g);
    }

    /** The fans clubs the user is in (a fans grade with the room's anchor, from the gifts given), highest first. */
    static JsonArray badges(Store st, String userId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject room : st.list("rooms")) {
            int grade = GiftApi.fansGrade(st, userId, Req.str(room, "user_id"));
            if (grade > 0) l.add(Req.obj("grade", grade, "room_id", Req.str(room, "chatroom_id"), "fans_name", Req.str(room, "fans_name")));
        }
        l.sort(Comparator.comparingLong((JsonObject o) -> Req.lng(o, "grade")).reversed());
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    /** Customer service contacts of a scene (1 the mall, 0 the rest): type 1 chat, 2 copy the contact. */
    static JsonArray service(Store st, int scene) {
        JsonArray a = new JsonArray();
        for (JsonObject c : st.list("customer_service")) {
            if (Req.lng(c, "scene") != scene) continue;
            JsonObject u = st.users.get(Req.str(c, "user_id")), o = c.deepCopy();
            o.remove("scene");
            if (u != null) {
                o.addProperty("im_uid", SocialApi.imId(u));
                o.addProperty("user_nickname", Req.str(u, "user_nickname"));
                o.addProperty("portrait", Req.str(u, "portrait"));
            }
            a.add(o);
        }
        return a;
    }

    /** True while the user holds a fresh phone verification and no one else has the phone. */
    static boolean mayBindPhone(Store st, JsonObject u, String phone) {
        return u != null && Req.lng(u, "verified_until") > Store.now() && st.userByPhone(phone) == null;
    }

    // ---------------------------------------------------------------- profile

    /** The cloud-storage token: the app stores the file under its key and reports prefix/key. */
    private Object uploadToken(Req r) throws Req.Fail {
        r.login();
        return Req.obj("token", Store.randomHex(32), "prefix", Req.str(st.settings, "upload_prefix"));
    }

    private static boolean isAnchor(Store st, JsonObject u) {
        return st.find("rooms", "user_id", Req.str(u, "id")) != null;
    }

    /**
     * A new nickname (1..nickname_max letters, digits, CJK, "_" or spaces; not someone else's) or
     * portrait (this server's image or the user's own upload). With update_time the change of that
     * time is undone (the app does so when the IM side refuses it).
     */
    private Object update(Req r) throws Req.Fail {
        JsonObject u = r.login();
        if (isAnchor(st, u)) throw new Req.Fail(1, "主播资料请联系客服修改");
        JsonObject d = new JsonObject();
        String name = r.str("nickname").trim(), portrait = r.str("portrait").trim();
        if (!name.isEmpty()) {
            long undo = Req.lng(r.params, "update_time");
            if (undo > 0) {
                if (undo != Req.lng(u, "nickname_time") || !name.equals(Req.str(u, "prev_nickname"))) {
                    throw new Req.Fail(1, "无可撤销的修改");
                }
            } else {
                int len = name.codePointCount(0, name.length());
                if (len > st.setting("nickname_max", 10) || !name.matches("[\\p{L}\\p{N}_ ]+")) {
                    throw new Req.Fail(1, "昵称须为1-" + st.setting("nickname_max", 10) + "位中文、字母、数字或下划线");
                }
                for (JsonObject o : st.users.values()) {
                    if (o != u && name.equalsIgnoreCase(Req.str(o, "user_nickname"))) throw new Req.Fail(1, "该昵称已被使用");
                }
                if (name.equals(Req.str(u, "user_nickname"))) throw new Req.Fail(1, "新昵称与原昵称相同");
                u.addProperty("prev_nickname", Req.str(u, "user_nickname"));
            }
            u.addProperty("nickname_time", undo > 0 ? 0 : Store.now());
            u.addProperty("user_nickname", name);
            d.addProperty("update_time", Req.lng(u, "nickname_time"));
        } else if (!portrait.isEmpty()) {
            String mine = Req.str(st.settings, "upload_prefix") + "/";
            boolean own = portrait.startsWith(mine) && portrait.contains("/" + Req.str(u, "id") + "/");
            if (!own && !portrait.startsWith(st.base + "/img/")) throw new Req.Fail(1, "头像地址无效");
            u.addProperty("portrait", portrait);
            d.addProperty("update_time", Store.now());
            TaskApi.settle(server, u);
        } else {
            throw new Req.Fail(1, "缺少参数 nickname");
        }
        d.addProperty("status", true);
        return d;
    }

    /** A code sent to the user's own phone (type pay_sms) gives a verification token for the next step. */
    private Object verifyPhone(Req r) throws Req.Fail {
        JsonObject u = r.login();
        String phone = r.need("phone");
        if (!phone.equals(Req.str(u, "mobile"))) throw new Req.Fail(1, "手机号与当前账号不符");
        st.checkCode(phone, "pay_sms", r.need("code"));
        String token = Store.randomHex(24);
        u.addProperty("verify_token", token);
        u.addProperty("verified_until", Store.now() + st.setting("verify_ttl_sec", 600));
        return token;
    }

    /** Uses up a verification token of the user; false when it is wrong or stale. */
    static boolean useVerification(JsonObject u, String token) {
        boolean ok = !token.isEmpty() && token.equals(Req.str(u, "verify_token")) && Req.lng(u, "verified_until") > Store.now();
        u.remove("verify_token");
        u.remove("verified_until");
        return ok;
    }

    /** Binds the new phone (its code checked); code 10 sends the app back to verify the old one. */
    private Object changePhone(Req r) throws Req.Fail {
        JsonObject u = r.login();
        String phone = r.need("phone");
        if (!phone.matches("\\d{8,13}")) throw new Req.Fail(1, "请输入正确的手机号");
        if (st.userByPhone(phone) != null) throw new Req.Fail(1, "该手机号已绑定其他账号");
        String token = r.str("verification_code");
        if (token.isEmpty() || !token.equals(Req.str(u, "verify_token")) || Req.lng(u, "verified_until") <= Store.now()) {
            throw new Req.Fail(10, "验证已失效，请重新验证原手机号");
        }
        st.checkCode(phone, "pay_sms", r.need("code"));
        useVerification(u, token);
        u.addProperty("mobile", phone);
        st.dropToken(r.token);
        message(st, u, 4, "你的绑定手机已更换为 " + phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
        return true;
    }

    /** Grade and experience, the grade gifts reached, the ways to gain experience. */
    private Object gradeInfo(Req r) throws Req.Fail {
        JsonObject u = r.login();
        long g = Math.max(1, Req.lng(u, "grade"));
        JsonArray gifts = new JsonArray();
        for (JsonObject o : st.list("grade_gifts")) if (Req.lng(o, "grade") <= g) gifts.add(o.deepCopy());
        return Req.obj("user_experience", Req.obj("grade", g, "experience", experience(u), "next_experience", expFor(g + 1)),
                "user_gift", gifts, "grade_desc", BackendServer.GSON.toJsonTree(st.list("grade_desc")));
    }

    // ---------------------------------------------------------------- messages

    private List<JsonObject> messagesOf(JsonObject u, int type) {
        List<JsonObject> l = st.newest("messages", "user_id", Req.str(u, "id"), "create_time");
        l.removeIf(m -> type != 0 && Req.lng(m, "type") != type);
        return l;
    }

    /** Newest first; end_time (the last row shown) continues below it, else by page. Shown rows are read. */
    private Object messages(Req r) throws Req.Fail {
        List<JsonObject> l = messagesOf(r.login(), r.num("type", 0));
        long end = Req.lng(r.params, "end_time");
        if (end > 0) l.removeIf(m -> Req.lng(m, "create_time") >= end);
        JsonArray a = new JsonArray();
        for (JsonObject m : end > 0 ? Store.page(l, 0, r.num("page_size", 18)) : r.page(l, 18)) {
            m.addProperty("read", true);
            JsonObject o = m.deepCopy();
            o.remove("user_id");
            a.add(o);
        }
        return a;
    }

    // ---------------------------------------------------------------- promotions

    /** One application per promotion and platform account until it is handled. */
    private Object applyPromotion(Req r) throws Req.Fail {
        JsonObject u = r.login();
        String content = r.need("content"), platform = r.need("platform"), account = r.need("account");
        if (st.find("promotions", "content", content) == null) throw new Req.Fail(1, "该优惠活动不存在");
        if (!WalletApi.isPlatform(st, platform)) throw new Req.Fail(1, "平台不存在");
        for (JsonObject a : st.list("promotion_applies")) {
            if (Req.str(a, "user_id").equals(Req.str(u, "id")) && content.equals(Req.str(a, "content")) && account.equals(Req.str(a, "account"))) {
                throw new Req.Fail(1, "已提交过申请，请等待审核");
            }
        }
        st.list("promotion_applies").add(Req.obj("user_id", Req.str(u, "id"), "content", content, "platform", platform, "account", account, "time", Store.now()));
        message(st, u, 3, "你的优惠申请已提交：" + content);
        return true;
    }
}
