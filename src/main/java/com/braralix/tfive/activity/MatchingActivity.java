/*
 * Screen that only sets the shared title layout and its title text on creation.
 */
package com.braralix.tfive.activity;

import android.os.Bundle;

public class MatchingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent("匹配");
    }
}
