// Stands in for the image loader under the name the app's code uses: the chain
// b(context).a(url).a().a(imageView) hands on to Picasso's with, load, fit and into.
package com.b.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class e_2 {
    private final Picasso picasso;
    private RequestCreator request;

    private e_2(Picasso picasso) {
        this.picasso = picasso;
    }

    public static e_2 b(Context context) {
        return new e_2(Picasso.with(context));
    }

    public e_2 a(String url) {
        request = picasso.load(url);
        return this;
    }

    public e_2 a() {
        request.fit();
        return this;
    }

    public void a(ImageView target) {
        request.into(target);
    }
}
