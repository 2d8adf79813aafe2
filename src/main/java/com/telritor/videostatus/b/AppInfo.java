package com.telritor.videostatus.b;

/**
 * A plain holder: videoName is the card's text, and videoUrl is what a tap plays.
 */
public class AppInfo {
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    String videoUrl;
    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }
    String videoName;
}
