package push;

/**
 * Stand-in for the push-notification SDK's opened-notification result: the push service can't be
 * had here; it holds what the user did and the notification it was done on.
 */
public class OpenedResult {
    public ActionInfo action;
    public ReceivedResult notification;
}
