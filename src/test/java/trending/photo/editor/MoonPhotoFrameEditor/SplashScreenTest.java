/*
 * Drives the SplashScreen activity through its launch, its connectivity check, its config reply,
 * its policy link and its permission gate before MainActivity opens. The activity's views and
 * fields are used directly, and the config listener is called with hand-made JSON. AdConfig and
 * the grants on the shadow application are static or app-wide state, so each test sets the values
 * it depends on before it acts.
 */
package trending.photo.editor.MoonPhotoFrameEditor;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import app.photoeditor.handlers.SplashConfigSuccessListener;
import config.AdConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /**
     * The permission request must list these three permissions in exactly this order.
     */
    private static final String[] PERMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void onlineLaunchQueuesRequestWhoseFailureShowsProgress() {
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).create();
        SplashScreen splash = controller.get();
        // The bar is hidden between create and start, so seeing it VISIBLE again can only come
        // from the launch-time request path and not from the layout default.
        splash.progressBar.setVisibility(View.INVISIBLE);
        controller.start().resume().visible();
        // No no-network dialog may appear while the device reports a connection, which is the
        // default here.
        TestSupport.idleUntil(() -> splash.progressBar.getVisibility() == View.VISIBLE);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void offlineLaunchShowsNoNetDialogAndRetryRestarts() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected Wi-Fi network as the active network makes the activity show its
        // no-network dialog during setup.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The launch-time dialog does not use the VPN title; only showNoNetDialog(false) selects
        // that title, as checked at the end of the test.
        assertNotEquals(app.getString(R.string.vpntitle), title(dialog));
        assertEquals(View.GONE, splash.retryButton.getVisibility());
        // The "got it" button dismisses the dialog and reveals the retry button, which stays GONE
        // while the dialog is up.
        dialog.findViewById(R.id.gotit).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, splash.retryButton.getVisibility());
        splash.retryButton.performClick();
        // Retrying starts a fresh SplashScreen and finishes the current one, so the connectivity
        // check runs again from onCreate.
        assertEquals(SplashScreen.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        splash.showNoNetDialog(false);
        assertEquals(app.getString(R.string.vpntitle), title(ShadowDialog.getLatestDialog()));
    }

    private static CharSequence title(Dialog dialog) {
        // Reads the dialog's custom title view, because these dialogs carry their own layout
        // rather than a standard AlertDialog title.
        return ((TextView) dialog.findViewById(R.id.titleofdialog)).getText().toString();
    }

    @Test
    public void configReplyFillsAdConfigOnlyWithFlagOne() throws Exception {
        // AdConfig fields are static and outlive each test, so they are reset here; otherwise an
        // earlier test could make the null checks below pass or fail by accident.
        AdConfig.adFlag1 = AdConfig.adFlag2 = AdConfig.adFlag4 = AdConfig.adFlag5 = AdConfig.adFlag6 = AdConfig.adFlag7 = false;
        AdConfig.version = null;
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        SplashConfigSuccessListener listener = new SplashConfigSuccessListener(splash);
        // JSONObject accepts single-quoted strings, which keeps the fixture readable. All values
        // are strings, show_ads included.
        String data = "{'policy_link':'http://p','ad_intertitial':'i','ad_banner':'b','ad_native':'n','version':'7','show_ads':'2,1,3,6'}";

        // Flag 0 carrying data, and flag 1 without data, are both rejected. Each leaves the
        // progress bar showing, keeps the start button hidden and leaves AdConfig.version null.
        for (String reply : new String[]{"{'flag':'0','data':" + data + "}", "{'flag':'1'}"}) {
            splash.progressBar.setVisibility(View.INVISIBLE);
            listener.onResponse(new JSONObject(reply));
            assertEquals(View.VISIBLE, splash.progressBar.getVisibility());
            assertEquals(View.GONE, splash.startButton.getVisibility());
            assertNull(AdConfig.version);
        }
        // Only a flag of '1' together with a data object fills AdConfig.
        listener.onResponse(new JSONObject("{'flag':'1','data':" + data + "}"));
        assertEquals(Arrays.asList("http://p", "i", "b", "n", "7"), Arrays.asList(AdConfig.policyLink,
                AdConfig.interstitialAd, AdConfig.bannerAd, AdConfig.nativeAd, AdConfig.version));
        // With show_ads "2,1,3,6" the test expects adFlag1, adFlag2, adFlag4 and adFlag7 set, and
        // adFlag5 and adFlag6 clear.
        assertTrue(AdConfig.adFlag1 && AdConfig.adFlag2 && AdConfig.adFlag4 && AdConfig.adFlag7);
        assertFalse(AdConfig.adFlag5 || AdConfig.adFlag6);
        // A successful reply also records in SharedPreferences that the first run is over; the
        // default of true makes a missing key fail.
        assertFalse(app.getSharedPreferences("Download_Counter_Api", Context.MODE_PRIVATE).getBoolean("isfirsttime", true));
        assertEquals(View.INVISIBLE, splash.progressBar.getVisibility());
        assertEquals(View.VISIBLE, splash.startButton.getVisibility());
    }

    @Test
    public void policyButtonOpensLinkOrToastsWithoutOne() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // AdConfig.policyLink is static, so it is set inside the test and not taken from whatever
        // setup or an earlier test left.
        AdConfig.policyLink = null;
        splash.policyButton.performClick();
        // With no link, the click shows a toast and starts nothing.
        assertEquals("Something Went Wrong !!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());

        AdConfig.policyLink = "https://example.com/policy";
        splash.policyButton.performClick();
        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(AdConfig.policyLink, view.getDataString());
    }

    @Test
    public void startAsksForMissingPermissionsThenOpensHome() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        splash.startButton.performClick();
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        // The first tap on start explains the permissions in an AlertDialog; only its positive
        // button leads to the system request.
        assertEquals("Needy Permission !!", shadowOf(asked).getTitle().toString());
        TestSupport.answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertArrayEquals(PERMS, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        // Clears activities queued by the permission request, so the null check below sees only
        // what the result callback starts.
        shadowOf(splash).clearNextStartedActivities();

        // The shadow grants match the result arrays, so the activity sees the same outcome whether
        // it reads the arrays or checks its permissions itself.
        shadowOf(app).grantPermissions(PERMS[0], PERMS[1]);
        // In a result array, 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED; with CAMERA
        // denied, a new explanation dialog appears and no activity starts.
        splash.onRequestPermissionsResult(splash.permissionRequestCode, PERMS, new int[]{0, 0, -1});
        assertNotSame(asked, ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(app).grantPermissions(PERMS);
        splash.onRequestPermissionsResult(splash.permissionRequestCode, PERMS, new int[]{0, 0, 0});
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Grants on the shadow application persist within this test, so a new splash screen with
        // every permission held goes straight from the start button to MainActivity.
        SplashScreen again = Robolectric.buildActivity(SplashScreen.class).setup().get();
        again.startButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
