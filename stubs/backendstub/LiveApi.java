/*
 * The constructor first merges each room_extras row into its room and stamps every live room
 * (status 2) with live_start. It then registers the HTTP routes. A chat-room key is either a room
 * id or, for the official room, "888888888_<sport>_<match>" as built by chatKey. For such a key,
 * room returns a bare object holding only chatroom_id. say checks a line in this order: length,
 * room silence (rank 0 only), mute, and sensitive words. Only for rank 0 users does it then look
 * back at that user's latest line under the same key, to enforce the interval and repeat windows.
 * Each accepted line is appended to the store's "chat" list and broadcast to the hub topic
 * "chatroom:<key>". A barrage POST is refused unless the caller's hub client already subscribes to
 * that topic. withdraw marks a line "withdrawn" rather than deleting it, so the chat record and
 * the hub listeners drop it while the hot-word count does not check that mark.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The live room: detail and its stream (files under /live/ served here while on air), fans count,
 * quick phrases, the chat room (barrage over HTTP: silence, mutes of SettingApi,
 * length, sensitive words and flooding checked; history; a manager's recall), the user card, the
 * anchor's plan and notice, the open-account contacts (customer service of scene 2), share link
 * (its page under /share/) and share-code popup.
 * Room 888888888 is a match's official room; its chat room is "888888888_sport_match".
 */
final class LiveApi {

    static final String ORIGINAL = "888888888";

    private final Store st;
    private final BackendServer srv;

