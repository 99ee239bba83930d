/*
 * Stand-in for the app's API server: one small HTTP server (com.sun.net.httpserver + Gson) with an in-memory store
 * loaded at start from stubs/stubserver/seed.json (relative to the working dir). Every request is a form-encoded POST
 * answered {"code":0,"msg":"ok","data":...}; an unknown user or an invalid request gets code 1. Its sign-in
 * (user/login, signin/*), advert and push parts are plain stand-ins. Tests start it in the same JVM.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class StubServer {

    /** The whole state; seed.json holds the same fields. Users are UserModel objects (plus "gold", the user's coins). */
    public static class Store {
        public Map<Long, JsonObject> users = new LinkedHashMap<>();
        public Map<Long, List<Long>> friends = new HashMap<>(), follows = new HashMap<>();
        public Map<Long, List<JsonObject>> guards = new HashMap<>();      // userId -> [{"userId","gold"}]
        public Map<String, List<JsonObject>> ranks = new HashMap<>();     // "period-rankType" -> [{"userId","gold"}]
        public Map<Integer, JsonObject> facePackages = new HashMap<>();   // type -> {"packageId","name","items"}
        public JsonObject config = new JsonObject(), me = new JsonObject(); // me: fees, maxFee, taskNotice, vipInfo
        public String notice;
        public JsonArray banners = new JsonArray(), adverts = new JsonArray(), posts = new JsonArray();
        public int signInGold;
        public int newUserSex;                                            // the sex user/login gives a new account
        public Map<Long, JsonObject> signIns = new HashMap<>();           // userId -> {"date","days"}
        public Map<Long, Integer> heartbeats = new HashMap<>(), callUnread = new HashMap<>();
        public Map<Long, List<String>> exports = new HashMap<>(), groups = new HashMap<>();
        public Set<Long> online = new HashSet<>();
        public Map<Long, List<JsonObject>> conversations = new HashMap<>(); // userId -> [{"peer","type","unread"}]
        public List<JsonObject> messages = new ArrayList<>();               // {"from","to","text"}
        public long nextId = 10001;
    }

    private static final Gson gson = new Gson();
    private static final List<String> NO_USER = Arrays.asList("user/login", "config", "notice", "banner/list", "rank/list");
    private static HttpServer server;
    private static Store store;
    /** When the last request came in (ms), so that tests can wait for the app to go quiet. */
    public static volatile long lastRequest;

    public static synchronized void start(int port) {
        if (server != null) return;
        if (store == null) reset();
        try {
            server = HttpServer.create(new InetSocketAddress(port), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                lastRequest = System.currentTimeMillis();
                InputStream in = ex.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
                Map<String, String> p = new HashMap<>();
                for (String kv : body.toString("UTF-8").split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
                JsonElement data;
                synchronized (StubServer.class) {
                    try {
                        data = answer(ex.getRequestURI().getPath().substring(1), p);
                    } catch (RuntimeException e) {
                        data = null;
                    }
                }
                JsonObject out = new JsonObject();
                out.addProperty("code", data == null ? 1 : 0);
                out.addProperty("msg", data == null ? "invalid" : "ok");
                out.add("data", data);
                byte[] bytes = gson.toJson(out).getBytes("UTF-8");
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                ex.sendResponseHeaders(200, bytes.length);
                OutputStream os = ex.getResponseBody();
                os.write(bytes);
                os.close();
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static Store store() {
        return store;
    }

    public static synchronized void reset() {
        try {
            store = gson.fromJson(new String(Files.readAllBytes(Paths.get("stubs/stubserver/seed.json")), "UTF-8"), Store.class);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The answer's data, or null for code 1. */
    private static JsonElement answer(String path, Map<String, String> p) {
        Long uid = p.containsKey("userId") ? Long.valueOf(p.get("userId")) : null;
        JsonObject user = uid == null ? null : store.users.get(uid);
        if (user == null && !NO_USER.contains(path)) return null;
        int page = p.containsKey("page") ? Integer.parseInt(p.get("page")) : 1;
        String today = LocalDate.now().toString();
        switch (path) {
            case "user/login": {
                JsonObject u = new JsonObject();
                long id = store.nextId++;
                u.addProperty("userId", id);
                u.addProperty("nick", "用户" + id);
                u.addProperty("sex", store.newUserSex);
                u.addProperty("real", false);
                u.addProperty("state", 1);
                u.addProperty("fee", 0);
                u.addProperty("mode", 0);
                u.addProperty("token", UUID.randomUUID().toString());
                store.users.put(id, u);
                return u;
            }
            case "user/info":
                return user;
            case "user/mode/update":
                user.addProperty("mode", Integer.parseInt(p.get("mode")));
            case "user/mode":
                return obj("mode", user.get("mode"));
            case "user/fee/update":
                user.addProperty("fee", Integer.parseInt(p.get("fee")));
                return obj("fee", user.get("fee"));
            case "user/online":
                store.online.add(uid);
                return new JsonObject();
            case "heartbeat":
                return obj("count", store.heartbeats.merge(uid, 1, Integer::sum));
            case "config":
                return store.config;
            case "notice":
                return obj("notice", store.notice);
            case "advert/list":
                return store.adverts;
            case "advert/export": {
                List<String> ids = list(store.exports, uid);
                ids.addAll(Arrays.asList(p.get("ids").split(",")));
                return obj("count", ids.size());
            }
            case "friend/list":
                return users(store.friends.get(uid));
            case "signin/do": {
                JsonObject s = store.signIns.get(uid);
                if (s == null || !today.equals(s.get("date").getAsString())) {
                    s = obj("days", s == null ? 1 : s.get("days").getAsInt() + 1);
                    s.addProperty("date", today);
                    store.signIns.put(uid, s);
                    user.addProperty("gold", (user.has("gold") ? user.get("gold").getAsInt() : 0) + store.signInGold);
                }
            }
            case "signin/state": {
                JsonObject s = store.signIns.get(uid);
                JsonObject r = obj("signed", s != null && today.equals(s.get("date").getAsString()) ? 1 : 0);
                r.addProperty("gold", store.signInGold);
                r.addProperty("days", s == null ? 0 : s.get("days").getAsInt());
                return r;
            }
            case "user/list": {
                int type = Integer.parseInt(p.get("type"));
                JsonArray all;
                if (type == 3 || type == 5) all = users(store.follows.get(uid));
                else {
                    List<JsonObject> others = new ArrayList<>(store.users.values());
                    others.remove(user);
                    if (type == 2) Collections.reverse(others);
                    all = gson.toJsonTree(others).getAsJsonArray();
                }
                return page(all, page);
            }
            case "banner/list":
                return store.banners;
            case "post/list": {
                JsonArray all = new JsonArray();
                for (JsonElement e : store.posts) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    if (!o.get("type").getAsString().equals(p.get("type"))) continue;
                    JsonObject u = store.users.get(o.get("userId").getAsLong());
                    if (u != null) {
                        o.add("nick", u.get("nick"));
                        o.add("face", u.get("face"));
                    }
                    all.add(o);
                }
                return page(all, page);
            }
            case "callrecord/unread":
                return obj("count", store.callUnread.containsKey(uid) ? store.callUnread.get(uid) : 0);
            case "face/package":
                return store.facePackages.get(Integer.valueOf(p.get("type")));
            case "me/info": {
                JsonObject m = store.me.deepCopy();
                m.add("defenders", ranked(store.guards.get(uid)));
                m.addProperty("leftGold", user.has("gold") ? user.get("gold").getAsInt() : 0);
                m.addProperty("hasFace", user.has("face") && !user.get("face").getAsString().trim().isEmpty() ? 1 : 0);
                m.add("userInfo", user);
                return m;
            }
            case "rank/list":
                return page(ranked(store.ranks.get(p.get("period") + "-" + p.get("rankType"))), page);
            case "guard/list":
                return ranked(store.guards.get(uid));
            case "im/login":
                return new JsonObject();
            case "im/conversations":
                return gson.toJsonTree(list(store.conversations, uid));
            case "im/read":
                conversation(uid, p.get("peer"), false).addProperty("unread", 0);
                return new JsonObject();
            case "im/delete":
                return list(store.conversations, uid).remove(conversation(uid, p.get("peer"), false)) ? new JsonObject() : null;
            case "im/send": {
                JsonObject msg = obj("from", uid);
                msg.addProperty("to", p.get("peer"));
                msg.addProperty("text", p.get("text"));
                store.messages.add(msg);
                conversation(uid, p.get("peer"), true);
                JsonObject c = conversation(Long.valueOf(p.get("peer")), uid + "", true);
                c.addProperty("unread", c.get("unread").getAsInt() + 1);
                return new JsonObject();
            }
            case "im/group/join":
                list(store.groups, uid).add(p.get("groupId"));
                return new JsonObject();
            default:
                return null;
        }
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, gson.toJsonTree(value));
        return o;
    }

    private static <T> List<T> list(Map<Long, List<T>> map, Long uid) {
        if (!map.containsKey(uid)) map.put(uid, new ArrayList<T>());
        return map.get(uid);
    }

    /** The given users' UserModels, skipping ids not in the store. */
    private static JsonArray users(List<Long> ids) {
        JsonArray a = new JsonArray();
        if (ids != null) for (Long id : ids) if (store.users.containsKey(id)) a.add(store.users.get(id));
        return a;
    }

    /** [{"userId","gold"}] as [{"userModel","rank","gold"}], richest first. */
    private static JsonArray ranked(List<JsonObject> entries) {
        List<JsonObject> sorted = new ArrayList<>(entries == null ? Collections.<JsonObject>emptyList() : entries);
        Collections.sort(sorted, (a, b) -> Long.compare(b.get("gold").getAsLong(), a.get("gold").getAsLong()));
        JsonArray a = new JsonArray();
        for (JsonObject e : sorted) {
            JsonObject r = obj("userModel", store.users.get(e.get("userId").getAsLong()));
            r.addProperty("rank", a.size() + 1);
            r.add("gold", e.get("gold"));
            a.add(r);
        }
        return a;
    }

    private static JsonArray page(JsonArray all, int page) {
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * 10; i >= 0 && i < Math.min(all.size(), page * 10); i++) a.add(all.get(i));
        return a;
    }

    /** The user's conversation with peer; created (C2C, none unread) when asked, else null if missing. */
    private static JsonObject conversation(Long uid, String peer, boolean create) {
        List<JsonObject> list = list(store.conversations, uid);
        for (JsonObject c : list) if (c.get("peer").getAsString().equals(peer)) return c;
        if (!create) return null;
        JsonObject c = obj("peer", peer);
        c.addProperty("type", "C2C");
        c.addProperty("unread", 0);
        list.add(0, c);
        return c;
    }
}
