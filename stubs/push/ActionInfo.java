package push;

/**
 * Stand-in for the push-notification SDK's action on a notification: the push service can't be had
 * here; it says whether the notification was opened or one of its buttons was pressed.
 */
public class ActionInfo {
    public Type type;

    public enum Type { Opened, ActionTaken }
}
