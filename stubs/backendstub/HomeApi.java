/*
 * Every route is a GET handler registered on the BackendServer in the constructor, and each
 * answers from the shared Store's seed lists. Most lists pass through sorted, which orders a copy
 * of the list by a numeric field and counts a missing field as 0. The results are then filtered by
 * channel, by end_time, or by match status against Store.now(). sportOf turns a channel into a
 * sport, and that sport narrows both the schedule strip and the plate rooms. For "recommend"
 * plates the rooms are sorted by heat and then by status, and because List.sort is stable, live
 * rooms come first with each status group still in heat order. plates tags each plate id as
 * "<plate>-<channel>", and platePage splits that id back to reuse the channel's sport. platePage
 * numbers sort1 from page*size+1, so plate_id "3-5" with page 1 and size 18 starts at 19.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The home screen: channels, hot words, banners, bulletins, schedule strip, anchor ranking, room plates, the activity centre, web pages. */
final class HomeApi {

    private final Store st;

    HomeApi(BackendServer s) {
        st = s.store;
        s.on("GET", "/v1/channel/getlist", r -> channels());
        s.on("GET", "/v1/search/word", r -> hotWords());
        s.on("GET", "/v1/banner/getlist", r -> forChannel("banners", r.str("channel_id")));
        s.on("GET", "/v1/bulletin/getlist", r -> forChannel("bulletins", ""));
        s.on("GET", "/v171/plate/schedule", this::schedule);
        s.on("GET", "/v184/board/plate", r -> ranking());
        s.on("GET", "/v171/plate/getlist", this::plates);
        s.on("GET", "/v131/plate/pagelist", this::platePage);
        s.on("GET", "/v1/active/list", this::actives);
        s.on("GET", "/page/", this::page);
    }

    /** A web page of the seed's "pages" (/page/<name>), as the banners and links name them. */
    private Object page(Req r) throws Req.Fail {
        JsonObject p = st.find("pages", "name", r.path.substring(r.path.lastIndexOf('/') + 1));
        if (p == null) throw new Req.Fail(404, "页面不存在: " + r.path);
        return new Req.Raw("text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + Req.str(p, "title")
                + "</title></head><body>" + Req.str(p, "body") + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static List<JsonObject> sorted(List<JsonObject> list, String key, boolean desc) {
        List<JsonObject> l = new ArrayList<>(list);
        Comparator<JsonObject> c = Comparator.comparingDouble(o -> o.has(key) ? o.get(key).getAsDouble() : 0);
        l.sort(desc ? c.reversed() : c);
        return l;
    }

    private Object channels() {
        JsonArray a = new JsonArray();
        for (JsonObject c : sorted(st.list("channels"), "sort", false)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Req.str(c, "id"));
            o.addProperty("channel_name", Req.str(c, "channel_name"));
            a.add(o);
        }
        return a;
    }

    /** The most searched words first. */
    private Object hotWords() {
        JsonArray a = new JsonArray();
        for (JsonObject w : Store.page(sorted(st.list("hot_words"), "count", true), 0, 10)) a.add(Req.str(w, "word"));
        return a;
    }

    /** Rows of a list shown on a channel ("0" = on every channel) and not past their end_time. */
    private Object forChannel(String list, String channelId) {
        JsonArray a = new JsonArray();
        for (JsonObject o : sorted(st.list(list), "sort", false)) {
            String ch = Req.str(o, "channel_id");
            if (!channelId.isEmpty() && !ch.equals("0") && !ch.equals(channelId)) continue;
            if (o.has("end_time") && o.get("end_time").getAsLong() < Store.now()) continue;
            a.add(o.deepCopy());
        }
        return a;
    }

    /** A page of the activity centre: the activities not past their end_time, in their order. */
    private Object actives(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : sorted(st.list("actives"), "sort", false)) {
            if (!o.has("end_time") || o.get("end_time").getAsLong() >= Store.now()) l.add(Req.pick(o, "title", "img", "desc", "url"));
        }
        return Store.page(l, r.num("page", 0), r.num("page_size", 18));
    }

    /** The sport of a channel (0: all sports). */
    private int sportOf(String channelId) {
        JsonObject c = st.find("channels", "id", channelId);
        return c == null ? 0 : c.get("sport_id").getAsInt();
    }

    // ---------------------------------------------------------------- matches

    /** 1 not started, 2 in play, 3 ended: from the kick-off time and the match's length. */
    static int matchStatus(JsonObject m) {
        long start = m.get("match_time").getAsLong(), now = Store.now();
        return now < start ? 1 : now < start + m.get("duration_min").getAsLong() * 60 ? 2 : 3;
    }

    /** A match card; reserve_status 1 when the user has booked a reminder for it. */
    static JsonObject matchCard(JsonObject m, JsonObject user) {
        JsonObject o = m.deepCopy();
        o.remove("duration_min");
        o.addProperty("match_status", matchStatus(m));
        String key = Req.str(m, "sport_id") + "_" + Req.str(m, "match_id");
        boolean booked = user != null && user.has("reserves") && user.getAsJsonArray("reserves").contains(new JsonPrimitive(key));
        o.addProperty("reserve_status", booked ? 1 : 0);
        return o;
    }

