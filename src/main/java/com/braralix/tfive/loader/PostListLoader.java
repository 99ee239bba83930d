/*
 * Posts post/list for the logged-in user and one type, always page 1, and gives the parsed
 * PostModel list to showPosts on the main thread. Failures use BaseTask's empty onFailure, so
 * showPosts is not called.
 */
package com.braralix.tfive.loader;

import com.braralix.tfive.UserSession;
import com.braralix.tfive.activity.fragment.NewDynamicFragment;
import com.braralix.tfive.model.PostModel;
import com.braralix.tfive.net.BaseTask;
import com.braralix.tfive.net.ViewResult;
import com.braralix.tfive.util.JsonUtil;

/**
 * 动态列表 (post/list), first page of one type.
 */
public class PostListLoader extends BaseTask {
    private NewDynamicFragment fragment;

    public PostListLoader(NewDynamicFragment fragment) {
        this.fragment = fragment;
    }

    public void loadPosts(int type) {
        post("post/list", params("userId", String.valueOf(UserSession.getUser().getUserId()),
                "type", String.valueOf(type), "page", "1"));
    }

    @Override
    protected void onSuccess(ViewResult result) {
        fragment.showPosts(JsonUtil.Json2List(String.valueOf(result.getData()), PostModel.class));
    }
}
