/*
 * Builds a one-column list on create, then posts once to the address in the "url" extra and turns
 * the reply into the list's items. The adapter is made empty in onCreate but is attached to the
 * list only after a reply with status "200" has been read in full. Until then, or after any
 * failure, the list has no adapter and shows nothing. Both fields are set in onCreate before
 * loadVideos runs, and the reply handler uses them later.
 */
package com.telritor.videostatus.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telritor.videostatus.R;
import com.telritor.videostatus.a.VideoCardAdapter;
import com.telritor.videostatus.b.AppInfo;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Video list of one category. It fetches the "url" extra and shows one card per video.
 */
public class SongcollectionActivity extends AppCompatActivity {

    String logTag = SongcollectionActivity.class.getSimpleName();
    RecyclerView videoList;
    VideoCardAdapter videoAdapter;

    private void loadVideos(String url) {
        AsyncHttpClient client = new AsyncHttpClient();
        // Sends a POST with no parameters; the reply comes back through the handler below.
        client.post(this, url, new RequestParams(), new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    Log.e(logTag, "onSuccess--====>" + response);
                    // getString also coerces a number, so 200 or "200" both pass. Any other status
                    // leaves the list untouched, and a missing key throws into the catch below.
                    if (response.getString("status").equals("200")) {
                        JSONArray dataArray = response.getJSONArray("data");
                        ArrayList<AppInfo> videos = new ArrayList<AppInfo>();
                        // Every entry needs "name" and "video". One entry without them throws, and
                        // since the items are handed over only after the loop, no card is shown at
                        // all.
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject arrayObject = dataArray.getJSONObject(i);
                            AppInfo video = new AppInfo();
                            video.setVideoName(arrayObject.getString("name"));
                            video.setVideoUrl(arrayObject.getString("video"));
                            videos.add(video);
                        }
                        videoAdapter.setItems(videos);
                        videoList.setAdapter(videoAdapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(logTag, "Exception error : " + e.getMessage());
                }
            }

            // A failed request is only logged: the list stays without an adapter and nothing tells
            // the user.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Log.e(logTag, "failed : " + statusCode + " " + responseString);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_songcollection);
        videoList = (RecyclerView) findViewById(R.id.recycler_view);
        videoList.setLayoutManager(new LinearLayoutManager(this));
        videoAdapter = new VideoCardAdapter(this);
        loadVideos(getIntent().getStringExtra("url"));
    }
}
