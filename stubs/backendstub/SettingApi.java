package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Settings: the user's options (privacy, reminders, strangers' messages; defaults in settings
 * "default_options"), the watch-time report, and chat-room mutes: who may mute in a room (its
 * anchor, its managers of seed "room_managers", operate accounts), the rooms a manager sees and
 * each room's mute list. State: "mutes" {room_id, user_id, platform, expire, by}.
 */
final class SettingApi {

    /** Mute lengths of stype 1..4: 10 minutes, 1 hour, 1 day, 7 days. */
    private static final long[] MUTE_SEC = {600, 3600, 86400, 7 * 86400};

    private final BackendServer server;
    private final Store st;

    SettingApi(BackendServer s) {
        server = s;
        st = s.store;
        s.on("GET", "/v1/user/option", r -> options(st, r.login()).deepCopy());
        s.on("PATCH", "/v1/user/option", this::setOption);
        s.on("POST", "/v19/watch/time", this::watchTime);
        s.on("GET", "/v194/mute/room", this::managedRooms);
        s.on("GET", "/v194/user/mute", this::muteList);
        s.on("PATCH", "/v184/user/mute", this::mute);
    }

    /** The user's options (the defaults until changed). */
    static JsonObject options(Store st, JsonObject u) {
        if (!u.has("options")) u.add("options", st.settings.getAsJsonObject("default_options").deepCopy());
        return u.getAsJsonObject("options");
    }

    /** One or more known options, each "0" or "1"; true once saved (the settings screens keep a switch only on true). */
    private Object setOption(Req r) throws Req.Fail {
        JsonObject o = options(st, r.login());
        int n = 0;
        for (String k : r.params.keySet()) {
            if (!o.has(k)) continue;
            String v = r.str(k);
            if (!v.equals("0") && !v.equals("1")) throw new Req.Fail(1, "设置值无效: " + k);
            o.addProperty(k, Integer.parseInt(v));
            n++;
        }
        if (n == 0) throw new Req.Fail(1, "没有可修改的设置");
        return true;
    }

    /** Seconds watched add up (and give experience); status 1 once the watch goal is reached. */
    private Object watchTime(Req r) throws Req.Fail {
        JsonObject u = r.login();
        long sec = Req.lng(r.params, "time");
        if (sec < 60 || sec > 86400) throw new Req.Fail(1, "观看时长无效");
        u.addProperty("watch_sec", Req.lng(u, "watch_sec") + sec);
        UserApi.addExperience(st, u, sec / 60);
        TaskApi.settle(server, u);
        return Req.obj("status", Req.lng(u, "watch_sec") >= st.setting("watch_goal_sec", 1800) ? 1 : 0);
    }

    // ---------------------------------------------------------------- mutes

    /** The anchor, a manager of the room, or an operate/high account may mute in it. */
    static boolean mayManage(Store st, JsonObject u, JsonObject room) {
        String id = Req.str(u, "id");
        return id.equals(Req.str(room, "user_id")) || Req.lng(u, "operate_account") == 1 || Req.lng(u, "high_account") == 1
                || SocialApi.find(st, "room_managers", "room_id", Req.str(room, "chatroom_id"), "user_id", id) != null;
    }

    /** Until when (s) a user is muted in a room; 0 when not muted. */
    static long mutedUntil(Store st, String roomId, String userId) {
        JsonObject m = SocialApi.find(st, "mutes", "room_id", roomId, "user_id", userId);
        return m == null || Req.lng(m, "expire") <= Store.now() ? 0 : Req.lng(m, "expire");
    }

    /** The room of room_id; code 0 (the app's "no longer a manager here") when the user may not manage it. */
    private JsonObject room(Req r) throws Req.Fail {
        JsonObject room = st.find("rooms", "chatroom_id", r.need("room_id"));
        if (room == null) throw new Req.Fail(1, "直播间不存在");
        if (!mayManage(st, r.login(), room)) throw new Req.Fail(0, "你不是该直播间的管理员");
        return room;
    }

