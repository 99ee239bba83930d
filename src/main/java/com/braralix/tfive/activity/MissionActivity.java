/*
 * Title-only screen: start opens it from any Context without extras, and onCreate sets the shared
 * title layout and text.
 */
package com.braralix.tfive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class MissionActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MissionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent("任务中心");
    }
}
