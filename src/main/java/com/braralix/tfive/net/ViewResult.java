/*
 * Holds a server reply with a numeric code, a message and a raw JSON payload; callers parse the
 * data themselves.
 */
package com.braralix.tfive.net;

import com.google.gson.JsonElement;

public class ViewResult {
    private int code;
    private String msg;
    private JsonElement data;

    public ViewResult() {
    }

    public ViewResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public JsonElement getData() {
        return data;
    }

    /**
     * Only code 0 counts as success; any other value, negative included, is a failure.
     */
    public boolean isSuccess() {
        return code == 0;
    }
}
