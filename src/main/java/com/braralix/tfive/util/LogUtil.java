/*
 * Sends debug messages to logcat under one fixed tag.
 */
package com.braralix.tfive.util;

import android.util.Log;

public class LogUtil {

    public static void d(String msg) {
        Log.d("TAG", msg);
    }
}
