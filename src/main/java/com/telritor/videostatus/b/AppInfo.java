package com.telritor.videostatus.b;

/**
 * A plain holder: packageId is the card's text, and videoUrl is what a tap plays.
 */
public class AppInfo {
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    String videoUrl;
    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }
    String packageId;
}
