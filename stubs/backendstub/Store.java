package backendstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's state, in memory: loaded from the seed file at start, changed by the requests.
 * Callers hold the Store's lock (BackendServer runs every handler inside synchronized (store)).
 * In the seed, "{base}" stands for http://host:port, "{ws}" for the socket URL and "{host}" for
 * the host; times are given relative to the server's start ("*_in_min", "*_days_ago", "valid_days").
 */
final class Store {

    static final SecureRandom RANDOM = new SecureRandom();

    final String host, base, ws;
    final long startSec = now();
    final JsonObject settings;
    /** Every array of the seed by its name (users aside), as mutable lists of records. */
    private final Map<String, List<JsonObject>> lists = new HashMap<>();
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** token -> {user id, expiry in s}. */
    private final Map<String, String[]> tokens = new HashMap<>();
    /** phone -> the last code sent: {code, type, expires, tries, sent}. */
    private final Map<String, JsonObject> codes = new HashMap<>();
    /** address -> times (s) of the codes it asked for. */
    private final Map<String, List<Long>> codeRequests = new HashMap<>();
    private int nextUserId = 10001;
    /** Every object of the seed by its name (settings among them). */
    private final Map<String, JsonObject> objects = new HashMap<>();
    private long nextId = startSec % 100000 * 10;

