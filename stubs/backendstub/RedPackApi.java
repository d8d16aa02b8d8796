package backendstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Red packets: the config (SendRedPackConfig; use_money = coins the user sent in packets today),
 * sending coin_num in num shares (the config's limits; the pay password "paypwd" checked against
 * the stored one, or the pay_token of /v15/pay/verify; the coins taken), the user's state of one,
 * grabbing (once per user; a random share of what is left, at most twice the mean, at least 1
 * coin kept for each later share, the last takes the rest; type 2 equal shares; what is not grabbed
 * within expire_hours goes back) and the details (OpenRedPackDetail). A packet sent to a live room
 * (room_id) is announced there, and so is each grab (message.update with the RedPackTipsData
 * fields); a chat's packet (target_id) is announced by the app through the IM.
 */
final class RedPackApi {

    private final Store st;
    private final BackendServer srv;

    RedPackApi(BackendServer s) {
        srv = s;
        st = s.store;
        s.on("GET", "/v15/init", r -> {
            long sent = 0;
            for (JsonObject p : st.list("red_packs")) if (today(p) && Req.str(p, "user_id").equals(Req.str(r.user, "id"))) sent += Req.lng(p, "total");
            return Req.put(st.conf("red_pack").deepCopy(), "use_money", sent);
        });
        s.on("POST", "/v15/send", this::send);
        s.on("GET", "/v15/status", r -> {
            JsonObject p = packet(r), mine = grab(p, Req.str(r.login(), "id"));
            return Req.obj("red_id", Req.str(p, "red_id"), "status", mine != null ? 1 : left(p) == 0 ? 2 : expired(p) ? 3 : 0, "coin_num", Req.lng(mine, "coin_num"));
        });
        s.on("POST", "/v15/claim", this::claim);
        s.on("GET", "/v15/detail", this::detail);
    }

    private static boolean today(JsonObject p) {
        return Req.lng(p, "time") >= MatchApi.dayStart(Store.now());
    }

    /** The packet asked for; what expired ungrabbed goes back to its sender first. */
    private JsonObject packet(Req r) throws Req.Fail {
        JsonObject p = st.find("red_packs", "red_id", r.str("red_id"));
        if (p == null) throw new Req.Fail(1, "红包不存在");
        if (expired(p) && !p.has("refunded")) {
            p.addProperty("refunded", Req.lng(p, "total") - grabbed(p));
            st.changeBalance(st.users.get(Req.str(p, "user_id")), "coin_num", Req.lng(p, "refunded"), "红包退回", "未领完的红包", null);
        }
        return p;
    }

    private boolean expired(JsonObject p) {
        return Store.now() > Req.lng(p, "time") + Req.lng(st.conf("red_pack"), "expire_hours") * 3600;
    }

    private static long grabbed(JsonObject p) {
        long sum = 0;
        for (JsonElement g : Req.arr(p, "grabs")) sum += Req.lng(g.getAsJsonObject(), "coin_num");
        return sum;
    }

    private static int left(JsonObject p) {
        return Req.num(p, "num") - Req.arr(p, "grabs").size();
    }

    private static JsonObject grab(JsonObject p, String uid) {
        for (JsonElement g : Req.arr(p, "grabs")) if (uid.equals(Req.str(g.getAsJsonObject(), "user_id"))) return g.getAsJsonObject();
        return null;
    }

    private Object send(Req r) throws Req.Fail {
        JsonObject u = r.login(), c = st.conf("red_pack");
        long coins = r.num("coin_num", 0), sent = coins;
        int num = r.num("num", 0);
        String room = r.str("room_id"), token = r.str("pay_token");
        for (JsonObject p : st.list("red_packs")) if (today(p) && Req.str(p, "user_id").equals(Req.str(u, "id"))) sent += Req.lng(p, "total");
        if (room.isEmpty() == r.str("target_id").isEmpty() || !room.isEmpty() && st.room(room) == null) throw new Req.Fail(1, "请选择发送的房间或会话");
        if (num < 1 || num > Req.num(c, "red_num") || coins < Math.max(num, Req.lng(c, "min_coin")) || coins > Req.lng(c, "max_coin")) {
            throw new Req.Fail(1, "红包金额应在" + Req.lng(c, "min_coin") + "到" + Req.lng(c, "max_coin") + "之间，个数1到" + Req.num(c, "red_num") + "，每个至少1金币");
        }
        if (sent > Req.lng(c, "today_max_coin")) throw new Req.Fail(1, "超出今日发红包额度");
        if (!u.has("paypwd")) throw new Req.Fail(1, "请先设置支付密码");
        boolean ok = token.isEmpty() ? Store.payPasswordOk(u, r.str("paypwd")) : token.equals(Req.str(u, "pay_token")) && Req.lng(u, "pay_token_until") > Store.now();
        u.remove(token.isEmpty() ? "-" : "pay_token");
        if (!ok) throw new Req.Fail(1, "支付密码错误");
        if (!st.changeBalance(u, "coin_num", -coins, "发红包", r.str("remark"), null)) throw new Req.Fail(1101, "金币余额不足");
        JsonObject p = Req.obj("red_id", st.newId(), "user_id", Req.str(u, "id"), "room_id", room, "target_id", r.str("target_id"), "total", coins,
                "num", num, "type", r.num("type", 1), "remark", r.str("remark").isEmpty() ? "恭喜发财，大吉大利" : r.str("remark"), "time", Store.now(),
                "grabs", new com.google.gson.JsonArray());
        st.list("red_packs").add(p);
        announce(p, Req.str(u, "user_nickname") + " 发了一个红包：" + Req.str(p, "remark"), u, null);
        return Req.obj("red_id", Req.str(p, "red_id"), "coin_num", Req.lng(u, "coin_num"));
    }

