/*
 * Takes all six values in the constructor and never changes them. Getters exist only for the name,
 * icon address and package name, while id, link and live stay in package-visible fields.
 */
package com.telritor.videostatus.b;

/**
 * A plain holder for one entry of the other-apps list: the grid shows the name and the icon, and
 * a tap opens the store page of the package.
 */
public class AppItem {
    String id;
    String appName;
    String packageName;
    String link;
    String iconUrl;
    String live;

    public AppItem(String id, String appName, String packageName, String link, String iconUrl, String live) {
        this.id = id;
        this.appName = appName;
        this.packageName = packageName;
        this.link = link;
        this.iconUrl = iconUrl;
        this.live = live;
    }

    public String getAppName() {
        return appName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPackageName() {
        return packageName;
    }
}
