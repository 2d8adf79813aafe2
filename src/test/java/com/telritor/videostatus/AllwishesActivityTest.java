/*
 * Robolectric tests for the wishes screen: each category button, the offline toast, the rate and
 * share menu, and back. Every tap that leads on goes through the ad loader, which closes when
 * AdRequest posts its no-fill failure on the main looper.
 */
package com.telritor.videostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.telritor.videostatus.Activity.AllwishesActivity;
import com.telritor.videostatus.Activity.SongcollectionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class AllwishesActivityTest extends ScreenTestBase {

    static AllwishesActivity launch() {
        return Robolectric.buildActivity(AllwishesActivity.class).setup().get();
    }

    @Test
    public void everyCategoryShowsTheLoaderThenOpensItsVideoList() {
        AllwishesActivity activity = launch();
        // Parallel to categories: button i must open the list whose cid is categories[i], spelled
        // exactly as the screen sends it.
        int[] buttons = {R.id.btnhappybdysong, R.id.btngoodmorsong, R.id.btngoodnigcsong, R.id.btndiwalisong,
                R.id.btncrissong, R.id.btnannsong, R.id.btndussehrasong};
        String[] categories = {"haapybirthday", "goodmorning", "goodning", "Diwali", "Christmas", "Anniversary",
                "Dussehra"};
        for (int i = 0; i < buttons.length; i++) {
            // One screen takes all seven taps. Each call reads and removes the newest started
            // intent, so a tap that started nothing gives null and fails at getComponent.
            Intent intent = startedAfterTheLoader(activity, buttons[i]);
            assertEquals(SongcollectionActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("http://appserver.example/android_app/videoStatus/app.php?tag=vs&cid=" + categories[i],
                    intent.getStringExtra("url"));
        }
    }

    @Test
    public void categoryOfflineShowsAToastThenOpensOnceOnline() {
        assertOfflineTapToastsUntilOnline(AllwishesActivity.class, R.id.btndiwalisong);
    }

    @Test
    public void menuRatesAndShares() {
        assertRateAndShare(launch());
    }

    @Test
    public void backShowsTheLoaderThenFinishesAfterTheAd() {
        AllwishesActivity activity = launch();
        activity.onBackPressed();
        // The loader showing before idle proves that back waits for the ad; idle runs the posted
        // failure, which both hides the loader and finishes the screen.
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loader.isShowing());
        assertTrue(activity.isFinishing());
    }
}
