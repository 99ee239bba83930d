/*
 * One face image; LevelEmojiPagerAdapter loads url with Glide, and only faceImgCode can be set
 * from code.
 */
package com.braralix.tfive.model.bigemoji;

public class FaceImgModel {
    private String faceImgCode;
    private String url;

    public String getFaceImgCode() {
        return faceImgCode;
    }

    public void setFaceImgCode(String faceImgCode) {
        this.faceImgCode = faceImgCode;
    }

    public String getUrl() {
        return url;
    }
}
