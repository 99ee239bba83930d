/*
 * Lazily created singleton with no state; refresh sends one broadcast with a fixed action through
 * the application context.
 */
package com.braralix.tfive.manager;

import android.content.Intent;

import com.braralix.tfive.MCApplication;

public class MessageManager {
    private static MessageManager instance;

    public static MessageManager getInstance() {
        if (instance == null) {
            instance = new MessageManager();
        }
        return instance;
    }

    /**
     * 通知会话列表刷新
     */
    public void refresh() {
        // Receivers of this action do the actual refresh.
        MCApplication.getInstance().sendBroadcast(new Intent("com.langu.aiai.REFRESH_PRIVATE_MESSAGE"));
    }
}