    LiveApi(BackendServer s) {
        srv = s;
        st = s.store;
        for (JsonObject x : st.list("room_extras")) {
            JsonObject room = st.room(Req.str(x, "room_id"));
            if (room != null) for (Map.Entry<String, JsonElement> e : x.entrySet()) room.add(e.getKey(), e.getValue());
        }
        for (JsonObject room : st.list("rooms")) if (Req.num(room, "status") == 2) room.addProperty("live_start", st.startSec);
        s.on("GET", "/v131/room", this::detail);
        s.on("GET", "/live/", this::stream);
        s.on("GET", "/v181/room/betting", r -> {
            String url = Req.str(st.room(r.str("room_id")), "betting_url");
            return Req.obj("betting_switch", url.isEmpty() ? 0 : 1, "betting_url", url);
        });
        s.on("GET", "/v19/room/fans", r -> {
            JsonObject a = anchor(st, room(st, r.str("room_id")));
            return Req.obj("user_id", Req.str(a, "id"), "follow_num", Req.lng(a, "follow_num"), "follow_status", SocialApi.followStatus(st, r.user, a));
        });
        s.on("GET", "/v171/search/hot", this::hotWords);
        s.on("GET", "/v14/chat/record", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : st.list("chat")) if (chatKey(r).equals(Req.str(c, "room_id")) && !c.has("withdrawn")) l.add(c);
            return l.subList(Math.max(0, l.size() - r.num("page_size", 30)), l.size());
        });
        s.on("POST", "/v196/send/barrage", r -> {
            JsonObject u = r.login();
            if (!srv.hub.client(r).topics.contains("chatroom:" + r.str("room_id"))) throw new Req.Fail(100006, "请先进入房间");
            say(srv, u, r.str("room_id"), r.str("message"), r.num("color", 0));
            return true;
        });
        s.on("PATCH", "/v16/withdraw/message", this::withdraw);
        s.on("GET", "/v184/room/popup", this::card);
        s.on("GET", "/v16/share/url", r -> Req.obj("share_url", st.base + "/share/" + (r.user == null ? "app" : Req.str(r.user, "invit_code"))));
        s.on("GET", "/share/", r -> {
            StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><h3>正在直播</h3>");
            for (JsonObject room : st.list("rooms")) {
                if (Req.num(room, "status") == 2) b.append("<p>").append(Req.str(room, "room_title")).append(" @").append(Req.str(room, "chatroom_id")).append("@</p>");
            }
            return new Req.Raw("text/html; charset=utf-8", b.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
        });
        s.on("GET", "/v131/room/pop", this::sharePop);
        s.on("GET", "/v171/anchor/plan", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : st.list("anchor_plans")) {
                JsonObject m = MatchApi.match(st, Req.str(p, "match_id"));
                if (m != null && r.str("user_id").equals(Req.str(p, "user_id")) && HomeApi.matchStatus(m) != 3) l.add(MatchApi.card(st, m, r.user));
            }
            l.sort((a, b) -> Long.compare(Req.lng(a, "match_time"), Req.lng(b, "match_time")));
            return r.page(l, 18);
        });
        s.on("GET", "/v197/open/account", r -> UserApi.service(st, 2));
        s.on("GET", "/v194/room/notice", r -> {
            JsonObject room = room(st, r.str("room_id"));
            return Req.obj("content", Req.str(room, "notice"), "time", Req.num(room, "notice_time"));
        });
    }

    // ---------------------------------------------------------------- rooms and people

    /** The room of a chat-room key; an official room's key names an existing match. */
    static JsonObject room(Store st, String key) throws Req.Fail {
        String[] p = key.split("_");
        if (key.startsWith(ORIGINAL) && (p.length == 1 || p.length == 3 && MatchApi.match(st, p[2]) != null)) return Req.obj("chatroom_id", key);
        JsonObject room = st.room(key);
        if (room == null) throw new Req.Fail(1, "房间不存在");
        return room;
    }

    static JsonObject anchor(Store st, JsonObject room) {
        return st.users.get(Req.str(room, "user_id"));
    }

    /** 4 high account, 3 operator, 2 the room's anchor, 1 its manager, 0 anyone else. */
    static int rank(Store st, JsonObject room, JsonObject u) {
        String id = Req.str(u, "id");
        return u == null ? 0 : Req.num(u, "high_account") == 1 ? 4 : Req.num(u, "operate_account") == 1 ? 3 : id.equals(Req.str(room, "user_id")) ? 2
                : SocialApi.find(st, "room_managers", "room_id", Req.str(room, "chatroom_id"), "user_id", id) != null ? 1 : 0;
    }

    /** The fans badge a user wears {fans_name, grade}, or null. */
    static JsonObject badge(Store st, JsonObject u) {
        JsonObject room = u == null ? null : st.room(Req.str(u, "wear_badge"));
        int grade = room == null ? 0 : GiftApi.fansGrade(st, Req.str(u, "id"), Req.str(room, "user_id"));
        return grade == 0 ? null : Req.obj("fans_name", Req.str(room, "fans_name"), "grade", grade);
    }

    private String chatKey(Req r) {
        String id = r.str("room_id");
        return ORIGINAL.equals(id) && !r.str("match_id").isEmpty() ? id + "_" + r.str("sport_id") + "_" + r.str("match_id") : id;
    }

    /** Room detail; the official room takes its title, stream and state from the match (and has no anchor). */
    private Object detail(Req r) throws Req.Fail {
        String id = r.str("room_id");
        JsonObject u = r.user, d, m;
        if (ORIGINAL.equals(id)) {
            if ((m = MatchApi.match(st, r.str("match_id"))) == null) throw new Req.Fail(1, "比赛不存在");
            d = Req.obj("room_id", id, "room_title", Req.str(m, "home_name") + " vs " + Req.str(m, "away_name"), "room_status", HomeApi.matchStatus(m),
                    "screenshot_url", Req.str(m, "screenshot_url"), "is_open", 1, "room_manage", new JsonArray(),
                    "anchor_info", Req.obj("anchor_id", "", "nickname", "", "portrait", ""));
        } else {
            JsonObject room = room(st, id), a = anchor(st, room), worn = badge(st, u), g = st.find("groups", "room_id", id);
            m = MatchApi.match(st, Req.str(room, "match_id"));
            String live = Req.num(room, "status") == 2 ? st.base + "/live/" + id : "";
            d = Req.obj("room_id", id, "room_title", Req.str(room, "room_title"), "room_status", Req.num(room, "status"),
                    "heat_number", Req.lng(room, "heat_number"), "screenshot_url", Req.str(room, "screenshot_url"),
                    "pull_url", live.isEmpty() ? "" : live + ".m3u8", "pull_rtmp_url", live.isEmpty() ? "" : live + ".flv",
                    "heed_status", SocialApi.followStatus(st, u, a), "heed_num", Req.lng(a, "follow_num"),
                    "fans_grade", GiftApi.fansGrade(st, Req.str(u, "id"), Req.str(a, "id")), "fans_name", Req.str(worn, "fans_name"),
                    "wear_grade", Req.num(worn, "grade"), "is_fans", Req.str(room, "fans_name").isEmpty() ? 0 : 2, "welcome", Req.str(room, "welcome"),
                    "room_desc", Req.str(room, "room_desc"), "desc_status", room.has("room_desc") ? 1 : 0, "silent", Req.num(room, "silent"),
                    "group_id", Req.str(g, "gid"), "is_open", 1, "is_single", 1, "room_manage", new JsonArray(),
                    "fuzzy_open", Req.num(room, "fuzzy_open") == 1,
                    "anchor_info", Req.obj("anchor_id", Req.str(a, "id"), "nickname", Req.str(a, "user_nickname"), "portrait", Req.str(a, "portrait"),
                            "grade", Req.num(a, "grade"), "group_name", Req.str(g, "name"),
                            "code_img", g == null ? "" : Req.str(GroupApi.newCode(st, 2, Req.str(g, "gid")), "code_img")), "sound", new JsonArray());
            for (JsonObject x : st.list("room_managers")) if (id.equals(Req.str(x, "room_id"))) d.getAsJsonArray("room_manage").add(Req.str(x, "user_id"));
            for (JsonElement e : Req.arr(room, "sound")) d.getAsJsonArray("sound").add(Req.obj("content", e.getAsString()));
        }
        if (m != null) d.add("match_info", MatchApi.liveInfo(st, m));
        return d;
    }

    /** /live/<room>.m3u8|.flv, /live/m<match>.m3u8: a placeholder of the stream while it is on air. */
    private Object stream(Req r) throws Req.Fail {
        String file = r.path.substring(6), name = file.replaceFirst("\\.[^.]*$", "");
        JsonObject room = st.room(name), m = name.startsWith("m") ? MatchApi.match(st, name.substring(1)) : null;
        if (room != null ? Req.num(room, "status") != 2 : m == null || HomeApi.matchStatus(m) != 2) throw new Req.Fail(404, "直播流不存在: " + file);
        return file.endsWith(".m3u8") ? new Req.Raw("application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-TARGETDURATION:2\n".getBytes(StandardCharsets.UTF_8))
                : new Req.Raw("video/x-flv", new byte[]{'F', 'L', 'V', 1, 5, 0, 0, 0, 9, 0, 0, 0, 0});
    }

    /** The lines said at least twice in the room, most first, then the seed's phrases. */
    private Object hotWords(Req r) {
        Map<String, Integer> n = new HashMap<>();
        for (JsonObject c : st.list("chat")) if (chatKey(r).equals(Req.str(c, "room_id")) && Req.num(c, "type") == 2) n.merge(Req.str(c, "message"), 1, Integer::sum);
        List<String> words = new ArrayList<>(n.keySet());
        words.removeIf(w -> n.get(w) < 2);
        words.sort((a, b) -> n.get(b) - n.get(a));
        for (JsonElement e : Req.arr(st.conf("live"), "hot_words")) if (!words.contains(e.getAsString())) words.add(e.getAsString());
        return Store.page(words, 0, 8);
    }

    /**
     * A line said by u in a chat room after the room's checks (silence, mute, length, sensitive
     * words; staff skip flooding), kept in the history and pushed as message.update.
     */
    static JsonObject say(BackendServer srv, JsonObject u, String key, String text, int color) throws Req.Fail {
        Store st = srv.store;
        JsonObject room = room(st, key), c = st.conf("live"), worn = badge(st, u);
        String uid = Req.str(u, "id");
        int rank = rank(st, room, u);
        long muted = SettingApi.mutedUntil(st, key, uid);
        text = text.trim();
        if (text.isEmpty() || text.length() > Req.num(c, "barrage_max")) throw new Req.Fail(100008, "发言须为1到" + Req.num(c, "barrage_max") + "个字");
        if (rank == 0 && Req.num(room, "silent") == 1) throw new Req.Fail(100007, "本房间已开启全员禁言");
        if (muted > 0) throw new Req.Fail(100007, "你已被禁言，" + Store.date(muted) + " 解除");
        for (JsonElement w : Req.arr(c, "sensitive_words")) if (text.contains(w.getAsString())) throw new Req.Fail(100008, "发言包含敏感词");
        List<JsonObject> chat = st.list("chat");
        for (int i = chat.size() - 1; i >= 0 && rank == 0; i--) {
            JsonObject l = chat.get(i);
            if (!key.equals(Req.str(l, "room_id")) || !uid.equals(Req.str(l, "user_id")) || Req.num(l, "type") != 2) continue;
            long ago = Store.now() - Req.lng(l, "time");
            if (ago < Req.lng(c, "barrage_interval_sec")) throw new Req.Fail(200007, "发言太快了，请稍后再试");
            if (ago < Req.lng(c, "repeat_sec") && text.equals(Req.str(l, "message"))) throw new Req.Fail(100008, "请勿重复发言");
            break;
        }
        JsonObject line = Req.obj("room_id", key, "type", 2, "snow_id", st.newId(), "user_id", uid, "nickname", Req.str(u, "user_nickname"),
                "message", text, "color", color, "grade", Req.num(u, "grade"), "fans_grade", Req.num(worn, "grade"),
                "fans_name", Req.str(worn, "fans_name"), "identity_type", rank, "platform", Req.str(c, "platform"), "time", Store.now());
        chat.add(line);
        srv.hub.broadcast("chatroom:" + key, "message.update", Req.obj("type", 2, "message", text, "user_nickname", Req.str(u, "user_nickname"),
                "room_id", key, "user_id", uid, "color", color, "user_grade", Req.num(u, "grade"), "badge_grade", Req.num(worn, "grade"),
                "fans_name", Req.str(worn, "fans_name"), "snow_id", Req.str(line, "snow_id"), "platform", Req.str(c, "platform"),
                "identity", rank, "show_status", 1));
        return line;
    }

    /** A manager's recall: the line leaves the history and everyone's list (message.withdraw). */
    private Object withdraw(Req r) throws Req.Fail {
        JsonObject u = r.login();
        String key = r.str("room_id");
        if (rank(st, room(st, key), u) == 0) throw new Req.Fail(1, "没有撤回消息的权限");
        for (JsonObject c : st.list("chat")) {
            if (!key.equals(Req.str(c, "room_id")) || !r.str("snow_id").equals(Req.str(c, "snow_id")) || c.has("withdrawn")) continue;
            c.addProperty("withdrawn", Req.str(u, "id"));
            srv.hub.broadcast("chatroom:" + key, "message.withdraw", Req.obj("type", 6, "snow_id", Req.str(c, "snow_id"),
                    "user_id", Req.str(c, "user_id"), "user_nickname", Req.str(c, "nickname"), "grade", Req.num(c, "grade")));
            return true;
        }
        throw new Req.Fail(1, "消息不存在或已撤回");
    }

    /** The user card of a room (UserInfoDialogData): rank there, mute, fans level, follow state. */
    private Object card(Req r) throws Req.Fail {
        String key = r.str("room_id"), tid = r.str("user_id");
        JsonObject room = room(st, key), t = st.users.get(tid);
        if (t == null) throw new Req.Fail(1, "用户不存在");
        JsonObject own = st.room(Req.str(t, "chatroom_id")), d = Req.pick(t, "portrait", "user_nickname", "grade", "high_account", "operate_account");
        long muted = SettingApi.mutedUntil(st, key, tid);
        int rank = rank(st, room, t);
        JsonArray managers = new JsonArray();
        for (JsonObject x : st.list("room_managers")) if (key.equals(Req.str(x, "room_id"))) managers.add(Req.str(x, "user_id"));
        Req.put(d, "user_id", tid, "manage_status", rank == 2 || rank == 1 ? rank : 0, "expire_date", muted == 0 ? "" : Store.date(muted),
                "fans_grade", GiftApi.fansGrade(st, tid, Req.str(room, "user_id")), "fans_name", Req.str(room, "fans_name"),
                "follow_status", SocialApi.followStatus(st, r.user, t), "anchor_status", own == null ? "" : "1", "manage", managers,
                "is_open", Req.num(own, "status") == 2 ? 1 : 0, "concern_open", 1, "room_id", key);
        return d;
    }

    /** A share code "<room id>" or "<room id>_<sharer's user id>": the room and who shared it. */
    private Object sharePop(Req r) throws Req.Fail {
        String[] code = r.str("room_code").split("_", 2);
        JsonObject room = st.room(code[0]);
        if (room == null) throw new Req.Fail(1, "分享码无效");
        JsonObject a = anchor(st, room), by = code.length > 1 && st.users.containsKey(code[1]) ? st.users.get(code[1]) : a;
        JsonObject d = Req.pick(room, "chatroom_id", "room_title", "status", "heat_number", "screenshot_url", "sport_id", "match_id", "label_url");
        Req.put(d, "room_nickname", Req.str(a, "user_nickname"), "user_id", by == a ? "" : Req.str(by, "id"), "user_nickname", Req.str(by, "user_nickname"),
                "portrait", Req.str(by, "portrait"), "imei", "");
        return d;
    }
}
