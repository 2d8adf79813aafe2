// Points loopj's AsyncHttpClient at this machine under Robolectric (robolectric.properties
// registers it): a client made while the standard http.proxyHost / http.proxyPort system
// properties are set takes them as its proxy, the setting that sends the app's *.example URLs to
// AppServer.
package com.telritor.videostatus;

import com.loopj.android.http.AsyncHttpClient;

import cz.msebera.android.httpclient.conn.scheme.SchemeRegistry;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(AsyncHttpClient.class)
public class ShadowAsyncHttpClient {
    @RealObject
    AsyncHttpClient client;

    @Implementation
    protected void __constructor__(SchemeRegistry schemeRegistry) {
        Shadow.invokeConstructor(AsyncHttpClient.class, client, ClassParameter.from(SchemeRegistry.class, schemeRegistry));
        String proxyHost = System.getProperty("http.proxyHost");
        // loopj's constructor reads no proxy properties; this one sets a proxy from
        // http.proxyHost, port defaulting to 80.
        if (proxyHost != null) {
            client.setProxy(proxyHost, Integer.parseInt(System.getProperty("http.proxyPort", "80")));
        }
    }
}
