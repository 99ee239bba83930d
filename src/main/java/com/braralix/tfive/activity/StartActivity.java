/*
 * Entry screen with two paths. With a stored login user, it puts that user in UserSession and goes
 * straight to loading. Without one, it logs in with a device id, saves the returned user and loads
 * with the register flag set. Loading is a fixed chain of config task, then advert task, then
 * MainActivity, and each step runs the next on success or failure alike. The register flag reaches
 * MainActivity as the "register" extra with value 1.
 */
package com.braralix.tfive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.braralix.tfive.UserSession;
import com.braralix.tfive.dao.UserDao;
import com.braralix.tfive.model.UserModel;
import com.braralix.tfive.net.BaseTask;
import com.braralix.tfive.net.ViewResult;
import com.braralix.tfive.task.LoadAdvertTask;
import com.braralix.tfive.task.LoadConfigTask;
import com.braralix.tfive.util.JsonUtil;
import com.braralix.tfive.util.PropertiesUtil;
import com.braralix.tfive.util.StringUtil;

import java.util.UUID;

public class StartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the shared title layout with empty text while the requests run.
        setTitleContent("");
        UserModel user = UserDao.getInstance(this).getLoginUser();
        if (user != null) {
            UserSession.setUser(user);
            loadConfig(false);
        } else {
            new LoginTask().request(deviceId());
        }
    }

    /**
     * Prefers the system ANDROID_ID. If that is blank, it falls back to an id saved in
     * preferences, and only when that is blank too does it create a random UUID and save it, so
     * later calls return the same value.
     */
    private String deviceId() {
        String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (StringUtil.isBlank(id)) {
            id = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.DEVICE_ID, "");
            if (StringUtil.isBlank(id)) {
                id = UUID.randomUUID().toString();
                PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.DEVICE_ID, id);
            }
        }
        return id;
    }

    /** MainActivity reads the config switches and the adverts once at creation: load both first; a failure still opens it. */
    private void loadConfig(final boolean register) {
        new LoadConfigTask(null) {
            @Override
            protected void onSuccess(ViewResult result) {
                super.onSuccess(result);
                loadAdverts(register);
            }

            @Override
            protected void onFailure(ViewResult result) {
                loadAdverts(register);
            }
        }.request();
    }

    private void loadAdverts(final boolean register) {
        new LoadAdvertTask(null) {
            @Override
            protected void onSuccess(ViewResult result) {
                super.onSuccess(result);
                openMain(register);
            }

            @Override
            protected void onFailure(ViewResult result) {
                openMain(register);
            }
        }.request();
    }

    private void openMain(boolean register) {
        Intent intent = new Intent(this, MainActivity.class);
        if (register) {
            intent.putExtra("register", 1);
        }
        startActivity(intent);
        finish();
    }

    private class LoginTask extends BaseTask {
        void request(String deviceId) {
            post("user/login", params("deviceId", deviceId));
        }

        @Override
        protected void onSuccess(ViewResult result) {
            // The parsed user is both put in the session and persisted, so the next launch takes
            // the stored-user path and skips the login request.
            UserModel user = JsonUtil.Json2T(result.getData().toString(), UserModel.class);
            UserSession.setUser(user);
            UserDao.getInstance(StartActivity.this).saveOrUpdateUser(user);
            loadConfig(true);
        }

        @Override
        protected void onFailure(ViewResult result) {
            // On login failure the screen stays open with a toast, and nothing retries.
            showToast("登录失败:" + result.getMsg());
        }
    }
}
