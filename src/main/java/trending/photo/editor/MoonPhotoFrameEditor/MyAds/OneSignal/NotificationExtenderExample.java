/*
 * Push extension service that adjusts each incoming notification before it is shown. It attaches a
 * NotificationCompat extender that sets the builder's color, then applies those overrides.
 */
package trending.photo.editor.MoonPhotoFrameEditor.MyAds.OneSignal;

import java.math.BigInteger;

import androidx.core.app.NotificationCompat;

import push.ExtenderResult;
import push.PushExtenderService;

public class NotificationExtenderExample extends PushExtenderService {
  @Override
  public boolean onNotificationProcessing(ExtenderResult notification) {
    DisplayOverrides overrideSettings = new DisplayOverrides();
      overrideSettings.extender = new NotificationCompat.Extender() {
          @Override
          public NotificationCompat.Builder extend(NotificationCompat.Builder notification) {
              // BigInteger parses the hex string because its value is larger than
              // Integer.MAX_VALUE. intValue keeps the low 32 bits, which is the ARGB int that
              // setColor takes.
              notification.setColor(new BigInteger("FFFF0000", 16).intValue());
              return notification;
          }
      };
    applyOverrideSettings(overrideSettings);
    return true;
  }
}
