/*
 * Registers the gift routes on the server and, at construction, copies each seed bag_items row
 * into the matching user's "bag" object, skipping rows whose user is unknown. A send checks that
 * the caller's socket listens to the room's chat topic, then give validates the gift and its
 * version. It takes the gift from the bag or the price from the balance, and appends a
 * gift_records entry. It then raises the anchor's income and the room's heat, pushes reward, heat
 * and fans-level messages to the room, and adds a chat line. Intimacy, fans grade, the club view,
 * rankings and badges are all recomputed from gift_records on each call.
 */
package backendstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gifts: the panel's lists (seed "gifts", "type" = page: 0 coins, 1 diamonds; the user's bag;
 * streamer_num / effects_num / world_num: the counts from which a send shows the room's gift bar,
 * the full-screen effect, the world notice),
 * sending (price × count from the balance, 130003 / 230003 when short, 130002 when the gift
 * changed; pushed to the room as message.reward / message.luxury with the new heat), and what gifts
 * make: the anchor's fans club (intimacy = coins given to the anchor, levels = the seed's
 * fans_levels reached), badges, and the room's contribution rankings.
 */
final class GiftApi {

    private final Store st;
    private final BackendServer srv;

    GiftApi(BackendServer s) {
        srv = s;
        st = s.store;
        for (JsonObject b : st.list("bag_items")) {
            if (st.users.containsKey(Req.str(b, "user_id"))) bag(st.users.get(Req.str(b, "user_id"))).add(Req.str(b, "gift_id"), b.get("gift_num"));
        }
        s.on("GET", "/v13/room/gift", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : st.list("gifts")) if (Req.num(g, "type") == r.num("type", 0)) l.add(gift(g, r.num("type", 0) == 0 ? 0 : 3, 0));
            return Req.obj("coin_num", Req.lng(r.user, "coin_num"), "diamond_num", Req.lng(r.user, "diamond_num"), "gift_list", BackendServer.GSON.toJsonTree(l));
        });
        s.on("GET", "/v14/user/lits", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : bag(r.login()).entrySet()) {
                if (st.find("gifts", "id", e.getKey()) != null) l.add(gift(st.find("gifts", "id", e.getKey()), 1, e.getValue().getAsInt()));
            }
            return l;
        });
        s.on("POST", "/v196/send/gift", r -> send(r, false));
        s.on("POST", "/v196/send/luxury", r -> send(r, true));
        s.on("GET", "/v14/room/fans", this::club);
        s.on("GET", "/v194/fans/list", r -> board(r, 0));
        s.on("GET", "/v13/room/board", r -> board(r, r.num("type", 1)));
        s.on("GET", "/v14/my/badge", this::badges);
        s.on("PATCH", "/v14/user/badge", r -> {
            JsonObject u = r.login(), room = room(r);
            if (r.num("type", 1) != 1) {
                if (r.str("room_id").equals(Req.str(u, "wear_badge"))) u.remove("wear_badge");
            } else if (fansGrade(st, Req.str(u, "id"), Req.str(room, "user_id")) == 0) {
                throw new Req.Fail(1, "请先加入该主播的粉丝团");
            } else {
                u.addProperty("wear_badge", r.str("room_id"));
            }
            return true;
        });
    }

    private static JsonObject bag(JsonObject u) {
        if (!u.has("bag")) u.add("bag", new JsonObject());
        return u.getAsJsonObject("bag");
    }

    private JsonObject gift(JsonObject g, int type, int num) {
        return Req.obj("id", Req.str(g, "id"), "gift_name", Req.str(g, "gift_name"), "cover_url", Req.str(g, "cover_url"),
                "preview_url", Req.str(g, "cover_url"), "gift_url", "", "coin_price", Req.num(g, "coin_price"), "version_code", version(g),
                "status", 1, "type", type, "gift_num", num, "config_list", Req.arr(st.conf("gift"), "config_list").deepCopy(),
                "streamer_num", Req.num(g, "streamer_num"), "effects_num", Req.num(g, "effects_num"), "world_num", Req.num(g, "world_num"));
    }

    private static String version(JsonObject g) {
        return g.has("version_code") ? Req.str(g, "version_code") : "1";
    }

    private JsonObject room(Req r) throws Req.Fail {
        JsonObject room = st.room(r.str("room_id"));
        if (room == null) throw new Req.Fail(1, "房间不存在");
        return room;
    }

    /** gift_type 1/2 (sent from the bag page) spends the bag; otherwise the page's currency. */
    private Object send(Req r, boolean luxury) throws Req.Fail {
        JsonObject u = r.login();
        if (!srv.hub.client(r).topics.contains("chatroom:" + r.str("room_id"))) throw new Req.Fail(100006, "请先进入房间");
        return give(u, r.str("room_id"), r.str("gift_id"), r.num("gift_type", 0), r.num("streak_num", 1), r.num("batter_num", 1), r.num("gift_tag", 0), r.str("version_code"), luxury);
    }

    /** u gives n of a gift in a room (the send's checks, the price, the room's pushes); also BackendServer.give. */
    Object give(JsonObject u, String key, String gid, int type, int streak, int batter, int tag, String versionCode, boolean luxury) throws Req.Fail {
        JsonObject room = st.room(key), g = st.find("gifts", "id", gid);
        String uid = Req.str(u, "id"), aid = Req.str(room, "user_id");
        if (room == null || aid.equals(uid)) throw new Req.Fail(130001, "不能在该房间赠送礼物");
        int n = Math.max(1, Math.min(9999, streak)), left = 0, before = fansGrade(st, uid, aid);
        boolean fromBag = !luxury && (type == 1 || type == 2);
        if (g == null || (!fromBag && Req.num(g, "type") != (luxury ? 1 : 0)) || !versionCode.isEmpty() && !version(g).equals(versionCode)) {
            throw new Req.Fail(130002, "礼物已更新，请重新选择");
        }
        long cost = Req.lng(g, "coin_price") * n;
        if (fromBag) {
            if ((left = Req.num(bag(u), gid) - n) < 0) throw new Req.Fail(130002, "礼物数量不足");
            bag(u).addProperty(gid, left);
            if (left == 0) bag(u).remove(gid);
        } else if (!st.changeBalance(u, luxury ? "diamond_num" : "coin_num", -cost, "赠送礼物", Req.str(g, "gift_name") + "×" + n, aid)) {
            throw new Req.Fail(luxury ? 230003 : 130003, luxury ? "钻石余额不足" : "金币余额不足");
        }
        st.list("gift_records").add(Req.obj("room_id", key, "user_id", uid, "anchor_id", aid, "gift_id", gid, "num", n, "value", cost, "time", Store.now()));
        JsonObject a = LiveApi.anchor(st, room), worn = LiveApi.badge(st, u);
        if (a != null && !fromBag) a.addProperty("income", Req.lng(a, "income") + cost);
        room.addProperty("heat_number", Req.lng(room, "heat_number") + cost * Req.lng(st.conf("gift"), "heat_per_coin"));
        String topic = "chatroom:" + key, platform = Req.str(st.conf("live"), "platform");
        srv.hub.broadcast(topic, luxury ? "message.luxury" : "message.reward", Req.obj("gift_id", gid, "gift_name", Req.str(g, "gift_name"),
                "gift_type", type, "user_id", uid, "user_nickname", Req.str(u, "user_nickname"), "portrait", Req.str(u, "portrait"), "room_id", key,
                "platform", platform, "streak_num", n, "batter_num", batter, "grade", Req.num(u, "grade"),
                "badge_grade", Req.num(worn, "grade"), "fans_name", Req.str(worn, "fans_name"), "coin_price", Req.num(g, "coin_price"),
                "cover_url", Req.str(g, "cover_url"), "show_status", 1, "type", 2, "urls", new com.google.gson.JsonArray()));
        srv.hub.broadcast(topic, "heat.message", Req.obj("type", "11", "room_id", key, "heat_num", Req.lng(room, "heat_number"), "platform", platform));
        st.list("chat").add(Req.obj("room_id", key, "type", 3, "snow_id", st.newId(), "user_id", uid, "nickname", Req.str(u, "user_nickname"),
                "message", Req.str(g, "gift_name"), "grade", Req.num(u, "grade"), "platform", platform, "gift_id", gid, "gift_num", n, "time", Store.now()));
        if (fansGrade(st, uid, aid) != before) {
            srv.hub.broadcast(topic, "room.fans", Req.obj("user_id", uid, "room_id", key, "fans_name", Req.str(room, "fans_name"), "fans_status", 1, "grade", fansGrade(st, uid, aid)));
        }
        return Req.obj("coin_num", Req.lng(u, "coin_num"), "diamond_num", Req.lng(u, "diamond_num"), "gift_id", gid, "gift_type", type,
                "gift_num", left, "gift_tag", tag);
    }

    // ---------------------------------------------------------------- fans club and rankings

    /** Coins each user gave to an anchor since a time (s), most first. */
    private static List<Map.Entry<String, Long>> givers(Store st, String anchorId, long since) {
        Map<String, Long> sum = new HashMap<>();
        for (JsonObject g : st.list("gift_records")) {
            if (anchorId.equals(Req.str(g, "anchor_id")) && Req.lng(g, "time") >= since) sum.merge(Req.str(g, "user_id"), Req.lng(g, "value"), Long::sum);
        }
        List<Map.Entry<String, Long>> l = new ArrayList<>(sum.entrySet());
        l.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        return l;
    }

    static long intimacy(Store st, String userId, String anchorId) {
        for (Map.Entry<String, Long> e : givers(st, anchorId, 0)) if (e.getKey().equals(userId)) return e.getValue();
        return 0;
    }

    /** The user's level in the anchor's fans club: how many fans_levels the intimacy reached. */
    static int fansGrade(Store st, String userId, String anchorId) {
        long v = intimacy(st, userId, anchorId);
        int grade = 0;
        for (JsonElement l : Req.arr(st.conf("gift"), "fans_levels")) if (v > 0 && v >= l.getAsLong()) grade++;
        return grade;
    }

    private Object club(Req r) throws Req.Fail {
        JsonObject room = room(r), a = LiveApi.anchor(st, room);
        String uid = Req.str(r.user, "id"), aid = Req.str(room, "user_id");
        long v = intimacy(st, uid, aid), next = v;
        for (JsonElement l : Req.arr(st.conf("gift"), "fans_levels")) if (next == v && l.getAsLong() > v) next = l.getAsLong();
        return Req.obj("anchor_nickname", Req.str(a, "user_nickname"), "anchor_portrait", Req.str(a, "portrait"), "fans_name", Req.str(room, "fans_name"),
                "fans_num", givers(st, aid, 0).size(), "fans_grade", fansGrade(st, uid, aid), "intimacy", v, "next_intimacy", next);
    }

    /** type 0: the fans club by intimacy; 1: this show (since the room went on air); 2: the last 7 days. */
    private Object board(Req r, int type) throws Req.Fail {
        JsonObject room = room(r);
        String aid = Req.str(room, "user_id");
        List<JsonObject> l = new ArrayList<>();
        for (Map.Entry<String, Long> e : givers(st, aid, type == 1 ? Req.lng(room, "live_start") : type == 2 ? Store.now() - 7 * 86400L : 0)) {
            JsonObject u = st.users.get(e.getKey());
            l.add(Req.obj("user_id", e.getKey(), "portrait", Req.str(u, "portrait"), "user_nickname", Req.str(u, "user_nickname"), "sum_num", e.getValue(),
                    "grade", Req.num(u, "grade"), "fans_grade", fansGrade(st, e.getKey(), aid), "fans_name", Req.str(room, "fans_name")));
        }
        return r.page(l, 50);
    }

    /** The user's fans badges, the given room's first; status 1 is the one worn. */
    private Object badges(Req r) throws Req.Fail {
        JsonObject u = r.login();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject room : st.list("rooms")) {
            int grade = fansGrade(st, Req.str(u, "id"), Req.str(room, "user_id"));
            String id = Req.str(room, "chatroom_id");
            if (grade > 0) l.add(id.equals(r.str("room_id")) ? 0 : l.size(), Req.obj("room_id", id, "anchor_nickname", Req.str(LiveApi.anchor(st, room), "user_nickname"),
                    "anchor_portrait", Req.str(LiveApi.anchor(st, room), "portrait"), "fans_name", Req.str(room, "fans_name"), "grade", grade,
                    "status", id.equals(Req.str(u, "wear_badge")) ? 1 : 0));
        }
        return l;
    }
}
