/*
 * Launch screen that checks connectivity, posts the app's configuration request and controls entry
 * to MainActivity behind the storage and camera permissions. onCreate reads a first-run flag from
 * shared preferences. It then either shows a no-network dialog, or the same dialog with another
 * title, or sends a POST with the app id and that flag to a URL decrypted from the native library,
 * with the splash config listeners handling the reply. The start button appears after ten seconds
 * only if the permissions are already held or the API level is below 23. Tapping it, or a fully
 * granted permission result, opens MainActivity and finishes this screen.
 */
package trending.photo.editor.MoonPhotoFrameEditor;

import base.AppDialog;
import compat.BaseActivity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import app.photoeditor.handlers.SplashConfigErrorListener;
import app.photoeditor.handlers.SplashConfigSuccessListener;

import config.AdConfig;
import utils.Crypto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import network.VolleySingleton;

import trending.photo.editor.MoonPhotoFrameEditor.MyAds.NativeLoader;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import push.PushClient;

import androidx.core.app.ActivityCompat;

public class SplashScreen extends BaseActivity {

    public TextView startButton, retryButton, policyButton;
    /**
     * Kept as a field so onDestroy can cancel the pending start-button reveal.
     */
    public Handler delayHandler;
    /**
     * Request code sent with the permission request from showPermissionDialog.
     */
    public int permissionRequestCode = 258;
    public ProgressBar progressBar;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public boolean isFirstTime = true;
    /**
     * firstTimeFlag is the text form of isFirstTime, "1" or "0", and is sent as the value of
     * downloadKey in the request body.
     */
    public String firstTimeFlag = "1";
    public String downloadKey = "is_download";
    public LinearLayout policyLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        try {
            // Any exception while subscribing is swallowed, so the splash flow continues either
            // way.
            PushClient.setSubscription(true);
        } catch (Exception e) {
        }
        prefs = getApplicationContext().getSharedPreferences("Download_Counter_Api", Context.MODE_PRIVATE);
        // Defaults to true when the key has never been written.
        isFirstTime = prefs.getBoolean("isfirsttime", true);

