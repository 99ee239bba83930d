/*
 * Sign-in data; NewSignInDialog shows days as the consecutive-day count and gold as today's
 * reward, reading both once when its builder runs.
 */
package com.braralix.tfive.model;

public class SignInModel {
    private int signed;
    private int gold;
    private int days;

    public int getSigned() {
        return signed;
    }

    public void setSigned(int signed) {
        this.signed = signed;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }
}
