/*
 * Takes the address in the "videourl" extra, gives it to the VideoView and starts playback; no
 * media controls are attached.
 */
package com.telritor.videostatus.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.VideoView;

import com.telritor.videostatus.R;

/**
 * Plays the video of the "videourl" extra.
 */
public class VideoloadActivity extends AppCompatActivity {

    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoload);
        videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videourl")));
        // Calling start before the video is prepared only records the wish to play; VideoView
        // begins once preparation ends.
        videoView.start();
    }
}
