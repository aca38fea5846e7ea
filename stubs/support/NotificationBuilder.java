package support;

/**
 * Stand-in for the notification builder the push-notification SDK hands to a BuilderModifier: the
 * push service can't be had here; it holds the settings a modifier may change.
 */
public class NotificationBuilder {
    /** Accent colour of the notification (ARGB); 0 leaves the system default. */
    public int color;
}
