/*
 * Read-only holder grouping the user's info, a list of GuardModel entries as defenders, fee values
 * with a separate maxFee, remaining gold and two text fields. It has only getters, so its values
 * come from deserialization.
 */
package com.braralix.tfive.model;

import java.util.List;

public class TabMeModel {
    private List<GuardModel> defenders;
    private List<Integer> fees;
    private int maxFee;
    private long leftGold;
    private int hasFace;
    private String taskNotice;
    private String vipInfo;
    private UserModel userInfo;

    public List<GuardModel> getDefenders() {
        return defenders;
    }

    public List<Integer> getFees() {
        return fees;
    }

    public int getMaxFee() {
        return maxFee;
    }

    public long getLeftGold() {
        return leftGold;
    }

    public int getHasFace() {
        return hasFace;
    }

    public String getTaskNotice() {
        return taskNotice;
    }

    public String getVipInfo() {
        return vipInfo;
    }

    public UserModel getUserInfo() {
        return userInfo;
    }
}
