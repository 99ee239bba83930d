/*
 * Treats null and any numeric zero, including 0.0 and -0.0, alike.
 */
package com.braralix.tfive.util;

public class NumericUtil {

    public static boolean isNullOr0(Number number) {
        return number == null || number.doubleValue() == 0;
    }

    public static boolean isNotNullOr0(Number number) {
        return !isNullOr0(number);
    }
}
