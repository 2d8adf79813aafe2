// Stands in for the support library's notification check under the name the app's code uses:
// a(context).a() is NotificationManagerCompat's areNotificationsEnabled().
package android.support.v4.a;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

public class ak {
    private final NotificationManagerCompat manager;

    private ak(NotificationManagerCompat manager) {
        this.manager = manager;
    }

    public static ak a(Context context) {
        return new ak(NotificationManagerCompat.from(context));
    }

    public boolean a() {
        return manager.areNotificationsEnabled();
    }
}
