/*
 * Fetches the server config and copies each known feature switch into shared preferences as an
 * int, where other code can read it.
 */
package com.braralix.tfive.task;

import com.braralix.tfive.activity.MainActivity;
import com.braralix.tfive.net.BaseTask;
import com.braralix.tfive.net.ViewResult;
import com.braralix.tfive.util.PropertiesUtil;
import com.braralix.tfive.util.PropertiesUtil.SpKey;
import com.google.gson.JsonObject;

public class LoadConfigTask extends BaseTask {
    /**
     * The enum name of each key is also the JSON field it is read from.
     */
    private static final SpKey[] SWITCHES = {SpKey.CHAT_FREESWITCH, SpKey.DYNAMIC_SWITCH, SpKey.ROOM_SWITCH,
            SpKey.SAY_HISWITCH, SpKey.REAL_FACESWITCH, SpKey.CASH_SWITCH, SpKey.CHARGE_SWITCH};

    public LoadConfigTask(MainActivity activity) {
    }

    public void request() {
        post("config", params());
    }

    @Override
    protected void onSuccess(ViewResult result) {
        JsonObject config = result.getData().getAsJsonObject();
        for (SpKey key : SWITCHES) {
            // A missing field leaves the stored value unchanged, so the previous setting or the
            // reader's default stays in effect.
            if (config.has(key.name())) {
                PropertiesUtil.getInstance().setInt(key, config.get(key.name()).getAsInt());
            }
        }
    }
}
