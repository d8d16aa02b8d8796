package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * People: follows and fans, find friends, blacklist, reports, a user's home page with its
 * contribution and loved-anchor lists and the viewer's remark of them, private chat with strangers,
 * and the IM side (IM login, IM config, group-send limit, collected chat expressions, the group
 * chat panel's website links of seed "agent_link"). State:
 * "follows" {user_id, anchor_id, time}, "blacklist" {user_id, target_id, time}, "remarks" {user_id,
 * target_id, remark, describe}, "expressions" {expression_id, user_id, expression_url, width,
 * height, sort}, "reports", "stranger_msgs" {from, to, count}; a user's "follow_num" counts their
 * followers (as the home ranking reads it).
 */
final class SocialApi {

    private final Store st;

    SocialApi(BackendServer s) {
        st = s.store;
        s.on("PATCH", "/v1/send/user/follow", this::follow);
        s.on("GET", "/v15/follow/list", this::followList);
        s.on("GET", "/v15/find/friends", this::findFriends);
        s.on("GET", "/v15/blacklist/status", r -> Req.obj("blacklist_status",
                blocked(st, Req.str(r.login(), "id"), Req.str(target(st, r), "id")) ? 1 : 0));
        s.on("PATCH", "/v1/send/blacklist/add", this::blacklist);
        s.on("GET", "/v15/blacklist/list", this::blacklistList);
        s.on("POST", "/v195/report/save", this::report);
        s.on("GET", "/v19/home", this::homePage);
        s.on("GET", "/v18/home/ranking", r -> cards(r.page(contributors(Req.str(target(st, r), "id"),
                Store.now() - (r.num("date_type", 1) == 2 ? 30 : 7) * 86400L), 18), null));
        s.on("GET", "/v18/home/anchor", this::lovedAnchors);
        s.on("*", "/v15/private/message", this::privateMessage);
        s.on("PATCH", "/v15/success/msg", this::messageSent);
        s.on("GET", "/v184/brush", this::groupSendLimit);
        s.on("GET", "/v196/agent/link", r -> st.conf("agent_link"));
        s.on("GET", "/v181/im/config", r -> {
            JsonObject d = st.settings.getAsJsonObject("im_config").deepCopy();
            d.addProperty("grade", Req.lng(r.login(), "grade") >= st.setting("im_member_grade", 5) ? 1 : 0);
            return d;
        });
        s.on("POST", "/im/login", this::imLogin);
        s.on("*", "/v18/set/remark", this::setRemark);
        s.on("GET", "/v18/expression", r -> expressions(r.login()));
        s.on("GET", "/v18/expression/verify", r -> {
            if (expressions(r.login()).size() >= st.setting("diy_expression_max", 100)) throw new Req.Fail(1, "收藏的表情已达上限");
            return true;
        });
        s.on("POST", "/v1/send/expression", this::addExpression);
        s.on("DELETE", "/v18/expression", this::deleteExpressions);
        s.on("PATCH", "/v184/expression", this::expressionFirst);
    }

    // ---------------------------------------------------------------- shared

    /** The IM user id of a user: the one bound at login, else the one the IM login gives. */
    static String imId(JsonObject u) {
        String id = Req.str(u, "im_uid");
        return id.isEmpty() ? "im" + Req.str(u, "id") : id;
    }

    static JsonObject byImId(Store st, String imId) {
        for (JsonObject u : st.users.values()) if (imId(u).equals(imId)) return u;
        return null;
    }

    /** The user named by anchor_id (or user_id), refused when unknown. */
    static JsonObject target(Store st, Req r) throws Req.Fail {
        JsonObject u = st.users.get(r.str("anchor_id").isEmpty() ? r.str("user_id") : r.str("anchor_id"));
        if (u == null) throw new Req.Fail(1, "用户不存在");
        return u;
    }

    static JsonObject find(Store st, String list, String k1, String v1, String k2, String v2) {
        for (JsonObject o : st.list(list)) if (v1.equals(Req.str(o, k1)) && v2.equals(Req.str(o, k2))) return o;
        return null;
    }

    static boolean follows(Store st, String from, String to) {
        return find(st, "follows", "user_id", from, "anchor_id", to) != null;
    }

    static boolean blocked(Store st, String by, String target) {
        return find(st, "blacklist", "user_id", by, "target_id", target) != null;
    }

    /** 0 none, 1 the viewer follows, 2 follows the viewer, 3 both. */
    static int followStatus(Store st, JsonObject viewer, JsonObject u) {
        if (viewer == null) return 0;
        String a = Req.str(viewer, "id"), b = Req.str(u, "id");
        return (follows(st, a, b) ? 1 : 0) + (follows(st, b, a) ? 2 : 0);
    }

    /** A user as the lists show one (SearchUserData, FindFriendsData, UserLoveAnchorItemData). */
    static JsonObject card(Store st, JsonObject u, JsonObject viewer) {
        String id = Req.str(u, "id");
        JsonObject room = st.find("rooms", "user_id", id);
        JsonObject o = Req.obj("id", id, "user_id", id, "userid", id, "im_uid", imId(u), "user_nickname", Req.str(u, "user_nickname"),
                "portrait", Req.str(u, "portrait"), "grade", Req.lng(u, "grade"), "follow_num", Req.lng(u, "follow_num"),
                "follow_status", followStatus(st, viewer, u), "high_account", Req.lng(u, "high_account"),
                "operate_account", Req.lng(u, "operate_account"), "is_open", room == null ? 0 : 1);
        if (room != null) {
            long plan = Req.lng(room, "plan_time");
            JsonObject x = Req.obj("chatroom_id", Req.str(room, "chatroom_id"), "status", Req.lng(room, "status"),
                    "room_status", Req.lng(room, "status"), "room_title", Req.str(room, "room_title"), "sport_id", Req.lng(room, "sport_id"),
                    "live_start_time", plan, "day", Math.max(0, (plan - Store.now()) / 86400));
            for (String k : x.keySet()) o.add(k, x.get(k));
        }
        return o;
    }

    private JsonArray cards(List<JsonObject> users, JsonObject viewer) {
        JsonArray a = new JsonArray();
        for (JsonObject u : users) a.add(u.has("quantity") ? u : card(st, u, viewer));
        return a;
    }

    // ---------------------------------------------------------------- follows

    private Object follow(Req r) throws Req.Fail {
        JsonObject me = r.login(), u = target(st, r);
        String a = Req.str(me, "id"), b = Req.str(u, "id");
        boolean on = r.num("type", 0) == 1;
        if (a.equals(b)) throw new Req.Fail(1, "不能关注自己");
        if (on && blocked(st, b, a)) throw new Req.Fail(1, "对方已将你拉黑，无法关注");
        if (on && blocked(st, a, b)) throw new Req.Fail(1, "你已将对方拉黑，请先移出黑名单");
        setFollow(a, b, on);
        return Req.obj("status", true, "follow_status", followStatus(st, me, u), "follow_num", Req.lng(u, "follow_num"));
    }

    /** Follows or unfollows (nothing when already so), keeping the follower count. */
    private void setFollow(String a, String b, boolean on) {
        JsonObject row = find(st, "follows", "user_id", a, "anchor_id", b), u = st.users.get(b);
        if (on == (row != null)) return;
        if (on) st.list("follows").add(Req.obj("user_id", a, "anchor_id", b, "time", Store.now()));
        else st.list("follows").remove(row);
        u.addProperty("follow_num", Math.max(0, Req.lng(u, "follow_num") + (on ? 1 : -1)));
    }

    /** The users on the other end of a's follows (fans: who follow a), latest first. */
    private List<JsonObject> followers(String a, boolean fans, boolean anchorsOnly) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject f : st.newest("follows", fans ? "anchor_id" : "user_id", a, "time")) {
            String o = Req.str(f, fans ? "user_id" : "anchor_id");
            if (st.users.containsKey(o) && (!anchorsOnly || st.find("rooms", "user_id", o) != null)) users.add(st.users.get(o));
        }
        return users;
    }

    /** A list another user hid (an option of theirs) is refused. */
    private void visible(JsonObject viewer, JsonObject u, String option, String what) throws Req.Fail {
        if (!Req.str(u, "id").equals(Req.str(viewer, "id")) && Req.lng(SettingApi.options(st, u), option) == 1) {
            throw new Req.Fail(1, "对方已隐藏" + what);
        }
    }

    /** type 1: the fans of anchor_id (default: the viewer), 2: whom anchor_id follows. */
    private Object followList(Req r) throws Req.Fail {
        JsonObject me = r.login(), u = r.str("anchor_id").isEmpty() ? me : target(st, r);
        boolean fans = "1".equals(r.str("type"));
        visible(me, u, fans ? "fans_privacy" : "follow_privacy", fans ? "粉丝列表" : "关注列表");
        return cards(r.page(followers(Req.str(u, "id"), fans, false), 18), me);
    }

    /** Users the viewer neither follows nor has a block with, most followed first. */
    private Object findFriends(Req r) throws Req.Fail {
        JsonObject me = r.login();
        String id = Req.str(me, "id");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : st.users.values()) {
            String o = Req.str(u, "id");
            if (!o.equals(id) && !follows(st, id, o) && !blocked(st, id, o) && !blocked(st, o, id)) l.add(u);
        }
        l.sort(Comparator.comparingLong((JsonObject o) -> Req.lng(o, "follow_num")).reversed());
        return cards(r.page(l, 18), me);
    }

    // ---------------------------------------------------------------- blacklist and reports

    /** type 1 blocks (and drops the follows both ways), 2 unblocks. */
    private Object blacklist(Req r) throws Req.Fail {
        String a = Req.str(r.login(), "id"), b = Req.str(target(st, r), "id");
        if (a.equals(b)) throw new Req.Fail(1, "不能拉黑自己");
        JsonObject row = find(st, "blacklist", "user_id", a, "target_id", b);
        if (r.num("type", 0) == 1) {
            if (row == null) st.list("blacklist").add(Req.obj("user_id", a, "target_id", b, "time", Store.now()));
            setFollow(a, b, false);
            setFollow(b, a, false);
        } else if (row != null) {
            st.list("blacklist").remove(row);
        }
        return true;
    }

    private Object blacklistList(Req r) throws Req.Fail {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : st.newest("blacklist", "user_id", Req.str(r.login(), "id"), "time")) {
            if (st.users.containsKey(Req.str(b, "target_id"))) l.add(st.users.get(Req.str(b, "target_id")));
        }
        return cards(l, r.user);
    }

    /** A chat message reported from a live room; the reporter gets a feedback message. */
    private Object report(Req r) throws Req.Fail {
        JsonObject me = r.login(), row = r.params.deepCopy();
        r.need("content");
        r.need("commit_type");
        row.addProperty("reporter", Req.str(me, "id"));
        row.addProperty("time", Store.now());
        st.list("reports").add(row);
        UserApi.message(st, me, 3, "您对“" + r.str("user_nickname") + "”的举报已收到，我们会尽快处理");
        return true;
    }

    // ---------------------------------------------------------------- home page

    /** A user's page by anchor_id or im_uid; blocks, privacy options and the room are applied. */
    private Object homePage(Req r) throws Req.Fail {
        JsonObject me = r.user;
        JsonObject u = r.str("anchor_id").isEmpty() ? byImId(st, r.str("im_uid")) : st.users.get(r.str("anchor_id"));
        if (u == null) throw new Req.Fail(1, "用户不存在");
        String id = Req.str(u, "id");
        if (me != null && blocked(st, id, Req.str(me, "id"))) throw new Req.Fail(1, "对方已将你拉黑");
        JsonObject d = card(st, u, me), opt = SettingApi.options(st, u), room = st.find("rooms", "user_id", id);
        d.remove("id");
        d.remove("userid");
        if (room != null) {
            for (String k : new String[]{"screenshot_url", "cover"}) d.addProperty(k, Req.str(room, "screenshot_url"));
            d.addProperty("notice", Req.str(room, "notice"));
        }
        d.addProperty("follow_num", followers(id, false, false).size());
        d.addProperty("fans_num", Req.lng(u, "follow_num"));
        d.addProperty("concern_open", room != null || Req.lng(opt, "push_private") == 1 ? 1 : 0);
        d.addProperty("private_open", room != null || Req.lng(u, "operate_account") == 1 ? 1 : 0);
        d.add("badges", Req.lng(opt, "badge") == 1 ? new JsonArray() : UserApi.badges(st, id));
        JsonArray week = new JsonArray(), loved = new JsonArray();
        if (Req.lng(opt, "week_contribution") != 1) {
            for (JsonObject c : Store.page(contributors(id, Store.now() - 7 * 86400), 0, 10)) week.add(Req.str(c, "portrait"));
        }
        if (Req.lng(opt, "lately_anchor") != 1) for (JsonObject a : Store.page(followers(id, false, true), 0, 10)) loved.add(lovedCard(a, me));
        d.add("week_contribution", week);
        d.add("lately_anchor", loved);
        JsonObject remark = me == null ? null : find(st, "remarks", "user_id", Req.str(me, "id"), "target_id", id);
        d.addProperty("remark", remark == null ? "" : Req.str(remark, "remark"));
        d.addProperty("describe", remark == null ? "" : Req.str(remark, "describe"));
        return d;
    }

    /** The viewer's remark name and description of another user (empty both: none). */
    private Object setRemark(Req r) throws Req.Fail {
        String a = Req.str(r.login(), "id"), b = Req.str(target(st, r), "id");
        if (a.equals(b)) throw new Req.Fail(1, "不能备注自己");
        if (r.str("remark").length() > st.setting("nickname_max", 10)) throw new Req.Fail(1, "备注名过长");
        JsonObject row = find(st, "remarks", "user_id", a, "target_id", b);
        if (row == null) st.list("remarks").add(row = Req.obj("user_id", a, "target_id", b));
        row.addProperty("remark", r.str("remark"));
        row.addProperty("describe", r.str("describe"));
        return true;
    }

    /** Who gave the user gifts (gift records) since a time, with the coins, the most first. */
    private List<JsonObject> contributors(String id, long since) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : st.list("gift_records")) {
            JsonObject u = st.users.get(Req.str(g, "user_id")), c = null;
            if (!id.equals(Req.str(g, "anchor_id")) || Req.lng(g, "time") < since || u == null) continue;
            for (JsonObject o : l) if (Req.str(o, "user_id").equals(Req.str(u, "id"))) c = o;
            if (c == null) l.add(c = card(st, u, null));
            c.addProperty("quantity", Req.lng(c, "quantity") + Req.lng(g, "value"));
        }
        l.sort(Comparator.comparingLong((JsonObject o) -> Req.lng(o, "quantity")).reversed());
        return l;
    }

    /** UserLoveAnchorItemData: status 0 never live, 1 live, 2 ended, 3 announced. */
    private JsonObject lovedCard(JsonObject a, JsonObject viewer) {
        JsonObject c = card(st, a, viewer);
        long s = Req.lng(c, "room_status");
        c.addProperty("status", s == 2 ? 1 : s == 3 ? 2 : s == 1 ? 3 : 0);
        return c;
    }

    /** The anchors the user loves to watch: those followed, latest first. */
    private Object lovedAnchors(Req r) throws Req.Fail {
        JsonObject u = target(st, r);
        if (r.user != null) visible(r.user, u, "lately_anchor", "最近爱看");
        JsonArray a = new JsonArray();
        for (JsonObject l : r.page(followers(Req.str(u, "id"), false, true), 18)) a.add(lovedCard(l, r.user));
        return a;
    }

    // ---------------------------------------------------------------- private chat and IM

    /** Anchors, staff, high accounts and mutual follows chat freely; strangers send a few lines until answered. */
    private boolean free(JsonObject me, JsonObject u) {
        return st.find("rooms", "user_id", Req.str(u, "id")) != null || Req.lng(u, "operate_account") == 1
                || Req.lng(me, "high_account") == 1 || Req.lng(me, "operate_account") == 1 || followStatus(st, me, u) == 3;
    }

    private JsonObject strangerRow(String from, String to) {
        JsonObject row = find(st, "stranger_msgs", "from", from, "to", to);
        if (row == null) st.list("stranger_msgs").add(row = Req.obj("from", from, "to", to, "count", 0));
        return row;
    }

    /**
     * PATCH (open a chat): {send_status, news_status (1: a stranger's first chat)}; POST (before each
     * message): {send_status, msg}. Blocks and the receiver's stranger option are checked.
     */
    private Object privateMessage(Req r) throws Req.Fail {
        JsonObject me = r.login(), u = target(st, r);
        String a = Req.str(me, "id"), b = Req.str(u, "id");
        boolean free = free(me, u);
        int limit = st.setting("stranger_msg_limit", 3);
        long sent = Req.lng(strangerRow(a, b), "count");
        String refused = blocked(st, b, a) ? "对方已将你拉黑" : blocked(st, a, b) ? "你已将对方拉黑"
                : !free && Req.lng(SettingApi.options(st, u), "push_private") == 0 ? "对方未开启陌生人私信"
                : !free && sent >= limit ? "对方回复前最多发送" + limit + "条消息" : null;
        if ("PATCH".equals(r.method)) {
            if (refused != null) throw new Req.Fail(1, refused);
            return Req.obj("send_status", 1, "news_status", !free && sent == 0 ? 1 : 0);
        }
        return Req.obj("send_status", refused == null ? 1 : 0, "msg", refused == null ? "" : refused);
    }

    /** A message went out: a stranger's count grows, and an answer clears the other side's count. */
    private Object messageSent(Req r) throws Req.Fail {
        JsonObject me = r.login(), u = target(st, r), row = strangerRow(Req.str(me, "id"), Req.str(u, "id"));
        if (!free(me, u)) row.addProperty("count", Req.lng(row, "count") + 1);
        strangerRow(Req.str(u, "id"), Req.str(me, "id")).addProperty("count", 0);
        return true;
    }

    /** Group messages of ordinary members: at most group_msgs_per_min a minute. */
    private Object groupSendLimit(Req r) throws Req.Fail {
        JsonObject me = r.login();
        JsonArray times = Req.arr(me, "group_msg_times"), recent = new JsonArray();
        for (int i = 0; i < times.size(); i++) if (times.get(i).getAsLong() > Store.now() - 60) recent.add(times.get(i));
        boolean ok = recent.size() < st.setting("group_msgs_per_min", 10);
        if (ok) recent.add(Store.now());
        me.add("group_msg_times", recent);
        return ok;
    }

    // ---------------------------------------------------------------- collected chat expressions

    /** The user's collected expressions (DiyExpressionData), the latest added or moved first. */
    private List<JsonObject> expressions(JsonObject me) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject e : st.newest("expressions", "user_id", Req.str(me, "id"), "sort")) {
            l.add(Req.obj("expression_id", Req.str(e, "expression_id"), "expression_url", Req.str(e, "expression_url"),
                    "width", Req.lng(e, "width"), "height", Req.lng(e, "height"), "type", 0));
        }
        return l;
    }

    private JsonObject expression(JsonObject me, String id) throws Req.Fail {
        JsonObject e = find(st, "expressions", "user_id", Req.str(me, "id"), "expression_id", id);
        if (e == null) throw new Req.Fail(1, "表情不存在");
        return e;
    }

    /** An uploaded image {url, width, height}, or the expression of a chat message {expression_id}, added first. */
    private Object addExpression(Req r) throws Req.Fail {
        JsonObject me = r.login(), from = null;
        if (!r.str("expression_id").isEmpty()) {
            from = st.find("expressions", "expression_id", r.str("expression_id"));
            if (from == null) throw new Req.Fail(1, "表情不存在");
        } else {
            r.need("url");
        }
        String url = from == null ? r.str("url") : Req.str(from, "expression_url");
        for (JsonObject e : expressions(me)) if (Req.str(e, "expression_url").equals(url)) throw new Req.Fail(1, "已收藏过该表情");
        if (expressions(me).size() >= st.setting("diy_expression_max", 100)) throw new Req.Fail(1, "收藏的表情已达上限");
        JsonObject e = Req.obj("expression_id", st.newId(), "user_id", Req.str(me, "id"), "expression_url", url,
                "width", from == null ? r.num("width", 0) : Req.lng(from, "width"), "height", from == null ? r.num("height", 0) : Req.lng(from, "height"),
                "sort", nextSort());
        st.list("expressions").add(e);
        return expressions(me).get(0);
    }

    private Object deleteExpressions(Req r) throws Req.Fail {
        JsonObject me = r.login();
        List<JsonObject> gone = new ArrayList<>();
        for (String id : r.need("ids").split(",")) gone.add(expression(me, id.trim()));
        st.list("expressions").removeAll(gone);
        return true;
    }

    private Object expressionFirst(Req r) throws Req.Fail {
        expression(r.login(), r.need("id")).addProperty("sort", nextSort());
        return true;
    }

    private long nextSort() {
        long max = 0;
        for (JsonObject e : st.list("expressions")) max = Math.max(max, Req.lng(e, "sort"));
        return max + 1;
    }

    /** The IM server's login: {userId, token} for the phone and the one-time im_code of the app login. */
    private Object imLogin(Req r) throws Req.Fail {
        JsonObject u = st.userByPhone(r.need("phone"));
        if (u == null || !u.has("im_code") || !r.need("code").equals(Req.str(u, "im_code"))) {
            throw new Req.Fail(1, "IM 登录码无效，请重新登录");
        }
        u.remove("im_code");
        u.addProperty("im_uid", imId(u));
        u.addProperty("im_token", Store.randomHex(32));
        return Req.obj("userId", imId(u), "token", Req.str(u, "im_token"));
    }
}
