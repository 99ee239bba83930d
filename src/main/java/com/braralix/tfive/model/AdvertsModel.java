/*
 * Mutable advert record; AdvertExitDialog reads its image and app name, and
 * DownloadService.startDownload reads its download URL and app name.
 */
package com.braralix.tfive.model;

public class AdvertsModel {
    private long id;
    private int type;
    /**
     * Shown in the exit dialog and put into the download log lines.
     */
    private String appName;
    private String iconUrl;
    /**
     * Loaded with Glide into the exit dialog's advert image.
     */
    private String image;
    private String desc;
    private int downloads;
    /**
     * Its last path segment becomes the saved file's name.
     */
    private String downloadUrl;
    /**
     * Separate from downloadUrl; the download service reads only downloadUrl.
     */
    private String url;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getDownloads() {
        return downloads;
    }

    public void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
