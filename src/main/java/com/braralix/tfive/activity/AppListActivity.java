/*
 * Screen that shows the shared title layout with a fixed title and loads no data.
 */
package com.braralix.tfive.activity;

import android.os.Bundle;

public class AppListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent("应用推荐");
    }
}
