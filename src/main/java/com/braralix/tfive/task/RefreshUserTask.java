/*
 * Handles the reply exactly as user/info does in the parent, but the request takes an explicit
 * user id instead of the session's.
 */
package com.braralix.tfive.task;

import com.braralix.tfive.activity.MainActivity;

public class RefreshUserTask extends LoadUserInfoTask {

    public RefreshUserTask(MainActivity activity) {
        super(activity);
    }

    public void request(long userId) {
        post("user/info", params("userId", userId + ""));
    }
}