    Store(Path seedFile, String host, int port, int wsPort) throws IOException {
        this.host = host;
        this.base = "http://" + host + ":" + port;
        this.ws = "ws://" + host + ":" + wsPort;
        String text = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)
                .replace("{base}", base).replace("{ws}", ws).replace("{host}", host);
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        settings = seed.getAsJsonObject("settings");
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonObject()) objects.put(e.getKey(), e.getValue().getAsJsonObject());
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                JsonObject o = item.getAsJsonObject();
                relativeTime(o, "start_in_min", "match_time", 60);
                relativeTime(o, "plan_in_min", "plan_time", 60);
                relativeTime(o, "valid_days", "end_time", 86400);
                relativeTime(o, "register_days_ago", "register_at", -86400);
                relativeTime(o, "create_days_ago", "create_time", -86400);
                list.add(o);
            }
            lists.put(e.getKey(), list);
        }
        for (JsonObject u : list("users")) {
            users.put(Req.str(u, "id"), u);
            nextUserId = Math.max(nextUserId, u.get("id").getAsInt() + 1);
        }
    }

    private void relativeTime(JsonObject o, String key, String target, long unit) {
        if (o.has(key)) o.addProperty(target, startSec + o.remove(key).getAsLong() * unit);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String date(long sec) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(sec * 1000));
    }

    static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    static String randomHex(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(Integer.toHexString(RANDOM.nextInt(16)));
        return sb.toString();
    }

    /** A seed list by name (an empty one is created for a new name). */
    List<JsonObject> list(String name) {
        return lists.computeIfAbsent(name, k -> new ArrayList<>());
    }

    JsonObject find(String list, String key, String value) {
        for (JsonObject o : list(list)) if (value.equals(Req.str(o, key))) return o;
        return null;
    }

    int setting(String key, int def) {
        return settings.has(key) ? settings.get(key).getAsInt() : def;
    }

    /** Rows page (0-based) of size rows, as the app pages its lists. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, page) * Math.max(1, size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---------------------------------------------------------------- users and tokens

    JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) if (phone.equals(Req.str(u, "mobile"))) return u;
        return null;
    }

    /** A user made at the first login by SMS code. */
    JsonObject createUser(String phone, String inviteCode, String channel) {
        int id = nextUserId++;
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("user_nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        u.addProperty("portrait", base + "/img/avatar_" + id + ".png");
        u.addProperty("mobile", phone);
        u.addProperty("gender", 0);
        u.addProperty("grade", 1);
        u.addProperty("coin_num", setting("new_user_coins", 0));
        u.addProperty("diamond_num", 0);
        u.addProperty("register_at", now());
        u.addProperty("invit_code", randomHex(6).toUpperCase());
        u.addProperty("channel", channel);
        JsonObject inviter = inviteCode.isEmpty() ? null : find("users", "invit_code", inviteCode);
        if (inviter != null) u.addProperty("parent_id", Req.str(inviter, "id"));
        users.put(String.valueOf(id), u);
        list("users").add(u);
        return u;
    }

    String issueToken(JsonObject user) {
        String token = randomHex(32);
        tokens.put(token, new String[]{Req.str(user, "id"), String.valueOf(now() + setting("token_days", 30) * 86400L)});
        return token;
    }

    /** The user of a token, or null when it is unknown, logged out or expired. */
    JsonObject userByToken(String token) {
        String[] t = tokens.get(token);
        if (t == null) return null;
        if (Long.parseLong(t[1]) < now()) {
            tokens.remove(token);
            return null;
        }
        return users.get(t[0]);
    }

    void dropToken(String token) {
        tokens.remove(token);
    }

    // ---------------------------------------------------------------- balances

    /**
     * Adds delta (negative: pays) to a user's balance field ("coin_num", "diamond_num") and writes
     * the ledger row that the amount records list; to names the user paid (gifts), or null.
     * False, with nothing changed, when the balance is short.
     */
    boolean changeBalance(JsonObject user, String field, long delta, String title, String explain, String to) {
        long balance = Req.lng(user, field) + delta;
        if (balance < 0) return false;
        user.addProperty(field, balance);
        ledger(user, field, delta, title, explain, to);
        return true;
    }

    /** A ledger row: field "coin_num", "diamond_num" or "coupon" (coupons got or used). */
    void ledger(JsonObject user, String field, long delta, String title, String explain, String to) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", Req.str(user, "id"));
        row.addProperty("field", field);
        row.addProperty("amount", delta);
        row.addProperty("title", title);
        row.addProperty("explain", explain);
        if (to != null) row.addProperty("to", to);
        row.addProperty("time", now());
        list("ledger").add(row);
    }

    /** The rows of a list whose key has the value, newest (by timeKey) first. */
    List<JsonObject> newest(String list, String key, String value, String timeKey) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : list(list)) if (value.equals(Req.str(o, key))) l.add(o);
        l.sort(java.util.Comparator.comparingLong((JsonObject o) -> Req.lng(o, timeKey)).reversed());
        return l;
    }

    // ---------------------------------------------------------------- SMS codes

    /** False once this address asked for more codes in the last hour than the setting allows. */
    boolean mayAskCodes(String address) {
        if (list("blocked_addresses").stream().anyMatch(o -> address.equals(Req.str(o, "address")))) return false;
        List<Long> times = codeRequests.computeIfAbsent(address, k -> new ArrayList<>());
        for (Iterator<Long> it = times.iterator(); it.hasNext(); ) if (it.next() < now() - 3600) it.remove();
        return times.size() < setting("codes_per_address_hour", 20);
    }

    /** Makes and "sends" a code (the SMS gateway's stand-in prints it); refuses repeats. */
    String sendCode(String phone, String type, String address) throws Req.Fail {
        JsonObject last = codes.get(phone);
        long wait = last == null ? 0 : last.get("sent").getAsLong() + setting("code_interval_sec", 60) - now();
        if (wait > 0) throw new Req.Fail(1, "发送太频繁，请" + wait + "秒后再试");
        if (!mayAskCodes(address)) throw new Req.Fail(1, "请求过多，请稍后再试");
        codeRequests.get(address).add(now());
        JsonObject c = new JsonObject();
        c.addProperty("code", randomDigits(6));
        c.addProperty("type", type);
        c.addProperty("sent", now());
        c.addProperty("expires", now() + setting("code_ttl_sec", 300));
        c.addProperty("tries", 0);
        codes.put(phone, c);
        System.out.println("[sms] to " + phone + " (" + type + "): " + Req.str(c, "code"));
        return Req.str(c, "code");
    }

    /** The code last sent to phone and not yet used (null when none): what the SMS gateway delivered. */
    String sentCode(String phone) {
        JsonObject c = codes.get(phone);
        return c == null ? null : Req.str(c, "code");
    }

    /** Checks and uses up a code; wrong codes count, and too many spoil it. */
    void checkCode(String phone, String type, String code) throws Req.Fail {
        JsonObject c = codes.get(phone);
        if (c == null || !type.equals(Req.str(c, "type")) || c.get("expires").getAsLong() < now()) {
            throw new Req.Fail(1, "验证码已失效，请重新获取");
        }
        if (!code.equals(Req.str(c, "code"))) {
            int tries = c.get("tries").getAsInt() + 1;
            c.addProperty("tries", tries);
            if (tries >= setting("code_max_tries", 5)) codes.remove(phone);
            throw new Req.Fail(1, "验证码错误");
        }
        codes.remove(phone);
    }

    // ---------------------------------------------------------------- shared by the areas

    /** A top-level object of the seed ({} when absent). */
    JsonObject conf(String name) {
        return objects.computeIfAbsent(name, k -> new JsonObject());
    }

    /** A new record id, unique in this server's run. */
    String newId() {
        return String.valueOf(++nextId);
    }

    /** A live room by its id (chatroom_id), or null. */
    JsonObject room(String roomId) {
        return find("rooms", "chatroom_id", roomId);
    }

    /** The user's stored pay password ("paypwd", set by /v195/pay/set) equals the one given. */
    static boolean payPasswordOk(JsonObject user, String password) {
        String stored = Req.str(user, "paypwd");
        return !stored.isEmpty() && stored.equals(password);
    }
}
