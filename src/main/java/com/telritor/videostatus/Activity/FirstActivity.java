/*
 * Serves as the "Other Apps" start screen, with a banner ad and a grid of promoted apps. The grid
 * is filled asynchronously from a server JSON list, keeping only entries whose package is not
 * installed on the device. Tapping the start text shows the AdHelper loader and loads an
 * interstitial; closing it, or a failed load, opens MainActivity while this screen stays on the
 * back stack. Pressing back shows a rate dialog whose two buttons both finish the activity.
 */
package com.telritor.videostatus.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telritor.videostatus.AdHelper;
import com.telritor.videostatus.R;
import com.telritor.videostatus.a.AppGridAdapter;
import com.telritor.videostatus.b.AppItem;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FirstActivity extends AppCompatActivity {

    String logTag=FirstActivity.class.getSimpleName();
    InterstitialAd interstitialAd;
    AdRequest adRequest;
    AdView bannerAd;
    Context context;
    TextView txtStart;
    GridView appGrid;
    /**
     * Created empty in the constructor and filled only by the success callback of loadOtherApps;
     * the grid adapter is built over this same list.
     */
    ArrayList<AppItem> appList;
    AppGridAdapter appAdapter;

    public FirstActivity() {
        appList = new ArrayList<AppItem>();
    }

    // Fetches the list of other apps and shows those that are not installed yet
    private void loadOtherApps() {
        AsyncHttpClient client = new AsyncHttpClient();
        // The params stay empty; the whole query is carried in requestUrl itself.
        RequestParams params = new RequestParams();
        String requestUrl = "http://appserver.example/android_app/all/app.php?tag=no02apps&pid=com.telritor.videostatus";
        Log.e(logTag, "URL:" + requestUrl + "?" + params);
        // Returns at once; the grid is filled later by the handler's onSuccess, and on onFailure
        // it stays without an adapter.
        client.post(this, requestUrl,
                params, new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        try {
                            Log.e(logTag, "onSuccess--====>" + response);
                            // Builds a second JSONObject from the response's string form and reads
                            // the fields from that copy.
                            JSONObject object = new JSONObject("" + response);
                            // The status is compared as text. If it is anything other than "200",
                            // nothing is added, but an adapter is still set over the list, which
                            // is empty on the first load.
                            if (object.getString("status").equals("200")) {
                                JSONArray dataArray = object.getJSONArray("data");

                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject arrayObject = dataArray.getJSONObject(i);

                                    if (!isAppInstalled(arrayObject.getString("package_name"))) {
                                        appList.add(new AppItem(arrayObject.getString("id"),
                                                arrayObject.getString("name"),
                                                arrayObject.getString("package_name"),
                                                arrayObject.getString("link"),
                                                arrayObject.getString("image"),
                                                arrayObject.getString("live")));
                                    }
                                }
                            }
                            appAdapter = new AppGridAdapter(FirstActivity.this, appList);
                            appGrid.setAdapter(appAdapter);

                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(logTag, "Exception error : " + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString,
                                     Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        Log.e(logTag, "" + throwable);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Returns true only when getPackageInfo finds the package; NameNotFoundException means it is
     * absent. For example, an entry whose package_name is this app's own id counts as installed.
     */
    private boolean isAppInstalled(String packageName) {
         PackageManager pm = getPackageManager();
         boolean installed = false;
         try {
         pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
         installed = true;
         } catch (PackageManager.NameNotFoundException e) {
            installed = false;
         }
         return installed;
    }

    /**
     * super.onBackPressed() is not called; the activity only finishes through one of the dialog's
     * two buttons. Dismissing the dialog in any other way leaves the screen open.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog = new AlertDialog.Builder(this);
        } else {
            alertDialog = new AlertDialog.Builder(this);
        }

        alertDialog.setTitle("Rate App")
                .setMessage("Please Rate the app. If youalready Rate app then Igonre it ")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The market: scheme asks an installed store app to open this package's
                        // page.
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                        try {
                            startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            // No store app is installed: the prompt still closes the app.
                        }
                        finish();
                    }

                })
                .setNegativeButton("Ignore", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setIcon(R.drawable.icon).show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_activity);
        MobileAds.initialize(this, getResources().getString(R.string.ad_app_id));
        context = this;
        getSupportActionBar().setTitle("Other Apps");
        adRequest = new AdRequest.Builder().build();
        bannerAd = (AdView) findViewById(R.id.adView1);
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bannerAd.setVisibility(View.VISIBLE);
                Log.e(logTag,"banner loaded ");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                bannerAd.setVisibility(View.GONE);
                Log.e(logTag,"banner failed to load : "+errorCode);
            }
        });
        // The interstitial uses the application context rather than the activity; its unit id
        // comes from resources.
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
        txtStart = (TextView) findViewById(R.id.txt_start);
        appGrid = (GridView) findViewById(R.id.list_all_apps);
        // Same loader, load and listener sequence as the category taps of the wishes screen.
        // MainActivity starts after the ad is closed, or at once if loading fails. startActivity
        // is used without finish(), so back from MainActivity returns here.
        txtStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdHelper.showLoader(context);
                interstitialAd.loadAd(adRequest);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        AdHelper.hideLoader();
                        interstitialAd.show();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Intent intent = new Intent(FirstActivity.this,
                                MainActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        AdHelper.hideLoader();
                        Intent intent = new Intent(FirstActivity.this,
                                MainActivity.class);
                        startActivity(intent);
                    }
                });

            }
        });

        // Called last, once appGrid has been looked up, because the success callback sets the
        // adapter on it.
        loadOtherApps();
    }

}
