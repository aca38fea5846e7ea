package config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * App-wide config filled from the launch request's reply, and the network checks of the splash
 * screen.
 */
public class AdConfig {
    /** Sent with the launch request; its value is among the app's hidden strings. */
    public static String appId;
    public static String policyLink;
    public static String interstitialAd;
    public static String bannerAd;
    public static String nativeAd;
    public static String version;
    public static String showAds;
    public static boolean adFlag1;
    public static boolean adFlag2;
    public static boolean adFlag4;
    public static boolean adFlag5;
    public static boolean adFlag6;
    public static boolean adFlag7;

    public static boolean isNetworkAvailable(Context context) {
        // getActiveNetworkInfo gives null with no active network, which counts as offline.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when a VPN-type interface (tun, ppp, pptp) is up.
     */
    public static boolean isRestricted() {
        try {
            // getNetworkInterfaces may return null, and Collections.list then throws
            // NullPointerException; both failures report false.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = networkInterface.getName();
                // Only interfaces that are up count, matched by name prefix.
                if (networkInterface.isUp() && (name.startsWith("tun") || name.startsWith("ppp") || name.startsWith("pptp"))) {
                    return true;
                }
            }
        } catch (SocketException | NullPointerException e) {
            return false;
        }
        return false;
    }
}