    /** The coming and running matches of the channel's sport, soonest first. */
    private Object schedule(Req r) {
        int sport = sportOf(r.str("channel_id"));
        JsonArray list = new JsonArray();
        for (JsonObject m : sorted(st.list("matches"), "match_time", false)) {
            if (matchStatus(m) == 3 || (sport != 0 && m.get("sport_id").getAsInt() != sport)) continue;
            if (list.size() < st.setting("schedule_size", 10)) list.add(matchCard(m, r.user));
        }
        JsonObject d = st.settings.getAsJsonObject("schedule_plate").deepCopy();
        d.add("match_list", list);
        return d;
    }

    // ---------------------------------------------------------------- anchors and rooms

    /** The leading anchor by heat, followers, gift income and fans-club size. */
    private Object ranking() {
        JsonObject d = new JsonObject();
        String[][] boards = {{"heat_list", "heat"}, {"follow_list", "follow_num"}, {"money_list", "income"}, {"fans_list", "fans_num"}};
        List<JsonObject> anchors = new ArrayList<>();
        for (JsonObject u : st.users.values()) {
            JsonObject room = st.find("rooms", "user_id", Req.str(u, "id"));
            if (room == null) continue;
            JsonObject a = u.deepCopy();
            a.addProperty("heat", room.get("heat_number").getAsLong());
            a.add("room", room);
            anchors.add(a);
        }
        if (anchors.isEmpty()) return d;
        for (String[] b : boards) {
            JsonObject a = sorted(anchors, b[1], true).get(0), room = a.getAsJsonObject("room");
            JsonObject o = new JsonObject();
            o.addProperty("id", Req.str(a, "id"));
            o.addProperty("userid", Req.str(a, "id"));
            o.addProperty("chatroom_id", Req.str(room, "chatroom_id"));
            o.addProperty("user_nickname", Req.str(a, "user_nickname"));
            o.addProperty("portrait", Req.str(a, "portrait"));
            o.addProperty("follow_num", a.has("follow_num") ? a.get("follow_num").getAsInt() : 0);
            o.addProperty("status", room.get("status").getAsInt());
            o.addProperty("room_status", room.get("status").getAsInt());
            o.addProperty("room_title", Req.str(room, "room_title"));
            d.add(b[0], o);
        }
        return d;
    }

    /** The rooms of a plate: "live" by heat, "reserved" by plan time, "recommend" live first. */
    private List<JsonObject> rooms(JsonObject plate, int sport) {
        String source = Req.str(plate, "source");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject room : st.list("rooms")) {
            int status = room.get("status").getAsInt();
            if (sport != 0 && room.get("sport_id").getAsInt() != sport) continue;
            if ("live".equals(source) ? status == 2 : "reserved".equals(source) ? status == 1
                    : status != 3 && Req.str(room, "recommend").equals("true")) l.add(room);
        }
        if ("reserved".equals(source)) return sorted(l, "plan_time", false);
        l = sorted(l, "heat_number", true);
        if ("recommend".equals(source)) l = sorted(l, "status", true);
        return l;
    }

    private JsonArray roomCards(List<JsonObject> rooms, int firstSort) {
        JsonArray a = new JsonArray();
        for (JsonObject room : rooms) {
            JsonObject o = new JsonObject();
            JsonObject anchor = st.users.get(Req.str(room, "user_id"));
            JsonObject match = st.find("matches", "match_id", Req.str(room, "match_id"));
            for (String k : new String[]{"chatroom_id", "room_title", "status", "heat_number", "screenshot_url", "user_id", "sport_id", "match_id", "label_url"}) {
                if (room.has(k)) o.add(k, room.get(k));
            }
            o.addProperty("user_nickname", anchor == null ? "" : Req.str(anchor, "user_nickname"));
            o.addProperty("match_screenshot_url", match == null ? "" : Req.str(match, "screenshot_url"));
            o.addProperty("sort1", firstSort++);
            a.add(o);
        }
        return a;
    }

    private List<JsonObject> platesOf(String channelId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : sorted(st.list("plates"), "sort", false)) {
            String ch = Req.str(p, "channel_id");
            if (ch.equals("0") || ch.equals(channelId)) l.add(p);
        }
        return l;
    }

    /**
     * A page of the channel's plates with their rooms; a paged plate (is_page 2) brings its first
     * page of 18 rooms, the rest come from pagelist.
     */
    private Object plates(Req r) {
        String channelId = r.str("channel_id");
        int sport = sportOf(channelId);
        JsonArray a = new JsonArray();
        for (JsonObject p : Store.page(platesOf(channelId), r.num("page", 0), r.num("page_size", 6))) {
            List<JsonObject> rooms = rooms(p, sport);
            int limit = p.get("is_page").getAsInt() == 2 ? 18 : p.get("exhibits_number").getAsInt();
            if (rooms.isEmpty() && p.get("is_page").getAsInt() != 2) continue;
            JsonObject o = p.deepCopy();
            o.remove("source");
            // The id names the plate as shown on this channel, so its further pages keep the channel's sport.
            o.addProperty("id", Req.str(p, "id") + "-" + channelId);
            o.addProperty("channel_id", r.num("channel_id", 0));
            o.add("rooms", roomCards(limit > 0 ? Store.page(rooms, 0, limit) : rooms, 1));
            a.add(o);
        }
        return a;
    }

    private Object platePage(Req r) throws Req.Fail {
        String[] id = r.str("plate_id").split("-", 2);
        JsonObject p = st.find("plates", "id", id[0]);
        if (p == null) throw new Req.Fail(1, "板块不存在");
        int page = r.num("page", 0), size = r.num("page_size", 18);
        return roomCards(Store.page(rooms(p, sportOf(id.length > 1 ? id[1] : "")), page, size), page * size + 1);
    }
}
