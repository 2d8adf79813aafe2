/*
 * Holds one static ProgressDialog shared by every screen. showLoader makes and shows a new one,
 * and hideLoader, afterAdLoad, refresh and onResume all end in dismissing whichever was made last.
 */
package com.telritor.videostatus;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The "Loading Ad..." loader that the screens show while an interstitial loads. One loader at a
 * time: showing a new one replaces the reference to the last.
 */
public class AdHelper {
    static ProgressDialog loader;

    public static void showLoader(Context context) {
        loader = new ProgressDialog(context);
        loader.setMessage("Loading Ad...");
        // Not cancelable, so the back key cannot close it; only hideLoader does.
        loader.setCancelable(false);
        loader.show();
    }

    public static void hideLoader() {
        // The checks let this run before any loader was made, or after it was dismissed, and do
        // nothing then.
        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }
    }

    // The main screen's names for the same pair.
    public static void beforeAdLoad(Context context) {
        showLoader(context);
    }

    public static void afterAdLoad() {
        hideLoader();
    }

    /**
     * The screen is back in front, so a loader still showing from before is dismissed.
     */
    public static void refresh(Context context) {
        hideLoader();
    }

    public static void onResume(Context context) {
        refresh(context);
    }
}
