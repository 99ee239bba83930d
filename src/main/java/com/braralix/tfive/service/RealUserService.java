/*
 * Started service that, on each start command, posts the current user id to user/online on a
 * background thread and then stops itself for that start id.
 */
package com.braralix.tfive.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.braralix.tfive.UserSession;
import com.braralix.tfive.net.BaseTask;
import com.braralix.tfive.net.HttpClient;

/** Reports the signed-in (verified female) user online to the server once, then stops. */
public class RealUserService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Read on the calling thread before the worker starts; with no signed-in user, an empty id
        // is sent.
        final String userId = UserSession.getUser() == null ? "" : UserSession.getUser().getUserId() + "";
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpClient.post("user/online", BaseTask.params("userId", userId));
                // Passing startId stops the service only if no newer start request has arrived.
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
