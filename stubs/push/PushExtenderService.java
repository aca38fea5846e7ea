package push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import support.BuilderModifier;
import support.NotificationBuilder;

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
        public BuilderModifier modifier;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Returns true when the notification was handled here. */
    public abstract boolean onNotificationProcessing(ExtenderResult notification);

    /** Runs the modifier on a fresh builder and posts the notification in the builder's colour. */
    protected void applyOverrideSettings(DisplayOverrides overrides) {
        NotificationBuilder builder = new NotificationBuilder();
        if (overrides.modifier != null) {
            builder = overrides.modifier.modify(builder);
        }
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder notification;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications",
                    NotificationManager.IMPORTANCE_DEFAULT));
            notification = new Notification.Builder(this, CHANNEL_ID);
        } else {
            notification = new Notification.Builder(this);
        }
        notification.setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setColor(builder.color);
        manager.notify(nextId++, notification.build());
    }
}
