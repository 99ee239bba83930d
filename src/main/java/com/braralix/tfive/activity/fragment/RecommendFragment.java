package com.braralix.tfive.activity.fragment;

/**
 * The square's recommended users: the user grid of TabMainFragment with type 4.
 */
public class RecommendFragment extends TabMainFragment {

    public RecommendFragment() {
        setType(4);
    }
}
