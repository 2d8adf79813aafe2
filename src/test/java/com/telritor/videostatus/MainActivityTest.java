/*
 * Robolectric tests for the main screen: a category opening its list after the ad, the offline
 * toast, the wishes screen, the menu, back, and the device registration it posts to AppServer.
 * Each test starts with an empty catalogue, a fixed device id and a push token already made.
 */
package com.telritor.videostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.telritor.videostatus.Activity.AllwishesActivity;
import com.telritor.videostatus.Activity.MainActivity;
import com.telritor.videostatus.Activity.SongcollectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

public class MainActivityTest extends ScreenTestBase {
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void serveAndHaveAToken() throws Exception {
        serve("{\"apps\":[],\"videos\":{}}");
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // The first getToken call answers null but makes the token, so the screen finds a token
        // when it launches.
        FirebaseInstanceId.getInstance().getToken();
    }

    static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void categoryOpensItsVideoListAfterTheAd() {
        // btnlovesong must open the list with cid=lovevideo on this screen's host.
        Intent intent = startedAfterTheLoader(launch(), R.id.btnlovesong);
        assertEquals(SongcollectionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://statusapp.example/android_app/videoStatus/app.php?tag=vs&cid=lovevideo",
                intent.getStringExtra("url"));
    }

    @Test
    public void categoryOfflineShowsAToastThenOpensOnceOnline() {
        assertOfflineTapToastsUntilOnline(MainActivity.class, R.id.btnpunjabisong);
    }

    @Test
    public void allWishesOpensTheWishesScreen() {
        MainActivity activity = launch();
        activity.findViewById(R.id.btnallwhisessong).performClick();
        assertEquals(AllwishesActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuRatesAndShares() {
        assertRateAndShare(launch());
    }

    @Test
    public void backFinishesAfterTheAd() {
        MainActivity activity = launch();
        activity.onBackPressed();
        // Back does not finish at once; it waits for the ad failure posted on the main looper.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * Runs two seconds of main-looper time, then waits for a registration under this device and
     * package key and removes it, so the next call sees only a new one. It gives null when none
     * came, rather than failing, because the idleUntil result is not checked.
     */
    Map<String, String> registration() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StartApp.idleUntil(() -> server.registrations.containsKey("device-1/com.telritor.videostatus"));
        return server.registrations.remove("device-1/com.telritor.videostatus");
    }

    @Test
    public void registersTheDeviceWithItsNotificationStatus() throws Exception {
        launch();
        // The "news" subscription must already be made during launch.
        assertTrue(FirebaseMessaging.getInstance().topics.contains("news"));
        Map<String, String> registration = registration();
        assertEquals(FirebaseInstanceId.getInstance().getToken(), registration.get("token"));
        assertEquals("sample_account", registration.get("account"));
        // With notifications enabled the status is "1".
        assertEquals("1", registration.get("status"));

        // Turning notifications off must change the status to "0" on the next launch.
        shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        launch();
        assertEquals("0", registration().get("status"));

        launch();
        // Going offline after launch, but before the delayed work runs, still stops the
        // registration, so connectivity is read when that work runs, not at launch.
        goOffline();
        assertNull(registration());
    }

    @Test
    public void withoutATokenTheServiceReadsIt() throws Exception {
        // Clears the token so the next getToken answers null. Launch gets null, which makes a new
        // token and starts the service; the service's own getToken then answers that token. The
        // log must show that token, and nothing is registered.
        Field token = FirebaseInstanceId.class.getDeclaredField("token");
        token.setAccessible(true);
        token.set(null, null);
        MainActivity activity = launch();
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(MyFirebaseInstanceIDService.class.getName(), started.getComponent().getClassName());
        // Starts the service by hand with flags 0 and start id 1, since Robolectric only records
        // the start.
        Service service = Robolectric.buildService(MyFirebaseInstanceIDService.class, started).startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals("Refreshed token: " + token.get(null), ShadowLog.getLogsForTag("MyFirebaseIIDService").get(0).msg);
        assertNull(registration());
    }
}
