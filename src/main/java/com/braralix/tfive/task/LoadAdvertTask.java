/*
 * Fetches the advert list for the signed-in user, stores it in the AdvertUtil singleton and asks
 * the activity to render the adverts.
 */
package com.braralix.tfive.task;

import com.braralix.tfive.UserSession;
import com.braralix.tfive.activity.MainActivity;
import com.braralix.tfive.model.AdvertsModel;
import com.braralix.tfive.net.BaseTask;
import com.braralix.tfive.net.ViewResult;
import com.braralix.tfive.util.AdvertUtil;
import com.braralix.tfive.util.JsonUtil;

public class LoadAdvertTask extends BaseTask {
    private MainActivity activity;

    public LoadAdvertTask(MainActivity activity) {
        this.activity = activity;
    }

    public void request() {
        post("advert/list", params("userId", UserSession.getUser().getUserId() + ""));
    }

    @Override
    protected void onSuccess(ViewResult result) {
        // Json2List returns null for blank or malformed data, and setAdverts turns that into an
        // empty list, so loadAds then sees no adverts.
        AdvertUtil.getInstance().setAdverts(JsonUtil.Json2List(result.getData().toString(), AdvertsModel.class));
        if (activity != null) {
            activity.loadAds();
        }
    }
}
