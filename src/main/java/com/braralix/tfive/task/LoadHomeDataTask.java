/*
 * Fetches the notice text and, when one is present, stores it in the static
 * MainActivity.statusText and shows it as the home view's running text.
 */
package com.braralix.tfive.task;

import com.braralix.tfive.activity.MainActivity;
import com.braralix.tfive.net.BaseTask;
import com.braralix.tfive.net.ViewResult;
import com.google.gson.JsonElement;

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
        JsonElement notice = result.getData().getAsJsonObject().get("notice");
        // A missing, JSON-null or empty notice returns early and leaves the previous statusText in
        // place.
        if (notice == null || notice.isJsonNull() || notice.getAsString().equals("")) {
            return;
        }
        MainActivity.statusText = notice.getAsString();
        // The text is pushed to the screen only when both the fragment and its view exist;
        // otherwise only the static field is updated.
        if (activity.recommendFragment != null && activity.recommendFragment.homeView != null) {
            activity.recommendFragment.homeView.setRunTextView(MainActivity.statusText);
        }
    }
}
