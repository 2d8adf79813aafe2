/*
 * Shows AppInfo videos as coloured cards in a RecyclerView and, on a tap, shows an interstitial ad
 * before opening VideoloadActivity with the video's URL. A tap stores the URL in the shared
 * videoUrl field, then loadInterstitialAd builds and loads a new ad. The listener shows the ad
 * once it loads. Closing the ad or a failed load starts the activity with the stored URL under the
 * "videourl" extra. Items arrive through setItems, and until then the adapter reports zero rows.
 */
package com.telritor.videostatus.a;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.telritor.videostatus.Activity.VideoloadActivity;
import com.telritor.videostatus.R;
import com.telritor.videostatus.b.AppInfo;

import java.util.ArrayList;

public class VideoCardAdapter extends RecyclerView.Adapter{
    private LayoutInflater inflater;
    private Context context;
    /**
     * Replaced by a new ad on each load; onAdLoaded shows whichever instance this field holds at
     * that moment.
     */
    InterstitialAd interstitialAd;
 private ArrayList<AppInfo> items;
 AppInfo selectedItem;
 /**
  * Written by a card's click listener and read by InterstitialListener when the ad closes or fails
  * to load, so if several taps come before a callback, the last tap's URL is used.
  */
 String videoUrl;

    public VideoCardAdapter(Context mContext){
        this.context = mContext;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the card's original background drawable so a recycled card can get it back when it is
     * bound at position 0.
     */
    public class VideoCardViewHolder extends RecyclerView.ViewHolder{
        TextView description;
        CardView cardView;
        Drawable layoutBackground;
        public VideoCardViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView)itemView.findViewById(R.id.cardview);
            layoutBackground = cardView.getBackground();
            description = (TextView)itemView.findViewById(R.id.txt_description);
        }
    }

    /**
     * Inflates against the parent without attaching, so the view gets the parent's layout params
     * and RecyclerView attaches it itself.
     */
    public VideoCardViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.custom_row,parent,false);
        VideoCardViewHolder holder = new VideoCardViewHolder(view);
        return holder;
    }
    /**
     * Each call initialises MobileAds and builds a fresh interstitial; the listener is set after
     * loadAd, and its callbacks carry out the navigation.
     */
    public void loadInterstitialAd(){
        MobileAds.initialize(context,context.getResources().getString(R.string.ad_app_id));
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new InterstitialListener());
    }
    public void bindViewHolder(VideoCardViewHolder holder, final int position) {
        // For position 0 the loop never runs, so the card keeps its layout background, set again
        // here for a recycled card. Every later row takes its colour modulo the array's length, so
        // the colours repeat down a long list.
        int[] rainbow = context.getResources().getIntArray(R.array.rainbow);
           selectedItem = items.get(position);

          holder.description.setText(selectedItem.getVideoName());
        holder.cardView.setBackground(holder.layoutBackground);

        for (int i = 0;i<position;i++){
            holder.cardView.setBackgroundColor(rainbow[position % rainbow.length]);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The URL must be stored before the ad is requested, since either listener
                // callback reads it to build the intent.
                videoUrl = items.get(position).getVideoUrl();

                loadInterstitialAd();
            }
        });
    }
    /**
     * Swaps in the new list by reference and redraws every row.
     */
    public void setItems(ArrayList<AppInfo> videos) {
        this.items = videos;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // items stays null until setItems is first called, which gives an empty list.
        return items != null? items.size():0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a VideoCardViewHolder.
        VideoCardViewHolder myHolder = (VideoCardViewHolder)holder;
        bindViewHolder(myHolder,position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }
    /**
     * Both onAdClosed and onAdFailedToLoad build the same intent, so the video opens whether or
     * not an ad was shown.
     */
    class InterstitialListener extends AdListener{

        @Override
        public void onAdClosed() {
            Intent intent = new Intent(context, VideoloadActivity.class);
            intent.putExtra("videourl",videoUrl);
            Log.e("videourl",videoUrl);
            context.startActivity(intent);

        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            Intent intent = new Intent(context, VideoloadActivity.class);
            intent.putExtra("videourl",videoUrl);
            Log.e("videourl",videoUrl);
            context.startActivity(intent);

        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            // The ad is shown as soon as it loads, and closing it leads to onAdClosed and then to
            // the video.
            interstitialAd.show();

        }
    }
}