        firstTimeFlag = (isFirstTime) ? "1" : "0";
        policyLayout = (LinearLayout) findViewById(R.id.policyll);
        policyButton = (TextView) findViewById(R.id.policy);
        startButton = (TextView) findViewById(R.id.startnow);
        retryButton = (TextView) findViewById(R.id.retry);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        // With no network, no request is sent and no reveal is scheduled; retryButton only appears
        // after the dialog's gotit button is tapped.
        if (!AdConfig.isNetworkAvailable(this)) {
            showNoNetDialog(true);
            progressBar.setVisibility(View.INVISIBLE);
            retryButton.setVisibility(View.GONE);
        } else {
            if (AdConfig.isRestricted()) {
                showNoNetDialog(false);
            } else {
                HashMap<String, String> appData = new HashMap<>();
                appData.put("app_id", AdConfig.appId);
                appData.put(downloadKey, firstTimeFlag);

                // On a first launch the body is {"app_id": AdConfig.appId, "is_download": "1"}.
                JSONObject jsonObject = new JSONObject(appData);
                String url = null;
                try {
                    // The endpoint is stored encrypted in the native library and decrypted at
                    // runtime; if decryption throws, the fallback string is used as the URL and
                    // the request is still queued.
                    url = Crypto.decrypt(NativeLoader.getAppData());
                } catch (Exception e) {
                    e.printStackTrace();
                    url = "00";
                }
                SplashConfigSuccessListener successListener = new SplashConfigSuccessListener(this);
                SplashConfigErrorListener errorListener = new SplashConfigErrorListener(this);
                JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, successListener, errorListener);
                // The request runs asynchronously on the shared Volley queue; the listeners, which
                // hold this activity, handle the response or the error.
                VolleySingleton.getInstance(this).addToRequestQueue(jsonRequest);
                // Runtime permissions exist only from API 23; below that, permissions are granted
                // at install, so the reveal is always scheduled.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        delayHandler = new Handler();
                        // Shows the start button after 10,000 ms; if any of the three permissions
                        // is missing, no reveal is scheduled here.
                        delayHandler.postDelayed(() -> startButton.setVisibility(View.VISIBLE), 10000);
                    }
                } else {
                    delayHandler = new Handler();
                    delayHandler.postDelayed(() -> startButton.setVisibility(View.VISIBLE), 10000);
                }
            }
        }
        // msg starts as the error text. When a link exists it becomes the browser hint, which is
        // shown only if startActivity throws, because a successful start returns early.
        policyButton.setOnClickListener(v -> {
            String msg;


            String url = AdConfig.policyLink;
            if (url == null) {
                msg = "Something Went Wrong !!";
            } else {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                msg = "Please Install Any Browser To Read Privacy Policy !!";
                try {
                    startActivity(i);
                    return;
                } catch (ActivityNotFoundException e) {
                }
            }
            Toast.makeText(SplashScreen.this, msg, Toast.LENGTH_SHORT).show();
        });

        startButton.setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT >= 23) {
                // If any of the three permissions is missing, the dialog asks again instead of
                // opening MainActivity.
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog();
                } else {
                    // Disabling clicks stops a second tap from starting MainActivity twice before
                    // finish takes effect.
                    startButton.setClickable(false);
                    startActivity(new Intent(SplashScreen.this, MainActivity.class));
                    finish();
                }
            } else {
                startButton.setClickable(false);
                startActivity(new Intent(SplashScreen.this, MainActivity.class));
                finish();
            }
        });

        retryButton.setOnClickListener(v -> {
            // Relaunching runs onCreate again, repeating the network check and the configuration
            // request.
            startActivity(new Intent(SplashScreen.this, SplashScreen.class));
            finish();
        });
    }

    /**
     * Static wrapper that lets code holding only a SplashScreen reference show the dialog.
     */
    public static void showNoNetDialogFor(SplashScreen splashScreen, Boolean internet) {
        splashScreen.showNoNetDialog(internet);
    }

    /**
     * When internet is true the layout's own title stays; when false, the vpntitle string replaces
     * it. Only the gotit button reveals retryButton; cancelling with back just closes the dialog.
     */
    public final void showNoNetDialog(Boolean internet) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.nonetdialog);
        dialog.setCancelable(true);
        TextView gotit = (TextView) dialog.findViewById(R.id.gotit);
        if (!internet) {
            TextView titleOfDialog = (TextView) dialog.findViewById(R.id.titleofdialog);
            titleOfDialog.setText(R.string.vpntitle);
        }
        gotit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                retryButton.setVisibility(View.VISIBLE);
            }
        });
        dialog.show();
    }

    /**
     * Adds the permission to the list when it is not granted on API 23 or later. Returns false
     * only when it is missing and no rationale should be shown, as after "don't ask again".
     * Returns true when it is granted, below API 23, or when a rationale applies.
     */
    public final boolean addPermissionIfMissing(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            if (!shouldShowRequestPermissionRationale(permission)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending reveal, so the runnable can't touch views after the activity is
        // destroyed.
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ArrayList<String> deniedPermissions = new ArrayList<String>();
        ArrayList<String> permissionsList = new ArrayList<String>();
        // Re-checks the current grants instead of reading grantResults. For example, if only
        // CAMERA was refused, permissionsList holds one entry and the dialog reopens.
        if (!addPermissionIfMissing(permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            deniedPermissions.add("Read Storage");
        }
        if (!addPermissionIfMissing(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            deniedPermissions.add("Write Storage");
        }
        if (!addPermissionIfMissing(permissionsList, Manifest.permission.CAMERA)) {
            deniedPermissions.add("CAMERA");
        }

        // If any permission is still missing, the dialog reopens; otherwise this continues exactly
        // as a start-button tap does.
        if (permissionsList.size() > 0) {
            showPermissionDialog();
            return;
        }
        startButton.setClickable(false);
        startActivity(new Intent(SplashScreen.this, MainActivity.class));
        finish();
    }

    public final void showPermissionDialog() {
        AppDialog.Builder dialog = new AppDialog.Builder(this);
        // Fills the builder's AlertController params directly instead of calling its setter
        // methods.
        AlertController.AlertParams params = dialog.params;
        params.mTitle = "Needy Permission !!";
        params.mMessage = "Please Allow Storage And Camera Permission In Order To Capture And Save Photos In Your SmartPhone :)";
        params.mPositiveButtonText = "Sure";
        // "Sure" requests all three permissions at once, and the answer arrives in
        // onRequestPermissionsResult.
        params.mPositiveButtonListener = (dialog1, which) -> ActivityCompat.requestPermissions(SplashScreen.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, permissionRequestCode);
        params.mNegativeButtonText = "Nope";
        // "Nope" only shows a toast, which leaves the user on the splash screen.
        params.mNegativeButtonListener = (dialog12, which) -> {
            Toast.makeText(SplashScreen.this, "Without Storage Permission We Can Not Serve Our Service In Your SmartPhone :( !!", Toast.LENGTH_LONG).show();
            params.mCancelable = true;
        };
        dialog.show();
    }

}
