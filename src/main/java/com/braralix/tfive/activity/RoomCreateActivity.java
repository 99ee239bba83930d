/*
 * Screen that only sets the shared title layout and its title on creation.
 */
package com.braralix.tfive.activity;

import android.os.Bundle;

public class RoomCreateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent("创建房间");
    }
}
