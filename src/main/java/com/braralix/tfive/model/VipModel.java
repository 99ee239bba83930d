/*
 * Nested in UserModel: a VIP level number and an icon string.
 */
package com.braralix.tfive.model;

public class VipModel {
    private int vip;
    private String icon;

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
