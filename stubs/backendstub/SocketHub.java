/*
 * Keeps one Client per open socket, registered by its random id in onOpen and dropped in onClose.
 * onMessage answers ping and logout frames, and any "<prefix>.join" or "<prefix>.leave" frame, by
 * editing that client's topic set; a join first drops the old topic for that prefix. The two HTTP
 * routes look up a connection by its client_id and bind it to the user of a token. broadcast and
 * toUser build one push frame and send it to each open connection whose topics or user id match.
 */
package backendstub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The live-data socket service: frames {"method","id","params"} in, {"id","result"} replies and
 * {"method","result"} pushes out. Each connection gets a client_id (sent in every pong) and a set
 * of topics it listens to: "<prefix>:<key>" from the "<prefix>.join" frames (key = room_id, or
 * sport_id_match_id, or sport_id) and from the HTTP-routed chatroom.join. Later jobs push with
 * broadcast(topic, ...) and toUser(userId, ...).
 */
final class SocketHub extends WebSocketServer {

    /** One connection: its id, the user bound to it (by login token), its topics. */
    static final class Client {
        final String id = Store.randomHex(20);
        final Set<String> topics = ConcurrentHashMap.newKeySet();
        volatile String token = "", userId = "";
    }

    private final Store st;
    private final Map<String, WebSocket> clients = new ConcurrentHashMap<>();

    SocketHub(BackendServer s, int port) {
        super(new InetSocketAddress(BackendServer.HOST, port));
        st = s.store;
        setReuseAddr(true);
        s.on("POST", "/v196/room/join", this::joinRoom);
        s.on("POST", "/v196/login/ws", this::login);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        Client c = new Client();
        conn.setAttachment(c);
        clients.put(c.id, conn);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Client c = conn.getAttachment();
        if (c != null) clients.remove(c.id);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.out.println("[socket] " + ex);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        Client c = conn.getAttachment();
        JsonObject reply = new JsonObject();
        JsonObject result = new JsonObject();
        try {
            JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
            String method = Req.str(frame, "method");
            JsonObject params = frame.has("params") && frame.get("params").isJsonObject() ? frame.getAsJsonObject("params") : new JsonObject();
            reply.addProperty("id", Req.str(frame, "id"));
            result.addProperty("status", "success");
            if ("server.ping".equals(method)) {
                result.addProperty("status", "pong");
                result.addProperty("client_id", c.id);
                result.addProperty("time", Store.now());
            } else if ("conn.loginout".equals(method)) {
                c.token = "";
                c.userId = "";
            } else if (method.endsWith(".join")) {
                String prefix = method.substring(0, method.length() - 5);
                leave(c, prefix);
                c.topics.add(prefix + ":" + topicKey(params));
            } else if (method.endsWith(".leave")) {
                leave(c, method.substring(0, method.length() - 6));
            } else {
                reply.add("error", error("100000", "unknown method " + method));
                result = null;
            }
        } catch (RuntimeException e) {
            reply.add("error", error("100000", "bad frame"));
            result = null;
        }
        if (result != null) reply.add("result", result);
        conn.send(reply.toString());
    }

    private static JsonObject error(String code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        return e;
    }

    private static String topicKey(JsonObject p) {
        if (p.has("room_id")) return Req.str(p, "room_id");
        if (p.has("match_id")) return Req.str(p, "sport_id") + "_" + Req.str(p, "match_id");
        return Req.str(p, "sport_id");
    }

    private static void leave(Client c, String prefix) {
        c.topics.removeIf(t -> t.startsWith(prefix + ":"));
    }

    Client client(Req r) throws Req.Fail {
        WebSocket conn = clients.get(r.str("client_id"));
        if (conn == null || !conn.isOpen()) throw new Req.Fail(100006, "连接已断开，请重新进入");
        return conn.getAttachment();
    }

    private void bind(Client c, String token) {
        JsonObject u = st.userByToken(token);
        c.token = u == null ? "" : token;
        c.userId = u == null ? "" : Req.str(u, "id");
    }

    /** chatroom.join over HTTP: a connection listens to one chat room at a time. */
    private Object joinRoom(Req r) throws Req.Fail {
        Client c = client(r);
        String roomId = r.str("room_id");
        if (st.find("rooms", "chatroom_id", roomId) == null && !roomId.startsWith("888888888_")) {
            throw new Req.Fail(1, "房间不存在");
        }
        bind(c, r.str("token"));
        leave(c, "chatroom");
        c.topics.add("chatroom:" + roomId);
        JsonObject d = new JsonObject();
        d.addProperty("room_id", roomId);
        d.addProperty("online", count("chatroom:" + roomId));
        return d;
    }

    private Object login(Req r) throws Req.Fail {
        r.login();
        bind(client(r), r.token);
        return true;
    }

    /** Unbinds the connections of a token (logout). */
    void unbindToken(String token) {
        for (WebSocket w : clients.values()) {
            Client c = w.getAttachment();
            if (token.equals(c.token)) {
                c.token = "";
                c.userId = "";
            }
        }
    }

    boolean listens(String clientId, String topic) {
        WebSocket w = clientId == null ? null : clients.get(clientId);
        return w != null && w.isOpen() && ((Client) w.getAttachment()).topics.contains(topic);
    }

    int count(String topic) {
        int n = 0;
        for (WebSocket w : clients.values()) if (((Client) w.getAttachment()).topics.contains(topic)) n++;
        return n;
    }

    /** Pushes {"method","result"} to every connection listening to the topic. */
    void broadcast(String topic, String method, JsonObject result) {
        String frame = push(method, result);
        for (WebSocket w : clients.values()) {
            if (w.isOpen() && ((Client) w.getAttachment()).topics.contains(topic)) w.send(frame);
        }
    }

    /** Pushes {"method","result"} to every connection of a user. */
    void toUser(String userId, String method, JsonObject result) {
        String frame = push(method, result);
        for (WebSocket w : clients.values()) {
            if (w.isOpen() && userId.equals(((Client) w.getAttachment()).userId)) w.send(frame);
        }
    }

    private static String push(String method, JsonObject result) {
        JsonObject f = new JsonObject();
        f.addProperty("method", method);
        f.add("result", result);
        return f.toString();
    }
}
