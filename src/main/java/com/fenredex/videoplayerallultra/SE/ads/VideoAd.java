/*
 * Holds one entry from the video_ads list: app details, a video URL and playback settings, each
 * mapped from a snake_case JSON key by Gson. Getters and setters read and write the fields
 * directly, with no checks or conversion. Values that look numeric, such as the rating, skip time,
 * ratio and downloads, therefore stay as text, and callers must convert them.
 */
package com.fenredex.videoplayerallultra.SE.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoAd {
    @Expose
    @SerializedName("app_name")
    private String appName;
    @Expose
    @SerializedName("app_logo")
    private String appLogo;
    @Expose
    @SerializedName("app_description")
    private String appDescription;
    @Expose
    @SerializedName("app_download_link")
    private String appDownloadLink;
    /**
     * Stored as a String; a caller that needs a number must parse it and handle null or
     * non-numeric text.
     */
    @Expose
    @SerializedName("video_skip_time")
    private String videoSkipTime;
    /**
     * Also text, in whatever format the reply sends.
     */
    @Expose
    @SerializedName("video_ratio")
    private String videoRatio;
    @Expose
    @SerializedName("app_rating")
    private String appRating;
    @Expose
    @SerializedName("review_user")
    private String reviewUser;
    /**
     * The download count as sent, kept as text rather than a number.
     */
    @Expose
    @SerializedName("downloads")
    private String downloads;
    /**
     * Null when the entry has no video_url key.
     */
    @Expose
    @SerializedName("video_url")
    private String videoUrl;

    public String getAppDescription() {
        return this.appDescription;
    }

    public String getAppDownloadLink() {
        return this.appDownloadLink;
    }

    public String getAppLogo() {
        return this.appLogo;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getAppRating() {
        return this.appRating;
    }

    public String getDownloads() {
        return this.downloads;
    }

    public String getReviewUser() {
        return this.reviewUser;
    }

    public String getVideoRatio() {
        return this.videoRatio;
    }

    public String getVideoSkipTime() {
        return this.videoSkipTime;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    /**
     * Setters overwrite the field without validation; passing null clears it.
     */
    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public void setAppDownloadLink(String appDownloadLink) {
        this.appDownloadLink = appDownloadLink;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppRating(String appRating) {
        this.appRating = appRating;
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }

    public void setReviewUser(String reviewUser) {
        this.reviewUser = reviewUser;
    }

    public void setVideoRatio(String videoRatio) {
        this.videoRatio = videoRatio;
    }

    public void setVideoSkipTime(String videoSkipTime) {
        this.videoSkipTime = videoSkipTime;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
