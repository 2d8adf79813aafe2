/*
 * Binds a list of AppItem entries to a grid in which each cell shows an app's name and icon at
 * half the screen width, and opens a details page built from the app's package name when tapped.
 * Picasso loads each icon from its URL, scaled to fit the image view. The context must be an
 * Activity, because getView casts it to read the display size and also uses it to start the click
 * intent.
 */
package com.telritor.videostatus.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.telritor.videostatus.R;
import com.telritor.videostatus.b.AppItem;

import java.util.ArrayList;

public class AppGridAdapter extends BaseAdapter {
    Context context;
    /**
     * Kept by reference; getCount, getItem and getView all read this list, so its size bounds the
     * positions the grid asks for.
     */
    ArrayList<AppItem> apps;
    LayoutInflater inflater;
    public AppGridAdapter(Context context, ArrayList<AppItem> apps) {
    this.context = context;
    this.apps = apps;
    inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows its slot rather than its item when the
        // list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on each call, with no parent passed and convertView not reused.
        convertView = inflater.inflate(R.layout.all_apps_items,null);
        TextView txt_app_name = (TextView)convertView.findViewById(R.id.txt_app_name);
        ImageView img_app = (ImageView)convertView.findViewById(R.id.img_app);
        LinearLayout lay_main = (LinearLayout)convertView.findViewById(R.id.lay_main);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();

        try {
            // getRealSize reports the full display size, while getSize in the fallback can leave
            // out system decoration areas, so the cell width can differ slightly between the two
            // paths.
            display.getRealSize(size);

        } catch (java.lang.NoSuchMethodError ignore) { // fall back where getRealSize is missing
          display.getSize(size);
        }
        int width = size.x;
        // Half the display width per cell: on a 1080-pixel-wide display each cell is 540 wide, so
        // two cells fill a row, and height follows the content.
        lay_main.setLayoutParams(new LinearLayout.LayoutParams(width/2,ViewGroup.LayoutParams.WRAP_CONTENT));
        txt_app_name.setText(apps.get(position).getAppName());
        // Selecting the text lets a TextView set to marquee scroll a name too long to fit.
        txt_app_name.setSelected(true);
        Picasso.with(context).load(apps.get(position).getIconUrl()).fit().into(img_app);
        // The listener captures the final position and looks the item up in apps when tapped.
        lay_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="+apps.get(position).getPackageName()));
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
