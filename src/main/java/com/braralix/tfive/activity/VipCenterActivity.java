/*
 * Shows only the shared title layout with a fixed title.
 */
package com.braralix.tfive.activity;

import android.os.Bundle;

public class VipCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent("会员中心");
    }
}
