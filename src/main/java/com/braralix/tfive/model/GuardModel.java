/*
 * Read-only entry pairing a user with a rank and a gold amount; TabMeModel holds a list of these
 * as defenders.
 */
package com.braralix.tfive.model;

public class GuardModel {
    private UserModel userModel;
    private int rank;
    private long gold;

    public UserModel getUserModel() {
        return userModel;
    }

    public int getRank() {
        return rank;
    }

    public long getGold() {
        return gold;
    }
}
