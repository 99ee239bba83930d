/*
 * Takes the user id from the "userId" extra (0 when missing) and posts it as a string parameter.
 * The response data is parsed into GuardModel objects, and if parsing yields a list, an adapter is
 * set on the ListView. That adapter inflates a fresh row for each position and lets
 * GuardViewHolder fill it from that guard.
 */
package com.braralix.tfive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.braralix.guo.R;
import com.braralix.tfive.activity.fragment.GuardViewHolder;
import com.braralix.tfive.model.GuardModel;
import com.braralix.tfive.net.BaseTask;
import com.braralix.tfive.net.ViewResult;
import com.braralix.tfive.util.JsonUtil;

import java.util.List;

/**
 * Love rank: the guards of one user (guard/list), one GuardViewHolder row each.
 */
public class LoveRankActivity extends BaseActivity {

    public static void start(Context context, long userId) {
        Intent intent = new Intent(context, LoveRankActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_rank);
        final ListView listView = (ListView) findViewById(R.id.lv_guard);
        final long userId = getIntent().getLongExtra("userId", 0);
        // The anonymous task declares its own request method, and the call at the end of the
        // expression issues the post.
        new BaseTask() {
            void request() {
                post("guard/list", params("userId", userId + ""));
            }

            @Override
            protected void onSuccess(ViewResult result) {
                // String.valueOf avoids a NullPointerException when the data is null by turning it
                // into the text "null".
                List<GuardModel> guards = JsonUtil.Json2List(String.valueOf(result.getData()), GuardModel.class);
                // With no list, no adapter is set and the ListView keeps whatever it showed
                // before.
                if (guards != null) {
                    // Resource id 0 is passed because getView is overridden and never uses
                    // ArrayAdapter's own layout.
                    listView.setAdapter(new ArrayAdapter<GuardModel>(LoveRankActivity.this, 0, guards) {
                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            RelativeLayout row = (RelativeLayout) getLayoutInflater().inflate(R.layout.item_guard, parent, false);
                            new GuardViewHolder(LoveRankActivity.this, row).setGuard(getItem(position));
                            return row;
                        }
                    });
                }
            }
        }.request();
    }
}
