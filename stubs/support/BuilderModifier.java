package support;

/**
 * Stand-in for the push-notification SDK's hook on the notification builder: the push service
 * can't be had here; an extender service uses it to change a notification before it is shown.
 */
public interface BuilderModifier {
    NotificationBuilder modify(NotificationBuilder builder);
}
