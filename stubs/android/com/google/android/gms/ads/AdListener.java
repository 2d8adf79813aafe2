// Plain stand-in for the ads SDK's AdListener: the callbacks the app overrides, doing nothing by
// default.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
