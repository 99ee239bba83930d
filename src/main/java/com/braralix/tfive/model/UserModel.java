/*
 * Mutable user record; UserDao stores it whole as JSON in a row keyed by userId, and the loaders
 * send its userId as a request parameter.
 */
package com.braralix.tfive.model;

public class UserModel {
    /**
     * Primary key of UserDao's table, sent to the server as its decimal string.
     */
    private long userId;
    private String nick;
    private String face;
    private int sex;
    /**
     * Boxed so it can be absent; unboxing a null into a long throws.
     */
    private Long birth;
    private boolean real;
    private int state;
    private int fee;
    private String soundRecord;
    /**
     * Boxed like birth, so it may be null.
     */
    private Long groupId;
    private String token;
    /**
     * Null until set or parsed, so check it before reading vip or icon.
     */
    private VipModel vipModel;
    private int mode;

    /**
     * UserDao's upsert and the list, post and unread requests all key on this value.
     */
    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public Long getBirth() {
        return birth;
    }

    public void setBirth(Long birth) {
        this.birth = birth;
    }

    public boolean isReal() {
        return real;
    }

    public void setReal(boolean real) {
        this.real = real;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public String getSoundRecord() {
        return soundRecord;
    }

    public void setSoundRecord(String soundRecord) {
        this.soundRecord = soundRecord;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public VipModel getVipModel() {
        return vipModel;
    }

    public void setVipModel(VipModel vipModel) {
        this.vipModel = vipModel;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
