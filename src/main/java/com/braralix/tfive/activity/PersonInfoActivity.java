/*
 * Title-only screen started with a user id in the "userId" extra; onCreate sets the shared title
 * layout and its text.
 */
package com.braralix.tfive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PersonInfoActivity extends BaseActivity {

    public static void start(Context context, long userId) {
        Intent intent = new Intent(context, PersonInfoActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent("个人资料");
    }
}
