package com.braralix.tfive.activity.fragment;

/**
 * The square's followed users: the user grid of TabMainFragment with type 5.
 */
public class AttenFragment extends TabMainFragment {

    public AttenFragment() {
        setType(5);
    }
}
