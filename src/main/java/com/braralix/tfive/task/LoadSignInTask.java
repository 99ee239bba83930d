/*
 * Queries the signed-in user's sign-in state and opens the sign-in dialog when the server reports
 * that sign-in is not done.
 */
package com.braralix.tfive.task;

import com.braralix.tfive.UserSession;
import com.braralix.tfive.activity.MainActivity;
import com.braralix.tfive.model.SignInModel;
import com.braralix.tfive.net.BaseTask;
import com.braralix.tfive.net.ViewResult;
import com.braralix.tfive.util.JsonUtil;

public class LoadSignInTask extends BaseTask {
    private MainActivity activity;

    public LoadSignInTask(MainActivity activity) {
        this.activity = activity;
    }

    public void request() {
        post("signin/state", params("userId", UserSession.getUser().getUserId() + ""));
    }

    @Override
    protected void onSuccess(ViewResult result) {
        SignInModel model = JsonUtil.Json2T(result.getData().toString(), SignInModel.class);
        // Any signed value other than 1, such as 0, shows the dialog; a null model from
        // unparseable data shows nothing.
        if (model != null && model.getSigned() != 1) {
            activity.showSignInDialog(model);
        }
    }
}
