/*
 * A small working replacement for the Tencent IM SDK (only the members the app calls), backed by the stub server's
 * IM part: form-encoded POSTs to the base URL in the system property `im.server` (default http://localhost:8086/).
 * Calls are synchronous; callbacks run on the calling thread.
 */
package com.tencent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class TIMManager {
    private static final TIMManager instance = new TIMManager();
    private String loginUser;
    private List<TIMConversation> conversations = new ArrayList<>();

    public static TIMManager getInstance() {
        return instance;
    }

    public void login(String identifier, String userSig, TIMCallBack callBack) {
        JsonObject r = post("im/login", "userId", identifier, "token", userSig);
        if (r.get("code").getAsInt() == 0) loginUser = identifier;
        answer(r, callBack);
    }

    public String getLoginUser() {
        return loginUser;
    }

    /** Fetches the logged-in user's conversations; getConversationByIndex reads from this fetch. */
    public long getConversationCount() {
        conversations = new ArrayList<>();
        JsonObject r = post("im/conversations", "userId", loginUser);
        if (r.get("code").getAsInt() == 0) {
            for (JsonElement e : r.getAsJsonArray("data")) {
                JsonObject o = e.getAsJsonObject();
                conversations.add(new TIMConversation(TIMConversationType.valueOf(o.get("type").getAsString()),
                        o.get("peer").getAsString(), o.get("unread").getAsLong()));
            }
        }
        return conversations.size();
    }

    public TIMConversation getConversationByIndex(long index) {
        return conversations.get((int) index);
    }

    /** The conversation with peer, for sending; its unread count is not fetched. */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer, 0);
    }

    public boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        return post("im/delete", "userId", loginUser, "peer", peer).get("code").getAsInt() == 0;
    }

    static void answer(JsonObject r, TIMCallBack callBack) {
        if (r.get("code").getAsInt() == 0) callBack.onSuccess();
        else callBack.onError(r.get("code").getAsInt(), r.get("msg").getAsString());
    }

    /** POSTs key/value pairs (null values left out); an IO error answers code -1. */
    static JsonObject post(String path, String... keyValues) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                if (keyValues[i + 1] == null) continue;
                if (body.length() > 0) body.append('&');
                body.append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("im.server", "http://localhost:8086/") + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(body.toString().getBytes("UTF-8"));
            return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
        } catch (IOException e) {
            JsonObject r = new JsonObject();
            r.addProperty("code", -1);
            r.addProperty("msg", e.toString());
            return r;
        }
    }
}
