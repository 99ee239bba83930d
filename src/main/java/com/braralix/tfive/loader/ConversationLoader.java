/*
 * Posts callrecord/unread with the logged-in user's id and passes the integer count field of the
 * response data to setUnreadCount. Failures use BaseTask's empty onFailure, so setUnreadCount is
 * not called.
 */
package com.braralix.tfive.loader;

import com.braralix.tfive.UserSession;
import com.braralix.tfive.activity.fragment.TabMessageFragment;
import com.braralix.tfive.net.BaseTask;
import com.braralix.tfive.net.ViewResult;

/**
 * 未读通话记录数
 */
public class ConversationLoader extends BaseTask {
    private TabMessageFragment fragment;

    public ConversationLoader(TabMessageFragment fragment) {
        this.fragment = fragment;
    }

    public void loadConversations() {
        post("callrecord/unread", params("userId", String.valueOf(UserSession.getUser().getUserId())));
    }

    @Override
    protected void onSuccess(ViewResult result) {
        fragment.setUnreadCount(result.getData().getAsJsonObject().get("count").getAsInt());
    }
}