    /** The rooms the user may manage, filtered by the anchor's nickname; code 0 when the user manages none. */
    private Object managedRooms(Req r) throws Req.Fail {
        JsonObject u = r.login();
        String name = r.str("user_nickname");
        List<JsonObject> l = new ArrayList<>();
        boolean any = false;
        for (JsonObject room : st.list("rooms")) {
            JsonObject anchor = st.users.get(Req.str(room, "user_id"));
            if (anchor == null || !mayManage(st, u, room)) continue;
            any = true;
            if (Req.str(anchor, "user_nickname").contains(name)) l.add(room);
        }
        if (!any) throw new Req.Fail(0, "你没有可管理的直播间");
        JsonArray a = new JsonArray();
        for (JsonObject room : r.page(l, 18)) {
            JsonObject anchor = st.users.get(Req.str(room, "user_id"));
            a.add(Req.obj("chatroom_id", Req.str(room, "chatroom_id"), "room_title", Req.str(room, "room_title"),
                    "user_nickname", Req.str(anchor, "user_nickname"), "portrait", Req.str(anchor, "portrait"), "follow_num", Req.lng(anchor, "follow_num")));
        }
        return a;
    }

    /** The users muted in a room now, latest mute first, filtered by nickname. */
    private Object muteList(Req r) throws Req.Fail {
        String roomId = Req.str(room(r), "chatroom_id"), name = r.str("user_nickname");
        List<JsonObject> l = st.newest("mutes", "room_id", roomId, "time");
        l.removeIf(m -> Req.lng(m, "expire") <= Store.now() || !Req.str(st.users.get(Req.str(m, "user_id")), "user_nickname").contains(name));
        JsonArray a = new JsonArray();
        for (JsonObject m : r.page(l, 18)) {
            JsonObject u = st.users.get(Req.str(m, "user_id"));
            a.add(Req.obj("user_id", Req.str(m, "user_id"), "user_nickname", Req.str(u, "user_nickname"), "portrait", Req.str(u, "portrait"),
                    "expire_date", Store.date(Req.lng(m, "expire")), "platform", Req.str(m, "platform")));
        }
        return a;
    }

    /**
     * type 1 mutes for stype's length, 2 lifts it; the anchor and (for managers) other managers are
     * out of reach. The answer is a text (the mute list reads it as a String).
     */
    private Object mute(Req r) throws Req.Fail {
        JsonObject me = r.login(), room = room(r);
        String roomId = Req.str(room, "chatroom_id"), userId = r.need("user_id");
        if (!st.users.containsKey(userId)) throw new Req.Fail(1, "用户不存在");
        if (userId.equals(Req.str(me, "id"))) throw new Req.Fail(1, "不能禁言自己");
        JsonObject row = SocialApi.find(st, "mutes", "room_id", roomId, "user_id", userId);
        if (r.num("type", 0) == 2) {
            if (row == null || Req.lng(row, "expire") <= Store.now()) throw new Req.Fail(1, "该用户未被禁言");
            st.list("mutes").remove(row);
            return "已解除禁言";
        }
        boolean anchor = Req.str(me, "id").equals(Req.str(room, "user_id"));
        if (userId.equals(Req.str(room, "user_id")) || (!anchor && mayManage(st, st.users.get(userId), room))) {
            throw new Req.Fail(1, "不能禁言主播或管理员");
        }
        int stype = r.num("stype", 0);
        if (stype < 1 || stype > MUTE_SEC.length) throw new Req.Fail(1, "禁言时长无效");
        if (row != null) st.list("mutes").remove(row);
        st.list("mutes").add(Req.obj("room_id", roomId, "user_id", userId, "platform", r.str("platform"),
                "expire", Store.now() + MUTE_SEC[stype - 1], "by", Req.str(me, "id"), "time", Store.now()));
        return "禁言成功";
    }
}
