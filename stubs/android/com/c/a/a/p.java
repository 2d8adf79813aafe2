// Stands in for the HTTP client's request parameters under the name the app's code uses:
// loopj's RequestParams, where a(key, value) puts.
package com.c.a.a;

import com.loopj.android.http.RequestParams;

public class p extends RequestParams {
    public void a(String key, String value) {
        put(key, value);
    }
}
