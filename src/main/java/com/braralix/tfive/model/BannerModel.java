package com.braralix.tfive.model;

/**
 * A banner: its image and what a tap opens (1 matching, 2 rank).
 */
public class BannerModel {
    private String image;
    private int type;

    public String getImage() {
        return image;
    }

    public int getType() {
        return type;
    }
}
