/*
 * Sends a new mode for the signed-in user, then applies the mode echoed in the reply to the
 * session user and the activity.
 */
package com.braralix.tfive.task;

import com.braralix.tfive.UserSession;
import com.braralix.tfive.activity.MainActivity;
import com.braralix.tfive.net.BaseTask;
import com.braralix.tfive.net.ViewResult;

public class UpdateModeTask extends BaseTask {
    private MainActivity activity;

    public UpdateModeTask(MainActivity activity) {
        this.activity = activity;
    }

    public void request(int mode) {
        post("user/mode/update", params("userId", UserSession.getUser().getUserId() + "", "mode", mode + ""));
    }

    @Override
    protected void onSuccess(ViewResult result) {
        // The value stored is the one read from the reply, not the argument passed to request.
        int mode = result.getData().getAsJsonObject().get("mode").getAsInt();
        UserSession.getUser().setMode(mode);
        activity.setModeState(mode);
    }
}
