/* Part of the small working replacement for the Tencent IM SDK (see TIMManager): one conversation of the logged-in user. */
package com.tencent;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final long unread;

    TIMConversation(TIMConversationType type, String peer, long unread) {
        this.type = type;
        this.peer = peer;
        this.unread = unread;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public long getUnreadMessageNum() {
        return unread;
    }

    public void setReadMessage() {
        TIMManager.post("im/read", "userId", TIMManager.getInstance().getLoginUser(), "peer", peer);
    }

    public void sendTextMessage(String text, TIMCallBack callBack) {
        TIMManager.answer(TIMManager.post("im/send", "userId", TIMManager.getInstance().getLoginUser(), "peer", peer, "text", text), callBack);
    }
}
