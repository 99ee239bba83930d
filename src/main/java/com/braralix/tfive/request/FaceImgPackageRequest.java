/*
 * Posts a user id and a type to face/package and passes the outcome to a Callback. It calls
 * onSuccess or onFailure with the reply's message, then onFinish in both cases.
 */
package com.braralix.tfive.request;

import com.braralix.tfive.net.BaseTask;
import com.braralix.tfive.net.ViewResult;

/**
 * 表情包
 */
public class FaceImgPackageRequest extends BaseTask {
    /**
     * Must be non-null, because both result hooks call it without a check.
     */
    private Callback callback;

    public FaceImgPackageRequest(Callback callback) {
        this.callback = callback;
    }

    /**
     * Both numbers are sent as decimal strings.
     */
    public void request(long userId, int type) {
        post("face/package", params("userId", String.valueOf(userId), "type", String.valueOf(type)));
    }

    @Override
    protected void onSuccess(ViewResult result) {
        callback.onSuccess(result, result.getMsg());
        callback.onFinish();
    }

    @Override
    protected void onFailure(ViewResult result) {
        callback.onFailure(result, result.getMsg());
        callback.onFinish();
    }

    public interface Callback {
        void onSuccess(ViewResult viewResult, String msg);

        void onFailure(ViewResult viewResult, String msg);

        void onFinish();
    }
}
