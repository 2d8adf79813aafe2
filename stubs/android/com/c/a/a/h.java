// Stands in for the HTTP client's JSON response handler under the name the app's code uses:
// loopj's JsonHttpResponseHandler, handing its callbacks on. Success with a JSON object goes to
// a(status, headers, JSONObject), every failure to a(status, headers, String, Throwable), start
// to d() and finish to e().
package com.c.a.a;

import a.a.a.a.e_2;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

public class h extends JsonHttpResponseHandler {
    public void a(int statusCode, e_2[] headers, JSONObject response) {
    }

    public void a(int statusCode, e_2[] headers, String responseString, Throwable throwable) {
    }

    public void d() {
    }

    public void e() {
    }

    private static e_2[] b(Header[] headers) {
        e_2[] result = new e_2[headers == null ? 0 : headers.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = new e_2(headers[i].getName(), headers[i].getValue());
        }
        return result;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        a(statusCode, b(headers), response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        a(statusCode, b(headers), String.valueOf(errorResponse), throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        a(statusCode, b(headers), String.valueOf(errorResponse), throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        a(statusCode, b(headers), responseString, throwable);
    }

    @Override
    public void onStart() {
        d();
    }

    @Override
    public void onFinish() {
        e();
    }
}
