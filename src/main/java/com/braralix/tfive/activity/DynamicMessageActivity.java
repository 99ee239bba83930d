/*
 * Title-only screen launched by start from any Context without extras; onCreate only sets the
 * shared title layout and its text.
 */
package com.braralix.tfive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class DynamicMessageActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DynamicMessageActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent("动态消息");
    }
}
