/*
 * Runs the home screen of a video-status app. Each category button first checks connectivity, then
 * loads a full-screen interstitial ad, then opens SongcollectionActivity with that category's feed
 * URL in the "url" extra, whether the ad is closed or fails to load. onCreate sets things up in a
 * fixed order: the ads SDK and two banners first, then the connectivity service, then buttons,
 * listeners and URL fields, and registerDevice last. Every open...List method and the back key
 * share one InterstitialAd and one AdRequest, so each new use replaces the listener an earlier one
 * set. registerDevice subscribes to a Firebase topic and, when a token already exists, reports it
 * with the device ID and notification state to a server.
 */
package com.telritor.videostatus.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telritor.videostatus.AdHelper;
import com.telritor.videostatus.MyFirebaseInstanceIDService;
import com.telritor.videostatus.R;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    /**
     * Single interstitial shared by all ten category flows and the back key. Each use reloads it
     * and installs a fresh listener, so whichever tap or key press came last decides what happens
     * when the ad closes or fails.
     */
    private InterstitialAd interstitialAd;
    private AdView topBannerAd, bottomBannerAd;
    /**
     * Built once in onCreate and reused for both banners and every interstitial load. It is null
     * until onCreate runs, so no open...List method or back press can work before then.
     */
    AdRequest adRequest;
    /**
     * Static reference that onCreate sets to this activity. It is the Context handed to every
     * AdHelper call, to the notification check in registerDevice and to the rate-app intent.
     */
    static Context appContext;
    /**
     * Obtained once in onCreate and reused by every category click handler, which each overwrite
     * activeNetworkInfo with a new query before testing it.
     */
    ConnectivityManager connectivityManager;
    NetworkInfo activeNetworkInfo;

    Button loveButton;
    Button cuteButton;
    Button sadButton;
    Button romanticButton;
    Button funnyButton;
    Button specialButton;
    Button maleButton;
    Button femaleButton;
    Button marathiButton;
    Button punjabiButton;
    Button allWishesButton;

    /**
     * Feed addresses assigned in onCreate and passed unchanged as the "url" extra. Each is read
     * only when its ad callback builds the intent, so its value at that moment is the one sent.
     */
    String specialUrl;
    String loveUrl;
    String romanticUrl;
    String cuteUrl;
    String sadUrl;
    String funnyUrl;
    String maleUrl;
    String femaleUrl;
    String marathiUrl;
    String punjabiUrl;
    // firebase

    String fcmToken = "";
    /**
     * Starts as the empty string. registerDevice overwrites it with the instance-ID token, which
     * can be null when none has been issued yet.
     */
    String logTag = "MainActivity";

    /////////////////////SEND STATUS//////////////////////////////////////////
    private void sendUserStatus(String fcmtoken, String android_id, String sub_status) {
        // Sends one asynchronous form-encoded POST describing this install: the fixed tag "add",
        // the given token and device ID, this app's package name, a fixed account value, and
        // sub_status ("1" or "0" from registerDevice). The method returns before the reply
        // arrives. Nothing is handed back to the caller, and a failed request is logged, not
        // resent.
        AsyncHttpClient asynchttpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("tag", "add");
        params.put("token", fcmtoken);
        params.put("deviceID", android_id);
        params.put("package", getPackageName());
        params.put("account", "sample_account");
        params.put("status", sub_status);
        // parameters include the token, so only the endpoint is logged
        Log.e(logTag, "URL:http://statusapp.example/android_app/ads/user.php");
        asynchttpClient.post(MainActivity.this, "http://statusapp.example/android_app/ads/user.php",
                params, new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        try {
                            // The reply is turned into text and parsed again into a new
                            // JSONObject. getString throws if "status" is missing, and the catch
                            // below turns that into a log line instead of a crash.
                            Log.e(logTag, "onSuccess--====>" + response);
                            String jString = "" + response;
                            JSONObject jObject = new JSONObject(jString);
                            if (jObject.getString("status").equals("200")) {

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(logTag, "Exception error : " + e.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        // Failure reports end here. The throwable is logged and registerDevice
                        // does not try again during this run of onCreate.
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
     * Subscribes to the "news" topic on every call, then reads the current token. With a non-empty
     * token, the report is put off for 2000 ms and sent only if a network exists at that moment.
     * With a null or empty token, MyFirebaseInstanceIDService is started instead and nothing is
     * reported from here.
     */
    private void registerDevice() {
        FirebaseMessaging.getInstance().subscribeToTopic("news");
        Log.d("AndroidBash", "Subscribed");
        fcmToken = FirebaseInstanceId.getInstance().getToken();
        if (fcmToken != null && !fcmToken.equals("")) {
            // new Handler() binds to the calling thread's looper. onCreate calls this on the main
            // thread, so run() executes there after the 2000 ms delay, and the POST it starts is
            // itself asynchronous.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (isNetworkAvailable()) {
                        Log.e("AndroidBash", "token received");
                        // ANDROID_ID is read inside the delayed task, just before sending, rather
                        // than at the time of the call.
                        String android_id = Settings.Secure.getString(getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                        Log.e("AndroidBash", "android_id : " + android_id);
                        // Notification permission maps onto the status field: enabled sends "1",
                        // disabled sends "0". Example: a user who has turned off this app's
                        // notifications is reported with status "0" and the same token and device
                        // ID.
                        if (NotificationManagerCompat.from(appContext).areNotificationsEnabled()) {
                            sendUserStatus(fcmToken, android_id, "1");
                        } else {
                            sendUserStatus(fcmToken, android_id, "0");
                        }
                    }
                }
            }, 2000);
        } else {
            // Reached when getToken returned null or an empty string. The service is started and
            // no status request is made on this path.
            startService(new Intent(this, MyFirebaseInstanceIDService.class));
        }

    }

    // For Check Network
    private boolean isNetworkAvailable() {
        // Returns true whenever the system reports any active network object. Unlike the category
        // click handlers, it does not also require isConnected().
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    ///////////////////////////SPECIAL CLICK LISTENER/////////////////////////////
    class SpecialClickListener implements View.OnClickListener {
        /**
         * A connected network opens the category through openSpecialList. Without one, only a
         * short toast appears and no ad is requested.
         */
        @Override
        public void onClick(View view) {
            // Each tap queries the active network afresh, so a connection gained or lost after
            // startup counts. The Marathi and Punjabi listeners in onCreate use the same check.
            if ((activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null && activeNetworkInfo.isConnected()) {
                openSpecialList();
            } else {
                Toast.makeText(MainActivity.this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void openSpecialList() {
        // Loads an interstitial, then routes to SongcollectionActivity with specialUrl. There are
        // two outcomes. If the ad loads, it is shown, and navigation waits until the user closes
        // it. If it fails, navigation happens at once. AdHelper.beforeAdLoad runs before the
        // request; afterAdLoad runs on load or on failure, not on close.
        AdHelper.beforeAdLoad(appContext);
        // loadAd returns before any result. The callbacks arrive later on the main thread, so they
        // reach the listener installed just below, which replaces any listener left by an earlier
        // tap or the back key.
        interstitialAd.loadAd(adRequest);
        interstitialAd
                .setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // Shown-ad path: the intent is built only when the ad is dismissed, so the
                        // user sees the ad before the list.
                        Intent intent = new Intent(MainActivity.this, SongcollectionActivity.class);
                        intent.putExtra("url", specialUrl);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        // Failure path: afterAdLoad is still called here, so beforeAdLoad is
                        // followed by afterAdLoad even when no ad arrives, and the user reaches
                        // the list without seeing one.
                        AdHelper.afterAdLoad();
                        Intent intent = new Intent(MainActivity.this, SongcollectionActivity.class);
                        intent.putExtra("url", specialUrl);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdLoaded() {
                        AdHelper.afterAdLoad();
                        // show() is called only if isLoaded() confirms the ad is ready. If it does
                        // not, neither navigation callback follows from this load.
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                });
    }

    ///////////////////////////LOVE CLICK LISTENER/////////////////////////////
    class LoveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Same check as the special button. The assignment refreshes the shared field, and the
            // null test runs first so isConnected() is never called on null.
            if ((activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null && activeNetworkInfo.isConnected()) {
                openLoveList();
            } else {
                Toast.makeText(MainActivity.this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void openLoveList() {
        // Same load-then-navigate flow as openSpecialList, with loveUrl as the extra. Tapping
        // another category before this ad finishes replaces this listener, so the later category's
        // URL is the one opened.
        AdHelper.beforeAdLoad(appContext);
        interstitialAd.loadAd(adRequest);
        interstitialAd
                .setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Intent intent = new Intent(MainActivity.this, SongcollectionActivity.class);
                        intent.putExtra("url", loveUrl);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        AdHelper.afterAdLoad();
                        Intent intent = new Intent(MainActivity.this, SongcollectionActivity.class);
                        intent.putExtra("url", loveUrl);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdLoaded() {
                        AdHelper.afterAdLoad();
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                });
    }

    ///////////////////////////SAD CLICK LISTENER/////////////////////////////
    class SadClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // No connection shows the toast; a connected network calls openSadList.
            if ((activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null && activeNetworkInfo.isConnected()) {
                openSadList();
            } else {
                Toast.makeText(MainActivity.this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
            }
        }

    }

    public void openSadList() {
        // Same flow as openSpecialList with sadUrl. Navigation happens on close or on load
        // failure; the AdHelper pair wraps the load.
        AdHelper.beforeAdLoad(appContext);
        interstitialAd.loadAd(adRequest);
        interstitialAd
                .setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Intent intent = new Intent(MainActivity.this, SongcollectionActivity.class);
                        intent.putExtra("url", sadUrl);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        AdHelper.afterAdLoad();
                        Intent intent = new Intent(MainActivity.this, SongcollectionActivity.class);
                        intent.putExtra("url", sadUrl);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdLoaded() {
                        AdHelper.afterAdLoad();
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                });
    }

    ///////////////////////////ROMANTIC CLICK LISTENER/////////////////////////////
    class RomanticClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Connected network opens the romantic list; otherwise only a toast is shown.
            if ((activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null && activeNetworkInfo.isConnected()) {
                openRomanticList();
            } else {
                Toast.makeText(MainActivity.this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void openRomanticList() {
        // Same flow as openSpecialList with romanticUrl passed as the "url" extra.
        AdHelper.beforeAdLoad(appContext);
        interstitialAd.loadAd(adRequest);
        interstitialAd
                .setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Intent intent = new Intent(MainActivity.this, SongcollectionActivity.class);
                        intent.putExtra("url", romanticUrl);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        AdHelper.afterAdLoad();
                        Intent intent = new Intent(MainActivity.this, SongcollectionActivity.class);
                        intent.putExtra("url", romanticUrl);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdLoaded() {
                        AdHelper.afterAdLoad();
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                });
    }

    ///////////////////////////FUNNY CLICK LISTENER/////////////////////////////
    class FunnyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Connected network opens the funny list; otherwise only a toast is shown.
            if ((activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null && activeNetworkInfo.isConnected()) {
                openFunnyList();
            } else {
                Toast.makeText(MainActivity.this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void openFunnyList() {
        // Same flow as openSpecialList with funnyUrl passed as the "url" extra.
        AdHelper.beforeAdLoad(appContext);
        interstitialAd.loadAd(adRequest);
        interstitialAd
                .setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Intent intent = new Intent(MainActivity.this, SongcollectionActivity.class);
                        intent.putExtra("url", funnyUrl);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        AdHelper.afterAdLoad();
                        Intent intent = new Intent(MainActivity.this, SongcollectionActivity.class);
                        intent.putExtra("url", funnyUrl);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdLoaded() {
                        AdHelper.afterAdLoad();
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                });
    }

    ///////////////////////////CUTE CLICK LISTENER/////////////////////////////
    class CuteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Connected network opens the cute list; otherwise only a toast is shown.
            if ((activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null && activeNetworkInfo.isConnected()) {
                openCuteList();
            } else {
                Toast.makeText(MainActivity.this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void openCuteList() {
        // Same flow as openSpecialList with cuteUrl passed as the "url" extra.
        AdHelper.beforeAdLoad(appContext);
        interstitialAd.loadAd(adRequest);
        interstitialAd
                .setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Intent intent = new Intent(MainActivity.this, SongcollectionActivity.class);
                        intent.putExtra("url", cuteUrl);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        AdHelper.afterAdLoad();
                        Intent intent = new Intent(MainActivity.this, SongcollectionActivity.class);
                        intent.putExtra("url", cuteUrl);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdLoaded() {
                        AdHelper.afterAdLoad();
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                });
    }

    ///////////////////////////MALE CLICK LISTENER/////////////////////////////
    class MaleClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Connected network opens the male list; otherwise only a toast is shown.
            if ((activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null && activeNetworkInfo.isConnected()) {
                openMaleList();
            } else {
                Toast.makeText(MainActivity.this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void openMaleList() {
        // Same flow as openSpecialList with maleUrl passed as the "url" extra.
        AdHelper.beforeAdLoad(appContext);
        interstitialAd.loadAd(adRequest);
        interstitialAd
                .setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Intent intent = new Intent(MainActivity.this, SongcollectionActivity.class);
                        intent.putExtra("url", maleUrl);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        AdHelper.afterAdLoad();
                        Intent intent = new Intent(MainActivity.this, SongcollectionActivity.class);
                        intent.putExtra("url", maleUrl);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdLoaded() {
                        AdHelper.afterAdLoad();
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                });
    }

    ///////////////////////////FEMALE CLICK LISTENER/////////////////////////////
    class FemaleClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Connected network opens the female list; otherwise only a toast is shown.
            if ((activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null && activeNetworkInfo.isConnected()) {
                openFemaleList();
            } else {
                Toast.makeText(MainActivity.this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void openFemaleList() {
        // Same flow as openSpecialList with femaleUrl passed as the "url" extra.
        AdHelper.beforeAdLoad(appContext);
        interstitialAd.loadAd(adRequest);
        interstitialAd
                .setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Intent intent = new Intent(MainActivity.this, SongcollectionActivity.class);
                        intent.putExtra("url", femaleUrl);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        AdHelper.afterAdLoad();
                        Intent intent = new Intent(MainActivity.this, SongcollectionActivity.class);
                        intent.putExtra("url", femaleUrl);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdLoaded() {
                        AdHelper.afterAdLoad();
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                });
    }

    public void openMarathiList() {
        // Called from the anonymous Marathi listener in onCreate. Same flow as openSpecialList
        // with marathiUrl.
        AdHelper.beforeAdLoad(appContext);
        interstitialAd.loadAd(adRequest);
        interstitialAd
                .setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Intent intent = new Intent(MainActivity.this, SongcollectionActivity.class);
                        intent.putExtra("url", marathiUrl);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        AdHelper.afterAdLoad();
                        Intent intent = new Intent(MainActivity.this, SongcollectionActivity.class);
                        intent.putExtra("url", marathiUrl);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdLoaded() {
                        AdHelper.afterAdLoad();
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                });
    }

    public void openPunjabiList() {
        // Called from the anonymous Punjabi listener in onCreate. Same flow as openSpecialList
        // with punjabiUrl.
        AdHelper.beforeAdLoad(appContext);
        interstitialAd.loadAd(adRequest);
        interstitialAd
                .setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Intent intent = new Intent(MainActivity.this, SongcollectionActivity.class);
                        intent.putExtra("url", punjabiUrl);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        AdHelper.afterAdLoad();
                        Intent intent = new Intent(MainActivity.this, SongcollectionActivity.class);
                        intent.putExtra("url", punjabiUrl);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdLoaded() {
                        AdHelper.afterAdLoad();
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                });
    }

    /**
     * Opens AllwishesActivity straight away, with no connectivity check and no interstitial,
     * unlike the category buttons.
     */
    class AllWishesClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            startActivity(new Intent(MainActivity.this, AllwishesActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                MainActivity.this.finish();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                MainActivity.this.finish();
            }

            @Override
            public void onAdLoaded() {
                // Showing the ad defers finishing until onAdClosed fires.
                interstitialAd.show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must come before any other use of appContext. The AdHelper calls, the delayed
        // notification check and the rate-app handler all read it.
        appContext = this;
        //Google Ad Mobile & Ad loaded
        MobileAds.initialize(this, getResources().getString(R.string.ad_app_id));
        topBannerAd = (AdView) findViewById(R.id.adView1);
        bottomBannerAd = (AdView) findViewById(R.id.adView2);
        // One request object serves both banner loads here and every later interstitial load.
        adRequest = new AdRequest.Builder().build();
        topBannerAd.loadAd(adRequest);
        bottomBannerAd.loadAd(adRequest);
        interstitialAd = new InterstitialAd(this);
        // Only the unit ID is set here. No interstitial load starts until a category button or the
        // back key is pressed.
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
        topBannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // A failed banner is set to GONE so it takes no layout space. onAdLoaded makes it
                // visible again if a later load succeeds.
                topBannerAd.setVisibility(View.GONE);
                Log.e(logTag, "banner failed to load : " + i);
            }

            @Override
            public void onAdLoaded() {
                topBannerAd.setVisibility(View.VISIBLE);
                Log.e(logTag, "banner loaded ");
            }
        });
        bottomBannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // Bottom banner follows the same visibility rule as the top one, without logging.
                bottomBannerAd.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                bottomBannerAd.setVisibility(View.VISIBLE);
            }
        });

        // Must be assigned before any button can be tapped, because every category click handler
        // calls getActiveNetworkInfo on it.
        connectivityManager =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        // The category buttons read this value again on each tap.
        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        specialButton = (Button) findViewById(R.id.btnspecial);
        loveButton = (Button) findViewById(R.id.btnlovesong);
        cuteButton = (Button) findViewById(R.id.btncutesong);
        funnyButton = (Button) findViewById(R.id.btnfunnysong);
        romanticButton = (Button) findViewById(R.id.btnromanticsong);
        sadButton = (Button) findViewById(R.id.btnsadsong);
        maleButton = (Button) findViewById(R.id.btnmalesong);
        femaleButton = (Button) findViewById(R.id.btnfemalesong);
        marathiButton = (Button) findViewById(R.id.btnmarathisong);
        punjabiButton = (Button) findViewById(R.id.btnpunjabisong);
        allWishesButton = (Button) findViewById(R.id.btnallwhisessong);

        // This listener reads none of the URL fields, so binding it before they are filled makes
        // no difference.
        allWishesButton.setOnClickListener(new AllWishesClickListener());

        // The feed URLs differ only in their cid query value. Taps are dispatched only after
        // onCreate returns, so all ten are set before any click handler can read them.
        specialUrl = "http://statusapp.example/android_app/videoStatus/app.php?tag=vs&cid=sp";
        loveUrl = "http://statusapp.example/android_app/videoStatus/app.php?tag=vs&cid=lovevideo";
        sadUrl = "http://statusapp.example/android_app/videoStatus/app.php?tag=vs&cid=sadvideo";
        romanticUrl = "http://statusapp.example/android_app/videoStatus/app.php?tag=vs&cid=romanticvideo";
        funnyUrl = "http://statusapp.example/android_app/videoStatus/app.php?tag=vs&cid=funnyvideo";
        cuteUrl = "http://statusapp.example/android_app/videoStatus/app.php?tag=vs&cid=cutevideo";
        maleUrl = "http://statusapp.example/android_app/videoStatus/app.php?tag=vs&cid=male";
        femaleUrl = "http://statusapp.example/android_app/videoStatus/app.php?tag=vs&cid=female";
        marathiUrl = "http://statusapp.example/android_app/videoStatus/app.php?tag=vs&cid=marathi";
        punjabiUrl = "http://statusapp.example/android_app/videoStatus/app.php?tag=vs&cid=punjabi";

        specialButton.setOnClickListener(new SpecialClickListener());
        loveButton.setOnClickListener(new LoveClickListener());
        sadButton.setOnClickListener(new SadClickListener());
        romanticButton.setOnClickListener(new RomanticClickListener());
        funnyButton.setOnClickListener(new FunnyClickListener());
        cuteButton.setOnClickListener(new CuteClickListener());
        maleButton.setOnClickListener(new MaleClickListener());
        femaleButton.setOnClickListener(new FemaleClickListener());
        marathiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Marathi handler assigns the shared field inside the condition, so it
                // reflects the network at the moment of the tap.
                if ((activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null && activeNetworkInfo.isConnected()) {
                    openMarathiList();
                } else {
                    Toast.makeText(MainActivity.this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
                }
            }
        });

        punjabiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same check as the Marathi handler; a connected network opens the Punjabi list.
                if ((activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null && activeNetworkInfo.isConnected()) {
                    openPunjabiList();
                } else {
                    Toast.makeText(MainActivity.this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
                }
            }
        });

        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                String value = getIntent().getExtras().getString(key);

            }
        }
        // Runs last, after ads and buttons are ready. Its report is delayed and asynchronous, so
        // onCreate returns without waiting on the network.
        registerDevice();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_menu, menu);
        // Returning true lets the inflated rate and share items appear in the action bar or
        // overflow.
        return true;
    }

    @Override
    public void onDestroy() {
        // Banner views are destroyed before the superclass teardown. The null checks cover a
        // teardown reached before onCreate assigned them.
        if (topBannerAd != null) {
            topBannerAd.destroy();
        }
        if (bottomBannerAd != null) {
            bottomBannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Ids come from home_menu. Any item not matched here falls through to the superclass at
        // the end.
        switch (id) {
            case R.id.rate_app:
                Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                // The store link is built from this app's own package name, so it follows whatever
                // package is installed.
                rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id="
                        + appContext.getPackageName()));
                // Started through appContext, which onCreate set to this activity.
                appContext.startActivity(rateIntent);
                return true;

            case R.id.share_app:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // Message text is the fixed phrase followed by the store link for this package.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Check - Enjoy Latest Video Status with \n"
                        + "https://play.google.com/store/apps/details?id="
                        + getPackageName());
                // createChooser shows the share picker on every use, titled with the literal
                // string passed.
                startActivity(Intent.createChooser(shareIntent, "share_using"));
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Pauses the top banner while the activity is not in the foreground. onResume resumes it
        // after super.onResume().
        if (topBannerAd != null) {
            topBannerAd.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (topBannerAd != null) {
            topBannerAd.resume();
        }
        // AdHelper receives the activity context on every resume, including the first one right
        // after onCreate.
        AdHelper.onResume(appContext);
    }
}
