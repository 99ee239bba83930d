/*
 * Logs the signed-in user into the IM service with the user id and session token, and reports the
 * outcome as an app broadcast sent through the activity.
 */
package com.braralix.tfive.task;

import android.content.Intent;

import com.braralix.tfive.UserSession;
import com.braralix.tfive.activity.MainActivity;
import com.braralix.tfive.model.UserModel;
import com.braralix.tfive.util.LogUtil;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;

/**
 * 登录IM, 成功或失败时发出广播.
 */
public class InitTask {
    private MainActivity activity;

    public InitTask(MainActivity activity) {
        this.activity = activity;
    }

    public void request() {
        // Requires a signed-in user, because getUser() is dereferenced without a check.
        UserModel user = UserSession.getUser();
        TIMManager.getInstance().login(user.getUserId() + "", user.getToken(), new TIMCallBack() {
            @Override
            public void onError(int code, String msg) {
                // Only failures are logged, with the error code and message.
                LogUtil.d("IM登录失败---" + code + "---" + msg);
                activity.sendBroadcast(new Intent("com.langu.aiai.LOGIN_FAIL"));
            }

            @Override
            public void onSuccess() {
                activity.sendBroadcast(new Intent("com.langu.aiai.LOGIN_SUCCES"));
            }
        });
    }
}
