package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Games of a live room. Prize draws: open until their end; joined by users who meet the condition
 * (user_oriented 2 follows the anchor, 3 is in its fans club, 4 has user_grade) and did the task
 * (draw_type 1: said "join" in the room since the draw began, which the one-key join says for
 * them; 2: gave gift_num of gift_id); settled when next asked after the end: copies random winners,
 * paid coin_num (type 1), pushed as draw.lottery. Fun games ("quchai"): bets on option 1 or 2 until
 * close_time within the limits and the daily allowance of seed "fun_game", from the coin balance;
 * pari-mutuel odds (the pool less the anchor's cut over the option's stake; the seed's while a side
 * is empty); the room's anchor or staff settles one (POST /admin/quchai/result) and winners get
 * stake × odds (quchai_result as the app reads it: 0 option one won, 1 option two). The anchor's
 * console: a draw or a game started in a room (POST /admin/draw/start, /admin/quchai/start: pushed
 * as room.draw / room.guess) and a draw drawn now (/admin/draw/lottery). Betting: a room's betting
 * page (seed betting_url, here /bet/index.html) and the user's account on it (/v181/betting/user:
 * made on the first ask, a token and a bet-site user id).
 */
public final class PlayApi {

    private final Store st;
    private final BackendServer srv;

    PlayApi(BackendServer s) {
        srv = s;
        st = s.store;
        for (JsonObject d : st.list("prize_draws")) {
            d.addProperty("create_time", st.startSec);
            d.addProperty("end_time", st.startSec + Req.lng(d, "ends_in_min") * 60);
        }
        for (JsonObject q : st.list("quchai")) q.addProperty("close_time", st.startSec + Req.lng(q, "closes_in_min") * 60);
        s.on("GET", "/v196/room/draw", r -> {
            for (JsonObject d : draws(srv)) if (!d.has("winners") && r.str("room_id").equals(Req.str(d, "room_id"))) return Req.obj("status", 1, "countdown", left(d));
            return Req.obj("status", 0, "countdown", 0);
        });
        s.on("GET", "/v196/draw/list", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject d : draws(srv)) if (!d.has("winners") && r.str("room_id").equals(Req.str(d, "room_id")) == r.str("type").equals("1")) l.add(0, info(d, r.user)); // the current (latest) first
            return l;
        });
        s.on("POST", "/v196/draw/join", this::join);
        s.on("GET", "/v196/draw/record", this::records);
        s.on("GET", "/v196/draw/winners", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject d : draws(srv)) {
                if (r.str("draw_id").equals(Req.str(d, "draw_id")) && d.has("winners")) for (JsonElement w : Req.arr(d, "winners")) l.add(Req.pick(st.users.get(w.getAsString()), "portrait", "user_nickname"));
            }
            return l;
        });
        s.on("GET", "/v195/room/button", r -> {
            int n = -1;
            String first = "";
            for (JsonObject q : st.list("quchai")) {
                if (!r.str("room_id").equals(Req.str(q, "room_id"))) continue;
                n = Math.max(n, 0);
                if (status(q) == 1 && n++ == 0) first = Req.str(q, "quchai_id");
            }
            return Req.obj("room_id", r.str("room_id"), "quchai_id", first, "guess_num", n);
        });
        s.on("GET", "/v195/guess", this::games);
        s.on("GET", "/v195/quchai/config", r -> limits(r.user));
        s.on("POST", "/v195/quchai/bet", this::bet);
        s.on("GET", "/v195/quchai/odds", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (String id : r.str("quchai_id").split(",")) if (st.find("quchai", "quchai_id", id.trim()) != null) l.add(bean(st, st.find("quchai", "quchai_id", id.trim())));
            return l;
        });
        s.on("GET", "/v195/quchai/record", this::betRecords);
        s.on("POST", "/v195/quchai/appeal", r -> {
            JsonObject b = st.find("quchai_bets", "bet_id", r.str("bet_id"));
            if (b == null || !Req.str(r.login(), "id").equals(Req.str(b, "user_id"))) throw new Req.Fail(1, "投注记录不存在");
            if (Req.num(b, "bet_status") == 0 || b.has("appeal")) throw new Req.Fail(1, "该投注不能申诉");
            b.addProperty("appeal", r.num("type", 1));
            return true;
        });
        s.on("GET", "/v181/betting/user", r -> {
            JsonObject u = r.login();
            if (!u.has("bet_token")) u.addProperty("bet_token", Store.randomHex(32));
            return Req.obj("token", Req.str(u, "bet_token"), "user_id", "bet" + Req.str(u, "id"), "portrait", Req.str(u, "portrait"));
        });
        // The page asks the app for the bet-site login (betApp.showLogin) while it has no account.
        s.on("GET", "/bet/index.html", r -> new Req.Raw("text/html; charset=utf-8", ("<html><body><h3>竞猜投注</h3><script>"
                + "if(!/token=/.test(location.search)&&window.betApp)betApp.showLogin();</script></body></html>").getBytes(StandardCharsets.UTF_8)));
        s.on("POST", "/admin/quchai/result", r -> {
            JsonObject q = st.find("quchai", "quchai_id", r.str("quchai_id"));
            if (q == null || LiveApi.rank(st, st.room(Req.str(q, "room_id")), r.login()) < 2) throw new Req.Fail(1, "竞猜不存在或没有开奖权限");
            return settle(srv, r.str("quchai_id"), r.num("result", 0));
        });
        s.on("POST", "/admin/quchai/start", r -> startGame(srv, console(r), r.need("theme"), r.need("option_one"), r.need("option_two"), r.num("minutes", 30)));
        s.on("POST", "/admin/draw/start", r -> startDraw(srv, console(r), r.need("draw_name"), r.num("coin_num", 0), r.num("copies", 1), r.num("minutes", 30), r.need("join")));
        s.on("POST", "/admin/draw/lottery", r -> {
            JsonObject d = st.find("prize_draws", "draw_id", r.str("draw_id"));
            if (d == null || LiveApi.rank(st, st.room(Req.str(d, "room_id")), r.login()) < 2) throw new Req.Fail(1, "抽奖不存在或没有开奖权限");
            return lottery(srv, r.str("draw_id"));
        });
    }

    /** The room of a console request: its anchor or staff only. */
    private String console(Req r) throws Req.Fail {
        JsonObject room = st.room(r.str("room_id"));
        if (room == null || LiveApi.rank(st, room, r.login()) < 2) throw new Req.Fail(1, "房间不存在或没有权限");
        return r.str("room_id");
    }

    /** Starts a coin draw in a room (draw_type 1: saying join takes part; open to everyone), pushed as room.draw; its id. */
    public static String startDraw(BackendServer srv, String roomId, String name, long coins, int copies, int minutes, String join) {
        synchronized (srv.store) {
            Store st = srv.store;
            JsonObject d = Req.obj("draw_id", st.newId(), "room_id", roomId, "draw_name", name, "type", 1, "copies", copies, "coin_num", coins,
                    "draw_type", 1, "join", join, "user_oriented", 1, "rule", 1, "create_time", Store.now(), "end_time", Store.now() + minutes * 60L);
            st.list("prize_draws").add(d);
            srv.hub.broadcast("chatroom:" + roomId, "room.draw", Req.obj("room_id", roomId, "draw_id", Req.str(d, "draw_id")));
            return Req.str(d, "draw_id");
        }
    }

    /** Sets a draw's end to seconds from now (for tests: a draw about to end). */
    public static void endIn(BackendServer srv, String drawId, int seconds) {
        synchronized (srv.store) {
            srv.store.find("prize_draws", "draw_id", drawId).addProperty("end_time", Store.now() + seconds);
        }
    }

    /** Draws a draw now (its end brought forward and settled); the winners' ids. */
    public static JsonArray lottery(BackendServer srv, String drawId) {
        synchronized (srv.store) {
            JsonObject d = srv.store.find("prize_draws", "draw_id", drawId);
            if (d == null) return new JsonArray();
            if (!d.has("winners")) d.addProperty("end_time", Math.min(Req.lng(d, "end_time"), Store.now()));
            draws(srv);
            return d.has("winners") ? Req.arr(d, "winners").deepCopy() : new JsonArray();
        }
    }

    // ---------------------------------------------------------------- prize draws

    private static long left(JsonObject d) {
        return Math.max(0, Req.lng(d, "end_time") - Store.now());
    }

    /** All draws, those past their end settled first. */
    private static List<JsonObject> draws(BackendServer srv) {
        Store st = srv.store;
        for (JsonObject d : st.list("prize_draws")) {
            if (d.has("winners") || left(d) > 0) continue;
            List<JsonElement> pool = new ArrayList<>();
            Req.arr(d, "participants").forEach(pool::add);
            Collections.shuffle(pool, Store.RANDOM);
            JsonArray won = Req.arr(d, "winners");
            for (JsonElement e : pool.subList(0, Math.min(pool.size(), Req.num(d, "copies")))) {
                won.add(e);
                if (Req.num(d, "type") == 1) st.changeBalance(st.users.get(e.getAsString()), "coin_num", Req.lng(d, "coin_num"), "抽奖中奖", Req.str(d, "draw_name"), null);
            }
            JsonObject a = LiveApi.anchor(st, st.room(Req.str(d, "room_id")));
            srv.hub.broadcast("chatroom:" + Req.str(d, "room_id"), "draw.lottery", Req.obj("draw_id", Req.str(d, "draw_id"), "room_id", Req.str(d, "room_id"),
                    "anchor_name", Req.str(a, "user_nickname"), "anchor_portrait", Req.str(a, "portrait"), "coin_num", Req.str(d, "coin_num"),
                    "shop_title", Req.str(d, "draw_name"), "status", won.size() > 0 ? 1 : 0, "type", Req.num(d, "type")));
        }
        return st.list("prize_draws");
    }

    private boolean taskDone(JsonObject d, JsonObject u) {
        boolean talk = Req.num(d, "draw_type") == 1;
        long n = 0;
        for (JsonObject c : st.list(talk ? "chat" : "gift_records")) {
            if (!Req.str(d, "room_id").equals(Req.str(c, "room_id")) || !Req.str(u, "id").equals(Req.str(c, "user_id")) || Req.lng(c, "time") < Req.lng(d, "create_time")) continue;
            if (talk && Req.num(c, "type") == 2 && Req.str(d, "join").equals(Req.str(c, "message"))) return true;
            if (!talk && Req.str(d, "gift_id").equals(Req.str(c, "gift_id"))) n += Req.lng(c, "num");
        }
        return !talk && n >= Req.lng(d, "gift_num");
    }

    private boolean orientedDone(JsonObject d, JsonObject u) {
        String aid = Req.str(st.room(Req.str(d, "room_id")), "user_id"), uid = Req.str(u, "id");
        int o = Req.num(d, "user_oriented");
        return o == 2 ? SocialApi.follows(st, uid, aid) : o == 3 ? GiftApi.fansGrade(st, uid, aid) > 0 : o != 4 || Req.num(u, "grade") >= Req.num(d, "user_grade");
    }

    private JsonObject info(JsonObject d, JsonObject u) {
        JsonObject a = LiveApi.anchor(st, st.room(Req.str(d, "room_id")));
        JsonObject o = Req.pick(d, "room_id", "draw_id", "draw_name", "type", "copies", "draw_type", "join", "gift_num", "user_oriented", "user_grade", "rule");
        Req.put(o, "countdown_time", left(d), "draw_complete", u != null && taskDone(d, u) ? 1 : 0, "oriented_complete", u != null && orientedDone(d, u) ? 1 : 0,
                "participate", Req.arr(d, "participants").contains(new JsonPrimitive(Req.str(u, "id"))) ? 1 : 0,
                "user_nickname", Req.str(a, "user_nickname"), "portrait", Req.str(a, "portrait"));
        return o;
    }

    /** One-key join: the condition must hold; a talk task is said for the user (the chat room's checks apply). */
    private Object join(Req r) throws Req.Fail {
        JsonObject u = r.login(), d = null;
        for (JsonObject x : draws(srv)) if (r.str("draw_id").equals(Req.str(x, "draw_id"))) d = x;
        JsonPrimitive uid = new JsonPrimitive(Req.str(u, "id"));
        if (d == null || d.has("winners")) throw new Req.Fail(333, "抽奖已结束");
        if (!Req.str(u, "chatroom_id").isEmpty()) throw new Req.Fail(1, "主播不能参与抽奖");
        if (Req.arr(d, "participants").contains(uid)) throw new Req.Fail(1, "你已参与本次抽奖");
        if (!orientedDone(d, u)) throw new Req.Fail(1, "未满足参与条件");
        if (!taskDone(d, u)) {
            if (Req.num(d, "draw_type") != 1) throw new Req.Fail(1, "请先赠送" + Req.str(d, "join") + "×" + Req.str(d, "gift_num"));
            LiveApi.say(srv, u, Req.str(d, "room_id"), Req.str(d, "join"), 0);
        }
        Req.arr(d, "participants").add(uid);
        srv.hub.toUser(uid.getAsString(), "draw.notice", Req.obj("type", 0, "user_oriented", Req.num(d, "user_oriented"),
                "anchor_id", Req.str(st.room(Req.str(d, "room_id")), "user_id")));
        return true;
    }

    /** type 1: the room's finished draws; 2: the draws the user joined; 3: the draws the user won; newest first. */
    private Object records(Req r) throws Req.Fail {
        int type = r.num("type", 1);
        JsonPrimitive uid = type == 1 ? null : new JsonPrimitive(Req.str(r.login(), "id"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject d : draws(srv)) {
            String list = type == 2 ? "participants" : "winners";
            // (Req.arr would add an empty list: an unsettled draw must keep having no "winners".)
            if (type == 1 ? !d.has("winners") || !r.str("room_id").equals(Req.str(d, "room_id")) : !d.has(list) || !Req.arr(d, list).contains(uid)) continue;
            JsonObject o = Req.pick(d, "draw_id", "room_id", "draw_name", "copies", "type");
            o.addProperty("create_time", Store.date(Req.lng(d, "end_time")));
            o.addProperty("user_nickname", Req.str(LiveApi.anchor(st, st.room(Req.str(d, "room_id"))), "user_nickname"));
            l.add(0, o);
        }
        return r.page(l, 18);
    }

    // ---------------------------------------------------------------- fun games

    private static int status(JsonObject q) {
        return Req.num(q, "result") > 0 ? 3 : Store.now() >= Req.lng(q, "close_time") ? 2 : 1;
    }

    /** {players, stake on 1, stake on 2}. */
    private static long[] pool(Store st, JsonObject q) {
        long[] p = new long[3];
        Set<String> who = new HashSet<>();
        for (JsonObject b : st.list("quchai_bets")) {
            if (!Req.str(q, "quchai_id").equals(Req.str(b, "quchai_id"))) continue;
            p[Req.num(b, "bet_option")] += Req.lng(b, "amount");
            who.add(Req.str(b, "user_id"));
        }
        p[0] = who.size();
        return p;
    }

    private static String odds(Store st, JsonObject q, int option) {
        long[] p = pool(st, q);
        if (p[1] == 0 || p[2] == 0) return Req.str(q, option == 1 ? "odds_one" : "odds_two");
        return String.format(Locale.ROOT, "%.2f", (p[1] + p[2]) * (100 - Req.num(st.conf("fun_game"), "anchor_cut")) / 100.0 / p[option]);
    }

    private static JsonObject bean(Store st, JsonObject q) {
        long[] p = pool(st, q);
        JsonObject o = Req.pick(q, "room_id", "quchai_id", "theme", "option_one", "option_two");
        Req.put(o, "status", status(q), "quchai_result", Math.max(0, Req.num(q, "result") - 1), "odds_one", odds(st, q, 1), "odds_two", odds(st, q, 2), "amount_one", p[1],
                "amount_two", p[2], "quchai_time", Math.max(0, Req.lng(q, "close_time") - Store.now()), "total_number", p[0]);
        return o;
    }

    /** The limits, the user's balance and what is left of the user's daily allowance. */
    private JsonObject limits(JsonObject u) {
        JsonObject c = st.conf("fun_game");
        long today = 0;
        for (JsonObject b : st.list("quchai_bets")) {
            if (Req.str(u, "id").equals(Req.str(b, "user_id")) && Req.lng(b, "create_time") >= MatchApi.dayStart(Store.now())) today += Req.lng(b, "amount");
        }
        return Req.obj("coin_num", Req.lng(u, "coin_num"), "anchor_cut", Req.num(c, "anchor_cut"), "quchai_max_amount", Req.lng(c, "max_amount"),
                "quchai_min_amount", Req.lng(c, "min_amount"), "surplus_amount", Math.max(0, Req.lng(c, "day_max_amount") - today));
    }

    /** The room's games (open first) and the other rooms with an open game. */
    private Object games(Req r) {
        List<JsonObject> mine = new ArrayList<>(), others = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (JsonObject q : st.list("quchai")) {
            String room = Req.str(q, "room_id");
            JsonObject a = LiveApi.anchor(st, st.room(room));
            if (room.equals(r.str("room_id"))) mine.add(bean(st, q));
            else if (status(q) == 1 && a != null && seen.add(room)) {
                others.add(Req.obj("chatroom_id", room, "total_number", pool(st, q)[0], "user_nickname", Req.str(a, "user_nickname"), "portrait", Req.str(a, "portrait")));
            }
        }
        mine.sort((a, b) -> Req.num(a, "status") - Req.num(b, "status"));
        return Req.obj("quchai_list", BackendServer.GSON.toJsonTree(r.page(mine, 1000)), "room_quchai", BackendServer.GSON.toJsonTree(others));
    }

    /** Out of the limits: bet_succeed 0 with the limits; a short balance is refused. */
    private Object bet(Req r) throws Req.Fail {
        JsonObject u = r.login(), q = st.find("quchai", "quchai_id", r.str("quchai_id")), lim = limits(u);
        int option = r.num("bet_option", 0);
        long amount = r.num("amount", 0);
        if (q == null || status(q) != 1) throw new Req.Fail(1, "竞猜不存在或已封盘");
        if (option != 1 && option != 2) throw new Req.Fail(1, "请选择投注选项");
        if (amount < Req.lng(lim, "quchai_min_amount") || amount > Math.min(Req.lng(lim, "quchai_max_amount"), Req.lng(lim, "surplus_amount"))) {
            lim.addProperty("bet_succeed", 0);
            return lim;
        }
        if (!st.changeBalance(u, "coin_num", -amount, "竞猜投注", Req.str(q, "theme"), null)) throw new Req.Fail(1, "金币余额不足");
        st.list("quchai_bets").add(Req.obj("bet_id", st.newId(), "quchai_id", Req.str(q, "quchai_id"), "room_id", Req.str(q, "room_id"),
                "user_id", Req.str(u, "id"), "bet_option", option, "amount", amount, "create_time", Store.now(), "bet_status", 0));
        JsonObject b = bean(st, q);
        srv.hub.broadcast("chatroom:" + Req.str(q, "room_id"), "quchai.odds", Req.obj("quchai_id", Req.str(q, "quchai_id"), "status", status(q),
                "home_amount", b.get("amount_one"), "away_amount", b.get("amount_two"), "home_odds", b.get("odds_one"), "away_odds", b.get("odds_two"),
                "total_number", b.get("total_number")));
        (lim = limits(u)).addProperty("bet_succeed", 1);
        return lim;
    }

    /** type 0: the user's bets in this room; otherwise all the user's bets; newest first. */
    private Object betRecords(Req r) throws Req.Fail {
        String uid = Req.str(r.login(), "id");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : st.list("quchai_bets")) {
            JsonObject q = st.find("quchai", "quchai_id", Req.str(b, "quchai_id"));
            if (!uid.equals(Req.str(b, "user_id")) || r.num("type", 0) == 0 && !r.str("room_id").equals(Req.str(b, "room_id"))) continue;
            int option = Req.num(b, "bet_option");
            JsonObject o = Req.pick(b, "bet_id", "bet_status", "amount", "quchai_id", "bet_option", "room_id", "create_time", "loss_amount");
            Req.put(o, "option_name", Req.str(q, option == 1 ? "option_one" : "option_two"), "odds", b.has("odds") ? Req.str(b, "odds") : odds(st, q, option),
                    "theme", Req.str(q, "theme"), "room_nickname", Req.str(LiveApi.anchor(st, st.room(Req.str(q, "room_id"))), "user_nickname"),
                    "status", status(q), "is_appeal", Req.num(b, "bet_status") > 0 && !b.has("appeal") ? 0 : 1);
            l.add(0, o);
        }
        return r.page(l, 18);
    }

    /** Starts a game in a room (the seed's default odds until both sides have stakes), pushed as room.guess; its id. */
    public static String startGame(BackendServer srv, String roomId, String theme, String one, String two, int minutes) {
        synchronized (srv.store) {
            Store st = srv.store;
            JsonObject q = Req.obj("quchai_id", st.newId(), "room_id", roomId, "theme", theme, "option_one", one, "option_two", two,
                    "odds_one", "1.90", "odds_two", "1.90", "close_time", Store.now() + minutes * 60L);
            st.list("quchai").add(q);
            srv.hub.broadcast("chatroom:" + roomId, "room.guess", bean(st, q));
            return Req.str(q, "quchai_id");
        }
    }

    /** Settles a game on option result (1 or 2): winners get stake × odds; pushed as guess.status and guess.notice. */
    public static JsonObject settleGame(BackendServer srv, String quchaiId, int result) throws Req.Fail {
        synchronized (srv.store) {
            return settle(srv, quchaiId, result);
        }
    }

    private static JsonObject settle(BackendServer srv, String quchaiId, int result) throws Req.Fail {
        Store st = srv.store;
        JsonObject q = st.find("quchai", "quchai_id", quchaiId);
        if (q == null || status(q) == 3 || result != 1 && result != 2) throw new Req.Fail(1, "竞猜已开奖或结果无效");
        String[] odds = {"", odds(st, q, 1), odds(st, q, 2)};
        for (JsonObject b : st.list("quchai_bets")) {
            if (!Req.str(q, "quchai_id").equals(Req.str(b, "quchai_id"))) continue;
            int option = Req.num(b, "bet_option");
            long amount = Req.lng(b, "amount"), pay = option == result ? Math.round(amount * Double.parseDouble(odds[option])) : 0;
            if (pay > 0) st.changeBalance(st.users.get(Req.str(b, "user_id")), "coin_num", pay, "竞猜奖金", Req.str(q, "theme"), null);
            Req.put(b, "bet_status", option == result ? 1 : 2, "odds", odds[option], "loss_amount", String.valueOf(Math.abs(pay - amount)));
        }
        q.addProperty("result", result);
        q.addProperty("close_time", Math.min(Req.lng(q, "close_time"), Store.now()));
        String topic = "chatroom:" + Req.str(q, "room_id");
        srv.hub.broadcast(topic, "guess.status", bean(st, q));
        srv.hub.broadcast(topic, "guess.notice", Req.pick(bean(st, q), "room_id", "theme", "option_one", "option_two", "quchai_result"));
        return bean(st, q);
    }
}
