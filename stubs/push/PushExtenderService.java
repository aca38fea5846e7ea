package push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

/**
 * Stand-in for the push-notification SDK's extender service: the push service can't be had here.
 * A subclass gets each notification in {@link #onNotificationProcessing} and shows it, changed by
 * its overrides, with {@link #applyOverrideSettings}.
 */
public abstract class PushExtenderService extends Service {
    private static final String CHANNEL_ID = "push";
    private static int nextId = 1;

    /** Changes the subclass makes to the notification before it is shown. */
    public static class DisplayOverrides {
        public NotificationCompat.Extender extender;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Returns true when the notification was handled here. */
    public abstract boolean onNotificationProcessing(ExtenderResult notification);

    /** Posts the notification after the extender has changed its builder (its colour, say). */
    protected void applyOverrideSettings(DisplayOverrides overrides) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()));
        if (overrides.extender != null) {
            builder = overrides.extender.extend(builder);
        }
        manager.notify(nextId++, builder.build());
    }
}
