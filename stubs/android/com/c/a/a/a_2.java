// Stands in for the HTTP client under the name the app's code uses: loopj's AsyncHttpClient,
// where a(context, url, params, handler) POSTs. The standard http.proxyHost / http.proxyPort
// system properties, when set, become its proxy: the setting that points the app's *.example
// URLs at this machine.
package com.c.a.a;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;

public class a_2 extends AsyncHttpClient {
    public a_2() {
        String proxyHost = System.getProperty("http.proxyHost");
        if (proxyHost != null) {
            setProxy(proxyHost, Integer.parseInt(System.getProperty("http.proxyPort", "80")));
        }
    }

    public void a(Context context, String url, p params, h handler) {
        post(context, url, params, handler);
    }
}
