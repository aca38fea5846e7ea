/*
 * Application subclass that sets up the push client when the process starts and reacts to
 * notifications. onCreate registers a received handler, which only copies payload fields into
 * locals, and an opened handler, which routes a tap by the payload's launch URL: exactly "1" opens
 * SplashScreen, any other non-null value goes to openUrl, and null does nothing. Both handlers are
 * inner classes, so their startActivity and openUrl calls run on the enclosing MyApp.
 */
package trending.photo.editor.MoonPhotoFrameEditor.MyAds.OneSignal;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import org.json.JSONObject;

import trending.photo.editor.MoonPhotoFrameEditor.SplashScreen;

import push.ActionInfo;
import push.NotificationPayload;
import push.OpenedResult;
import push.PushClient;
import push.ReceivedResult;

public class MyApp extends Application {
    /**
     * Views the string as a URI with ACTION_VIEW and shows a long toast instead when no installed
     * activity can handle it.
     */
    public void openUrl(String urlString) {
        Uri uri = Uri.parse(urlString);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // NEW_TASK is needed because the intent starts from an Application context rather than
            // from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException anf) {
            Toast.makeText(this, "Something Want Wrong Sorry!!", Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PushClient.Builder builder = PushClient.getBuilder(this);

        builder.setNotificationReceivedHandler(new NotificationReceivedHandler());
        builder.setNotificationOpenedHandler(new NotificationOpenedHandler(MyApp.this));
        builder.setDisplayType(PushClient.DisplayType.Notification);
        builder.setAutoPrompt(true);
        // init comes after every setter, so the client is built with both handlers, the display
        // type and auto-prompt already in place.
        builder.init();
    }


    public class NotificationReceivedHandler implements PushClient.ReceivedHandler {
        @Override
        public void onReceived(ReceivedResult notification) {
            NotificationPayload data = notification.payload;
            JSONObject jsonData = data.additionalData;
            String notificationID = data.notificationId;
            String title = data.title;
            String message = data.body;
            String bigPicture = data.bigPicture;
            String smallIcon = data.smallIcon;
            String largeIcon = data.largeIcon;
            String sound = data.sound;
            String ledColor = data.ledColor;
            String lockScreenVisibility = data.lockScreenVisibility;
            int priority = data.priority;
            String group = data.groupKey;
            String groupMessage = data.groupMessage;
            String fromProjectNumber = data.fromProjectNumber;
            String collectKey = data.collapseId;

            String msg = "NotificationID received: " + notificationID;
            if (jsonData != null) {
                // optString with a null fallback returns null when "customkey" is absent, so the
                // inner branch runs only when the key is present.
                String customKey = jsonData.optString("customkey", null);
                if (null != customKey) {
                    String customKeyMsg = "customkey set with value: " + customKey;
                }
            }


        }
    }

    public class NotificationOpenedHandler implements PushClient.OpenedHandler {
        public Application application;

        public NotificationOpenedHandler(Application application) {
            this.application = application;
        }

        @Override
        public void onOpened(OpenedResult result) {
            ActionInfo.Type type = result.action.type;
            NotificationPayload data = result.notification.payload;
            String launch_url = data.launchUrl;
            String title = data.title;

            // With no launch URL, tapping the notification does nothing here.
            if (launch_url == null) {
                return;
            }
            if (launch_url.equals("1")) {
                // REORDER_TO_FRONT brings an existing SplashScreen in the task forward instead of
                // stacking a new one.
                Intent intent = new Intent(application, SplashScreen.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            } else {
                openUrl(launch_url);
            }

        }
    }
}
