package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One decoded request as the handlers see it: the decrypted "data" parameters, the decrypted
 * "base" header, the token and the user it names (null when there is none or it is stale).
 */
final class Req {

    /** A handler of one path: returns the envelope's data or throws Fail. */
    interface Handler {
        Object handle(Req r) throws Fail;
    }

    /** A refused request: the envelope gets this code and message (HTTP status stays 200). */
    static final class Fail extends Exception {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    final String method, path, remote, token;
    final JsonObject params, base;
    final JsonObject user;

    Req(String method, String path, String remote, String token, JsonObject params, JsonObject base, JsonObject user) {
        this.method = method;
        this.path = path;
        this.remote = remote;
        this.token = token;
        this.params = params;
        this.base = base;
        this.user = user;
    }

    String str(String key) {
        return str(params, key);
    }

    int num(String key, int def) {
        try {
            String v = str(key);
            return v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A parameter that must be given; refused (code 1) when empty. */
    String need(String key) throws Fail {
        String v = str(key).trim();
        if (v.isEmpty()) throw new Fail(1, "缺少参数 " + key);
        return v;
    }

    /** The page of rows the request asks for (page from 0, page_size or the default size). */
    <T> java.util.List<T> page(java.util.List<T> all, int defSize) {
        return Store.page(all, num("page", 0), num("page_size", defSize));
    }

    /** The user of a valid token; 403 (the app logs out and opens the login page) otherwise. */
    JsonObject login() throws Fail {
        if (user != null) return user;
        throw new Fail(403, token.isEmpty() ? "请先登录" : "登录已失效，请重新登录");
    }

    /** A string member ("" when absent or null; numbers and booleans as their text). */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A reply sent as it is (a file this server serves: streams, pages), not in the envelope. */
    static final class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** An object of key/value pairs (JsonElement, String, Number, Boolean; null values left out). */
    static JsonObject obj(Object... kv) {
        return put(new JsonObject(), kv);
    }

    /** Adds key/value pairs to o (as obj does) and returns o. */
    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = String.valueOf(kv[i]);
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else if (v != null) o.addProperty(k, v.toString());
        }
        return o;
    }

    /** A number member (0 when absent, null or not a number). */
    static long lng(JsonObject o, String key) {
        try {
            String v = str(o, key);
            return v.isEmpty() ? 0 : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int num(JsonObject o, String key) {
        return (int) lng(o, key);
    }

    /** A copy of the listed members that o has. */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) if (o != null && o.has(k)) c.add(k, o.get(k).deepCopy());
        return c;
    }

    /** The array member key of o, made empty when absent. */
    static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }
}
