/*
 * Process-wide holder for the advert list. A loader replaces the list wholesale, and the typed
 * getters return fresh copies filtered by placement number. sendAdExport posts a batch of advert
 * ids to advert/export on a background thread. Dropping the singleton means the next getInstance
 * starts with an empty list.
 */
package com.braralix.tfive.util;

import android.content.Context;

import com.braralix.tfive.UserSession;
import com.braralix.tfive.model.AdvertsModel;
import com.braralix.tfive.net.BaseTask;
import com.braralix.tfive.net.HttpClient;

import java.util.ArrayList;
import java.util.List;

public class AdvertUtil {
    private static AdvertUtil instance;
    /**
     * Never null: it starts empty, and setAdverts substitutes an empty list for null.
     */
    private List<AdvertsModel> adverts = new ArrayList<>();

    public static synchronized AdvertUtil getInstance() {
        if (instance == null) {
            instance = new AdvertUtil();
        }
        return instance;
    }

    public static synchronized void dstoryInstance() {
        instance = null;
    }

    public void setAdverts(List<AdvertsModel> list) {
        adverts = list == null ? new ArrayList<AdvertsModel>() : list;
    }

    /**
     * Builds a new list on each call, so callers may change it without touching the stored
     * adverts; the order follows the stored list.
     */
    private List<AdvertsModel> byType(int type) {
        List<AdvertsModel> list = new ArrayList<>();
        for (AdvertsModel model : adverts) {
            if (model.getType() == type) {
                list.add(model);
            }
        }
        return list;
    }

    public List<AdvertsModel> getLogoutAD() {
        return byType(1);
    }

    public List<AdvertsModel> getInstallAD() {
        return byType(2);
    }

    public List<AdvertsModel> getFeedAD() {
        return byType(3);
    }

    public List<AdvertsModel> getPopupAD() {
        return byType(4);
    }

    public List<AdvertsModel> getListAD() {
        return byType(5);
    }

    public List<AdvertsModel> getBannerAD() {
        return byType(6);
    }

    public List<AdvertsModel> getMessageAD() {
        return byType(7);
    }

    public void sendAdExport(Context context, List<AdvertsModel> list) {
        StringBuilder ids = new StringBuilder();
        for (AdvertsModel model : list) {
            // Joins the ids with commas and no trailing separator: ids 3, 8 and 12 give "3,8,12",
            // and an empty list sends an empty string.
            ids.append(ids.length() > 0 ? "," : "").append(model.getId());
        }
        // Read before the thread starts; with no signed-in user, an empty id is sent.
        final String userId = UserSession.getUser() == null ? "" : UserSession.getUser().getUserId() + "";
        final String idText = ids.toString();
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpClient.post("advert/export", BaseTask.params("userId", userId, "ids", idText));
            }
        }).start();
    }
}
