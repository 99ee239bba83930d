/*
 * Holds one fixed system user id as a long, read through getUserId.
 */
package com.braralix.tfive.enums;

/**
 * 系统用户id
 */
public enum SystemUid {
    DYNAMIC(100001L);

    private final long userId;

    SystemUid(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
