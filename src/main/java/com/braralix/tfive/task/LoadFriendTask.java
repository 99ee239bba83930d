/*
 * Downloads the signed-in user's friend list and saves it through UserDao.
 */
package com.braralix.tfive.task;

import com.braralix.tfive.UserSession;
import com.braralix.tfive.activity.MainActivity;
import com.braralix.tfive.dao.UserDao;
import com.braralix.tfive.model.UserModel;
import com.braralix.tfive.net.BaseTask;
import com.braralix.tfive.net.ViewResult;
import com.braralix.tfive.util.JsonUtil;

public class LoadFriendTask extends BaseTask {
    private MainActivity activity;

    public LoadFriendTask(MainActivity activity) {
        this.activity = activity;
    }

    public void request() {
        post("friend/list", params("userId", UserSession.getUser().getUserId() + ""));
    }

    @Override
    protected void onSuccess(ViewResult result) {
        // Json2List returns null for a blank or malformed payload, and that null is passed to
        // saveFriends unchanged.
        UserDao.getInstance(activity).saveFriends(JsonUtil.Json2List(result.getData().toString(), UserModel.class));
    }
}
