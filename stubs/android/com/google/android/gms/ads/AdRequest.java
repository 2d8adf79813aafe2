// Plain stand-in for the ads SDK's AdRequest: there is no ad server here. Every load made with
// it fails with error 3 (no fill), delivered later on the main looper, to whichever listener is
// set by then (the app sets its listeners after loadAd).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    void failLater(final Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener current = listener.get();
            if (current != null) {
                current.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public static class Builder {
        /**
         * The SDK's Builder takes targeting options; this one has none.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
