/*
 * loadUsers asks user/list for one page for the logged-in user and a type, and stores the
 * direction. On success the parsed users go to showUsers with that direction. Success and failure
 * both call finishRefresh.
 */
package com.braralix.tfive.loader;

import com.braralix.tfive.UserSession;
import com.braralix.tfive.activity.fragment.TabMainFragment;
import com.braralix.tfive.model.UserModel;
import com.braralix.tfive.net.BaseTask;
import com.braralix.tfive.net.ViewResult;
import com.braralix.tfive.util.JsonUtil;

/**
 * 用户列表 (user/list): one page of a grid type; direction 1 replaces, 2 appends.
 */
public class UserListLoader extends BaseTask {
    private TabMainFragment fragment;
    /**
     * One field per loader, read back in onSuccess, so two overlapping loads on one instance both
     * report the later call's direction.
     */
    private int direction;

    public UserListLoader(TabMainFragment fragment) {
        this.fragment = fragment;
    }

    public void loadUsers(int type, int page, int direction) {
        this.direction = direction;
        post("user/list", params("userId", String.valueOf(UserSession.getUser().getUserId()),
                "type", String.valueOf(type), "page", String.valueOf(page)));
    }

    @Override
    protected void onSuccess(ViewResult result) {
        fragment.showUsers(JsonUtil.Json2List(String.valueOf(result.getData()), UserModel.class), direction);
        fragment.finishRefresh();
    }

    @Override
    protected void onFailure(ViewResult result) {
        fragment.finishRefresh();
    }
}
