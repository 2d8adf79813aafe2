// Stands in for the HTTP client's response header under the name the app's code uses: a
// header of loopj's httpclient (cz.msebera BasicHeader), handed to com.c.a.a.h's callbacks.
package a.a.a.a;

import cz.msebera.android.httpclient.message.BasicHeader;

public class e_2 extends BasicHeader {
    public e_2(String name, String value) {
        super(name, value);
    }
}
