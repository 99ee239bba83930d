package com.braralix.tfive.task;

import com.braralix.tfive.activity.MainActivity;
import com.braralix.tfive.net.BaseTask;
import com.braralix.tfive.net.ViewResult;

public class LoadHomeDataTask extends BaseTask {
    private MainActivity activity;

    public LoadHomeDataTask(MainActivity activity) {
        this.activity = activity;
    }

    public void request() {
        post("notice", params());
    }

    @Override
    protected void onSuccess(ViewResult result) {
        MainActivity.statusText = result.getData().getAsJsonObject().get("notice").getAsString();
        if (activity.recommendFragment != null && activity.recommendFragment.homeView != null) {
            activity.recommendFragment.homeView.setRunTextView(MainActivity.statusText);
        }
    }
}