    private void announce(JsonObject p, String text, JsonObject sender, JsonObject grabber) {
        if (Req.str(p, "room_id").isEmpty()) return;
        srv.hub.broadcast("chatroom:" + Req.str(p, "room_id"), "message.update", Req.obj("type", 1, "message", text, "room_id", Req.str(p, "room_id"),
                "user_id", Req.str(sender, "id"), "user_nickname", Req.str(sender, "user_nickname"), "show_status", 1, "redPackId", Req.str(p, "red_id"),
                "sendUserId", Req.str(sender, "id"), "sendUserName", Req.str(sender, "user_nickname"),
                "getUserId", grabber == null ? null : Req.str(grabber, "id"), "getUserName", grabber == null ? null : Req.str(grabber, "user_nickname")));
    }

    private Object claim(Req r) throws Req.Fail {
        JsonObject u = r.login(), p = packet(r), sender = st.users.get(Req.str(p, "user_id"));
        int left = left(p);
        long rest = Req.lng(p, "total") - grabbed(p), max = Math.min(rest - left + 1, Math.max(1, rest * 2 / Math.max(1, left)));
        if (grab(p, Req.str(u, "id")) != null) throw new Req.Fail(1, "你已经抢过这个红包了");
        if (expired(p)) throw new Req.Fail(1, "红包已过期");
        if (left <= 0) throw new Req.Fail(1, "手慢了，红包已抢完");
        long share = Math.min(rest - left + 1, left == 1 ? rest : Req.num(p, "type") == 2 ? rest / left : 1 + (long) (Store.RANDOM.nextDouble() * max));
        Req.arr(p, "grabs").add(Req.obj("user_id", Req.str(u, "id"), "coin_num", share, "add_time", Store.now()));
        st.changeBalance(u, "coin_num", share, "抢红包", Req.str(sender, "user_nickname") + "的红包", null);
        if (left == 1) p.addProperty("finish_time", Store.now());
        announce(p, Req.str(u, "user_nickname") + " 抢到了 " + Req.str(sender, "user_nickname") + " 的红包", sender, u);
        return Req.obj("red_id", Req.str(p, "red_id"), "status", 1, "coin_num", share, "balance", Req.lng(u, "coin_num"), "redPackId", Req.str(p, "red_id"),
                "getUserId", Req.str(u, "id"), "getUserName", Req.str(u, "user_nickname"), "sendUserId", Req.str(sender, "id"), "sendUserName", Req.str(sender, "user_nickname"));
    }

    /** OpenRedPackDetail: the sender, the user's share, every grab (status 1: the best luck, once all are taken). */
    private Object detail(Req r) throws Req.Fail {
        JsonObject p = packet(r), sender = st.users.get(Req.str(p, "user_id")), mine = grab(p, Req.str(r.user, "id"));
        long best = 0;
        for (JsonElement g : Req.arr(p, "grabs")) best = Math.max(best, Req.lng(g.getAsJsonObject(), "coin_num"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : Req.arr(p, "grabs")) {
            JsonObject g = e.getAsJsonObject(), gu = st.users.get(Req.str(g, "user_id"));
            boolean luck = left(p) == 0 && Req.lng(g, "coin_num") == best;
            if (luck) best = -1;
            list.add(Req.put(Req.pick(g, "user_id", "add_time", "coin_num"), "user_nickname", Req.str(gu, "user_nickname"), "portrait", Req.str(gu, "portrait"), "status", luck ? 1 : 0));
        }
        return Req.obj("user_id", Req.str(p, "user_id"), "user_nickname", Req.str(sender, "user_nickname"), "portrait", Req.str(sender, "portrait"),
                "type", Req.num(p, "type"), "status", left(p) == 0 ? 2 : expired(p) ? 3 : 1, "remark", Req.str(p, "remark"), "coin_num", Req.lng(mine, "coin_num"),
                "total_num", Req.num(p, "num"), "total_coin_num", Req.lng(p, "total"), "has_coin_num", grabbed(p), "num", Req.arr(p, "grabs").size(),
                "use_time", p.has("finish_time") ? Req.lng(p, "finish_time") - Req.lng(p, "time") : 0, "list", BackendServer.GSON.toJsonTree(list));
    }
}
