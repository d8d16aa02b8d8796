package backendstub;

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
}
