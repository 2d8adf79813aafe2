/*
 * Robolectric tests for the other-apps screen, each served a JSON list of apps before launch. They
 * cover the grid's content and cell size, leaving out installed apps and a non-OK status, the
 * store page a tap opens, the start button, and the rate prompt on back. Grid content arrives
 * asynchronously, so checks wait with StartApp.idleUntil before reading children.
 */
package com.telritor.videostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telritor.videostatus.Activity.FirstActivity;
import com.telritor.videostatus.Activity.MainActivity;

import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

public class FirstActivityTest extends ScreenTestBase {
    /**
     * Two apps, Alpha and Beta, with no "apps_status" key and an empty "videos" object.
     */
    static final String APPS = "{\"apps\":[" + app("Alpha", "com.example.alpha") + ","
            + app("Beta", "com.example.beta") + "],\"videos\":{}}";

    /** Robolectric quits Picasso's threads after each test: let the app build Picasso anew. */
    @Before
    public void forgetPicasso() throws Exception {
        // The name must match Picasso's private field; if it changes, getDeclaredField throws and
        // every test here fails in setup.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    FirstActivity launch() {
        return Robolectric.buildActivity(FirstActivity.class).setup().get();
    }

    GridView filledGrid(FirstActivity activity, int count) throws Exception {
        GridView grid = activity.findViewById(R.id.list_all_apps);
        // Waits for both the adapter and exactly count laid-out cells; with count 0 it passes as
        // soon as an empty adapter is set.
        assertTrue(StartApp.idleUntil(() -> grid.getAdapter() != null && grid.getChildCount() == count));
        return grid;
    }

    static String name(View cell) {
        return ((TextView) cell.findViewById(R.id.txt_app_name)).getText().toString();
    }

    @Test
    public void gridShowsOtherAppsHalfTheScreenWide() throws Exception {
        serve(APPS);
        FirstActivity activity = launch();
        GridView grid = filledGrid(activity, 2);
        assertEquals("Other Apps", activity.getSupportActionBar().getTitle());
        assertEquals(View.GONE, activity.findViewById(R.id.adView1).getVisibility());
        assertEquals("Alpha", name(grid.getChildAt(0)));
        assertEquals("Beta", name(grid.getChildAt(1)));
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        // Each cell is half the real display width in pixels, so a display 1080 wide gives cells
        // 540 wide; an odd width rounds down here by integer division.
        assertEquals(size.x / 2, grid.getChildAt(0).getLayoutParams().width);
        ImageView icon = grid.getChildAt(0).findViewById(R.id.img_app);
        // The icon arrives through Picasso from the entry's image address, so it must be waited
        // for too.
        assertTrue(StartApp.idleUntil(() -> icon.getDrawable() != null));
    }

    @Test
    public void installedAppsAreLeftOutAndOtherStatusesShowNone() throws Exception {
        PackageInfo beta = new PackageInfo();
        beta.packageName = "com.example.beta";
        // With Beta marked installed, only Alpha should be left in the grid.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(beta);
        serve(APPS);
        assertEquals("Alpha", name(filledGrid(launch(), 1).getChildAt(0)));
        // Stopped here because serve overwrites the field, and the @After method stops only the
        // last server.
        server.stop();

        // Replacing the opening {"apps" puts "apps_status":"404" first in the object; with that
        // status the grid gets an adapter but no cells.
        serve(APPS.replace("{\"apps\"", "{\"apps_status\":\"404\",\"apps\""));
        assertEquals(0, filledGrid(launch(), 0).getCount());
    }

    @Test
    public void tappingACellOpensItsStorePage() throws Exception {
        serve(APPS);
        FirstActivity activity = launch();
        // Child 1 is Beta, so the store page must end in id=com.example.beta.
        filledGrid(activity, 2).getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.beta", intent.getDataString());
    }

    @Test
    public void startShowsTheLoaderThenOpensTheMainScreen() throws Exception {
        serve(APPS);
        FirstActivity activity = launch();
        assertEquals(MainActivity.class.getName(),
                startedAfterTheLoader(activity, R.id.txt_start).getComponent().getClassName());
    }

    @Test
    public void backAsksToRateThenFinishesWithOrWithoutAStoreApp() throws Exception {
        serve(APPS);
        FirstActivity activity = launch();
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Rate", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Rate must open this app's market: address and finish the screen once the main looper has
        // run.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.telritor.videostatus",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());

        FirstActivity ignoring = launch();
        ignoring.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // While the prompt is open the screen stays; only a button press finishes it.
        assertFalse(ignoring.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button starts nothing but still finishes the screen.
        assertNull(shadowOf(ignoring).getNextStartedActivity());
        assertTrue(ignoring.isFinishing());

        // With activity checking on, Robolectric throws ActivityNotFoundException when no activity
        // resolves an intent, so the market link fails here; the screen must still finish.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        FirstActivity noStoreApp = launch();
        noStoreApp.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(noStoreApp.isFinishing());
    }
}
