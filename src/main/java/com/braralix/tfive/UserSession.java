/*
 * Process-wide static state for the logged-in user, the current target, the joined room and the
 * gold balance. clear resets all five fields to null or zero, as reLogin does before the start
 * screen opens.
 */
package com.braralix.tfive;

import com.braralix.tfive.model.UserModel;

public class UserSession {
    private static UserModel user;
    private static int currentState;
    public static UserModel currentTarget;
    public static String currentRoom;
    public static long leftGold;

    public static UserModel getUser() {
        return user;
    }

    public static void setUser(UserModel userModel) {
        user = userModel;
    }

    public static void setCurrentState(int state) {
        currentState = state;
    }

    public static void clear() {
        user = null;
        currentTarget = null;
        currentRoom = null;
        leftGold = 0;
        currentState = 0;
    }
}
