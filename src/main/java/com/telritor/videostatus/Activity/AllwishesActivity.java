/*
 * Lists wish categories, each button paired with a fixed server URL, and surrounds them with a top
 * and a bottom banner ad. A tap first re-checks connectivity. Offline, it shows a toast. Online,
 * it shows the AdHelper loader, loads the one shared interstitial and installs a listener for that
 * category, whose callbacks end by starting SongcollectionActivity with the category URL. The back
 * key uses the same interstitial but ends in finish() instead. The options menu offers rating and
 * sharing the app through Play Store links.
 */
package com.telritor.videostatus.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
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
import com.telritor.videostatus.AdHelper;
import com.telritor.videostatus.R;

/**
 * Screen of wish categories. When the device is online at the tap, each button loads an
 * interstitial and then opens SongcollectionActivity with that category's URL. This happens
 * whether the ad is closed or fails to load.
 */
public class AllwishesActivity extends AppCompatActivity {

	/**
	 * Each button is paired with the URL field of the same position; that URL is what
	 * SongcollectionActivity receives.
	 */
	Button birthdayButton, goodMorningButton, goodNightButton, diwaliButton, christmasButton, annButton, dussehraButton;
	String birthdayUrl, goodMorningUrl, goodNightUrl, diwaliUrl, christmasUrl, anniversaryUrl, dussehraUrl;
	/**
	 * One interstitial serves all seven categories and the back key; every load replaces its
	 * listener, so only the most recent tap's listener reacts to later callbacks.
	 */
	private InterstitialAd interstitialAd;
	AdView topBanner, bottomBanner;
	/**
	 * Built once in onCreate and reused for both banners and every interstitial load.
	 */
	AdRequest adRequest;
	Context context;
	/**
	 * Overwritten by each click listener, so it always holds the state from the latest check.
	 */
	NetworkInfo activeNetwork;
	ConnectivityManager connectivityManager;
	String logTag = AllwishesActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_allwishes);
		context = this;
		// Initialised with the app id from resources before any banner or interstitial is loaded
		// below.
		MobileAds.initialize(this, getResources().getString(R.string.ad_app_id));
		topBanner = (AdView) findViewById(R.id.adView1);
		bottomBanner = (AdView) findViewById(R.id.adView2);
		adRequest =new AdRequest.Builder().build();
		topBanner.loadAd(adRequest);
		bottomBanner.loadAd(adRequest);
		// A loaded banner is made visible; a failed one is set to GONE so the empty slot takes no
		// layout space.
		topBanner.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				topBanner.setVisibility(View.VISIBLE);
				Log.e(logTag,"banner loaded ");
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				topBanner.setVisibility(View.GONE);
				Log.e(logTag,"banner failed to load : "+errorCode);
			}
		});
		bottomBanner.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				bottomBanner.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				bottomBanner.setVisibility(View.GONE);
			}
		});
		// Created with its unit id here, but not loaded until a category tap or a back press.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
		connectivityManager = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE));
		// Connectivity is read here and again by every click listener at each tap. A null result
		// means no active network and counts as offline.
		activeNetwork = connectivityManager.getActiveNetworkInfo();
		birthdayButton = (Button) findViewById(R.id.btnhappybdysong);
		goodMorningButton = (Button) findViewById(R.id.btngoodmorsong);
		goodNightButton = (Button) findViewById(R.id.btngoodnigcsong);
		diwaliButton = (Button) findViewById(R.id.btndiwalisong);
		christmasButton = (Button) findViewById(R.id.btncrissong);
		annButton = (Button) findViewById(R.id.btnannsong);
		dussehraButton = (Button) findViewById(R.id.btndussehrasong);
		// The URLs differ only in the cid query value, which is passed on unchanged.
		birthdayUrl = "http://appserver.example/android_app/videoStatus/app.php?tag=vs&cid=haapybirthday";
		goodMorningUrl = "http://appserver.example/android_app/videoStatus/app.php?tag=vs&cid=goodmorning";
		goodNightUrl = "http://appserver.example/android_app/videoStatus/app.php?tag=vs&cid=goodning";
		diwaliUrl = "http://appserver.example/android_app/videoStatus/app.php?tag=vs&cid=Diwali";
		christmasUrl = "http://appserver.example/android_app/videoStatus/app.php?tag=vs&cid=Christmas";
		anniversaryUrl = "http://appserver.example/android_app/videoStatus/app.php?tag=vs&cid=Anniversary";
		dussehraUrl = "http://appserver.example/android_app/videoStatus/app.php?tag=vs&cid=Dussehra";

		// Each button gets its own listener class, which differs from the others only in which
		// show method it calls.
		birthdayButton.setOnClickListener(new BirthdayClickListener());
		goodMorningButton.setOnClickListener(new GoodMorningClickListener());
		goodNightButton.setOnClickListener(new GoodNightClickListener());

		diwaliButton.setOnClickListener(new DiwaliClickListener());
		annButton.setOnClickListener(new AnniversaryClickListener());
		christmasButton.setOnClickListener(new ChristmasClickListener());
		dussehraButton.setOnClickListener(new DussehraClickListener());


	}

	class DussehraClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The assignment refreshes the shared field at every tap; && stops before
			// isConnected() when getActiveNetworkInfo() returns null, so no network and a
			// disconnected network both end in the toast without loading an ad.
			if ((activeNetwork = connectivityManager.getActiveNetworkInfo()) != null && activeNetwork.isConnected()) {
				showDussehraAd();
			} else {
				Toast.makeText(AllwishesActivity.this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
			}
		}
	}

	class ChristmasClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if ((activeNetwork = connectivityManager.getActiveNetworkInfo()) != null && activeNetwork.isConnected()) {
				showChristmasAd();
			} else {
				Toast.makeText(AllwishesActivity.this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
			}
		}
	}

	class AnniversaryClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if ((activeNetwork = connectivityManager.getActiveNetworkInfo()) != null && activeNetwork.isConnected()) {
				showAnniversaryAd();
			} else {
				Toast.makeText(AllwishesActivity.this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
			}
		}
	}

	class DiwaliClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if ((activeNetwork = connectivityManager.getActiveNetworkInfo()) != null && activeNetwork.isConnected()) {
				showDiwaliAd();

			} else {
				Toast.makeText(AllwishesActivity.this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
			}
		}
	}

	class GoodNightClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if ((activeNetwork = connectivityManager.getActiveNetworkInfo()) != null && activeNetwork.isConnected()) {
				showGoodNightAd();
			} else {
				Toast.makeText(AllwishesActivity.this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
			}
		}
	}

	class GoodMorningClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if ((activeNetwork = connectivityManager.getActiveNetworkInfo()) != null && activeNetwork.isConnected()) {
				showGoodMorningAd();
			} else {
				Toast.makeText(AllwishesActivity.this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
			}
		}
	}

	class BirthdayClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if ((activeNetwork = connectivityManager.getActiveNetworkInfo()) != null && activeNetwork.isConnected()) {
				showBirthdayAd();
			} else {
				Toast.makeText(AllwishesActivity.this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true after inflating home_menu makes the menu appear.
		getMenuInflater().inflate(R.menu.home_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

			// Opens the web Play Store page for this package, for example details?id= followed by
			// getPackageName().
			case R.id.rate_app:
				Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
						+ this.getPackageName()));
				this.startActivity(rateIntent);
				break;
			// Shares a plain-text message carrying the same store link, through a chooser titled
			// "share_using".
			case R.id.share_app:
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				String shareBody = "Check - Enjoy Latest Video Status with \n"
						+ "https://play.google.com/store/apps/details?id="
						+ this.getPackageName();
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(sharingIntent, "share_using"));
				break;
			// Items not handled here go to the superclass; handled ones fall through to return
			// true.
			default:
				return super.onOptionsItemSelected(item);
		}

		return true;
	}

	/**
	 * The loader stays up from this call until the listener's onAdLoaded or onAdFailedToLoad hides
	 * it. After a successful load, navigation waits until the user closes the ad; a failed load
	 * navigates at once. Either way, the next screen is reached.
	 */
	public void showBirthdayAd() {
		AdHelper.showLoader(context);
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new BirthdayAdListener());
	}

	public void showGoodMorningAd() {
		AdHelper.showLoader(context);
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new GoodMorningAdListener());
	}

	/**
	 * Same flow as BirthdayAdListener, written as an anonymous listener that sends goodNightUrl.
	 */
	public void showGoodNightAd() {
		AdHelper.showLoader(context);
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				AdHelper.hideLoader();
				// Shows the ad only if the interstitial reports it is loaded; otherwise nothing
				// more happens on this path.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				Intent home = new Intent(AllwishesActivity.this, SongcollectionActivity.class);
				home.putExtra("url", goodNightUrl);
				startActivity(home);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				AdHelper.hideLoader();
				Intent home = new Intent(AllwishesActivity.this, SongcollectionActivity.class);
				home.putExtra("url", goodNightUrl);
				startActivity(home);
			}
		});
	}

	/**
	 * Named listener for the birthday flow; its three callbacks match the anonymous ones in the
	 * other show methods except for birthdayUrl.
	 */
	class BirthdayAdListener extends AdListener {
		@Override
		public void onAdClosed() {
			super.onAdClosed();
			Intent home = new Intent(AllwishesActivity.this, SongcollectionActivity.class);
			home.putExtra("url", birthdayUrl);
			startActivity(home);
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			// On failure the loader must be hidden here, since onAdLoaded never runs on this path.
			super.onAdFailedToLoad(errorCode);
			AdHelper.hideLoader();
			Intent home = new Intent(AllwishesActivity.this, SongcollectionActivity.class);
			home.putExtra("url", birthdayUrl);
			startActivity(home);
		}

		@Override
		public void onAdLoaded() {
			AdHelper.hideLoader();
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
		}

	}

	/**
	 * Same three callbacks as BirthdayAdListener, sending goodMorningUrl.
	 */
	class GoodMorningAdListener extends AdListener {
		@Override
		public void onAdClosed() {
			super.onAdClosed();
			Intent home = new Intent(AllwishesActivity.this, SongcollectionActivity.class);
			home.putExtra("url", goodMorningUrl);
			startActivity(home);
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			super.onAdFailedToLoad(errorCode);
			AdHelper.hideLoader();
			Intent home = new Intent(AllwishesActivity.this, SongcollectionActivity.class);
			home.putExtra("url", goodMorningUrl);
			startActivity(home);
		}

		@Override
		public void onAdLoaded() {
			AdHelper.hideLoader();
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
		}
	}

	/**
	 * Same flow as the other categories, sending diwaliUrl.
	 */
	public void showDiwaliAd() {
		AdHelper.showLoader(context);
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				AdHelper.hideLoader();
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				Intent home = new Intent(AllwishesActivity.this, SongcollectionActivity.class);
				home.putExtra("url", diwaliUrl);
				startActivity(home);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				AdHelper.hideLoader();
				Intent home = new Intent(AllwishesActivity.this, SongcollectionActivity.class);
				home.putExtra("url", diwaliUrl);
				startActivity(home);
			}
		});
	}

	/**
	 * Same flow, sending anniversaryUrl.
	 */
	public void showAnniversaryAd() {
		AdHelper.showLoader(context);
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				AdHelper.hideLoader();
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				Intent home = new Intent(AllwishesActivity.this, SongcollectionActivity.class);
				home.putExtra("url", anniversaryUrl);
				startActivity(home);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				AdHelper.hideLoader();
				Intent home = new Intent(AllwishesActivity.this, SongcollectionActivity.class);
				home.putExtra("url", anniversaryUrl);
				startActivity(home);
			}
		});
	}

	/**
	 * Same flow, sending christmasUrl.
	 */
	public void showChristmasAd() {
		AdHelper.showLoader(context);
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				AdHelper.hideLoader();
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				Intent home = new Intent(AllwishesActivity.this, SongcollectionActivity.class);
				home.putExtra("url", christmasUrl);
				startActivity(home);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				AdHelper.hideLoader();
				Intent home = new Intent(AllwishesActivity.this, SongcollectionActivity.class);
				home.putExtra("url", christmasUrl);
				startActivity(home);
			}
		});
	}

	/**
	 * Same flow, sending dussehraUrl.
	 */
	public void showDussehraAd() {
		AdHelper.showLoader(context);
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				AdHelper.hideLoader();
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				Intent home = new Intent(AllwishesActivity.this, SongcollectionActivity.class);
				home.putExtra("url", dussehraUrl);
				startActivity(home);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				AdHelper.hideLoader();
				Intent home = new Intent(AllwishesActivity.this, SongcollectionActivity.class);
				home.putExtra("url", dussehraUrl);
				startActivity(home);
			}
		});
	}

	/**
	 * super.onBackPressed() is not called, so the activity leaves only through finish() in
	 * onAdClosed or onAdFailedToLoad. Until one of them runs, the loader stays visible. Another
	 * back press starts a new load and replaces this listener.
	 */
	@Override
	public void onBackPressed() {
		AdHelper.showLoader(context);
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				AdHelper.hideLoader();
				// Unlike the category listeners, this shows without an isLoaded() check.
				interstitialAd.show();
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				finish();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				AdHelper.hideLoader();
				finish();
			}
		});
	}

	@Override
	public void onPause() {
		if (topBanner != null) {
			topBanner.pause();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Releases both banners together with the activity.
		if (topBanner != null) {
			topBanner.destroy();
		}
		if (bottomBanner != null) {
			bottomBanner.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (topBanner != null) {
			topBanner.resume();
		}
		AdHelper.refresh(context);

	}

}
