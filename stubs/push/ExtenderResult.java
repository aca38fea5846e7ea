package push;

/**
 * Stand-in for the push-notification SDK's notification handed to an extender service: the push
 * service can't be had here; it holds the notification's payload.
 */
public class ExtenderResult {
    public NotificationPayload payload;
}
