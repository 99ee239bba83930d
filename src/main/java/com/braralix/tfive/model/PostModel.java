package com.braralix.tfive.model;

/**
 * A post of the dynamic list: its author's nick and its text.
 */
public class PostModel {
    private String nick;
    private String content;

    public String getNick() {
        return nick;
    }

    public String getContent() {
        return content;
    }
}
