/*
 * Tests how opened push notifications are routed and how the notification extender styles what it
 * posts, with Robolectric standing in for the Android runtime. The helper builds an
 * opened-notification result by hand and passes it straight to the handler held in
 * PushClient.openedHandler. The tests then read the activities that handler started, and the
 * notifications that reached the shadow NotificationManager.
 */
package trending.photo.editor.MoonPhotoFrameEditor;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

import push.ActionInfo;
import push.ExtenderResult;
import push.NotificationPayload;
import push.OpenedResult;
import push.PushClient;
import push.ReceivedResult;
import trending.photo.editor.MoonPhotoFrameEditor.MyAds.OneSignal.MyApp;
import trending.photo.editor.MoonPhotoFrameEditor.MyAds.OneSignal.NotificationExtenderExample;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Sets only the fields the handler is shown to read: an Opened action type and a payload
     * carrying the launch URL, which may be null.
     */
    private static void open(String launchUrl) {
        OpenedResult result = new OpenedResult();
        result.action = new ActionInfo();
        result.action.type = ActionInfo.Type.Opened;
        result.notification = new ReceivedResult();
        result.notification.payload = new NotificationPayload();
        result.notification.payload.launchUrl = launchUrl;
        PushClient.openedHandler.onOpened(result);
    }

    @Test
    public void openedNotificationStartsTheAppAndTheExtenderPostsItInRed() {
        Application app = RuntimeEnvironment.getApplication();
        // The handler's behaviour below depends on the application object being MyApp, so this
        // check fails fast if the manifest wiring changes.
        assertTrue(app instanceof MyApp);
        // A launch URL of "1" opens the app's own SplashScreen rather than a browser view.
        open("1");
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), splash.getComponent().getClassName());
        // NEW_TASK is needed because the activity is started from an application context rather
        // than an activity; the assertion requires exactly these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, splash.getFlags());

        // An empty ExtenderResult is enough to make the service post one notification; 0xFFFF0000
        // is opaque red as an ARGB int.
        Robolectric.setupService(NotificationExtenderExample.class).onNotificationProcessing(new ExtenderResult());
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(0xFFFF0000, posted.get(0).color);
    }

    @Test
    public void otherUrlOpensItAndNoUrlDoesNothing() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        open("https://example.com/offer");
        Intent view = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/offer", view.getDataString());
        // A null launch URL is ignored, so no activity is queued after the view intent has been
        // taken.
        open(null);
        assertNull(app.getNextStartedActivity());
    }
}
