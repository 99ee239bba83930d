/*
 * Screen with the shared title layout and a fixed title; it has no launcher method.
 */
package com.braralix.tfive.activity;

import android.os.Bundle;

public class PostPicTextActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent("发布图文");
    }
}
