/*
 * Asks the server for a user's mode and passes the integer to the activity.
 */
package com.braralix.tfive.task;

import com.braralix.tfive.activity.MainActivity;
import com.braralix.tfive.net.BaseTask;
import com.braralix.tfive.net.ViewResult;

/**
 * 读取模式: 0.休息, 1.赚钱
 */
public class LoadFreezeStateTask extends BaseTask {
    private MainActivity activity;

    public LoadFreezeStateTask(MainActivity activity) {
        this.activity = activity;
    }

    public void request(long userId) {
        post("user/mode", params("userId", userId + ""));
    }

    @Override
    protected void onSuccess(ViewResult result) {
        // The data must be an object with an int field named mode; anything else throws here.
        activity.setModeState(result.getData().getAsJsonObject().get("mode").getAsInt());
    }
}
