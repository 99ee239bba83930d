/*
 * Null-tolerant blank checks, plus a regex-based tag stripper.
 */
package com.braralix.tfive.util;

public class StringUtil {

    public static boolean isBlank(String str) {
        // Whitespace-only strings count as blank: "  " is blank.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * Strips HTML tags and the surrounding blanks.
     */
    public static String contentFilter(String str) {
        // Removes every <...> run; str must be non-null.
        return str.replaceAll("<[^>]*>", "").trim();
    }
}
