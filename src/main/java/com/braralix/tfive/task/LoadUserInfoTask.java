/*
 * Reloads the profile from user/info and replaces the session user with it. It then saves the user
 * locally and refreshes the activity's me tab and mode state.
 */
package com.braralix.tfive.task;

import com.braralix.tfive.UserSession;
import com.braralix.tfive.activity.MainActivity;
import com.braralix.tfive.dao.UserDao;
import com.braralix.tfive.model.UserModel;
import com.braralix.tfive.net.BaseTask;
import com.braralix.tfive.net.ViewResult;
import com.braralix.tfive.util.JsonUtil;
import com.braralix.tfive.util.StringUtil;

public class LoadUserInfoTask extends BaseTask {
    /**
     * Protected so that the subclass which requests a given user id reuses the same handling.
     */
    protected MainActivity activity;

    public LoadUserInfoTask(MainActivity activity) {
        this.activity = activity;
    }

    public void request() {
        post("user/info", params("userId", UserSession.getUser().getUserId() + ""));
    }

    @Override
    protected void onSuccess(ViewResult result) {
        UserModel user = JsonUtil.Json2T(result.getData().toString(), UserModel.class);
        // Unparseable data leaves both the session and the database untouched.
        if (user == null) return;
        // 服务器返回的用户不带token时沿用当前的
        if (StringUtil.isBlank(user.getToken())) user.setToken(UserSession.getUser().getToken());
        // The token is settled before the session and the database receive the object.
        UserSession.setUser(user);
        UserDao.getInstance(activity).saveOrUpdateUser(user);
        activity.refreshMeTab();
        activity.refreshModeState();
    }
}
