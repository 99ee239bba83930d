/*
 * Hosts WealthTabFragment in the container view of its own layout.
 */
package com.braralix.tfive.activity;

import android.os.Bundle;

import com.braralix.guo.R;
import com.braralix.tfive.activity.fragment.WealthTabFragment;

/**
 * Rank screen: a title over WealthTabFragment (day, week and month pages).
 */
public class NewRankActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_rank);
        // Adds only on a fresh start, because after recreation the fragment manager restores the
        // fragment and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new WealthTabFragment()).commit();
        }
    }
}
