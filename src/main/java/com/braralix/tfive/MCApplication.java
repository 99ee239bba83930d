/*
 * Keeps a static reference to the running Application, starts RealUserService on request, and
 * joins an IM group for a room. A successful join stores the group id in UserSession.currentRoom;
 * a failed join makes the given activity show a toast.
 */
package com.braralix.tfive;

import android.app.Application;
import android.content.Intent;

import com.braralix.tfive.activity.BaseActivity;
import com.braralix.tfive.service.RealUserService;
import com.tencent.TIMCallBack;
import com.tencent.TIMGroupManager;

public class MCApplication extends Application {
    private static MCApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns this value, so it is still null until onCreate has run.
        instance = this;
    }

    public static MCApplication getInstance() {
        return instance;
    }

    public void startRealUserService() {
        startService(new Intent(this, RealUserService.class));
    }

    public void enterRoom(final BaseActivity activity, final Long groupId, String password) {
        TIMGroupManager.getInstance().applyJoinGroup(groupId + "", "", new TIMCallBack() {
            @Override
            public void onError(int code, String msg) {
                activity.showToast("进入房间失败");
            }

            @Override
            public void onSuccess() {
                UserSession.currentRoom = groupId + "";
            }
        });
    }
}
