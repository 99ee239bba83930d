/*
 * Title-only screen: start launches it from any Context with no extras, and onCreate sets the
 * shared title layout and its text.
 */
package com.braralix.tfive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class BlackListActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, BlackListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent("黑名单");
    }
}
