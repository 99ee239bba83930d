/*
 * Title screen that start launches with a user id and a type in the "userId" and "type" extras;
 * onCreate sets the shared title layout and its text.
 */
package com.braralix.tfive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class FriendActivity extends BaseActivity {

    public static void start(Context context, long userId, int type) {
        Intent intent = new Intent(context, FriendActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent("好友");
    }
}
