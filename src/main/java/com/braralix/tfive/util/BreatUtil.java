/*
 * Runs a repeating heartbeat on the main looper. Each message posts the user id to heartbeat on a
 * fresh thread, then schedules the next message PERIOD later. startCountDwon begins the loop,
 * which ends by itself once no user is signed in.
 */
package com.braralix.tfive.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.braralix.tfive.UserSession;
import com.braralix.tfive.net.BaseTask;
import com.braralix.tfive.net.HttpClient;

/** Heartbeat: posts `heartbeat` every 60 s while a user is signed in. */
public class BreatUtil {
    private static final int BEAT = 1;
    private static final long PERIOD = 60 * 1000;
    private static BreatUtil instance;

    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Returning without rescheduling ends the cycle; a later startCountDwon call restarts
            // it.
            if (UserSession.getUser() == null) {
                return true;
            }
            final String userId = UserSession.getUser().getUserId() + "";
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HttpClient.post("heartbeat", BaseTask.params("userId", userId));
                }
            }).start();
            // Scheduled without waiting for the request, so beats stay about 60 s apart whatever
            // the network time.
            handler.sendEmptyMessageDelayed(BEAT, PERIOD);
            return true;
        }
    });

    public static synchronized BreatUtil getInstance() {
        if (instance == null) {
            instance = new BreatUtil();
        }
        return instance;
    }

    public void startCountDwon() {
        // The check keeps repeated calls from starting a second loop while a beat is pending.
        if (!handler.hasMessages(BEAT)) {
            handler.sendEmptyMessage(BEAT);
        }
    }
}
