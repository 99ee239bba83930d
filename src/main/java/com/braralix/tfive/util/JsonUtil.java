/*
 * Wraps one shared Gson instance for parsing objects and lists and for serialisation. Blank input
 * or any parse error yields null instead of an exception.
 */
package com.braralix.tfive.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T Json2T(String json, Class<T> clazz) {
        if (StringUtil.isBlank(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> Json2List(String json, Class<T> clazz) {
        if (StringUtil.isBlank(json)) {
            return null;
        }
        try {
            // TypeToken builds List<clazz> at run time, because a plain List.class would lose the
            // element type.
            return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        } catch (Exception e) {
            return null;
        }
    }

    public static String Object2Json(Object object) {
        return gson.toJson(object);
    }
}
