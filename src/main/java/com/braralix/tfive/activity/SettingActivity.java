/*
 * Screen that only sets the shared title layout and title text.
 */
package com.braralix.tfive.activity;

import android.os.Bundle;

public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent("设置");
    }
}
