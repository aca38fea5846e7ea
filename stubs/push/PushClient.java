package push;

import android.content.Context;

/**
 * Stand-in for the push-notification SDK's client: the push service can't be had here. It keeps
 * the app's settings and handlers, so that a notification received or opened on the device is
 * routed to them.
 */
public class PushClient {
    public static boolean subscribed;
    public static ReceivedHandler receivedHandler;
    public static OpenedHandler openedHandler;

    public enum DisplayType { Notification }

    public interface ReceivedHandler {
        void onReceived(ReceivedResult notification);
    }

    public interface OpenedHandler {
        void onOpened(OpenedResult result);
    }

    public static void setSubscription(boolean enable) {
        subscribed = enable;
    }

    public static Builder getBuilder(Context context) {
        return new Builder();
    }

    /** Collects the settings; {@link #init()} puts them in effect. */
    public static class Builder {
        private ReceivedHandler receivedHandler;
        private OpenedHandler openedHandler;

        public Builder setNotificationReceivedHandler(ReceivedHandler handler) {
            receivedHandler = handler;
            return this;
        }

        public Builder setNotificationOpenedHandler(OpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        /** Notifications always show as notifications here. */
        public Builder setDisplayType(DisplayType displayType) {
            return this;
        }

        /** There is no permission prompt to show here. */
        public Builder setAutoPrompt(boolean autoPrompt) {
            return this;
        }

        public void init() {
            PushClient.receivedHandler = receivedHandler;
            PushClient.openedHandler = openedHandler;
        }
    }
}
