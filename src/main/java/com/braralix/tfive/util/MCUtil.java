/*
 * Picks the default avatar drawable: female for sex 2, male for any other value.
 */
package com.braralix.tfive.util;

import com.braralix.guo.R;

public class MCUtil {

    public static int getDefaultHead(int sex) {
        return sex == 2 ? R.drawable.default_head_female : R.drawable.default_head_male;
    }
}
