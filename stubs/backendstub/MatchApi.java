package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * Matches and events: sport tabs (seed "match_classify"), schedules by date (paged around today by
 * match_sort; by sport, event and the filter's event ids), reminders, hot matches, detail with the
 * rooms covering it, text live (from the incidents), events, standings and player/team rankings
 * computed from the ended matches and incidents, the in-room data tabs (statistics, head-to-head,
 * recent records, line-ups, odds) and the seed's e-sports data. A match's event is its event_id or
 * the seed event of its alias_name. Live scores: POST /admin/match/score (staff) or changeScore;
 * live odds: changeOdds.
 */
public final class MatchApi {

    private static final String[] ESPORT = {"info", "data/history", "data/stat", "data/history/detail", "data/stat/detail", "odds/frame", "odds", "odds/detail", "player"};
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private final Store st;
    private final BackendServer srv;

    MatchApi(BackendServer s) {
        srv = s;
        st = s.store;
        st.list("matches").addAll(st.list("more_matches"));
        s.on("GET", "/v198/classify", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : st.list("match_classify")) if (!filter(m -> in(m, sports(Req.str(c, "sport_id")))).isEmpty()) l.add(c);
            return l;
        });
        s.on("GET", "/v181/matchs", r -> {
            Set<String> sports = sports(r.str("sport_id")), sel = ids(r.str("select_id")), unsel = ids(r.str("unselect_id"));
            return page(filter(m -> in(m, sports) && (sel.isEmpty() || sel.contains(eventId(st, m))) && !unsel.contains(eventId(st, m))), r);
        });
        s.on("GET", "/v18/event/matchs", r -> page(filter(m -> r.str("event_id").equals(eventId(st, m))), r));
        s.on("GET", "/v171/matchs/reserve", r -> {
            JsonArray keys = Req.arr(r.login(), "reserves");
            return grouped(r.page(filter(m -> keys.contains(new JsonPrimitive(key(m)))), 1000), r.user, false);
        });
        s.on("GET", "/v195/hot/matchs", r -> grouped(Store.page(filter(m -> HomeApi.matchStatus(m) != 3 && (Req.num(event(m), "hot") == 1
                || st.users.values().stream().anyMatch(u -> Req.arr(u, "reserves").contains(new JsonPrimitive(key(m)))))), 0, 10), r.user, true));
        s.on("PATCH", "/v131/matchs/reserve", r -> {
            JsonArray keys = Req.arr(r.login(), "reserves");
            JsonPrimitive k = new JsonPrimitive(key(need(r)));
            if (r.num("type", 1) != 1) return keys.remove(k) || true;
            if (HomeApi.matchStatus(need(r)) == 3) throw new Req.Fail(1, "比赛已结束，无法预约");
            if (!keys.contains(k)) keys.add(k);
            return true;
        });
        s.on("GET", "/v171/matchs/info", r -> Req.put(liveInfo(st, need(r)), "reserve_status", Req.num(HomeApi.matchCard(need(r), r.user), "reserve_status"),
                "anchor_list", BackendServer.GSON.toJsonTree(anchors(need(r)))));
        s.on("GET", "/v171/matchs_live", r -> r.page(anchors(need(r)), 18));
        s.on("GET", "/v131/matchs/text", this::text);
        s.on("GET", "/v171/events", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : st.list("match_classify")) {
                List<JsonObject> events = events(sports(Req.str(c, "sport_id")));
                if (!"0".equals(Req.str(c, "sport_id")) && !events.isEmpty()) l.add(Req.obj("sport_id", Req.str(c, "sport_id"), "sport_name", Req.str(c, "name"), "list", BackendServer.GSON.toJsonTree(events)));
            }
            return l;
        });
        s.on("GET", "/v131/events", r -> events(sports(r.str("sport_id"))));
        s.on("GET", "/v17/events/list", this::selectList);
        s.on("GET", "/v181/ranking", this::standings);
        s.on("GET", "/v16/shooters", this::players);
        s.on("GET", "/v16/team/ranking", this::teams);
        s.on("GET", "/v16/matchs/outs", r -> {
            JsonObject m = need(r), stats = seedOf("match_stats", m);
            List<JsonObject> inc = new ArrayList<>();
            for (JsonObject i : incidents(m)) inc.add(0, Req.put(Req.pick(i, "position", "home_score", "away_score"), "time", Req.str(i, "time") + "'", "content", textOf(m, i)));
            return Req.obj("stats", Req.arr(stats, "stats"), "players", Req.arr(stats, "players"), "incidents", BackendServer.GSON.toJsonTree(inc));
        });
        s.on("GET", "/v16/matchs/history", r -> record(need(r), 0));
        s.on("GET", "/v16/matchs/home/record", r -> record(need(r), 1));
        s.on("GET", "/v16/matchs/away/record", r -> record(need(r), 2));
        s.on("GET", "/v16/matchs/lineup", r -> lineup(need(r), true));
        s.on("GET", "/v16/matchs/substitution", r -> lineup(need(r), false));
        s.on("GET", "/v16/matchs/handicap", r -> {
            for (JsonObject o : st.list("match_odds")) if (Req.str(need(r), "match_id").equals(Req.str(o, "match_id")) && r.str("type").equals(Req.str(o, "type"))) return o.get("rows");
            return new JsonArray();
        });
        for (String p : ESPORT) s.on("GET", "/v198/esport/" + p, r -> esport(r, p));
        s.on("POST", "/admin/match/score", r -> {
            if (LiveApi.rank(st, new JsonObject(), r.login()) < 3) throw new Req.Fail(1, "没有修改比分的权限");
            return changeScore(srv, r.str("match_id"), r.num("home_score", -1), r.num("away_score", -1), r.num("status", 0), r.str("player"), r.str("assist"));
        });
    }

    // ---------------------------------------------------------------- shared

    static JsonObject match(Store st, String id) {
        return id.isEmpty() ? null : st.find("matches", "match_id", id);
    }

    private JsonObject need(Req r) throws Req.Fail {
        JsonObject m = match(st, r.str("match_id"));
        if (m == null) throw new Req.Fail(1, "比赛不存在");
        return m;
    }

    static long dayStart(long sec) {
        ZoneId z = ZoneId.systemDefault();
        return Instant.ofEpochSecond(sec).atZone(z).toLocalDate().atStartOfDay(z).toEpochSecond();
    }

    private static String key(JsonObject m) {
        return Req.str(m, "sport_id") + "_" + Req.str(m, "match_id");
    }

    private static String sort(JsonObject m) {
        return String.format("%012d_%s", Req.lng(m, "match_time"), Req.str(m, "match_id"));
    }

    static String eventId(Store st, JsonObject m) {
        return m.has("event_id") ? Req.str(m, "event_id") : Req.str(st.find("events", "alias_name", Req.str(m, "alias_name")), "event_id");
    }

    private JsonObject event(JsonObject m) {
        return st.find("events", "event_id", eventId(st, m));
    }

    /** The seed row of a list for the match ({} when none). */
    private JsonObject seedOf(String list, JsonObject m) {
        JsonObject o = st.find(list, "match_id", Req.str(m, "match_id"));
        return o == null ? new JsonObject() : o;
    }

    /** A sport and the sports of its sub-tabs (null: every sport). */
    private Set<String> sports(String sport) {
        if (sport.isEmpty() || "0".equals(sport)) return null;
        Set<String> s = new HashSet<>(Arrays.asList(sport));
        for (JsonObject c : st.list("match_classify")) {
            if (sport.equals(Req.str(c, "sport_id"))) for (JsonElement e : Req.arr(c, "category")) s.add(Req.str(e.getAsJsonObject(), "sport_id"));
        }
        return s;
    }

    private static boolean in(JsonObject m, Set<String> sports) {
        return sports == null || sports.contains(Req.str(m, "sport_id"));
    }

    private static Set<String> ids(String csv) {
        Set<String> s = new HashSet<>(Arrays.asList(csv.replace(" ", "").split(",")));
        s.remove("");
        return s;
    }

    /** The matches that pass, by match_sort. */
    private List<JsonObject> filter(Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : st.list("matches")) if (p.test(m)) l.add(m);
        l.sort(Comparator.comparing(MatchApi::sort));
        return l;
    }

    /** A schedule card (EventMatchData): the home card plus event, sort key, hot flag and the anchors on air. */
    static JsonObject card(Store st, JsonObject m, JsonObject user) {
        JsonObject o = HomeApi.matchCard(m, user);
        JsonArray anchors = new JsonArray();
        for (JsonObject room : st.list("rooms")) {
            if (Req.str(m, "match_id").equals(Req.str(room, "match_id")) && Req.num(room, "status") == 2) anchors.add(Req.pick(LiveApi.anchor(st, room), "portrait"));
        }
        return Req.put(o, "event_id", eventId(st, m), "match_sort", sort(m), "open_ball_time", Req.lng(m, "match_time"),
                "data_status", Req.num(o, "match_status") == 3 ? 1 : 0, "hot_status", Req.num(st.find("events", "event_id", eventId(st, m)), "hot"),
                "anchor_list", anchors, "live_status", anchors.size() > 0 ? 1 : 0);
    }

    /** The match as a room shows it (MatchDataForLive, MatchDetailData head): its stream while in play. */
    static JsonObject liveInfo(Store st, JsonObject m) {
        JsonObject o = card(st, m, null);
        o.remove("anchor_list");
        long games = st.list("esport_data").stream().filter(e -> Req.str(m, "match_id").equals(Req.str(e, "match_id")) && "info".equals(Req.str(e, "path"))).count();
        if (games > 0) o.addProperty("set_num", games);
        return Req.put(o, "pull_url", Req.num(o, "match_status") == 2 ? st.base + "/live/m" + Req.str(m, "match_id") + ".m3u8" : "",
                "match_screen", Req.str(m, "screenshot_url"), "sport_name", Req.str(st.find("match_classify", "sport_id", Req.str(m, "sport_id")), "name"));
    }

    /** Matches by day (EventMatchDataWithDate; status 1 today, 2 tomorrow). */
    private JsonArray grouped(List<JsonObject> ms, JsonObject user, boolean recommend) {
        JsonArray a = new JsonArray();
        JsonObject day = null;
        for (JsonObject m : ms) {
            long t = Req.lng(m, "match_time"), d = dayStart(t), today = dayStart(Store.now());
            String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(t * 1000));
            if (day == null || !date.equals(Req.str(day, "date"))) {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(t * 1000);
                a.add(day = Req.obj("date", date, "week", WEEK[c.get(Calendar.DAY_OF_WEEK) - 1], "status", d == today ? 1 : d == dayStart(today + 90000) ? 2 : 0));
            }
            Req.arr(day, "match_list").add(Req.put(card(st, m, user), "reserve_recommend_status", recommend ? 1 : 0));
        }
        return a;
    }

    /** page_type 2: from today on; 0: the page before start_sort; 1: the page after end_sort. */
    private JsonArray page(List<JsonObject> all, Req r) {
        int size = Math.max(1, r.num("page_size", 50)), type = r.num("page_type", 2), from = 0;
        String cursor = type == 0 ? r.str("start_sort") : r.str("end_sort");
        long today = dayStart(Store.now());
        while (from < all.size() && (type == 2 ? Req.lng(all.get(from), "match_time") < today && HomeApi.matchStatus(all.get(from)) != 2
                : sort(all.get(from)).compareTo(cursor) < (type == 0 ? 0 : 1))) from++;
        if (type == 0) return grouped(all.subList(Math.max(0, from - size), from), r.user, false);
        if (type == 2 && from == all.size()) from = Math.max(0, from - size);
        return grouped(all.subList(from, Math.min(all.size(), from + size)), r.user, false);
    }

    /** The rooms covering a match, on air first (MatchDetailData.AnchorListBean). */
    private List<JsonObject> anchors(JsonObject m) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject room : st.list("rooms")) {
            if (!Req.str(m, "match_id").equals(Req.str(room, "match_id")) || Req.num(room, "status") == 3) continue;
            l.add(Req.put(Req.pick(room, "chatroom_id", "room_title", "status", "heat_number", "label_url"), "room_screen", Req.str(room, "screenshot_url"),
                    "user_nickname", Req.str(LiveApi.anchor(st, room), "user_nickname")));
        }
        l.sort(Comparator.comparingLong((JsonObject o) -> Req.num(o, "status") * 1000000000L + Req.lng(o, "heat_number")).reversed());
        return l;
    }

    private List<JsonObject> incidents(JsonObject m) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject i : st.list("match_incidents")) if (Req.str(m, "match_id").equals(Req.str(i, "match_id"))) l.add(i);
        l.sort(Comparator.comparingLong(i -> Req.lng(i, "order")));
        return l;
    }

    private static String textOf(JsonObject m, JsonObject i) {
        String t = Req.str(i, "type");
        return Req.str(i, "time") + "' " + Req.str(m, Req.num(i, "position") == 1 ? "home_name" : "away_name") + " " + Req.str(i, "player") + " "
                + ("15".equals(t) ? "两分球" : "17".equals(t) ? "三分球" : "4".equals(t) ? "点球" : "2".equals(Req.str(m, "sport_id")) ? "罚球" : "进球")
                + "，比分 " + Req.str(i, "home_score") + "-" + Req.str(i, "away_score");
    }

    /** Text live, newest first: the end, each incident, the kick-off. */
    private Object text(Req r) throws Req.Fail {
        JsonObject m = need(r);
        int status = HomeApi.matchStatus(m);
        List<JsonObject> rows = new ArrayList<>();
        if (status >= 2) rows.add(Req.obj("id", "start", "data", "比赛开始，" + Req.str(m, "home_name") + " vs " + Req.str(m, "away_name")));
        for (JsonObject i : incidents(m)) rows.add(0, Req.obj("id", "i" + Req.str(i, "order"), "data", textOf(m, i)));
        if (status == 3) rows.add(0, Req.obj("id", "end", "data", "比赛结束，比分 " + Req.str(m, "home_score") + "-" + Req.str(m, "away_score")));
        return r.page(rows, 18);
    }

    // ---------------------------------------------------------------- events and rankings

    private List<JsonObject> events(Set<String> sports) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject e : st.list("events")) if (sports == null || sports.contains(Req.str(e, "sport_id"))) l.add(Req.pick(e, "event_id", "alias_name", "logo", "sport_id"));
        return l;
    }

    /** The filter's events, each once: the user's usual ones (of booked matches), then hot ones, the others by initial. */
    private Object selectList(Req r) {
        Set<String> usual = new HashSet<>();
        for (JsonObject m : filter(m -> r.user != null && Req.arr(r.user, "reserves").contains(new JsonPrimitive(key(m))))) usual.add(eventId(st, m));
        JsonObject d = Req.obj("row_type", 2, "hot_event", new JsonArray(), "often_event", new JsonArray());
        Map<String, JsonArray> other = new TreeMap<>();
        for (JsonObject e : events(sports(r.str("sport_id")))) {
            JsonObject b = Req.pick(e, "event_id", "alias_name");
            if (usual.contains(Req.str(e, "event_id"))) d.getAsJsonArray("often_event").add(b);
            else if (Req.num(st.find("events", "event_id", Req.str(e, "event_id")), "hot") == 1) d.getAsJsonArray("hot_event").add(b);
            else other.computeIfAbsent(Req.str(st.find("events", "event_id", Req.str(e, "event_id")), "initial"), k -> new JsonArray()).add(b);
        }
        for (Map.Entry<String, JsonArray> e : other.entrySet()) Req.arr(d, "other_event").add(Req.obj("char_sort", e.getKey(), "list", e.getValue()));
        return d;
    }

    private List<JsonObject> ended(Req r) {
        return filter(m -> r.str("event_id").equals(eventId(st, m)) && HomeApi.matchStatus(m) == 3);
    }

    private static List<JsonObject> ranked(Map<String, JsonObject> rows, String by) {
        List<JsonObject> l = new ArrayList<>(rows.values());
        l.sort(Comparator.comparingDouble((JsonObject o) -> Double.parseDouble(Req.str(o, by).replace("%", "")) * 1000 + Req.num(o, "diff")).reversed());
        for (int i = 0; i < l.size(); i++) l.get(i).addProperty("rank", i + 1);
        return l;
    }

    /** Standings of the event's ended matches: 3 points a win, 1 a draw; win rate (basketball). */
    private Object standings(Req r) {
        Map<String, JsonObject> teams = new LinkedHashMap<>();
        for (JsonObject m : ended(r)) {
            for (String me : new String[]{"home", "away"}) {
                JsonObject t = teams.computeIfAbsent(Req.str(m, me + "_id"), k -> Req.obj("team_name", Req.str(m, me + "_name"), "win", 0, "draw", 0, "lose", 0));
                int diff = Req.num(m, me + "_score") - Req.num(m, (me.equals("home") ? "away" : "home") + "_score");
                String res = diff > 0 ? "win" : diff == 0 ? "draw" : "lose";
                Req.put(t, res, Req.num(t, res) + 1, "total", Req.num(t, "total") + 1, "diff", Req.num(t, "diff") + diff);
                Req.put(t, "points", Req.num(t, "win") * 3 + Req.num(t, "draw"), "win_rate", String.format("%.1f%%", 100.0 * Req.num(t, "win") / Req.num(t, "total")));
            }
        }
        return ranked(teams, "2".equals(r.str("sport_id")) ? "win_rate" : "points");
    }

    /** type 1 goals, 2 assists, 3 points (1, 2 or 3 by the incident) from the event's incidents. */
    private Object players(Req r) {
        Map<String, JsonObject> players = new LinkedHashMap<>();
        for (JsonObject m : filter(m -> r.str("event_id").equals(eventId(st, m)))) {
            for (JsonObject i : incidents(m)) {
                String who = Req.str(i, r.num("type", 1) == 2 ? "assist" : "player"), t = Req.str(i, "type");
                if (who.isEmpty()) continue;
                JsonObject p = players.computeIfAbsent(who, k -> Req.obj("player_name", who, "team_name", Req.str(m, Req.num(i, "position") == 1 ? "home_name" : "away_name")));
                p.addProperty("num", Req.num(p, "num") + (r.num("type", 1) != 3 ? 1 : "17".equals(t) ? 3 : "15".equals(t) ? 2 : 1));
            }
        }
        return ranked(players, "num");
    }

    /** Per team of the event's ended matches: average points, rebounds and assists (from the statistics). */
    private Object teams(Req r) {
        Map<String, JsonObject> teams = new LinkedHashMap<>();
        Map<String, double[]> sum = new LinkedHashMap<>();
        for (JsonObject m : ended(r)) {
            for (String side : new String[]{"home", "away"}) {
                double[] s = sum.computeIfAbsent(Req.str(m, side + "_id"), k -> new double[4]);
                s[0]++;
                s[1] += Req.num(m, side + "_score");
                for (JsonElement e : Req.arr(seedOf("match_stats", m), "stats")) {
                    int k = Arrays.asList("", "", "篮板", "助攻").indexOf(Req.str(e.getAsJsonObject(), "name"));
                    if (k > 1) s[k] += Req.lng(e.getAsJsonObject(), side);
                }
                teams.put(Req.str(m, side + "_id"), Req.obj("team_name", Req.str(m, side + "_name"), "points", String.format("%.1f", s[1] / s[0]),
                        "rebounds", String.format("%.1f", s[2] / s[0]), "assists", String.format("%.1f", s[3] / s[0])));
            }
        }
        return ranked(teams, "points");
    }

    /** kind 0: the two teams' meetings; 1 / 2: the home / away team's last ended matches (10 at most). */
    private Object record(JsonObject m, int kind) {
        List<String> both = Arrays.asList(Req.str(m, "home_id"), Req.str(m, "away_id"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : filter(x -> x != m && HomeApi.matchStatus(x) == 3)) {
            List<String> teams = Arrays.asList(Req.str(x, "home_id"), Req.str(x, "away_id"));
            if (kind == 0 ? both.containsAll(teams) : teams.contains(both.get(kind - 1))) {
                // No odds are kept for past matches: their handicap and total lines show "-" and no outcome (-1).
                l.add(0, Req.put(Req.pick(x, "match_time", "alias_name", "sport_id", "home_id", "home_name", "away_id", "away_name", "home_score", "away_score",
                        "home_half_score", "away_half_score", "home_corner_kick", "away_corner_kick"), "asian_plate", "-", "asian_status", -1, "size_plate", "-", "size_status", -1));
            }
        }
        return Store.page(l, 0, 10);
    }

    /** Starters as FormationData, or the substitutes {home, away}. */
    private Object lineup(JsonObject m, boolean starters) {
        JsonObject s = seedOf("match_lineups", m), d = new JsonObject();
        for (String side : new String[]{"home", "away"}) {
            JsonArray a = new JsonArray();
            for (JsonElement e : Req.arr(s, side)) if ((Req.num(e.getAsJsonObject(), "first") == 1) == starters) a.add(e);
            d.add(starters ? side + "_lineup" : side, a);
        }
        return !starters ? d : Req.put(d, "match_info", Req.obj("home_name", Req.str(m, "home_name"), "away_name", Req.str(m, "away_name"),
                "home_manager_name", Req.str(s, "home_manager"), "away_manager_name", Req.str(s, "away_manager")));
    }

    /** The seed's e-sports data of the match whose selectors (box, box_num, company_id ...) match the request. */
    private Object esport(Req r, String path) throws Req.Fail {
        need(r);
        for (JsonObject e : st.list("esport_data")) {
            boolean ok = r.str("match_id").equals(Req.str(e, "match_id")) && path.equals(Req.str(e, "path"));
            for (String k : new String[]{"box", "box_num", "company_id", "position", "type", "filter"}) ok &= !e.has(k) || Req.str(e, k).equals(r.str(k));
            if (ok) return e.get("data");
        }
        return path.startsWith("odds") ? new JsonArray() : new JsonObject();
    }

    // ---------------------------------------------------------------- live scores

    /** How many socket connections follow a topic ("app.score:1", "match:1_5001" ...): what the app has joined. */
    public static int followers(BackendServer srv, String topic) {
        return srv.hub.count(topic);
    }

    /**
     * Sets a match's score (-1 keeps a side) and status (2 kicks off now, 3 ends it now, 0 keeps
     * it). A changed score is kept as an incident (player, assist) and pushed: score.incidents (with
     * the period and clock; a two-pointer typed "1", the app's basket) to the schedule lists
     * (app.score), match.incidents to the match's subscribers (match, room_match,
     * its rooms), text.update to its text live; match.status goes to all of them.
     */
    public static JsonObject changeScore(BackendServer srv, String matchId, int home, int away, int status, String player, String assist) throws Req.Fail {
        synchronized (srv.store) {
            return changeScore(srv.store, srv, matchId, home, away, status, player, assist);
        }
    }

    private static JsonObject changeScore(Store st, BackendServer srv, String matchId, int home, int away, int status, String player, String assist) throws Req.Fail {
        JsonObject m = match(st, matchId);
        if (m == null) throw new Req.Fail(1, "比赛不存在");
        long now = Store.now();
        if (status == 2 && HomeApi.matchStatus(m) == 1) m.addProperty("match_time", now);
        if (status == 3 && HomeApi.matchStatus(m) == 2) m.addProperty("duration_min", (now - Req.lng(m, "match_time")) / 60);
        int ms = HomeApi.matchStatus(m), oh = Req.num(m, "home_score"), oa = Req.num(m, "away_score"), nh = home < 0 ? oh : home, na = away < 0 ? oa : away;
        if ((nh != oh || na != oa) && ms != 2) throw new Req.Fail(1, "比赛不在进行中");
        String sport = Req.str(m, "sport_id"), key = sport + "_" + matchId;
        long minute = Math.max(1, Math.min((now - Req.lng(m, "match_time")) / 60 + 1, Req.lng(m, "duration_min")));
        List<String> topics = new ArrayList<>(Arrays.asList("match:" + key, "room_match:" + key, "chatroom:" + LiveApi.ORIGINAL + "_" + key));
        List<String> lists = Arrays.asList("app.score:" + sport, "app.score:0", "app.score:");
        for (JsonObject room : st.list("rooms")) if (matchId.equals(Req.str(room, "match_id"))) topics.add("chatroom:" + Req.str(room, "chatroom_id"));
        if (nh != oh || na != oa) {
            int pos = nh != oh ? 1 : 2, diff = Math.abs(pos == 1 ? nh - oh : na - oa);
            String type = "2".equals(sport) ? (diff >= 3 ? "17" : diff == 2 ? "15" : "1") : "1";
            // The basketball clock: four periods of a quarter of the match's time each, the time into the current one.
            long played = Math.max(0, now - Req.lng(m, "match_time")), period = Req.lng(m, "duration_min") * 15, section = Math.min(4, played / period + 1);
            Req.put(m, "home_score", nh, "away_score", na);
            JsonObject inc = Req.obj("match_id", matchId, "sport_id", sport, "order", st.list("match_incidents").size() + 1, "time", minute,
                    "position", pos, "type", type, "player", player, "assist", assist, "home_score", nh, "away_score", na);
            st.list("match_incidents").add(inc);
            JsonObject change = Req.obj("sport_id", sport, "match_id", matchId, "match_status", ms, "type", "15".equals(type) ? "1" : type, "position", "" + pos,
                    "hot_status", "" + Req.num(st.find("events", "event_id", eventId(st, m)), "hot"), "home_name", Req.str(m, "home_name"),
                    "away_name", Req.str(m, "away_name"), "home_score", "" + nh, "away_score", "" + na, "home_red_card", "0", "away_red_card", "0",
                    "time", "" + minute, "second", "" + (played - (section - 1) * period), "section", "" + section);
            for (String t : lists) srv.hub.broadcast(t, "score.incidents", change);
            for (String t : topics) srv.hub.broadcast(t, "match.incidents", Req.obj("order", Req.num(inc, "order"), "sport_id", sport, "match_id", matchId, "remove_status", 0, "data", inc));
            srv.hub.broadcast("textroom:" + key, "text.update", Req.obj("id", "i" + Req.str(inc, "order"), "data", textOf(m, inc)));
        }
        JsonObject card = card(st, m, null);
        card.remove("anchor_list");
        card.addProperty("last_time", ms == 2 ? minute : 0);
        topics.addAll(lists);
        for (String t : topics) srv.hub.broadcast(t, "match.status", card);
        return card;
    }

    /**
     * A company's odds of a match change (box 1 handicap, 2 win/draw/lose, 3 totals; type 1 the
     * opening values, 2 the live ones): kept and pushed as match.handicap to the match's odds
     * subscribers (handicap.join).
     */
    public static void changeOdds(BackendServer srv, String matchId, int box, String companyId, int type, String home, String away) {
        synchronized (srv.store) {
            Store st = srv.store;
            String sport = Req.str(match(st, matchId), "sport_id"), side = type == 1 ? "first_" : "imme_";
            for (JsonObject o : st.list("match_odds")) {
                if (!matchId.equals(Req.str(o, "match_id")) || box != Req.num(o, "type")) continue;
                for (JsonElement e : Req.arr(o, "rows")) {
                    if (!companyId.equals(Req.str(e.getAsJsonObject(), "company_id"))) continue;
                    Req.put(e.getAsJsonObject(), side + "home", home, side + "away", away);
                    srv.hub.broadcast("handicap:" + sport + "_" + matchId, "match.handicap", Req.obj("sport_id", sport, "match_id", matchId,
                            "box_num", box, "company_id", companyId, "type", type, "closing", 0, "home_score", home, "away_score", away));
                }
            }
        }
    }
}
