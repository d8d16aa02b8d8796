package backendstub;

import cn.sollator.com.kit.utils.aes.AESCipher;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Interest groups and QR codes. Groups (seed "groups": gid, name, portrait, owner_id, room_id of
 * an anchor's group, members, notice, max_members, join_open, mute_all) are found, searched,
 * checked and joined here; a group the app creates in its IM comes from the IM (ImApi).
 * QR codes carry "<scheme>://ope?type=1|2|3&code=..." AES-encrypted as ScanQRUtils reads them:
 * 1 add a user, 2 join a group, 3 log in another device (which asks /v18/qrlogin for a code and
 * polls /v18/qrlogin/status until the phone confirms it through /v18/setqrstatus).
 */
final class GroupApi {

    private final Store st;

    GroupApi(BackendServer s) {
        st = s.store;
        s.on("GET", "/v196/im/chat", r -> Req.obj("open_user_group", mayStart(r.login()) ? 1 : 0));
        s.on("GET", "/v15/group/create/check", r -> createCheck(r) != null);
        s.on("*", "/v15/group/create", this::create);
        s.on("GET", "/v15/find/group", r -> groupCards(r, false));
        s.on("GET", "/v15/user/group/list", r -> groupCards(r, true));
        s.on("*", "/v15/search/group", this::searchGroups);
        s.on("GET", "/v15/user/seach", this::searchContacts);
        s.on("GET", "/v15/group/check", this::check);
        s.on("*", "/v15/group/member", this::member);
        s.on("GET", "/v15/anchor/group", this::anchorGroup);
        s.on("GET", "/v19/anchor/group", this::anchorGroups);
        s.on("GET", "/v15/create_qrode", this::qrCode);
        s.on("GET", "/v15/scan_qrcode", this::scanCode);
        s.on("GET", "/v18/qrlogin", r -> codeView(newCode(st, 3, "")));
        s.on("GET", "/v18/qrlogin/status", this::loginStatus);
        s.on("POST", "/v18/setqrstatus", this::setLoginStatus);
    }

    // ---------------------------------------------------------------- groups

    private static boolean isMember(JsonObject g, String userId) {
        return g.getAsJsonArray("members").contains(new JsonPrimitive(userId));
    }

    private List<JsonObject> groupsOf(String userId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : st.list("groups")) if (isMember(g, userId)) l.add(g);
        return l;
    }

    private JsonObject group(Req r) throws Req.Fail {
        JsonObject g = st.find("groups", "gid", r.need("group_id"));
        if (g == null) throw new Req.Fail(1, "群不存在");
        return g;
    }

    /** Anchors, high and operate accounts, and users of group_create_grade may start groups. */
    private boolean mayStart(JsonObject u) {
        return st.find("rooms", "user_id", Req.str(u, "id")) != null || Req.lng(u, "high_account") == 1
                || Req.lng(u, "operate_account") == 1 || Req.lng(u, "grade") >= st.setting("group_create_grade", 10);
    }

    /** The members named by im_uids (the creator among them), or a refusal saying why not. */
    private List<JsonObject> createCheck(Req r) throws Req.Fail {
        JsonObject me = r.login();
        if (!mayStart(me)) throw new Req.Fail(1, "你的等级还不能创建群聊");
        List<JsonObject> members = new ArrayList<>();
        members.add(me);
        for (String im : r.need("im_uids").split(",")) {
            JsonObject u = SocialApi.byImId(st, im.trim());
            if (u == null) throw new Req.Fail(1, "成员不存在: " + im);
            if (SocialApi.blocked(st, Req.str(u, "id"), Req.str(me, "id"))) throw new Req.Fail(1, Req.str(u, "user_nickname") + " 拒绝加入你的群聊");
            if (!members.contains(u)) members.add(u);
        }
        if (members.size() < 3) throw new Req.Fail(1, "群聊至少需要3人");
        if (members.size() > st.setting("group_max_members", 500)) throw new Req.Fail(1, "群成员过多");
        int owned = 0;
        for (JsonObject g : st.list("groups")) if (Req.str(g, "owner_id").equals(Req.str(me, "id"))) owned++;
        if (owned >= st.setting("max_own_groups", 5)) throw new Req.Fail(1, "你创建的群已达上限");
        return members;
    }

    /** Registers the IM group gid that the app created after the check. */
    private Object create(Req r) throws Req.Fail {
        List<JsonObject> members = createCheck(r);
        String gid = r.need("gid");
        if (st.find("groups", "gid", gid) != null) throw new Req.Fail(1, "群已存在");
        JsonArray ids = new JsonArray();
        for (JsonObject u : members) ids.add(Req.str(u, "id"));
        JsonObject g = Req.obj("gid", gid, "name", r.str("name").isEmpty() ? Req.str(members.get(0), "user_nickname") + "的群聊" : r.str("name"),
                "portrait", r.str("portrait").isEmpty() ? st.base + "/img/group_" + gid + ".png" : r.str("portrait"),
                "owner_id", Req.str(members.get(0), "id"), "members", ids, "join_open", 1);
        st.list("groups").add(g);
        return card(g, r.user);
    }

    /** FindGroupData (status 1 when the viewer is a member). */
    private JsonObject card(JsonObject g, JsonObject viewer) {
        String gid = Req.str(g, "gid"), name = Req.str(g, "name");
        return Req.obj("gid", gid, "group_id", gid, "name", name, "group_name", name, "portrait", Req.str(g, "portrait"),
                "member_count", g.getAsJsonArray("members").size(), "status", viewer != null && isMember(g, Req.str(viewer, "id")) ? 1 : 0,
                "user_name", Req.str(st.users.get(Req.str(g, "owner_id")), "user_nickname"));
    }

    private JsonArray cards(List<JsonObject> groups, JsonObject viewer) {
        JsonArray a = new JsonArray();
        for (JsonObject g : groups) a.add(card(g, viewer));
        return a;
    }

    /** mine: the user's groups; else open groups the user is not in, the biggest first. */
    private Object groupCards(Req r, boolean mine) throws Req.Fail {
        JsonObject me = r.login();
        String id = Req.str(me, "id");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : st.list("groups")) if (mine == isMember(g, id) && (mine || Req.lng(g, "join_open") == 1)) l.add(g);
        l.sort(Comparator.comparingInt((JsonObject g) -> g.getAsJsonArray("members").size()).reversed());
        return cards(r.page(l, 18), me);
    }

    private List<JsonObject> matching(String word) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : st.list("groups")) {
            if (Req.str(g, "name").toLowerCase().contains(word.toLowerCase()) || Req.str(g, "gid").equals(word)) l.add(g);
        }
        return l;
    }

    private Object searchGroups(Req r) throws Req.Fail {
        String word = r.str("content").isEmpty() ? r.need("key_word") : r.str("content");
        JsonArray a = cards(r.page(matching(word), 18), r.user);
        for (JsonElement e : a) e.getAsJsonObject().addProperty("keyword", word);
        return a;
    }

    /** SearchContactAndGroupData: groups by name or id, users by nickname or id. */
    private Object searchContacts(Req r) throws Req.Fail {
        String word = r.need("content");
        return Req.obj("group_list", cards(Store.page(matching(word), 0, 20), r.user), "user_list", SearchApi.users(st, word, false, r.user, 0, 20));
    }

    /** GroupJoinCheckData for the user of im_uids (the caller when absent); see AppService.checkGroupJoin. */
    private Object check(Req r) throws Req.Fail {
        JsonObject me = r.login();
        JsonObject g = st.find("groups", "gid", r.need("group_id"));
        JsonObject u = r.str("im_uids").isEmpty() ? me : SocialApi.byImId(st, r.str("im_uids"));
        if (u == null) u = me;
        String id = Req.str(u, "id");
        if (g == null) return Req.obj("group_status", 0);
        return Req.obj("group_status", 1, "group_join", isMember(g, id) ? 0 : 1, "group_type", Req.lng(g, "join_open") == 1 ? 1 : 0,
                "group_user", SocialApi.blocked(st, Req.str(g, "owner_id"), id) ? 0 : 1, "group_all", Req.lng(g, "mute_all") == 1 ? 0 : 1,
                "group_member", g.getAsJsonArray("members").size() < st.setting("group_max_members", 500) ? 1 : 0,
                "group_join_status", isMember(g, id) || groupsOf(id).size() < st.setting("max_join_groups", 20) ? 1 : 0);
    }

    /** GET: the group with its members (_mid IM id, _portrait, _type 2 owner / 0 member); POST/PATCH: join it when its checks allow. */
    private Object member(Req r) throws Req.Fail {
        JsonObject me = r.login(), g = group(r);
        String id = Req.str(me, "id");
        if (!"GET".equals(r.method) && !isMember(g, id)) {
            JsonObject c = (JsonObject) check(r);
            if (Req.lng(c, "group_type") == 0) throw new Req.Fail(1, "该群暂不允许加入");
            if (Req.lng(c, "group_user") == 0) throw new Req.Fail(1, "你已被禁止加入该群");
            if (Req.lng(c, "group_member") == 0) throw new Req.Fail(1, "该群已满员");
            if (Req.lng(c, "group_join_status") == 0) throw new Req.Fail(1, "你加入的群已达上限");
            g.getAsJsonArray("members").add(id);
        }
        JsonObject d = card(g, me);
        d.addProperty("notice", Req.str(g, "notice"));
        d.addProperty("owner_id", Req.str(g, "owner_id"));
        JsonArray members = new JsonArray();
        for (JsonElement m : g.getAsJsonArray("members")) {
            JsonObject u = st.users.get(m.getAsString());
            if (u != null) members.add(Req.obj("_mid", SocialApi.imId(u), "_portrait", Req.str(u, "portrait"),
                    "_type", m.getAsString().equals(Req.str(g, "owner_id")) ? 2 : 0));
        }
        d.add("members", members);
        return d;
    }

    private List<JsonObject> roomGroups(Req r) throws Req.Fail {
        JsonObject room = st.find("rooms", "chatroom_id", r.need("room_id"));
        if (room == null) throw new Req.Fail(1, "直播间不存在");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : st.list("groups")) if (Req.str(g, "room_id").equals(Req.str(room, "chatroom_id"))) l.add(g);
        return l;
    }

    /** The anchor group to join after following: the viewer's own, else the first with room. */
    private Object anchorGroup(Req r) throws Req.Fail {
        String id = Req.str(r.login(), "id");
        JsonObject pick = null;
        for (JsonObject g : roomGroups(r)) {
            if (isMember(g, id)) pick = g;
            else if (pick == null && g.getAsJsonArray("members").size() < st.setting("group_max_members", 500)) pick = g;
        }
        return Req.obj("group_id", pick == null ? "" : Req.str(pick, "gid"));
    }

    private Object anchorGroups(Req r) throws Req.Fail {
        JsonObject me = r.login();
        JsonArray a = new JsonArray();
        for (JsonObject g : roomGroups(r)) {
            JsonObject o = card(g, me);
            o.addProperty("group_notice", Req.str(g, "notice"));
            o.addProperty("is_full", g.getAsJsonArray("members").size() >= st.setting("group_max_members", 500) ? 1 : 0);
            o.addProperty("is_join", Req.lng(o, "status"));
            a.add(o);
        }
        return a;
    }

    // ---------------------------------------------------------------- QR codes

    /** A code of a kind (1 user, 2 group, 3 login) for a target, valid qr_valid_days (login: qr_login_sec). */
    static JsonObject newCode(Store st, int type, String target) {
        for (JsonObject c : st.list("qr_codes")) {
            if (type != 3 && Req.lng(c, "type") == type && target.equals(Req.str(c, "target")) && Req.lng(c, "expire") > Store.now()) return c;
        }
        String code = Store.randomHex(16);
        String url = "cn.babalive.com://ope?type=" + type + "&code=" + code + (type == 1 ? "&user_id=" + target : type == 2 ? "&group_id=" + target : "");
        JsonObject c = Req.obj("code", code, "type", type, "target", target, "status", 0, "qr_text", AESCipher.getEncrypt(url, false),
                "code_img", st.base + "/img/qr_" + code + ".png",
                "expire", Store.now() + (type == 3 ? st.setting("qr_login_sec", 180) : st.setting("qr_valid_days", 7) * 86400L));
        st.list("qr_codes").add(c);
        return c;
    }

    private static JsonObject codeView(JsonObject c) {
        return Req.obj("code", Req.str(c, "code"), "qr_text", Req.str(c, "qr_text"), "code_img", Req.str(c, "code_img"), "expire_time", Req.lng(c, "expire"));
    }

    /** My code (type 1) or the code of a group I am in (type 2). */
    private Object qrCode(Req r) throws Req.Fail {
        JsonObject me = r.login();
        if (r.num("type", 1) == 2) {
            JsonObject g = group(r);
            if (!isMember(g, Req.str(me, "id"))) throw new Req.Fail(1, "你不在该群中");
            return codeView(newCode(st, 2, Req.str(g, "gid")));
        }
        if (!r.str("user_id").isEmpty() && !r.str("user_id").equals(Req.str(me, "id"))) throw new Req.Fail(1, "只能生成自己的二维码");
        return codeView(newCode(st, 1, Req.str(me, "id")));
    }

    /** True when the scanned code is live and names this user (type 1) or group (type 2). */
    private Object scanCode(Req r) throws Req.Fail {
        r.login();
        JsonObject c = st.find("qr_codes", "code", r.need("code"));
        if (c == null || Req.lng(c, "expire") <= Store.now() || Req.lng(c, "type") == 3) return false;
        return Req.str(c, "target").equals(Req.lng(c, "type") == 1 ? r.str("user_id") : r.str("group_id"));
    }

    /** For the other device: 0 waiting, 1 scanned, 2 confirmed (with the login, handed over once), 3 cancelled, 4 expired. */
    private Object loginStatus(Req r) throws Req.Fail {
        JsonObject c = st.find("qr_codes", "code", r.need("code"));
        if (c == null || Req.lng(c, "type") != 3) throw new Req.Fail(1, "二维码无效");
        long status = Req.lng(c, "status");
        JsonObject d = Req.obj("status", status < 2 && Req.lng(c, "expire") <= Store.now() ? 4 : status);
        if (status == 2 && c.has("access_token")) {
            d.add("user", LoginApi.userBase(st.users.get(Req.str(c, "target"))));
            d.add("access_token", c.remove("access_token"));
        }
        return d;
    }

    /**
     * From the phone: status 1 scanned (answers 1 valid, 2 expired or unknown, 0 refused), 2 confirm
     * or 3 cancel by the user who scanned it (answers 1 done, 2 expired or unknown).
     */
    private Object setLoginStatus(Req r) throws Req.Fail {
        JsonObject me = r.login();
        int status = r.num("status", 0);
        JsonObject c = st.find("qr_codes", "code", r.need("code"));
        if (status < 1 || status > 3) return 0;
        long now = Req.lng(c, "status");
        if (c == null || Req.lng(c, "type") != 3 || Req.lng(c, "expire") <= Store.now() || now >= 2) return 2;
        String id = Req.str(me, "id");
        if (status == 1) {
            if (now == 1 && !id.equals(Req.str(c, "target"))) return 0;
            c.addProperty("target", id);
            c.addProperty("expire", Store.now() + st.setting("qr_login_sec", 180));
        } else {
            if (now != 1 || !id.equals(Req.str(c, "target"))) return 0;
            if (status == 2) c.addProperty("access_token", st.issueToken(me));
        }
        c.addProperty("status", status);
        return 1;
    }
}
