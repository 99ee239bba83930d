/*
 * Converts a birth time in epoch milliseconds to whole years of age, using the default calendar
 * and time zone; birth must be non-null.
 */
package com.braralix.tfive.util;

import java.util.Calendar;

public class DateUtil {

    public static int birth2Age(Long birth) {
        Calendar born = Calendar.getInstance();
        born.setTimeInMillis(birth);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // Subtracts one while this year's birthday is still ahead. For example, born in month 6
        // and checked in month 3 of a year 34 later gives 33.
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH) || now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }
}
