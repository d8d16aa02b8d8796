package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Search over the server's own anchors, users, rooms, matches and events (each search that finds
 * something counts toward the hot words), the ranking boards computed from follows, room heat and the gift records, and the pop-ups the home screen asks for: notices (seed "notices") and icon ads
 * (seed "adverts").
 */
final class SearchApi {

    private final Store st;

    SearchApi(BackendServer s) {
        st = s.store;
        s.on("*", "/v171/search/getlist", this::search);
        s.on("GET", "/v171/event/search", this::searchEvents);
        s.on("GET", "/v184/board/details", this::ranking);
        s.on("*", "/v184/notice/getlist", r -> live("notices", ""));
        s.on("GET", "/v19/app/details", this::advert);
    }

    private static boolean has(String text, String word) {
        return text.toLowerCase().contains(word.toLowerCase());
    }

    /** Users by nickname, exact id or exact phone number (anchors: only those with a room, else any user), most followed first. */
    static JsonArray users(Store st, String word, boolean anchors, JsonObject viewer, int page, int size) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : st.users.values()) {
            boolean anchor = st.find("rooms", "user_id", Req.str(u, "id")) != null;
            boolean found = has(Req.str(u, "user_nickname"), word) || Req.str(u, "id").equals(word) || Req.str(u, "mobile").equals(word);
            if ((anchor || !anchors) && found) l.add(u);
        }
        l.sort(Comparator.comparingLong((JsonObject o) -> Req.lng(o, "follow_num")).reversed());
        JsonArray a = new JsonArray();
        for (JsonObject u : Store.page(l, page, size)) a.add(SocialApi.card(st, u, viewer));
        return a;
    }

    /**
     * key_word (or content) against anchors, users, rooms (title, anchor, teams) and matches
     * (event, teams): {anchor_list, user_list, room_list, match_list}, each paged by page/page_size.
     */
    private Object search(Req r) throws Req.Fail {
        String word = (r.str("key_word").isEmpty() ? r.str("content") : r.str("key_word")).trim();
        if (word.isEmpty()) throw new Req.Fail(1, "请输入搜索内容");
        int page = r.num("page", 0), size = r.num("page_size", 18);
        List<JsonObject> rooms = new ArrayList<>(), matches = new ArrayList<>();
        for (JsonObject room : st.list("rooms")) {
            JsonObject anchor = st.users.get(Req.str(room, "user_id")), m = st.find("matches", "match_id", Req.str(room, "match_id"));
            String text = Req.str(room, "room_title") + " " + Req.str(anchor, "user_nickname")
                    + (m == null ? "" : " " + Req.str(m, "alias_name") + " " + Req.str(m, "home_name") + " " + Req.str(m, "away_name"));
            if (has(text, word)) rooms.add(room);
        }
        rooms.sort(Comparator.comparingLong((JsonObject o) -> Req.lng(o, "heat_number")).reversed());
        for (JsonObject m : st.list("matches")) {
            if (has(Req.str(m, "alias_name") + " " + Req.str(m, "home_name") + " " + Req.str(m, "away_name"), word)) matches.add(m);
        }
        matches.sort(Comparator.comparingLong((JsonObject o) -> Req.lng(o, "match_time")));
        JsonArray roomList = new JsonArray(), matchList = new JsonArray();
        for (JsonObject room : Store.page(rooms, page, size)) roomList.add(roomCard(room));
        for (JsonObject m : Store.page(matches, page, size)) matchList.add(matchRow(m, r.user));
        JsonObject d = Req.obj("anchor_list", users(st, word, true, r.user, page, size), "user_list", users(st, word, false, r.user, page, size),
                "room_list", roomList, "match_list", matchList);
        if (page == 0) countWord(word, d);
        return d;
    }

    /** MatchData of a match: its schedule card under the names the search list reads (id, e_name, h_ and a_ name and logo). */
    private JsonObject matchRow(JsonObject m, JsonObject viewer) {
        JsonObject o = MatchApi.card(st, m, viewer);
        String[][] names = {{"match_id", "id"}, {"home_name", "h_name"}, {"home_logo", "h_logo"}, {"away_name", "a_name"}, {"away_logo", "a_logo"}};
        for (String[] n : names) if (o.has(n[0])) o.add(n[1], o.remove(n[0]));
        o.addProperty("e_name", Req.str(m, "stage_name"));
        return o;
    }

    /** Events (leagues, cups) whose name holds key_word, of sport_id when given; the hot ones first. */
    private Object searchEvents(Req r) throws Req.Fail {
        String word = r.need("key_word").trim(), sport = r.str("sport_id");
        if (word.isEmpty()) throw new Req.Fail(1, "请输入搜索内容");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject e : st.list("events")) {
            if (has(Req.str(e, "alias_name"), word) && (sport.isEmpty() || sport.equals(Req.str(e, "sport_id")))) l.add(e);
        }
        l.sort(Comparator.comparingLong((JsonObject o) -> Req.lng(o, "hot")).reversed());
        JsonArray a = new JsonArray();
        for (JsonObject e : Store.page(l, r.num("page", 0), r.num("page_size", 18))) a.add(Req.pick(e, "event_id", "alias_name", "logo", "sport_id"));
        return a;
    }

    /** A search that found something counts for its hot word. */
    private void countWord(String word, JsonObject result) {
        int found = 0;
        for (String k : new String[]{"anchor_list", "user_list", "room_list", "match_list"}) found += result.getAsJsonArray(k).size();
        if (found == 0) return;
        JsonObject w = st.find("hot_words", "word", word);
        if (w == null) st.list("hot_words").add(w = Req.obj("word", word));
        w.addProperty("count", Req.lng(w, "count") + 1);
    }

    /** LiveItemOneData of a room. */
    private JsonObject roomCard(JsonObject room) {
        JsonObject anchor = st.users.get(Req.str(room, "user_id")), m = st.find("matches", "match_id", Req.str(room, "match_id"));
        JsonObject o = Req.pick(room, "chatroom_id", "room_title", "screenshot_url", "user_id", "heat_number", "label_url", "sport_id", "match_id");
        int status = Req.num(room, "status");
        o.addProperty("status", status == 2 ? 1 : status == 1 ? 0 : 2); // the list's values: 0 not started, 1 live, 2 ended
        o.addProperty("user_nickname", Req.str(anchor, "user_nickname"));
        o.addProperty("follow_num", Req.lng(anchor, "follow_num"));
        o.addProperty("match_screenshot_url", m == null ? "" : Req.str(m, "screenshot_url"));
        return o;
    }

    // ---------------------------------------------------------------- rankings

    /** Start of this week (date_type 1) or month (2) on the server's clock. */
    private static long since(int dateType) {
        LocalDate d = LocalDate.now();
        d = dateType == 2 ? d.withDayOfMonth(1) : d.with(DayOfWeek.MONDAY);
        return d.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    /**
     * type 1 new followers, 2 room heat, 3 gift income, 4 new fans-club members (first gift to the
     * anchor), in the period; the top 50.
     */
    private Object ranking(Req r) throws Req.Fail {
        int type = r.num("type", 1);
        if (type < 1 || type > 4) throw new Req.Fail(1, "榜单类型无效");
        long from = since(r.num("date_type", 1));
        Map<String, Long> q = new HashMap<>();
        if (type == 1) {
            for (JsonObject f : st.list("follows")) if (Req.lng(f, "time") >= from) q.merge(Req.str(f, "anchor_id"), 1L, Long::sum);
        } else if (type == 2) {
            for (JsonObject room : st.list("rooms")) if (Req.lng(room, "heat_number") > 0) q.put(Req.str(room, "user_id"), Req.lng(room, "heat_number"));
        } else {
            // Gift records: 3 the coins given in the period; 4 the givers whose first gift to the anchor falls in it.
            Map<String, Long> first = new HashMap<>();
            for (JsonObject g : st.list("gift_records")) {
                String aid = Req.str(g, "anchor_id"), key = Req.str(g, "user_id") + ">" + aid;
                if (type == 3 && Req.lng(g, "time") >= from) q.merge(aid, Req.lng(g, "value"), Long::sum);
                first.merge(key, Req.lng(g, "time"), Math::min);
            }
            if (type == 4) for (Map.Entry<String, Long> f : first.entrySet()) if (f.getValue() >= from) q.merge(f.getKey().split(">")[1], 1L, Long::sum);
        }
        List<Map.Entry<String, Long>> l = new ArrayList<>(q.entrySet());
        l.sort(Map.Entry.<String, Long>comparingByValue().reversed());
        JsonArray a = new JsonArray();
        for (Map.Entry<String, Long> e : Store.page(l, 0, 50)) {
            JsonObject u = st.users.get(e.getKey());
            if (u == null) continue;
            JsonObject room = st.find("rooms", "user_id", e.getKey());
            a.add(Req.obj("user_id", e.getKey(), "user_nickname", Req.str(u, "user_nickname"), "portrait", Req.str(u, "portrait"),
                    "quantity", e.getValue(), "room_id", Req.str(room, "chatroom_id"), "room_status", Req.lng(room, "status"),
                    "follow_status", SocialApi.followStatus(st, r.user, u)));
        }
        return a;
    }

    // ---------------------------------------------------------------- pop-ups

    /** Rows of a seed list not past their end_time, of one type ("" any). */
    private JsonArray live(String list, String type) {
        JsonArray a = new JsonArray();
        for (JsonObject o : st.list(list)) {
            if (o.has("end_time") && Req.lng(o, "end_time") < Store.now()) continue;
            if (type.isEmpty() || type.equals(Req.str(o, "type"))) a.add(o.deepCopy());
        }
        return a;
    }

    /** The running icon ad of a type (null when none runs). */
    private Object advert(Req r) throws Req.Fail {
        JsonArray a = live("adverts", r.need("type"));
        return a.size() == 0 ? JsonNull.INSTANCE : a.get(0);
    }
}
