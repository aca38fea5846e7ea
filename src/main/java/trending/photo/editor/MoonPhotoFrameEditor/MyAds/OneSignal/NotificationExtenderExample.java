package trending.photo.editor.MoonPhotoFrameEditor.MyAds.OneSignal;

import java.math.BigInteger;

import support.BuilderModifier;
import support.NotificationBuilder;

import push.ExtenderResult;
import push.PushExtenderService;

public class NotificationExtenderExample extends PushExtenderService {
  @Override
  public boolean onNotificationProcessing(ExtenderResult notification) {
    DisplayOverrides overrideSettings = new DisplayOverrides();
      overrideSettings.modifier = new BuilderModifier() {
          @Override
          public NotificationBuilder modify(NotificationBuilder notification) {
              // 0xFFFF0000 is 4294901760, which is too large for an int, so it is parsed as a
              // BigInteger. intValue keeps the low 32 bits, giving -65536. Integer.parseInt would
              // throw here.
              notification.color = new BigInteger("FFFF0000", 16).intValue();
              return notification;
          }
      };
    applyOverrideSettings(overrideSettings);
    return true;
  }
}
