package backendstub;

import cn.sollator.com.kit.utils.DeflaterUtils;
import cn.sollator.com.kit.utils.aes.AESCipher;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend: the API server behind Config.APP_SERVER_ADDRESS and
 * Config.SOCKET_API, and the live-data WebSocket service behind Config.SOCKET_URL. A plain Java
 * program that keeps its state in memory, loaded at start from stubs/backendstub/seed.json.
 * Requests arrive as the app sends them: parameters AES-encrypted (AESCipher) in "data" (query
 * for GET, form body otherwise), other headers encrypted in "base", the login token in
 * "authorization". Replies are plain JSON in the envelope {"code","data","message"} with HTTP 200;
 * code 403 means "log in again". Images named by the seed (/img/<name>.png) are generated here, a
 * QR code's (/img/qr_<code>.png) with zxing.
 *
 * Start (port 8765, WebSocket on port + 1; -Dbackend.port=N or a first argument N changes it):
 *   mvn -B -q compile exec:java
 * Rewrite the default-domain asset the app reads (src/main/assets/json/b.json) for a port:
 *   mvn -B -q compile exec:java -Dexec.args="--write-domains src/main/assets/json/b.json"
 * In-process (tests): BackendServer s = BackendServer.start(port); ... s.stop();
 * Every SMS code it "sends" is printed on its console ("[sms] to <phone> ...").
 */
public final class BackendServer {

    public static final int DEFAULT_PORT = 8765;
    static final String HOST = "127.0.0.1";
    static final Gson GSON = new Gson();

    final Store store;
    final SocketHub hub;
    private final GiftApi gifts;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, Req.Handler> routes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();

    private BackendServer(int port, Path seed) throws IOException {
        store = new Store(seed, HOST, port, port + 1);
        http = HttpServer.create(new InetSocketAddress(HOST, port), 50);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        // Every area of the API registers its paths here.
        new StartApi(this);
        new LoginApi(this);
        new HomeApi(this);
        new LiveApi(this);
        gifts = new GiftApi(this);
        new PlayApi(this);
        new RedPackApi(this);
        new MatchApi(this);
        new SearchApi(this);
        new UserApi(this);
        new TaskApi(this);
        new WalletApi(this);
        new SocialApi(this);
        new GroupApi(this);
        new ImApi(this);
        new SettingApi(this);
        hub = new SocketHub(this, port + 1);
    }

