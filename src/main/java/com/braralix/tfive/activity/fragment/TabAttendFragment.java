package com.braralix.tfive.activity.fragment;

/**
 * Users the current user follows (home tab 3): the user grid of TabMainFragment with type 3.
 */
public class TabAttendFragment extends TabMainFragment {

    public TabAttendFragment() {
        setType(3);
    }
}
