package push;

import org.json.JSONObject;

/**
 * Stand-in for the push-notification SDK's notification payload: the push service can't be had
 * here; it holds the fields of a notification as sent.
 */
public class NotificationPayload {
    public JSONObject additionalData;
    public String notificationId;
    public String title;
    public String body;
    public String bigPicture;
    public String smallIcon;
    public String largeIcon;
    public String sound;
    public String ledColor;
    public String lockScreenVisibility;
    public int priority;
    public String groupKey;
    public String groupMessage;
    public String fromProjectNumber;
    public String collapseId;
    public String launchUrl;
}
