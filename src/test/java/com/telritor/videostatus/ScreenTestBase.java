/*
 * Each subclass calls serve before launching a screen; the server field keeps the latest server
 * and the @After method stops it. The static helpers drive the screens through Robolectric
 * shadows: goOffline switches connectivity, taps go through the ad loader dialog, and the menu and
 * toasts are read back from the shadows.
 */
package com.telritor.videostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Serves data that a test writes on AppServer, the app servers' stand-in, for one test; and the
 * checks that the screens share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    /**
     * Null until serve runs. Serving twice in one test replaces it, so the test must stop the
     * earlier server itself.
     */
    AppServer server;

    void serve(String json) throws Exception {
        File data = File.createTempFile("data", ".json");
        // The file is deleted only when the JVM exits, not at the end of the test.
        data.deleteOnExit();
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
        server = new AppServer(data);
        server.start();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Builds one app entry. The name goes unescaped into the JSON and into the image address, so
     * it must not hold quotes or backslashes. Every entry gets id "1", an empty link and live "1";
     * app("Alpha", "com.example.alpha") gives an image ending in /images/Alpha.png.
     */
    static String app(String name, String packageName) {
        return "{\"id\":\"1\",\"name\":\"" + name + "\",\"package_name\":\"" + packageName
                + "\",\"link\":\"\",\"image\":\"http://appserver.example/images/" + name + ".png\",\"live\":\"1\"}";
    }

    static void goOffline() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes getActiveNetworkInfo answer null, so the screens see no
        // connection until the info is set back.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Taps a control: the ad loader shows until the ad fails; answers what the screen then started. */
    static Intent startedAfterTheLoader(Activity activity, int control) {
        activity.findViewById(control).performClick();
        // The loader must be the newest dialog, and idle runs the posted ad failure, which must
        // close it. getNextStartedActivity removes what it returns, so each call sees only this
        // tap's start, or null.
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loader.isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * With no network when the screen opens, a category tap shows a toast and starts nothing; once
     * the network is back, the next tap shows the ad loader and opens the category.
     */
    static void assertOfflineTapToastsUntilOnline(Class<? extends Activity> screen, int category) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same online info can be restored later.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        goOffline();
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        activity.findViewById(category).performClick();
        // Idling first lets any work the tap posted run, so a start delayed on the main looper
        // would still be caught.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("There is no Internet Connectivity", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        assertNotNull(startedAfterTheLoader(activity, category));
    }

    /** The options menu: rate opens the store page, share sends it as text in a chooser. */
    static void assertRateAndShare(Activity activity) {
        String storePage = "https://play.google.com/store/apps/details?id=com.telritor.videostatus";
        shadowOf(activity).clickMenuItem(R.id.rate_app);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(storePage, rate.getDataString());
        shadowOf(activity).clickMenuItem(R.id.share_app);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the end of the text is fixed; any words before the store address are free.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(storePage));
    }
}
