/*
 * Robolectric tests for the video list and the player. The list helper always puts its videos
 * under "love" and only swaps the category in the request address, so any other category asks for
 * a list the data lacks. Cards are checked by their text and by a background colour taken from the
 * rainbow array.
 */
package com.telritor.videostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.telritor.videostatus.Activity.SongcollectionActivity;
import com.telritor.videostatus.Activity.VideoloadActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

public class SongcollectionActivityTest extends ScreenTestBase {

    /** Serves count videos in the category "love", and opens its list as the main screen does. */
    RecyclerView videoList(int count, String category) throws Exception {
        StringBuilder videos = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // Entries are joined with commas, none before the first; count 2 gives names Love 0
            // and Love 1 and files love-0.mp4 and love-1.mp4.
            videos.append(i == 0 ? "" : ",").append("{\"name\":\"Love ").append(i)
                    .append("\",\"video\":\"http://statusapp.example/videos/love-").append(i).append(".mp4\"}");
        }
        serve("{\"apps\":[],\"videos\":{\"love\":[" + videos + "]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SongcollectionActivity.class)
                .putExtra("url", "http://statusapp.example/android_app/videoStatus/app.php?tag=vs&cid=" + category);
        SongcollectionActivity activity = Robolectric.buildActivity(SongcollectionActivity.class, intent).setup().get();
        return activity.findViewById(R.id.recycler_view);
    }

    static String text(View card) {
        return ((TextView) card.findViewById(R.id.txt_description)).getText().toString();
    }

    @Test
    public void cardsShowTheVideosAndATapOpensThePlayer() throws Exception {
        RecyclerView list = videoList(2, "love");
        assertTrue(StartApp.idleUntil(() -> list.getChildCount() == 2));
        assertEquals("Love 0", text(list.getChildAt(0)));
        assertEquals("Love 1", text(list.getChildAt(1)));
        int[] rainbow = list.getResources().getIntArray(R.array.rainbow);
        // Card i is painted rainbow[i], so the second card carries rainbow[1].
        assertEquals(rainbow[1], ((ColorDrawable) list.getChildAt(1).getBackground()).getColor());

        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap's start is read from the application and must name the player with card 1's
        // file.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoloadActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://statusapp.example/videos/love-1.mp4", intent.getStringExtra("videourl"));
    }

    @Test
    public void anUnknownCategoryShowsNoCards() throws Exception {
        RecyclerView list = videoList(2, "unknown");
        // idleUntil must give up with no card shown, because the data holds nothing for that
        // category.
        assertFalse(StartApp.idleUntil(() -> list.getChildCount() > 0));
    }

    @Test
    public void aListLongerThanTheColoursShowsEveryCard() throws Exception {
        // One more video than colours: if the array held 7 colours, 8 cards are made, and card 7
        // must wrap back to rainbow[0].
        int colours = RuntimeEnvironment.getApplication().getResources().getIntArray(R.array.rainbow).length;
        RecyclerView list = videoList(colours + 1, "love");
        assertTrue(StartApp.idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 0));
        // The count comes from the adapter, since not every card is laid out on screen.
        assertEquals(colours + 1, list.getAdapter().getItemCount());
        // Scrolling and idling bind the last row; without them findViewHolderForAdapterPosition
        // could answer null.
        list.scrollToPosition(colours);
        shadowOf(Looper.getMainLooper()).idle();
        View last = list.findViewHolderForAdapterPosition(colours).itemView;
        assertEquals("Love " + colours, text(last));
        assertEquals(list.getResources().getIntArray(R.array.rainbow)[0],
                ((ColorDrawable) last.getBackground()).getColor());
    }

    @Test
    public void thePlayerPlaysTheVideo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoloadActivity.class)
                .putExtra("videourl", "http://statusapp.example/videos/love-1.mp4");
        VideoloadActivity activity = Robolectric.buildActivity(VideoloadActivity.class, intent).setup().get();
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.video_view));
        // The shadow records the address it was given and that start was called.
        assertEquals(Uri.parse("http://statusapp.example/videos/love-1.mp4").toString(), video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
