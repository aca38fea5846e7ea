package push;

/**
 * Stand-in for the push-notification SDK's received notification: the push service can't be had
 * here; it holds the notification's payload.
 */
public class ReceivedResult {
    public NotificationPayload payload;
}
