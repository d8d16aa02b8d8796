package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * The task centre: a seven-day sign-in (once a day, rewards of settings "sign_rewards"), newcomer
 * tasks (group 2) and daily tasks (group 3) of the seed's "tasks", each done from the user's state
 * (login, watch time, shares today, invited users) and rewarded once (daily ones once a day) in
 * coins through the ledger; the socket tells the user (task.complete).
 */
final class TaskApi {

    private final BackendServer server;
    private final Store st;

    TaskApi(BackendServer s) {
        server = s;
        st = s.store;
        s.on("GET", "/v1/task", this::tasks);
        s.on("POST", "/v1/task", this::post);
    }

    /** The server's local day number. */
    static long today() {
        return LocalDate.now().toEpochDay();
    }

    /** A member object of the user (tasks_done: task id -> day or count paid; shares: kind -> day). */
    private static JsonObject done(JsonObject u, String key) {
        if (!u.has(key)) u.add(key, new JsonObject());
        return u.getAsJsonObject(key);
    }

    private static long invitedCount(Store st, JsonObject u) {
        return st.users.values().stream().filter(o -> Req.str(u, "id").equals(Req.str(o, "parent_id"))).count();
    }

    /** How far a task is: how many times it has been earned so far (0 or 1, or one per invited user). */
    private static long progress(Store st, JsonObject u, JsonObject t) {
        String event = Req.str(t, "event");
        switch (event) {
            case "login":
                return u.has("last_login") ? 1 : 0;
            case "portrait":
                return Req.str(u, "portrait").contains("/img/avatar_") ? 0 : 1;
            case "watch":
                return Req.lng(u, "watch_sec") >= st.setting("watch_goal_sec", 1800) ? 1 : 0;
            case "invite":
                long n = invitedCount(st, u), people = Req.lng(t, "people");
                return people > 0 ? (n >= people ? 1 : 0) : n;
            default: // share_1 (a match), share_2 (a room): today
                return Req.lng(done(u, "shares"), event) == today() ? 1 : 0;
        }
    }

    /** Rewards what the user has newly earned. */
    static void settle(BackendServer s, JsonObject u) {
        Store st = s.store;
        JsonObject done = done(u, "tasks_done");
        for (JsonObject t : st.list("tasks")) {
            String id = Req.str(t, "id");
            boolean daily = Req.str(t, "daily").equals("true");
            long earned = progress(st, u, t);
            long paid = daily ? (Req.lng(done, id) == today() ? 1 : 0) : Req.lng(done, id);
            if (earned <= paid) continue;
            done.addProperty(id, daily ? today() : earned);
            long coins = Req.lng(t, "gold_num") * (earned - paid);
            st.changeBalance(u, "coin_num", coins, "任务奖励", Req.str(t, "name"), null);
            UserApi.addExperience(st, u, st.setting("task_experience", 5));
            if (s.hub != null) s.hub.toUser(Req.str(u, "id"), "task.complete", Req.obj("user_id", Req.str(u, "id"), "name", Req.str(t, "name"), "gold_num", coins));
        }
    }

    /** Signed days in a row that still count (the last sign-in today or yesterday). */
    private static long streak(JsonObject u) {
        long last = Req.lng(u, "sign_last");
        return last >= today() - 1 ? Req.lng(u, "sign_streak") : 0;
    }

    private Object tasks(Req r) throws Req.Fail {
        JsonObject u = r.login();
        settle(server, u);
        JsonArray groups = new JsonArray();
        long streak = streak(u);
        boolean signed = Req.lng(u, "sign_last") == today();
        JsonArray days = new JsonArray(), rewards = st.settings.getAsJsonArray("sign_rewards");
        for (int i = 0; i < rewards.size(); i++) {
            days.add(Req.obj("name", "第" + (i + 1) + "天", "gold_num", rewards.get(i).getAsLong(), "status", i < streak ? 1 : 0));
        }
        groups.add(Req.obj("id", "sign", "type", 1, "explain", String.valueOf(streak), "sign_status", signed ? 1 : 0, "task_list", days));
        for (int type = 2; type <= 3; type++) {
            JsonArray list = new JsonArray();
            for (JsonObject t : st.list("tasks")) {
                if (Req.lng(t, "group") != type) continue;
                JsonObject o = Req.pick(t, "name", "explain", "gold_num", "icon_type", "people");
                boolean daily = Req.str(t, "daily").equals("true"), each = "invite".equals(Req.str(t, "event")) && !t.has("people");
                o.addProperty("status", each ? 0 : daily ? (Req.lng(done(u, "tasks_done"), Req.str(t, "id")) == today() ? 1 : 0) : Math.min(1, Req.lng(done(u, "tasks_done"), Req.str(t, "id"))));
                o.addProperty("invit_num", invitedCount(st, u));
                list.add(o);
            }
            groups.add(Req.obj("id", type == 2 ? "newcomer" : "daily", "type", type, "explain", type == 2 ? "新手任务" : "每日任务", "task_list", list));
        }
        return Req.obj("task", groups);
    }

    /** task_type 1: sign in (once a day); 3: a share (day 1 a match, 2 a room), counted when logged in. */
    private Object post(Req r) throws Req.Fail {
        int type = r.num("task_type", 0);
        if (type == 3) {
            if (r.user == null) return false;
            int kind = r.num("day", 0);
            if (kind != 1 && kind != 2) throw new Req.Fail(1, "分享类型无效");
            if (kind == 1 && st.find("matches", "match_id", r.str("match_id")) == null) throw new Req.Fail(1, "赛程不存在");
            if (kind == 2 && st.find("rooms", "chatroom_id", r.str("room_id")) == null) throw new Req.Fail(1, "直播间不存在");
            done(r.user, "shares").addProperty("share_" + kind, today());
            settle(server, r.user);
            return true;
        }
        if (type != 1) throw new Req.Fail(1, "任务类型无效");
        JsonObject u = r.login();
        if (st.find("rooms", "user_id", Req.str(u, "id")) != null) throw new Req.Fail(1, "主播不参与签到");
        if (Req.lng(u, "sign_last") == today()) throw new Req.Fail(1, "今天已经签到过了");
        JsonArray rewards = st.settings.getAsJsonArray("sign_rewards");
        long day = streak(u) < rewards.size() ? streak(u) + 1 : 1;
        u.addProperty("sign_last", today());
        u.addProperty("sign_streak", day);
        st.changeBalance(u, "coin_num", rewards.get((int) day - 1).getAsLong(), "每日签到", "连续签到第" + day + "天", null);
        UserApi.addExperience(st, u, st.setting("sign_experience", 10));
        return true;
    }
}
