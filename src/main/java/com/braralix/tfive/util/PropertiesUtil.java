/*
 * Singleton front for the private "app" shared preferences. It offers typed getters and setters
 * keyed by SpKey names, plus booleans keyed by raw strings. Writes use apply, so they reach memory
 * at once and disk asynchronously.
 */
package com.braralix.tfive.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.braralix.tfive.MCApplication;

public class PropertiesUtil {
    /**
     * Each constant's name is its stored key, so renaming a constant leaves values saved under the
     * old name unread.
     */
    public enum SpKey {
        CHAT_FREESWITCH, DYNAMIC_SWITCH, ROOM_SWITCH, SAY_HISWITCH, REAL_FACESWITCH, CASH_SWITCH, CHARGE_SWITCH,
        LOGOUT_AD, FEED_AD, POPUP_AD, DEVICE_ID
    }

    private static PropertiesUtil instance;

    public static synchronized PropertiesUtil getInstance() {
        if (instance == null) {
            instance = new PropertiesUtil();
        }
        return instance;
    }

    /**
     * Looked up on every call through the application instance, which must already exist.
     */
    private SharedPreferences sp() {
        return MCApplication.getInstance().getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    public int getInt(SpKey key, int def) {
        return sp().getInt(key.name(), def);
    }

    public void setInt(SpKey key, int value) {
        sp().edit().putInt(key.name(), value).apply();
    }

    public String getString(SpKey key, String def) {
        return sp().getString(key.name(), def);
    }

    public void setString(SpKey key, String value) {
        sp().edit().putString(key.name(), value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public void setBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