    /** Starts the server on port (WebSocket on port + 1) with the seed file of the system property backend.seed. */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port, Paths.get(System.getProperty("backend.seed", "stubs/backendstub/seed.json")));
        s.http.start();
        s.hub.start();
        System.out.println("[backend] API " + s.store.base + ", socket " + s.store.ws);
        return s;
    }

    public void stop() {
        http.stop(0);
        pool.shutdown();
        try {
            hub.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The SMS code last "sent" to phone and not yet used, or null (what the phone would show; for tests). */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.sentCode(phone);
        }
    }

    public String baseUrl() {
        return store.base;
    }

    /** A copy of a user's record as the backend keeps it (balances ...), or null (for tests). */
    public JsonObject user(String userId) {
        synchronized (store) {
            JsonObject u = store.users.get(userId);
            return u == null ? null : u.deepCopy();
        }
    }

    /**
     * A line said in a chat room by a user, as the app's barrage sends it (for tests: another
     * viewer); a line the room's rules refuse throws with their message.
     */
    public void say(String userId, String roomKey, String text) {
        synchronized (store) {
            try {
                LiveApi.say(this, store.users.get(userId), roomKey, text, 0);
            } catch (Req.Fail f) {
                throw new IllegalStateException(f.getMessage(), f);
            }
        }
    }

    /** Whether the socket connection clientId listens to a chat room (for tests: the app has joined it). */
    public boolean inRoom(String clientId, String roomKey) {
        return hub.listens(clientId, "chatroom:" + roomKey);
    }

    /**
     * n of a gift given in a chat room by a user, as the app's gift send does (for tests: another
     * viewer); a send the rules refuse throws with their message.
     */
    public void give(String userId, String roomKey, String giftId, int n) {
        synchronized (store) {
            try {
                gifts.give(store.users.get(userId), roomKey, giftId, 0, n, 1, 0, "", false);
            } catch (Req.Fail f) {
                throw new IllegalStateException(f.getMessage(), f);
            }
        }
    }

    /** Staff put the notice id at the head of the notice list (the one the app's start shows). */
    public void pinNotice(String id) {
        synchronized (store) {
            JsonObject notice = store.find("notices", "id", id);
            store.list("notices").remove(notice);
            store.list("notices").add(0, notice);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("backend.port", DEFAULT_PORT);
        if (args.length > 1 && "--write-domains".equals(args[0])) {
            Files.write(Paths.get(args[1]), domainAsset(port).getBytes(StandardCharsets.UTF_8));
            System.out.println("[backend] wrote " + args[1] + " for port " + port);
            return;
        }
        if (args.length > 0) port = Integer.parseInt(args[0]);
        start(port);
        Thread.currentThread().join();
    }

    /** The app's default domains (DomainData list, one per env mode 0..3), deflated as the app reads them. */
    static String domainAsset(int port) throws IOException {
        Store s = new Store(Paths.get(System.getProperty("backend.seed", "stubs/backendstub/seed.json")), HOST, port, port + 1);
        JsonArray list = new JsonArray();
        for (int env = 0; env < 4; env++) list.add(domains(s));
        return DeflaterUtils.zipString(list.toString());
    }

    static JsonObject domains(Store s) {
        JsonObject d = new JsonObject();
        d.addProperty("api", s.base);
        d.addProperty("socket", s.ws);
        d.addProperty("socket_api", s.base);
        d.addProperty("im_api", s.settings.getAsJsonArray("im_list").get(0).getAsString());
        d.addProperty("im_login", s.settings.getAsJsonArray("im_login").get(0).getAsString());
        return d;
    }

    /** Registers a handler; method "*" takes every method of the path. */
    void on(String method, String path, Req.Handler handler) {
        routes.put(method + " " + path, handler);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, "image/png", image(path.substring(5, path.length() - 4)));
                return;
            }
            JsonObject env = new JsonObject();
            String log = "";
            Req.Handler h = routes.get(ex.getRequestMethod() + " " + path);
            if (h == null) h = routes.get("* " + path);
            // A path under a registered folder ("GET /live/") goes to that folder's handler.
            if (h == null) h = routes.get(ex.getRequestMethod() + " " + path.substring(0, path.lastIndexOf('/') + 1));
            try {
                if (h == null) throw new Req.Fail(404, "接口不存在: " + ex.getRequestMethod() + " " + path);
                Req r = parse(ex, path);
                log = r.params.toString();
                Object data;
                synchronized (store) {
                    data = h.handle(r);
                }
                if (data instanceof Req.Raw) {
                    System.out.println("[api] " + ex.getRequestMethod() + " " + path + " -> file");
                    send(ex, ((Req.Raw) data).type, ((Req.Raw) data).body);
                    return;
                }
                env.addProperty("code", 200);
                env.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
                env.addProperty("message", "success");
            } catch (Req.Fail f) {
                env.addProperty("code", f.code);
                env.addProperty("message", f.getMessage());
            }
            System.out.println("[api] " + ex.getRequestMethod() + " " + path + " " + log + " -> " + env.get("code"));
            send(ex, "application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject env = new JsonObject();
            env.addProperty("code", 500);
            env.addProperty("message", "服务器错误: " + e);
            send(ex, "application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private Req parse(HttpExchange ex, String path) throws IOException, Req.Fail {
        String raw = ex.getRequestURI().getRawQuery();
        if (!"GET".equals(ex.getRequestMethod())) {
            try (InputStream in = ex.getRequestBody()) {
                raw = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        JsonObject params = decrypt(formValue(raw, "data"), "data");
        JsonObject base = decrypt(ex.getRequestHeaders().getFirst("base"), "base");
        String token = ex.getRequestHeaders().getFirst("authorization");
        token = token == null ? "" : token.replaceFirst("(?i)^bearer\\s+", "").trim();
        JsonObject user;
        synchronized (store) {
            user = token.isEmpty() ? null : store.userByToken(token);
        }
        return new Req(ex.getRequestMethod(), path, ex.getRemoteAddress().getAddress().getHostAddress(), token, params, base, user);
    }

    private static String formValue(String raw, String key) {
        if (raw == null) return null;
        for (String pair : raw.split("&")) {
            if (pair.startsWith(key + "=")) return URLDecoder.decode(pair.substring(key.length() + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    /** Decrypts one encrypted JSON object; absent gives {}, undecryptable text a refusal. */
    private static JsonObject decrypt(String text, String what) throws Req.Fail {
        if (text == null || text.isEmpty()) return new JsonObject();
        String json = AESCipher.getDecrypt(text, false);
        try {
            if (json != null) return JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException ignored) {
            // falls through to the refusal
        }
        throw new Req.Fail(400, "无法解密 " + what);
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A small one-colour PNG per name (covers and banners 16:9, others square); qr_<code> is the QR code of that code's qr_text. */
    private synchronized byte[] image(String name) throws IOException {
        byte[] png = images.get(name);
        if (png == null) {
            JsonObject qr;
            synchronized (store) {
                qr = name.startsWith("qr_") ? store.find("qr_codes", "code", name.substring(3)) : null;
            }
            boolean wide = name.contains("cover") || name.contains("banner");
            BufferedImage img = new BufferedImage(qr != null ? 320 : wide ? 160 : 64, qr != null ? 320 : wide ? 90 : 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
            BitMatrix code;
            try {
                code = qr == null ? null : new QRCodeWriter().encode(Req.str(qr, "qr_text"), BarcodeFormat.QR_CODE, 320, 320);
            } catch (WriterException e) {
                throw new IOException(e);
            }
            for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, code == null ? rgb : code.get(x, y) ? 0 : 0xffffff);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            images.put(name, png = out.toByteArray());
        }
        return png;
    }
}
