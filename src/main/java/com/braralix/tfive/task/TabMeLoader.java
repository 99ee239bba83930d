/*
 * Runs the me/info request off the main thread and parses the reply into the model that the
 * fragment binds.
 */
package com.braralix.tfive.task;

import android.os.AsyncTask;

import com.braralix.tfive.UserSession;
import com.braralix.tfive.activity.fragment.TabMeFragment;
import com.braralix.tfive.model.TabMeModel;
import com.braralix.tfive.net.BaseTask;
import com.braralix.tfive.net.HttpClient;
import com.braralix.tfive.net.ViewResult;
import com.braralix.tfive.util.JsonUtil;

/**
 * Loads the me-tab model (me/info) and hands it to the fragment.
 */
public class TabMeLoader extends AsyncTask<Void, Void, TabMeModel> {
    private TabMeFragment fragment;
    /**
     * Captured in the constructor on the calling thread, so the request uses the user who was
     * signed in when the task was created.
     */
    private long userId;

    public TabMeLoader(TabMeFragment fragment) {
        this.fragment = fragment;
        this.userId = UserSession.getUser().getUserId();
    }

    @Override
    protected TabMeModel doInBackground(Void... voids) {
        ViewResult result = HttpClient.post("me/info", BaseTask.params("userId", userId + ""));
        // A failure code, or data that fails to parse, yields null.
        return result.isSuccess() ? JsonUtil.Json2T(String.valueOf(result.getData()), TabMeModel.class) : null;
    }

    @Override
    protected void onPostExecute(TabMeModel model) {
        // Binding is skipped if the fragment has been detached in the meantime.
        if (model != null && fragment.isAdded()) {
            fragment.bindModel(model);
        }
    }
}
