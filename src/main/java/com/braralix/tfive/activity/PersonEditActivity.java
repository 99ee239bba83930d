/*
 * Title-only screen: start takes an Activity rather than a Context and passes no extras, and
 * onCreate sets the shared title layout.
 */
package com.braralix.tfive.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PersonEditActivity extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PersonEditActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent("编辑资料");
    }
}
