/*
 * Posts a sign-in for the signed-in user and closes the activity's sign-in dialog when the server
 * accepts it.
 */
package com.braralix.tfive.task;

import com.braralix.tfive.UserSession;
import com.braralix.tfive.activity.MainActivity;
import com.braralix.tfive.net.BaseTask;
import com.braralix.tfive.net.ViewResult;

public class SignInTask extends BaseTask {
    private MainActivity activity;

    public SignInTask(MainActivity activity) {
        this.activity = activity;
    }

    public void request() {
        // Requires a signed-in user, because getUser() is used without a null check.
        post("signin/do", params("userId", UserSession.getUser().getUserId() + ""));
    }

    @Override
    protected void onSuccess(ViewResult result) {
        activity.dismissSignInDialog();
    }
}
